/*
 * Finds the four annotated views of YiWanChengActivity by id and assigns them to its fields, then
 * sets those fields back to null on unbind.
 */
package com.example.lc_shonghuo_qishou2.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lc_shonghuo_qishou2.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YiWanChengActivity_ViewBinding implements Unbinder {
  private YiWanChengActivity target;

  public YiWanChengActivity_ViewBinding(YiWanChengActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public YiWanChengActivity_ViewBinding(YiWanChengActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or the view is not of the given type.
    // The quoted field name appears in the error message.
    target.topbarPage = Utils.findRequiredViewAsType(source, R.id.topbar_page, "field 'topbarPage'", QMUITopBar.class);
    target.LLTitlePage = Utils.findRequiredViewAsType(source, R.id.LL_title_page, "field 'LLTitlePage'", LinearLayout.class);
    target.myDataList = Utils.findRequiredViewAsType(source, R.id.dataList, "field 'myDataList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    YiWanChengActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarPage = null;
    target.LLTitlePage = null;
    target.myDataList = null;
    target.refreshLayout = null;
  }
}

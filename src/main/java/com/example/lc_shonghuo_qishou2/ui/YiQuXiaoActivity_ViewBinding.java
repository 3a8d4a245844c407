/*
 * Assigns YiQuXiaoActivity's four view fields from its layout by id and clears them again on
 * unbind. No click handlers are set here, because row taps are handled by the adapter's listener
 * in the activity.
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

public class YiQuXiaoActivity_ViewBinding implements Unbinder {
  private YiQuXiaoActivity target;

  public YiQuXiaoActivity_ViewBinding(YiQuXiaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YiQuXiaoActivity_ViewBinding(YiQuXiaoActivity target, View source) {
    this.target = target;

    target.topbarPage = Utils.findRequiredViewAsType(source, R.id.topbar_page, "field 'topbarPage'", QMUITopBar.class);
    target.LLTitlePage = Utils.findRequiredViewAsType(source, R.id.LL_title_page, "field 'LLTitlePage'", LinearLayout.class);
    target.myDataList = Utils.findRequiredViewAsType(source, R.id.dataList, "field 'myDataList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    YiQuXiaoActivity target = this.target;
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarPage = null;
    target.LLTitlePage = null;
    target.myDataList = null;
    target.refreshLayout = null;
  }
}

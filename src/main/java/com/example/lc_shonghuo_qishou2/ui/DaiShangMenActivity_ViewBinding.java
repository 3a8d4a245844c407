/*
 * Looks up the title bar, title container, order list and refresh layout of DaiShangMenActivity by
 * id and stores each in the matching activity field. unbind sets those four fields back to null
 * and forgets the activity, so any later unbind throws. The direct assignments need the fields to
 * be visible within this package.
 */
package com.example.lc_shonghuo_qishou2.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lc_shonghuo_qishou2.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DaiShangMenActivity_ViewBinding implements Unbinder {
  private DaiShangMenActivity target;

  @UiThread
  public DaiShangMenActivity_ViewBinding(DaiShangMenActivity target) {
    // The root for the lookups is the decor view, which holds views only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DaiShangMenActivity_ViewBinding(DaiShangMenActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this throw; the quoted text names the field
    // in that message.
    target.topbarPage = Utils.findRequiredViewAsType(source, R.id.topbar_page, "field 'topbarPage'", QMUITopBar.class);
    target.LLTitlePage = Utils.findRequiredViewAsType(source, R.id.LL_title_page, "field 'LLTitlePage'", LinearLayout.class);
    target.myDataList = Utils.findRequiredViewAsType(source, R.id.dataList, "field 'myDataList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaiShangMenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second call fail at the check above.
    this.target = null;

    target.topbarPage = null;
    target.LLTitlePage = null;
    target.myDataList = null;
    target.refreshLayout = null;
  }
}

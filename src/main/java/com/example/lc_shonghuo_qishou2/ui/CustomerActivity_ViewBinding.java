/*
 * Looks up CustomerActivity's top bar and title container by id and assigns them to its fields.
 * unbind later nulls them again. This binding registers no click listeners, so unbind has nothing
 * to detach.
 */
package com.example.lc_shonghuo_qishou2.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lc_shonghuo_qishou2.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class CustomerActivity_ViewBinding implements Unbinder {
  private CustomerActivity target;

  public CustomerActivity_ViewBinding(CustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerActivity_ViewBinding(CustomerActivity target, View source) {
    this.target = target;

    target.topbarPage = Utils.findRequiredViewAsType(source, R.id.topbar_page, "field 'topbarPage'", QMUITopBar.class);
    target.LLTitlePage = Utils.findRequiredViewAsType(source, R.id.LL_title_page, "field 'LLTitlePage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CustomerActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarPage = null;
    target.LLTitlePage = null;
  }
}

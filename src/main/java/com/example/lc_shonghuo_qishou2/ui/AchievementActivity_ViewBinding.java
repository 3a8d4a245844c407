/*
 * Connects AchievementActivity's annotated fields and click handler to its inflated layout. The
 * constructor looks up each id in the given root view, casts it, and stores it in the activity's
 * field. For the month row and the seven row containers it also installs a listener that forwards
 * to onViewClicked. It keeps its own reference to every clicked view, because unbind later needs
 * them to detach listeners after the activity's fields are already cleared. unbind reverses the
 * constructor: it nulls the fields, removes the listeners, and refuses to run a second time.
 */
package com.example.lc_shonghuo_qishou2.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.codbking.view.ItemView;
import com.example.lc_shonghuo_qishou2.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class AchievementActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. unbind checks it to detect a repeated call.
   */
  private AchievementActivity target;

  /**
   * The eight click sources, held only so unbind can remove their listeners.
   */
  private View aaTimeView;
  private View yjLjwcLlView;
  private View yjQjLlView;
  private View yjSjLlView;
  private View yjAslydLlView;
  private View yjCscsLlView;
  private View yjJdLlView;
  private View yjYqhyLlView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   * AchievementActivity binds only after setContentView.
   */
  public AchievementActivity_ViewBinding(AchievementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AchievementActivity_ViewBinding(final AchievementActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType fails with an exception naming the field when the id is
    // absent or the view has another type. A layout change therefore shows up at bind time.
    target.topbarPage = Utils.findRequiredViewAsType(source, R.id.topbar_page, "field 'topbarPage'", QMUITopBar.class);
    target.LLTitlePage = Utils.findRequiredViewAsType(source, R.id.LL_title_page, "field 'LLTitlePage'", LinearLayout.class);
    // aa_time is both a field and a click source. It is found once, then cast for the field and
    // kept as a raw View for the listener.
    view = Utils.findRequiredView(source, R.id.aa_time, "field 'aaTime' and method 'onViewClicked'");
    target.aaTime = Utils.castView(view, R.id.aa_time, "field 'aaTime'", ItemView.class);
    aaTimeView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yjLjwc = Utils.findRequiredViewAsType(source, R.id.yj_ljwc, "field 'yjLjwc'", TextView.class);
    target.yjQj = Utils.findRequiredViewAsType(source, R.id.yj_qj, "field 'yjQj'", TextView.class);
    target.yjSj = Utils.findRequiredViewAsType(source, R.id.yj_sj, "field 'yjSj'", TextView.class);
    target.yjAslyd = Utils.findRequiredViewAsType(source, R.id.yj_aslyd, "field 'yjAslyd'", TextView.class);
    target.yjCscs = Utils.findRequiredViewAsType(source, R.id.yj_cscs, "field 'yjCscs'", TextView.class);
    target.yjJd = Utils.findRequiredViewAsType(source, R.id.yj_jd, "field 'yjJd'", TextView.class);
    target.yjYqhy = Utils.findRequiredViewAsType(source, R.id.yj_yqhy, "field 'yjYqhy'", TextView.class);
    // The row containers have no field in the activity. They are looked up only so their clicks
    // reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.yj_ljwc_ll, "method 'onViewClicked'");
    yjLjwcLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yj_qj_ll, "method 'onViewClicked'");
    yjQjLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yj_sj_ll, "method 'onViewClicked'");
    yjSjLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yj_aslyd_ll, "method 'onViewClicked'");
    yjAslydLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yj_cscs_ll, "method 'onViewClicked'");
    yjCscsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yj_jdll, "method 'onViewClicked'");
    yjJdLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yj_yqhy_ll, "method 'onViewClicked'");
    yjYqhyLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local first, then clears the field, so a second unbind finds null
    // and throws.
    AchievementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references so the views are no longer reachable through it after
    // unbinding.
    target.topbarPage = null;
    target.LLTitlePage = null;
    target.aaTime = null;
    target.yjLjwc = null;
    target.yjQj = null;
    target.yjSj = null;
    target.yjAslyd = null;
    target.yjCscs = null;
    target.yjJd = null;
    target.yjYqhy = null;

    // Removes each listener before forgetting the view, so later clicks no longer call into the
    // activity.
    aaTimeView.setOnClickListener(null);
    aaTimeView = null;
    yjLjwcLlView.setOnClickListener(null);
    yjLjwcLlView = null;
    yjQjLlView.setOnClickListener(null);
    yjQjLlView = null;
    yjSjLlView.setOnClickListener(null);
    yjSjLlView = null;
    yjAslydLlView.setOnClickListener(null);
    yjAslydLlView = null;
    yjCscsLlView.setOnClickListener(null);
    yjCscsLlView = null;
    yjJdLlView.setOnClickListener(null);
    yjJdLlView = null;
    yjYqhyLlView.setOnClickListener(null);
    yjYqhyLlView = null;
  }
}

/*
 * Connects UserActivity's fields and row clicks to the views in its layout, and undoes that on
 * unbind. The constructors look up each required view by id and assign it straight into the
 * activity's package-visible fields. Each of the five clickable rows then gets a listener that
 * forwards the click to onViewClicked. The row views are kept in fields here only so that unbind
 * can detach their listeners later.
 */
package com.example.lc_shonghuo_qishou2.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lc_shonghuo_qishou2.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class UserActivity_ViewBinding implements Unbinder {
    private UserActivity target;

    private View gerenNcLlView;
    private View gerenXbLlView;
    private View gerenSjhLlView;
    private View gerenXgmmLlView;
    private View gerenTuichuView;

    public UserActivity_ViewBinding(UserActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public UserActivity_ViewBinding(final UserActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, with the quoted field name in the message, if the id is
        // missing from the layout or the view has another type.
        target.topbarPage = Utils.findRequiredViewAsType(source, R.id.topbar_page, "field 'topbarPage'", QMUITopBar.class);
        target.LLTitlePage = Utils.findRequiredViewAsType(source, R.id.LL_title_page, "field 'LLTitlePage'", LinearLayout.class);
        target.gerenNc = Utils.findRequiredViewAsType(source, R.id.geren_nc, "field 'gerenNc'", TextView.class);
        target.gerenXb = Utils.findRequiredViewAsType(source, R.id.geren_xb, "field 'gerenXb'", TextView.class);
        target.gerenSjh = Utils.findRequiredViewAsType(source, R.id.geren_sjh, "field 'gerenSjh'", TextView.class);
        view = Utils.findRequiredView(source, R.id.geren_nc_ll, "method 'onViewClicked'");
        gerenNcLlView = view;
        // DebouncingOnClickListener drops further clicks until the first one has been handled.
        // This keeps a quick double tap from running onViewClicked twice and opening two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.geren_xb_ll, "method 'onViewClicked'");
        gerenXbLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.geren_sjh_ll, "method 'onViewClicked'");
        gerenSjhLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.geren_xgmm_ll, "method 'onViewClicked'");
        gerenXgmmLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.geren_tuichu, "method 'onViewClicked'");
        gerenTuichuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        UserActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbarPage = null;
        target.LLTitlePage = null;
        target.gerenNc = null;
        target.gerenXb = null;
        target.gerenSjh = null;

        // Detaching the listeners stops these views from holding anonymous classes that refer back
        // to the activity.
        gerenNcLlView.setOnClickListener(null);
        gerenNcLlView = null;
        gerenXbLlView.setOnClickListener(null);
        gerenXbLlView = null;
        gerenSjhLlView.setOnClickListener(null);
        gerenSjhLlView = null;
        gerenXgmmLlView.setOnClickListener(null);
        gerenXgmmLlView = null;
        gerenTuichuView.setOnClickListener(null);
        gerenTuichuView = null;
    }
}

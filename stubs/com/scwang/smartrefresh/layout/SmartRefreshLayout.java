// Stand-in for SmartRefreshLayout 1.x (not served): hands on to the served 2.x layout, with a plain
// text header and footer so that pull-to-refresh and load-more call their listeners.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRefreshHeader(new Part(context, "下拉刷新"));
        setRefreshFooter(new Part(context, "加载更多"));
    }

    public RefreshLayout setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(layout -> listener.onRefresh(this));
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(final OnLoadMoreListener listener) {
        super.setOnLoadMoreListener(layout -> listener.onLoadMore(this));
        return this;
    }

    static class Part extends SimpleComponent implements RefreshHeader, RefreshFooter {
        Part(Context context, String text) {
            super(new TextView(context));
            TextView view = (TextView) mWrappedView;
            view.setText(text);
            view.setPadding(0, 24, 0, 24);
            view.setGravity(android.view.Gravity.CENTER);
        }
    }
}

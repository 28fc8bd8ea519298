package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the host's pull-to-refresh layout: a SwipeRefreshLayout that reports a refresh to its pull listener. */
public class SwipeRefreshLayoutWithHeaderView extends SwipeRefreshLayout {
    public interface OnPullListener {
        void onPulling(View headView);

        void onCanRefreshing(View headView);

        void onRefreshing(View headView);
    }

    public SwipeRefreshLayoutWithHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPullListener(final OnPullListener listener) {
        setOnRefreshListener(() -> listener.onRefreshing(this));
    }
}

package com.cyrotec.app.plugin.common.view;

import android.view.View;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/** Stand-in for the host's pull-to-refresh layout whose header follows nested lists. */
public class SwipeRefreshLayoutWithHeaderView extends SwipeRefreshLayout {
    public interface LinkageListener {
    }

    public SwipeRefreshLayoutWithHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnPullListener {
        void onPulling(View headView);

        void onCanRefreshing(View headView);

        void onRefreshing(View headView);
    }

    public void setOnPullListener(OnPullListener listener) {
        setOnRefreshListener(() -> listener.onRefreshing(this));
    }
}

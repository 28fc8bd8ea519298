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
        default void onPulling(android.view.View headView) {
        }

        default void onCanRefreshing(android.view.View headView) {
        }

        default void onRefreshing(android.view.View headView) {
        }

        default void onStartPull() {
        }

        default void onReset() {
        }
    }

    /** A pull that starts a refresh reaches the listener's onStartPull and onRefreshing. */
    public void setOnPullListener(OnPullListener listener) {
        setOnRefreshListener(() -> {
            listener.onStartPull();
            listener.onRefreshing(this);
        });
    }
}

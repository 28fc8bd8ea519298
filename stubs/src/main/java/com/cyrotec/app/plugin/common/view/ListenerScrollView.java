// Stand-in for the host's ScrollView that reports its scrolling.
package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ListenerScrollView extends ScrollView {
    private OnScrollListener listener;

    public ListenerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null) return;
        listener.onScroll(l, t, oldl, oldt);
        listener.onScrollListener(t - oldt);
        if (t == 0) listener.onTopReachListener();
    }

    public interface OnScrollListener {
        default void onScroll(int l, int t, int oldl, int oldt) {
        }

        default void onTopReachListener() {
        }

        default void onScrollListener(int moveDown) {
        }
    }
}

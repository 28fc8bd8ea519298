package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** Stand-in for the host's horizontal scroller that reports where it scrolled to. */
public class MyScrollView extends HorizontalScrollView {
    public interface OnScrollListener {
        void onScroll(int scrollX);
    }

    private OnScrollListener listener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) listener.onScroll(l);
    }
}

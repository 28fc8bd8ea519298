package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** Stand-in for the host's scroll view that reports its scrolling. */
public class NoScroll2GetChildChangeScrollView extends ScrollView {
    public interface OnScrollChangedListener {
        void onScroll(int scrollY, int oldTop);
    }

    private OnScrollChangedListener listener;

    public NoScroll2GetChildChangeScrollView(Context context) {
        super(context);
    }

    public NoScroll2GetChildChangeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener instanceof OnScrollChanged) ((OnScrollChanged) listener).onScrollChanged(l, t, oldl, oldt);
        else if (listener != null) listener.onScroll(t, oldt);
    }

    /** The listener's other form, with both positions. */
    public interface OnScrollChanged extends OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);

        default void onScroll(int scrollY, int oldTop) {
        }
    }
}

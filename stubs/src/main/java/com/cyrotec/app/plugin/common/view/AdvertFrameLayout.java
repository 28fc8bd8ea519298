package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the host's ad-tracking frame around a row (ads are not rebuilt): a plain frame. */
public class AdvertFrameLayout extends FrameLayout {
    public AdvertFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(Object entity, int page) {
    }
}

package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the host's advert frame: keeps the entity and slot it shows for tracking. */
public class AdvertFrameLayout extends FrameLayout {
    public Object data;
    public int slot;

    public AdvertFrameLayout(Context context) {
        super(context);
    }

    public AdvertFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvertFrameLayout(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }

    public void setData(Object data, int slot) {
        this.data = data;
        this.slot = slot;
    }
}

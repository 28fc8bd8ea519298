package com.cyrotec.app.plugin.common.util;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the host's view helper. */
public class ViewUtil {
    public static void setViewMarginBottom(View view, int margin) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin = margin;
            view.requestLayout();
        }
    }
}

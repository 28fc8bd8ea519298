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

    public static void setLayoutWidthAndHeight(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) params = new ViewGroup.LayoutParams(width, height);
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }
}

package com.cyrotec.app.mass.util;

import android.content.res.Resources;

/** Stand-in for the host's display helper. */
public class DisplayUtil {
    public static int getScreenWidth() {
        // Sizes and densities here come from Resources.getSystem(), not from the app's context.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int a() {
        return getScreenWidth();
    }

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int a(float dp) {
        return dpToPx(dp);
    }

    public static float getDimension(int id) {
        return com.cyrotec.app.plugin.common.YmtPluginApp.getContext().getResources().getDimension(id);
    }

    public static int getScreenWidth(android.content.Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float dimenToSp(int id) {
        return getDimension(id) / com.cyrotec.app.plugin.common.YmtPluginApp.getContext().getResources().getDisplayMetrics().scaledDensity;
    }

    public static int getScreenHeight(android.content.Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** A dimension as a text size in sp. */
    public static float dimenToTextSize(int id) {
        return pxToSp(getDimension(id));
    }

    public static float pxToSp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().scaledDensity;
    }

    public static float px2dip(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    public static float getDimenSize(int id) {
        return dimenToTextSize(id);
    }

    /** A dimension resource as a text size in sp. */
    public static float a(int dimenId) {
        return dimenToTextSize(dimenId);
    }

    public static float getTextSize(int dimenId) {
        return dimenToTextSize(dimenId);
    }
}

package com.cyrotec.app.plugin.common.util;

import android.app.Activity;
import android.app.ProgressDialog;

/** Stand-in for the host's dialog helper: one progress dialog at a time; dismissing also closes the top page's own. */
public class DialogHelper {
    private static ProgressDialog progress;

    public static void showProgressDialog(Activity activity) {
        dismissProgressDialog();
        if (activity == null || activity.isFinishing()) return;
        progress = new ProgressDialog(activity);
        progress.show();
    }

    public static void dismissProgressDialog() {
        if (progress != null && progress.isShowing()) progress.dismiss();
        progress = null;
        Activity top = com.cyrotec.app.plugin.common.YmtPluginApp.getInstance().getCurrentActivity();
        if (top instanceof com.cyrotec.app.plugin.common.YmtPluginActivity) ((com.cyrotec.app.plugin.common.YmtPluginActivity) top).dismissProgressDialog();
    }

    public static void dismissDialog() {
        dismissProgressDialog();
    }

    public static void closeProgressDialog() {
        dismissProgressDialog();
    }

    public static void closeProgressDialog(Activity activity) {
        dismissProgressDialog();
    }

    public static void showProgressDialog(Activity activity, String text) {
        showProgressDialog(activity);
        if (progress != null) progress.setMessage(text);
    }

    /** A notice with an OK button. */
    public static void showConfirmDialog(Activity activity, String title, String message) {
        new android.app.AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton("确定", null).show();
    }
}

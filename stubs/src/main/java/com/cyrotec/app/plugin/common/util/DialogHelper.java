package com.cyrotec.app.plugin.common.util;

import android.app.Activity;
import android.app.ProgressDialog;

/** Stand-in for the host's dialog helper: one progress dialog at a time. */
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
    }

    public static void dismissDialog() {
        dismissProgressDialog();
    }
}

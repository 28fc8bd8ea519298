package com.cyrotec.app.plugin.common.util;

import android.app.Activity;

import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.YmtPluginApp;

/** Stand-in for the host's dialog helper: closes the progress dialog of the activity on top. */
public class DialogHelper {
    public static void dismissProgressDialog() {
        Activity top = YmtPluginApp.getInstance().getCurrentActivity();
        if (top instanceof YmtPluginActivity) ((YmtPluginActivity) top).dismissProgressDialog();
    }
}

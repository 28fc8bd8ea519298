package com.cyrotec.app.mass.permissionUtil.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.cyrotec.app.plugin.common.YmtPluginApp;

/** Stand-in for the host's permission helper: reports each permission as the app holds it, then the sum. */
public class YMTPermissionHelper {
    private static final YMTPermissionHelper INSTANCE = new YMTPermissionHelper();

    public static YMTPermissionHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Only checks what the app already holds and never prompts, so onDenied fires for each
     * permission not yet granted; onAnalyze gets the first permission, or null for an empty array.
     */
    public void requestPermissions(PermissionListener listener, String[] permissions) {
        Context context = YmtPluginApp.getContext();
        boolean all = true;
        for (String p : permissions) {
            boolean granted = context.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED;
            all &= granted;
            if (granted) listener.onGranted(context, p);
            else listener.onDenied(context, p);
        }
        listener.onAnalyze(context, all, permissions.length > 0 ? permissions[0] : null);
    }
}

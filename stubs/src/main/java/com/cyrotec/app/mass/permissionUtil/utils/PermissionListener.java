package com.cyrotec.app.mass.permissionUtil.utils;

import android.content.Context;

/** Stand-in for the host's permission callback. */
public interface PermissionListener {
    void onGranted(Context context, String permission);

    void onDenied(Context context, String permission);

    void onAnalyze(Context context, boolean allGranted, String permission);
}

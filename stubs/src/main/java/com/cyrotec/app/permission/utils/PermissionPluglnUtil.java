// Stand-in for the host's permission helper: runs the callback with whether the app holds the permissions.
package com.cyrotec.app.permission.utils;

import android.content.pm.PackageManager;

import com.cyrotec.app.plugin.common.YmtPluginApp;

public class PermissionPluglnUtil {
    public interface PermissionCallback {
        void a();

        void b();

        void c();
    }

    private String[] permissions = new String[0];

    public static PermissionPluglnUtil b() {
        return new PermissionPluglnUtil();
    }

    /**
     * The rationale here and the denied hint below are ignored, so nothing is shown.
     */
    public PermissionPluglnUtil a(String rationale) {
        return this;
    }

    public PermissionPluglnUtil b(String deniedHint) {
        return this;
    }

    public PermissionPluglnUtil a(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * No prompt appears: b runs at the first permission not held, otherwise a runs (at once for an
     * empty list), and c is never called.
     */
    public void b(PermissionCallback callback) {
        for (String p : permissions) {
            if (YmtPluginApp.getContext().checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                callback.b();
                return;
            }
        }
        callback.a();
    }
}

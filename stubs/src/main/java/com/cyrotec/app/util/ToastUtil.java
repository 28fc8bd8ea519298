package com.cyrotec.app.util;

import android.widget.Toast;

import com.cyrotec.app.plugin.common.YmtPluginApp;

/** Stand-in for the host's toast helper: shows the first text argument as a short toast. */
public class ToastUtil {
    private static void toast(Object... args) {
        for (Object arg : args) {
            if (arg instanceof CharSequence) {
                Toast.makeText(YmtPluginApp.getContext(), (CharSequence) arg, Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    public static void a(Object... args) {
        toast(args);
    }

    public static void c(Object... args) {
        toast(args);
    }

    public static void show(Object... args) {
        toast(args);
    }

    public static void showError(Object... args) {
        toast(args);
    }

    public static void showFailure(Object... args) {
        toast(args);
    }

    public static void showInCenter(Object... args) {
        toast(args);
    }

    public static void showMessage(Object... args) {
        toast(args);
    }

    public static void showNotice(Object... args) {
        toast(args);
    }

    public static void showSuccess(Object... args) {
        toast(args);
    }

    public static void showTip(Object... args) {
        toast(args);
    }

    public static void showToast(Object... args) {
        toast(args);
    }

    public static void showWarning(Object... args) {
        toast(args);
    }

    public static void showWarningToast(Object... args) {
        toast(args);
    }
}

package com.cyrotec.app.plugin.common.view;

import android.app.Activity;
import android.app.AlertDialog;

/** Stand-in for the host's sign-in prompt: its button stands for signing in and then runs the listener. */
public class LoginGuideDialog {
    public interface OnLoginListener {
        void onLogin();
    }

    private final Activity activity;
    private OnLoginListener listener;

    public LoginGuideDialog(Activity activity) {
        this.activity = activity;
    }

    public void setOnLoginListener(OnLoginListener listener) {
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(activity).setTitle("登录后发布").setPositiveButton("登录", (d, i) -> {
            if (listener != null) listener.onLogin();
        }).setNegativeButton("取消", null).show();
    }
}

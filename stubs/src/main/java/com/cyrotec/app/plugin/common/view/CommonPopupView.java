package com.cyrotec.app.plugin.common.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/** Stand-in for the host's popup dialogs: a plain AlertDialog with two buttons. */
public class CommonPopupView {
    public static class Popup_3 {
        public static AlertDialog show(Activity activity, String title, String message, String okText,
                                       View.OnClickListener okListener, String cancelText,
                                       View.OnClickListener cancelListener, boolean cancelable) {
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(cancelable)
                    .setPositiveButton(okText, (d, w) -> okListener.onClick(null))
                    .setNegativeButton(cancelText, (d, w) -> cancelListener.onClick(null))
                    .create();
            dialog.show();
            return dialog;
        }
    }
}

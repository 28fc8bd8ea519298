package com.cyrotec.app.plugin.common.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.cyrotec.app.plugin.common.view.YmtCollegeGuideView;
import com.cyrotec.app.util.ToastUtil;

/** Stand-in for the host's popups: a confirm dialog whose buttons run the given actions; tips are toasts. */
public class PopupViewManager {
    private static final PopupViewManager INSTANCE = new PopupViewManager();
    private AlertDialog dialog;

    public static PopupViewManager getInstance() {
        return INSTANCE;
    }

    public PopupViewManager showConfirmDialog(Activity activity, String title, String message, boolean cancelable, String okText, Runnable ok, String cancelText, Runnable cancel) {
        onDismissDialog();
        AlertDialog.Builder b = new AlertDialog.Builder(activity).setTitle(title).setCancelable(cancelable)
                .setPositiveButton(okText, (d, i) -> { if (ok != null) ok.run(); });
        if (message != null && !message.isEmpty()) b.setMessage(message);
        if (cancelText != null) b.setNegativeButton(cancelText, (d, i) -> { if (cancel != null) cancel.run(); });
        dialog = b.show();
        return this;
    }

    public PopupViewManager showConfirmDialog(Activity activity, String title, String message, boolean cancelable, String okText, Runnable ok) {
        return showConfirmDialog(activity, title, message, cancelable, okText, ok, null, null);
    }

    public PopupViewManager showConfirmDialog(Activity activity, String title, String message, boolean cancelable, String okText, View.OnClickListener ok, String cancelText, View.OnClickListener cancel) {
        return showConfirmDialog(activity, title, message, cancelable, okText, () -> ok.onClick(null), cancelText, cancel == null ? null : () -> cancel.onClick(null));
    }

    public PopupViewManager showConfirmDialog(Activity activity, String title, String message, boolean cancelable, String okText, View.OnClickListener ok) {
        return showConfirmDialog(activity, title, message, cancelable, okText, ok, null, null);
    }

    public PopupViewManager showConfirmDialog(Activity activity, String title, String message, boolean cancelable, String okText, DialogInterface.OnClickListener ok) {
        return showConfirmDialog(activity, title, message, cancelable, okText, () -> ok.onClick(dialog, DialogInterface.BUTTON_POSITIVE), null, null);
    }

    public PopupViewManager showConfirmDialog(Activity activity, String title, String message, boolean cancelable, String okText, DialogInterface.OnClickListener ok, String cancelText, DialogInterface.OnClickListener cancel) {
        return showConfirmDialog(activity, title, message, cancelable, okText, () -> ok.onClick(dialog, DialogInterface.BUTTON_POSITIVE), cancelText, cancel == null ? null : () -> cancel.onClick(dialog, DialogInterface.BUTTON_NEGATIVE));
    }

    public void setGuideFromLocal(YmtCollegeGuideView.Style style) {
    }

    public void onDismissDialog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }

    public void showGetCodeSuccessTip(Activity activity, String msg) {
        ToastUtil.show(msg);
    }
}

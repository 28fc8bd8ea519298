package com.cyrotec.app.plugin.common.interfaces;

/** Stand-in for the host's base view contract of presenters. */
public interface IYmtBaseView {
    void showProgressDialog();

    default void showUserMsg(String msg) {
        com.cyrotec.app.util.ToastUtil.show(msg);
    }
}

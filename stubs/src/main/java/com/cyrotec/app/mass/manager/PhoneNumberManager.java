package com.cyrotec.app.mass.manager;

/** Stand-in for the host's sign-in (not rebuilt): the host's user is signed in, with a verified phone. */
public class PhoneNumberManager {
    private static final PhoneNumberManager INSTANCE = new PhoneNumberManager();

    public static PhoneNumberManager getInstance() {
        return INSTANCE;
    }

    public boolean isSigned() {
        return true;
    }

    public boolean isLoggedIn() {
        return isSigned();
    }

    /** The phone is verified: no check is needed. */
    public boolean needVerifyPhone(String source, android.app.Activity activity) {
        return false;
    }

    public boolean checkPhoneNumber(String source, android.content.Context context) {
        return false;
    }

    public static PhoneNumberManager a() {
        return INSTANCE;
    }

    public boolean c() {
        return isSigned();
    }

    /** Phone binding is not rebuilt: no binding is asked for. */
    public boolean needBindPhone(String source, android.app.Activity activity) {
        return false;
    }

    public boolean hasPhoneNumber() {
        return isLoggedIn();
    }

    public void bindPhone(String source, android.app.Activity activity) {
        needBindPhone(source, activity);
    }

    public boolean isPhoneVerified() {
        return isSigned();
    }

    public boolean isPhoneBound() {
        return isSigned();
    }

    public void verifyPhone(String phone, android.app.Activity activity) {
        com.cyrotec.app.plugin.common.manager.PluginWorkHelper.jump("verify_phone " + phone);
    }

    public void goLogin(String source, android.app.Activity activity) {
        com.cyrotec.app.plugin.common.manager.PluginWorkHelper.jump("login");
    }

    public boolean isLogin() {
        return isSigned();
    }

    /** True when sign-in is needed first: the host's user is signed in. */
    public boolean needLogin(String source, android.app.Activity activity) {
        return !isSigned();
    }
}

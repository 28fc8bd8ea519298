package com.cyrotec.app.mass.manager;

/** Stand-in for the host's sign-in state (sign-in is not rebuilt): nobody is signed in. */
public class PhoneNumberManager {
    private static final PhoneNumberManager INSTANCE = new PhoneNumberManager();

    public static PhoneNumberManager getInstance() {
        return INSTANCE;
    }

    public boolean isSigned() {
        return signedIn;
    }

    public boolean isLoggedIn() {
        return isSigned();
    }

    /** Nobody is signed in: opens the host's phone check (recorded), whose result comes back as request code 1215. */
    public boolean needVerifyPhone(String source, android.app.Activity activity) {
        com.cyrotec.app.plugin.common.manager.PluginWorkHelper.jump("verify_phone rc=1215");
        return true;
    }

    public boolean checkPhoneNumber(String source, android.content.Context context) {
        com.cyrotec.app.plugin.common.manager.PluginWorkHelper.jump("verify_phone rc=1215");
        return true;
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

    /** The host's sign-in state: nobody is signed in unless the host (a test, the start) signs a seller in. */
    public boolean signedIn;
}

package com.cyrotec.app.mass.manager;

/** Stand-in for the host's sign-in state (sign-in is not rebuilt): nobody is signed in. */
public class PhoneNumberManager {
    private static final PhoneNumberManager INSTANCE = new PhoneNumberManager();

    public static PhoneNumberManager getInstance() {
        return INSTANCE;
    }

    public boolean isSigned() {
        return false;
    }

    public boolean isLoggedIn() {
        return isSigned();
    }

    /** Nobody is signed in: opens the host's phone check (recorded), whose result comes back as request code 1215. */
    public boolean needVerifyPhone(String source, android.app.Activity activity) {
        com.cyrotec.app.plugin.common.manager.PluginWorkHelper.jump("verify_phone rc=1215");
        if (activity != null) activity.startActivityForResult(new android.content.Intent().setClassName(activity, "com.cyrotec.app.mass.activity.PhoneVerifyActivity"), 1215);
        return true;
    }

    public boolean checkPhoneNumber(String source, android.content.Context context) {
        com.cyrotec.app.plugin.common.manager.PluginWorkHelper.jump("verify_phone rc=1215");
        return true;
    }
}

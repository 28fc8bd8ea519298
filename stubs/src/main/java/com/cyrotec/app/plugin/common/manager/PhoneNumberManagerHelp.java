package com.cyrotec.app.plugin.common.manager;

/** Stand-in for the host's sign-in pages (not rebuilt): the route is recorded. */
public class PhoneNumberManagerHelp {
    private static final PhoneNumberManagerHelp INSTANCE = new PhoneNumberManagerHelp();

    public static PhoneNumberManagerHelp getInstance() {
        return INSTANCE;
    }

    public void goes2SmsVerificationTheme() {
        PluginWorkHelper.jump("sms_verification");
    }
}

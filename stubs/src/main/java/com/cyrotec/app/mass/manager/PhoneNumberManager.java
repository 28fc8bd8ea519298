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
}

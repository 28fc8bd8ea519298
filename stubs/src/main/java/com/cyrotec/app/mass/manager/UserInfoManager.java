package com.cyrotec.app.mass.manager;

/** Stand-in for the host's user info (sign-in is not rebuilt): nobody is signed in, customer 0. */
public class UserInfoManager {
    private static final UserInfoManager INSTANCE = new UserInfoManager();

    public static UserInfoManager a() {
        return INSTANCE;
    }

    public long d() {
        return 0;
    }

    public int C() {
        return getUserType();
    }

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    public long getUserId() {
        return 0;
    }

    public String getUserName() {
        return "";
    }

    public long getUid() {
        return getUserId();
    }

    /** A seller (type 1). */
    public int getUserType() {
        return 1;
    }

    public long getCustomerId() {
        return getUserId();
    }
}

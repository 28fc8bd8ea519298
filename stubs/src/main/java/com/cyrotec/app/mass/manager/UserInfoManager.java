package com.cyrotec.app.mass.manager;

/** Stand-in for the host's user info (sign-in is not rebuilt): the signed-in seller, customer 1001, has no name set. */
public class UserInfoManager {
    private static final UserInfoManager INSTANCE = new UserInfoManager();

    public static UserInfoManager a() {
        return INSTANCE;
    }

    public long d() {
        return getUserId();
    }

    public int C() {
        return getUserType();
    }

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    public long getUserId() {
        return 1001;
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

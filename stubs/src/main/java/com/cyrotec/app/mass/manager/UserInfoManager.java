package com.cyrotec.app.mass.manager;

/** Stand-in for the host's user info (sign-in is not rebuilt): the signed-in user, customer 1001, has no name set; a seller, or a buyer if the system property supply.user_type is 2. */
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

    /** A seller (type 1) or, if the system property supply.user_type says 2, a buyer. */
    public int getUserType() {
        return Integer.getInteger("supply.user_type", 1);
    }

    public long getCustomerId() {
        return getUserId();
    }
}

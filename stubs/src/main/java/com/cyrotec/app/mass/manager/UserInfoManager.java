package com.cyrotec.app.mass.manager;

/** Stand-in for the host's user profile (sign-in is not rebuilt): the signed-in user, a named seller (type 1). */
public class UserInfoManager {
    private static final UserInfoManager INSTANCE = new UserInfoManager();

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    public String getUserName() {
        return "李建国";
    }

    public int getUserType() {
        return 1;
    }
}

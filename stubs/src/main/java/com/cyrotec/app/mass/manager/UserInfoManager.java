package com.cyrotec.app.mass.manager;

/** Stand-in for the host's user profile (sign-in is not rebuilt): nobody is signed in, so no name and no type. */
public class UserInfoManager {
    private static final UserInfoManager INSTANCE = new UserInfoManager();

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    public String getUserName() {
        return "";
    }

    public int getUserType() {
        return 0;
    }
}

package com.cyrotec.app.plugin.common.manager;

/** Stand-in for the host's user identity categories: the name of a sub-type by its id. */
public class UserIdentityCategoryManager {
    private static final UserIdentityCategoryManager instance = new UserIdentityCategoryManager();
    private static final String[] NAMES = {"", "种植户", "合作社", "批发商", "经纪人", "加工企业"};

    public static UserIdentityCategoryManager getInstance() {
        return instance;
    }

    public String getUserIdCategorySubTypeName(int id) {
        return id > 0 && id < NAMES.length ? NAMES[id] : "";
    }
}

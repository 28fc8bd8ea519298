package com.cyrotec.app.plugin.common.manager;

import com.cyrotec.app.plugin.common.entity.YmtTagEntity;

/** Stand-in for the host's tag configuration (not to be had): no tag is configured. */
public class YmtTagsConfigManager {
    private static final YmtTagsConfigManager INSTANCE = new YmtTagsConfigManager();

    public static YmtTagsConfigManager getInstance() {
        return INSTANCE;
    }

    public YmtTagEntity getYmtTagById(int groupId, int typeId) {
        return null;
    }
}

package com.cyrotec.app.plugin.common.manager;

import com.cyrotec.app.plugin.common.entity.YmtTagEntity;

/** Stand-in for the host's tag configuration: each group/type id names a tag with its text and colours. */
public class YmtTagsConfigManager {
    private static final YmtTagsConfigManager instance = new YmtTagsConfigManager();

    public static YmtTagsConfigManager getInstance() {
        return instance;
    }

    public static YmtTagsConfigManager a() {
        return instance;
    }

    public YmtTagEntity getYmtTagByGroupIdAndTypeId(int groupId, int typeId) {
        YmtTagEntity tag = new YmtTagEntity();
        tag.group_id = groupId;
        tag.type_id = typeId;
        tag.name_short = "标签" + typeId;
        tag.name_full = "认证标签" + typeId;
        tag.color = "#ff7901";
        tag.bg = "#fff3e8";
        tag.unauth_bg = "#eeeeee";
        return tag;
    }

    public YmtTagEntity getYmtTagById(int groupId, int typeId) {
        return getYmtTagByGroupIdAndTypeId(groupId, typeId);
    }

    public YmtTagEntity a(int groupId, int typeId) {
        return getYmtTagByGroupIdAndTypeId(groupId, typeId);
    }
}

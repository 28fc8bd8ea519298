package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cyrotec.app.plugin.common.entity.TagGroupTypeId;
import com.cyrotec.app.plugin.common.manager.YmtTagsConfigManager;

import java.util.List;

/** Stand-in for the host's user-type badge view: shows the short names of the user's tags. */
public class UserTypeViewV5 extends TextView {
    public UserTypeViewV5(Context context) {
        super(context);
    }

    public UserTypeViewV5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** tags: tag type ids separated by commas, in the given group. */
    public void setInfo(String tags, int group, long customerId) {
        StringBuilder b = new StringBuilder();
        for (String id : (tags == null ? "" : tags).split(",")) {
            if (!id.trim().isEmpty()) b.append(b.length() > 0 ? " " : "").append(YmtTagsConfigManager.getInstance().getYmtTagById(group, Integer.parseInt(id.trim())).name_short);
        }
        setText(b);
    }

    public void setInfo(List<TagGroupTypeId> tags, int group, long customerId) {
        StringBuilder b = new StringBuilder();
        if (tags != null) for (TagGroupTypeId t : tags) b.append(b.length() > 0 ? " " : "").append(YmtTagsConfigManager.getInstance().getYmtTagByGroupIdAndTypeId(t.group_id, t.type_id).name_short);
        setText(b);
    }
}

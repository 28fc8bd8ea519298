/*
 * An ImageView that shows the icon of a tag found in the shared tag configuration by group and
 * type id. Both setTagInfo overloads look the tag up through the config manager singleton and pass
 * its icon to ImageLoadManager with this view as target. They return false when no tag matches or
 * an exception is thrown.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cyrotec.app.plugin.common.entity.TagGroupTypeId;
import com.cyrotec.app.plugin.common.entity.YmtTagEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.YmtTagsConfigManager;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class BussinessTagImageView extends ImageView {

    public BussinessTagImageView(Context context) {
        super(context);
    }

    public BussinessTagImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BussinessTagImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument super constructor exists only from API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BussinessTagImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public boolean setTagInfo(int typeId){
        boolean bRet = true;
        try {
            // The group id is fixed at 4, so this equals the other overload given group_id 4.
            YmtTagEntity ymtTagEntity = YmtTagsConfigManager.getInstance().getYmtTagById(4, typeId);
            if (ymtTagEntity != null){
                // True only means a matching tag was found and loadImage returned without
                // throwing.
                ImageLoadManager.loadImage(getContext(), ymtTagEntity.icon, this);
            } else {
                bRet = false;
            }
        } catch (Exception e){
            // Exceptions are logged, not rethrown; callers see only false.
            LocalLog.log(e);
            bRet = false;
        }
        return bRet;
    }

    public boolean setTagInfo(TagGroupTypeId groupTypeId){
        boolean bRet = true;
        try {
            // A null groupTypeId throws NullPointerException here, which is caught below and
            // yields false.
            YmtTagEntity ymtTagEntity = YmtTagsConfigManager.getInstance().getYmtTagById(groupTypeId.group_id, groupTypeId.type_id);
            if (ymtTagEntity != null){
                ImageLoadManager.loadImage(getContext(), ymtTagEntity.icon, this);
            } else {
                bRet = false;
            }
        } catch (Exception e){
            LocalLog.log(e);
            bRet = false;
        }
        return bRet;
    }
}

/*
 * Shows a horizontal row of tag images built from a list of TagViewEntity objects. Both
 * constructors inflate a layout and keep its inner container. setTagInfo clears that container and
 * adds one ImageView per entry through createTagView. createTagView sizes each image with
 * dimension resources found by name through getResource, then starts an image load into it. The
 * row is made INVISIBLE, so it keeps its space, when the list is null or empty, when any entry
 * fails, or when no image ends up in the container.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.plugin.common.entity.TagViewEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.lang.reflect.Field;
import java.util.List;

public class OperationTagViewV2 extends LinearLayout {

    /**
     * Kept for creating the tag ImageViews and reading resources in createTagView.
     */
    private Context context;
    /**
     * Holds the tag images; it is assigned in initViews, which each constructor runs before
     * setTagInfo can be called.
     */
    private LinearLayout tagContainer;

    public OperationTagViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public OperationTagViewV2(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        // Passing this as the root attaches the inflated views under this view, so the
        // findViewById on the next line can find the container.
        LayoutInflater.from(context).inflate(R.layout.view_operation_tag, this);
        tagContainer = (LinearLayout) findViewById(R.id.ll_operation_tag);
    }

    public void setTagInfo(List<? extends TagViewEntity> tagInfoList) {
        if (tagInfoList != null && tagInfoList.size() > 0) {
            setVisibility(VISIBLE);
            // Clearing first makes each call replace the previous tags instead of appending to
            // them.
            tagContainer.removeAllViews();
            tagContainer.setOrientation(HORIZONTAL);
            for (int i = 0; i < tagInfoList.size(); i++) {
                try {
                    TagViewEntity tagViewEntity = tagInfoList.get(i);
                    ImageView tagImgView;
                    // Only the last entry is built without a right margin: with three tags, the
                    // first two get a gap after them and the row ends flush.
                    if (i != tagInfoList.size() - 1) {
                        tagImgView = createTagView(tagViewEntity, false);
                    } else {
                        tagImgView = createTagView(tagViewEntity, true);
                    }
                    if (tagImgView != null) {
                        tagContainer.addView(tagImgView);
                    } else {
                        // A null result hides the whole row, but the loop still goes on to the
                        // remaining entries.
                        setVisibility(INVISIBLE);
                    }
                } catch (Exception e) {
                    // A failure on one entry, such as a dimension lookup that throws, is logged
                    // and hides the row; later entries are still tried.
                    LocalLog.log(e);
                    setVisibility(INVISIBLE);
                    e.printStackTrace();
                }
            }
            // Covers the case where the list was non-empty but every entry failed.
            if (tagContainer.getChildCount() == 0) {
                setVisibility(INVISIBLE);
            }
        } else {
            setVisibility(INVISIBLE);
        }
    }

    /**
     * Width and height come from dimension resources whose field names are "px_" plus the entity's
     * value, e.g. a width of 40 looks up the field px_40 in R.dimen.
     */
    private ImageView createTagView(TagViewEntity tagViewEntity, Boolean isLast) {
        ImageView tagImgView = new ImageView(context);
        int width = getResources().getDimensionPixelSize(getResource("px_" + tagViewEntity.width));
        int height = getResources().getDimensionPixelSize(getResource("px_" + tagViewEntity.height));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        // Every tag except the last gets a right margin of the px_6 dimension, or 12 pixels if
        // getResources() returns null.
        if (!isLast) {
            layoutParams.rightMargin = context.getResources() != null ?
                    context.getResources().getDimensionPixelSize(R.dimen.px_6) : 12;

        }
        tagImgView.setLayoutParams(layoutParams);
        // FIT_XY stretches the loaded image to exactly the width and height chosen above.
        tagImgView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoadManager.loadImageSkipMemory(context, tagViewEntity.url, tagImgView, 0, 0, width, height);
        return tagImgView;
    }

    /**
     * Resolves an R.dimen field name to its resource id by reflection; it returns 0 when no public
     * field of that name exists or it can't be read, and callers pass that id straight to
     * getDimensionPixelSize.
     */
    public int getResource(String sizeString) {
        int size = 0;
        try {
            Class res = R.dimen.class;
            Field px = res.getField(sizeString);
            // The R.dimen fields are static, so getInt ignores its argument, and passing the name
            // string here has no effect.
            size = px.getInt(sizeString);
        } catch (NoSuchFieldException e) {
            LocalLog.log(e);
        } catch (IllegalAccessException e) {
            LocalLog.log(e);
        }
        return size;
    }


}

/*
 * Renders one tab of a search tab bar, either as a sized image or as a text label, optionally with
 * a leading icon and an unread dot. The constructors inflate the layout and cache the three child
 * views, and every other method then uses them. setTitle picks the mode from a TabEntity. An image
 * plus a link with known px_ dimens shows only the image. An image alone becomes an icon beside
 * the title. Anything else is plain text. getResource turns a width or height number into a dimen
 * resource id by reflection, returning 0 when no such dimen exists.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.TabEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.util.ViewUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.lang.reflect.Field;

public class SearchTabView extends FrameLayout {
    TextView channelText;
    ImageView tabImage, notReadImage;

    public SearchTabView(Context context) {
        super(context);
        init(context);
    }

    public SearchTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_search_tab_layout, this);
        tabImage = (ImageView) findViewById(R.id.iv_tab_channel);
        notReadImage = (ImageView) findViewById(R.id.iv_not_read);
        channelText = (TextView) findViewById(R.id.tv_channel);
    }

    /**
     * Shows the dot when the two strings differ: count "3" with position "5" shows it, and equal
     * strings hide it. count must not be null, since equals is called on it.
     */
    public void isShowUnreadRed(String count, String position) {
        isShowUnreadRed(!count.equals(position));
    }

    public void isShowUnreadRed(boolean hasUnRead) {
        // INVISIBLE rather than GONE keeps the dot's space in the layout when it is hidden.
        notReadImage.setVisibility(hasUnRead ? VISIBLE : INVISIBLE);
    }

    /**
     * Switches the text color and the background together between the selected and unselected
     * resources.
     */
    public void isSelect(boolean selected) {
        if (channelText != null) {
            channelText.setTextColor(getResources().getColor(selected ? R.color.color_ff7901 : R.color.color_333333));
            setBackgroundResource(selected ? R.drawable.bg_coner_ff7901_px_52 : R.color.transparent);
        }
    }

    /**
     * Puts the tab into text mode by hiding the image view; both the icon branch and the plain
     * branch of setTitle go through here.
     */
    public void setChannelTitle(CharSequence channel) {
        channelText.setVisibility(VISIBLE);
        tabImage.setVisibility(GONE);
        if (channelText != null) {
            channelText.setText(channel);
        }
    }

    public void setTitle(TabEntity tabEntity) {
        // 设置标题图
        if (tabEntity.img != null && tabEntity.link != null && !TextUtils.isEmpty(tabEntity.img) && !TextUtils.isEmpty(tabEntity.link)
                && getResource("px_" + tabEntity.width) != 0 && getResource("px_" + tabEntity.height) != 0) {
            channelText.setVisibility(GONE);
            tabImage.setVisibility(VISIBLE);
            // The dimension is looked up by name, e.g. width 60 maps to the dimen px_60. Without a
            // matching px_<n> dimen for the width and height, the next branch shows a title with icon.
            int widthPx = getResources().getDimensionPixelSize(getResource("px_" + tabEntity.width));
            int heightPx = getResources().getDimensionPixelSize(getResource("px_" + tabEntity.height));
            ViewUtil.setLayoutWidthAndHeight(tabImage, widthPx, heightPx);
            // The image load is posted to the UI thread's queue, so it runs after this call
            // returns and after the new layout params were applied.
            tabImage.post(() -> {
                ImageLoadManager.loadImage(getContext(), tabEntity.img, tabImage);
            });
            return;
        } else if (tabEntity.img != null && !TextUtils.isEmpty(tabEntity.img)) {
            setChannelTitle((tabEntity.title != null) ? tabEntity.title : "全部");
            int widthPx = getContext().getResources().getDimensionPixelSize(R.dimen.px_42);
            int heightPx = getContext().getResources().getDimensionPixelSize(R.dimen.px_42);
            // Defaults to 42px square unless both width and height are positive px_ dimens.
            if (tabEntity.width > 0 && tabEntity.height > 0
                    && getResource("px_" + tabEntity.width) != 0 && getResource("px_" + tabEntity.height) != 0) {
                widthPx = getContext().getResources().getDimensionPixelSize(getResource("px_" + tabEntity.width));
                heightPx = getContext().getResources().getDimensionPixelSize(getResource("px_" + tabEntity.height));
            }
            if (channelText != null) {
                // transparent placeholder until the image is loaded
                ColorDrawable colorDrawable = new ColorDrawable(0x00FFFFFF);
                colorDrawable.setBounds(0, 0, widthPx, heightPx);
                channelText.setCompoundDrawables(colorDrawable, null, null, null);
            }
            int finalWidthPx = widthPx;
            int finalHeightPx = heightPx;
            // setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws a drawable at
            // its set bounds. The loaded icon therefore gets the same bounds as the transparent
            // placeholder it replaces, and the text does not shift.
            tabImage.post(() -> {
                ImageLoadManager.loadDrawable(getContext(), tabEntity.img, drawable -> {
                    drawable.setBounds(0, 0, finalWidthPx, finalHeightPx);
                    if (channelText != null) {
                        channelText.setCompoundDrawables(drawable, null, null, null);
                    }
                });
            });
        } else {
            setChannelTitle((tabEntity.title != null) ? tabEntity.title : "全部");
            if (channelText != null) {
                // Clears any icon left on the label by an earlier setTitle call.
                channelText.setCompoundDrawables(null, null, null, null);
            }
        }

    }

    /**
     * Reads the static int field named pxName from R.dimen, so "px_42" yields the id of
     * R.dimen.px_42. A missing name is logged and returns 0, which every caller in setTitle treats
     * as no such dimen.
     */
    public int getResource(String pxName) {
        int selectBunner = 0;
        try {
            Class<R.dimen> drawable = R.dimen.class;
            Field field = drawable.getField(pxName);
            // For a static field the object argument is ignored, so passing the name string works.
            selectBunner = field.getInt(pxName);
        } catch (NoSuchFieldException e1) {
            LocalLog.log(e1, "com/ymt360/app/mass/supply/view/SearchTabView");
        } catch (IllegalAccessException e) {
            LocalLog.log(e, "com/ymt360/app/mass/supply/view/SearchTabView");
        }
        return selectBunner;
    }
}

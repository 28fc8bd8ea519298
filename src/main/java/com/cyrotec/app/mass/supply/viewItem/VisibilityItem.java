/*
 * Adapts one supply entry to the ListItem contract used by a video list. onBindViewHolder fills a
 * PalyerHolder with name, price, unit, activity text and preview image, and sizes its video area
 * from the entry's aspect ratio. The getters hand the video URL, preview image, id and computed
 * size to the caller. getVisibilityPercents measures how much of a row is on screen using a reused
 * Rect that the two private predicates read, so they only make sense right after
 * getLocalVisibleRect fills it. setActive and deactivate forward to ItemCallback.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.cyrotec.app.util.LogUtil;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.adapter.VisibilityUtilsAdapter;
import com.cyrotec.app.plugin.common.entity.ListItem;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;

public class VisibilityItem implements ListItem {

    private static final String TAG = VisibilityItem.class.getSimpleName();

    private final SupplyItemInSupplyListEntity mEntity;
    private final ItemCallback mItemCallback;
    /**
     * Reused for every measurement instead of allocating one per call; each call overwrites it.
     */
    private final Rect mCurrentViewRect = new Rect();
    private final Context mContent;

    public VisibilityItem(SupplyItemInSupplyListEntity entity, ItemCallback callback, Context contex) {
        mEntity = entity;
        mItemCallback = callback;
        this.mContent = contex;
    }

    public void onBindViewHolder(VisibilityUtilsAdapter.PalyerHolder viewHolder, int position) {
        viewHolder.nameText.setVisibility(View.VISIBLE);
        if (null != mEntity) {
            viewHolder.itemView.setTag(R.id.position, position);
            final ViewGroup.LayoutParams layoutParams = viewHolder.videoLayout.getLayoutParams();
            if (mEntity.width != 0) {
                // Height follows the entry's aspect ratio at full screen width, multiplying before
                // dividing so integer division loses little: an entry 800 wide by 600 high on a
                // 1080-pixel screen gives 600*1080/800 = 810.
                int hight = (mEntity.height * viewHolder.itemView.getResources().getDisplayMetrics().widthPixels) / mEntity.width;
                final int layoutHight = viewHolder.itemView.getResources().getDisplayMetrics().heightPixels - viewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.px_150);
                // Capped at the screen height minus the px_150 dimension, so a tall video cannot
                // grow past that space.
                layoutParams.height = (hight > layoutHight) ? layoutHight : hight;
            } else {
                // With no known width the ratio would divide by zero, so the area is made square
                // at screen width.
                layoutParams.height = viewHolder.itemView.getResources().getDisplayMetrics().widthPixels;
            }
            viewHolder.nameText.setText((null != mEntity.supply_name ? mEntity.supply_name : ""));
            if (null != mEntity.supply_img) {
                ImageLoadManager.loadImage(mContent, mEntity.supply_img, viewHolder.previewImage);
            }
            // A missing price shows "0", while a missing name or activity text shows empty.
            viewHolder.priceText.setText(null == mEntity.price ? "0" : mEntity.price);
            viewHolder.amountText.setText(null != mEntity.supply_activity ? mEntity.supply_activity : "");

            // The unit label is only set when getUnit returns non-null; otherwise it is cleared.
            String unit = StringUtil.getUnit(mEntity.price_unit);
            if (unit != null) {
                viewHolder.unitText.setText("/" + unit);
            } else {
                viewHolder.unitText.setText("");
            }
            viewHolder.detailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (XClickUtil.isFastDoubleClick(hashCode(), v))
                        return;

                    // Without a target_url, the detail page address is built from supply_id.
                    if (mEntity.target_url != null) {
                        PluginWorkHelper.jump(mEntity.target_url);
                    } else {
                        PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=supply_detail&supply_id=" + mEntity.supply_id);
                    }
                }
            });
        }
    }

    @Override
    public String getVideoUrl() {
        return mEntity.video_url;
    }

    @Override
    public String getPreImageUrl() {
        return mEntity.supply_img;
    }

    @Override
    public int getSupplyId() {
        return (int) mEntity.supply_id;
    }

    @Override
    public int getItemHeightAndWidth(Context context, boolean isHeight) {
        // 700 is used as the width when no context or resources are available.
        int defaultWidthSize = 700;
        if (context != null && context.getResources() != null) {
            defaultWidthSize = context.getResources().getDisplayMetrics().widthPixels;
        }
        // Height is derived only when it is asked for and the width is non-zero: a 400x300 entry
        // with the 700 fallback gives 300*700/400 = 525. Otherwise the width is returned, which
        // also makes the zero-width case square.
        if (mEntity.width != 0 && isHeight) {
            int defaultHeightSize = (mEntity.height * defaultWidthSize) / mEntity.width;
            return defaultHeightSize;
        } else {
            return defaultWidthSize;
        }
    }

    @Override
    public int getVisibilityPercents(View view) {
        LogUtil.e(TAG , ">> getVisibilityPercents view "+view);
        int percents = 100;
        // Fills the rect with the visible part in the view's own coordinates, so top > 0 means the
        // top is clipped and bottom < height means the bottom is.
        view.getLocalVisibleRect(mCurrentViewRect);
        LogUtil.e(TAG , "getVisibilityPercents mCurrentViewRect top "+mCurrentViewRect.top
        + ", left "+mCurrentViewRect.left + ", bottom "+mCurrentViewRect.bottom
        + ", right "+mCurrentViewRect.right);

        int height = view.getHeight();
        LogUtil.e(TAG , "getVisibilityPercents height "+height);

        // A clipped top is checked first: height 400 with top 100 gives (400-100)*100/400 = 75. A
        // clipped bottom at 300 gives 300*100/400 = 75. A fully visible view keeps 100.
        if(viewIsPartiallyHiddenTop()) {
            percents = (height - mCurrentViewRect.top) * 100 / height;
        } else if (viewIsPartiallyHiddenBottom(height)) {
            percents = mCurrentViewRect.bottom * 100 / height;
        }
        LogUtil.e(TAG , "<< getVisibilityPercents, percents "+percents);
        return percents;
    }

    @Override
    public void setActive(View view, int oldActiveViewPosition) {
        LogUtil.e(TAG, "setActive, newActiveViewPosition " + oldActiveViewPosition);
        // The position passed in is forwarded unchanged as the callback's position argument.
        mItemCallback.onActiveViewChangedActive(view,oldActiveViewPosition);
    }

    @Override
    public void deactivate(View view, int currentPosition) {
        // Only shows a toast through the callback; the view and position are not used.
        mItemCallback.makeToast("Deactivate View");
    }

    private boolean viewIsPartiallyHiddenBottom(int height) {
        return mCurrentViewRect.bottom > 0 && mCurrentViewRect.bottom < height;
    }

    private boolean viewIsPartiallyHiddenTop() {
        return mCurrentViewRect.top > 0;
    }

    public interface ItemCallback {
        void onActiveViewChangedActive(View newActiveView, int newActiveViewPosition);

        void makeToast(String text);
    }
}

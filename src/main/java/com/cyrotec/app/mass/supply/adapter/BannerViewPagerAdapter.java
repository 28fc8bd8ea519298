/*
 * Shows a fixed list of banner ImageViews, built once by SupplyManager from the supply entity and
 * suggest items, as ViewPager pages, and keeps a row of guide dots in step with the page shown.
 * instantiateItem and destroyItem only add and remove these prebuilt views, so each page object is
 * its own view. setPrimaryItem moves the white dot and records the primary view that
 * getPrimaryView returns.
 */
package com.cyrotec.app.mass.supply.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyManager;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplySuggestItem;

import java.util.List;

public class BannerViewPagerAdapter extends PagerAdapter {

    private Context context;
    // 界面列表
    private List<ImageView> pageViews;
    // 当前显示的主View
    private View primaryView;

    private int currentPosition = 0;
    /**
     * Starts at -1 so that the first setPrimaryItem call, even for position 0, is not skipped by
     * the repeat check.
     */
    private int lastPosition = -1;

    private ImageView[] guideDots;

    private SupplyItemInSupplyListEntity supplyEntity;

    private List<SupplySuggestItem> suggestItems;

    public BannerViewPagerAdapter(Context context, SupplyItemInSupplyListEntity supplyEntity, List<SupplySuggestItem> suggestItems, ImageView[] guideDots) {
        this.context = context;
        this.suggestItems = suggestItems;
        this.guideDots = guideDots;
        this.supplyEntity = supplyEntity;
        pageViews = SupplyManager.getInstance().getBannerImageViews(context, supplyEntity, suggestItems);
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object arg1) {
        return view == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = pageViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager calls setPrimaryItem again for a page that is already primary, so a repeated
        // position returns early and leaves the dots untouched.
        if (object == null || lastPosition == position)
            return;
        lastPosition = position;
        primaryView = (View) object;
        // Pages past the end of the dot array leave the dots as they are. Going from page 0 to
        // page 2 turns dot 0 black and dot 2 white, and sets currentPosition to 2.
        if (position < guideDots.length) {
            guideDots[currentPosition]
                    .setBackgroundResource(R.drawable.guide_black);
            // 再把当前的引导图片选中
            guideDots[position]
                    .setBackgroundResource(R.drawable.guide_white);
            currentPosition = position;
        }

    }

    public View getPrimaryView() {
        return primaryView;
    }
}

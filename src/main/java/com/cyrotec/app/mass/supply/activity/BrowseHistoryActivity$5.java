package com.cyrotec.app.mass.supply.activity;

import android.support.v4.view.ViewPager;

class BrowseHistoryActivity$5 implements ViewPager.OnPageChangeListener {
    final BrowseHistoryActivity activity;

    BrowseHistoryActivity$5(BrowseHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.activity.uncheckAllTabs();
        this.activity.tabButtons[position].setChecked(true);
    }

}

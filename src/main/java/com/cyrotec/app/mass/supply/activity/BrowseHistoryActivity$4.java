package com.cyrotec.app.mass.supply.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.cyrotec.app.activityBase.YmtFragmentPagerAdapter;

import java.util.List;

class BrowseHistoryActivity$4 extends YmtFragmentPagerAdapter {
    final BrowseHistoryActivity activity;
    final List items;

    BrowseHistoryActivity$4(BrowseHistoryActivity activity, FragmentManager fragmentManager, List fragmentList) {
        super(fragmentManager);
        this.activity = activity;
        this.items = fragmentList;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String shared;
        switch (position) {
            case 0:
                shared = "最近找过";
                break;
            case 1:
                shared = "浏览历史";
                break;
            case 2:
                shared = "我的收藏";
                break;
            default:
                shared = "";
                break;
        }
        return shared;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) this.items.get(position);
    }

    @Override
    public int getCount() {
        return 3;
    }
}

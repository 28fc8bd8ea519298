/*
 * Backs a fragment pager with a list the caller supplies: getItem returns the fragment at the
 * requested position and getCount reports the list size, so the pages come in list order.
 */
package com.cyrotec.app.mass.supply.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.cyrotec.app.activityBase.YmtFragmentPagerAdapter;

import java.util.ArrayList;

public class HomeFragmentPagerAdapter extends YmtFragmentPagerAdapter {
    /**
     * The caller's list itself is kept, not a copy, so later changes the caller makes to it change
     * the pages served.
     */
    private ArrayList<Fragment> fragments;

    public HomeFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

package com.cyrotec.app.activityBase;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/** Stand-in for the host's fragment pager adapter base. */
public abstract class YmtFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    public YmtFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }
}

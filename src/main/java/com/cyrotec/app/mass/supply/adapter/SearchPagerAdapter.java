/*
 * Supplies pager pages by calling a list of FragmentCreator factories, one page per entry. The
 * shared HeaderScrollImp is injected into each created page that is a BaseSearchFragment. Each
 * page id is its creator's hashCode, so the id follows the creator object rather than the page's
 * index.
 */
package com.cyrotec.app.mass.supply.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyrotec.app.mass.supply.fragment.BaseSearchFragment;
import com.cyrotec.app.mass.supply.manager.HeaderScrollImp;

import java.util.List;

public class SearchPagerAdapter extends FragmentPagerAdapter {

    private HeaderScrollImp headerScroll;
    private List<FragmentCreator> fragmentCreators;

    /**
     * The Runnable is not stored and headerScroll stays null, so pages built through this
     * constructor get no header scroll.
     */
    public SearchPagerAdapter(FragmentManager fragmentManager, List<FragmentCreator> fragmentCreators, Runnable onCreate) {
        super(fragmentManager);
        this.fragmentCreators = fragmentCreators;
    }

    public SearchPagerAdapter(FragmentManager fragmentManager, List<FragmentCreator> fragmentCreators, HeaderScrollImp headerScroll) {
        super(fragmentManager);
        this.headerScroll = headerScroll;
        this.fragmentCreators = fragmentCreators;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call makes a new fragment. FragmentPagerAdapter calls getItem only when no fragment
        // with the page's item id exists in the FragmentManager yet.
        Fragment fragment = fragmentCreators.get(position).create();
        if (headerScroll != null && fragment instanceof BaseSearchFragment) {
            ((BaseSearchFragment) fragment).setHeaderScroll(headerScroll);
        }

        return fragment;
    }


    @Override
    public int getCount() {
        return fragmentCreators.size();
    }

    @java.lang.Override
    public long getItemId(int position) {
        // A null list or an out-of-range position falls back to the default id, which is the
        // position itself.
        if (fragmentCreators != null && position < fragmentCreators.size()) {
            return fragmentCreators.get(position).hashCode();
        }
        return super.getItemId(position);
    }

    public interface FragmentCreator {
        Fragment create();
    }

}

/*
 * Creates three fragments in a fixed order and hands the list to the view; detachView drops the
 * view reference.
 */
package com.cyrotec.app.mass.supply.presenter;

import android.support.v4.app.Fragment;

import com.cyrotec.app.mass.supply.fragment.MyBrowseHistoryFragment;
import com.cyrotec.app.mass.supply.fragment.MyFavSupplyListFragment;
import com.cyrotec.app.mass.supply.fragment.RecentKeyWordFragment;

import java.util.ArrayList;
import java.util.List;

public class BrowseHistoryPresenter {

    IView view;
    public ArrayList<Fragment> fragments = new ArrayList<>();

    public interface IView {

        void onRefresh(List fragments);
    }

    public BrowseHistoryPresenter(IView view) {
        this.view = view;
    }

    /**
     * Each call appends three more fragments to the shared list without clearing it, then passes
     * the whole list to the view.
     */
    public void loadFragments() {
        fragments.add(new RecentKeyWordFragment());  //最新查询
        fragments.add(new MyBrowseHistoryFragment());  //最近浏览
        fragments.add(new MyFavSupplyListFragment());   //我的收藏
        view.onRefresh(fragments);
    }

    public void detachView() {
        view = null;
    }
}

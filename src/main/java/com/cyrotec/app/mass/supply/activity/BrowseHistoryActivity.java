/*
 * Shows three pages (recent searches, browse history, favourites) in a ViewPager whose fragments
 * arrive through onRefresh, keeping three radio buttons and the current page in step. onCreate
 * wraps its real body in an AspectJ around closure passed to EventHandler, and that body,
 * proceedOnCreate, reads the starting tab from the "tab_id" intent extra and asks a presenter to
 * load the fragments. Checking a button moves the pager, selecting a page re-checks the matching
 * button, and both paths share uncheckAllTabs so one button is left checked.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.cyrotec.app.activityBase.YmtFragmentPagerAdapter;
import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.mass.supply.presenter.BrowseHistoryPresenter;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@PageName(value = "最近看过|最近看过的供应信息")
@PageID(value = "page_supply_browse_history")
public class BrowseHistoryActivity extends SupplyActivity implements BrowseHistoryPresenter.IView{

    /**
     * Static join-point descriptions used by makeJP; they are built once in the static initializer
     * before any onCreate or parse failure needs them.
     */
    private static JoinPoint.StaticPart numberFormatHandlerPart = null;
    private static JoinPoint.StaticPart onCreatePart = null;

    private BrowseHistoryPresenter presenter;

    /**
     * Indexes 0, 1 and 2 match the pager positions and the titles in HistoryPagerAdapter.
     */
    RadioButton[] tabButtons = new RadioButton[3];


    /**
     * Starting tab, used to index tabButtons in onRefresh, so it must be 0 to 2; it stays 0 when
     * the extra is missing or not a number.
     */
    private int tabIndex;
    ViewPager viewPager;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BrowseHistoryActivity.java", BrowseHistoryActivity.class);
        numberFormatHandlerPart = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.activity.BrowseHistoryActivity",
                "java.lang.NumberFormatException", "<missing>"), 33);
        onCreatePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.cyrotec.app.mass.supply.activity.BrowseHistoryActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 29);
    }

    @Override
    protected void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vp);
        tabButtons[0] = (RadioButton) findViewById(R.id.tv_recent_key);
        tabButtons[1] = (RadioButton) findViewById(R.id.tv_brow_history);
        tabButtons[2] = (RadioButton) findViewById(R.id.tv_my_fav);

        // Each listener is bound to a fixed page index: 0, 1 and 2 in the same order as the
        // buttons.
        tabButtons[0].setOnCheckedChangeListener(new RecentKeyTabListener(this));

        tabButtons[1].setOnCheckedChangeListener(new BrowseHistoryTabListener(this));

        tabButtons[2].setOnCheckedChangeListener(new MyFavTabListener(this));

        setTitleText(getString(R.string.title_activity_browse_history));
    }

    @Override
    public void onRefresh(final List fragmentList) {
        // A new adapter is built on every refresh; the list needs at least three fragments because
        // getCount always reports 3.
        viewPager.setAdapter(new HistoryPagerAdapter(this, getSupportFragmentManager(), fragmentList));
        uncheckAllTabs();
        tabButtons[tabIndex].setChecked(true);
        viewPager.setCurrentItem(tabIndex);
        // Registered after the initial setCurrentItem, so that move is not reported to it; after
        // this, swipes update the buttons.
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
    }

    final void uncheckAllTabs() {
        // Unchecking fires each button's listener with false, which the listeners ignore.
        for (RadioButton tabButton : tabButtons) tabButton.setChecked(false);
    }

    // Body of onCreate, run through the around closure so EventHandler can trace it.
    static final void proceedOnCreate(BrowseHistoryActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Goes through superOnCreate because this static method cannot call super.onCreate for the
        // activity itself.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_browse_history);


        // For example "2" opens the favourites tab; a missing extra gives null, and
        // Integer.parseInt(null) throws NumberFormatException like any non-numeric text, which is
        // reported to EventHandler as an exception-handler join point.
        try {
            activity.tabIndex = Integer.parseInt(activity.getIntent().getStringExtra("tab_id"));
        } catch (NumberFormatException e) {
            JoinPoint handlerPoint = Factory.makeJP(numberFormatHandlerPart, activity, null, e);
            EventHandler.getInstance().handleJoinPoint(handlerPoint);
        }
        // Created only after tabIndex is set, so a refresh during loadFragments already sees the
        // chosen tab.
        activity.presenter = new BrowseHistoryPresenter(activity);
        activity.presenter.loadFragments();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint joinPoint = Factory.makeJP(onCreatePart, this, this, savedInstanceState);
        EventHandler handler = EventHandler.getInstance();
        // Order must match the casts in BrowseHistoryActivity$AjcClosure1.run: activity, bundle,
        // join point.
        Object[] closureState = {this, savedInstanceState, joinPoint};
        // Whether and when proceedOnCreate runs is decided inside EventHandler.proceedJoinPoint.
        handler.proceedJoinPoint(new BrowseHistoryActivity$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the fragment at index 2, the favourites page, so the presenter and at
        // least three fragments must already exist.
        presenter.fragments.get(2).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is set only in proceedOnCreate, so the null check covers a destroy that
        // happens before it.
        if (null != presenter) presenter.detachView();
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    static class RecentKeyTabListener implements CompoundButton.OnCheckedChangeListener {
        final BrowseHistoryActivity activity;

        RecentKeyTabListener(BrowseHistoryActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                this.activity.uncheckAllTabs();
                // uncheckAllTabs also cleared this button; setting it back during the same
                // broadcast is not re-broadcast by CompoundButton, so this does not loop.
                buttonView.setChecked(true);
                this.activity.viewPager.setCurrentItem(0);
            }
        }
    }

    static class BrowseHistoryTabListener implements CompoundButton.OnCheckedChangeListener {
        final BrowseHistoryActivity activity;

        BrowseHistoryTabListener(BrowseHistoryActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                this.activity.uncheckAllTabs();
                buttonView.setChecked(true);
                this.activity.viewPager.setCurrentItem(1);
            }
        }
    }

    static class MyFavTabListener implements CompoundButton.OnCheckedChangeListener {
        final BrowseHistoryActivity activity;

        MyFavTabListener(BrowseHistoryActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                this.activity.uncheckAllTabs();
                buttonView.setChecked(true);
                this.activity.viewPager.setCurrentItem(2);
            }
        }
    }

    static class HistoryPagerAdapter extends YmtFragmentPagerAdapter {
        final BrowseHistoryActivity activity;
        final List items;

        HistoryPagerAdapter(BrowseHistoryActivity activity, FragmentManager fragmentManager, List fragmentList) {
            super(fragmentManager);
            this.activity = activity;
            this.items = fragmentList;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the button order; any position outside 0 to 2 gets an empty title.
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
            // Fixed at three regardless of the list size, which ties the page count to the three
            // buttons.
            return 3;
        }
    }

    static class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        final BrowseHistoryActivity activity;

        TabPageChangeListener(BrowseHistoryActivity activity) {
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
            // position is 0 to 2 because getCount is 3; checking the button runs its listener,
            // which sets the already current page again.
            this.activity.tabButtons[position].setChecked(true);
        }

    }
}

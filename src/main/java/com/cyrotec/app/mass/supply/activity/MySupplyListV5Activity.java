/*
 * Builds three tabs, each backed by a MySupplyListV5Fragment that is created up front and given
 * one state code, inside a ViewPager whose pages all stay alive. Tab taps move the pager and pager
 * swipes restyle the tabs, so both routes end in selectTab. Tab labels carry counts only after
 * setTitleCount is called, which needs initViews to have filled the tab array first.
 */
package com.cyrotec.app.mass.supply.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.mass.supply.fragment.MySupplyListV5Fragment;

/**
 * 我的供应：供应中、已下架、已拒绝三个标签，每个是一页 MySupplyListV5Fragment
 */
@PageID(id = "page_my_supply_list")
@PageName(name = "我的供应")
public class MySupplyListV5Activity extends SupplyActivity implements View.OnClickListener {
    /**
     * Tab i gets state STATES[i]: the on-sale tab gets 1, the off-sale tab 0 and the rejected tab
     * 2; this order must match TITLES and the tab id array.
     */
    private static final int[] STATES = {1, 0, 2};
    private static final String[] TITLES = {"供应中", "已下架", "已拒绝"};
    private final TextView[] tabs = new TextView[3];
    private ViewPager viewPager;

    public static Intent getIntent2Me(Activity activity) {
        return newIntent(MySupplyListV5Activity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_supply_list);
    }

    @Override
    protected void initViews() {
        setTitleText("我的供应");
        final MySupplyListV5Fragment[] pages = new MySupplyListV5Fragment[3];
        int[] tabIds = {R.id.tv_tab_on_sale, R.id.tv_tab_off_sale, R.id.tv_tab_rejected};
        for (int i = 0; i < 3; i++) {
            pages[i] = new MySupplyListV5Fragment();
            pages[i].setArg(STATES[i]);
            tabs[i] = (TextView) findViewById(tabIds[i]);
            // The tag holds the tab index, which onClick reads back as the page to show.
            tabs[i].setTag(i);
            tabs[i].setOnClickListener(this);
        }
        viewPager = (ViewPager) findViewById(R.id.vp_my_supply);
        // 三页都保留：列表广播会让每一页都刷新，刷新结果要用到页面的 view
        viewPager.setOffscreenPageLimit(pages.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // ViewPager does not report the starting page through onPageSelected, so the first tab is
        // styled here.
        selectTab(0);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.green : R.color.text_666));
        }
    }

    @Override
    public void onClick(View v) {
        // Changing the page fires onPageSelected, which restyles the tabs.
        viewPager.setCurrentItem((Integer) v.getTag());
    }

    /**
     * 标签标题带上各状态的数量（列表每页都会返回）
     */
    public void setTitleCount(int onSale1, int onSale2, int onSale3) {
        int[] counts = {onSale1, onSale2, onSale3};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setText(TITLES[i] + "(" + counts[i] + ")");
        }
    }
}

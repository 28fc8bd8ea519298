/*
 * Shows search results for supply entries in up to three tabs (supply, brand and shop), each held
 * in its own SearchSupplyFragment and switched by a radio-button tab bar, with a right-side drawer
 * for filters. readIntentExtras turns the launch intent's string extras into one
 * SupplyOptionEntity. That entity is handed to each fragment when it is first created, and later
 * drawer filter changes, product picks and new intents replace or edit it. onCreate reads the
 * extras before building the tabs, because the tab list and the selected tab come from them. It
 * also installs the tab listener before checking a tab, so the first check opens a fragment. Only
 * one fragment is visible at a time: each open*Hall method hides currentFragment, adds or shows
 * its own fragment and records it as current.
 */
package com.cyrotec.app.mass.supply.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.database.entity.Product;
import com.cyrotec.app.mass.manager.YMTIntent;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;
import com.cyrotec.app.mass.supply.fragment.SearchSupplyFragment;
import com.cyrotec.app.mass.supply.manager.SupplyInfoManager;
import com.cyrotec.app.mass.supply.view.DrawerFilterView;
import com.cyrotec.app.mass.util.AdvertTrackUtil;
import com.cyrotec.app.mass.util.JsonHelper;
import com.cyrotec.app.plugin.common.entity.SubLocationEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.view.MenuWindow;
import com.cyrotec.app.plugin.common.view.NewCategoryView;
import com.cyrotec.app.rxbus.Receive;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.LogUtil;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索供需 & 品牌
 */
@PageID(value = "page_search_supply")
@PageName(value = "搜索类目")
public class SearchSupplyBrandActivity extends SupplyActivity implements View.OnClickListener {
    /**
     * The four view-type codes are compared only in the supply fragment's onSwitch callback, where
     * each one picks the label sent to StatServiceUtil; any other value sends nothing.
     */
    public static final int VIEW_TYPE_1 = 1;
    public static final int VIEW_TYPE_2 = 2;
    public static final int VIEW_TYPE_3 = 3;
    public static final int VIEW_TYPE_4 = 4;
    /**
     * Keys for the launch extras. Id extras travel as strings and are parsed with Long.parseLong,
     * so a missing or non-numeric value leaves the id at -1: for example "12" gives 12, while ""
     * or an absent extra gives -1.
     */
    public static String EXTRA_CATEGORY_ID = "category_id"; // 产品分类
    public static String EXTRA_PRODUCT_ID = "product_id";
    public static String EXTRA_BREED_ID = "breed_id";
    public static String EXTRA_LOCATION_ID = "location_id";
    /**
     * Written as a boolean extra by the seven-argument getIntent2Me overload, unlike the other
     * keys, which carry strings.
     */
    public static String EXTRA_SHOW_FILTER = "showfilter";
    /**
     * keyword becomes supplyOption.keyword; activity_name and supply_list_src are passed unchanged
     * to every fragment creation and refresh.
     */
    public static String EXTRA_KEYWORD = "keyword";
    public static String EXTRA_ACTIVITY_NAME = "activity_name";
    public static String EXTRA_SUPPLY_LIST_SRC = "supply_list_src";

    /**
     * Filter keys are read only when present. Distance, prices and update are parsed with
     * Integer.parseInt and default to -1, the location id goes through parseIdOrDefault, and
     * operations, operations_and and specs are JSON arrays parsed by JsonHelper.parseList into
     * lists that start empty.
     */
    public static String EXTRA_FILTER_LOCATION_DIST = "filter_location_dist";
    public static String EXTRA_FILTER_LOCATION_ID = "filter_location_id";
    public static String EXTRA_FILTER_PRICE_MIN = "filter_price_min";
    public static String EXTRA_FILTER_PRICE_MAX = "filter_price_max";
    public static String EXTRA_FILTER_UPDATE = "filter_update";
    public static String EXTRA_FILTER_SPECS = "filter_specs";
    public static String EXTRA_FILTER_OPERATIONS = "filter_operations";
    public static String EXTRA_FILTER_OPERATIONS_AND = "filter_operations_and";
    /**
     * orderby and direction are copied raw into the fields and into supplyOption; getStringExtra
     * gives null when they are absent, which replaces the "" field defaults.
     */
    public static String EXTRA_ORDER_BY = "orderby";
    public static String EXTRA_DIRECTION = "direction";
    public static String EXTRA_CLASS_ID = "class_id";
    public static String EXTRA_CATEGORY_ID_LV2 = "category_id_lv2";
    /**
     * original_options is stored on supplyOption as the raw string, with no parsing.
     */
    public static String EXTRA_ORIGINAL_OPTIONS = "original_options";
    /**
     * tabs is a JSON array of TYPE_* strings decoded with Gson; selected is one TYPE_* string
     * naming the tab to check first.
     */
    public static String EXTRA_TABS = "tabs";
    public static String EXTRA_SELECTED = "selected";
    /**
     * Tab type values used in the tabs and selected extras; TYPE_SHOP maps to the rb_nearby button
     * and the nearby fragment.
     */
    public static final String TYPE_SUPPLY = "supply";
    public static final String TYPE_BRAND = "brand";
    public static final String TYPE_SHOP = "shop";
    private ImageView moreFuncsButton;
    private TextView searchTextView;
    private RelativeLayout topSearchLayout;

    /**
     * The supply fragment is the only one given the drawer and view-type listener. It is also the
     * only target of refreshSupplyList, onConfigurationChanged and request 1999 in
     * onActivityResult.
     */
    SearchSupplyFragment supplyFragment;
    private SearchSupplyFragment brandFragment;
    private SearchSupplyFragment nearbyFragment;
    /**
     * The fragment now shown: hideCurrentFragment hides it and applyKeyword refreshes it. It is
     * null until the first open*Hall call.
     */
    private SearchSupplyFragment currentFragment;

    private FragmentManager fragmentManager;
    private RadioButton supplyRadio;
    private RadioButton brandRadio;
    private RadioButton nearbyRadio;
    private RadioGroup tabGroup;
    /**
     * The drawer and its filter view are wired in onCreate, and openDrawer is called only from the
     * supply fragment's onOpenDrawer callback.
     */
    DrawerLayout drawerLayout;
    DrawerFilterView drawerFilter;

    /**
     * The filter sent with every fragment creation and refresh. readIntentExtras and
     * readNewIntentExtras each build a new one; onFilterSelected replaces it with the drawer's
     * entity and then edits that entity in place.
     */
    private SupplyOptionEntity supplyOption;
    private String orderBy = "";
    private String activityName = "";
    private String supplyListSrc;
    private String direction = "";
    /**
     * Text for the top search box, set by refreshKeyword; when it is null or empty,
     * setTopSearchText shows the placeholder instead.
     */
    String topKeyword;
    /**
     * Fallback keyword that onFilterSelected copies into the option when the option's own keyword
     * is empty.
     */
    private String defaultKeyword;
    /**
     * Tab types from the tabs extra. If this list is still empty after onCreate, updateTabs may
     * fill the bar once from its own arguments.
     */
    private ArrayList<String> tabList = new ArrayList<>();
    private RelativeLayout fragmentContainer;
    private String selectedTabType = TYPE_SUPPLY;  //供应 品牌 附近
    /**
     * Radio id checked at the end of tab setup. It defaults to the supply button, so a selected
     * type that is not in the tab list leaves supply checked.
     */
    private int checkedTabId = R.id.rb_supply;
    /**
     * Set by the first qualifying updateTabs call so that later calls do nothing.
     */
    private boolean tabsUpdated = false;
    /**
     * Builds the screen in a fixed order: window setup, extras, views, tabs, search text, drawer.
     * readIntentExtras must run before the tab block because tabList and selectedTabType come from
     * the intent, and before the first hall opens because that fragment is created from
     * supplyOption.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        LogUtil.debug("oncreate brand");
        // Portrait is requested before super.onCreate. Passing null to super.onCreate means
        // fragments saved by an earlier instance are not restored, so the open*Hall methods create
        // new ones.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(null);
        // SOFT_INPUT_ADJUST_PAN pans the window instead of resizing it when the keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_search_supply_layout);
        fragmentManager = getSupportFragmentManager();
        readIntentExtras();
        moreFuncsButton = (ImageView) findViewById(R.id.iv_supply_hall_more_funcs);
        moreFuncsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu();
            }
        });
        searchTextView = (TextView) findViewById(R.id.tv_supply_hall_search_text);

        topSearchLayout = (RelativeLayout) findViewById(R.id.rl_supply_hall_top_search);
        // Clicks on the top search layout go to this activity's onClick, which builds the search
        // deep link.
        if (topSearchLayout != null) {
            topSearchLayout.setOnClickListener(this);
        }
        supplyRadio = (RadioButton) findViewById(R.id.rb_supply);
        brandRadio = (RadioButton) findViewById(R.id.rb_brand);
        nearbyRadio = (RadioButton) findViewById(R.id.rb_nearby);
        tabGroup = (RadioGroup) findViewById(R.id.supply_tabs);
        // All tab buttons and the bar start hidden. The block below shows only the types listed in
        // tabList, and shows the bar itself only when more than one type is listed.
        supplyRadio.setVisibility(View.GONE);
        brandRadio.setVisibility(View.GONE);
        nearbyRadio.setVisibility(View.GONE);
        tabGroup.setVisibility(View.GONE);
        fragmentContainer = (RelativeLayout) findViewById(R.id.fragment_container);

        // Example: tabs ["supply","brand"] with selected "brand" shows both buttons, shows the bar
        // because the size is 2, and sets checkedTabId to rb_brand. With tabs ["shop"], only the
        // nearby button becomes visible, the bar stays hidden, and checkedTabId changes only if
        // selected is "shop".
        if (!ListUtil.isEmpty(tabList)) {
            if (tabList.size() > 0 && tabList.contains(TYPE_SUPPLY)) {
                supplyRadio.setVisibility(View.VISIBLE);
                if (TYPE_SUPPLY.equals(selectedTabType)) {
                    checkedTabId = R.id.rb_supply;
                }
            }
            if (tabList.size() > 0 && tabList.contains(TYPE_BRAND)) {
                brandRadio.setVisibility(View.VISIBLE);
                if (TYPE_BRAND.equals(selectedTabType)) {
                    checkedTabId = R.id.rb_brand;
                }
            }
            if (tabList.size() > 0 && tabList.contains(TYPE_SHOP)) {
                nearbyRadio.setVisibility(View.VISIBLE);
                if (TYPE_SHOP.equals(selectedTabType)) {
                    checkedTabId = R.id.rb_nearby;
                }
            }
            if (tabList.size() > 1) {
                tabGroup.setVisibility(View.VISIBLE);
            }
        } else {
            // With no tab list the bar stays hidden and checkedTabId keeps its default supply
            // button.
            if (tabList.size() > 0 && tabList.contains(TYPE_SUPPLY)) {
                supplyRadio.setVisibility(View.VISIBLE);
                checkedTabId = R.id.rb_supply;
            }
            tabGroup.setVisibility(View.GONE);
        }
        // The listener opens the hall for the checked button and records a tab event. It is set
        // before tabGroup.check so that the initial check below already opens a fragment.
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_supply:
                        openSupplyHall();
                        StatServiceUtil.trackEvent("supply_list", "tab", "supply", "", "");
                        break;
                    case R.id.rb_brand:
                        openBrandHall();
                        StatServiceUtil.trackEvent("supply_list", "tab", "brand", "", "");
                        break;
                    case R.id.rb_nearby:
                        openNearbyHall();
                        StatServiceUtil.trackEvent("supply_list", "tab", "shop", "", "");
                        break;
                }
            }
        });
        // When this changes the checked button, the listener above creates the first fragment and
        // sets currentFragment, which applyKeyword and onNewIntent later rely on.
        tabGroup.check(checkedTabId);


        LogUtil.debug("7");
        // topKeyword is still null here, so the box shows the placeholder text until
        // refreshKeyword supplies a keyword.
        setTopSearchText();

        drawerLayout = (DrawerLayout) findViewById(R.id.dl_search_supply);
        //侧滑状态监听
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        //屏蔽掉右划打开手势
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerFilter = (DrawerFilterView) findViewById(R.id.drawer_filter);
        // A second listener records open and close events and lets the filter view react to
        // closing; DrawerLayout notifies every listener that has been added.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                StatServiceUtil.trackEvent("supply_list", "sidebar", "open", "", "");

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                StatServiceUtil.trackEvent("supply_list", "sidebar", "close", "", "");
                drawerFilter.onCloseDrawer();
            }
        });
        // When the filter view reports a change, the drawer closes first. onFilterSelected then
        // receives only the entity and the refresh flag, with null location, product and keyword,
        // so only the keyword fallback is applied before the refresh.
        drawerFilter.setFilterListener(new DrawerFilterView.DrawerFilterListener() {
            @Override
            public void onFilterChanged(SupplyOptionEntity entity, boolean unchanged, boolean refresh) {
                StatServiceUtil.trackEvent("supply_list", "sidebar", "select", "", "");

                drawerLayout.closeDrawers();
                SearchSupplyBrandActivity.this.onFilterSelected(null, null, null, entity, refresh);
            }

            @Override
            public void onBeforeRequest() {
            }
        });

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            supplyFragment.notifyListDataChange();
        }
    }

    /**
     * 读取intent参数
     */
    private void readIntentExtras() {

        // Every id starts at -1, the value kept whenever its extra is missing or not a number.
        // category_id, location_id, class_id and category_id_lv2 are parsed even when absent,
        // because Long.parseLong(null) throws NumberFormatException, which is caught and logged;
        // product_id and breed_id check hasExtra first.
        long breedId = -1;
        long categoryId = -1;
        long locationId = -1;
        long productId = -1;
        // 读取categoryId
        try {
            categoryId = Long.parseLong(getIntent().getStringExtra(EXTRA_CATEGORY_ID));
        } catch (NumberFormatException e) {
            LocalLog.log(e);
            e.printStackTrace();
        }
        // 读取productId
        if (getIntent().hasExtra(EXTRA_PRODUCT_ID)) {
            try {
                productId = Long.parseLong(getIntent().getStringExtra(EXTRA_PRODUCT_ID));
            } catch (NumberFormatException e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
        }
        // 读取breedId
        if (getIntent().hasExtra(EXTRA_BREED_ID)) {
            try {
                breedId = Long.parseLong(getIntent().getStringExtra(EXTRA_BREED_ID));
            } catch (NumberFormatException e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
        }

        try {
            locationId = Long.parseLong(getIntent().getStringExtra(EXTRA_LOCATION_ID));
        } catch (NumberFormatException e) {
            LocalLog.log(e);
            e.printStackTrace();
        }
        // keyword may be null here; applyKeyword and onFilterSelected treat null and "" the same
        // way through TextUtils.isEmpty.
        String keyword = getIntent().getStringExtra(EXTRA_KEYWORD);
        activityName = getIntent().getStringExtra(EXTRA_ACTIVITY_NAME);
        supplyListSrc = getIntent().getStringExtra(EXTRA_SUPPLY_LIST_SRC);
        orderBy = getIntent().getStringExtra(EXTRA_ORDER_BY);
        direction = getIntent().getStringExtra(EXTRA_DIRECTION);
        // If the JSON fails to parse, the exception is logged and tabList keeps its earlier value,
        // which is the empty list on a fresh start.
        if (getIntent().hasExtra(EXTRA_TABS)) {
            try {
                tabList = new Gson().fromJson(getIntent().getStringExtra(EXTRA_TABS), new TypeToken<ArrayList<String>>() {
                }.getType());
            } catch (Exception e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
        }
        LogUtil.debug("order_by", orderBy, "direction", direction);
        // selectedTabType changes only when the extra is present; otherwise it stays TYPE_SUPPLY.
        if (getIntent().hasExtra(EXTRA_SELECTED)) {
            selectedTabType = getIntent().getStringExtra(EXTRA_SELECTED);
        }

        // 读取筛选参数
        int filter_location_dist = -1;
        // Each integer filter defaults to -1 and is parsed only when present; a present but
        // malformed value such as "10km" is logged and leaves -1.
        if (getIntent().hasExtra(EXTRA_FILTER_LOCATION_DIST)) {
            try {
                filter_location_dist = Integer.parseInt(getIntent().getStringExtra(EXTRA_FILTER_LOCATION_DIST));
            } catch (NumberFormatException e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
        }
        long filter_location_id = -1;
        if (getIntent().hasExtra(EXTRA_FILTER_LOCATION_ID)) {
            try {
                // parseIdOrDefault catches any Throwable from parsing and returns -1, so a
                // malformed location id ends up as -1, just like the other filters.
                filter_location_id = parseIdOrDefault(getIntent().getStringExtra(EXTRA_FILTER_LOCATION_ID));
            } catch (Exception e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
        }

        int filter_price_max = -1;
        if (getIntent().hasExtra(EXTRA_FILTER_PRICE_MAX)) {
            try {
                filter_price_max = Integer.parseInt(getIntent().getStringExtra(EXTRA_FILTER_PRICE_MAX));
            } catch (NumberFormatException e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
        }

        int filter_price_min = -1;
        if (getIntent().hasExtra(EXTRA_FILTER_PRICE_MIN)) {
            try {
                filter_price_min = Integer.parseInt(getIntent().getStringExtra(EXTRA_FILTER_PRICE_MIN));
            } catch (NumberFormatException e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
        }

        int filter_update = -1;
        if (getIntent().hasExtra(EXTRA_FILTER_UPDATE)) {
            try {
                filter_update = Integer.parseInt(getIntent().getStringExtra(EXTRA_FILTER_UPDATE));
            } catch (NumberFormatException e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
        }

        // The list filters start as empty lists and take whatever parseList returns; if parsing
        // throws, the empty list is kept.
        List<Integer> filter_operations = new ArrayList<>();
        if (getIntent().hasExtra(EXTRA_FILTER_OPERATIONS)) {
            try {
                filter_operations = JsonHelper.parseList(getIntent().getStringExtra(EXTRA_FILTER_OPERATIONS), Integer[].class);
            } catch (Exception e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
        }

        List<Integer> filter_operations_and = new ArrayList<>();
        if (getIntent().hasExtra(EXTRA_FILTER_OPERATIONS_AND)) {
            try {
                filter_operations_and = JsonHelper.parseList(getIntent().getStringExtra(EXTRA_FILTER_OPERATIONS_AND), Integer[].class);
            } catch (Exception e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
        }

        List<SupplyOptionEntity.FilterSpecsBean> filter_specs = new ArrayList<>();
        if (getIntent().hasExtra(EXTRA_FILTER_SPECS)) {
            try {
                filter_specs = JsonHelper.parseList(getIntent().getStringExtra(EXTRA_FILTER_SPECS), SupplyOptionEntity.FilterSpecsBean[].class);
            } catch (Exception e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
        }

        // class_id and category_id_lv2 are parsed unconditionally, like category_id, so an absent
        // extra gives -1.
        long classId = -1;
        try {
            classId = Long.parseLong(getIntent().getStringExtra(EXTRA_CLASS_ID));
        } catch (NumberFormatException e) {
            LocalLog.log(e);
            e.printStackTrace();
        }

        long categoryId2 = -1;
        try {
            categoryId2 = Long.parseLong(getIntent().getStringExtra(EXTRA_CATEGORY_ID_LV2));
        } catch (NumberFormatException e) {
            LocalLog.log(e);
            e.printStackTrace();
        }

        String original_options = getIntent().getStringExtra(EXTRA_ORIGINAL_OPTIONS);


        // A new SupplyOptionEntity replaces any earlier one. orderby and direction are copied into
        // it as well as into the fields, and refreshSupplyList later reads them from here.
        supplyOption = new SupplyOptionEntity();
        supplyOption.filter_location_dist = filter_location_dist;
        supplyOption.filter_location_id = filter_location_id;
        supplyOption.filter_price_max = filter_price_max;
        supplyOption.filter_price_min = filter_price_min;
        supplyOption.filter_update = filter_update;
        supplyOption.filter_operations = filter_operations;
        supplyOption.filter_operations_and = filter_operations_and;
        supplyOption.filter_specs = filter_specs;
        supplyOption.original_options = original_options;
        supplyOption.breed_id = breedId;
        supplyOption.category_id = categoryId;
        supplyOption.class_id = classId;
        supplyOption.product_id = productId;
        supplyOption.location_id = locationId;
        supplyOption.category_id_lv2 = categoryId2;
        supplyOption.keyword = keyword;
        supplyOption.orderby = orderBy;
        supplyOption.direction = direction;
    }

    /**
     * Shows topKeyword, or the fixed placeholder when it is null or empty. applyKeyword writes the
     * search box directly instead of going through this method.
     */
    public void setTopSearchText() {
        searchTextView.setText(!TextUtils.isEmpty(topKeyword) ? topKeyword : "搜索供应");
    }

    /**
     * Returns the parsed id, or -1 for null, empty or malformed input: for example "25" gives 25
     * and "abc" gives -1.
     */
    private long parseIdOrDefault(String id) {
        long filter_location_id;
        try {
            filter_location_id = Long.parseLong(id);
        } catch (Throwable throwable) {
            LocalLog.log(throwable);
            filter_location_id = -1;
        }
        return filter_location_id;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 录制配置信息到对应的Intent
     */
    public static Intent getIntent2Me(Context mContext, String keyword, String categoryId, String productId,
                                      String breedId, String locationId) {
        // All ids are put in as strings; an empty string later parses to -1 in readIntentExtras.
        Intent myIntent = createIntent(SearchSupplyBrandActivity.class);
        myIntent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        myIntent.putExtra(EXTRA_PRODUCT_ID, productId);
        myIntent.putExtra(EXTRA_BREED_ID, breedId);
        myIntent.putExtra(EXTRA_LOCATION_ID, locationId);
        myIntent.putExtra(EXTRA_KEYWORD, keyword);
        return myIntent;
    }

    /**
     * Same extras as the overload above, plus the show-filter boolean.
     */
    public static Intent getIntent2Me(Context mContext, String keyword, String categoryId, String productId,
                                      String breedId, String locationId, boolean showfilter) {
        Intent myIntent = createIntent(SearchSupplyBrandActivity.class);
        myIntent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        myIntent.putExtra(EXTRA_PRODUCT_ID, productId);
        myIntent.putExtra(EXTRA_BREED_ID, breedId);
        myIntent.putExtra(EXTRA_LOCATION_ID, locationId);
        myIntent.putExtra(EXTRA_KEYWORD, keyword);
        myIntent.putExtra(EXTRA_SHOW_FILTER, showfilter);

        return myIntent;
    }

    /**
     * Opens with every id and the keyword empty, so readIntentExtras sets all ids to -1 and the
     * keyword to "".
     */
    public static Intent getIntent2Me(Context mContext) {
        Intent myIntent = getIntent2Me(mContext, "", "", "", "", "");
        return myIntent;
    }

    /**
     * Keyword-only entry point; it uses the overload that also sets the show-filter flag to true.
     */
    public static Intent getIntent2Me(Context mContext, String keyword) {
        Intent myIntent = getIntent2Me(mContext, keyword, "", "", "", "", true);
        return myIntent;
    }

    @Override
    public void onBackPressed() {
        // Back closes this activity directly.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onClick(View v) {
        // Handles the back button and the top search box. For the search box the link always
        // carries search_type=search_type_go_supply. When supplyOption.keyword is set, the trimmed
        // text shown in the box is sent as query, with activity_name added only if it is
        // non-empty. Example: keyword "apple" and no activity name gives ...&query=apple. An empty
        // keyword sends only activity_name, which may itself be empty.
        LocalLog.log(v);
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.rl_supply_hall_top_search:
                // Null becomes "" so that the checks and encoding below work on a real string;
                // Uri.encode returns null for null, and string concatenation would turn that into
                // the text "null".
                if (activityName == null) {
                    activityName = "";
                }
                StatServiceUtil.trackEvent("supply_list", "function", "search", "", "");
                if (!TextUtils.isEmpty(supplyOption.keyword)) {
                    if (TextUtils.isEmpty(activityName)) {
                        PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/common_search?search_type=search_type_go_supply&query=" + Uri.encode(searchTextView.getText().toString().trim()));
                    } else {
                        PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/common_search?search_type=search_type_go_supply&query=" + Uri.encode(searchTextView.getText().toString().trim()) + "&activity_name=" + Uri.encode(activityName));
                    }
                } else {
                    PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/common_search?search_type=search_type_go_supply&activity_name=" + Uri.encode(activityName));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 将关键词应用到分类筛选中
     */
    private void applyKeyword(String query) {
        // Both branches store the query, even when null or empty, on supplyOption; the only
        // difference is the box text, which is either the query or the placeholder.
        // currentFragment must already have been set by an open*Hall call.
        if (!TextUtils.isEmpty(query)) {
            LogUtil.debug("3", query);

            searchTextView.setText(query);
            supplyOption.keyword = query;
        } else {
            supplyOption.keyword = query;
            LogUtil.debug("4", defaultKeyword);

            searchTextView.setText("搜索供应");
        }
        // This refresh targets whichever tab is showing, using the order and direction fields,
        // unlike refreshSupplyList, which always targets the supply fragment.
        currentFragment.refreshData(activityName, true, orderBy, supplyListSrc, supplyOption, direction, false);
    }

    /**
     * Created on the first showMenu call and reused afterwards.
     */
    private MenuWindow menuWindow;

    /**
     * 显示菜单
     */
    public void showMenu() {
        // This activity is passed as the window's menu adapter, and onCreateMenu builds the
        // entries.
        if (menuWindow == null) {
            menuWindow = new MenuWindow(this);
            menuWindow.setMenuAdapter(this);
        }
        menuWindow.show(moreFuncsButton);
    }

    /**
     * Builds two entries: back to the main page and my favourites. The home entry uses
     * FLAG_ACTIVITY_CLEAR_TOP, so if the main page is already in the task, the activities above
     * it, including this one, are closed rather than a new main page being stacked.
     */
    public List<MenuWindow.MenuItem> onCreateMenu() {

        List<MenuWindow.MenuItem> menuItems = new ArrayList<MenuWindow.MenuItem>();
        menuItems.add(MenuWindow.newMenu(R.drawable.back_to_main_icon, "回到首页", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YMTIntent intent = new YMTIntent("ymtaction://mainpage?tab=index");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }));

        menuItems.add(MenuWindow.newMenu(R.drawable.go2_my_fav_icon, "我的收藏", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PluginWorkHelper.jump("ymtaction://com.cyrotec.app.mass/my_favorite");
            }
        }));

        return menuItems;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // With RESULT_OK, a product pick becomes the keyword through applyKeyword, and request
        // 1999 makes the supply fragment reload; both branches return at once. Every other case,
        // whatever its result code, falls through to the check below.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == NewCategoryView.REQUEST_CODE_SELECT_PRODUCT) {
                // The picked Product is read under its simple class name as the extra key.
                Product product = (Product) intent.getSerializableExtra(Product.class.getSimpleName());
                if (product != null) {
                    applyKeyword(product.getName());
                }
                return;
            } else if (requestCode == 1999) {
                if (supplyFragment != null) {
                    supplyFragment.getData(true, true, false);
                }
                return;
            }
        }

        // Requests 2222 and 1111 are rebroadcast locally as "refresh_imgs", with the request code
        // and any result extras, to receivers registered with LocalBroadcastManager. This happens
        // even when the result was not RESULT_OK.
        if (requestCode == 2222 || requestCode == 1111) {
            YMTIntent msgIntent = new YMTIntent("refresh_imgs");
            msgIntent.putExtra("requestCode", requestCode);
            if (intent != null) {
                msgIntent.putExtras(intent);
            }
            LocalBroadcastManager.getInstance(this).sendBroadcast(msgIntent);


        }
    }

    @Override
    public void onStop() {
        // Pending advert tracking is flushed before super.onStop.
        AdvertTrackUtil.getInstance().flush();
        super.onStop();
    }

    /**
     * 筛选条件更新
     */
    public void onFilterSelected(SubLocationEntity location, Product product, String keyword, SupplyOptionEntity supplyOption, boolean immediate) {
        // The given entity becomes the activity's option and is then edited in place, so the
        // caller's object sees the changes too. A location, when given, sets the location name and
        // id.
        this.supplyOption = supplyOption;
        if (location != null) {
            supplyOption.location_name = location.name;
            supplyOption.location_id = location.id;
        }
        if (product != null) {
            supplyOption.product_name = product.name;
            long id = product.id;

            // A product clears all four catalogue ids, then sets the one matching its level.
            // Example: level 3 with id 42 gives product_id 42 and -1 for category_id,
            // category_id_lv2 and breed_id; a level outside 1 to 4 leaves all four at -1.
            supplyOption.category_id = -1;
            supplyOption.category_id_lv2 = -1;
            supplyOption.product_id = -1;
            supplyOption.breed_id = -1;
            switch (product.level) {
                case 1://选择了category
                    supplyOption.category_id = id;
                    break;
                case 2://选择了categoryLv2
                    supplyOption.category_id_lv2 = id;
                    break;
                case 3://选择了productId
                    supplyOption.product_id = id;
                    break;
                case 4://选择了breedId
                    supplyOption.breed_id = id;
                    break;
                default:
                    break;
            }
        }

        // The default keyword is applied only when the option has none, so a keyword already on
        // the option is kept.
        if (TextUtils.isEmpty(supplyOption.keyword) && !TextUtils.isEmpty(defaultKeyword)) {
            supplyOption.keyword = defaultKeyword;
        }

        // immediate is passed through as the refresh flag.
        refreshSupplyList(immediate);
    }

    private void refreshSupplyList(boolean refresh) {
        // Does nothing before the supply fragment exists. Unlike applyKeyword, it reads order and
        // direction from the option rather than from the fields.
        if (supplyFragment == null) {
            return;
        }
        LogUtil.debug("notifySubRefresh", supplyOption.see());
        supplyFragment.refreshData(activityName, true, supplyOption.orderby, supplyListSrc, supplyOption, supplyOption.direction, refresh);
    }

    public void updateTabs(List<String> tabList, String selected) {
        // Runs at most once, and only when the intent supplied no tabs, so tabs from the intent
        // are kept; the tabList field itself is not changed. tabsUpdated is set before the
        // emptiness check, so an empty first call uses up the single update. Example: after
        // onCreate checked supply by default, updateTabs(["supply","brand"], "brand") shows both
        // buttons and the bar, and checking rb_brand opens the brand hall through the tab
        // listener.
        if (!tabsUpdated && ListUtil.isEmpty(this.tabList)) {
            tabsUpdated = true;
            if (!ListUtil.isEmpty(tabList)) {
                if (tabList.size() > 0 && tabList.contains(TYPE_SUPPLY)) {
                    supplyRadio.setVisibility(View.VISIBLE);
                    if (TYPE_SUPPLY.equals(selected)) {
                        checkedTabId = R.id.rb_supply;
                    }
                }
                if (tabList.size() > 0 && tabList.contains(TYPE_BRAND)) {
                    brandRadio.setVisibility(View.VISIBLE);
                    if (TYPE_BRAND.equals(selected)) {
                        checkedTabId = R.id.rb_brand;
                    }
                }
                if (tabList.size() > 0 && tabList.contains(TYPE_SHOP)) {
                    nearbyRadio.setVisibility(View.VISIBLE);
                    if (TYPE_SHOP.equals(selected)) {
                        checkedTabId = R.id.rb_nearby;
                    }
                }
                if (tabList.size() > 1) {
                    tabGroup.setVisibility(View.VISIBLE);
                }
                tabGroup.check(checkedTabId);
            }
        }
    }

    /**
     * 更新顶部搜索框文字
     *
     * @param keyword 关键词
     */
    public void refreshKeyword(String keyword, boolean visible) {
        // The keyword is kept for later setTopSearchText calls and shown at once; null or empty
        // brings back the placeholder.
        topKeyword = keyword;
        setTopSearchText();
    }

    /**
     * 切换到供应列表，隐藏当前fragment，只显示一个
     */
    public void openSupplyHall() {
        // Hiding the previous fragment first keeps only one visible. On first use the fragment is
        // built from the current fields and option, given the drawer listener, and added to
        // fragment_container under the tag frag_hall; later calls only show it.
        hideCurrentFragment();
        if (supplyFragment == null) {
            try {
                LogUtil.debug("open ", orderBy, supplyOption.see());
                supplyFragment = SearchSupplyFragment.newInstance(activityName, false, orderBy, supplyListSrc, supplyOption, direction, TYPE_SUPPLY, tabList);
                // Opening the drawer gives the filter view to the fragment and resets it before
                // sliding it in from the end edge. The response callback fills the filter with the
                // option and the fetched option data.
                supplyFragment.setOpenListener(new SearchSupplyFragment.OnOpenDrawerListener() {
                    @Override
                    public void onOpenDrawer(SupplyOptionEntity option) {
                        supplyFragment.setDrawerView(drawerFilter);
                        drawerFilter.resetView();
                        drawerLayout.openDrawer(Gravity.END);
                    }

                    @Override
                    public void onOpenDrawerWithResponse(SupplyOptionEntity option, SupplyApi.GetSupplyOptionsResponse response) {
                        drawerFilter.initData(option, response);
                    }

                    // Maps the view type to a tracking label; values other than the four constants
                    // are ignored.
                    public void onSwitch(int viewType) {
                        switch (viewType) {
                            case VIEW_TYPE_1:
                                StatServiceUtil.trackEvent("supply_list", "type", "list", "", "");
                                break;
                            case VIEW_TYPE_2:
                                StatServiceUtil.trackEvent("supply_list", "type", "card", "", "");
                                break;
                            case VIEW_TYPE_3:
                                StatServiceUtil.trackEvent("supply_list", "type", "news", "", "");
                                break;
                            case VIEW_TYPE_4:
                                StatServiceUtil.trackEvent("supply_list", "type", "view_4", "", "");
                                break;
                        }
                    }
                });
            } catch (Exception e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
            // commitAllowingStateLoss commits even after the activity state has been saved instead
            // of throwing, at the cost that the change may be lost from saved state.
            fragmentManager.beginTransaction().add(R.id.fragment_container, supplyFragment, "frag_hall").commitAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction().show(supplyFragment).commitAllowingStateLoss();
        }
        // currentFragment and the visible hint are updated after the transaction, so the next
        // open*Hall call hides this fragment.
        currentFragment = supplyFragment;
        supplyFragment.setUserVisibleHint(true);
    }

    /**
     * Same steps as openSupplyHall, but with TYPE_BRAND, the tag frag_brand and no drawer
     * listener.
     */
    public void openBrandHall() {
        hideCurrentFragment();
        if (brandFragment == null) {
            try {
                brandFragment = SearchSupplyFragment.newInstance(activityName, false, orderBy, supplyListSrc, supplyOption,
                        direction, TYPE_BRAND, tabList);
            } catch (Exception e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
            fragmentManager.beginTransaction().add(R.id.fragment_container, brandFragment, "frag_brand").commitAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction().show(brandFragment).commitAllowingStateLoss();
        }
        currentFragment = brandFragment;
        brandFragment.setUserVisibleHint(true);
    }

    /**
     * Same steps as openBrandHall, with TYPE_SHOP and the tag frag_near.
     */
    public void openNearbyHall() {
        hideCurrentFragment();
        if (nearbyFragment == null) {
            try {
                nearbyFragment = SearchSupplyFragment.newInstance(activityName, false, orderBy, supplyListSrc,
                        supplyOption, direction, TYPE_SHOP, tabList);
            } catch (Exception e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
            fragmentManager.beginTransaction().add(R.id.fragment_container, nearbyFragment, "frag_near").commitAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction().show(nearbyFragment).commitAllowingStateLoss();
        }
        currentFragment = nearbyFragment;
        nearbyFragment.setUserVisibleHint(true);
    }


    private void hideCurrentFragment() {
        // Nothing is current on the first open; otherwise the shown fragment is hidden and its
        // visible hint cleared.
        if (currentFragment != null) {
            fragmentManager.beginTransaction().hide(currentFragment).commitAllowingStateLoss();
            currentFragment.setUserVisibleHint(false);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The fields and supplyOption are rebuilt from the new intent, then applyKeyword refreshes
        // the visible fragment with the new option and updates the search box.
        super.onNewIntent(intent);
        readNewIntentExtras(intent);
        applyKeyword(supplyOption.keyword);
    }

    /**
     * 读取intent参数
     */
    private void readNewIntentExtras(Intent newIntent) {
        // Reads the given intent field by field, exactly as readIntentExtras does. Ids and integer
        // filters default to -1 again and list filters to empty lists, so a value from the
        // previous intent survives only if the new intent sends it again.
        long breedId = -1;
        long categoryId = -1;
        long locationId = -1;
        long productId = -1;
        // 读取categoryId
        try {
            categoryId = Long.parseLong(newIntent.getStringExtra(EXTRA_CATEGORY_ID));
        } catch (NumberFormatException e) {
            LocalLog.log(e);
            e.printStackTrace();
        }
        // 读取productId
        if (newIntent.hasExtra(EXTRA_PRODUCT_ID)) {
            try {
                productId = Long.parseLong(newIntent.getStringExtra(EXTRA_PRODUCT_ID));
            } catch (NumberFormatException e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
        }
        // 读取breedId
        if (newIntent.hasExtra(EXTRA_BREED_ID)) {
            try {
                breedId = Long.parseLong(newIntent.getStringExtra(EXTRA_BREED_ID));
            } catch (NumberFormatException e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
        }

        try {
            locationId = Long.parseLong(newIntent.getStringExtra(EXTRA_LOCATION_ID));
        } catch (NumberFormatException e) {
            LocalLog.log(e);
            e.printStackTrace();
        }
        String keyword = newIntent.getStringExtra(EXTRA_KEYWORD);
        // activityName, supplyListSrc, orderBy and direction are overwritten, becoming null when
        // the new intent lacks them.
        activityName = newIntent.getStringExtra(EXTRA_ACTIVITY_NAME);
        supplyListSrc = newIntent.getStringExtra(EXTRA_SUPPLY_LIST_SRC);
        orderBy = newIntent.getStringExtra(EXTRA_ORDER_BY);
        direction = newIntent.getStringExtra(EXTRA_DIRECTION);
        // On a JSON failure tabList keeps its previous value.
        if (newIntent.hasExtra(EXTRA_TABS)) {
            try {
                tabList = new Gson().fromJson(newIntent.getStringExtra(EXTRA_TABS), new TypeToken<ArrayList<String>>() {
                }.getType());
            } catch (Exception e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
        }
        if (newIntent.hasExtra(EXTRA_SELECTED)) {
            selectedTabType = newIntent.getStringExtra(EXTRA_SELECTED);
        }

        // 读取筛选参数
        int filter_location_dist = -1;
        if (newIntent.hasExtra(EXTRA_FILTER_LOCATION_DIST)) {
            try {
                filter_location_dist = Integer.parseInt(newIntent.getStringExtra(EXTRA_FILTER_LOCATION_DIST));
            } catch (NumberFormatException e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
        }
        long filter_location_id = -1;
        if (newIntent.hasExtra(EXTRA_FILTER_LOCATION_ID)) {
            try {
                // parseIdOrDefault turns a malformed location id into -1.
                filter_location_id = parseIdOrDefault(newIntent.getStringExtra(EXTRA_FILTER_LOCATION_ID));
            } catch (Exception e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
        }

        int filter_price_max = -1;
        if (newIntent.hasExtra(EXTRA_FILTER_PRICE_MAX)) {
            try {
                filter_price_max = Integer.parseInt(newIntent.getStringExtra(EXTRA_FILTER_PRICE_MAX));
            } catch (NumberFormatException e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
        }

        int filter_price_min = -1;
        if (newIntent.hasExtra(EXTRA_FILTER_PRICE_MIN)) {
            try {
                filter_price_min = Integer.parseInt(newIntent.getStringExtra(EXTRA_FILTER_PRICE_MIN));
            } catch (NumberFormatException e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
        }

        int filter_update = -1;
        if (newIntent.hasExtra(EXTRA_FILTER_UPDATE)) {
            try {
                filter_update = Integer.parseInt(newIntent.getStringExtra(EXTRA_FILTER_UPDATE));
            } catch (NumberFormatException e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
        }

        List<Integer> filter_operations = new ArrayList<>();
        if (newIntent.hasExtra(EXTRA_FILTER_OPERATIONS)) {
            try {
                filter_operations = JsonHelper.parseList(newIntent.getStringExtra(EXTRA_FILTER_OPERATIONS), Integer[].class);
            } catch (Exception e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
        }

        List<Integer> filter_operations_and = new ArrayList<>();
        if (newIntent.hasExtra(EXTRA_FILTER_OPERATIONS_AND)) {
            try {
                filter_operations_and = JsonHelper.parseList(newIntent.getStringExtra(EXTRA_FILTER_OPERATIONS_AND), Integer[].class);
            } catch (Exception e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
        }

        List<SupplyOptionEntity.FilterSpecsBean> filter_specs = new ArrayList<>();
        if (newIntent.hasExtra(EXTRA_FILTER_SPECS)) {
            try {
                filter_specs = JsonHelper.parseList(newIntent.getStringExtra(EXTRA_FILTER_SPECS), SupplyOptionEntity.FilterSpecsBean[].class);
            } catch (Exception e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
        }

        long classId = -1;
        try {
            classId = Long.parseLong(newIntent.getStringExtra(EXTRA_CLASS_ID));
        } catch (NumberFormatException e) {
            LocalLog.log(e);
            e.printStackTrace();
        }

        long categoryId2 = -1;
        try {
            categoryId2 = Long.parseLong(newIntent.getStringExtra(EXTRA_CATEGORY_ID_LV2));
        } catch (NumberFormatException e) {
            LocalLog.log(e);
            e.printStackTrace();
        }

        String original_options = newIntent.getStringExtra(EXTRA_ORIGINAL_OPTIONS);


        // A fresh option replaces the previous one, so filters chosen in the drawer before this
        // intent arrived are dropped.
        supplyOption = new SupplyOptionEntity();
        supplyOption.filter_location_dist = filter_location_dist;
        supplyOption.filter_location_id = filter_location_id;
        supplyOption.filter_price_max = filter_price_max;
        supplyOption.filter_price_min = filter_price_min;
        supplyOption.filter_update = filter_update;
        supplyOption.filter_operations = filter_operations;
        supplyOption.filter_operations_and = filter_operations_and;
        supplyOption.filter_specs = filter_specs;
        supplyOption.original_options = original_options;
        supplyOption.breed_id = breedId;
        supplyOption.category_id = categoryId;
        supplyOption.class_id = classId;
        supplyOption.product_id = productId;
        supplyOption.location_id = locationId;
        supplyOption.category_id_lv2 = categoryId2;
        supplyOption.keyword = keyword;
        supplyOption.orderby = orderBy;
        supplyOption.direction = direction;
    }

    /**
     * 收到show_stall事件时同步顶部控件的选中状态
     */
    @Receive(tag = "show_stall")
    public void onStall(Boolean event) {
        // Receives the show_stall bus event and copies its flag into the selected state of the
        // header, back button, menu button and search box, so any selector styling on those views
        // switches together.
        findViewById(R.id.header_supply_hall).setSelected(event);

        findViewById(R.id.btn_back).setSelected(event);
        findViewById(R.id.iv_supply_hall_more_funcs).setSelected(event);
        findViewById(R.id.rl_supply_hall_top_search).setSelected(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared SupplyInfoManager instance is reset after super.onDestroy when this screen is
        // destroyed.
        SupplyInfoManager.getInstance().reset();
    }
}

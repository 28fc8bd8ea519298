/*
 * Shows supply search results. It reads the launching intent's filter extras into one
 * SupplyOptionEntity and hosts a SearchSupplyListFragment that shows the pages, plus a right-side
 * drawer for filters. Requests go through SearchSupplyActPresenter, which answers through
 * supplyDataGeted or supplyDataGetError; pageIndex and pageOffset track the paging between the
 * two. Bus events replace the options or reopen the drawer, and a fresh guided response can swap
 * in the server's options. Each fresh successful response is also summed up as a label and merged
 * into a stored filter history.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.database.dao.interfaces.ICityDao;
import com.cyrotec.app.mass.database.dao.interfaces.IProductDao;
import com.cyrotec.app.mass.database.entity.Product;
import com.cyrotec.app.mass.manager.YMTIntent;
import com.cyrotec.app.mass.pluginConnector.ImplFactory;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.mass.supply.api.SearchApi;
import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;
import com.cyrotec.app.mass.supply.fragment.SearchSupplyListFragment;
import com.cyrotec.app.mass.supply.manager.SupplyInfoManager;
import com.cyrotec.app.mass.supply.presenter.SearchSupplyActPresenter;
import com.cyrotec.app.mass.supply.utils.SupplyInfoUtil;
import com.cyrotec.app.mass.supply.view.DrawerScreeningView;
import com.cyrotec.app.mass.util.AdvertTrackUtil;
import com.cyrotec.app.mass.util.JsonHelper;
import com.cyrotec.app.plugin.common.entity.SearchEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.RxPrefrences;
import com.cyrotec.app.plugin.common.view.NewCategoryView;
import com.cyrotec.app.rxbus.Receive;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.Trace;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@PageID(value = "page_search_list_supply")
@PageName(value = "搜索类目")
public class SearchSupplyListActivity extends SupplyActivity implements View.OnClickListener, SearchSupplyActPresenter.IView {
    /**
     * Items per request; together with pageIndex it gives the offset, e.g. pageIndex 3 gives
     * offset 30.
     */
    private static final int PAGE_SIZE = 10;
    private FragmentManager fragmentManager;
    private SearchSupplyListFragment supplyFragment;
    /**
     * Created at the end of parseIntentExtras and null before that, so no request can run earlier.
     */
    private SearchSupplyActPresenter presenter;
    private TextView keywordView;
    /**
     * Comes from the intent and may be null; only onClick turns null into "". It is sent with each
     * search.
     */
    private String activityName = "";
    DrawerLayout drawerLayout;
    ImageView moreFuncsIcon;
    private DrawerScreeningView drawerScreeningView;

    /**
     * The current search options, shared with the drawer, the fragment and the presenter. Bus
     * events and guided responses replace the whole object, while keyword and search_guide are
     * also set on it in place.
     */
    private SupplyOptionEntity optionEntity;

    /**
     * Counts successful responses since the last fresh load, so it is the number of the next page
     * to ask for.
     */
    private int pageIndex = 0;
    /**
     * Item offset of the last request: 0 for a fresh load, otherwise pageIndex * PAGE_SIZE.
     */
    private int pageOffset = 0;
    private String sourceTag;

    /**
     * Portrait orientation is requested before the base class creates the window.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Because null is passed instead of the saved state, the framework restores no saved
        // fragments, so openSupplyHall always starts without a fragment.
        super.onCreate(null);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Order matters: initViews (run by setContentView) hands optionEntity to the drawer, and
        // openSupplyHall needs the fragment manager set in initViews and the presenter created in
        // parseIntentExtras.
        parseIntentExtras();
        setContentView(R.layout.activity_search_supply_list_layout);
        openSupplyHall();
    }

    /**
     * Looks up the views and wires their listeners. It runs during setContentView, after
     * optionEntity already exists.
     */
    protected void initViews() {
        fragmentManager = getSupportFragmentManager();
        moreFuncsIcon = (ImageView) findViewById(R.id.iv_supply_hall_more_funcs);
        moreFuncsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalLog.log(v);
                // The icon in the top bar records a tracking event and opens the browse history.
                StatServiceUtil.trackEvent("supply_list", "function", "history", "", "");
                PluginWorkHelper.goBrowseHistory(1);
            }
        });
        keywordView = ((TextView) findViewById(R.id.tv_supply_hall_search_text));
        RelativeLayout relativeLayout = ((RelativeLayout) findViewById(R.id.rl_supply_hall_top_search));
        // The top search area is looked up with a null check; when it is present, taps on it go to
        // onClick.
        if (relativeLayout != null) {
            relativeLayout.setOnClickListener(this);
        }

        drawerLayout = (DrawerLayout) findViewById(R.id.dl_search_supply);
        // Locked closed, so swiping cannot open the drawer, but openDrawer in onFilterDisplay
        // still does.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerScreeningView = (DrawerScreeningView) findViewById(R.id.drawer_filter);

        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        });
        // Fills the drawer with the options read from the intent.
        drawerScreeningView.resetView(optionEntity);
        // The drawer closes once a filter is chosen; the entity it passes is not used here.
        drawerScreeningView.setFilterListener(entity -> drawerLayout.closeDrawer(Gravity.RIGHT, true));
    }

    /**
     * Builds optionEntity from string extras. Each numeric field starts at -1 and each list starts
     * empty, so a missing or unparsable extra keeps that default.
     */
    private void parseIntentExtras() {
        long category_id = -1, filter_location_id = -1, breed_id = -1, product_id = -1, locationId = -1, class_id = -1, category_id_lv2 = -1;
        int filter_location_dist = -1, filter_price_max = -1, filter_price_min = -1, filter_update = -1;
        List<Integer> filter_operations = new ArrayList<>(), filter_operations_and = new ArrayList<>();
        List<SupplyOptionEntity.FilterSpecsBean> filter_Specs = new ArrayList<>();


        try {
            // This is read without a hasExtra check. A missing extra gives null, and
            // Long.parseLong rejects both null and "" with NumberFormatException, so the value
            // stays -1.
            category_id = Long.parseLong(getIntent().getStringExtra(SupplyInfoUtil.categoryIdKey));
        } catch (NumberFormatException e) {
            LocalLog.log(e);
            e.printStackTrace();
        }
        if (getIntent().hasExtra(SupplyInfoUtil.productIdKey)) {
            try {
                product_id = Long.parseLong(getIntent().getStringExtra(SupplyInfoUtil.productIdKey));
            } catch (NumberFormatException e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
        }
        if (getIntent().hasExtra(SupplyInfoUtil.breedIdKey)) {
            try {
                breed_id = Long.parseLong(getIntent().getStringExtra(SupplyInfoUtil.breedIdKey));
            } catch (NumberFormatException e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
        }
        try {
            locationId = Long.parseLong(getIntent().getStringExtra(SupplyInfoUtil.locationIdKey));
        } catch (NumberFormatException e) {
            LocalLog.log(e);
            e.printStackTrace();
        }

        String keyword = getIntent().getStringExtra(SupplyInfoUtil.keywordKey);
        activityName = getIntent().getStringExtra(SupplyInfoUtil.activityNameKey);
        sourceTag = getIntent().getStringExtra(SupplyInfoUtil.KEY_SOURCE_TAG);
        String orderby = getIntent().getStringExtra(SupplyInfoUtil.orderbyKey);
        String direction = getIntent().getStringExtra(SupplyInfoUtil.directionKey);
        if (getIntent().hasExtra(SupplyInfoUtil.filterLocationDist)) {
            try {
                filter_location_dist = Integer.parseInt(getIntent().getStringExtra(SupplyInfoUtil.filterLocationDist));
            } catch (NumberFormatException e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
        }
        if (getIntent().hasExtra(SupplyInfoUtil.filterLocationId)) {
            try {
                filter_location_id = parseLongOrNegative(getIntent().getStringExtra(SupplyInfoUtil.filterLocationId));
            } catch (Exception e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
        }
        if (getIntent().hasExtra(SupplyInfoUtil.filterPriceMax)) {
            try {
                filter_price_max = Integer.parseInt(getIntent().getStringExtra(SupplyInfoUtil.filterPriceMax));
            } catch (NumberFormatException e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
        }
        if (getIntent().hasExtra(SupplyInfoUtil.filterPriceMin)) {
            try {
                filter_price_min = Integer.parseInt(getIntent().getStringExtra(SupplyInfoUtil.filterPriceMin));
            } catch (NumberFormatException e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
        }
        if (getIntent().hasExtra(SupplyInfoUtil.filterUpdate)) {
            try {
                filter_update = Integer.parseInt(getIntent().getStringExtra(SupplyInfoUtil.filterUpdate));
            } catch (NumberFormatException e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
        }
        if (getIntent().hasExtra(SupplyInfoUtil.filterOperations)) {
            try {
                // The extra is a JSON array of integers, e.g. "[1,3]"; if decoding fails, the
                // empty list is kept.
                filter_operations = JsonHelper.fromJsonArray(getIntent().getStringExtra(SupplyInfoUtil.filterOperations), Integer[].class);
            } catch (Exception e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
        }
        if (getIntent().hasExtra(SupplyInfoUtil.filterOperationsAnd)) {
            try {
                filter_operations_and = JsonHelper.fromJsonArray(getIntent().getStringExtra(SupplyInfoUtil.filterOperationsAnd), Integer[].class);
            } catch (Exception e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
        }
        if (getIntent().hasExtra(SupplyInfoUtil.filterSpecs)) {
            try {
                filter_Specs = JsonHelper.fromJsonArray(getIntent().getStringExtra(SupplyInfoUtil.filterSpecs), SupplyOptionEntity.FilterSpecsBean[].class);
            } catch (Exception e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
        }
        try {
            class_id = Long.parseLong(getIntent().getStringExtra(SupplyInfoUtil.classIdKey));
        } catch (NumberFormatException e) {
            LocalLog.log(e);
            e.printStackTrace();
        }
        try {
            category_id_lv2 = Long.parseLong(getIntent().getStringExtra(SupplyInfoUtil.categoryIdLv2Key));
        } catch (NumberFormatException e) {
            LocalLog.log(e);
            e.printStackTrace();
        }
        String original_options = getIntent().getStringExtra(SupplyInfoUtil.originalOptionsKey);

        // Copies every parsed value into a new entity, which becomes the starting options for the
        // drawer and the first request.
        optionEntity = new SupplyOptionEntity();
        optionEntity.filter_location_dist = filter_location_dist;
        optionEntity.filter_location_id = filter_location_id;
        optionEntity.filter_price_max = filter_price_max;
        optionEntity.filter_price_min = filter_price_min;
        optionEntity.filter_update = filter_update;
        optionEntity.filter_operations = filter_operations;
        optionEntity.filter_operations_and = filter_operations_and;
        optionEntity.filter_specs = filter_Specs;
        optionEntity.original_options = original_options;
        optionEntity.breed_id = breed_id;
        optionEntity.category_id = category_id;
        optionEntity.class_id = class_id;
        optionEntity.product_id = product_id;
        optionEntity.location_id = locationId;
        optionEntity.category_id_lv2 = category_id_lv2;
        optionEntity.keyword = keyword;
        optionEntity.orderby = orderby;
        optionEntity.direction = direction;
        optionEntity.activity_name = activityName;
        presenter = new SearchSupplyActPresenter(this);
    }

    /**
     * Gives -1 for any input that does not parse, catching every Throwable: "12" gives 12, "abc"
     * gives -1.
     */
    private long parseLongOrNegative(String targetString) {
        long targetLong = -1;
        try {
            targetLong = Long.parseLong(targetString);
        } catch (Throwable t) {
            LocalLog.log(t);
        }
        return targetLong;
    }

    /**
     * Builds a launch intent with the ids as strings; parseIntentExtras later turns "" or any
     * non-number into -1.
     */
    public static Intent getIntent2Me(Context context,
                                      String keyword,
                                      String category_id, String product_id, String breed_id, String locationId) {
        Intent intent = newIntent(SearchSupplyListActivity.class);
        intent.putExtra(SupplyInfoUtil.categoryIdKey, category_id);
        intent.putExtra(SupplyInfoUtil.productIdKey, product_id);
        intent.putExtra(SupplyInfoUtil.breedIdKey, breed_id);
        intent.putExtra(SupplyInfoUtil.locationIdKey, locationId);
        intent.putExtra(SupplyInfoUtil.keywordKey, keyword);
        return intent;
    }

    /**
     * Same extras as the overload above, plus the showFilterKey boolean.
     */
    public static Intent getIntent2Me(Context context,
                                      String keyword,
                                      String category_id, String product_id, String breed_id, String locationId, boolean isStartWithFilterDisplay) {
        Intent intent = newIntent(SearchSupplyListActivity.class);
        intent.putExtra(SupplyInfoUtil.categoryIdKey, category_id);
        intent.putExtra(SupplyInfoUtil.productIdKey, product_id);
        intent.putExtra(SupplyInfoUtil.breedIdKey, breed_id);
        intent.putExtra(SupplyInfoUtil.locationIdKey, locationId);
        intent.putExtra(SupplyInfoUtil.keywordKey, keyword);
        intent.putExtra(SupplyInfoUtil.showFilterKey, isStartWithFilterDisplay);

        return intent;
    }

    /**
     * Launches with no keyword and no ids: all five extras are "", each id parses to -1, and no
     * showFilterKey is set.
     */
    public static Intent getIntent2Me(Context context) {
        return getIntent2Me(context, "", "", "", "", "");
    }

    /**
     * Launches with only a keyword, asking for the filter to be shown at start.
     */
    public static Intent getIntent2Me(Context context, String keyword) {
        return getIntent2Me(context, keyword, "", "", "", "", true);
    }

    /**
     * Closes the screen at once instead of running the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Handles the back button and the top search area. The search area opens the common search
     * page as a link built here.
     */
    @Override
    public void onClick(View v) {
        LocalLog.log(v);
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.rl_supply_hall_top_search:
                // Turned from null into "" here, before the empty check and Uri.encode use it.
                if (activityName == null) activityName = "";
                StatServiceUtil.trackEvent("supply_list", "function", "search", "", "");
                // The test reads optionEntity.keyword, but the query sent is the search bar's
                // text. With an empty keyword the bar shows placeholder text from refreshKeyword,
                // so no query is sent in that case.
                if (!TextUtils.isEmpty(optionEntity.keyword)) {
                    if (TextUtils.isEmpty(activityName)) {
                        PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/common_search?search_type=search_type_go_supply&query=" + Uri.encode(keywordView.getText().toString().trim()));
                    } else {
                        PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/common_search?search_type=search_type_go_supply&query=" + Uri.encode(keywordView.getText().toString().trim()) + "&activity_name=" + Uri.encode(activityName));
                    }
                } else {
                    // Without a keyword, the link always carries activity_name, even when it is
                    // "".
                    PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/common_search?search_type=search_type_go_supply&activity_name=" + Uri.encode(activityName));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores the keyword and shows it in the search bar. An empty keyword shows the placeholder
     * text in the search bar instead. Does nothing until optionEntity exists.
     */
    public void refreshKeyword(String keyword) {
        if (optionEntity != null) {
            optionEntity.keyword = keyword;
            keywordView.setText(TextUtils.isEmpty(keyword) ? "搜索供应" : keyword);
        }
    }
    
    /**
     * Sets the keyword, then posts date_change. This activity is itself subscribed to that tag, so
     * the post leads to onDateChange and a fresh load from page 0.
     */
    private void postDateChange(String keyword) {
        refreshKeyword(keyword);
        RxEvents.getInstance().post("date_change", optionEntity);
    }

    /**
     * When a product is selected, its name becomes the keyword and a fresh search is started
     * through the bus. Request 1999 only reloads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == NewCategoryView.REQUEST_CODE_SELECT_PRODUCT) {
                Product product = (Product) data.getSerializableExtra(Product.class.getSimpleName());
                if (product != null) {
                    postDateChange(product.getName());
                }
                return;
            }else if (requestCode == 1999) {
                getData(true);
                return;
            }
        }

        // Reached for any result code, unless one of the RESULT_OK cases above has already
        // returned. Requests 2222 and 1111 are forwarded as a local broadcast "refresh_imgs" that
        // carries the request code and any result extras.
        if (requestCode == 2222 || requestCode == 1111) {
            Intent intent = new YMTIntent("refresh_imgs");
            intent.putExtra("requestCode", requestCode);
            if (data != null) intent.putExtras(data);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    @Override
    public void onStop() {
        AdvertTrackUtil.getInstance().onStop();
        super.onStop();
    }

    /**
     * Adds the list fragment on the first call or shows the existing one, then starts a guided
     * fresh load. commitAllowingStateLoss lets the transaction go through even after state has
     * been saved, at the cost of not keeping it on restore.
     */
    public void openSupplyHall() {
        if (supplyFragment == null) {
            supplyFragment = SearchSupplyListFragment.newInstance();
            fragmentManager.beginTransaction().add(R.id.fragment_container, supplyFragment, "frag_hall").commitAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction().show(supplyFragment).commitAllowingStateLoss();
        }
        supplyFragment.setUserVisibleHint(true);
        // Marks this load as guided. In supplyDataGeted, a fresh response whose options carry
        // search_guide 1 replaces optionEntity and sets it back to 0.
        optionEntity.search_guide = 1;
        getData(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared SupplyInfoManager instance once this screen is gone.
        SupplyInfoManager.getInstance().reset();
    }

    /**
     * Opens the locked drawer from code and loads the posted options into it; optionEntity itself
     * is left unchanged.
     */
    @Receive(tag = "filter_display")
    public void onFilterDisplay(SupplyOptionEntity entity) {
        drawerLayout.openDrawer(Gravity.RIGHT, true);
        drawerScreeningView.resetView(entity);
    }

    /**
     * Takes on the posted options and then reloads from page 0.
     */
    @Receive(tag = "date_change")
    public void onDateChange(SupplyOptionEntity entity) {
        onDateChangeNotRequest(entity);
        getData(true);
    }

    /**
     * Takes on the posted options without loading. It asks the drawer for the display-filter
     * state, passes the options to the fragment, and posts them again as date_change_filter.
     */
    @Receive(tag = "date_change_not_request")
    public void onDateChangeNotRequest(SupplyOptionEntity entity) {
        // The posted object itself becomes optionEntity, so later in-place changes such as
        // refreshKeyword are seen by anyone else holding it.
        optionEntity = entity;
        optionEntity.setDisplayFilter(drawerScreeningView.requestStatue(entity));
        supplyFragment.setOptionEntity(optionEntity,false);
        RxEvents.getInstance().post("date_change_filter", optionEntity);
    }

    /**
     * When clean is true, paging restarts at offset 0; otherwise the offset follows how many pages
     * have succeeded.
     */
    public void getSupplyData(boolean clean) {
        if (clean) {
            pageIndex = 0;
            pageOffset = 0;
        } else {
            // After a fresh load succeeds, pageIndex is 1, so the next request asks offset 10;
            // after that one succeeds, the next asks offset 20.
            pageOffset = pageIndex * PAGE_SIZE;
        }
        presenter.searchSupply(clean, pageOffset, PAGE_SIZE, activityName, optionEntity);
    }

    /**
     * Presenter callback for a finished request.
     */
    @Override
    public void supplyDataGeted(boolean isFresh, IAPIResponse s) {
        boolean guide_search = false;
        // A response with an error status is ignored entirely: the page count, the options and the
        // fragment all stay as they were.
        if (!s.isStatusError()) {
            // Incremented only for responses without an error status.
            pageIndex++;
            // Only a fresh response of the search type can change the options, the history and the
            // keyword; later pages only go to the fragment.
            if (isFresh && s instanceof SearchApi.SearchSupplyResponse) {
                if (((SearchApi.SearchSupplyResponse) s).options != null && ((SearchApi.SearchSupplyResponse) s).options.search_guide == 1) {
                    // The server's options replace the local ones. Clearing search_guide keeps
                    // later requests with these options from carrying 1, and guide_search tells
                    // the fragment the swap happened.
                    optionEntity = ((SearchApi.SearchSupplyResponse) s).options;
                    optionEntity.search_guide = 0;
                    supplyFragment.setOptionEntity(optionEntity,true);
                    guide_search = true;
                }
                // History is built from the response's options even when they were not taken on;
                // saveFilterHistory returns early when they are null.
                saveFilterHistory(((SearchApi.SearchSupplyResponse) s).options);
                // The server's show_keyword replaces the bar text; an empty one shows the
                // placeholder.
                refreshKeyword(((SearchApi.SearchSupplyResponse) s).show_keyword);

            }
            supplyFragment.supplyDataGeted(isFresh, s, guide_search);
        }
    }

    /**
     * Adds the search described by the given options to the stored filter history,
     * or refreshes the timestamp of an equal entry that is already stored.
     */
    private void saveFilterHistory(SupplyOptionEntity entity) {
        // optionEntity serves only as a guard; the label is built from entity alone.
        if (optionEntity == null || entity == null) return;
        // Reads the stored JSON, merges on an io thread where the DAO lookups run, then writes it
        // back on the main thread. Errors are only logged, and the stored history stays unchanged.
        RxPrefrences.create(getActivity())
                .getString("key_filter_history_supply")
                .observeOn(Schedulers.io())
                .map(filterHistoryJson -> {
                    // Gson gives null when there is no stored text, so a new set is started then.
                    HashSet<SearchEntity> historySet = new Gson().fromJson(filterHistoryJson, new TypeToken<HashSet<SearchEntity>>() {}.getType());
                    if (historySet == null) {
                        historySet = new LinkedHashSet<>();
                    }
                    SearchEntity searchEntity = new SearchEntity();
                    String cityName = "";
                    // The label is built as city, product, breed, and an id of 0 or less skips its
                    // lookup. For example, city "X", product "Y" and breed "Z" give "X Y Z".
                    if (entity.location_id > 0) {
                        cityName = ((ICityDao) ImplFactory.getImpl(ICityDao.class)).getCityName((int) entity.location_id);
                    }
                    if (!TextUtils.isEmpty(cityName)) {
                        searchEntity.searchString = cityName + " ";
                    }
                    String productName = "";
                    if (entity.product_id > 0) {
                        productName = ((IProductDao) ImplFactory.getImpl(IProductDao.class)).getProductName(entity.product_id);
                    }
                    if (!TextUtils.isEmpty(productName)) {
                        searchEntity.searchString = searchEntity.searchString + productName;
                    }
                    String breedName = "";
                    if (entity.breed_id > 0) {
                        // Breed names also come from the product DAO, looked up by breed_id.
                        breedName = ((IProductDao) ImplFactory.getImpl(IProductDao.class)).getProductName(entity.breed_id);
                    }
                    if (!TextUtils.isEmpty(breedName)) {
                        searchEntity.searchString = searchEntity.searchString + " " + breedName;
                    }
                    // When no city, product or breed name was found, the keyword becomes the
                    // label.
                    if (TextUtils.isEmpty(searchEntity.searchString.trim()) && !TextUtils.isEmpty(entity.keyword)) {
                        searchEntity.searchString = entity.keyword;
                    }
                    // A blank label is not stored.
                    if (!TextUtils.isEmpty(searchEntity.searchString.trim())) {
                        // An equal entry, as SearchEntity.equals decides, keeps its place and only
                        // gets a new timestamp. The loop is needed to reach the stored instance,
                        // since contains only answers yes or no.
                        if (historySet.contains(searchEntity)) {
                            for (SearchEntity savedEntity : historySet) {
                                if (savedEntity.equals(searchEntity)) {
                                    savedEntity.timestemp = System.currentTimeMillis();
                                    break;
                                }
                            }
                        } else {
                            historySet.add(searchEntity);
                        }
                    }
                    return historySet;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(historySet -> {
                            // Writes the whole set back, then after 300 ms posts
                            // refresh_browse_history through the icon view's handler.
                            RxPrefrences.create(getActivity()).put("key_filter_history_supply", JsonHelper.toJson(historySet));
                            moreFuncsIcon.postDelayed(() -> RxEvents.getInstance().post("refresh_browse_history", new Object()), 300L);
                        },
                        throwable -> Trace.logError("filter_history_supply_error", throwable.getMessage()));

    }

    /**
     * Forwards to the fragment. pageIndex is left unchanged, so a retry asks for the same offset.
     */
    @Override
    public void supplyDataGetError() {
        supplyFragment.supplyDataGetError();
    }

    /**
     * Shows the progress dialog, then requests; passing true resets paging to offset 0.
     */
    public void getData(boolean flush){
        DialogHelper.showProgressDialog(getActivity());
        getSupplyData(flush);
    }
}

/*
 * Shows a searchable, filterable list of supply listings. The launching intent supplies category,
 * product, breed, location and keyword; onCreate copies them into fields and hands them to a
 * SupplyListFragmentV5 placed in the list container. Choices in the top SupplyFilterView and its
 * advanced panel reach onFilterSelected, which compares them with those fields and pushes the new
 * arguments to the current fragment only when something differs. The fragment reports back through
 * onListRefresh and onFilterOptionChange to update labels, tabs and panel options. onNewIntent
 * re-reads the intent, rebuilds the filter views and swaps in a fresh fragment through
 * refreshSearchResult.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.apiEntity.City;
import com.cyrotec.app.mass.apiEntity.LocationEntity;
import com.cyrotec.app.mass.database.dao.interfaces.ICategoryDao;
import com.cyrotec.app.mass.database.dao.interfaces.ICityDao;
import com.cyrotec.app.mass.database.dao.interfaces.IProductDao;
import com.cyrotec.app.mass.database.entity.Product;
import com.cyrotec.app.mass.pluginConnector.ImplFactory;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.supply.apiEntity.BreedInfoEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;
import com.cyrotec.app.mass.supply.fragment.SupplyListFragmentV5;
import com.cyrotec.app.mass.supply.view.SupplyAdvanceFilterView;
import com.cyrotec.app.mass.util.IAdvertTrackUtil;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.mass.supply.view.FilterItemView;
import com.cyrotec.app.plugin.common.view.MenuWindow;
import com.cyrotec.app.plugin.common.view.NewCategoryView;
import com.cyrotec.app.plugin.common.view.PanelFilterView;
import com.cyrotec.app.plugin.common.view.SupplyFilterView;
import com.cyrotec.app.util.LogUtil;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.Trace;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity acts as click handler for the search bar, refresh listener for the list fragment
 * and filter listener for the top filter bar.
 */
@PageID(value = "page_supply_hall")
@PageName(value = "供应大厅|供应搜索结果")
public class SupplyListWithCategoryViewActivityV5 extends SupplyActivity implements View.OnClickListener, SupplyListFragmentV5.OnSupplyListRefreshListener, SupplyFilterView.FilterListener {

    TextView searchTextView;
    String categoryId;
    /**
     * productId and breedId start as "" so that the equals checks in onFilterSelected have a value
     * when the extras are absent; categoryId and locationId stay null in that case.
     */
    String productId = "";
    String breedId = "";
    String locationId;

    /**
     * Written on a background thread by loadCategoryTitle and read on the UI thread;
     * onFilterSelected reuses it as the keyword when none was given.
     */
    String displayTitle;//过滤条件组合的标题

    /**
     * refreshSearchResult replaces this with a new instance, while filter changes call setArg on
     * whichever instance is current.
     */
    private SupplyListFragmentV5 listFragment;

    private MenuWindow menuWindow;
    private ImageView moreFuncsView;
    private TextView topTitleView;


    private RelativeLayout topSearchLayout;

    /**
     * Intent extra keys read by onCreate and onNewIntent; the getIntent2Me builders write only a
     * subset of them.
     */
    public static String categoryIdExtra = "category_id";
    public static String productIdExtra = "product_id";
    public static String breedIdExtra = "breed_id";
    public static String locationIdExtra = "location_id";
    public static String showFilterExtra = "showfilter";
    public static String keywordExtra = "keyword";
    public static String activityNameExtra = "activity_name";
    public static String inActivityExtra = "in_activity";
    public static String supplyListSrcExtra = "supply_list_src";

    /**
     * Both values arrive as strings: the distance goes through Integer.parseInt and the id through
     * parseId.
     */
    public static String filterLocationDistExtra = "filter_location_dist";
    public static String filterLocationIdExtra = "filter_location_id";

    private String keyword;
    private String activityName = "";


    /**
     * -1 means no location filter; onNewIntent builds a filterOption only when at least one of
     * these differs from -1.
     */
    private int filterLocationDist = -1;
    private long filterLocationId = -1;

    private int requestCode = 1113;

    private boolean showFilter = false;
    SupplyFilterView filterView;
    private String supplyListSrc;
    /**
     * Passed to the fragment and compared with the orderby from the filter bar; a different
     * orderby makes onFilterSelected reload.
     */
    private String sortMode = "default";
    private boolean inActivity = false;
    /**
     * True only when none of keyword, category, product, breed and location was supplied;
     * onBackPressed reads it.
     */
    private boolean isHomeList = false;
    FilterItemView orderbyFilterItem;
    private SupplyAdvanceFilterView advanceFilterView;
    SupplyOptionEntity filterOption;
    /**
     * Copy of the inherited stag, kept only when the filter bar is hidden at creation, and
     * forwarded in the intent onBackPressed starts.
     */
    private String stagValue = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initFilterView, which looks up the filter bar with
        // findViewById.
        setContentView(R.layout.activity_supply_list);

        //get the data from inntent
        categoryId = getIntent().getStringExtra(categoryIdExtra);
        // The hasExtra checks keep the "" defaults when the extra is missing; an extra that is
        // present but holds null still overwrites them with null.
        if (getIntent().hasExtra(productIdExtra)) {//品类
            productId = getIntent().getStringExtra(productIdExtra);
        }
        if (getIntent().hasExtra(breedIdExtra)) {//品种
            breedId = getIntent().getStringExtra(breedIdExtra);
        }
        // Runs after categoryId, productId and breedId are read, because it parses them to build
        // the advanced filter panel.
        initFilterView();
        locationId = getIntent().getStringExtra(locationIdExtra);
        keyword = getIntent().getStringExtra(keywordExtra);
        activityName = getIntent().getStringExtra(activityNameExtra);
        showFilter = getIntent().getBooleanExtra(showFilterExtra, false);
        inActivity = getIntent().getBooleanExtra(inActivityExtra, false);
        supplyListSrc = getIntent().getStringExtra(supplyListSrcExtra);


        // Integer.parseInt throws NumberFormatException on a non-numeric or null string, whereas
        // parseId turns any bad id into -1.
        if (getIntent().hasExtra(filterLocationDistExtra)) {
            filterLocationDist = Integer.parseInt(getIntent().getStringExtra(filterLocationDistExtra));
        }
        if (getIntent().hasExtra(filterLocationIdExtra)) {
            filterLocationId = parseId(getIntent().getStringExtra(filterLocationIdExtra));
        }


        listFragment = new SupplyListFragmentV5();
        // An empty inherited stag is traced together with the previous page for diagnosis.
        if (TextUtils.isEmpty(stag)) {
            Trace.log("supply_list_nostag", "last page is :" + YMTApp.getApp().getLastPage());
        }


        searchTextView = (TextView) findViewById(R.id.tv_supply_hall_search_text);
        topTitleView = (TextView) findViewById(R.id.tv_supply_hall_top_title);
        // Fills the search hint asynchronously; see loadCategoryTitle.
        loadCategoryTitle(keyword, breedId, productId, categoryId, locationId);

        // Both branches give the fragment the same arguments with no filter option; they differ
        // only in header visibility and in keeping stag for onBackPressed.
        if (showFilter) {
            filterView.setVisibility(View.VISIBLE);
            findViewById(R.id.header_supply_hall_header_divider).setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(categoryId)) {
            }

            listFragment.setArg(categoryId, productId, breedId, locationId, keyword, activityName, false, false, sortMode, supplyListSrc, null);
        } else {
            stagValue = stag;

            filterView.setVisibility(View.GONE);
            findViewById(R.id.header_supply_hall_header_divider).setVisibility(View.GONE);

            listFragment.setArg(categoryId, productId, breedId, locationId, keyword, activityName, false, false, sortMode, supplyListSrc, null);
        }

        // replace is used here so that a fragment restored by the fragment manager is swapped out
        // rather than stacked. Later refreshes also use replace.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_supply_list, listFragment).commit();

        // The more-functions icon records a stat event and opens browsing history.
        moreFuncsView = (ImageView) findViewById(R.id.iv_supply_hall_more_funcs);
        moreFuncsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatServiceUtil.trackEvent("supply_list", "function", "history", "", "");
                PluginWorkHelper.goBrowseHistory(1);
            }
        });

        topSearchLayout = (RelativeLayout) findViewById(R.id.rl_supply_hall_top_search);
        if (topSearchLayout != null) {
            topSearchLayout.setOnClickListener(this);
        }
        // TextUtils.isEmpty treats null and "" alike, so getIntent2Me(context), which passes only
        // empty strings, yields a home list.
        if (TextUtils.isEmpty(keyword) && TextUtils.isEmpty(categoryId) && TextUtils.isEmpty(productId) && TextUtils.isEmpty(breedId) && TextUtils.isEmpty(locationId)) {
            isHomeList = true;
        } else {
            isHomeList = false;
        }
    }

    /**
     * 根据关键字或者分类ID获得名字
     */
    private void loadCategoryTitle(String keyword2, final String breedId2, final String productId2, final String categoryId2, final String locationId2) {
        // A keyword takes precedence and is used directly; no database lookup runs and the search
        // text view is left unchanged here.
        if (!TextUtils.isEmpty(keyword2)) {
            displayTitle = keyword2;
            return;
        }
        // The name lookups hit local DAOs off the main thread; only onPostExecute touches the
        // view.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // Priority is breed, then product, then category, each used only if it parses
                    // to a positive id. For example, breed "" and product "12" gives the product
                    // name of 12; location "3" then appends its city name after a space.
                    if (!TextUtils.isEmpty(breedId2) && parseId(breedId2.trim()) > 0) {
                        displayTitle = ((IProductDao) ImplFactory.getImpl(IProductDao.class)).getNameById(parseId(breedId2.trim()));
                    } else if (!TextUtils.isEmpty(productId2) && parseId(productId2.trim()) > 0) {
                        displayTitle = ((IProductDao) ImplFactory.getImpl(IProductDao.class)).getNameById(parseId(productId2.trim()));
                    } else if (!TextUtils.isEmpty(categoryId2) && parseId(categoryId2.trim()) > 0) {
                        displayTitle = ((ICategoryDao) ImplFactory.getImpl(ICategoryDao.class)).getNameById(parseId(categoryId2.trim()));
                    }
                    // A non-numeric location id throws NumberFormatException, which is caught, so
                    // the title keeps whatever name was already found.
                    if (!TextUtils.isEmpty(locationId2) && Integer.parseInt(locationId2.trim()) > 0) {
                        String location = ((ICityDao) ImplFactory.getImpl(ICityDao.class)).getNameById(Integer.parseInt(locationId2.trim()));
                        displayTitle = TextUtils.isEmpty(displayTitle) ? location : displayTitle + " " + location;
                    }
                } catch (NumberFormatException e2) {
                    // invalid location id, keep the title found so far
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Falls back to the "搜索供应" label when no name was found.
                searchTextView.setText(TextUtils.isEmpty(displayTitle) ? "搜索供应" : displayTitle);

            }
        }.execute(new Void[0]);
    }

    /**
     * Catching Throwable makes every unparseable input, including null and "", come back as -1.
     * For example "42" gives 42 and "abc" gives -1.
     */
    private long parseId(String id) {
        try {
            return Long.parseLong(id);
        } catch (Throwable e) {
            return -1;
        }
    }

    /**
     * 初始化布局筛选出相关的话调用
     */
    private void initFilterView() {
        //初始化顶部过滤view
        filterView = (SupplyFilterView) findViewById(R.id.fl_filter);
        // Registers this activity as the filter bar's listener.
        filterView.setOnFilterSelected(this);
        filterView.setFilterVisible(true, false, true);
        filterView.setOrderbyEnable(true);
        filterView.resetView();

        // The order-by slot of the bar is reused as the entry to the advanced panel: it is
        // retitled "筛选" and hosts advanceFilterView.
        orderbyFilterItem = filterView.getFiv_filter_orderby();
        // Ids that are empty or missing reach the panel as -1.
        long categoryId2 = parseId(categoryId);
        long productId2 = parseId(productId);
        long breedId2 = parseId(breedId);
        advanceFilterView = new SupplyAdvanceFilterView(getActivity(), categoryId2, productId2, breedId2);
        advanceFilterView.setOnFilterListener(new PanelFilterView.OnFilterListener<SupplyOptionEntity>() {
            public void onFilter(String filterTitle, SupplyOptionEntity selectedParams) {
                applyFilterOption(filterTitle, selectedParams);
            }

            // Stores the chosen option, then replays the bar's current state through
            // filterPurchaserList. Because filterOption is then non-null, onFilterSelected always
            // reloads.
            public void applyFilterOption(String filterTitle, SupplyOptionEntity selectedParams) {
                orderbyFilterItem.setFilterText(filterTitle);
                filterOption = selectedParams;
                filterPurchaserList(filterView);
            }

        });
        // "不限" is the label for no advanced filter; onNewIntent and product changes reset it to
        // this.
        orderbyFilterItem.setFilterTitle("筛选");
        orderbyFilterItem.setFilterText("不限");
        orderbyFilterItem.setFilterView(advanceFilterView);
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
     * Builds the launch intent. Without showfilter, onCreate reads the default false and hides the
     * filter bar.
     */
    public static Intent getIntent2Me(Context context, String keyword2, String category_id, String product_id, String breed_id, String locationId2) {
        Intent intent = createIntent(SupplyListWithCategoryViewActivityV5.class);
        intent.putExtra(categoryIdExtra, category_id);
        intent.putExtra(productIdExtra, product_id);//品类
        intent.putExtra(breedIdExtra, breed_id);//品种
        intent.putExtra(locationIdExtra, locationId2);
        intent.putExtra(keywordExtra, keyword2);
        return intent;
    }

    public static Intent getIntent2Me(Context context, String keyword2, String category_id, String product_id, String breed_id, String locationId2, boolean showfilter) {
        Intent intent = createIntent(SupplyListWithCategoryViewActivityV5.class);
        intent.putExtra(categoryIdExtra, category_id);
        intent.putExtra(productIdExtra, product_id);//品类
        intent.putExtra(breedIdExtra, breed_id);//品种
        intent.putExtra(locationIdExtra, locationId2);
        intent.putExtra(keywordExtra, keyword2);
        intent.putExtra(showFilterExtra, showfilter);
        return intent;
    }

    /**
     * All empty strings, so the screen opens as the home list.
     */
    public static Intent getIntent2Me(Context context) {
        return getIntent2Me(context, "", "", "", "", "");
    }

    /**
     * Keyword-only search with the filter bar shown.
     */
    public static Intent getIntent2Me(Context context, String keyword2) {
        return getIntent2Me(context, keyword2, "", "", "", "", true);
    }

    @Override
    public void onBackPressed() {
        // Leaves the screen unless the filter bar is visible, it is not in an activity, and it is
        // the home list. In that case it starts this screen again with an empty keyword, the
        // filter hidden, the saved stag and ist_replace "1", sliding in from the left, without
        // finishing itself.
        if (filterView.getVisibility() != View.VISIBLE || inActivity || !isHomeList) {
            finish();
            return;
        }
        Intent intent = createIntent(SupplyListWithCategoryViewActivityV5.class);
        intent.putExtra(keywordExtra, "");
        intent.putExtra(showFilterExtra, false);
        intent.putExtra("stag", stagValue);
        intent.putExtra("ist_replace", "1");
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void finish() {
        // Popups are dismissed before the window goes; any failure is printed so super.finish
        // still runs.
        try {
            if (filterView != null) {
                filterView.dismissAllPopupWindow();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.finish();
    }

    @Override
    public void onClick(View v) {
        // Only the search layout gets this listener in onCreate; tapping it records a stat event
        // and opens supply search.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                return;
            case R.id.rl_supply_hall_top_search:
                StatServiceUtil.trackEvent("supply_list", "function", "search", "", "");
                PluginWorkHelper.goSearchForSupply();
                if (showFilter) {
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike onCreate, missing product or breed extras reset the fields to "" so values from
        // the previous intent do not carry over.
        categoryId = intent.getStringExtra(categoryIdExtra);

        if (intent.hasExtra(productIdExtra)) {//品类
            productId = intent.getStringExtra(productIdExtra);
        } else {
            productId = "";
        }
        if (intent.hasExtra(breedIdExtra)) {//品种
            breedId = intent.getStringExtra(breedIdExtra);
        } else {
            breedId = "";
        }
        // Rebuilds the advanced panel for the newly read ids.
        initFilterView();
        locationId = intent.getStringExtra(locationIdExtra);
        keyword = intent.getStringExtra(keywordExtra);

        // The location filter fields also fall back to -1 when their extras are absent.
        if (intent.hasExtra(filterLocationDistExtra)) {
            filterLocationDist = Integer.parseInt(intent.getStringExtra(filterLocationDistExtra));
        } else {
            filterLocationDist = -1;
        }

        if (intent.hasExtra(filterLocationIdExtra)) {
            filterLocationId = parseId(intent.getStringExtra(filterLocationIdExtra));
        } else {
            filterLocationId = -1;
        }

        // An empty activity name keeps the previous one.
        String activityNameStr = intent.getStringExtra(activityNameExtra);
        if (!TextUtils.isEmpty(activityNameStr)) {
            activityName = activityNameStr;
        }
        showFilter = intent.getBooleanExtra(showFilterExtra, false);
        inActivity = intent.getBooleanExtra(inActivityExtra, false);
        supplyListSrc = intent.getStringExtra(supplyListSrcExtra);

        // Clears any earlier advanced choice, then rebuilds it from the location extras alone. For
        // example, a distance extra "50" with no id gives filterOption with dist 50 and id -1.
        filterOption = null;

        advanceFilterView.doClear();
        if (filterLocationDist != -1 || filterLocationId != -1) {
            filterOption = new SupplyOptionEntity();
            filterOption.filter_location_dist = filterLocationDist;
            filterOption.filter_location_id = filterLocationId;
        }
        orderbyFilterItem.setFilterText("不限");
        // Swaps in a fresh fragment that carries the new fields and filterOption.
        refreshSearchResult(keyword);
    }

    /**
     * Both branches store the keyword and reset the filter bar; an empty keyword shows the default
     * label. A new fragment is always created, and it receives the current filterOption.
     */
    private void refreshSearchResult(String keyword2) {

        if (!TextUtils.isEmpty(keyword2)) {
            searchTextView.setText(keyword2);
            topTitleView.setText(keyword2);

            this.keyword = keyword2;
            filterView.resetView();
        } else {
            this.keyword = keyword2;
            filterView.resetView();
            searchTextView.setText("搜索供应");
            topTitleView.setText("搜索供应");
        }

        listFragment = new SupplyListFragmentV5();

        if (showFilter) {
            filterView.setVisibility(View.VISIBLE);
            findViewById(R.id.header_supply_hall_header_divider).setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(categoryId)) {
            }

            listFragment.setArg(categoryId, productId, breedId, locationId, keyword, activityName, false, false, sortMode, supplyListSrc, filterOption);
        } else {
            filterView.setVisibility(View.GONE);
            findViewById(R.id.header_supply_hall_header_divider).setVisibility(View.GONE);
            listFragment.setArg(categoryId, productId, breedId, locationId, keyword, activityName, true, false, sortMode, supplyListSrc, filterOption);
        }

        // commitAllowingStateLoss lets the replace go through even when the activity state is
        // already saved (possible from onNewIntent or onActivityResult), where commit() would
        // throw IllegalStateException.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_supply_list, listFragment).commitAllowingStateLoss();
    }

    /**
     * Merges a filter-bar selection with the current fields and reloads the fragment only if the
     * result differs. For example, with product "10" and a chosen third-level product 20,
     * productId2 is "20", breed is cleared, the advanced filter is reset, and setArg runs with the
     * new ids.
     */
    public void onFilterSelected(LocationEntity location, String[] selectedBreeds, Product screenProduct, String category_id2, String orderby) {
        if (TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(displayTitle)) {
            keyword = displayTitle;
        }

        // A null category becomes "" so it can be compared and stored.
        if (category_id2 == null) {
            category_id2 = "";
        }

        final String productId2;
        String locationId2;
        String breedId2;
        // A null product keeps the current one. A third-level product becomes the product itself.
        // Any other product is treated as a breed: its upid is the product and its id is the
        // breed.
        if (screenProduct == null) {
            productId2 = this.productId;
        } else if (screenProduct.isThirdLevelProduct()) {
            productId2 = "" + screenProduct.getId();
            if (this.productId == null || !this.productId.equals(productId2)) {
                breedId = "";
            }
        } else {
            productId2 = "" + screenProduct.getUpid();
            breedId = "" + screenProduct.getId();
        }
        boolean productChanged = false;
        if (productId2 != null && !productId2.equals(this.productId)) {
            productChanged = true;
        }

        // Without a chosen location the current one is kept.
        if (location != null) {
            locationId2 = "" + location.getLocationId();
        } else {
            locationId2 = locationId;
        }


        // The first selected breed wins; otherwise the breed stays as set above.
        if (selectedBreeds == null || selectedBreeds.length <= 0) {
            breedId2 = breedId;
        } else {
            breedId2 = selectedBreeds[0];
            if (breedId == null) {
                breedId = "";
            }
        }
        // Switching product makes the advanced options stale, so they are dropped and the label is
        // reset.
        if (this.productId != null && !this.productId.equals(productId2)) {
            filterOption = null;
            advanceFilterView.doClear();
            orderbyFilterItem.setFilterText("不限");
        }

        // Any change in location, product, breed, category or sort order, or an active advanced
        // option, triggers the reload below.
        if ((locationId != null && !locationId.equals(locationId2)) || ((locationId == null && locationId2 != null) || ((this.productId != null && !this.productId.equals(productId2)) || ((this.productId == null && !TextUtils.isEmpty(productId2)) || ((breedId != null && !breedId.equals(breedId2)) || ((breedId == null && !TextUtils.isEmpty(breedId)) || ((this.categoryId != null && !this.categoryId.equals(category_id2)) || ((this.categoryId == null && !TextUtils.isEmpty(category_id2)) || ((sortMode != null && !sortMode.equals(orderby)) || filterOption != null))))))))) {
            this.productId = productId2;
            if (!TextUtils.isEmpty(this.productId) && !"0".equals(this.productId) && productChanged) {
                filterView.post(new Runnable() {
                    public void run() {
                        List list = new ArrayList();
                        List breeds = ((IProductDao) ImplFactory.getImpl(IProductDao.class)).getBreedsByProductId(parseId(productId2));
                        if (breeds != null && breeds.size() > 0) {
                            for (Product product : (List<Product>) breeds) {
                                list.add(new BreedInfoEntity(product.getId(), product.getName()));
                            }
                        }
                    }
                });
            } else if (productChanged) {
                breedId = "";
            }

            // The fields are committed only inside this branch, so an unchanged selection leaves
            // both the state and the fragment alone.
            breedId = breedId2;
            locationId = locationId2;
            categoryId = category_id2;
            sortMode = orderby;
            // Empty ids reach the filter bar as -1 through parseId.
            filterView.setShowOption(parseId(locationId2), parseId(category_id2), parseId(productId2), parseId(breedId));
            listFragment.setArg(categoryId, productId, breedId, locationId, keyword, activityName, false, true, orderby, supplyListSrc, filterOption);
            LogUtil.log("   category_id:" + categoryId + "   product_id:" + productId + "   breed_id: " + breedId + "   location_id:" + locationId);
        }
    }

    /**
     * Reads the bar's public selection fields and forwards them; a null view is ignored.
     */
    public void filterPurchaserList(SupplyFilterView searchedPurchaserEntity) {
        if (searchedPurchaserEntity != null) {
            onFilterSelected(searchedPurchaserEntity.location, searchedPurchaserEntity.selectedBreeds, searchedPurchaserEntity.filteredProvisionProduct, searchedPurchaserEntity.category_id, searchedPurchaserEntity.orderby);
        }
    }

    /**
     * Each lookup is queued with post on the filter view and runs later on the UI thread. The
     * product branch derives the category from the product. A breed is applied only when the
     * product has breeds and breedIdBySearch is positive.
     */
    public void setFilter(long categoryIdBySearch, final long productIdBySearch, final long breedIdBySearch, final long locationIdBySearch) {
        if (productIdBySearch > 0) {
            filterView.post(new Runnable() {
                public void run() {
                    IProductDao productDao = (IProductDao) ImplFactory.getImpl(IProductDao.class);
                    long category_id = ((ICategoryDao) ImplFactory.getImpl(ICategoryDao.class)).getCategoryIdByProductId(productIdBySearch);
                    categoryId = "" + category_id;
                    productId = "" + productIdBySearch;

                    List list = new ArrayList();
                    List breeds = productDao.getBreedsByProductId(productIdBySearch);
                    if (breeds != null && breeds.size() > 0) {
                        for (Product product : (List<Product>) breeds) {
                            list.add(new BreedInfoEntity(product.getId(), product.getName()));
                        }
                    }
                    if (list.size() > 0 && breedIdBySearch > 0) {
                        breedId = "" + breedIdBySearch;
                        Product product = productDao.getProductById(breedIdBySearch);
                        if (product != null && !TextUtils.isEmpty(product.getName())) {
                            filterView.setTabBreed(product.getName(), "" + breedIdBySearch);
                        }
                    }
                }
            });
        }
        // The location tab and locationId are set only when the DAO returns a non-empty name; the
        // long id is narrowed to int for the city DAO.
        if (locationIdBySearch > 0) {
            filterView.post(new Runnable() {
                public void run() {
                    ICityDao cityDao = (ICityDao) ImplFactory.getImpl(ICityDao.class);
                    String provincename = cityDao.getNameById((int) locationIdBySearch);
                    City city = cityDao.getCityById((int) locationIdBySearch);
                    if (!TextUtils.isEmpty(provincename)) {
                        filterView.setTabLocation(provincename, city);
                        locationId = "" + locationIdBySearch;
                    }
                }
            });
        }
    }

    private View.OnClickListener onMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            StatServiceUtil.trackEvent("supply_list", "jump", "to_main_page", "", "");
            PluginWorkHelper.goMain("");
        }
    };
    private View.OnClickListener onMyFavorListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            StatServiceUtil.trackEvent("supply_list", "jump", "to_my_favor", "", "");
            PluginWorkHelper.goMyFavorSupply();
        }
    };

    /**
     * The menu window is created once and uses this activity as its adapter, which supplies the
     * items from onCreateMenu; it is shown anchored to the more-functions icon.
     */
    public void showMenu() {
        if (menuWindow == null) {
            menuWindow = new MenuWindow(this);
            menuWindow.setMenuAdapter(this);
        }
        menuWindow.show(moreFuncsView);
    }

    public List<MenuWindow.MenuItem> onCreateMenu() {
        List<MenuWindow.MenuItem> items = new ArrayList<>();
        items.add(MenuWindow.newMenu(R.drawable.back_to_main_icon, "回到首页", onMenuClickListener));
        items.add(MenuWindow.newMenu(R.drawable.go2_my_fav_icon, "我的收藏", onMyFavorListener));
        return items;
    }

    /**
     * Request codes 2222 and 1111 are rebroadcast locally as "refresh_imgs" with their extras,
     * whatever the result code.
     */
    @Override
    public void onActivityResult(int requestCode2, int resultCode, Intent data) {
        // A chosen product's name becomes the new search keyword.
        if (resultCode == RESULT_OK && requestCode2 == NewCategoryView.REQUEST_CODE_SELECT_PRODUCT) {
            Product product = (Product) data.getSerializableExtra(Product.class.getSimpleName());
            if (product != null) {
                refreshSearchResult(product.getName());
            }
        } else if (requestCode2 == 2222 || requestCode2 == 1111) {
            Intent intent = new Intent("refresh_imgs");
            intent.putExtra("requestCode", requestCode2);
            if (data != null) {
                intent.putExtras(data);
            }
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    /**
     * Called by the fragment after loading. When the list is empty inside an activity, the plain
     * title replaces the search bar; otherwise the keyword is kept as current.
     */
    @Override
    public void onListRefresh(String keyword2, String breedId2, boolean empty, SupplyOptionEntity optionEntity) {
        if (!TextUtils.isEmpty(keyword2)) {
            searchTextView.setText(keyword2);
            topTitleView.setText(keyword2);
        }

        if (empty && inActivity) {
            topTitleView.setVisibility(View.VISIBLE);
            topSearchLayout.setVisibility(View.GONE);
        } else {
            this.keyword = keyword2;
            topTitleView.setVisibility(View.GONE);
            topSearchLayout.setVisibility(View.VISIBLE);
        }

        // A returned option with any positive id overrides the fields and filter tabs; a distance
        // of 5, for example, shows "5公里以内" on the advanced entry.
        if (optionEntity != null && (optionEntity.breed_id > 0 || optionEntity.location_id > 0 || optionEntity.category_id > 0 || optionEntity.product_id > 0)) {
            filterView.setVisibility(View.VISIBLE);
            listFragment.setShowCategory(false);
            this.categoryId = "" + optionEntity.category_id;
            productId = "" + optionEntity.product_id;
            breedId = "" + optionEntity.breed_id;
            locationId = "" + optionEntity.location_id;
            filterView.setShowOption(optionEntity.location_id, optionEntity.category_id, optionEntity.product_id, optionEntity.breed_id);
            if (optionEntity.filter_location_dist > -1) {
                orderbyFilterItem.setFilterText(String.format("%d公里以内", Integer.valueOf(optionEntity.filter_location_dist)));
            }
        } else if (showFilter) {
            filterView.setVisibility(View.VISIBLE);
            filterView.setShowOption(0, 0, 0, 0);
            listFragment.setShowCategory(false);
            findViewById(R.id.header_supply_hall_header_divider).setVisibility(View.VISIBLE);
            findViewById(R.id.header_supply_hall_header_divider_2).setVisibility(View.VISIBLE);
        } else {
            filterView.setVisibility(View.GONE);
            listFragment.setShowCategory(true);
            findViewById(R.id.header_supply_hall_header_divider).setVisibility(View.GONE);
            findViewById(R.id.header_supply_hall_header_divider_2).setVisibility(View.GONE);
        }
    }

    /**
     * Feeds the server's option lists into the filter bar's extra locations and the advanced
     * panel; optionsResponse and optionEntity must be non-null.
     */
    @Override
    public void onFilterOptionChange(SupplyApi.GetSupplyOptionsResponse optionsResponse, SupplyOptionEntity optionEntity) {
        filterView.setExtraLocations(optionsResponse.main_producing_area);
        filterView.setShowOption(optionEntity.location_id, optionEntity.category_id, optionEntity.product_id, optionEntity.breed_id);
        advanceFilterView.updateView(optionsResponse, optionEntity);
        advanceFilterView.setCurrent(optionEntity);
    }

    /**
     * Pending ad-tracking events are flushed each time the screen stops.
     */
    @Override
    public void onStop() {
        ((IAdvertTrackUtil) ImplFactory.getImpl(IAdvertTrackUtil.class)).flushTracks();
        super.onStop();
    }
}

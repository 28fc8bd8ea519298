/*
 * Shows a supply list for one category under a header image, with a title taken from a keyword or
 * from names looked up by id. onCreate reads the category, product, breed, location, keyword,
 * activity name and source from the launching intent and sets the layout. initViews then sizes the
 * header, adds a SupplyListFragmentV5 carrying those values and resolves the title. When no
 * keyword is given, CategoryTitleTask fills the shared categoryName field off the main thread and
 * writes the title afterwards. Back, browse-history and search taps go through onClick.
 */
package com.cyrotec.app.mass.supply.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.apiEntity.LocationEntity;
import com.cyrotec.app.mass.database.entity.Product;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;
import com.cyrotec.app.mass.supply.fragment.SupplyListFragmentV5;
import com.cyrotec.app.mass.util.DisplayUtil;
import com.cyrotec.app.mass.supply.manager.CategoryManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.view.SupplyFilterView;

@PageName(a = "一级品类搜索")
@PageID(a = "page_category_search")
public class CategorySearchActivity extends SupplyActivity implements View.OnClickListener, SupplyListFragmentV5.OnSupplyListRefreshListener, SupplyFilterView.FilterListener {

    /**
     * Intent extra keys read in onCreate; callers put values under these names when starting this
     * screen.
     */
    public static String categoryIdKey = "category_id";
    public static String productIdKey = "product_id";
    public static String breedIdKey = "breed_id";
    public static String locationIdKey = "location_id";
    public static String showFilterKey = "showfilter";
    public static String keywordKey = "keyword";
    public static String activityNameKey = "activity_name";
    public static String inActivityKey = "in_activity";
    public static String supplyListSrcKey = "supply_list_src";
    private String supplyListSrc;

    /**
     * Package-private so CategoryTitleTask can write it in the background and read it back when
     * setting the title; stays null until a keyword or a lookup fills it.
     */
    String categoryName;
    private String categoryId;
    private String productId;
    private String breedId;
    private String locationId;
    private String keyword;
    private String activityName = "";
    private ImageView titleBgView;
    private ImageView backButton;
    private ImageView browseHistoryButton;
    private RelativeLayout topSearchLayout;
    private FrameLayout supplyListContainer;
    private SupplyListFragmentV5 supplyListFragment;
    private int listRequestCode = 1113;
    private boolean showFilter = false;
    private boolean inActivity = false;
    private boolean searchPending = false;
    /**
     * Passed unchanged to the list fragment as its sort setting.
     */
    private String sortType = "default";

    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        categoryId = getIntent().getStringExtra(categoryIdKey);
        productId = getIntent().getStringExtra(productIdKey);
        breedId = getIntent().getStringExtra(breedIdKey);
        locationId = getIntent().getStringExtra(locationIdKey);
        keyword = getIntent().getStringExtra(keywordKey);
        activityName = getIntent().getStringExtra(activityNameKey);
        showFilter = getIntent().getBooleanExtra(showFilterKey, false);
        inActivity = getIntent().getBooleanExtra(inActivityKey, false);
        supplyListSrc = getIntent().getStringExtra(supplyListSrcKey);

        // A missing or empty category id closes the screen, but finish() does not return early, so
        // the layout below is still set.
        if (TextUtils.isEmpty(categoryId)) {
            finish();
        }

        setContentView(R.layout.activity_category_search_layout);

    }

    protected void initViews() {
        titleBgView = (ImageView) findViewById(R.id.iv_title_bg);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleBgView.getLayoutParams();
        // The header width is DisplayUtil.a() and its height keeps a 750:251 ratio with integer
        // division, e.g. 1500 gives 1500 * 251 / 750 = 502.
        layoutParams.width = DisplayUtil.a();
        layoutParams.height = DisplayUtil.a() * 251 / 750;
        // A missing or non-numeric category id becomes -1 before the icon lookup.
        titleBgView.setImageResource(CategoryManager.getInstance().getCategoryIcon(parseIntSafely(categoryId)));
        titleBgView.setLayoutParams(layoutParams);

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        browseHistoryButton = (ImageView) findViewById(R.id.iv_browse_history);
        browseHistoryButton.setOnClickListener(this);
        topSearchLayout = (RelativeLayout) findViewById(R.id.rl_top_search);
        topSearchLayout.setOnClickListener(this);

        supplyListContainer = (FrameLayout) findViewById(R.id.fl_supply_list);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) supplyListContainer.getLayoutParams();
        // The top margin is the header height minus the px_10 dimension, so the list starts
        // slightly over the header's bottom edge; this uses the same 251/750 formula as the header
        // and must change with it.
        layoutParams1.setMargins(0, DisplayUtil.a() * 251 / 750 - getResources().getDimensionPixelSize(R.dimen.px_10), 0, 0);
        supplyListContainer.setLayoutParams(layoutParams1);

        supplyListFragment = new SupplyListFragmentV5();
        // Arguments are set before the fragment is added, so the fragment already holds the ids,
        // keyword, sort type and source from the intent when it is attached.
        supplyListFragment.setArg(categoryId, productId, breedId, locationId, keyword, activityName, false, false, sortType, supplyListSrc, null);

        // The fragment goes into fl_supply_list, the container whose margin was just adjusted.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_supply_list, supplyListFragment).commit();


        // Runs after the views are found because both branches of resolveTitle write into
        // tv_title.
        resolveTitle(keyword, breedId, productId, categoryId, locationId);
    }

    // A keyword names the hall in the title directly; otherwise the name is looked up from the ids in the background.
    private void resolveTitle(String keyword, String breedId, String productId, String categoryId, String locationId) {
        if (!TextUtils.isEmpty(keyword)) {
            categoryName = keyword;
            ((TextView) findViewById(R.id.tv_title)).setText(categoryName + "大厅");
        } else {
            // The task reads the ids and writes categoryName on a background thread, then sets the
            // title on the main thread in onPostExecute.
            new CategoryTitleTask(this, breedId, productId, categoryId, locationId)
                    .execute();
        }
    }

    /**
     * Returns -1 for null, empty or non-numeric text; CategoryTitleTask treats that like a missing
     * id because it only accepts values above 0.
     */
    long parseLongSafely(String text) {
        try {
            return Long.parseLong(text);
        } catch (Throwable e) {
            return -1;
        }
    }

    /**
     * Gives the same -1 fallback as parseLongSafely, but for int values.
     */
    private int parseIntSafely(String categoryId) {
        try {
            return Integer.parseInt(categoryId);
        } catch (Throwable e) {
            return -1;
        }
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; back, history and search are the views given this
        // listener in initViews.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_browse_history:
                PluginWorkHelper.goBrowseHistory(1);
                break;
            case R.id.rl_top_search:
                PluginWorkHelper.goSearchForSupply();
                break;
            default:
                break;
        }
    }

    @Override
    public void onListRefresh(String reason, String exception_msg, boolean isSuccess, SupplyOptionEntity supplyOptionEntity) {

    }

    @Override
    public void onFilterOptionChange(SupplyApi.GetSupplyOptionsResponse response, SupplyOptionEntity supplyOptionEntity) {

    }

    public void onFilterSelected(LocationEntity locationEntity, String[] screenedParams, Product product, String productStr, String priceStr) {

    }

    public void filterPurchaserList(SupplyFilterView supplyFilterView) {

    }
}

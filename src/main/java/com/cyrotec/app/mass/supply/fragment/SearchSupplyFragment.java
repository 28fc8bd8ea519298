/*
 * Shows a paged list of supply, brand or shop search results, with guide rows, banners and sticky
 * filter bars above the list. newInstance or refreshData stores the query state through
 * applyArguments. The first onCreateView then calls getData, which records a filter-history entry
 * and calls getSupplyData. getSupplyData builds the effective option and hands it to the presenter
 * for the current pageType. The presenter answers through supplyDataGeted or supplyDataGetError.
 * supplyDataGeted adopts the server's options, rebuilds guide state in handleSearchResponse and
 * fills the adapter in refreshData. currentOption, pageCount/pageOffset and the loading/hasMore
 * flags are shared by every path. onCreate must run before any method that touches the views.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrotec.app.fetchers.api.APICallback;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.database.dao.interfaces.ICategoryDao;
import com.cyrotec.app.mass.database.dao.interfaces.ICityDao;
import com.cyrotec.app.mass.database.dao.interfaces.IProductDao;
import com.cyrotec.app.mass.database.entity.Product;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.pluginConnector.ImplFactory;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.activity.SearchSupplyBrandActivity;
import com.cyrotec.app.mass.supply.adapter.SearchSupplyListAdapter;
import com.cyrotec.app.mass.supply.api.SearchApi;
import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplySuggest;
import com.cyrotec.app.mass.supply.manager.SupplyInfoManager;
import com.cyrotec.app.mass.supply.presenter.SearchSupplyListPresenter;
import com.cyrotec.app.mass.supply.view.DrawerFilterView;
import com.cyrotec.app.mass.supply.view.FilterItemView2;
import com.cyrotec.app.mass.supply.view.HotLocationPannel;
import com.cyrotec.app.mass.supply.view.SearchSupplyTagView;
import com.cyrotec.app.mass.supply.view.SupplyAdvanceFilterView;
import com.cyrotec.app.mass.supply.view.SupplyQueryTag2;
import com.cyrotec.app.mass.supply.view.SupplyQueryWithTagView;
import com.cyrotec.app.mass.supply.viewItem.ActivityViewItem;
import com.cyrotec.app.mass.util.DisplayUtil;
import com.cyrotec.app.mass.util.JsonHelper;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.plugin.common.entity.LocationEntity;
import com.cyrotec.app.plugin.common.entity.SearchCategoryEntity;
import com.cyrotec.app.plugin.common.entity.SearchEntity;
import com.cyrotec.app.plugin.common.entity.SubLocationEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplySuggestItem;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.RxPrefrences;
import com.cyrotec.app.mass.supply.view.FilterItemView;
import com.cyrotec.app.plugin.common.view.FlowLayout;
import com.cyrotec.app.plugin.common.view.HeaderTipView;
import com.cyrotec.app.plugin.common.view.NewCategoryView;
import com.cyrotec.app.plugin.common.view.PanelFilterView;
import com.cyrotec.app.plugin.common.view.PublishSelectPop;
import com.cyrotec.app.plugin.common.view.SupplyNetFilterView;
import com.cyrotec.app.plugin.common.view.SwipeRefreshLayoutWithHeaderView;
import com.cyrotec.app.rxbus.Receive;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.LogUtil;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.Trace;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A list page that the presenter reports back to, and the listener for tag refreshes and both
 * filter bars; one instance serves a single pageType ("supply", "brand" or "shop") chosen before
 * onCreate.
 */
@PageName(value = "供应列表|供应列表")
@PageID(value = "sub_supply_list")
public class SearchSupplyFragment extends YmtPluginFragment implements SearchSupplyListPresenter.IView, SearchSupplyTagView.OnRefreshListener, SupplyQueryWithTagView.FilterListener, SupplyNetFilterView.FilterListener {

    /**
     * applyArguments sets source to one of these three values: SOURCE_SEARCH when the option has
     * no keyword, SOURCE_FILTER when it has a keyword and a location, category, product or breed
     * id, and SOURCE_SUPPLY_LIST otherwise.
     */
    private static final String SOURCE_SEARCH = "from_search";
    private static final String SOURCE_FILTER = "from_filter";
    private static final String SOURCE_SUPPLY_LIST = "from_supply_list";
    public static final String SHOW_STALL = "show_stall";
    /**
     * Query-string keys that tagRefreshSupply looks up in a tag's decoded action string after
     * makeParameters has split it.
     */
    public static String FILTER_LOCATION_DIST = "filter_location_dist";
    public static String FILTER_LOCATION_ID = "filter_location_id";
    public static String FILTER_PRICE_MIN = "filter_price_min";
    public static String FILTER_PRICE_MAX = "filter_price_max";
    public static String FILTER_UPDATE = "filter_update";
    public static String FILTER_SPECS = "filter_specs";
    public static String FILTER_OPERATIONS = "filter_operations";
    public static String ORDERBY = "orderby";
    public static String DIRECTION = "direction";
    public SearchSupplyListAdapter listAdapter;
    String source;
    View rootView;
    View publishView;
    TextView cartCountView;
    String orderBy;
    String direction;
    SupplyItemInSupplyListEntity tag2Entity;
    LinearLayout tagContainer;
    SupplyNetFilterView netFilterView;
    SupplyQueryWithTagView queryWithTagView;
    FilterItemView orderByFilterView;
    private SupplyAdvanceFilterView advanceFilterView;
    SupplyQueryTag2 queryTag2;
    /**
     * tag2Index, tagIndex and queryTabIndex hold adapter positions of guide rows, with -1 meaning
     * the guide is absent; getSearchGuideData resets them before each guide-driven query.
     */
    int tag2Index;
    boolean hasTag2;
    int tagIndex = -1;
    /**
     * While true, onScrolled skips refreshFilterVisibility so that a programmatic jump in
     * getTagSupply is not undone by scroll callbacks.
     */
    boolean scrolling;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    int itemOffset;
    boolean loading = false; // 防止未加载完之前加载下一页引起的重复加载

    /**
     * supplyDataGeted sets it false when a page returns an empty result list, which also stops the
     * scroll listener from requesting more.
     */
    boolean hasMore = true; // just a indicator for bottom progress
    OnOpenDrawerListener openDrawerListener;
    private BroadcastReceiver receiver;
    private UnBinder rxUnBinder;
    /**
     * pageCount counts successful responses since the last refresh; getSupplyData derives
     * pageOffset from it, for example 3 loaded pages give offset 30 for the next request.
     */
    private int pageOffset = 0;
    private int pageCount = 0;
    private ArrayList<SupplyItemInSupplyListEntity> listItems = new ArrayList<>();
    private ArrayList<SupplyItemInSupplyListEntity> bannerItems = new ArrayList<>();
    private ArrayList<SupplySuggest> suggestions = new ArrayList<>();
    private ArrayList<SupplySuggest> recommendSuggestions = new ArrayList<>();
    /**
     * Sent as the page size, while the offset step in getSupplyData is the literal 10; both must
     * change together.
     */
    private int pageSize = 10;
    /**
     * Set by setQueryOption; when non-null, each supply query copies its operation lists and any
     * category, product or breed id other than -2 over the current option.
     */
    private SupplyOptionEntity queryOption;
    private String queryText = "";
    private String searchKeyword = "";
    /**
     * Sent once with the next query of any page type and then cleared at the end of getSupplyData.
     */
    private String pendingKeyword;
    private NewCategoryView categoryView;
    private LinearLayout categoryContainer;
    private View filterContainer;
    private View shoppingCartView;
    private SwipeRefreshLayoutWithHeaderView refreshLayout;
    private SearchSupplyListPresenter presenter;
    private List<String> filterTags;
    private HeaderTipView headerTipView;

    private View publishBrandView;
    private DrawerFilterView drawerFilterView;
    private FilterItemView2 advanceFilterItem;
    private boolean filterLocked;
    private boolean optionChanged;
    /**
     * Options from the latest successful response; the publish popup preselects its category from
     * them, and openAdvanceDrawer passes them on.
     */
    SupplyOptionEntity serverOptions;
    /**
     * When true, the next supply query sends mergedOption instead of currentOption; getSupplyData
     * resets it to false after each supply query.
     */
    private boolean mergeOptions;
    /**
     * The option sent with queries, replaced by the server's options after each successful
     * response, with the location and product crumb lists carried over.
     */
    SupplyOptionEntity currentOption = new SupplyOptionEntity();
    private SupplyOptionEntity mergedOption = new SupplyOptionEntity();
    /**
     * Guide rows from the last response whose guides were adopted; refreshData reuses these
     * objects for tag, tag2 and matching activity rows, so any local selection state on them
     * survives a reload.
     */
    private ArrayList<SupplyItemInSupplyListEntity> searchGuides = new ArrayList<>();
    boolean hasTagGuide = false;
    boolean hasQueryTabGuide = false;
    private boolean hasQueryTabWithTag = false;
    int queryTabIndex = -1;
    private View settopView = null;
    /**
     * Chooses the presenter call in getSupplyData and the row style and buttons in refreshData;
     * "supply" stays in force unless applyArguments sets another value.
     */
    private String pageType = "supply";
    private boolean viewCreated = false;
    /**
     * Only the first response with options initialises both filter bars; later responses update
     * the query-with-tag bar alone.
     */
    private boolean firstLoad = true;
    List<Integer> operationIds = new ArrayList<>();
    /**
     * Number of leading guide rows after the last reload; banner positions and stall rows are
     * placed relative to it.
     */
    private int guideItemCount = 0;

    /**
     * Applies the six price, update, spec and operation filter fields from optionEntity to
     * currentOption when needquery is true, leaving ids and keyword untouched. advanceFilterItem
     * is assigned only in initSearchTagFilter, so a queryTabWithTag guide must have been handled
     * before this is called.
     */
    public void setOptionEntity(SupplyOptionEntity optionEntity, boolean initOp, boolean needquery) {
        if (needquery) {
            SupplyOptionEntity option = JsonHelper.fromJson(JsonHelper.toJson(optionEntity), SupplyOptionEntity.class);
            currentOption.filter_price_min = option.filter_price_min;
            currentOption.filter_price_max = option.filter_price_max;
            currentOption.filter_update = option.filter_update;
            currentOption.filter_specs = option.filter_specs;
            currentOption.filter_operations = option.filter_operations;
            currentOption.filter_operations_and = option.filter_operations_and;
        }
        // initOp true clears the "filter checked" marks and turns merging off; false marks the
        // filters as applied and lets the next supply query use mergedOption.
        advanceFilterItem.setFilterChecked(!initOp);
        listAdapter.setFilterChecked(!initOp);
        optionChanged = true;
        mergeOptions = initOp ? false : true;
        if (needquery) {
            getSupplyData(true, true);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root view is inflated once here, with no parent, and is reused by every onCreateView
        // call.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_search_supply_list, null);

        // The presenter receives this fragment as its view and answers through supplyDataGeted or
        // supplyDataGetError.
        presenter = new SearchSupplyListPresenter(this);
        netFilterView = (SupplyNetFilterView) rootView.findViewById(R.id.fl_filter);
        queryWithTagView = (SupplyQueryWithTagView) rootView.findViewById(R.id.fl_filter2);
        // initFilters registers on both filter bars, so it must run after they are looked up; it
        // also reads the category, product and breed ids from currentOption, which applyArguments
        // has set when the fragment came from newInstance.
        initFilters();
        tagContainer = (LinearLayout) rootView.findViewById(R.id.ll_tag);
        filterContainer = rootView.findViewById(R.id.ll_filter);
        queryTag2 = (SupplyQueryTag2) rootView.findViewById(R.id.tag_2);
        refreshLayout = (SwipeRefreshLayoutWithHeaderView) rootView.findViewById(R.id.swipe_refresh_layout);
        // Pulling down reloads from page 0 with the same option.
        refreshLayout.setOnPullListener(new SwipeRefreshLayoutWithHeaderView.OnPullListener() {
            @Override
            public void onStartPull() {
                getSupplyData(true, true);
            }

            @Override
            public void onReset() {

            }
        });
        refreshLayout.setEnabled(true);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_list);
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        listAdapter = new SearchSupplyListAdapter(getActivity(), layoutManager, false);
        listAdapter.setFooterViewEnabled(false);
        listAdapter.setOpenDrawerListener(new SearchSupplyFragment$2(this));
        // A tag row tapped inside the list redraws the sticky tag buttons from the same data
        // before querying, so both copies show the same checked state.
        listAdapter.setOnRefreshListener2(new SearchSupplyTagView.OnRefreshListener() {
            @Override
            public void onRefresh(SupplyItemInSupplyListEntity data, SearchCategoryEntity displayDesc, String query) {
                initRadioGroup(data);
                getTagSupply(displayDesc, query);
            }

            @Override
            public void tagRefreshSupply(String query, boolean isQueryTab) {
                SearchSupplyFragment.this.tagRefreshSupply(query, isQueryTab);
            }
        });
        recyclerView.setAdapter(listAdapter);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView listView, int dx, int dy) {
                // The sticky bars follow the first visible row, except during the one-second
                // window in which getTagSupply has set scrolling.
                if (!scrolling) {
                    refreshFilterVisibility(layoutManager.findFirstVisibleItemPosition());
                }

                // 滑到底部时加载下一页
                if (!loading && hasMore && layoutManager.findLastVisibleItemPosition() >= listAdapter.getItemCount() - 1) {
                    // Set before the request so that further scroll events cannot start a second
                    // request; supplyDataGeted and supplyDataGetError clear it.
                    loading = true;
                    refreshSupplyData();
                }
            }

        });

        publishView = rootView.findViewById(R.id.tv_publish);
        shoppingCartView = rootView.findViewById(R.id.rl_shopping_cart);
        cartCountView = (TextView) rootView.findViewById(R.id.tv_shopping_cart_count);
        publishBrandView = rootView.findViewById(R.id.tv_publish_brand);
        publishView.setVisibility(View.GONE);
        publishBrandView.setVisibility(View.GONE);
        // For "shop" neither branch runs, so both publish buttons stay hidden.
        if ("supply".equals(pageType)) {
            publishView.setVisibility(View.VISIBLE);
            shoppingCartView.setVisibility(View.VISIBLE);
            publishBrandView.setVisibility(View.GONE);
        }
        if ("brand".equals(pageType)) {
            publishBrandView.setVisibility(View.VISIBLE);
            publishView.setVisibility(View.GONE);
            shoppingCartView.setVisibility(View.GONE);
        }

        shoppingCartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatServiceUtil.trackEvent("supply_cart", "source", "supply_list");
                PluginWorkHelper.openSupplyShoppingCartActivity(-1);
            }
        });

        publishView.setOnClickListener(v -> {
            StatServiceUtil.trackEvent("publish_supply_guide", "function", "publish_in_supply_list");
            PublishSelectPop publishSelectPop = new PublishSelectPop();
            // A category is preselected only when the server options name a category (id above -1)
            // with no product and no breed chosen (both -1).
            if (serverOptions != null && serverOptions.category_id > -1 && serverOptions.product_id == -1 && serverOptions.breed_id == -1) {
                ICategoryDao categoryDao = (ICategoryDao) ImplFactory.getImpl(ICategoryDao.class);
                publishSelectPop.setCategory_id((int) serverOptions.category_id, categoryDao.getCategoryName(serverOptions.category_id));
            }
            publishSelectPop.show(publishView);
        });


        publishBrandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatServiceUtil.trackEvent("publish_brand_guide", "function", "publish_in_supply_list");
            }
        });
        settopView = rootView.findViewById(R.id.tv_settop);
        settopView.setVisibility(View.GONE);

        // Clears the singleton's state whenever a new list fragment is created, so flags such as
        // the location and product confirmations start fresh.
        SupplyInfoManager.getInstance().reset();
    }

    /**
     * Disables the three net filter items; the onFilterSelect overloads also return early while
     * the lock is set.
     */
    final void setFilterLocked(boolean filterLocked) {
        this.filterLocked = filterLocked;

        netFilterView.getFiv_filter_location().setEnabled(!filterLocked);
        netFilterView.getFiv_filter_category().setEnabled(!filterLocked);
        netFilterView.getFiv_filter_orderby().setEnabled(!filterLocked);
    }

    /**
     * This passes refresh=false, so scroll loading and the advance filter continue from pageCount
     * instead of restarting at zero.
     */
    final void refreshSupplyData() {
        getSupplyData(false, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because the same rootView comes back each time the fragment view is recreated, it must
        // first be detached from its old parent; Android rejects adding a view that already has a
        // parent.
        if (rootView.getParent() != null) {
            ((ViewGroup) (rootView.getParent())).removeView(rootView);
        }
        // Only the first view creation triggers the initial load; later recreations show the list
        // already loaded.
        if (!viewCreated) {
            viewCreated = true;
            getData(true, true, false);
        }
        return rootView;

    }

    public void notifyListDataChange() {
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart count is fetched only for a logged-in user (uid above 0), on every resume.
        if (UserInfoManager.getInstance().getUid() > 0) {
            refreshShoppingCartCount();
        }
    }

    private void refreshShoppingCartCount() {
        long nowTime = System.currentTimeMillis();
        // The result is applied only while the fragment is still attached and the server returned
        // non-empty text; errors leave the previous count on screen.
        api.fetch((IAPIRequest) new SupplyApi.ShoppingCartCntRequest(nowTime), "orderv3_read/cart/count?client_time=" + nowTime + "&app_key=0", new APICallback<SupplyApi.ShoppingCartCntResponse>() {
            @Override
            public void onSuccess(SupplyApi.ShoppingCartCntResponse response) {
                if (isAdded() && !isDetached() && !response.isStatusError() && response.result != null && !TextUtils.isEmpty(response.result.text)) {
                    cartCountView.setText(response.result.text.trim());
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // @Receive methods such as unableCategoryWindow get bus events only between onStart and
        // onStop, when this binding exists.
        rxUnBinder = RxEvents.getInstance().binding(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (rxUnBinder != null) {
            rxUnBinder.unbind();
        }
    }

    /**
     * Runs two independent flows: the history update below on an IO thread, and the progress
     * dialog plus query at the end, which do not wait for the history write. first becomes
     * getSupplyData's refresh flag and application its first flag.
     */
    public void getData(boolean first, boolean isLoading, boolean application) {
        RxPrefrences.create(getHostActivity())
                .getString("key_filter_history_supply")
                .observeOn(Schedulers.io())
                .map(history -> {
                    // Parses the saved history as a LinkedHashSet so entries keep insertion order;
                    // a null parse result starts an empty set.
                    HashSet<SearchEntity> historySet = new Gson().fromJson(history, new TypeToken<LinkedHashSet<SearchEntity>>() {
                    }.getType());
                    if (historySet == null) {
                        historySet = new LinkedHashSet<>();
                    }
                    // The entry text joins location, product and breed names with spaces, for
                    // example a location "A" and a product "B" give "A B"; the keyword is used
                    // only when no name was found.
                    SearchEntity entity = new SearchEntity();
                    String locationName = "";
                    if (currentOption.location_id > 0) {
                        locationName = ((ICityDao) ImplFactory.getImpl(ICityDao.class)).getCityName((int) currentOption.location_id);
                    }
                    if (!TextUtils.isEmpty(locationName)) {
                        entity.searchString = locationName + " ";
                    }
                    String productName = "";
                    if (currentOption.product_id > 0) {
                        productName = ((IProductDao) ImplFactory.getImpl(IProductDao.class)).getProductName(currentOption.product_id);
                    }
                    if (!TextUtils.isEmpty(productName)) {
                        entity.searchString = entity.searchString + productName;
                    }
                    String breedName = "";
                    if (currentOption.breed_id > 0) {
                        breedName = ((IProductDao) ImplFactory.getImpl(IProductDao.class)).getProductName(currentOption.breed_id);
                    }
                    if (!TextUtils.isEmpty(breedName)) {
                        entity.searchString = entity.searchString + " " + breedName;
                    }
                    if (TextUtils.isEmpty(entity.searchString.trim()) && !TextUtils.isEmpty(currentOption.keyword)) {
                        entity.searchString = currentOption.keyword;
                    }
                    if (!TextUtils.isEmpty(entity.searchString.trim())) {
                        // An entry equal to an existing one only has that entry's timestamp
                        // refreshed, so the set keeps one copy per search text.
                        if (historySet.contains(entity)) {
                            // 已有的记录只更新时间
                            for (SearchEntity item : historySet) {
                                if (item.equals(entity)) {
                                    item.timestemp = System.currentTimeMillis();
                                    break;
                                }
                            }
                        } else {
                            historySet.add(entity);
                        }
                    }
                    return historySet;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(historySet -> {
                    // The updated set is stored on the main thread, and the list is redrawn 200 ms
                    // later.
                    RxPrefrences.create(getHostActivity()).put("key_filter_history_supply", JsonHelper.toJson(historySet));
                    if (rootView != null) {
                        rootView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                notifyListDataChange();
                            }
                        }, 200L);
                    }
                }, throwable -> Trace.logError("filter_history_supply_error", throwable.getMessage()));
        if (isLoading) {
            DialogHelper.showProgressDialog(getHostActivity());
        }
        getSearchGuideData(first, application);
    }

    /**
     * Clears all guide flags and indexes and hides every sticky bar before querying, so that only
     * guides present in the new response bring the bars back.
     */
    public void getSearchGuideData(boolean first, boolean application) {
        hasTagGuide = false;
        hasQueryTabGuide = false;
        hasTag2 = false;
        queryTabIndex = -1;
        tagIndex = -1;
        tag2Index = -1;
        showFilterTag(hasQueryTabGuide, hasTagGuide, hasTag2);
        getSupplyData(first, application);
    }

    /**
     * Called from supplyDataGeted before refreshData, so searchGuides is up to date when
     * refreshData matches guide rows. application false replaces searchGuides with the response's
     * guides; true keeps the previous guides and walks those instead.
     */
    private void handleSearchResponse(SearchApi.SearchSupplyResponse searchResponse, boolean first, boolean application) {
        refreshLayout.setRefreshing(false);
        if (!searchResponse.isStatusError()) {
            updateLocationAndProduct(searchResponse);
            if (searchResponse.search_guide != null) {
                if (!application) {
                    searchGuides.clear();
                    searchGuides.addAll(searchResponse.search_guide);
                }
                // Each guide style sets its own index and flag; when a style occurs more than
                // once, the last occurrence decides the index.
                for (int i = 0; i < searchGuides.size(); i++) {
                    if ("tag".equals(searchGuides.get(i).style)) {
                        initRadioGroup(searchGuides.get(i));
                        listAdapter.setOnRefreshListener2(SearchSupplyFragment.this);
                        tagIndex = i;
                        hasTagGuide = true;
                    }
                    if ("tag2".equals(searchGuides.get(i).style)) {
                        initTag2(searchGuides.get(i));
                        listAdapter.setOnRefreshListener2(SearchSupplyFragment.this);
                        listAdapter.setOnFilterSelectListener(new SupplyNetFilterView.OnFilterSelectListener() {
                            @Override
                            public void onFilterSelected(SupplyItemInSupplyListEntity item) {
                                tag2Entity = item;
                                initTag2(tag2Entity);
                            }
                        });
                        tag2Index = i;
                        hasTag2 = true;
                    }

                    if ("activity".equals(searchGuides.get(i).style)) {
                        listAdapter.setActivityItemCallback2(new ActivityViewItem.ActivityItemCallback() {
                            @Override
                            public void activityItemCallback(String filterOperationsAnd, boolean isSelect) {
                                showTag2(hasTag2);
                            }
                        });
                    }

                    if ("queryTab".equals(searchGuides.get(i).style)) {
                        listAdapter.setOnShowPannelListener(new Tag2Listener() {
                            @Override
                            public void onTagClick(String type) {
                                showHotLocationPanel(type);
                            }
                        });
                        queryTabIndex = i;
                        hasQueryTabGuide = true;
                    }

                    if ("queryTabWithTag".equals(searchGuides.get(i).style)) {
                        listAdapter.setOnRefreshListener2(SearchSupplyFragment.this);
                        listAdapter.setOnFilterSelected(SearchSupplyFragment.this);
                        listAdapter.setOnShowPannelListener(new Tag2Listener() {
                            @Override
                            public void onTagClick(String type) {
                                showHotLocationPanel(type);
                            }
                        });
                        // The flag is passed before it is set to true just below, so the first
                        // queryTabWithTag guide on this fragment reaches the adapter with false;
                        // getSearchGuideData never resets it.
                        listAdapter.setNewStyle2(hasQueryTabWithTag);

                        queryTabIndex = i;
                        hasQueryTabGuide = true;
                        hasQueryTabWithTag = true;

                        // The bar is updated only when the response's own guide at this index has
                        // the same style, which matters when the walk runs over stored guides
                        // while application is true.
                        if (!ListUtil.isEmpty(searchResponse.search_guide) && i < searchResponse.search_guide.size() && "queryTabWithTag".equals(searchResponse.search_guide.get(i).style)) {
                            queryWithTagView.updateSupplyItemInSupplyListEntity(searchResponse.search_guide.get(i));
                        }

                        initSearchTagFilter(searchGuides.get(i));
                    }
                }
            }

            // Option views and the host's tabs are refreshed only when this flag is true;
            // supplyDataGeted passes its needReload value here.
            if (first) {
                LogUtil.debug(new Object[]{"onSearchGuideResult", currentOption.filter_specs});
                updateOptionView(searchResponse.options, true);
                if (getHostActivity() != null && getHostActivity() instanceof SearchSupplyBrandActivity) {
                    ((SearchSupplyBrandActivity) getHostActivity()).updateTabs(searchResponse.tabs, searchResponse.selected);
                }
            }
        }
    }

    /**
     * The stored option is merged into every later supply query in getSupplyData until it is
     * replaced; needquery additionally reloads from page 0 now.
     */
    private void setQueryOption(SupplyOptionEntity option, boolean needquery) {
        LogUtil.debug(new Object[]{"query", option.see()});
        queryOption = option;
        if (needquery) {
            getSupplyData(true, true);
        }

    }

    final void showHotLocationPanel(String name) {
        LogUtil.debug(new Object[]{"pannel", name});
        // A name with no panel in queryTag2.pannels is ignored.
        HotLocationPannel pannel = queryTag2.pannels.get(name);
        if (pannel != null) {
            pannel.togglePopup(queryTag2);
        }
    }

    @Receive(tag = "unableCategoryWindow")
    public void unableCategoryWindow(String tag) {
        netFilterView.getFiv_filter_category().setFilterWindow(null);
    }

    @Receive(tag = "unableLocationWindow")
    public void unableLocationWindow(String tag) {
        netFilterView.getFiv_filter_location().setFilterWindow(null);
    }

    /**
     * Returns the deepest positive id: breed, then product, then second-level category, then
     * category; for example breed 0, product 12 and category 3 give 12, and null gives 0.
     */
    private long getOptionId(SupplyOptionEntity option) {
        if (option != null) {
            if (option.breed_id > 0) {
                return option.breed_id;
            }
            if (option.product_id > 0) {
                return option.product_id;
            }
            if (option.category_id_lv2 > 0) {
                return option.category_id_lv2;
            }
            if (option.category_id > 0) {
                return option.category_id;
            }
        }
        return 0L;
    }

    /**
     * Uses the same precedence as getOptionId and numbers the levels 4 to 1, so the two calls
     * together describe one field; in the example above, product 12 gives level 3.
     */
    private int getOptionLevel(SupplyOptionEntity option) {
        if (option != null) {
            if (option.breed_id > 0) {
                return 4;
            }
            if (option.product_id > 0) {
                return 3;
            }
            if (option.category_id_lv2 > 0) {
                return 2;
            }
            if (option.category_id > 0) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Writes id into the field that matches a level from getOptionLevel; any other level leaves
     * the option unchanged.
     */
    private void setOptionId(long id, int level, SupplyOptionEntity option) {
        switch (level) {
            case 4:
                option.breed_id = id;
                break;
            case 3:
                option.product_id = id;
                break;
            case 2:
                option.category_id_lv2 = id;
                break;
            case 1:
                option.category_id = id;
                break;
            default:
                break;
        }
    }

    /**
     * Refreshing overload that passes first as false.
     */
    public void getSupplyData(boolean first) {
        getSupplyData(first, false);
    }

    /**
     * @param refresh 为true时重置pageCount和pageOffset
     */
    public void getSupplyData(boolean refresh, boolean first) {
        // refresh starts again at offset 0; otherwise the offset continues from the pages already
        // loaded, for example pageCount 2 gives offset 20.
        if (refresh) {
            pageCount = 0;
            pageOffset = 0;
        } else {
            pageOffset = pageCount * 10;
        }
        if ("supply".equals(pageType)) {
            // mergedOption is rebuilt from currentOption on every call, so merged values do not
            // pile up across queries.
            mergedOption = JsonHelper.fromJson(JsonHelper.toJson(currentOption), SupplyOptionEntity.class);
            if (queryOption != null) {
                LogUtil.debug(new Object[]{"bottom", queryOption.see()});
                mergeOptions = true;
                SupplyOptionEntity op = JsonHelper.fromJson(JsonHelper.toJson(queryOption), SupplyOptionEntity.class);
                mergedOption.filter_operations_and = op.filter_operations_and;
                mergedOption.filter_operations = op.filter_operations;
                // -2 in queryOption means "leave this id as it is"; any other value, including -1,
                // overwrites the id.
                if (op.category_id != -2) {
                    mergedOption.category_id = op.category_id;
                }
                if (op.category_id_lv2 != -2) {
                    mergedOption.category_id_lv2 = op.category_id_lv2;
                }
                if (op.product_id != -2) {
                    mergedOption.product_id = op.product_id;
                }
                if (op.breed_id != -2) {
                    mergedOption.breed_id = op.breed_id;
                }
            }
            LogUtil.debug(new Object[]{"ismerge", mergeOptions, "merge", mergedOption.see(), "msupppfilter", currentOption.see()});
            SupplyOptionEntity option = mergeOptions ? mergedOption : currentOption;
            // operationIds steers the and-operation list: when its last element is 1, the first id
            // is put first and existing ids other than it follow; otherwise the first id is
            // removed from the option's own list. Example: operationIds [5, 1] with ands [5, 7]
            // gives [5, 7]; [5, 0] gives [7].
            if (option != null && operationIds != null && !operationIds.isEmpty()) {
                boolean join = operationIds.get(operationIds.size() - 1) == 1;
                List<Integer> ands = new ArrayList<>();
                if (!operationIds.isEmpty() && join) {
                    ands.add(operationIds.get(0));
                }

                if (ands.isEmpty()) {
                    ands = option.filter_operations_and;
                    if (!ListUtil.isEmpty(operationIds)) {
                        // get(0) returns an Integer, so this calls remove(Object) and drops that
                        // value rather than the element at that index.
                        ands.remove(operationIds.get(0));
                    }
                } else {
                    // 删除重复
                    for (int j : option.filter_operations_and) {
                        if (j != ands.get(0)) {
                            ands.add(j);
                        }
                    }
                }
                option.filter_operations_and = ands;
            }

            // The option that was sent becomes currentOption, so merged filters stay in force for
            // the next page.
            currentOption = option;
            SupplyOptionEntity effectiveOption = option;
            presenter.searchSupply(refresh, first, pageOffset, pageSize, queryText, orderBy, pendingKeyword, effectiveOption, direction);
            // Merging applies to one query; a non-null queryOption turns it back on at the start
            // of each later call.
            mergeOptions = false;
        } else if ("brand".equals(pageType)) {
            // Brand and shop queries send currentOption as it is, ignoring queryOption and
            // merging.
            presenter.searchBrand(refresh, pageOffset, pageSize, currentOption.keyword, queryText, orderBy, pendingKeyword, currentOption, direction);
        } else if ("shop".equals(pageType)) {
            presenter.searchNearby(refresh, pageOffset, pageSize, currentOption.keyword, queryText, orderBy, pendingKeyword, currentOption, direction);
        }

        pendingKeyword = null;
    }

    private void refreshSearchOption(SupplyOptionEntity option) {
        LogUtil.debug(new Object[]{"refreshSearchOption"});
        updateOptionView(option, false);
    }

    /**
     * Pushes the option into both filter bars, then fetches the option lists for its category,
     * product, breed and location, and on the main thread hands the result to the advance filter
     * and the drawer listener. show additionally asks the host activity to refresh its top search
     * text.
     */
    private void updateOptionView(SupplyOptionEntity option, boolean show) {
        if (option != null) {
            if (getHostActivity() != null && getHostActivity() instanceof SearchSupplyBrandActivity && show) {
                LogUtil.debug(new Object[]{"6"});
                ((SearchSupplyBrandActivity) getHostActivity()).setTopSearchText();
            }
            netFilterView.setShowOption(option.location_id, option.category_id, option.product_id, option.breed_id, option.location_name, option.product_name);
            queryWithTagView.setShowOption(option.location_id, option.category_id, option.product_id, option.breed_id, option.location_name, option.product_name);
            if (hasQueryTabWithTag) {
                queryWithTagView.setOrderBy(option, option.orderby, option.direction);
            }
            orderByFilterView.setFilterText(option.toString());
            rxAPI.fetch(new com.cyrotec.app.mass.supply.api.SupplyApi.GetSupplyOptionsRequest(option.category_id, option.product_id, option.breed_id, option.location_id)).observeOn(AndroidSchedulers.mainThread()).subscribe(object -> {
                updateAdvanceView(object, option);
                if (openDrawerListener != null) {
                    openDrawerListener.onOpenDrawerWithResponse((SupplyOptionEntity) JsonHelper.fromJson(JsonHelper.toJson(option), SupplyOptionEntity.class), object);
                }
            });
        }
    }

    private void updateAdvanceView(com.cyrotec.app.mass.supply.api.SupplyApi.GetSupplyOptionsResponse object, SupplyOptionEntity option) {
        if (!object.isStatusError()) {
            LogUtil.debug(new Object[]{"updateView"});
            advanceFilterView.updateView(object, option);
            advanceFilterView.setCurrent(option);
        }
    }

    /**
     * Records the query state for the next request. When called from newInstance the views do not
     * exist yet, so only the fields are set; later calls through refreshData also scroll to the
     * top, reload if needRequest is set, and update both filter bars. productOption must be
     * non-null, since it becomes currentOption and is read at once.
     */
    private void applyArguments(String keyword, boolean needRequest, String orderBy, String pendingKeyword, SupplyOptionEntity productOption, String direction, String pageType, List<String> tags, boolean initOp) {
        this.pageType = pageType;
        this.orderBy = orderBy;
        this.queryText = keyword;
        this.direction = direction;
        this.filterTags = tags;
        currentOption = productOption;
        LogUtil.debug(new Object[]{"setArg", currentOption.filter_specs, "advance", productOption.filter_specs, "order", orderBy});
        if (TextUtils.isEmpty(currentOption.keyword)) {
            this.source = SOURCE_SEARCH;
        } else {
            if (currentOption.breed_id > 0 || currentOption.product_id > 0 || currentOption.category_id > 0
                    || currentOption.location_id > 0) {
                this.source = SOURCE_FILTER;
            } else {
                this.source = SOURCE_SUPPLY_LIST;
            }
        }
        this.pendingKeyword = pendingKeyword;

        if (netFilterView != null && queryWithTagView != null) {
            if (needRequest) {
                if (listAdapter != null && recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
                // initOp becomes getData's application flag, so a refresh with initOp keeps the
                // guides stored from the previous response.
                getData(true, true, initOp);
            }
            netFilterView.setShowOption(productOption.location_id, productOption.category_id, productOption.product_id, productOption.breed_id, productOption.location_name, productOption.product_name);
            queryWithTagView.setShowOption(productOption.location_id, productOption.category_id, productOption.product_id, productOption.breed_id, productOption.location_name, productOption.product_name);
            if (hasQueryTabWithTag) {
                queryWithTagView.setOrderBy(productOption, productOption.orderby, productOption.direction);
            }
        }
    }

    /**
     * Creates the fragment and stores its arguments before onCreate, which is what lets onCreate
     * and initFilters read pageType and currentOption.
     */
    public static SearchSupplyFragment newInstance(String keyword, boolean needRequest, String orderBy, String pendingKeyword, SupplyOptionEntity productOption, String direction, String pageType, List<String> tags) {
        SearchSupplyFragment fragment = new SearchSupplyFragment();
        fragment.applyArguments(keyword, needRequest, orderBy, pendingKeyword, productOption, direction, pageType, tags, false);
        return fragment;
    }

    /**
     * Keeps the page type and filter tags chosen when the fragment was created.
     */
    public void refreshData(String keyword, boolean needRequest, String orderBy, String pendingKeyword, SupplyOptionEntity productOption, String direction, boolean initOp) {
        LogUtil.debug(new Object[]{"refreshData", productOption.filter_specs});
        applyArguments(keyword, needRequest, orderBy, pendingKeyword, productOption, direction, this.pageType, this.filterTags, initOp);
    }

    /**
     * Builds the adapter's rows in order: on reload, the guide rows first, then the result items,
     * then banners inserted at their positions, then on reload the stall rows placed right after
     * the guides. Without a reload, new items are appended to the existing rows.
     */
    public void refreshData(boolean needReload, List<SupplyItemInSupplyListEntity> items, List<SupplyItemInSupplyListEntity> bannerItems, List<SupplyItemInSupplyListEntity> stallItems, List<SupplyItemInSupplyListEntity> guide) {
        if (needReload) {
            listItems.clear();
            this.bannerItems.clear();
            if (bannerItems != null && bannerItems.size() > 0) {
                this.bannerItems.addAll(bannerItems);
            }

            if (!ListUtil.isEmpty(guide)) {
                for (int i = 0; i < guide.size(); i++) {
                    // Tag and tag2 guides reuse the stored guide of the same style, so the sticky
                    // bars and the list row share one object.
                    if (guide.get(i).style.equals("tag2") || guide.get(i).style.equals("tag")) {
                        boolean isExist = false;
                        for (int g = 0; g < searchGuides.size(); g++) {
                            if (guide.get(i).style.equals(searchGuides.get(g).style)) {
                                listItems.add(searchGuides.get(g));
                                isExist = true;
                                break;
                            }
                        }
                        if (!isExist) {
                            listItems.add(guide.get(i));
                        }
                    } else if (guide.get(i).style.equals("activity")) {
                        boolean isExist = false;
                        // Activity guides are also matched on the actionTarget of their first
                        // node; a malformed node list is logged and the response's own guide is
                        // used instead.
                        try {
                            for (int g = 0; g < searchGuides.size(); g++) {
                                if (guide.get(i).style.equals(searchGuides.get(g).style) && ((SearchCategoryEntity) searchGuides.get(g).nodes.get(0)).actionTarget.equals(((SearchCategoryEntity) guide.get(i).nodes.get(0)).actionTarget)) {
                                    listItems.add(searchGuides.get(g));
                                    isExist = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            LocalLog.log(e);
                        }
                        if (!isExist) {
                            listItems.add(guide.get(i));
                        }
                    } else {
                        listItems.add(guide.get(i));
                    }
                }
            }
            guideItemCount = listItems.size();
        }

        if (items != null && items.size() > 0) {
            // Overriding the style makes the adapter draw brand and shop results with their own
            // row layouts.
            if (pageType.equals("brand")) {
                for (SupplyItemInSupplyListEntity item : items) {
                    item.style = "brand";
                }
            }
            if (pageType.equals("shop")) {
                for (SupplyItemInSupplyListEntity item : items) {
                    item.style = "nearby";
                }
            }
            if (items != null && items.size() > 0) {
                items.get(0).isFirstSupplyData = true;
            }
            listItems.addAll(items);
        }

        if (bannerItems != null && bannerItems.size() > 0) {
            for (int i = 0; i < bannerItems.size(); i++) {
                SupplyItemInSupplyListEntity item = bannerItems.get(i);
                if ("empty".equals(item.style) || "single".equals(item.style) ||
                        (item.list != null && item.list.size() != 0)) {

                    // Banner position counts from after the guide rows; for example, with 2 guide
                    // rows and 12 rows in all, position 3 goes to index 5, while position 10
                    // (index 12 is past the last index, 11) is appended.
                    if (item.position + guideItemCount > listItems.size() - 1) {
                        listItems.add(item);
                    } else {
                        listItems.add(item.position + guideItemCount, item);
                    }
                }
            }
        }

        // Stall rows are added after the banners, so any banner already placed after the guides
        // moves down by the number of stall rows.
        if (needReload && !ListUtil.isEmpty(stallItems)) {
            listItems.addAll(guideItemCount, stallItems);
        }

        LogUtil.debug(new Object[]{"stall", listItems});
        this.listAdapter.updateData(listItems);
        if (!hasMore) {
            this.listAdapter.setFooterViewEnabled(false);
        }

        // The list stays visible even when empty; only a non-empty list brings the publish and
        // cart buttons back.
        if (listItems.size() == 0) {
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            if ("supply".equals(pageType)) {
                publishView.setVisibility(View.VISIBLE);
                shoppingCartView.setVisibility(View.VISIBLE);
                publishBrandView.setVisibility(View.GONE);
            }
            if ("brand".equals(pageType)) {
                publishBrandView.setVisibility(View.VISIBLE);
                publishView.setVisibility(View.GONE);
                shoppingCartView.setVisibility(View.GONE);
            }
        }

        if (needReload) {
            // Posted so that it runs after the adapter update; it puts the query tab row at the
            // top, points the tag indexes at the row after it, and shows the sticky bars unless
            // the query tab is the last item.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.requestFocus();
                    if (hasQueryTabGuide && items != null && items.size() > 0) {
                        layoutManager.scrollToPositionWithOffset(queryTabIndex, 0);
                        tag2Index = queryTabIndex + 1;
                        tagIndex = queryTabIndex + 1;
                        if (queryTabIndex < listAdapter.getItemCount() - 1) {
                            showTag2(hasTag2);
                            showTag(hasTagGuide);
                        }
                    }
                }
            }, 1);
        }
    }

    /**
     * Builds one bordered, padded text chip for a flow layout that opens the item's url when
     * tapped.
     */
    private View createSuggestView(SupplySuggestItem item) {
        TextView view = new TextView(getHostActivity());
        view.setText(item.name);
        view.setOnClickListener(v -> PluginWorkHelper.jump(item.url));
        int paddingVertical = getHostActivity().getResources().getDimensionPixelSize(R.dimen.px_20);
        int spacing = getHostActivity().getResources().getDimensionPixelSize(R.dimen.px_24);
        int paddingHorizontal = getHostActivity().getResources().getDimensionPixelSize(R.dimen.px_34);
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setHorizontalSpacing(spacing);
        params.setVerticalSpacing(spacing);
        view.setLayoutParams(params);
        view.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        view.setBackgroundResource(R.drawable.bg_border_cfcfcf);
        return view;
    }

    /**
     * Handles one successful page: counts the page, adopts the server's options and keeps the
     * local crumb lists, updates guide state before rebuilding rows, and adds or removes the top
     * tip only for the first page. loading is cleared whatever the status, so the scroll listener
     * can try again.
     */
    @Override
    public void supplyDataGeted(boolean needReload, boolean first, IAPIResponse apiResponse) {
        refreshLayout.setRefreshing(false);
        DialogHelper.dismissProgressDialog();
        if (!apiResponse.isStatusError()) {
            pageCount += 1;
            SearchApi.SearchSupplyResponse response = (SearchApi.SearchSupplyResponse) apiResponse;

            serverOptions = response.options;
            // The crumb lists are read before currentOption is replaced, because the response's
            // options do not carry the path the user picked.
            List<SubLocationEntity> locationEntities = currentOption.location_crumbs;
            List<Product> productEntities = currentOption.product_crumbs;
            currentOption = response.options;
            // 保留当前筛选的位置和类目路径
            if (locationEntities != null) {
                currentOption.location_crumbs = locationEntities;
            }
            if (productEntities != null) {
                currentOption.product_crumbs = productEntities;
            }

            hasMore = true;
            if (ListUtil.isEmpty(response.result)) {
                hasMore = false;
            }

            if (response.show_impress == 1 && !TextUtils.isEmpty(response.show_impress_url)){
                settopView.setVisibility(View.VISIBLE);
                settopView.setOnClickListener(v -> {
                    StatServiceUtil.trackEvent("supply_follow", "function", "supply_hall");
                    PluginWorkHelper.jump(response.show_impress_url);
                });
            }

            // needReload is passed as handleSearchResponse's first flag and first as its
            // application flag.
            handleSearchResponse(response, needReload, first);
            refreshData(needReload, response.result, response.guide_data, response.stall_supplies, response.search_guide);

            if (pageOffset == 0) {
                if (response.top_tip != null && !TextUtils.isEmpty(response.top_tip.text)) {
                    // One HeaderTipView is reused; tapping it removes the header, and if a URL is
                    // present it also opens that URL first.
                    this.listAdapter.addHeaderView(getHeaderTipView());
                    if (!TextUtils.isEmpty(response.top_tip.direct_url)) {
                        headerTipView.setOnClickListener(view -> {
                            PluginWorkHelper.jump(response.top_tip.direct_url);
                            this.listAdapter.removeHeader(headerTipView);
                        });
                        headerTipView.setStyle(1);
                    } else {
                        headerTipView.setStyle(0);
                        headerTipView.setOnClickListener(view -> this.listAdapter.removeHeader(headerTipView));
                    }
                    headerTipView.setInfo(response.top_tip.text, "", null);
                } else if (headerTipView != null) {
                    this.listAdapter.removeHeader(headerTipView);
                }
            }

            // A non-empty original_options is stored on the option and makes a search host refresh
            // its keyword and activity state.
            if (!TextUtils.isEmpty(response.original_options)) {
                currentOption.original_options = response.original_options;
                if (getHostActivity() != null && getHostActivity() instanceof SearchSupplyBrandActivity) {
                    ((SearchSupplyBrandActivity) getHostActivity()).refreshKeyword(response.show_keyword, response.in_activity == 1);
                }
            }
        }
        loading = false;
    }

    /**
     * Called for every successful response. The first one initialises both bars with location and
     * product; every later one updates only the query-with-tag bar. A location id of 0 or below is
     * shown as id 0 with the "全部" label.
     */
    private void updateLocationAndProduct(SearchApi.SearchSupplyResponse searchResponse) {
        refreshLayout.setRefreshing(false);
        if (!searchResponse.isStatusError() && searchResponse.options != null) {
            listAdapter.setOptionEntity2(searchResponse.options);

            if (firstLoad) {
                if (searchResponse.options.location_id > 0) {
                    netFilterView.initLocation(searchResponse.options.location_id, searchResponse.options.location_name);
                    queryWithTagView.initLocation(searchResponse.options.location_id, searchResponse.options.location_name);
                } else {
                    netFilterView.initLocation(0, "全部");
                    queryWithTagView.initLocation(0, "全部");
                }

                // getOptionId and getOptionLevel give the bar the deepest chosen id together with
                // its level.
                netFilterView.initProduct(getOptionId(searchResponse.options), searchResponse.options.product_name, getOptionLevel(searchResponse.options));
                queryWithTagView.initProduct(getOptionId(searchResponse.options), searchResponse.options.product_name, getOptionLevel(searchResponse.options));
            }
            firstLoad = false;
            if (searchResponse.options.location_id > 0) {
                queryWithTagView.updateLocation(searchResponse.options.location_id, searchResponse.options.location_name);
            } else {
                queryWithTagView.updateLocation(0, "全部");
            }
            queryWithTagView.updateProduct(getOptionId(searchResponse.options), searchResponse.options.product_name, getOptionLevel(searchResponse.options));
        }
    }

    /**
     * Clears the loading state and redraws the rows already held, so the list and scroll paging
     * recover after a failed request.
     */
    @Override
    public void supplyDataGetError() {
        DialogHelper.dismissProgressDialog();
        loading = false;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        listAdapter.updateData(listItems);
    }

    /**
     * Links the drawer with the sticky tag2 bar and the adapter in both directions; it needs
     * onCreate to have created queryTag2 and the adapter.
     */
    public void setDrawerView(DrawerFilterView drawerFilterView) {
        LogUtil.debug(new Object[]{"drawerfilter", drawerFilterView});
        this.drawerFilterView = drawerFilterView;
        queryTag2.setDrawerFilter(this.drawerFilterView);
        drawerFilterView.setTag2(queryTag2);
        listAdapter.setDrawerFilter(drawerFilterView);
    }

    /**
     * Reuses one container but builds a new category view each call, followed by a one-pixel-high
     * divider line.
     */
    private View createCategoryView() {
        if (categoryContainer == null) {
            categoryContainer = new LinearLayout(getContext());
            categoryContainer.setOrientation(LinearLayout.VERTICAL);
        }
        categoryContainer.removeAllViews();

        categoryView = new NewCategoryView(getContext());
        categoryView.setParentPageType("source_supply_hall");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the category view's last child, if it has any children, is stretched to full width.
        if (categoryView.getChildCount() - 1 >= 0) {
            categoryView.getChildAt(categoryView.getChildCount() - 1).setLayoutParams(params);
        }
        categoryView.setBackgroundColor(0xfffafafa);
        categoryContainer.addView(categoryView);

        ImageView pv = new ImageView(getContext());
        LinearLayout.LayoutParams paramsPv = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.px_1));
        pv.setLayoutParams(paramsPv);
        pv.setBackgroundColor(0xffe2e2e2);
        categoryContainer.addView(pv);

        return categoryContainer;
    }

    /**
     * Created lazily, at most once per fragment, so add and remove calls always refer to the same
     * header.
     */
    private View getHeaderTipView() {
        return headerTipView != null ? headerTipView : (headerTipView = new HeaderTipView(getContext()));
    }

    /**
     * Same handling as the listener set on the adapter in onCreate: redraw the tag buttons, then
     * query.
     */
    @Override
    public void onRefresh(SupplyItemInSupplyListEntity data, SearchCategoryEntity displayDesc, String queryString) {
        initRadioGroup(data);
        getTagSupply(displayDesc, queryString);
    }

    /**
     * Copies sort and filter values from a tag's action string into fields without querying;
     * callers query afterwards. isQueryTab true takes each present value; false resets present
     * keys to -1, "" or an empty list. direction and orderby are always reset to "" when absent,
     * while absent filter keys leave their fields as they are. Example: "orderby=a&direction=b"
     * with isQueryTab true sets orderBy "a" and direction "b".
     */
    @Override
    public void tagRefreshSupply(String queryString, boolean isQueryTab) {
        if (!TextUtils.isEmpty(queryString)) {
            try {
                HashMap<String, String> map = makeParameters(URLDecoder.decode(queryString));
                if (!TextUtils.isEmpty(map.get(DIRECTION))) {
                    if (isQueryTab) {
                        direction = map.get(DIRECTION);
                    } else {
                        direction = "";
                    }
                } else {
                    direction = "";
                }

                if (!TextUtils.isEmpty(map.get(ORDERBY))) {
                    if (isQueryTab) {
                        orderBy = map.get(ORDERBY);
                    } else {
                        orderBy = "";
                    }
                } else {
                    orderBy = "";
                }
                if (!TextUtils.isEmpty(map.get(FILTER_LOCATION_ID))) {
                    if (isQueryTab) {
                        // A location id that fails to parse becomes -1; the integer fields below
                        // use Integer.parseInt, whose failure goes to the catch block and leaves
                        // the later keys unapplied.
                        currentOption.filter_location_id = parseLongOrDefault(map.get(FILTER_LOCATION_ID));
                    } else {
                        currentOption.filter_location_id = -1;
                    }
                }
                if (!TextUtils.isEmpty(map.get(FILTER_LOCATION_DIST))) {
                    if (isQueryTab) {
                        currentOption.filter_location_dist = Integer.parseInt(map.get(FILTER_LOCATION_DIST));
                    } else {
                        currentOption.filter_location_dist = -1;
                    }
                }
                if (!TextUtils.isEmpty(map.get(FILTER_PRICE_MAX))) {
                    if (isQueryTab) {
                        currentOption.filter_price_max = Integer.parseInt(map.get(FILTER_PRICE_MAX));
                    } else {
                        currentOption.filter_price_max = -1;
                    }
                }
                if (!TextUtils.isEmpty(map.get(FILTER_PRICE_MIN))) {
                    if (isQueryTab) {
                        currentOption.filter_price_min = Integer.parseInt(map.get(FILTER_PRICE_MIN));
                    } else {
                        currentOption.filter_price_min = -1;
                    }
                }
                if (!TextUtils.isEmpty(map.get(FILTER_UPDATE))) {
                    if (isQueryTab) {
                        currentOption.filter_update = Integer.parseInt(map.get(FILTER_UPDATE));
                    } else {
                        currentOption.filter_update = -1;
                    }
                }
                if (!TextUtils.isEmpty(map.get(FILTER_OPERATIONS))) {
                    if (isQueryTab) {
                        currentOption.filter_operations = JsonHelper.fromJsonToList(map.get(FILTER_OPERATIONS), Integer[].class);
                    } else {
                        currentOption.filter_operations.clear();
                    }
                }
                if (!TextUtils.isEmpty(map.get(FILTER_SPECS))) {
                    LogUtil.debug(new Object[]{"check", isQueryTab, "list", JsonHelper.fromJsonToList(map.get(FILTER_SPECS), SupplyOptionEntity.FilterSpecsBean[].class)});
                    if (isQueryTab) {
                        currentOption.filter_specs = JsonHelper.fromJsonToList(map.get(FILTER_SPECS), SupplyOptionEntity.FilterSpecsBean[].class);
                    } else {
                        currentOption.filter_specs.clear();
                    }
                }
            } catch (Exception e) {
                LocalLog.log(e);
            }
        }
    }

    /**
     * 点击搜索tab
     *  @param displayDesc
     * @param queryString
     */
    public void getTagSupply(SearchCategoryEntity displayDesc, String queryString) {
        LogUtil.debug(new Object[]{"gettagsupply - supplyFilter", currentOption.see()});
        // "query" and "clear" change sorting and reload from page 0, "link" opens a picker for a
        // result, and any other action does nothing. For "query", the node's checked flag decides
        // between applying the tag's values and resetting them.
        if ("query".equals(displayDesc.action) || "clear".equals(displayDesc.action)) {
            if ("query".equals(displayDesc.action) && !TextUtils.isEmpty(queryString)) {
                LogUtil.debug(new Object[]{"operation clear", displayDesc.displayDesc.checked != 0});
                tagRefreshSupply(queryString, displayDesc.displayDesc.checked != 0);
            } else if ("clear".equals(displayDesc.action) || TextUtils.isEmpty(queryString)) {
                orderBy = "";
                direction = "";
            }

            // When the list has scrolled past the tag row, counting header rows (for example
            // tagIndex 2 with 1 header and first fully visible row 5), the sticky bars are forced
            // on and scroll updates are paused for one second.
            if (tagIndex > 0 && layoutManager.findFirstCompletelyVisibleItemPosition() > tagIndex + listAdapter.getHeaderCount()) {
                scrolling = true;
                refreshFilterVisibility(queryTabIndex + listAdapter.getHeaderCount());
                recyclerView.scrollBy(0, 0);
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrolling = false;
                        // After the pause, the index points at the row after the query tab,
                        // matching what refreshData sets after a reload.
                        tagIndex = queryTabIndex + 1;
                    }
                }, 1000);
            }

            if (tag2Index > 0 && layoutManager.findFirstCompletelyVisibleItemPosition() > tag2Index + listAdapter.getHeaderCount()) {
                scrolling = true;
                refreshFilterVisibility(queryTabIndex + listAdapter.getHeaderCount());
                recyclerView.scrollBy(0, 0);
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrolling = false;
                        tag2Index = queryTabIndex + 1;
                    }
                }, 1000);
            }

            DialogHelper.showProgressDialog(getHostActivity());
            getSupplyData(true, true);
        } else if ("link".equals(displayDesc.action)) {
            PluginWorkHelper.jumpForResult(queryString, NewCategoryView.REQUEST_CODE_SELECT_PRODUCT);
            return;
        }
    }

    /**
     * Any parse failure is logged and mapped to -1, the value the option fields use for "not set".
     */
    private long parseLongOrDefault(String locationId) {
        try {
            return Long.parseLong(locationId);
        } catch (Throwable e) {
            LocalLog.log(e);
            return -1;
        }
    }

    /**
     * 0 opens location, 1 category and 2 sort; any other value, or a locked filter bar, does
     * nothing.
     */
    public void onFilterSelect(int which) {
        if (filterLocked) {
            return;
        }

        if (which == 0) {
            netFilterView.getFiv_filter_location().showWindow();
        } else if (which == 1) {
            netFilterView.getFiv_filter_category().showWindow();
        } else if (which == 2) {
            netFilterView.getFiv_filter_orderby().showWindow();
        }
    }

    /**
     * Maps guide keys to the query-with-tag bar's windows; "query_location" and "query_product"
     * use onlyShowWindow, and unknown keys do nothing.
     */
    public void onFilterSelect(String key) {
        if (filterLocked) {
            return;
        }

        if ("tag".equals(key)) {
            queryWithTagView.getFiv_filter_orderby().showWindow();
        } else if ("filterTab".equals(key)) {
            queryWithTagView.getFiv_filter_advance().showWindow();
        } else if ("query_location".equals(key)) {
            queryWithTagView.getFiv_filter_location().onlyShowWindow();
        } else if ("query_product".equals(key)) {
            queryWithTagView.getFiv_filter_category().onlyShowWindow();
        }
    }

    /**
     * The bars follow the first visible row; the position argument does not enter the decision.
     * For example, with queryTabIndex 1 and one header, a first visible row of 3 shows the bars
     * for the guides present, and 2 hides them all.
     */
    private void refreshFilterVisibility(int position) {
        int first = layoutManager.findFirstVisibleItemPosition();
        layoutManager.findLastVisibleItemPosition();
        if (first > queryTabIndex + listAdapter.getHeaderCount()) {
            showFilter(hasQueryTabGuide);
            showTag(hasTagGuide);
            showTag2(hasTag2);
        } else {
            showFilter(false);
            showTag(false);
            showTag2(false);
        }
    }

    /**
     * Splits "k=v&k2=v2" into a map. A value containing '=' is rejoined, for example "k=x=y" maps
     * k to "x=y". A pair without '=' or with an empty value is skipped, because String.split drops
     * trailing empty strings. A repeated key keeps its last value, and an empty input gives an
     * empty map.
     */
    public HashMap<String, String> makeParameters(String urls) {
        HashMap<String, String> urlMap = new HashMap<String, String>();
        String[] largeTagNameList = urls.split("\\&");
        if (largeTagNameList.length > 0) {
            for (int i = 0; i < largeTagNameList.length; i++) {
                if (largeTagNameList[i] != null) {
                    String[] tag = largeTagNameList[i].split("\\=");
                    if (tag.length == 2) {
                        urlMap.put(tag[0], tag[1]);
                    } else if (tag.length >= 3) {
                        String middle = "";
                        for (int j = 1; j < tag.length - 1; j++) {
                            middle = middle + tag[j] + "=";
                        }
                        middle = middle + tag[tag.length - 1];
                        urlMap.put(tag[0], middle);
                    }
                }
            }
        }
        return urlMap;
    }

    /**
     * The advance filter panel becomes the dropdown of the net bar's sort item; confirming or
     * resetting it replaces currentOption and requests the next page rather than page 0, while
     * closing the query-with-tag panel reloads from page 0.
     */
    private void initFilters() {
        netFilterView.setOnFilterSelected(this);
        netFilterView.resetView();

        orderByFilterView = netFilterView.getFiv_filter_orderby();
        long defCategory = currentOption.category_id;
        long defProduct = currentOption.product_id;
        long defBreed = currentOption.breed_id;
        advanceFilterView = new SupplyAdvanceFilterView(getActivity(), defCategory, defProduct, defBreed);
        advanceFilterView.setOnFilterListener(new SupplyAdvanceFilterView.OnFilterListener() {
            @Override
            public void onOptionChanged(SupplyOptionEntity option) {

            }

            @Override
            public void onReset(SupplyOptionEntity option) {
                currentOption = option;
                refreshSupplyData();
                LogUtil.debug(new Object[]{"重置"});
            }

            @Override
            public void onConfirm(SupplyOptionEntity option) {
                currentOption = option;
                refreshSupplyData();
                LogUtil.debug(new Object[]{"确认", option.filter_specs.size()});
                LogUtil.debug(new Object[]{"filter_operations", option.filter_operations});
            }

        });

        orderByFilterView.setFilterTitle("筛选");
        orderByFilterView.setFilterText("不限");
        orderByFilterView.setFilterView(advanceFilterView);
        queryWithTagView.setCloseLisitener(new PanelFilterView.CloseLisitener() {
            @Override
            public void onClose() {
                getSupplyData(true, true);
                queryWithTagView.setOrderBy();
            }
        });
    }

    /**
     * Runs for each queryTabWithTag guide: it resets and rebinds the query-with-tag bar, and it is
     * the only place that assigns advanceFilterItem, whose tap logs the event and opens the
     * drawer.
     */
    private void initSearchTagFilter(SupplyItemInSupplyListEntity entity) {
        queryWithTagView.setOnFilterSelected(this);
        queryWithTagView.resetView();
        queryWithTagView.setOnFilterSelectListener(new SupplyQueryWithTagView.OnFilterSelectListener() {
            @Override
            public void onFilterSelect(String style) {
                initTag2(tag2Entity);
            }
        });

        queryWithTagView.setView(entity);
        queryWithTagView.setOnRefreshListener(this);
        advanceFilterItem = queryWithTagView.getFiv_filter_advance();
        advanceFilterItem.setOnClickListener(v -> {
            postStatService("filterTab");
            openAdvanceDrawer();
        });
    }

    /**
     * Logs which filter control was used, along with the app's current page source.
     */
    public void postStatService(String name) {
        StatServiceUtil.track(new String[]{"supply_filter_view", "function", name, "source", YMTApp.getApp().getPageSource()});
    }

    /**
     * Without a listener set through setOpenListener, tapping the advance filter does nothing.
     */
    final void openAdvanceDrawer() {
        if (openDrawerListener != null) {
            openDrawerListener.onOpenDrawer((SupplyOptionEntity) JsonHelper.fromJson(JsonHelper.toJson(serverOptions), SupplyOptionEntity.class));
        }
    }

    /**
     * Forwards the selection and currentOption to the host, but only when the host is a search
     * activity.
     */
    public void onFilterSelected(SubLocationEntity location, Product product, String orderby) {
        if (getHostActivity() != null && getHostActivity() instanceof SearchSupplyBrandActivity) {
            LogUtil.debug(new Object[]{"onFilterSelected", currentOption.see()});
            ((SearchSupplyBrandActivity) getHostActivity()).onFilterSelected(location, product, orderby, currentOption, true);
        }
    }

    /**
     * Passes null crumbs, so the crumb lists already on currentOption are kept.
     */
    public void filterPurchaserList(SupplyNetFilterView netFilterView) {
        if (netFilterView != null) {
            onFilterSelected(netFilterView.location, netFilterView.product, netFilterView.orderby, null, null);
        }
    }

    /**
     * Stores any new crumb lists, then checks the shared confirmation flags. A ready location,
     * checked first, or else a ready product, only redraws locally and clears that flag. Without
     * either, the host activity handles the selection with currentOption.
     */
    @Override
    public void onFilterSelected(SubLocationEntity location, Product product, String orderby, List<SubLocationEntity> locationCrumbs, List<Product> productCrumbs) {
        if (getHostActivity() != null && getHostActivity() instanceof SearchSupplyBrandActivity) {
            LogUtil.debug(new Object[]{"onFilterSelected", currentOption.see()});
            if (locationCrumbs != null) {
                currentOption.location_crumbs = locationCrumbs;
            }
            if (productCrumbs != null) {
                currentOption.product_crumbs = productCrumbs;
            }

            if (SupplyInfoManager.getInstance().isLocationReady()) {
                listAdapter.notifyDataSetChanged();
                queryWithTagView.setOrderBy();
                refreshFilterVisibility(0);
                SupplyInfoManager.getInstance().setLocationConfirmed(false);
            } else if (SupplyInfoManager.getInstance().isProductReady()) {
                listAdapter.notifyDataSetChanged();
                queryWithTagView.setOrderBy();
                refreshFilterVisibility(0);
                SupplyInfoManager.getInstance().setProductConfirmed(false);
            } else {
                ((SearchSupplyBrandActivity) getHostActivity()).onFilterSelected(location, product, orderby, currentOption, true);
            }
        }
    }

    /**
     * Shows the bars for the query tab, lifts the scroll pause after 300 ms, and queries with the
     * bar's selected tag, passing its orderBy as the action string.
     */
    @Override
    public void filterPurchaserList(SupplyQueryWithTagView searchView) {
        if (queryTabIndex > -1) {
            refreshFilterVisibility(queryTabIndex + listAdapter.getHeaderCount());
        }

        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrolling = false;
            }
        }, 300);
        getTagSupply(searchView.selectedTag, searchView.orderBy);
    }


    /**
     * The shared container's visibility ends up as chosen by the last of the three calls.
     */
    public void showFilterTag(boolean filterOn, boolean tagOn, boolean tag2On) {
        showFilter(filterOn);
        showTag(tagOn);
        showTag2(tag2On);
    }

    /**
     * Only one of the two bars is ever toggled: the query-with-tag bar once such a guide has been
     * seen, otherwise the net bar.
     */
    public void showFilter(boolean on) {
        setFilterContainerVisible(on);
        if (on) {
            if (hasQueryTabWithTag) {
                queryWithTagView.setVisibility(View.VISIBLE);
            } else {
                netFilterView.setVisibility(View.VISIBLE);
            }
        } else {
            if (hasQueryTabWithTag) {
                queryWithTagView.setVisibility(View.GONE);
            } else {
                netFilterView.setVisibility(View.GONE);
            }
        }
    }

    void setFilterContainerVisible(boolean on) {
        filterContainer.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    /**
     * Each show method sets the shared container's visibility itself, so in a sequence of calls
     * the last one decides it; showing tags also shows the filter bar when a query tab guide
     * exists.
     */
    public void showTag(boolean on) {
        setFilterContainerVisible(on);
        if (on) {
            tagContainer.setVisibility(View.VISIBLE);
            tagContainer.setBackgroundColor(getResources().getColor(R.color.color_fafafa));
            if (hasQueryTabGuide) {
                showFilter(true);
            }
        } else {
            tagContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only when visibility actually changes, and hands the horizontal scroll status between
     * the sticky tag2 bar and the in-list tag view so both stay at the same position.
     */
    public void showTag2(boolean on) {
        setFilterContainerVisible(on);
        if (on) {
            if (queryTag2.getVisibility() == View.GONE) {
                queryTag2.setVisibility(View.VISIBLE);
                if (listAdapter.getScrollStatus() > -1) {
                    queryTag2.setUpView(tag2Entity, true);
                    queryTag2.setScrollStatus(listAdapter.getScrollStatus());
                }
            }
            if (hasQueryTabGuide) {
                showFilter(true);
            }
        } else {
            if (queryTag2.getVisibility() == View.VISIBLE) {
                queryTag2.setVisibility(View.GONE);
                if (listAdapter.getQueryTagView() != null) {
                    listAdapter.getQueryTagView().setUpView(tag2Entity, false);
                }
                listAdapter.setScrollStatus(queryTag2.getScrollStatus());
            }
        }
    }

    /**
     * The bar is seeded with currentOption before the entity is applied, and gets a plain
     * Tag2Listener, so only reset changes from it reach onFilterChanged.
     */
    public void initTag2(SupplyItemInSupplyListEntity entity) {
        this.tag2Entity = entity;
        queryTag2.initDate(currentOption);
        queryTag2.setUpView(entity, true);
        queryTag2.setOnTag2QueryListener(new Tag2Listener());
    }

    /**
     * Redraws the sticky tag buttons from the guide's nodes; null data or no nodes hides the
     * container. Each button is a quarter of the screen width less px_100, for example (1080 -
     * 100) / 4 = 245 px if px_100 resolves to 100 px.
     */
    public void initRadioGroup(SupplyItemInSupplyListEntity data) {
        if (data == null || data.nodes == null || data.nodes.size() == 0) {
            tagContainer.setVisibility(View.GONE);
            return;
        } else {
            if (tagContainer != null) {
                tagContainer.removeAllViews();
            }

            int width = (DisplayUtil.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.px_100)) / 4;
            int height = getResources().getDimensionPixelSize(R.dimen.px_56);

            for (int i = 0; i < data.nodes.size(); i++) {
                CheckBox button = (CheckBox) LayoutInflater.from(getActivity()).inflate(R.layout.view_search_supply_button, null);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
                lp.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.px_14), 0);
                button.setLayoutParams(lp);
                button.setText(((SearchCategoryEntity) data.nodes.get(i)).displayDesc.title);
                tagContainer.addView(button);
                if (((SearchCategoryEntity) data.nodes.get(i)).displayDesc.checked == 1) {
                    button.setChecked(true);
                } else {
                    button.setChecked(false);
                }

                // A per-iteration copy of the index for the listener, because the loop variable
                // itself cannot be captured.
                int pos = i;
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SearchCategoryEntity node = (SearchCategoryEntity) data.nodes.get(pos);
                        // The new checked state is written back to the node before querying,
                        // because getTagSupply reads it to choose between applying and resetting
                        // the tag's values.
                        node.displayDesc.checked = button.isChecked() ? 1 : 0;
                        getTagSupply(node, node.actionTarget);
                    }
                });
            }
        }
    }

    public void setOpenListener(OnOpenDrawerListener openDrawerListener) {
        this.openDrawerListener = openDrawerListener;
    }

    /**
     * onOpenDrawer receives a JSON round-trip of the server options when the advance filter is
     * tapped; onOpenDrawerWithResponse receives the option together with the fetched option lists
     * after updateOptionView.
     */
    public interface OnOpenDrawerListener {
        void onOpenDrawer(SupplyOptionEntity option);

        void onOpenDrawerWithResponse(SupplyOptionEntity option, com.cyrotec.app.mass.supply.api.SupplyApi.GetSupplyOptionsResponse object);
    }

    /**
     * A change that a user makes in a tag2 bar (reset true) replaces currentOption and reloads from
     * the first page; bind and applyFilterParams report their syncing with reset false.
     */
    class Tag2Listener implements SupplyQueryTag2.OnShowPannelListener {
        /**
         * No-op here; the anonymous subclasses in handleSearchResponse override it to toggle a
         * hot-location panel.
         */
        public void onTagClick(String actionkey) {
        }

        public void onOrderByChanged(String orderby) {
        }

        public void onDirectionChanged(String direction) {
        }

        /**
         * Changes reported without reset are ignored, so only a user's change replaces
         * currentOption and reloads.
         */
        public void onFilterChanged(SupplyOptionEntity option, SupplyItemInSupplyListEntity entity, boolean reset) {
            if (!reset) return;
            currentOption = option;
            getSupplyData(true, true);
        }
    }

    public interface OnSupplyListRefreshListener {
        void onOptionsLoaded(com.cyrotec.app.mass.supply.api.SupplyApi.GetSupplyOptionsResponse options, SupplyOptionEntity index);

        void onFilterApplied(String productName, String locationName, boolean bool, SupplyOptionEntity index);
    }

}

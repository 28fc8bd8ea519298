/*
 * Shows supply search results in a pull-to-refresh RecyclerView with sticky header rows, plus
 * publish, shopping-cart and promotion buttons. The fragment does not fetch listings itself:
 * pull-to-refresh and scrolling to the last item call getData on the hosting
 * SearchSupplyListActivity, and results come back through supplyDataGeted or supplyDataGetError.
 * supplyDataGeted works out a request mode, then refreshData merges sticky search-guide rows,
 * listings, guide cards and stall listings into supplyList and hands that list to the adapter. The
 * loading and hasMore flags are shared by the scroll listener and these callbacks, so no further
 * page is requested until a callback clears loading. The cart badge comes from its own API call on
 * each resume for a logged-in user.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.database.dao.interfaces.ICategoryDao;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.pluginConnector.ImplFactory;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.activity.SearchSupplyListActivity;
import com.cyrotec.app.mass.supply.adapter.SearchSupplyFragmentAdapter;
import com.cyrotec.app.mass.supply.api.SearchApi;
import com.cyrotec.app.mass.supply.apiEntity.StickySupplyListEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;
import com.cyrotec.app.mass.supply.manager.SupplyInfoManager;
import com.cyrotec.app.mass.supply.manager.TopSnappedStickyLayoutManager;
import com.cyrotec.app.mass.supply.utils.SupplyInfoUtil;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.view.HeaderTipView;
import com.cyrotec.app.plugin.common.view.PublishSelectPop;
import com.cyrotec.app.plugin.common.view.SwipeRefreshLayoutWithHeaderView;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.StatServiceUtil;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 供应列表 子fra替换
 */
@PageID(value = "sub_supply_list")
@PageName(value = "供应列表|供应列表")
public class SearchSupplyListFragment extends YmtPluginFragment {

    public SearchSupplyFragmentAdapter adapter;
    private View rootView;
    private SwipeRefreshLayoutWithHeaderView swipeRefreshLayout;
    RecyclerView recyclerView;
    TopSnappedStickyLayoutManager layoutManager;
    /**
     * Index of the last fully visible item, refreshed on every scroll event and read when
     * scrolling stops to decide whether the end of the list has been reached.
     */
    int lastVisiblePosition;
    private HeaderTipView topTipView;
    View publishView;
    private View shoppingCartView;
    TextView shoppingCartCountView;
    private View publishBrandView;
    private UnBinder rxUnBinder;
    SupplyOptionEntity optionEntity;
    private int currentPage = 0;
    /**
     * Rows handed to the adapter: sticky header rows first, then listings with guide cards and
     * stall listings inserted among them.
     */
    private ArrayList<SupplyItemInSupplyListEntity> supplyList = new ArrayList<>();
    /**
     * Set when an end-of-list load starts and cleared only by supplyDataGeted, supplyDataGetError
     * or a failed top-tip jump, so a scroll-to-end event is ignored while it is true.
     */
    boolean loading = false;
    /**
     * Cleared when a response has no listings, which stops further page requests and hides the
     * footer on the next refreshData.
     */
    boolean hasMore = true;
    /**
     * Sticky rows cached across resets, so a later reset can reuse them without a new search-guide
     * list.
     */
    private List<SupplyItemInSupplyListEntity> stickyEntries = new ArrayList<>();
    /**
     * Count of sticky rows at the head of supplyList, recorded before listings are appended; guide
     * positions and stall listings are offset by it.
     */
    private int headerCount = 0;

    private View showImpressView = null;

    /**
     * Together with optionKey, the options of the first request, -1 until setOptionEntity is
     * called with inited true; resolveRequestMode compares later responses against them.
     */
    private long locationId = -1;
    private long optionKey = -1; // 当前品类

    public SearchSupplyListFragment() {
    }


    /**
     * Always replaces the current options, but only records the location and selected id as the
     * baseline when inited is true, so later option changes keep the baseline.
     */
    public void setOptionEntity(SupplyOptionEntity optionEntity, boolean inited) {
        this.optionEntity = optionEntity;
        if (inited) {
            locationId = optionEntity.location_id;
            optionKey = SupplyInfoUtil.getSelectedId(optionEntity);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root view is inflated once here, with no parent, and reused by onCreateView for
        // every view creation.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_search_supply_list_v2, null);
        swipeRefreshLayout = (SwipeRefreshLayoutWithHeaderView) rootView.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnPullListener(new SwipeRefreshLayoutWithHeaderView.OnPullListener() {
            @Override
            public void onPulling(View view) {

            }

            @Override
            public void onCanRefreshing(View view) {

            }

            @Override
            public void onRefreshing(View view) {
                // The instanceof test also rejects a null activity; asks the host for a fresh
                // first page, and does nothing under any other host.
                if (getAttachActivity() != null && getAttachActivity() instanceof SearchSupplyListActivity) {
                    ((SearchSupplyListActivity) getAttachActivity()).getData(true);
                }
            }
        });
        swipeRefreshLayout.setEnabled(true);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_list);
        recyclerView.setHasFixedSize(true);
        adapter = new SearchSupplyFragmentAdapter(getActivity(), layoutManager, false);
        adapter.setFooterViewEnabled(false);
        // The layout manager is built from the adapter, so the adapter is created first.
        layoutManager = new TopSnappedStickyLayoutManager(getContext(), adapter);
        layoutManager.elevateHeaders(true);//设置粘着头部
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only acts once scrolling has stopped and no load is running.
                if (!loading && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The end is reached when the last fully visible index plus one equals the
                    // item count, e.g. 20 items with index 19 visible; lists of one item or fewer
                    // never trigger a load.
                    if (adapter.getItemCount() > 1 && lastVisiblePosition + 1 == adapter.getItemCount()) {
                        // Set before the hasMore check, so it turns true even when no request is
                        // sent.
                        loading = true;
                        if (hasMore) {
                            if (getAttachActivity() != null && getAttachActivity() instanceof SearchSupplyListActivity) {
                                ((SearchSupplyListActivity) getAttachActivity()).getData(false);
                            }
                        }
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // A positive dy means the content moves towards later items; the loading footer is
                // shown only while more pages may exist.
                if (dy > 0) {
                    //recyclerview向下滚动
                    if (hasMore) {
                        adapter.setFooterViewEnabled(true);
                    }
                }
            }
        });

        publishView = rootView.findViewById(R.id.tv_publish);
        shoppingCartView = rootView.findViewById(R.id.rl_shopping_cart);
        shoppingCartCountView = (TextView) rootView.findViewById(R.id.tv_shopping_cart_count);
        publishBrandView = rootView.findViewById(R.id.tv_publish_brand);
        publishView.setVisibility(View.VISIBLE);
        shoppingCartView.setVisibility(View.VISIBLE);//交易搜索列表默认展示发布供应信息和购物车
        publishBrandView.setVisibility(View.GONE);

        shoppingCartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LocalLog.log(view);
                StatServiceUtil.trackEvent("supply_list", "function", "shopping_cart_entry");
                PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex?page_name=shopping_cart");
            }
        });

        //交易搜索列表发布频道
        publishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LocalLog.log(view);
                StatServiceUtil.trackEvent("publish_supply_guide", "function", "publish_in_supply_list");
                // 发布供应
                PublishSelectPop pop = new PublishSelectPop();
                // A category is preselected in the publish popup only when a category is chosen
                // and neither a product nor a breed is; its name comes from the category DAO.
                if (optionEntity != null && optionEntity.category_id > -1 && optionEntity.product_id == -1
                        && optionEntity.breed_id == -1) {
                    pop.setCategory_id((int) optionEntity.category_id, ((ICategoryDao) ImplFactory.getImpl(ICategoryDao.class)).getNameById(optionEntity.category_id));
                }
                pop.show(publishView);
            }
        });
        //发布市场行情
        publishBrandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LocalLog.log(view);
                // Users without a bound phone number are sent to phone binding first; only users
                // with one reach the market page.
                if (!PhoneNumberManager.getInstance().hasPhoneNumber()) {
                    PhoneNumberManager.getInstance().bindPhone("", getAttachActivity());
                } else {
                    PluginWorkHelper.jump("https://cms.supply-market.example/page/page/show?id=2136&no_head=1");
                }
            }
        });

        showImpressView = rootView.findViewById(R.id.tv_settop);
        // Stays hidden until a response with show_impress equal to 1 and a URL arrives in
        // updateTopTip.
        showImpressView.setVisibility(View.GONE);
        SupplyInfoManager.getInstance().reset();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is reused, and Android refuses to add a view that still has a parent, so
        // it is first detached from the container of an earlier view creation.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart count is only requested for a logged-in user, whose uid is positive; otherwise
        // the badge is left as it is.
        if (UserInfoManager.getInstance().getUid() > 0) {
            loadCartCount();
        }
    }

    private void loadCartCount() {
        // The same timestamp goes into both the request object and the client_time query
        // parameter.
        long clientTime = System.currentTimeMillis();
        SupplyApi.ShoppingCartCntRequest shoppingCartCntRequest = new SupplyApi.ShoppingCartCntRequest(clientTime);
        String httpUrl = "orderv3_read/cart/count?client_time=" + clientTime + "&app_key=0";
        api.fetch(shoppingCartCntRequest, httpUrl,
                new APICallback<SupplyApi.ShoppingCartCntResponse>() {

                    @Override
                    public void completedResponse(IAPIRequest iapiRequest, SupplyApi.ShoppingCartCntResponse response) {
                        // The badge shows the count only when it is positive; a status error,
                        // missing data, a zero count or a failed request all hide it.
                        if (response.isStatusError() || response.data == null) {
                            shoppingCartCountView.setVisibility(View.GONE);
                        } else {
                            if (response.data.total_count > 0) {
                                shoppingCartCountView.setText("" + response.data.total_count);
                                shoppingCartCountView.setVisibility(View.VISIBLE);
                            } else {
                                shoppingCartCountView.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void failedResponse(int i, String s, Header[] headers) {
                        super.failedResponse(i, s, headers);
                        shoppingCartCountView.setVisibility(View.GONE);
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
        // A new binding is made on each start and released in onStop, so events reach this
        // fragment only while it is started.
        rxUnBinder = RxEvents.getInstance().binding(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (rxUnBinder != null) {
            rxUnBinder.unbind();
        }
    }

    public static SearchSupplyListFragment newInstance() {
        SearchSupplyListFragment fragment = new SearchSupplyListFragment();
        return fragment;
    }


    /**
     * Rebuilds the list on reset or appends a page otherwise; requestMode 1 rebuilds the sticky
     * rows from queryTabWithTagList, 2 reuses cached ones if there are any, and 0 keeps only
     * cached queryTabWithTag and activity rows.
     */
    public void refreshData(boolean reset, List<SupplyItemInSupplyListEntity> supplies,
                            List<SupplyItemInSupplyListEntity> guideData, List<SupplyItemInSupplyListEntity> stall_supplies, List<SupplyItemInSupplyListEntity> queryTabWithTagList, int requestMode) {
        adapter.setSupplyOption(optionEntity);
        if (reset) {
            if (recyclerView.getChildCount() > 0) {
                // The view is scrolled to the top before the old rows are cleared, but only if it
                // has children.
                recyclerView.scrollToPosition(0);
            }
            supplyList.clear();

            if (!ListUtil.isEmpty(queryTabWithTagList) && requestMode != 0) {//搜索引导
                // Cached sticky rows are reused as they are only when the mode is 2 and a cache
                // exists; mode 1, or an empty cache, rebuilds them.
                if (!ListUtil.isEmpty(stickyEntries) && requestMode == 2) {//已有引导数据
                    supplyList.addAll(stickyEntries);
                } else {//清空旧数据，换新的
                    if (!ListUtil.isEmpty(stickyEntries)) {
                        stickyEntries.clear();
                    }
                    SupplyItemInSupplyListEntity sameStyleEntry = null;
                    // Removes every tag2 entry from the caller's list and keeps the last one;
                    // equals is called on style, so each entry needs a non-null style.
                    for (Iterator<SupplyItemInSupplyListEntity> iterator = queryTabWithTagList.iterator(); iterator.hasNext(); ) {
                        SupplyItemInSupplyListEntity entry = iterator.next();
                        if (entry.style.equals("tag2")) {//去掉tag2形式，记下最后一个
                            iterator.remove();
                            sameStyleEntry = entry;
                        }
                    }
                    // Each queryTabWithTag entry gets the kept tag2 entry and is wrapped twice, so
                    // supplyList and the cache hold separate sticky objects; other entries are
                    // shared as is.
                    for (SupplyItemInSupplyListEntity entry : queryTabWithTagList) {
                        if (entry.style.equals("queryTabWithTag")) {
                            if (sameStyleEntry != null) entry.sameStyleEntry = sameStyleEntry;
                            supplyList.add(new StickySupplyListEntity(entry));
                            stickyEntries.add(new StickySupplyListEntity(entry));
                        } else {
                            supplyList.add(entry);
                            stickyEntries.add(entry);
                        }
                    }
                }
            } else {//沿用已有的吸顶项
                // Without a new search-guide list, or in mode 0, only cached queryTabWithTag and
                // activity rows survive the reset.
                for (SupplyItemInSupplyListEntity item : stickyEntries) {
                    //保留活动浮标
                    if (item.style.equals("queryTabWithTag") || item.style.equals("activity")) {
                        supplyList.add(item);
                    }
                }
            }
        }
        // On a reset this is the sticky row count; on an append supplyList still holds every
        // earlier row, so guide positions count from the end of the previous page.
        headerCount = supplyList.size();

        if (supplies != null && supplies.size() > 0) {
            // The first listing of each batch is flagged, in the caller's list, before the batch
            // is appended.
            supplies.get(0).isFirstSupplyData = true;
            supplyList.addAll(supplies);
        }

        if (guideData != null && guideData.size() > 0) {
            for (int i = 0; i < guideData.size(); i++) {
                SupplyItemInSupplyListEntity data = guideData.get(i);
                // Empty and single guide cards are always kept; other guide cards are dropped when
                // their inner list is null or empty.
                if ("empty".equals(data.style)) {//空页面无论在哪一位置都显示
                } else if ("single".equals(data.style)) {//单行文本也..
                } else if (data.list == null || data.list.size() == 0) {
                    continue;
                }

                // A guide card goes at its position plus headerCount, or at the end when that
                // index is past the last row; e.g. with 2 headers, 20 listings and position 5 it
                // goes to index 7, while position 25 gives 27, which is past index 21, so it is
                // appended.
                if ((data.position + headerCount) > supplyList.size() - 1) {
                    supplyList.add(data);
                } else {
                    supplyList.add(data.position + headerCount, data);
                }
            }
        }
        if (reset && !ListUtil.isEmpty(stall_supplies)) {
            // Stall listings go directly after the sticky rows and only on a reset; since this
            // runs after the guide cards are placed, it pushes them down, e.g. three stall rows
            // move a card at index 7 to index 10.
            supplyList.addAll(headerCount, stall_supplies);
        }
        adapter.updateData(supplyList);
        if (!hasMore) {
            adapter.setFooterViewEnabled(false);
        }
        // Both branches leave the refresh layout visible; a non-empty list also shows the publish
        // and cart buttons again and hides the brand button.
        if (supplyList.size() == 0) {//空状态
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            publishView.setVisibility(View.VISIBLE);
            shoppingCartView.setVisibility(View.VISIBLE);//交易搜索列表默认展示发布供应信息和购物车
            publishBrandView.setVisibility(View.GONE);
        }

    }

    public void supplyDataGeted(boolean reset, IAPIResponse response, boolean isSwitchOptionEvent) {
        // The refresh spinner and progress dialog are dismissed whatever the status, and loading
        // is cleared at the end either way.
        swipeRefreshLayout.setRefreshing(false);
        DialogHelper.dismissProgressDialog();
        if (!response.isStatusError()) {
            final SearchApi.SearchSupplyResponse searchSupplyResponse = (SearchApi.SearchSupplyResponse) response;
            hasMore = true;
            // An empty or missing result page ends paging until a later response has listings
            // again.
            if (ListUtil.isEmpty(searchSupplyResponse.result)) {
                hasMore = false;
            }
            refreshData(reset, searchSupplyResponse.result, searchSupplyResponse.guide_data, searchSupplyResponse.stall_supplies, searchSupplyResponse.search_guide,
                    resolveRequestMode(searchSupplyResponse.options, isSwitchOptionEvent));
            updateTopTip(searchSupplyResponse);
            // The posted scroll runs on a later pass of the main loop, after the adapter update
            // above has been handled.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollTo(1, 100);
                }
            });
        }
        loading = false;
    }

    // 1：切换筛选项，2：选项与初始请求一致，0：其他
    private int resolveRequestMode(SupplyOptionEntity supplyOptions, boolean isSwitchOptionEvent) {
        if (isSwitchOptionEvent) {
            return 1;
        }
        // Mode 2 when the response options report an initial request against the stored location
        // and category; a switch event takes priority as mode 1, and these options must be
        // non-null when the event is not a switch.
        if (supplyOptions.initRequest(locationId, optionKey)) {
            return 2;
        }
        return 0;
    }

    private void updateTopTip(final SearchApi.SearchSupplyResponse searchSupplyResponse) {
        if (searchSupplyResponse.show_impress == 1 && !TextUtils.isEmpty(searchSupplyResponse.show_impress_url)) {
            //显示前往投放按钮
            showImpressView.setVisibility(View.VISIBLE);
            showImpressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LocalLog.log(view);
                    StatServiceUtil.trackEvent("supply_follow", "function", "supply_hall");
                    PluginWorkHelper.jump(searchSupplyResponse.show_impress_url);
                }
            });
        }
        // currentPage is not changed in this class, so the tip header is checked again on every
        // successful response, including appended pages.
        if (currentPage == 0) {
            if (searchSupplyResponse.top_tip != null && !TextUtils.isEmpty(searchSupplyResponse.top_tip.text)) {
                // getTopTipView returns the same view each time, so removeHeader below can find
                // the view that was added here.
                adapter.addHeaderView(getTopTipView());
                if (!TextUtils.isEmpty(searchSupplyResponse.top_tip.direct_url)) {
                    topTipView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LocalLog.log(view);
                            StatServiceUtil.trackEvent("supply_list", "function", "top_tip");
                            try {
                                PluginWorkHelper.jump(searchSupplyResponse.top_tip.direct_url, "");
                            } catch (Exception e) {
                                LocalLog.log(e);
                                // A failed jump is logged and also clears loading.
                                loading = false;
                                e.printStackTrace();
                            }
                        }
                    });
                    // Style 1 for a tip with a link and style 0 for plain text, whose click only
                    // logs.
                    topTipView.setStyle(1);
                } else {
                    topTipView.setStyle(0);
                    topTipView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LocalLog.log(view);
                        }
                    });
                }
                topTipView.setInfo(searchSupplyResponse.top_tip.text, "", null);
            } else {
                // A response without tip text removes a tip shown earlier; before the first tip is
                // created there is nothing to remove.
                if (topTipView != null) {
                    adapter.removeHeader(topTipView);
                }
            }
        }
    }

    public void supplyDataGetError() {
        DialogHelper.dismissProgressDialog();
        // Clearing loading lets the next scroll to the end request the page again.
        loading = false;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private View getTopTipView() {
        // Created once on first use and then reused, so the header can be added and removed as the
        // same view.
        if (topTipView != null) return topTipView;
        topTipView = new HeaderTipView(getContext());
        return topTipView;
    }
}

/*
 * Shows search results as a two-column staggered video feed and talks to the rest of the search
 * screen only through RxEvents. It asks for pages by posting "date_change_loading":
 * requestFirstPage sends the first request, and the scroll listener sends more when the end of the
 * list is reached. Results come back through onSearchFragmentEvent and flow on to onSearchResponse
 * and onSupplyListLoaded, which fill items, the adapter, the sticky header and the filters. Events
 * are accepted between onStart and onStop, and only when they carry this fragment's uuid and tab
 * key.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.adapter.SearchWaterFullAdapter;
import com.cyrotec.app.mass.supply.api.SearchApi;
import com.cyrotec.app.mass.supply.apiEntity.QueryTagXY;
import com.cyrotec.app.mass.supply.apiEntity.SearchFragmentEntity;
import com.cyrotec.app.mass.supply.apiEntity.StickySupplyListEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;
import com.cyrotec.app.mass.supply.manager.OptionEntityImp;
import com.cyrotec.app.mass.supply.manager.SupplyInfoManager;
import com.cyrotec.app.mass.supply.utils.AsyncInflateUtil;
import com.cyrotec.app.mass.supply.utils.SelectedUtil;
import com.cyrotec.app.mass.supply.utils.SupplyInfoUtil;
import com.cyrotec.app.mass.supply.view.HeadStickyView;
import com.cyrotec.app.mass.supply.view.HeaderEmptyView;
import com.cyrotec.app.plugin.common.entity.LocationEntity;
import com.cyrotec.app.mass.database.entity.Product;
import com.cyrotec.app.plugin.common.entity.SubLocationEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.YMTStaggeredGridLayoutManager;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.CommonEmptyView;
import com.cyrotec.app.plugin.common.view.LocationNetFilterView;
import com.cyrotec.app.plugin.common.view.PanelFilterView;
import com.cyrotec.app.plugin.common.view.ProductNetFilterView;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;
import java.util.List;

@PageInfo(business = "jishi", owner = "张三", pageName = "供应-搜索视频列表", pageSubtitle = "")
public class SearchVideosFragment extends BaseSearchFragment
        implements MessageQueue.IdleHandler, OptionEntityImp {
    /**
     * Also used as the Bundle key under which newInstance stores the option entity.
     */
    public static final String TAG = SearchVideosFragment.class.getSimpleName();
    public static final String ARG_LOC_ID = "loc_id";
    public static final String ARG_PRODUCT_ID = "product_id";
    public static final String ARG_TITLE_SELECTED = "titleSelected";
    public static final String ARG_REQUEST_FIRST = "request_first";
    public static final String ARG_HAS_TAB = "has_tab";
    public static final String ARG_UUID = "uuid";
    public NBSTraceUnit _nbs_trace;

    RecyclerView recyclerView;
    private UnBinder unBinder;
    HeadStickyView stickyHeaderView;
    /**
     * Set from the sign of dy in onScrolled; a load-more request is only sent after a downward
     * scroll.
     */
    boolean isScrollingDown;
    /**
     * Set when a next-page request is posted and cleared by onSearchResponse or onSearchError, so
     * one scroll-to-end triggers one request.
     */
    boolean isLoading = false;
    SearchWaterFullAdapter adapter;
    /**
     * Request options for this tab; selected is the tab key matched against incoming events. It is
     * replaced by SearchFragmentEntity.mAdvanceFilter when a filter is chosen.
     */
    SupplyOptionEntity optionEntity;
    /**
     * Options returned with the latest loaded response; initDefaultFilters seeds the location and
     * product filters from it.
     */
    private SupplyOptionEntity responseOptionEntity;
    /**
     * Becomes false after a response with an empty result list; this stops further load-more
     * requests.
     */
    boolean hasMore = true;
    private Product product;  //产品筛选
    private LocationEntity locationEntity; //地域筛选
    PanelFilterView<Product> productFilterView;  //产品筛选
    PanelFilterView<SubLocationEntity> locationFilterView; //地域筛选
    private CommonEmptyView emptyView;
    private ViewStub emptyViewStub;
    /**
     * All loaded items. A new search clears it and each later page is appended, which is what the
     * offsets passed to adapter.setData rely on.
     */
    private ArrayList<SupplyItemInSupplyListEntity> items = new ArrayList<>();
    /**
     * Built from the first search_guide list only; later new searches reuse it.
     */
    private StickySupplyListEntity stickyEntity = null;
    private HeaderEmptyView headerEmptyView;
    private View impressView = null;
    private View contentView;
    /**
     * Stays -1 unless set from the arguments; passed with productId to
     * SupplyOptionEntity.initRequest.
     */
    private long locId = -1;
    private long productId = -1;
    private QueryTagXY queryTag = new QueryTagXY();
    /**
     * Running sum of vertical scroll deltas in pixels; it drives the sticky header margin and
     * returns to 0 on back-to-top.
     */
    int scrollOffset = 0;
    /**
     * Cleared by requestFirstPage once the first request is posted, so the first page is requested
     * at most once.
     */
    private boolean requestFirst = true; //第一次加载时请求数据
    private boolean hasTab = true; //是否显示顶部标签栏
    /**
     * Compared with SearchFragmentEntity.code so that this fragment only reacts to events meant
     * for it.
     */
    private long uuid = -1;
    /**
     * Scroll offset at which the current gesture direction started; handleScrollState compares it
     * with scrollOffset to tell the direction.
     */
    private int anchorOffset = 0;
    /**
     * Scroll offset recorded at the last direction change; handleScrollState resets it to 0 when
     * scrolling stops.
     */
    private int lastScrollOffset = 0;

    private YMTStaggeredGridLayoutManager layoutManager;

    /**
     * The option entity is stored under the TAG key; onCreate reads back a clone of it and reads
     * the other values under the ARG_ keys.
     */
    public static SearchVideosFragment newInstance(SupplyOptionEntity optionEntity, long product_id, long loc_id, String title, boolean request_first, boolean hasTab, long uuid) {
        SearchVideosFragment fragment = new SearchVideosFragment();
        Bundle args = new Bundle();
        args.putSerializable(TAG, optionEntity);
        args.putLong(ARG_PRODUCT_ID, product_id);
        args.putLong(ARG_LOC_ID, loc_id);
        args.putString(ARG_TITLE_SELECTED, title);
        args.putBoolean(ARG_REQUEST_FIRST, request_first);
        args.putBoolean(ARG_HAS_TAB, hasTab);
        args.putLong(ARG_UUID, uuid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible is one of two triggers for the first request; the other is in onCreate.
        // requestFirst keeps the second trigger from sending a duplicate.
        if (isVisibleToUser) {
            requestFirstPage();
        }
    }

    public void onSearchFragmentEvent(SearchFragmentEntity entity) {
        // Example: with uuid 7, an entity whose code is 8 is ignored, even if its key matches this
        // tab.
        if (entity == null || entity.code != uuid) {
            return;
        }

        String key = entity.key;
        // When optionEntity or its selected value is missing, tradeType is "", so only an event
        // with an empty key can pass the next check.
        String tradeType = (optionEntity != null && optionEntity.selected != null) ?
                optionEntity.selected : "";

        if (tradeType == null || !tradeType.equals(key)) {
            return;
        }

        boolean showSearchGuide = false;
        // A new filter replaces the whole option entity. search_guide == 1, set by
        // requestFirstPage, is consumed here once so that the first response is loaded with
        // showSearchGuide true.
        if (entity.mAdvanceFilter != null) { //不为null，说明选择了筛选器
            optionEntity = entity.mAdvanceFilter;
            if (optionEntity.search_guide == 1) {
                optionEntity.search_guide = 0;
                showSearchGuide = true;
            }
            // Copies the view-added flags into the stored response options so the two entities
            // stay in step.
            if (optionEntity != null && responseOptionEntity != null) {
                responseOptionEntity.isAddLoctionView = optionEntity.isAddLoctionView;
                responseOptionEntity.isAddProductView = optionEntity.isAddProductView;
            }
        }
        // A search result is only applied when it carries a response; an error resets state; a
        // page change scrolls to the top and sends the current options back on
        // "date_change_filter".
        if (entity.step == SearchFragmentEntity.SearchType.SEARCH_TYPE && entity.response != null) {
            onSearchResponse(entity.isRefresh, entity.response, showSearchGuide);
        } else if (entity.step == SearchFragmentEntity.SearchType.SEARCH_ERROR_TYPE) {
            onSearchError();
        } else if (entity.step == SearchFragmentEntity.SearchType.PAGE_CHANGE) {
            scrollToTopAndReset();
            if (optionEntity != null) {
                RxEvents.getInstance().post("date_change_filter", optionEntity);
            }
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);

        // The content view is inflated here rather than in onCreateView, so it and the views found
        // below outlive a view teardown. onCreateView then returns this same instance.
        contentView = AsyncInflateUtil.inflateView(LayoutInflater.from(getActivity()), null, R.layout.fragment_search_supply_video, "SearchVideosFragment");

        emptyViewStub = (ViewStub) contentView.findViewById(R.id.vs_empty);
        stickyHeaderView = (HeadStickyView) contentView.findViewById(R.id.hs_header_div);
        stickyHeaderView.setOptionEntityImp(this);

        recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_supply_list);

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The two spans here match the int[2] buffers used in handleScrollState.
        layoutManager = new YMTStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        // Each argument is read in its own try block, so a failure in one read is logged and the
        // remaining values are still read.
        if (getArguments() != null) {
            try {
                // The fragment works on a clone of the entity, not the instance kept in the
                // arguments. If the read or clone fails, optionEntity stays null and the list is
                // never set up.
                optionEntity = ((SupplyOptionEntity) getArguments().getSerializable(TAG)).clone();
            } catch (Exception e) {
                LocalLog.log(e,"com/ymt360/app/mass/supply/fragment/SearchVideosFragment");
                e.printStackTrace();
            }
            try {
                if (optionEntity != null) {
                    optionEntity.selected = getArguments().getString(ARG_TITLE_SELECTED);
                }
            } catch (Exception e) {
                LocalLog.log(e,"com/ymt360/app/mass/supply/fragment/SearchVideosFragment");
                e.printStackTrace();
            }
            try {
                locId = getArguments().getLong(ARG_LOC_ID);
            } catch (Exception e) {
                LocalLog.log(e,"com/ymt360/app/mass/supply/fragment/SearchVideosFragment");
                e.printStackTrace();
            }
            try {
                productId = getArguments().getLong(ARG_PRODUCT_ID);
            } catch (Exception e) {
                LocalLog.log(e,"com/ymt360/app/mass/supply/fragment/SearchVideosFragment");
                e.printStackTrace();
            }
            try {
                requestFirst = getArguments().getBoolean(ARG_REQUEST_FIRST);
            } catch (Exception e) {
                LocalLog.log(e,"com/ymt360/app/mass/supply/fragment/SearchVideosFragment");
                e.printStackTrace();
            }
            try {
                hasTab = getArguments().getBoolean(ARG_HAS_TAB);
            } catch (Exception e) {
                LocalLog.log(e,"com/ymt360/app/mass/supply/fragment/SearchVideosFragment");
                e.printStackTrace();
            }
            try {
                uuid = getArguments().getLong(ARG_UUID);
            } catch (Exception e) {
                LocalLog.log(e,"com/ymt360/app/mass/supply/fragment/SearchVideosFragment");
                e.printStackTrace();
            }
        }

        // Without a selected tab key, no layout manager, adapter or scroll listener is installed,
        // and later code that checks adapter for null does nothing.
        if (optionEntity != null && optionEntity.selected != null) {
            recyclerView.setLayoutManager(layoutManager);
            adapter = new SearchWaterFullAdapter(getActivity(), new LinearLayoutManager(getActivity()), optionEntity.selected);
            recyclerView.addItemDecoration(
                    adapter.createItemDecoration(getResources().getDimensionPixelSize(R.dimen.px_24),
                            getResources().getDimensionPixelSize(R.dimen.px_8)));
            adapter.setFooterViewEnabled(false);
            recyclerView.setAdapter(adapter);
            setupScrollListener();
            // Covers a fragment that is already visible at creation, since setUserVisibleHint may
            // have run before optionEntity existed.
            if (getUserVisibleHint()) {
                requestFirstPage();
            }
        }
        NBSFragmentSession.fragmentOnCreateEnd(SearchVideosFragment.this.getClass().getName());
    }

    private void requestFirstPage() {
        // Fires only once, and only for the tab whose key equals the global trade type from
        // SelectedUtil; other tabs wait until they become visible.
        if (optionEntity != null && requestFirst) {
            if (SelectedUtil.getInstance().getTradeType().equals(optionEntity.selected != null ? optionEntity.selected : "")) {
                requestFirst = false;
                // Makes the matching response event set showSearchGuide, so computeRequestType
                // returns 1 for the first page.
                optionEntity.search_guide = 1;
                optionEntity.keyword = SupplyInfoManager.getInstance().getKeyword();
                //供应初次请求
                RxEvents.getInstance().post("date_change_loading",
                        new SearchFragmentEntity(optionEntity, optionEntity.selected != null ? optionEntity.selected : "", true, true));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.cyrotec.app.mass.supply.fragment.SearchVideosFragment", container);

        // The reused content view may still be attached to the container from an earlier view
        // creation; Android does not allow adding a view that already has a parent.
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(SearchVideosFragment.this.getClass().getName(), "com.cyrotec.app.mass.supply.fragment.SearchVideosFragment");
        return contentView;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(SearchVideosFragment.this.getClass().getName(), "com.cyrotec.app.mass.supply.fragment.SearchVideosFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.cyrotec.app.mass.supply.fragment.SearchVideosFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }

    private void setupScrollListener() {
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int vewState) {
                if (recyclerView != null && recyclerView.getAdapter() != null) {
                    int itemCount = recyclerView.getAdapter().getItemCount();
                    // Load-more only runs when scrolling stops after a downward move on a
                    // non-empty list.
                    if (vewState == RecyclerView.SCROLL_STATE_IDLE && itemCount > 0 && isScrollingDown) {
                        StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                        if (lm != null && lm.getSpanCount() > 0) {
                            int[] lastVisibleItemPositions = lm.findLastVisibleItemPositions(new int[lm.getSpanCount()]);
                            // The largest last-visible position across spans must be the final
                            // adapter index. Example: with 20 items and spans reporting [18, 19],
                            // the maximum 19 equals 20 - 1, so a next-page request is posted.
                            if (findMaxValue(lastVisibleItemPositions) == lm.getItemCount() - 1 && !isLoading && hasMore && adapter != null) {
                                isLoading = true;
                                if (hasMore && optionEntity != null)
                                    //除第一页以外 翻页
                                    RxEvents.getInstance().post("date_change_loading", new SearchFragmentEntity(optionEntity, optionEntity.selected != null ? optionEntity.selected : "", false));
                            }
                        }
                    }
                    // Gif playback on scroll stop is handled only for the "rowsQuotes" tab.
                    if (optionEntity != null && "rowsQuotes".equals(optionEntity.selected)) {
                        handleScrollState(recyclerView, vewState);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // updateScrollAnchor gets true only when the direction flips: going down after
                // going up, or up after going down.
                if (dy > 0) {//下滑
                    updateScrollAnchor(!isScrollingDown);
                    isScrollingDown = true;
                } else {
                    updateScrollAnchor(isScrollingDown);
                    isScrollingDown = false;
                }

                // At the top, dy is forced to -scrollOffset so that the sum returns to exactly 0.
                // Example: with scrollOffset 37 and a final dy of -40, dy becomes -37. The header
                // callback receives the corrected value too.
                if (!SearchVideosFragment.this.recyclerView.canScrollVertically(-1)) { //归顶时
                    dy = 0 - scrollOffset; //总共偏移值
                }

                if (headerScroll != null && optionEntity != null) {
                    headerScroll.onScrolled(dx, dy, optionEntity.selected != null ? optionEntity.selected : "");
                }

                if (stickyHeaderView != null) {
                    scrollOffset += dy;
                    // The margin is px_96 minus scrollOffset clamped to [0, px_96]. Example: if
                    // px_96 resolves to 96 px, an offset of 30 gives 66, 200 gives 0 and -5 gives
                    // 96.
                    int offSet = scrollOffset > getResources().getDimensionPixelSize(R.dimen.px_96) ? getResources().getDimensionPixelSize(R.dimen.px_96) : scrollOffset;
                    offSet = offSet < 0 ? 0 : offSet;
                    setStickyTopMargin(getResources().getDimensionPixelSize(R.dimen.px_96) - offSet);
                }

                StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                if (lm == null) return;

                int[] lastVisibleItemPositions = lm.findLastVisibleItemPositions(new int[lm.getSpanCount()]);
                int position = findMaxValue(lastVisibleItemPositions);

                //发送可见Item position
                String mSelected = optionEntity != null && optionEntity.selected != null
                        ? optionEntity.selected : "";
                // Dividing by two turns the item position into a row index for the two-column
                // grid. Example: position 9 on tab "video" posts "video-4". This is posted on
                // every scroll callback.
                RxEvents.getInstance().post("page_tips_able", mSelected + "-" + position / 2);
            }
        });
    }

    final void updateScrollAnchor(boolean condition) {
        if (!condition) {
            return;
        }

        // Example: lastScrollOffset 300 and scrollOffset 420 differ by 120, which is more than 50,
        // so 300 becomes the anchor. Differences of 50 or less, or a lastScrollOffset of 0, leave
        // the anchor unchanged.
        if (lastScrollOffset > 0 && Math.abs(lastScrollOffset - scrollOffset) > 50) {
            anchorOffset = lastScrollOffset;
        }

        // The current offset is recorded for the next direction flip.
        lastScrollOffset = scrollOffset;
    }

    public void onBackToTopEvent(Object object) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            if (headerScroll != null && optionEntity != null
                    && optionEntity.selected != null) {
                headerScroll.onBackHeader(optionEntity.selected);
            }
        }
        // Resets the offset to match the jump to position 0. The header margin goes back to px_96
        // with a tab bar, or to 0 without one.
        if (stickyHeaderView != null) {
            scrollOffset = 0;
            setStickyTopMargin(hasTab ? getResources().getDimensionPixelSize(R.dimen.px_96) : 0);
        }
        // queueIdle returns false, so this runs it once after the message queue goes idle, to
        // start the first gif and show the empty view if needed.
        Looper.myQueue().addIdleHandler(this);
    }

    private void scrollToTopAndReset() {
        // The scroll is skipped when there are no children, but the broadcast and the offset reset
        // still happen.
        if (recyclerView != null && recyclerView.getChildCount() > 0) {
            recyclerView.scrollToPosition(0);
        }
        RxEvents.getInstance().post("back_to_top_invisible", "");
        if (stickyHeaderView != null) {
            scrollOffset = 0;
            setStickyTopMargin(hasTab ? getResources().getDimensionPixelSize(R.dimen.px_96) : 0);
        }
    }

    //获取瀑布流最大值
    private int findMaxValue(int[] lastVisibleItemPositions) {
        // Starting at Integer.MIN_VALUE means an empty array returns MIN_VALUE, which never equals
        // a real last index in the load-more check.
        int max = Integer.MIN_VALUE;
        for (int value : lastVisibleItemPositions)
            if (value > max) max = value;

        return max;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(SearchVideosFragment.this.getClass().getName(), "com.cyrotec.app.mass.supply.fragment.SearchVideosFragment");
        super.onStart();

        // The returned UnBinder is released in onStop, so events are handled only while the
        // fragment is started.
        unBinder = RxEvents.getInstance().binding(this);

        NBSFragmentSession.fragmentStartEnd(SearchVideosFragment.this.getClass().getName(), "com.cyrotec.app.mass.supply.fragment.SearchVideosFragment");
    }

    @Override
    public void onStop() {

        super.onStop();
        if (unBinder != null) {
            unBinder.unbind();
        }

    }

    /**
     * 供应列表加载完成
     */
    public void onSupplyListLoaded(boolean isNew,
                                   List<SupplyItemInSupplyListEntity> data,
                                   List<SupplyItemInSupplyListEntity> search_guide,
                                   SupplyOptionEntity options, int requestType) {

        // The response options are remembered only when a request entity and adapter exist; they
        // get this tab's view-added flags.
        if (optionEntity != null && null != options && null != adapter) {
            responseOptionEntity = options;
            options.isAddLoctionView = optionEntity.isAddLoctionView;
            options.isAddProductView = optionEntity.isAddProductView;
        }

        //初始化筛选器
        if (getContext() != null) {
            // initFilterViews creates each filter view only once, so repeated loads keep the same
            // filter views and their listeners.
            initFilterViews(getContext());
        }

        // Runs after responseOptionEntity is set above, so the first response can seed the product
        // filter.
        initDefaultFilters();

        if (isNew) {
            // A new search gets a fresh layout manager, which drops span and scroll state from the
            // previous result set.
            layoutManager = new YMTStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            scrollToTopAndReset();
            if (headerScroll != null && optionEntity != null && optionEntity.selected != null) {
                headerScroll.onBackHeader(optionEntity.selected);
            }
            items.clear();
            SupplyItemInSupplyListEntity sicEntity = null, sentity = null, textEntity = null;
            if (search_guide != null) {
                // If several guide items share a style, the last one wins.
                for (SupplyItemInSupplyListEntity entity2 : search_guide) {
                    String style = entity2.style + "";
                    if (style.equals("queryTabWithTag")) {
                        sicEntity = entity2;
                    }
                    if (style.equals("tag2")) {
                        sentity = entity2;
                    }
                    if (style.equals("text")) {
                        textEntity = entity2;
                    }
                }

                if (stickyEntity == null) {

                    // When no "queryTabWithTag" item came back, a placeholder of that style with
                    // isAddView set is used, so the sticky header is still built.
                    if (sicEntity == null) {
                        sicEntity = new SupplyItemInSupplyListEntity();
                        sicEntity.style = "queryTabWithTag";
                        sicEntity.isAddView = true;
                    }
                    if (sentity != null) {
                        sicEntity.sameStyleEntry = sentity;
                    }
                    stickyEntity = new StickySupplyListEntity(sicEntity);
                }
            }
            if (stickyEntity != null) {
                stickyHeaderView.setView(stickyEntity);
            }
            // A header view is added on every new search; it may have no child view when
            // textEntity or optionEntity is null.
            addHeaderView(textEntity);
            Looper.myQueue().addIdleHandler(this);
        }
        // The insert offset is taken before appending. Example: with 20 items held and a page of
        // 10, setData gets (items, 20, 10). After a new search, items was cleared, so the whole
        // list is passed from 0.
        int offSet = items.size();
        int size = null != data ? data.size() : 0;
        if (null != data && data.size() > 0) {
            // Marks the first element of every page, not only the first page.
            data.get(0).isFirstSupplyData = true;
            items.addAll(data);
        }
        if (adapter != null) {
            if (isNew){
                adapter.setData(items, 0, items.size());
            }else {
                adapter.setData(items, offSet, size);
            }
        }
    }

    private void addHeaderView(SupplyItemInSupplyListEntity textEntity) {
        View view = createHeaderView(textEntity);
        if (adapter!=null &&view!=null){
            adapter.addHeader(view);
        }

    }

    public void onSearchResponse(boolean isRefresh, IAPIResponse response, boolean showSearchGuide) {
        // The empty view is hidden before the result is known; queueIdle brings it back if a new
        // search leaves items empty.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }

        DialogHelper.dismissProgressDialog();

        // On a status error, only the progress dialog and isLoading are reset; the list is left as
        // it is.
        if (!response.isStatusError()) {
            final SearchApi.SearchSupplyResponse mSearchResponse =
                    (SearchApi.SearchSupplyResponse) response;

            List<SupplyItemInSupplyListEntity> data;
            List<SupplyItemInSupplyListEntity> search_guide;
            hasMore = true;
            // An empty result ends paging, but it is still passed on, so a new search with no
            // results clears the list.
            if (ListUtil.isEmpty(mSearchResponse.result)) {
                hasMore = false;
            }
            data = mSearchResponse.result;
            search_guide = mSearchResponse.search_guide;
            SupplyOptionEntity options = mSearchResponse.options;

            // The list is updated only when options, result and search_guide are all present.
            if (options != null && data != null && search_guide != null) {
                int requestType = computeRequestType(options, showSearchGuide);
                onSupplyListLoaded(isRefresh, data, search_guide, options, requestType);
            }
            showImpressView(mSearchResponse);
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollTo(1, 100);
                }
            });

        }
        // Reset on every path, so the next scroll to the end can request a page again.
        isLoading = false;
    }

    /**
     * 0. 默认
     * 1.提示弹框
     * 2.产品地域筛选框
     */
    private int computeRequestType(SupplyOptionEntity options, boolean showSearchGuide) {

        // The guide flag takes priority: it returns 1 no matter what options holds. Otherwise the
        // value is 2 when initRequest(locId, productId) holds, and 0 otherwise.
        if (showSearchGuide) return 1;

        if (options != null && options.initRequest(locId, productId))
            return 2;

        return 0;
    }

    private void showImpressView(final SearchApi.SearchSupplyResponse mSearchResponse) {
        // Shown only when the response asks for it, gives a non-empty URL, and impressView exists.
        if (mSearchResponse.show_impress == 1 && !TextUtils.isEmpty(mSearchResponse.show_impress_url)
                && impressView != null) {
            impressView.setVisibility(View.VISIBLE);
            impressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // A fast repeated tap returns early, with no tracking and no navigation.
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/supply/fragment/SearchVideosFragment$$Lambda$2");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    StatServiceUtil.trackEvent("supply_follow", "function", "supply_hall");
                    PluginWorkHelper.jump(mSearchResponse.show_impress_url);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    public void onSearchError() {
        DialogHelper.dismissProgressDialog();
        isLoading = false;
        // After a failed next-page request, already loaded items stay where they are; the scroll
        // is reset only when nothing is loaded.
        if (items == null || (items != null && items.isEmpty())) {
            scrollToTopAndReset();
        }
    }

    public String getSelectedTitle() {
        return optionEntity != null && optionEntity.selected != null ? optionEntity.selected : "";
    }

    @Override
    public SupplyOptionEntity getSupplyOptionEntity() {
        return optionEntity != null ? optionEntity : null;
    }

    @Override
    public LocationEntity getLocation() {
        return locationEntity;
    }

    @Override
    public Product getProduct() {
        return product;
    }

    @Override
    public PanelFilterView<SubLocationEntity> getSubLocationFilterView() {
        return locationFilterView;
    }

    @Override
    public PanelFilterView<Product> getProductFilterView() {
        return productFilterView;
    }

    @Override
    public QueryTagXY getQueryTag() {
        return queryTag;
    }

    /**
     * 创建产品和地域筛选器
     */
    private void initFilterViews(Context context) {

        // Each filter is created once. Their callbacks post the update to a Handler, so it runs
        // after the current callback returns. It copies the view's breadcrumb list into the
        // options and then applies the chosen value.
        if (productFilterView == null) {

            productFilterView = new ProductNetFilterView(context)
                    .setOnFilterListener(new PanelFilterView.OnFilterListener<Product>() {
                        @Override
                        public void onFilter(String selectTitle, Product value) {
                            if (value != null && getSupplyOptionEntity() != null) {
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getSupplyOptionEntity() != null && optionEntity != null) {
                                            if (null != productFilterView && productFilterView instanceof ProductNetFilterView) {
                                                getSupplyOptionEntity().product_crumbs = ((ProductNetFilterView) productFilterView).getProductEntityList();
                                                SupplyInfoUtil.setProductFilter(getSupplyOptionEntity(), value);
                                            }
                                        }
                                    }

                                });

                            }
                        }
                    });
        }

        if (locationFilterView == null) {

            locationFilterView = new LocationNetFilterView(context)
                    .setOnFilterListener(new PanelFilterView.OnFilterListener<SubLocationEntity>() {
                        @Override
                        public void onFilter(String selectTitle, SubLocationEntity value) {

                            if (value != null && getSupplyOptionEntity() != null) {
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getSupplyOptionEntity() != null && optionEntity != null) {
                                            if (null != locationFilterView && locationFilterView instanceof LocationNetFilterView) {
                                                getSupplyOptionEntity().location_crumbs = ((LocationNetFilterView) locationFilterView).getLocationEntityList();
                                                SupplyInfoUtil.setLocationFilter(getSupplyOptionEntity(), value);
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    });
        }

    }

    /**
     * 初始化筛选器数据
     */
    private void initDefaultFilters() {

        // Built once. It uses the response's location when location_id > 0; otherwise it falls
        // back to id 0 with the "全部" label. The filter view is only initialised when a name is
        // present.
        if (locationEntity == null) {
            locationEntity = new LocationEntity();

            if (responseOptionEntity != null && responseOptionEntity.location_id > 0) {
                locationEntity.location_id = responseOptionEntity.location_id;
                if (responseOptionEntity.location_name != null) {
                    locationEntity.location_name = responseOptionEntity.location_name;
                }
            } else {
                locationEntity.location_id = 0L;
                locationEntity.location_name = "全部";
            }
            if (locationFilterView != null && locationFilterView instanceof LocationNetFilterView) {
                if (locationEntity.location_name != null) {
                    ((LocationNetFilterView) locationFilterView)
                            .initFilterView(locationEntity.location_id, locationEntity.location_name);
                }
            }
        }

        // Waits until a response has been loaded; the selected id and level come from
        // SupplyInfoUtil based on the response options.
        if (product == null && responseOptionEntity != null) {
            product = new Product();
            if (responseOptionEntity.product_name != null) {
                product.setName(responseOptionEntity.product_name);
            }
            product.setId(SupplyInfoUtil.getSelectedId(responseOptionEntity));
            product.level = SupplyInfoUtil.getSelectedLevel(responseOptionEntity);
            if (productFilterView != null && productFilterView instanceof ProductNetFilterView) {
                if (product.name != null) {
                    ((ProductNetFilterView) productFilterView)
                            .initFilterView(product.id, product.name, product.level);
                }
            }
        }
    }

    public void setStickyTopMargin(int height) {
        // Does nothing unless the header's layout params support margins; requestLayout is needed
        // for the new top margin to take effect.
        if (stickyHeaderView == null
                || !(stickyHeaderView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) stickyHeaderView.getLayoutParams();
        lp.setMargins(lp.leftMargin, height, lp.rightMargin, lp.bottomMargin);
        stickyHeaderView.requestLayout();
    }

    private View createHeaderView(SupplyItemInSupplyListEntity textEntity) {

        // Without a context, the previous headerEmptyView is returned, which is null until a call
        // with a context has succeeded.
        if (getContext() != null) {
            headerEmptyView = new HeaderEmptyView(getContext());
            if (textEntity != null && optionEntity != null) {

                headerEmptyView.setChildView(textEntity, optionEntity);
            }
            Resources res = getContext().getResources();
            int margin = 0;
            if (res != null) {
                margin = res.getDimensionPixelSize(R.dimen.px_138);
                if (stickyHeaderView != null) {
                    // The sticky header's own height replaces px_138 whenever the header exists;
                    // px_96 is added on top when the tab bar is shown.
                    margin = stickyHeaderView.getViewHeight();
                }
                if (hasTab) {
                    margin += res.getDimensionPixelSize(R.dimen.px_96);
                }
            }
            headerEmptyView.setPadding(0, margin, 0, 0);
        }

        return headerEmptyView;
    }

    public void onAladdinPost(SearchFragmentEntity entity) {
        String tradeType = optionEntity != null && optionEntity.selected != null ?
                optionEntity.selected : "";

        // The event is passed to "aladdin_post_request" only when its selected value matches this
        // tab's key; aladdinSelected is cleared in every case.
        if (entity.selected != null && entity.selected.equals(tradeType)) {
            RxEvents.getInstance().post("aladdin_post_request", entity);
        }
        aladdinSelected = "";
    }

    private void handleScrollState(RecyclerView recyclerView, int vewState) {
        if (vewState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // The anchor is taken when a drag starts, so direction is measured from where the
            // finger first moved the list.
            anchorOffset = scrollOffset;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null && (layoutManager instanceof YMTStaggeredGridLayoutManager)) {
            YMTStaggeredGridLayoutManager staggeredGridLayoutManager = (YMTStaggeredGridLayoutManager) layoutManager;
            int first = 0;
            if (vewState == RecyclerView.SCROLL_STATE_IDLE) {
                //当用户放下时 屏幕
                int[] aux = new int[2];
                // Example: anchorOffset 100 and scrollOffset 400 give 100 - 400 < 0, which means
                // the list scrolled down.
                if (lastScrollOffset != 0 && Math.abs(lastScrollOffset - scrollOffset) > 50) {
                    anchorOffset = lastScrollOffset;
                }

                boolean scrollDown = anchorOffset - scrollOffset < 0;
                if (scrollDown) {
                    // Scrolling down picks the larger of the last completely visible positions
                    // minus one, for example [11, 12] gives 11. Scrolling up picks the smaller
                    // first positions minus one, for example [4, 5] gives 3. Negative results are
                    // clamped to 0.
                    first = Math.max(staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(aux)[0] - 1, staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(aux)[1] - 1);
                } else {
                    first = Math.min(staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(aux)[0] - 1, staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(aux)[1] - 1);
                }
                first = first < 0 ? 0 : first;

                if (adapter != null) {
                    if (adapter.hasGifImage(first)) {
                        RxEvents.getInstance().post("gif_hall_feed_broadcast", first);
                    }
                }
                // Cleared so that the next direction flip does not reuse a stale anchor.
                lastScrollOffset = 0;
            }
        }
    }

    @Override
    public boolean queueIdle() {
        //初次进入搜索界面时，加载gif
        if (adapter != null && adapter.hasGifImage(0))
            RxEvents.getInstance().post("gif_hall_feed_broadcast", 0);
        showEmptyView();
        // Returning false removes this handler after one run; each back-to-top or new search
        // queues it again.
        return false;
    }

    private void showEmptyView() {
        if (items == null || ListUtil.isEmpty(items)) {
            // The stub is inflated at most once; an inflate failure is logged, and the later
            // lookup then finds nothing, leaving emptyView null.
            if (emptyView == null && emptyViewStub != null) {
                try {
                    emptyViewStub.inflate();
                } catch (Exception e) {
                    LocalLog.log(e,"com/ymt360/app/mass/supply/fragment/SearchVideosFragment");
                }
                emptyView = (CommonEmptyView) contentView.findViewById(R.id.com_empty);
            }
            if (emptyView != null) {
                emptyView.setImage(CommonEmptyView.EMPTY_IMAGE_DEFAULT);
                emptyView.setDesc("暂无内容");
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    String aladdinSelected;
}

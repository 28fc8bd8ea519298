/*
 * Shows the supply items the user has browsed in a paged RecyclerView, in reverse of their stored
 * order. onCreate reads a JSON map from date keys to supply-id sets out of preferences on an io
 * thread and flattens and reverses it into historyEntries. It then loads the first page on the
 * main thread. getData takes up to pageSize ids from historyEntries starting at offset, fetches
 * their details through SupplyApi, stamps each item with its date key and passes the items to
 * refreshData. Scrolling to the last item loads the next page, and resumes after the first reload
 * page one. The lifecycle bodies live in static methods that are reached through EventHandler
 * closures.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.activity.SupplyListWithCategoryViewActivityV5;
import com.cyrotec.app.mass.supply.adapter.SupplyListFragmentV5Adapter;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.RxPrefrences;
import com.cyrotec.app.plugin.common.view.CommonEmptyView;
import com.cyrotec.app.util.Trace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 列表界面
 * 使用recycleview
 */
@PageID(value = "sub_browse_history")
@PageName(value = "浏览记录")
public class MyBrowseHistoryFragment extends YmtPluginFragment {
    /**
     * Static join-point parts for onCreate, onCreateView and onResume. The static block sets them
     * once in initJoinPoints, before any lifecycle call builds its per-call join point.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint = null;
    private static JoinPoint.StaticPart onCreateViewJoinPoint = null;
    private static JoinPoint.StaticPart onResumeJoinPoint = null;

    SupplyListFragmentV5Adapter adapter;
    /**
     * offset is the history index of the page being requested. nextOffset is the index just past
     * the last page that came back, and only completedResponse advances it. A failed page is
     * therefore requested again on the next scroll.
     */
    int offset = 0;
    int nextOffset = 0;
    ArrayList<SupplyItemInSupplyListEntity> supplyItems = new ArrayList<>();
    private View rootView;
    private Subscription historySubscription;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    int lastVisiblePosition;
    /**
     * Set true by the scroll listener before a next-page request, and cleared when the request
     * completes or fails, so a second scroll cannot start an overlapping load.
     */
    boolean loading;
    private int pageSize = 10;
    /**
     * Lets refreshOnResume skip the resume that follows onCreate, because the preference
     * subscription already loads page one at that point.
     */
    private boolean firstResume = true;

    /**
     * browseHistoryMap holds date keys mapped to supply ids, as parsed from preferences.
     * historyEntries is its flattened and reversed form, with one entry per id, and getData pages
     * through it by index.
     */
    LinkedHashMap<String, LinkedHashSet<Long>> browseHistoryMap;
    ArrayList<BrowseHistoryEntity> historyEntries = new ArrayList<>();

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MyBrowseHistoryFragment.java", MyBrowseHistoryFragment.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.cyrotec.app.mass.supply.fragment.MyBrowseHistoryFragment",
                "android.os.Bundle", "bundle", "", "void"), 72);
        onCreateViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView",
                "com.cyrotec.app.mass.supply.fragment.MyBrowseHistoryFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "layoutInflater:viewGroup:bundle", "", "android.view.View"), 136);
        onResumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResume", "com.cyrotec.app.mass.supply.fragment.MyBrowseHistoryFragment",
                "", "", "", "void"), 201);
    }

    /**
     * Runs inside the around closure, so it reaches the framework onCreate through
     * callSuperOnCreate. It starts the preference load and builds the view tree here rather than
     * in onCreateView, so every view creation returns the same rootView.
     */
    static final void initOnCreate(MyBrowseHistoryFragment fragment, Bundle bundle, JoinPoint joinPoint) {
        fragment.callSuperOnCreate(bundle);
        fragment.historySubscription = RxPrefrences.create(com.cyrotec.app.mass.supply.SupplyApp.getInstance())
                .getString("browse_supply_history")
                .subscribeOn(Schedulers.io())
                .doOnNext(s -> {
                    // When Gson yields a null map, the flattening is skipped and historyEntries
                    // stays empty. getData then finds no ids and clears the list.
                    fragment.browseHistoryMap = new
                            Gson().fromJson(s, new TypeToken<LinkedHashMap<String, LinkedHashSet<Long>>>() {
                    }.getType());

                    if (fragment.browseHistoryMap != null) {
                        for (Map.Entry<String, LinkedHashSet<Long>> entry : fragment.browseHistoryMap.entrySet()) {
                            String key = entry.getKey();
                            LinkedHashSet<Long> sets = entry.getValue();
                            for (Long id : sets) {
                                BrowseHistoryEntity historyEntity = fragment.new BrowseHistoryEntity();
                                historyEntity.dateKey = key;
                                historyEntity.supplyId = id;
                                fragment.historyEntries.add(historyEntity);
                            }

                        }
                        // Entries are added in map order, date by date, with each date's ids in
                        // set order; reversing puts the last stored entry first. Example: the map
                        // {d1:[1,2], d2:[3]} gives d1/1, d1/2, d2/3, which reverses to d2/3, d1/2,
                        // d1/1.
                        Collections.reverse(fragment.historyEntries);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // Runs on the main thread for each emitted preference value, refreshing page
                    // one with a progress dialog.
                    fragment.getData(true, true);
                }, throwable -> {
                    // A read or parse error is only traced, and no page is loaded.
                    Trace.error("browse_supply_history_error", throwable.getMessage());
                });

        // Inflated with no parent so that attachRootView can hand the same view to whichever
        // container asks for it.
        fragment.rootView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.fragment_my_fav_supply_list, null);
        fragment.recyclerView = fragment.rootView.findViewById(R.id.rv_my_fav_supply_list);
        fragment.recyclerView.setHasFixedSize(true);
        fragment.layoutManager = new LinearLayoutManager(fragment.getActivity());
        fragment.recyclerView.setLayoutManager(fragment.layoutManager);
        fragment.recyclerView.setItemAnimator(new DefaultItemAnimator());
        fragment.adapter = new SupplyListFragmentV5Adapter(fragment.getActivity(), fragment.layoutManager, true, "browse_history");
        View view = fragment.createEmptyView();
        fragment.adapter.setEmptyView(view);
        // The footer starts off and is turned on only once the user scrolls down.
        fragment.adapter.setFooterViewEnabled(false);
        fragment.recyclerView.setAdapter(fragment.adapter);
        fragment.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The next page loads only when scrolling is idle, no load is running, there is
                // more than one item and the last item is visible. Example: with 11 items,
                // lastVisiblePosition 10 gives 10 + 1 == 11, which calls getData(false, false).
                if (!fragment.loading &&
                        newState == RecyclerView.SCROLL_STATE_IDLE
                        && fragment.adapter.getItemCount() > 1
                        && fragment.lastVisiblePosition + 1 == fragment.adapter.getItemCount()) {
                    fragment.loading = true;
                    fragment.getData(false, false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll so that the idle check compares against the latest
                // last-visible position.
                fragment.lastVisiblePosition = fragment.layoutManager.findLastVisibleItemPosition();

                if (dy > 0) {
                    fragment.adapter.setFooterViewEnabled(true);
                }
            }
        });
    }

    // Lifecycle calls are dispatched through the event handler, which runs the woven bodies above and below.
    @Override
    public void onCreate(Bundle bundle) {
        // Packs this, the bundle and the join point in the order in which AjcClosure1 unpacks
        // them.
        JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, bundle);
        EventHandler.getInstance().aroundLifecycle(
                new MyBrowseHistoryFragment$AjcClosure1(new Object[]{this, bundle, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final View attachRootView(MyBrowseHistoryFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint joinPoint) {
        // Android rejects adding a view that already has a parent. Detaching rootView from its old
        // parent lets the same view be returned again when the view is recreated.
        if (fragment.rootView.getParent() != null) {
            ((ViewGroup) fragment.rootView.getParent()).removeView(fragment.rootView);
        }
        return fragment.rootView;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The join point gets the three arguments, and AjcClosure3 gets this plus the same values,
        // in the order it unpacks them.
        JoinPoint joinPoint = Factory.makeJP(onCreateViewJoinPoint, this, this, new Object[]{inflater, container, savedInstanceState});
        return (View) EventHandler.getInstance().aroundLifecycle(
                new MyBrowseHistoryFragment$AjcClosure3(new Object[]{this, inflater, container, savedInstanceState, joinPoint})
                        .linkClosureAndJoinPoint(69648));
    }

    /**
     * A refresh starts at entry 0; otherwise the page starts after the entries already requested. With
     * 23 entries and pageSize 10, offset 10 requests entries 10..19, offset 20 requests 20..22,
     * and offset 23 requests none.
     */
    public void getData(boolean isRefresh, boolean isShowProgressDlg) {
        if (isRefresh)
            offset = 0;
        else if (supplyItems != null) {
            offset = nextOffset;
        }

        final Long[] supplyIds;
        // length is capped at the history size, so the last page can be short. Example: with 23
        // entries and offset 20, length is 23 and three ids are sent.
        int length = Math.min(offset + pageSize, historyEntries.size());

        supplyIds = new Long[length - offset];

        for (int i = offset; i < length; i++) {
            BrowseHistoryEntity entity = historyEntries.get(i);
            supplyIds[i - offset] = entity.supplyId;
        }

        // No ids means the history is empty or exhausted. A refresh then clears the shown list,
        // while a next-page call simply returns.
        if (supplyIds.length <= 0) {
            if (isRefresh) {
                supplyItems.clear();
                adapter.updateData(supplyItems);
            }
            return;
        }

        if (isShowProgressDlg)
            DialogHelper.showProgressDialog(getActivity());

        // The whole page goes out as one request. Both callbacks dismiss the progress dialog and
        // clear loading.
        api.fetch(new SupplyApi.BrowseHistoryRequest(supplyIds), new APICallback() {
            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse iapiResponse) {
                DialogHelper.dismissProgressDialog();
                loading = false;
                SupplyApi.BrowseHistoryResponse response = (SupplyApi.BrowseHistoryResponse) iapiResponse;
                // A status error returns after the dialog and the loading flag are reset, leaving
                // the list and nextOffset unchanged.
                if (iapiResponse.isStatusError()) return;
                if (response.result == null || response.result.size() < 0) {
                    if (isRefresh) {
                        supplyItems.clear();
                        adapter.updateDataWithAddedTimes(supplyItems, false);
                        loading = false;
                    }
                    return;
                }
                recyclerView.setVisibility(View.VISIBLE);
                // Advances by the number of ids sent, not by the number of items returned, so the
                // same ids are not requested again.
                nextOffset = offset + supplyIds.length;

                for (int i = 0; i < response.result.size(); i++) {
                    // Pairs result i with history entry offset + i, so each item's added_time is
                    // the date key of the id at the same position. This relies on the results
                    // matching the requested ids position by position.
                    response.result.get(i).added_time = historyEntries.get(offset + i).dateKey;
                }

                refreshData(isRefresh, response.result);
                loading = false;
            }

            @Override
            public void failedResponse(int errorCode, String errorInfo, Header[] header) {
                DialogHelper.dismissProgressDialog();
                loading = false;
            }
        });
    }

    static final void refreshOnResume(MyBrowseHistoryFragment fragment, JoinPoint joinPoint) {
        fragment.callSuperOnResume();
        // The first resume follows onCreate, whose subscription already loads page one, so only
        // later resumes reload the list, for example when returning from another screen.
        if (fragment.firstResume) {
            fragment.firstResume = false;
            return;
        }
        fragment.getData(true, true);
    }

    @Override
    public void onResume() {
        JoinPoint joinPoint = Factory.makeJP(onResumeJoinPoint, this, this);
        EventHandler.getInstance().aroundLifecycle(
                new MyBrowseHistoryFragment$AjcClosure5(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onDestroy() {
        // Stops the preference subscription so that its callback cannot call getData after the
        // fragment is destroyed.
        if (historySubscription != null) {
            historySubscription.unsubscribe();
            historySubscription = null;
        }
        super.onDestroy();
    }

    public void refreshData(boolean isRefresh, List<SupplyItemInSupplyListEntity> supplyEntities) {
        // A refresh replaces the list wholesale. A next page appends only the items not already
        // shown, which drops duplicates across pages.
        if (isRefresh) {
            supplyItems.clear();
            supplyItems.addAll(supplyEntities);
        } else if (supplyEntities != null) {
            List<SupplyItemInSupplyListEntity> newEntities = filterNewItems(supplyEntities);
            if (newEntities.size() > 0)
                supplyItems.addAll(newEntities);
        }
        adapter.updateDataWithAddedTimes(supplyItems, true);
    }

    /**
     * Uses the entity's own equals through contains. Each check scans supplyItems, so the cost
     * grows with the shown count times the page size.
     */
    private List<SupplyItemInSupplyListEntity> filterNewItems(List<SupplyItemInSupplyListEntity> items) {
        List<SupplyItemInSupplyListEntity> newEntities = new ArrayList<>();

        if (items != null && items.size() > 0) {
            for (SupplyItemInSupplyListEntity entity : items) {
                if (!supplyItems.contains(entity))
                    newEntities.add(entity);
            }
        }
        return newEntities;


    }

    private View createEmptyView() {
        CommonEmptyView view = new CommonEmptyView.Builder(getContext())
                .image(CommonEmptyView.EMPTY_IMAGE_DEFAULT)
                .title(getString(R.string.empty_title_browse_history))
                .link(getString(R.string.empty_link_go_supply_hall))
                .build();
        // A click on the link opens the supply list and finishes this activity, through the
        // listener in MyBrowseHistoryFragment$$Lambda$4.
        view.setOnLinkClickListener(MyBrowseHistoryFragment$$Lambda$4.create(this));
        view.setPadding(0, getResources().getDimensionPixelSize(R.dimen.px_111), 0, 0);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1215, result code 0 closes the host activity, and any other result reloads
        // the list from page one.
        if (requestCode == 1215) {
            if (resultCode == 0) {
                getActivity().finish();
            } else {
                getData(true, true);
            }
        }
    }

    /**
     * One history item: a supply id together with the date key it was stored under. getData copies
     * that key into the fetched item's added_time.
     */
    class BrowseHistoryEntity {
        public long supplyId;
        public String dateKey;

        private BrowseHistoryEntity() {}
    }

    /**
     * Static advice bodies cannot call super, so these instance helpers give initOnCreate and
     * refreshOnResume access to the framework onCreate and onResume.
     */
    private void callSuperOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    private void callSuperOnResume() {
        super.onResume();
    }
}

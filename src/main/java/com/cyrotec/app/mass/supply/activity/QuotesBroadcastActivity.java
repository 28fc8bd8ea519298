/*
 * Shows a paged list of supply quotes under a transparent title bar, fed by QuotesPresenter
 * through the IView callbacks. initViews wires the views and asks the presenter for the first page
 * with isReload true. supplyDataGeted then rebuilds the header rows, appends results to the shared
 * items list, advances offset and hands the list to the adapter. onLoadMore requests further pages
 * only while the last response's next equals 1. Scroll callbacks toggle the back-to-top button and
 * post a GIF start position on the "gif_quotes_broadcast" RxEvents channel.
 */
package com.cyrotec.app.mass.supply.activity;

import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.mass.supply.adapter.QuotesAdapter;
import com.cyrotec.app.mass.supply.api.SearchApi;
import com.cyrotec.app.mass.supply.presenter.QuotesPresenter;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.ui.button.BackToTopButton;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.StatusBarUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.LoadMoreRecyclerView;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 产地联播
 */
@PageInfo(pageName = "热门-产地联播", owner = "张三", business = "jishi", pageSubtitle = "")
public class QuotesBroadcastActivity extends SupplyActivity implements MessageQueue.IdleHandler, View.OnClickListener, QuotesPresenter.IView, LoadMoreRecyclerView.OnLoadMoreListener {

    public NBSTraceUnit traceUnit;
    private LinearLayout headerLayout;
    private BackToTopButton backToTopButton;
    private LoadMoreRecyclerView recyclerView;
    private QuotesAdapter adapter;
    private QuotesPresenter presenter;
    /**
     * Backing list handed to the adapter on every update; header rows come first, then result rows
     * in arrival order.
     */
    List<SupplyItemInSupplyListEntity> items = new ArrayList<>();

    /**
     * Offset sent with the next page request; it grows by PAGE_SIZE per response, so 0, 20, 40 and
     * so on.
     */
    private int offset = 0;
    public static final int PAGE_SIZE = 20;
    /**
     * Index of the first row after the header rows, used as the lowest position at which GIF
     * playback may start; stays -1 until the first reload response.
     */
    private int gifStartPosition = -1;
    /**
     * Copied from each response's next field; onLoadMore asks for another page only while it
     * equals 1.
     */
    private int nextPage = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boastcast);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent), 0);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false);
        getTitleBar().setBackgroundResource(R.color.transparent);
        getTitleBar().setWhiteStyle();
        getTitleBar().setTitleText("产地联播");
        offset = 0;
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onClick(View v) {
        // Every return path below calls onClickEventExit, so the enter and exit hooks stay paired
        // even when a fast double click is dropped.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/ymt360/app/mass/supply/activity/QuotesBroadcastActivity");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (v.getId() == R.id.bt_back_to_top) {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
                backToTopButton.setVisibility(View.GONE);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The first request uses isReload true and offset 0, so its response builds the header rows
     * before any results are added.
     */
    protected void initViews() {
        headerLayout = (LinearLayout) findViewById(R.id.ll_header);
        int height = StatusBarUtil.getStatusBarHeight(this);
        headerLayout.setPadding(0, height, 0, 0);
        backToTopButton = (BackToTopButton) findViewById(R.id.bt_back_to_top);
        backToTopButton.setOnClickListener(this);
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.rv_total_info);
        presenter = new QuotesPresenter(this);
        presenter.searchQuotes(true, offset, PAGE_SIZE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new QuotesAdapter(this, layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Load more is enabled with this activity as listener, which routes scroll-to-end events
        // to onLoadMore.
        if (recyclerView != null) {
            recyclerView.setLoadMoreEnabled(true);
            recyclerView.initLoadMore(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void supplyDataGeted(boolean isReload, SearchApi.SearchSupplyResponse searchSupplyResponse) {
        // A null response leaves the list, offset and load-more state unchanged.
        if (searchSupplyResponse == null) {
            return;
        }
        nextPage = searchSupplyResponse.next;
        // On reload the list is rebuilt from its headers: an optional hot-word row, an optional
        // banner row, then a title row that is always added.
        if (isReload) {
            if (!items.isEmpty()) {
                items.clear();
            }
            if (searchSupplyResponse.search_guide != null && !searchSupplyResponse.search_guide.isEmpty()) {
                SupplyItemInSupplyListEntity bean = searchSupplyResponse.search_guide.get(0);
                if (bean != null) {
                    // The first guide entry becomes a header row only when it has nodes; otherwise
                    // no hot-word row is added.
                    if (bean.nodes != null && !ListUtil.isEmpty(bean.nodes)) {
                        bean.style = "VIEW_TYPE_HEADER_HOTWORD_STYLE";
                        items.add(bean);
                    }

                }
            }
            if (searchSupplyResponse.ad_post_id > 0) {
                SupplyItemInSupplyListEntity bean = new SupplyItemInSupplyListEntity();
                bean.shop_id = searchSupplyResponse.ad_post_id;
                bean.style = "VIEW_TYPE_HEADER_SEARCH_BANNER_STYLE";
                items.add(bean);
            }

            SupplyItemInSupplyListEntity title = new SupplyItemInSupplyListEntity();
            title.style = "VIEW_TYPE_SEARCH_LIST_HEADER_STYLE";
            title.title = searchSupplyResponse.title;
            items.add(title);
            // With all three headers the list is [hotword, banner, title], so gifStartPosition is
            // 3; with only the title it is 1.
            gifStartPosition = items.size();
            // The idle handler runs once the main queue is idle, which is after the adapter update
            // at the end of this method.
            Looper.myQueue().addIdleHandler(this);
        }

        if (searchSupplyResponse.result != null && !ListUtil.isEmpty(searchSupplyResponse.result)) {
            items.addAll(searchSupplyResponse.result);
        }
        // Offset advances by PAGE_SIZE per response, whatever number of results actually came
        // back.
        offset += PAGE_SIZE;
        adapter.updateData(items);
        recyclerView.loadMoreComplete();
    }

    @Override
    public void supplyDataGetError() {
        if (recyclerView != null) {
            recyclerView.loadMoreFailed();
        }
    }

    public void onLoadMore() {

        // When next is not 1, the pending load-more state is closed without a new request.
        if (nextPage == 1) {
            presenter.searchQuotes(false, offset, PAGE_SIZE);
        } else {
            recyclerView.loadMoreComplete();
        }
    }

    public void onScroll(RecyclerView recyclerView, int dx, int dy) {
        if (recyclerView.getLayoutManager() != null) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastPos = layoutManager.findLastVisibleItemPosition();
            // The button shows once the last visible row index reaches 8; at 7 or below it is
            // hidden.
            if (lastPos >= 8) {
                backToTopButton.setVisibility(View.VISIBLE);
            } else {
                backToTopButton.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Runs only when scrolling comes to rest; the newState argument is compared against
     * SCROLL_STATE_IDLE.
     */
    public void onScrolled(RecyclerView recyclerView, int newState) {
        if (recyclerView.getLayoutManager() != null) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int pos = layoutManager.findFirstCompletelyVisibleItemPosition();
                int realPos = pos;
                // Header rows are skipped: with gifStartPosition 3, a first visible position of 1
                // posts 3. A position of -1, meaning no fully visible row, is raised the same way.
                if (pos < gifStartPosition) {
                    realPos = gifStartPosition; // 表头不参与播放
                }
                RxEvents.getInstance().post("gif_quotes_broadcast", realPos);
            }
        }
    }

    @Override
    public boolean queueIdle() {
        RxEvents.getInstance().post("gif_quotes_broadcast", gifStartPosition);
        // Returning false removes this handler after one run, so supplyDataGeted registers it
        // again on each reload.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}

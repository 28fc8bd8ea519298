/*
 * Shows a vertical list of supply videos and plays only the one item chosen as active, with a
 * single AbstractPlayer attached to that item's row. getDetailRequest fetches pages, appends them
 * to items as VisibilityItems and calls updateData, which posts a pass of the visibility
 * calculator. Active-item changes arrive through onActiveViewChangedActive, which moves the
 * highlight to the new row and calls playCurrentVideo once scrolling has stopped. The scroll
 * listener feeds the same calculator and loads the next page at the bottom. Before a player is
 * replaced, its watch position is reported with getPlayDetailRequest, and the lifecycle methods
 * pause, resume and release it using the resumed and wasPlaying flags.
 */
package com.cyrotec.app.mass.supply.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.log.codelog.Log;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.mass.supply.adapter.VisibilityUtilsAdapter;
import com.cyrotec.app.mass.supply.api.SearchApi;
import com.cyrotec.app.mass.supply.manager.VideosLoadMoreCallback;
import com.cyrotec.app.mass.supply.viewItem.VisibilityItem;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.manager.DefaultSingleItemCalculatorCallback;
import com.cyrotec.app.plugin.common.manager.ListItemsVisibilityCalculator;
import com.cyrotec.app.plugin.common.manager.SingleListViewItemActiveCalculator;
import com.cyrotec.app.plugin.common.util.ItemsPositionGetter;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.RecyclerViewItemPositionGetter;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.mass.supply.videos.AbstractPlayer;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 瀑布流视频浏览页面
 */
@PageInfo(business = "jishi", owner = "李明", pageName = "供应-瀑布流视频浏览页", pageSubtitle = "")
public class VideosPlayerActivity extends SupplyActivity implements VisibilityItem.ItemCallback {
    public NBSTraceUnit nbsTraceUnit;
    private RecyclerView recyclerView;
    /**
     * Starts at -1 so the first request is always sent; getDetailRequest skips a request for the
     * id it last asked for, so repeated load-more events for the same last item send one request.
     */
    private int lastRequestedSupplyId = -1;
    VisibilityUtilsAdapter adapter;
    /**
     * The adapter and the calculator are both built on this same list object, so rows are appended
     * to it in place rather than by replacing the list.
     */
    List<VisibilityItem> items = new ArrayList<>();
    final ListItemsVisibilityCalculator visibilityCalculator = new SingleListViewItemActiveCalculator(new DefaultSingleItemCalculatorCallback(),
            items);
    LinearLayoutManager layoutManager;
    AbstractPlayer player;
    /**
     * Adapter position of the current active row, read from the row's R.id.position tag; defaults
     * to 0.
     */
    private int activePosition;
    /**
     * -1 means no player has been created yet; when it equals activePosition, playCurrentVideo
     * resumes the existing player instead of building a new one.
     */
    private int playingPosition = -1;
    /**
     * The field's default 0 equals SCROLL_STATE_IDLE, so before any scroll an activation plays at
     * once.
     */
    int scrollState;//RecyclerView.SCROLL_STATE_IDLE

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_supply_videos);
        recyclerView = (RecyclerView) findViewById(R.id.rv_video_list);
        View cancelView = findViewById(R.id.iv_cancel);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VisibilityUtilsAdapter(items);
        recyclerView.setAdapter(adapter);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A fast repeated tap is ignored, but the click-exit call is still made so enter
                // and exit stay paired.
                if(XClickUtil.isFastDoubleClick(hashCode(), v)){
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/supply/activity/VideosPlayerActivity$$Lambda$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        recyclerView.addOnScrollListener(new VideosLoadMoreCallback() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
                // The active item is recomputed and played only when scrolling stops, so no player
                // is created during a drag or fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !items.isEmpty()) {
                    visibilityCalculator.onScrollStateIdle(itemPositionGetter, layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition());
                    playCurrentVideo();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!items.isEmpty()) {
                    try {
                        // The third argument is the visible item count: first 3 and last 5 give 5
                        // - 3 + 1 = 3. A calculator exception is logged so that a scroll does not
                        // crash the page.
                        visibilityCalculator.onScroll(itemPositionGetter, layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition() + 1, scrollState);
                    } catch (Exception ex) {
                        LocalLog.log(ex, "com/cyrotec/app/mass/supply/activity/VideosPlayerActivity$1");
                        Log.e("lm","mListItemVisibilityCalculator error:" + ex.getMessage(),
                                "com/cyrotec/app/mass/supply/activity/VideosPlayerActivity$1");
                    }
                }
            }

            @Override
            public void onLoadMore() {
                //滑动到底部刷新
                getDetailRequest(items.get(items.size() - 1).getSupplyId(), 0);
            }
        });
        // Assigned here, before any data exists; the scroll callbacks and updateData only use it
        // once items is non-empty.
        itemPositionGetter = new RecyclerViewItemPositionGetter(layoutManager, recyclerView);
        // supply_id arrives as a string. If it can't be parsed, a toast is shown and id 0 is
        // requested instead. If the extra is missing, the page closes.
        if (getIntent().hasExtra("supply_id")) {
            try {
                getDetailRequest(Integer.parseInt(getIntent().getStringExtra("supply_id")), 1);
            } catch (NumberFormatException ex) {
                LocalLog.log(ex, "com/ymt360/app/mass/supply/activity/VideosPlayerActivity");
                ToastUtil.show("请求数据失败");
                getDetailRequest(0, 1);
                ex.printStackTrace();
            }
        } else {
            ToastUtil.show("请求异常，请稍后再试");
            finish();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private View activeView;
    ItemsPositionGetter itemPositionGetter;
    /**
     * 视频播放
     */
    void playCurrentVideo() {
        //当前一样的数据，与暂停下来不一样时播放从暂停开始播放。
        if (playingPosition == activePosition) {
            // Same item as the current player: restart it, e.g. after onActiveViewChangedActive
            // stopped it and the user scrolled back.
            if (player != null) {
                player.start();
            }
        }
        // Nothing more is done without an active row or when the active item already owns the
        // player; past this point a new player replaces the old one.
        if (activeView == null || playingPosition == activePosition) {
            return;
        }
        if (player != null) {
            //先上传上次判断的时长
            getPlayDetailRequest(items.get(playingPosition).getSupplyId(), player.getCurrentDuration(), player.getVideoURI());
            // The old player is released so that only one player exists at a time.
            player.onDestroy();
            player = null;
        }
        // Set before the new player is built, so later calls for the same position take the
        // restart branch above.
        playingPosition = activePosition;
        Log.log("lm", "处理播放：" + playingPosition + "-" + activeView.hashCode(),
                "com/ymt360/app/mass/supply/activity/VideosPlayerActivity");
        player = AbstractPlayer.VideoPlayerFactor.createPlayer(this);
        FrameLayout frameLayout = (FrameLayout) activeView.findViewById(R.id.fl_video);
        // A recycled row can still hold a player view from an earlier item, so the container is
        // emptied first.
        if (frameLayout.getChildCount() > 0) {
            frameLayout.removeAllViews();
        }
        frameLayout.addView(player);
        String videoUrl = items.get(playingPosition).getVideoUrl();
        String preImage = items.get(playingPosition).getPreImageUrl();
        player.setVideoURI(Uri.parse(videoUrl));
        player.setPreSrc(PicUtil.PicUrl4Scale(preImage, items.get(playingPosition).getItemHeightAndWidth(this, false), items.get(playingPosition).getItemHeightAndWidth(this, true)));
        player.setIsCirclePlay(true);
        player.setAutoPlay(true);
        player.start();
        // The listener is attached after start(), and its callbacks dereference player, which
        // playCurrentVideo and onDestroy can set to null.
        player.setOnPlayStateChangedListener(new AbstractPlayer.VideoPlayListener() {
            @Override
            public void onStarted() {
                player.setVisibility(View.VISIBLE);
                // If playback starts while the activity is not resumed, it is stopped and
                // wasPlaying is set so that onResume resumes it.
                if (!resumed && player != null) {
                    wasPlaying = true;
                    player.stop();
                }
            }

            @Override
            public void onPaused() {
            }
        });
    }

    /**
     * resumed is set by onResume and cleared by onPause; wasPlaying records whether onResume
     * should resume the player.
     */
    boolean resumed = false;
    boolean wasPlaying = false;

    @Override
    public void onActiveViewChangedActive(View newActiveView, int newActiveViewPosition) {
        // The position is taken from the view's tag, not from the newActiveViewPosition argument.
        int position = (int) newActiveView.getTag(R.id.position);
        // The same item reported again while its row is known needs no change.
        if (position == activePosition && activeView != null) {
            return;//同一数据播放暂停中，直接返回
        }
        activePosition = position;
        // The first activation plays immediately. Later activations re-show the old row's
        // R.id.view_bg view and stop a player that belongs to another item.
        if (activeView == null) {
            activeView = newActiveView;
            playCurrentVideo();
        } else {
            activeView.findViewById(R.id.view_bg).setVisibility(View.VISIBLE);
            activeView = newActiveView;
            if (playingPosition != activePosition && player != null) {
                player.stop();
            }
        }
        // The new active row's R.id.view_bg view is hidden. Playback starts only when the list is
        // idle; otherwise the idle scroll callback starts it.
        activeView.findViewById(R.id.view_bg).setVisibility(View.GONE);
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            playCurrentVideo();
        }
    }

    @Override
    public void makeToast(String msg) {
    }

    /**
     * 获取详情页数据
     */
    public void getDetailRequest(int supplyId, int pageNo) {
        // Requests are skipped when supplyId equals the last requested id.
        if (supplyId != lastRequestedSupplyId) {
            lastRequestedSupplyId = supplyId;
            // Asks for 10 entries after the given supply id; pageNo is 1 for the opening load and
            // 0 for load-more.
            api.fetch(new SearchApi.VideoDetailListRequest(lastRequestedSupplyId, 10, pageNo), new APICallback<SearchApi.VideoDetailListResponse>() {
                @Override
                public void completedResponse(IAPIRequest request, IAPIResponse response) {
                    onDetailListLoaded(request, (SearchApi.VideoDetailListResponse) response);
                }

                public void onDetailListLoaded(IAPIRequest request, SearchApi.VideoDetailListResponse response) {
                    // An empty or failed response only dismisses the dialog; no rows are added.
                    if (response == null || response.isStatusError() || response.result == null || items == null) {
                        dismissProgressDialog();
                        return;
                    }
                    for (SupplyItemInSupplyListEntity item : response.result) {
                        items.add(new VisibilityItem(item, VideosPlayerActivity.this, VideosPlayerActivity.this));
                        // Each appended row is announced by its own position, so existing rows are
                        // not rebound.
                        adapter.notifyItemInserted(items.size() - 1);
                    }
                    // Re-runs the calculator so that an active item is chosen, including on the
                    // first load when nothing has scrolled yet.
                    updateData();
                    dismissProgressDialog();
                }

                @Override
                public void failedResponse(int status, String content, Header[] headers) {
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * 数据信息更新完毕，重新处理状态
     */
    public void updateData() {
        try {
            // All the objects the posted task reads must exist and items must be non-empty,
            // otherwise no pass is scheduled.
            if (adapter != null && recyclerView != null && !items.isEmpty()
                    && itemPositionGetter != null&&layoutManager!=null) {
                // Posted so the calculator runs after the RecyclerView has laid out the inserted
                // rows. It then picks the active item from the visible range.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        visibilityCalculator.onScrollStateIdle(itemPositionGetter, layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition());
                    }
                });
            }

        } catch (Exception ex) {
            // Failures while scheduling are logged rather than thrown to the network callback.
            LocalLog.log(ex, "com/ymt360/app/mass/supply/activity/VideosPlayerActivity");
            Log.log("lm","initException:" + ex.getMessage(), "com/ymt360/app/mass/supply/activity/VideosPlayerActivity");
            ex.printStackTrace();
        }
    }

    /**
     * 视频浏览数据上传
     */
    public void getPlayDetailRequest(int supplyId, long currentDuration, String videoUrl) {
        // Nothing is sent for a negative duration. The response is ignored, so a failed report is
        // not retried.
        if (currentDuration < 0) {//负的播放时长不上传
            return;
        }
        api.fetch(new SearchApi.VideoPlayRequest(supplyId, videoUrl, currentDuration), new APICallback() {
            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        if (player != null) {
            // Records whether the video was actually playing, so onResume resumes only a video the
            // user was watching.
            wasPlaying = player.getPlayStatus();
            player.pause();
        }
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        resumed = true;
        // Resumes only a player that was playing when paused, or one stopped in onStarted while
        // the activity was in the background.
        if (player != null && wasPlaying) {
            player.resume();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player when the activity ends; the reference is cleared so that late
        // callbacks see null.
        if (player != null) {
            player.onDestroy();
            player = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is reported to the trace agent first, then handled by the default key
        // processing.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // Start and stop are reported to the application state monitor around the framework
        // callbacks.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}

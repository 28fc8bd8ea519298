/*
 * Shows a paged list of topic items in a RecyclerView and auto-plays a video for whichever row the
 * visibility calculator marks as active. Intent extras give the topic tag, the page size and the
 * title. initViews sends the first request at offset zero, and the scroll listener asks for later
 * pages; each response appends items, and a short or empty page appends a footer row that stops
 * further loading. onActiveViewChangedActive records currentPosition and activeView, and
 * updatePlayback compares them with playingPosition to either restart the existing player or
 * destroy it and build a new one through playVideo. The lifecycle callbacks pause, resume and
 * release the single player, carrying state across pause and resume in wasPlaying and resumed.
 */
package com.cyrotec.app.mass.supply.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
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
import com.cyrotec.app.log.codelog.Log;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.mass.supply.adapter.SupplyThemeAdapter;
import com.cyrotec.app.mass.supply.api.SearchApi;
import com.cyrotec.app.mass.supply.manager.VideosLoadMoreCallback;
import com.cyrotec.app.mass.supply.viewItem.SupplyThemeItem;
import com.cyrotec.app.mass.supply.viewItem.ThemeVideoImgItem;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.manager.DefaultSingleItemCalculatorCallback;
import com.cyrotec.app.plugin.common.manager.ListItemsVisibilityCalculator;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.SingleListViewItemActiveCalculator;
import com.cyrotec.app.plugin.common.util.ItemsPositionGetter;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.RecyclerViewItemPositionGetter;
import com.cyrotec.app.mass.util.ReflectUtil;
import com.cyrotec.app.plugin.common.util.SizeUtil;
import com.cyrotec.app.plugin.common.util.StatusBarUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.mass.supply.videos.AbstractPlayer;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

@PageInfo(business = "jishi", owner = "张三", pageName = "商品主题列表", pageSubtitle = "")
public class SupplyThemeListActivity extends SupplyActivity implements SupplyThemeItem.ItemCallback, ThemeVideoImgItem.ItemPositionCallback {
    /**
     * Intent extra keys read in initViews; the page size extra is expected as a string and parsed
     * to an int.
     */
    public static String TOPIC_TAG_EXTRA = "topic_tag";
    public static String PAGE_SIZE_EXTRA = "page_size";
    public static String TOPIC_TITLE_EXTRA = "topic_title";

    public NBSTraceUnit traceUnit;
    private RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    SupplyThemeAdapter adapter;

    /**
     * Adapter index of the row last reported as active; updatePlayback compares it with
     * playingPosition to decide whether the player must be rebuilt.
     */
    private int currentPosition;

    /**
     * Root view of the active row; playVideo searches inside it for the inner list that holds the
     * video container.
     */
    private View activeView;
    /**
     * At most one player exists at a time: it is destroyed and set to null before a new one is
     * created, and again in onDestroy.
     */
    AbstractPlayer player;

    /**
     * Last scroll state from the listener; onActiveViewChangedActive switches playback only while
     * this is idle.
     */
    int scrollState;
    ItemsPositionGetter positionGetter;
    String topicTag;
    int pageSize;
    private String topicTitle;
    private TextView titleView;
    private ImageView backView;
    /**
     * The same list instance goes to both the adapter and the visibility calculator, so rows
     * appended in getDetailRequest are seen by both without re-registering.
     */
    List<SupplyThemeItem> items = new ArrayList<>();
    /**
     * Index of the row the player belongs to; -1 means none, so the first active row always
     * differs from it and gets a player.
     */
    int playingPosition = -1;
    /**
     * Captured from the player in onPause and read in onResume to choose resume over start; also
     * set when playback starts while the activity is paused.
     */
    boolean wasPlaying = false;
    /**
     * True between onResume and onPause; onStarted checks it to stop a video that begins playing
     * while the activity is in the background.
     */
    boolean resumed = false;
    final ListItemsVisibilityCalculator visibilityCalculator
            = new SingleListViewItemActiveCalculator(new DefaultSingleItemCalculatorCallback(), items);
    /**
     * Set once a short or empty page has appended the footer; onLoadMore sends no request while it
     * is true.
     */
    boolean noMoreData = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(SupplyThemeListActivity.this.getClass().getName());
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, Color.parseColor("#b2000000"), 0);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false);
        // initViews looks up its views by ids from this layout, so it needs the content view to be
        // set first.
        setContentView(R.layout.activity_supply_theme_list);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Wires the back button and the list, reads the extras and fires the first page request. The
     * adapter and the scroll listener are set up before the request, so the response can notify
     * the adapter and later scrolling can load more.
     */
    protected void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_video_list);
        titleView = (TextView) findViewById(R.id.tv_title);
        backView = (ImageView) findViewById(R.id.iv_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A fast repeated tap returns early but still calls the exit hook, so every enter
                // call is paired with an exit call.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/supply/activity/SupplyThemeListActivity$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        layoutManager = new LinearLayoutManager(this);

        // Tells the RecyclerView that its own size does not depend on the adapter contents, so the
        // item inserts from each page do not force the parent to relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new SupplyThemeAdapter(items, this);
        recyclerView.setAdapter(adapter);
        // Sets a private RecyclerView field through reflection; if the field cannot be set, the
        // exception is logged and the default fling speed stays.
        try {
            // Caps the fling speed of the list
            ReflectUtil.setFieldValue(recyclerView, "mMaxFlingVelocity", 6000);
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/mass/supply/activity/SupplyThemeListActivity");
            e.printStackTrace();
        }
        recyclerView.addOnScrollListener(new VideosLoadMoreCallback() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
                // Once scrolling settles, the calculator recomputes the active row over the
                // visible range and updatePlayback acts on the result; an empty list skips both.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !items.isEmpty() && layoutManager != null) {
                    visibilityCalculator.onScrollStateIdle(positionGetter, layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition());
                    updatePlayback();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (items.isEmpty() || null == layoutManager) {
                    return;
                }
                try {
                    // The third argument is the number of visible rows: for example, first 3 and
                    // last 5 gives 5 - 3 + 1 = 3.
                    visibilityCalculator.onScroll(positionGetter, layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition() + 1, scrollState);
                } catch (Exception e) {
                    LocalLog.log(e, "com/cyrotec/app/mass/supply/activity/SupplyThemeListActivity$2");
                    Log.e("zkh", "mListItemVisibilityCalculator error:" + e.getMessage(),
                            "com/cyrotec/app/mass/supply/activity/SupplyThemeListActivity$2");
                }
            }

            @Override
            public void onLoadMore() {
                // offset is a field that getDetailRequest reads, so it is advanced before the
                // call; with a page size of 10, requests go out at offsets 0, 10, 20 and so on.
                if (!noMoreData) {
                    offset = offset + pageSize;
                    getDetailRequest(topicTag, pageSize);
                }
            }

        });
        positionGetter = new RecyclerViewItemPositionGetter(layoutManager, recyclerView);
        if (getIntent().hasExtra(TOPIC_TAG_EXTRA)) {
            try {
                topicTag = getIntent().getStringExtra(TOPIC_TAG_EXTRA);
            } catch (Exception e) {
                LocalLog.log(e, "com/ymt360/app/mass/supply/activity/SupplyThemeListActivity");
            }
        }
        // If the extra is missing or not numeric, pageSize keeps its default of 0 and the parse
        // exception is only logged.
        if (getIntent().hasExtra(PAGE_SIZE_EXTRA)) {
            try {
                pageSize = Integer.parseInt(getIntent().getStringExtra(PAGE_SIZE_EXTRA));
            } catch (Exception e) {
                LocalLog.log(e, "com/ymt360/app/mass/supply/activity/SupplyThemeListActivity");
            }
        }
        if (getIntent().hasExtra(TOPIC_TITLE_EXTRA)) {
            try {
                topicTitle = getIntent().getStringExtra(TOPIC_TITLE_EXTRA);
            } catch (Exception e) {
                LocalLog.log(e, "com/ymt360/app/mass/supply/activity/SupplyThemeListActivity");
            }
        }
        // If no title extra was given, topicTitle stays null and the TextView shows empty text.
        titleView.setText(topicTitle);
        try {
            offset = 0;
            getDetailRequest(topicTag, pageSize);
        } catch (NumberFormatException e) {
            LocalLog.log(e, "com/ymt360/app/mass/supply/activity/SupplyThemeListActivity");
            ToastUtil.showWarningToast("请求数据失败");
            e.printStackTrace();
        }
    }

    /**
     * Index of the first record of the next page; initViews resets it to 0 and onLoadMore advances
     * it by pageSize.
     */
    int offset = 0;

    /**
     * Requests one page for the topic at the current offset and appends the results to items. The
     * progress dialog is dismissed on both success and failure, and a failed call leaves items and
     * noMoreData untouched.
     */
    public void getDetailRequest(final String topicTag, final int pageSize) {

        api.fetch(new SearchApi.TopicRecommendListRequest(topicTag, pageSize, offset), new APICallback<SearchApi.TopicRecommendListResponse>() {
            @Override
            public void completedResponse(IAPIRequest iapiRequest, SearchApi.TopicRecommendListResponse topicRecommendListResponse) {
                // For a null response or one with a status error, nothing is appended and
                // noMoreData keeps its value.
                if (topicRecommendListResponse != null && !topicRecommendListResponse.isStatusError()) {
                    if (topicRecommendListResponse.result != null && topicRecommendListResponse.result.size() > 0) {
                        if (items != null) {
                            // Each entity is appended and announced on its own: with 3 rows
                            // already present and 2 results, inserts are reported at indexes 3 and
                            // 4.
                            for (SupplyItemInSupplyListEntity list : topicRecommendListResponse.result) {
                                items.add(new SupplyThemeItem(list, SupplyThemeListActivity.this, SupplyThemeListActivity.this));
                                adapter.notifyItemInserted(items.size() - 1);
                            }
                            // The active row is recomputed only after the whole batch has been
                            // added.
                            updateData();
                        }
                        // A short page means the end of the list: append a footer item
                        if (topicRecommendListResponse.result.size() < pageSize) {
                            final SupplyItemInSupplyListEntity entity = new SupplyItemInSupplyListEntity();
                            entity.style = "footer";
                            // The footer row is built with null where ordinary rows get the
                            // activity as the second argument.
                            final SupplyThemeItem item1 = new SupplyThemeItem(entity, null, SupplyThemeListActivity.this);
                            items.add(item1);
                            adapter.notifyItemInserted(items.size() - 1);
                            noMoreData = true;
                        } else {
                            noMoreData = false;
                        }
                    } else {
                        // A null or empty result appends only a footer, which ends further
                        // loading.
                        final SupplyItemInSupplyListEntity entity = new SupplyItemInSupplyListEntity();
                        entity.style = "footer";
                        final SupplyThemeItem item = new SupplyThemeItem(entity, null, SupplyThemeListActivity.this);
                        items.add(item);
                        adapter.notifyItemInserted(items.size() - 1);
                        noMoreData = true;
                    }
                }
                dismissProgressDialog();
            }

            @Override
            public void failedResponse(int statusCode, String content, Header[] headers) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Schedules a recomputation of the active row. It does not call updatePlayback itself, and the
     * null checks stop it from doing anything before initViews has built the list or while items
     * is empty.
     */
    public void updateData() {
        try {
            if (adapter != null && recyclerView != null && !items.isEmpty() && positionGetter != null && layoutManager != null && visibilityCalculator != null) {
                // After 500 ms, so the new rows have been laid out, the active row is recomputed
                // from the visible range.
                recyclerView.postDelayed(() -> visibilityCalculator.onScrollStateIdle(positionGetter, layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition()), 500);
            }
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/mass/supply/activity/SupplyThemeListActivity");
            Log.verboseTagged("zkh", "initException:" + e.getMessage(),
                    "com/ymt360/app/mass/supply/activity/SupplyThemeListActivity");
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SupplyThemeListActivity.this.getClass().getName());
        super.onResume();
        // resumed is set before the player is touched, so an onStarted callback raised during this
        // step does not stop playback again.
        resumed = true;
        Log.verboseTagged("zkh", "onResume：" + player + "-" + wasPlaying,
                "com/ymt360/app/mass/supply/activity/SupplyThemeListActivity");
        // wasPlaying comes from onPause: a video that was playing is resumed, and one that was not
        // playing is started.
        if (player != null) {
            if (wasPlaying) {
                player.resume();
            } else
                player.start();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        if (player != null) {
            // The status is read before pause() so that it records whether the video was actually
            // playing.
            wasPlaying = player.getPlayStatus();
            player.pause();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared after release, so later lifecycle calls and updatePlayback see no
        // player.
        if (player != null) {
            player.onDestroy();
            player = null;
        }
    }

    @Override
    public void onActiveViewChangedActive(View currentView, int currentPosition) {
        if (currentView.getTag(R.id.position) != null)
            currentPosition = (int) currentView.getTag(R.id.position);
        if (this.currentPosition == currentPosition && activeView != null) {
            return;
        } else {
            this.currentPosition = currentPosition;
        }
        if (activeView == null) {
            activeView = currentView;
            updatePlayback();
        } else {
            activeView = currentView;
        if (playingPosition != this.currentPosition) {
                if (player != null) {
                player.stop();
                }
            }
        }
        // For the first active view this is a second call, but by then playingPosition already
        // equals currentPosition, so no second player is created.
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            updatePlayback();
        }
        Log.verboseTagged("zkh", "item=" + currentPosition + "--rv-",
                "com/ymt360/app/mass/supply/activity/SupplyThemeListActivity");
    }


    /**
     * Handles two cases. If the player already belongs to the active row and that item's
     * getPosition() is 0, it is resumed or started. If the active row differs from
     * playingPosition, the old player is destroyed and a new one is built for the active row.
     * currentPosition must be a valid index into items.
     */
    final void updatePlayback() {
        Log.verboseTagged("zkh", "position：" + playingPosition + "-" + currentPosition + "-" + player + "-" + activeView,
                "com/ymt360/app/mass/supply/activity/SupplyThemeListActivity");
        if (items != null) {
            if (playingPosition == currentPosition && player != null) {
                if (items.get(currentPosition) != null && items.get(currentPosition).getPosition() == 0) {
                    Log.verboseTagged("zkh", "equals" + player.getPlayStatus(),
                            "com/ymt360/app/mass/supply/activity/SupplyThemeListActivity");
                    if (player.getPlayStatus()) {
                        player.resume();
                    } else {
                        player.start();
                    }
                }
            }
            if (activeView != null && playingPosition != currentPosition) {
                Log.verboseTagged("zkh", "no-equals", "com/ymt360/app/mass/supply/activity/SupplyThemeListActivity");
                if (player != null) {
                    player.onDestroy();
                    player = null;
                }
                // playingPosition is updated before playVideo because playVideo reads the item
                // from this index.
                playingPosition = this.currentPosition;
                playVideo();
            }
        }


    }

    /**
     * Builds a player for the item at playingPosition and starts its first video. It returns
     * without a player when the item is null, its getPosition() is not 0, or it has no URL list,
     * and it does nothing unless the first entry has a non-empty v_url. Any exception raised while
     * locating views or configuring the player is logged.
     */
    private void playVideo() {
        final SupplyThemeItem item = items.get(playingPosition);
        if (item == null || item.getPosition() != 0 || item.getVideoUrl() == null) {
            return;
        }
        if (item.getVideoUrl().size() > 0 && item.getVideoUrl().get(0).v_url != null && !TextUtils.isEmpty(item.getVideoUrl().get(0).v_url)) {
            ThemeVideoImgItem themeVideoImgItem;
            try {
                Log.verboseTagged("zkh", "处理播放：" + currentPosition + "-" + activeView.hashCode(),
                        "com/ymt360/app/mass/supply/activity/SupplyThemeListActivity");
                player = AbstractPlayer.VideoPlayerFactor.createPlayer(this);
                themeVideoImgItem = activeView.findViewById(R.id.theme_item);
                android.support.v7.widget.RecyclerView recyclerView = themeVideoImgItem.findViewById(R.id.rv_list);
                // The video container and the pause icon are taken from the first child currently
                // attached to the row's inner list.
                FrameLayout frameLayout = recyclerView.getChildAt(0).findViewById(R.id.video_player);
                ImageView pauseView = recyclerView.getChildAt(0).findViewById(R.id.iv_pause);
                pauseView.setVisibility(View.VISIBLE);
                // The container is emptied first, so it never holds more than the new player.
                if (frameLayout.getChildCount() > 0) {
                    frameLayout.removeAllViews();
                }
                frameLayout.addView(player);
                // Tapping the video opens the target URL of the item at playingPosition, read at
                // tap time; an empty URL does nothing.
                frameLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        LocalLog.log(v, "com/cyrotec/app/mass/supply/activity/SupplyThemeListActivity$4");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);

                        String targetUrl = items.get(playingPosition).getTargetUrl();
                        if (targetUrl != null && !TextUtils.isEmpty(targetUrl)) {
                            PluginWorkHelper.jump(targetUrl);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                String video_url = items.get(playingPosition).getVideoUrl().get(0).v_url;
                String pre_url = (items.get(playingPosition).getVideoUrl().get(0).pre_url);
                Log.verboseTagged("zkh", "video_url：" + video_url,
                        "com/ymt360/app/mass/supply/activity/SupplyThemeListActivity");
                player.setVideoURI(Uri.parse(video_url));
                // The preview image is requested scaled to a square px_710 by px_710 size.
                player.setPreSrc(PicUtil.PicUrl4Scale(pre_url, SizeUtil.px(R.dimen.px_710), SizeUtil.px(R.dimen.px_710)));
                // The video does not loop and starts by itself.
                player.setIsCirclePlay(false);
                player.setAutoPlay(true);
                player.setSource("supply_theme");
                player.start();
                player.setOnPlayStateChangedListener(new AbstractPlayer.VideoPlayListener() {
                    @Override
                    public void onPaused() {
                        Log.verboseTagged("zkh", "onPause：",
                                "com/cyrotec/app/mass/supply/activity/SupplyThemeListActivity$5");
                    }

                    @Override
                    public void onStarted() {
                        player.setVisibility(View.VISIBLE);
                        Log.verboseTagged("zkh", "onstart：",
                                "com/cyrotec/app/mass/supply/activity/SupplyThemeListActivity$5");
                        // If the video starts while the activity is not in the foreground, it is
                        // stopped and wasPlaying is set, so onResume will call resume.
                        if (!resumed) {
                            if (player != null) {
                                Log.verboseTagged("zkh", "onstop：",
                                        "com/cyrotec/app/mass/supply/activity/SupplyThemeListActivity$5");
                                wasPlaying = true;
                                player.stop();

                            }
                        }
                    }
                });
            } catch (Exception e) {
                LocalLog.log(e, "com/ymt360/app/mass/supply/activity/SupplyThemeListActivity");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCurrentPosition(int position, int count) {
        Log.verboseTagged("zkh", "rv -pos：" + position + "---" + count,
                "com/ymt360/app/mass/supply/activity/SupplyThemeListActivity");
        if (position > 0) {
            if (player != null) {
                player.pause();
            }
        } else if (position == 0) {
            if (playingPosition == currentPosition && position != count - 1) {
                if (player != null) {
                    player.start();
                } else {
                    playVideo();
                }
                Log.verboseTagged("zkh", "rv-position：" + playingPosition + "-" + currentPosition,
                        "com/ymt360/app/mass/supply/activity/SupplyThemeListActivity");
            }
        }
    }

    @Override
    public void makeToast(String s) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is reported to the performance monitor before the default handling runs.
        NBSActionInstrumentation.onKeyDownAction(keyCode, SupplyThemeListActivity.this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The begin and end instrumentation calls wrap super.onRestart so the restart step can be
        // timed.
        NBSAppInstrumentation.activityRestartBeginIns(SupplyThemeListActivity.this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // The state monitor is told the activity started before the framework's onStart runs, and
        // the end hook follows it.
        NBSApplicationStateMonitor.getInstance().activityStarted(SupplyThemeListActivity.this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // The state monitor is notified of the stop before the framework's onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(SupplyThemeListActivity.this.getClass().getName());
        super.onStop();
    }

}

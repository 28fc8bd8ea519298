/*
 * Feed item that shows a video cover, its play duration and up to four text rows from a
 * SupplyItemInSupplyListEntity, and opens the entity's target URL when tapped. setUpView records
 * the feed position and source, and bindData then sizes the advert frame from the first video's
 * dimensions and loads its preview image. While the window is visible the view stays bound to the
 * RxEvents bus. gifHandler swaps the cover to the GIF when a broadcast position equals this item's
 * position, and back to the preview when it does not. For the first supply item, an overlay with
 * an animated GIF is shown only while a stored preference keyed by the class's simple name is
 * empty, and showing it writes that preference.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.plugin.common.entity.ImageUrlEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.RxPrefrences;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.AdvertFrameLayout;
import com.cyrotec.app.plugin.common.view.GifView;
import com.cyrotec.app.plugin.common.view.RoundCornerImageView;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;
import com.cyrotec.app.mass.util.DisplayUtil;

import java.util.regex.Pattern;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MultitypeView extends LinearLayout implements View.OnClickListener {

    private String targetUrl;
    private RoundCornerImageView coverImage;
    private TextView durationText, productionText, lookNumText, focusNumText, focusTimeText;
    private AdvertFrameLayout advertLayout;
    private View itemView;
    /**
     * Stays -1 until setUpView runs, and gifHandler never treats a negative position as a match.
     */
    private int feedPosition = -1;
    /**
     * Tag under which the generated event binder subscribes this view to Integer broadcasts.
     */
    public static final String gifBroadcastEvent = "gif_hall_feed_broadcast";
    private UnBinder binder;
    private ImageUrlEntity videoEntity;
    private int imageWidth, imageHeight;
    private String source;
    View mantleView;
    GifView gifView;
    private Subscription broadcastSubscription;
    /**
     * Position whose GIF is loaded into the cover, or -1 when the cover shows the preview or
     * placeholder. It stops a repeated broadcast of the same position from reloading the GIF.
     */
    private int currentGifPosition = -1;
    /**
     * bindData multiplies its design lengths 343, 440 and 557 by this factor. For example, if
     * DisplayUtil.a() returned 1500, scale would be 2.0 and the width would be 686.
     */
    private float scale = DisplayUtil.a() / 750f;
    private static final String placeholderImageUrl = "http://img.yimutian.com/misc/5b59844a6ef1433be5097b821f4b2aff.png";

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A fast repeat tap returns early but still calls the exit hook, so every enter call is
        // paired with an exit.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/ymt360/app/mass/supply/view/MultitypeView");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // With no target URL, a tap only runs the tracking calls. Otherwise it jumps to the URL
        // and logs a stat event tagged with the stored source.
        if (null != targetUrl) {
            PluginWorkHelper.jump(targetUrl);
            StatServiceUtil.a(new String[]{"rows_quotes", "function", "item点击", "source", source});
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public MultitypeView(Context context) {
        super(context);
        initViews();
    }

    public MultitypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Both constructors call this. The layout is inflated into this view, and the click listener
     * goes on the inner ll_item rather than on the whole view.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.list_home_feed_item_layout, this);
        itemView = findViewById(R.id.ll_item);
        coverImage = (RoundCornerImageView) findViewById(R.id.iv_home_img);
        durationText = (TextView) findViewById(R.id.tv_play_duration);
        productionText = (TextView) findViewById(R.id.tv_production);
        lookNumText = (TextView) findViewById(R.id.tv_look_num);
        focusNumText = (TextView) findViewById(R.id.tv_focus_num);
        focusTimeText = (TextView) findViewById(R.id.tv_focus_time);
        advertLayout = (AdvertFrameLayout) findViewById(R.id.afl_item);
        mantleView = findViewById(R.id.ll_mantle);
        gifView = (GifView) findViewById(R.id.gif_item_broadcast);
        itemView.setOnClickListener(this);
    }

    /**
     * For example, with feedPosition 3, a broadcast of 3 loads the GIF once and sets
     * currentGifPosition to 3, and a second broadcast of 3 loads nothing. A broadcast of 5 reloads
     * the preview at the stored size, or the placeholder if there is no pre_url, and resets
     * currentGifPosition to -1. Nothing happens when there is no video or its gif_url is empty.
     */
    public void gifHandler(Integer integer){
        if (integer != null && videoEntity != null && videoEntity.gif_url != null && !TextUtils.isEmpty(videoEntity.gif_url)) {
            if (feedPosition >= 0 && feedPosition == integer) {
                if (currentGifPosition != integer) {
                    ImageLoadManager.loadImage(getContext(), videoEntity.gif_url, coverImage);
                    currentGifPosition = integer;
                }
            } else {
                if (videoEntity.pre_url != null && !TextUtils.isEmpty(videoEntity.pre_url)) {
                    ImageLoadManager.loadImage(getContext(), PicUtil.PicUrlParse(videoEntity.pre_url,
                            imageWidth, imageHeight), coverImage);
                } else {
                    ImageLoadManager.loadImage(getContext(), placeholderImageUrl, coverImage);
                }
                currentGifPosition = -1;
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only VISIBLE binds. INVISIBLE and GONE both unbind and hide the overlay.
        setEventBinding(visibility == View.VISIBLE);

    }
    private void setEventBinding(boolean bind) {
        if (bind) {
            // The null check keeps repeated visible callbacks from stacking subscriptions.
            // Unbinding sets the binder back to null, so the next visible callback binds again.
            if (binder == null) {
                binder = RxEvents.getInstance().binding(this);
            }
        } else {
            mantleView.setVisibility(GONE);
            if (binder != null && !binder.isUnbind()) {
                binder.unbind();
                binder = null;
            }
        }
    }

    /**
     * 加载广告数据
     */
    public void setUpView(SupplyItemInSupplyListEntity entity, int position, String source) {
        // entity.target_url is read before any null check, so entity must not be null here.
        feedPosition = position;
        this.source = source;
        targetUrl = entity.target_url;
        advertLayout.setData(entity, 1005);
        bindData(entity);
    }

    private void bindData(final SupplyItemInSupplyListEntity entity) {
        // The previous entity's preference subscription is cancelled first, so a reused view never
        // gets an overlay callback for data it no longer shows.
        if (broadcastSubscription != null) {
            broadcastSubscription.unsubscribe();
            broadcastSubscription = null;
        }

        if (entity == null || entity.video == null || ListUtil.isEmpty(entity.video)) {
            // Clearing videoEntity makes gifHandler ignore every broadcast until a video is bound
            // again.
            videoEntity = null;
            ImageLoadManager.loadImage(getContext(), placeholderImageUrl, coverImage);
            return;
        }
        // Reset so that the new entity's GIF loads even if the broadcast position has not changed.
        currentGifPosition = -1;
        //动态设置ImageView
        videoEntity = entity.video.get(0);
        int imageWidth,imageHeight = 557;
        imageWidth = (int) (343*scale);
        imageHeight = (int) (557 * scale);
        int tempminHeight = (int) (440 * scale);
        ImageUrlEntity imageUrlEntity = entity.video.get(0);
        if (imageUrlEntity != null){
            durationText.setText(getDate(imageUrlEntity.duration));
            // The raw video height is compared with the scaled minimum. Taller videos get the
            // scaled aspect height, clamped between 440 and 557 design units. Example with scale
            // 2.0 and a 720x1280 video: 1280/720*2*343 gives 1219, which is capped at 1114. A
            // 1280x720 video has height 720, which is below 880, so it gets 880.
            if (imageUrlEntity.height < tempminHeight){
                imageHeight = tempminHeight;
            }else{
                int tempW =1;
                // A zero or negative width is treated as 1, so the division never divides by zero.
                if (imageUrlEntity.width > 0){
                    tempW = imageUrlEntity.width;
                }
                int tempHeight = (int) (imageUrlEntity.height / (double) tempW * scale * 343.0);
                if (tempHeight <= 0){
                    tempHeight = imageHeight;
                }
                imageHeight = Math.max(Math.min(tempHeight, imageHeight), tempminHeight);
            }
        }
        ViewGroup.LayoutParams params = this.advertLayout.getLayoutParams();
        // The computed size is kept in fields so that gifHandler reloads the preview at the same
        // size. The frame gets a fixed height and the parent's width.
        this.imageHeight = imageHeight;
        params.height = imageHeight;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        this.imageWidth = imageWidth;
        this.advertLayout.setLayoutParams(params);
        ImageLoadManager.loadImage(getContext(), PicUtil.PicUrlParse(videoEntity.pre_url, imageWidth, imageHeight), coverImage);

        // Each text row is shown only when its field is non-empty. The content row also has all
        // whitespace stripped.
        if (entity.content != null && !TextUtils.isEmpty(entity.content)) {
            productionText.setVisibility(View.VISIBLE);
            productionText.setText(replaceAllBlank(entity.content));
        } else {
            productionText.setVisibility(View.GONE);
        }

        if (entity.address != null && !TextUtils.isEmpty(entity.address)) {
            lookNumText.setVisibility(View.VISIBLE);
            lookNumText.setText(entity.address);
        } else {
            lookNumText.setVisibility(View.GONE);
        }

        if (entity.show_count != null && !TextUtils.isEmpty(entity.show_count)) {
            focusNumText.setVisibility(View.VISIBLE);
            focusNumText.setText(entity.show_count);
        } else {
            focusNumText.setVisibility(View.GONE);
        }

        if (entity.time != null && !TextUtils.isEmpty(entity.time)) {
            focusTimeText.setVisibility(View.VISIBLE);
            focusTimeText.setText(entity.time);
        } else {
            focusTimeText.setVisibility(View.GONE);
        }

        // Only the first supply item can show the overlay. Its visibility depends on the
        // asynchronously read preference, so the result is applied on the main thread.
        if (entity.isFirstSupplyData){
            broadcastSubscription = RxPrefrences.create(getContext()).getString(getClass().getSimpleName(), "")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object aBoolean) {
                            ThreadMonitor.preRunAction("com/cyrotec/app/mass/supply/view/MultitypeView$$Lambda$1", "rx");
                            // The flag is checked again when the value arrives, and an empty
                            // stored string means the overlay has not been shown yet.
                            if (TextUtils.isEmpty((String) aBoolean) && entity.isFirstSupplyData){
                                mantleView.setVisibility(VISIBLE);
                                gifView.setGifResource(R.drawable.gif_joint_broadcast);
                                // Stores the class's simple name as the value, so later reads are
                                // non-empty and the overlay stays hidden.
                                RxPrefrences.create(getContext()).put(MultitypeView.this.getClass().getSimpleName() ,MultitypeView.this.getClass().getSimpleName());
                            } else {
                                mantleView.setVisibility(GONE);
                            }
                        }
                    });

        }else {
            mantleView.setVisibility(GONE);
        }
    }

    /**
     * Formats seconds as zero-padded minutes and seconds within the hour, and drops whole hours.
     * For example, 3725 leaves 125, which gives 02:05.
     */
    public String getDate(Integer time) {
        StringBuilder sb = new StringBuilder();
        int m = time % 3600 / 60;
        int s = time % 3600 % 60;
        if (m >= 10) {
            sb.append(m);
        } else {
            sb.append("0");
            sb.append(m);
        }
        sb.append(":");
        if (s >= 10) {
            sb.append(s);
        } else {
            sb.append("0");
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * 删除空格
     */
    public static String replaceAllBlank(String str){
        // Because \s* also matches empty runs, every whitespace character is removed. For example,
        // "a b\nc" becomes "abc", and null gives "".
        return str != null ? Pattern.compile("\\s*|\t|\r|\n").matcher(str).replaceAll("") : "";
    }
}

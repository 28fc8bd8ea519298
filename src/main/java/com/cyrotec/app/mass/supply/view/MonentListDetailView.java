/*
 * Renders one list row for a moment or supply item: setUpView fills the image, text, tag and
 * like-count views from a list entity, and on the first item it can show a one-time overlay with
 * an animated hint. While the window is visible, the view subscribes to an event bus, and
 * gifHandler switches the image between the video's animated image and its preview according to
 * the broadcast list position. When the window is hidden, the view unsubscribes and hides the
 * overlay. Taps on the image or the overlay open the item's target URL.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;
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

import java.math.BigDecimal;
import java.text.DecimalFormat;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MonentListDetailView extends LinearLayout implements View.OnClickListener {

    GifView broadcastGifView;
    View mantleView;
    private Subscription broadcastSubscription;
    private RoundCornerImageView supplyImage;
    private View imageContainer;
    private ImageView playIcon;
    private TextView playNumView;
    private TextView momentContentView;
    private TextView momentLocationView;
    private TextView momentTimeView;

    private OperationTagViewV2 sellerTagsView;
    private TextView sellerNameView;
    private LinearLayout fabulousLayout;
    private TextView fabulousNumView;
    private TextView contactNumView;
    private int imageWidth;
    private int imageHeight;
    private SupplyOptionEntity supplyOption;
    /**
     * Row index set by setUpView; it stays -1 until the row is bound, and gifHandler never treats
     * -1 as the current row.
     */
    private int position = -1;  //位置
    private long supplyId = -1L;  //供应Id

    private String targetUrl;

    private String source;

    private AdvertFrameLayout advertLayout;

    /**
     * First video of the bound item, or null when the item has none; setUpView sets it and
     * gifHandler reads it to choose between the animated image and the preview image.
     */
    private ImageUrlEntity currentVideo;

    /**
     * Event bus subscription held while the window is visible; it is null when unbound, so
     * repeated visibility changes do not subscribe twice.
     */
    private UnBinder unBinder;
    private static final String defaultImageUrl = "http://img.market.example/misc/5b59844a6ef1433be5097b821f4b2aff.png";

    public MonentListDetailView(final Context context,
                                final AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MonentListDetailView(final Context context) {
        super(context);
        initView();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Fast repeated taps are dropped, and the instrumentation enter call is still closed
        // before returning.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {// 快速点击造成的多余事件
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/ymt360/app/mass/supply/view/MonentListDetailView");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        switch (v.getId()) {
            // Every id goes through this branch, since initView registers only the overlay and the
            // image. Without a target URL the tap does nothing; otherwise it navigates, hides the
            // overlay and pauses the overlay's animation.
            default:
                if (targetUrl != null) {
                    PluginWorkHelper.jump(targetUrl);
                    StatServiceUtil.a(new String[]{"quotes", "function", "item点击", "source", source});
                    mantleView.setVisibility(GONE);
                    broadcastGifView.pause();
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.list_item_moment_detail, this);
        supplyImage = (RoundCornerImageView) findViewById(R.id.iv_supply_img);
        // Looks up the same id as supplyImage, so the click listener set below is on the image
        // itself.
        imageContainer = findViewById(R.id.iv_supply_img);
        playIcon = (ImageView) findViewById(R.id.iv_play);
        playNumView = (TextView) findViewById(R.id.tv_play_num);
        momentContentView = (TextView) findViewById(R.id.tv_moment_content);
        momentLocationView = (TextView) findViewById(R.id.tv_moment_location);
        momentTimeView = (TextView) findViewById(R.id.tv_moment_time);
        sellerTagsView = (OperationTagViewV2) findViewById(R.id.view_seller_tags);
        sellerNameView = (TextView) findViewById(R.id.tv_seller_name);
        fabulousLayout = (LinearLayout) findViewById(R.id.ll_fabulous);
        fabulousNumView = (TextView) findViewById(R.id.tv_fabulous_num);
        advertLayout = (AdvertFrameLayout) findViewById(R.id.afl_item);

        mantleView = findViewById(R.id.ll_mantle);
        broadcastGifView = (GifView) findViewById(R.id.gif_item_broadcast);
        contactNumView = (TextView) findViewById(R.id.tv_contact_num);
        // Pixel sizes passed to PicUtil.PicUrlParse whenever a preview image is loaded, here and
        // in gifHandler.
        imageWidth = getContext().getResources().getDimensionPixelSize(R.dimen.px_222);
        imageHeight = getContext().getResources().getDimensionPixelSize(R.dimen.px_296);

        mantleView.setOnClickListener(this);
        imageContainer.setOnClickListener(this);
    }

    /**
     * Stores the option entity before delegating; the three-argument overload leaves supplyOption
     * unchanged.
     */
    public void setUpView(SupplyItemInSupplyListEntity data, int position, String source, SupplyOptionEntity supplyOptionEntity) {
        this.supplyOption = supplyOptionEntity;
        setUpView(data, position, source);
    }

    public void setUpView(final SupplyItemInSupplyListEntity data, int position, String source) {
        // Cancels any pending overlay preference read from an earlier bind, so a reused row cannot
        // apply that result to newer data.
        if (broadcastSubscription != null) {
            broadcastSubscription.unsubscribe();
            broadcastSubscription = null;
        }
        this.position = position;
        this.source = source;

        if (data != null) {
            this.supplyId = data.id;
            this.targetUrl = data.target_url;
            advertLayout.setData(data, 1000);

            // image
            if (data.video != null && !ListUtil.isEmpty(data.video)) {
                currentVideo = data.video.get(0);
                if (currentVideo.pre_url != null && !TextUtils.isEmpty(currentVideo.pre_url)) {
                    ImageLoadManager.loadImage(getContext(),
                            PicUtil.PicUrlParse(currentVideo.pre_url, imageWidth, imageHeight),
                            supplyImage);
                } else {
                    ImageLoadManager.loadImage(getContext(), defaultImageUrl, supplyImage);
                }
                playIcon.setVisibility(VISIBLE);
            } else {
                currentVideo = null;
                ImageLoadManager.loadImage(getContext(), defaultImageUrl, supplyImage);
                playIcon.setVisibility(GONE);
            }

            // A null text field leaves whatever the row showed before; the contact text, by
            // contrast, is cleared when absent.
            if (data.show_count != null) {
                playNumView.setText(data.show_count);
            }

            if (data.content != null) {
                momentContentView.setText(data.content);
            }

            if (data.address != null) {
                momentLocationView.setText(data.address);
            }

            if (data.time != null) {
                momentTimeView.setText(data.time);
            }

            if (data.user_tags != null && !ListUtil.isEmpty(data.user_tags)) {
                sellerTagsView.setTagInfo(data.user_tags);
            }

            if (data.nick_name != null) {
                sellerNameView.setText(data.nick_name);
            }
            if (data.contact_text != null) {
                contactNumView.setText(data.contact_text);
            } else {
                contactNumView.setText("");
            }

            // Counts above 9999 are shown in units of ten thousand with one decimal and a suffix:
            // 12345 becomes 1.2345, which "#.0" formats to 1.2. Counts from 1 to 9999 are shown as
            // plain digits, and zero or less hides the layout.
            if (data.praise_num > 0) {
                fabulousLayout.setVisibility(VISIBLE);
                DecimalFormat decimalFormat = new DecimalFormat("#.0");
//                  获取格式化对象
                fabulousNumView.setText(data.praise_num > 9999 ? decimalFormat.format(new BigDecimal((double) data.praise_num / 10000)) + "万" : data.praise_num + "");
            } else {
                fabulousLayout.setVisibility(View.GONE);
            }

            // 遮罩层
            if (data.isFirstSupplyData) {
                broadcastSubscription = RxPrefrences.create(getContext()).getString(this.getClass().getSimpleName(), "")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(s -> {
                            ThreadMonitor.preRunAction("com/cyrotec/app/mass/supply/view/MonentListDetailView$$Lambda$1", "rx");
                            if (TextUtils.isEmpty(s) && data.isFirstSupplyData) {
                                mantleView.setVisibility(VISIBLE);
                                broadcastGifView.setGifResource(R.drawable.gif_joint_broadcast);
                                RxPrefrences.create(getContext()).put(this.getClass().getSimpleName(), this.getClass().getSimpleName());
                            } else {
                                mantleView.setVisibility(GONE);
                            }
                        });
            } else {
                mantleView.setVisibility(GONE);
            }
        }
    }

    /**
     * Binding does nothing while unBinder is already set. Unbinding also hides the overlay so that
     * it is not left showing when the window is no longer visible.
     */
    private void toggleEventBinding(boolean bind) {
        if (bind) {
            if (unBinder == null) {
                unBinder = RxEvents.getInstance().binding(this);
            }
        } else {
            mantleView.setVisibility(GONE);
            if (unBinder != null && !unBinder.isUnbind()) {
                unBinder.unbind();
                unBinder = null;
            }
        }
    }

    /**
     * 视图显示/隐藏时候被调用
     *
     * @param visibility
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only VISIBLE binds; INVISIBLE and GONE both unbind.
        toggleEventBinding(visibility == View.VISIBLE);
    }

    /**
     * Example: a row bound at position 3 loads the animated image and hides the play icon when 3
     * is broadcast; for any other value it restores the preview, or the default image, and shows
     * the play icon. It returns without change for a null position, or when the item has no video
     * or no animated URL.
     */
    public void gifHandler(Integer pos) {
        // 当前位置显示gif，其他位置显示预览图
        if (pos == null || currentVideo == null || currentVideo.gif_url == null || TextUtils.isEmpty(currentVideo.gif_url))
            return;
        if (position >= 0 && position == pos) {
            ImageLoadManager.loadImage(getContext(), currentVideo.gif_url,
                    supplyImage);
            playIcon.setVisibility(GONE);
        } else {
            if (currentVideo.pre_url != null && !TextUtils.isEmpty(currentVideo.pre_url)) {
                ImageLoadManager.loadImage(getContext(),
                        PicUtil.PicUrlParse(currentVideo.pre_url, imageWidth, imageHeight),
                        supplyImage);
            } else {
                ImageLoadManager.loadImage(getContext(), defaultImageUrl, supplyImage);
            }
            playIcon.setVisibility(VISIBLE);
        }
    }
}

/*
 * Renders one composite search-result item (a video cover, one of three title layouts, counts,
 * time, ranking and a one-time broadcast overlay) and opens the item's target when tapped.
 * setUpView is the entry point: it stores the click target and source, hands the entity to the
 * advert layout, then bindItem fills the views. bindItem picks bindStyleOne, Two or Three by
 * title_type, and each of these passes the address/category row to bindAddressAndCategory, which
 * reads the titleRow saved by bindItem. The only asynchronous state is broadcastSubscription, a
 * preference read that decides whether the overlay shows; it is cancelled at the start of every
 * bind. Both constructors call initViews first, because every other method uses the views it looks
 * up.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.cyrotec.app.plugin.common.view.StrokeTextView;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 搜索页面 复合类型 item
 */
public class MultitypeViewV2 extends LinearLayout implements View.OnClickListener {
    /**
     * Preference key for the broadcast overlay; the same string is also stored as the value once
     * the overlay has been shown, so a non-empty read means it was shown before.
     */
    private static final String MULTITYPE_VIEW_BROADCAST = "MultitypeView";
    /**
     * First video of the last bound entity; its pre_url supplies the cover image.
     */
    private ImageUrlEntity video;
    private RoundCornerImageView searchImage;
    private AdvertFrameLayout advertLayout;
    private String targetUrl;
    private String sourceName;
    private TextView focusNum;
    private LinearLayout rankContainer;
    private TextView rankName, rankNum;
    private LinearLayout shootContainer;
    private TextView shootStatus;
    private TextView releaseTime;
    private View itemView;
    private RelativeLayout styleOneContainer;
    private StrokeTextView styleOneFirst;
    private StrokeTextView styleOneSecond;
    private StrokeTextView styleOneThird;
    private TextView priceUpOne;
    private View bgView;
    private View bgViewTwo;
    private RelativeLayout styleTwoContainer;
    private StrokeTextView styleTwoFirst;
    private StrokeTextView styleTwoSecond;
    private StrokeTextView styleTwoThird;
    private TextView priceUpTwo;
    private RelativeLayout styleThreeContainer;
    private TextView styleThreeFirst;
    private TextView styleThreeSecond;
    private TextView styleThreeThird;
    private TextView priceUpThree;
    /**
     * title_row of the last bound entity; bindAddressAndCategory reads it, so it must be set
     * before a style method runs, as bindItem does.
     */
    private int titleRow;
    /**
     * Pixel sizes from dimension resources, passed with the cover URL to PicUtil.PicUrlParse when
     * the cover is loaded.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * title_type of the last bound entity; the values 1, 2 and 3 select the layout in bindItem.
     */
    private int titleType;

    View mantleView;
    GifView broadcastGif;
    /**
     * Pending preference read started by bindItem for a first item; kept so the next bind can
     * unsubscribe it before its callback changes a reused view.
     */
    private Subscription broadcastSubscription;
    private static final String DEFAULT_IMAGE_URL = "http://img.example/misc/5b59844a6ef1433be5097b821f4b2aff.png";

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Repeated taps that XClickUtil reports for this view's hash are dropped, and the
        // instrumentation exit is still called so enter and exit stay paired.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/ymt360/app/mass/supply/view/MultitypeViewV2");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // targetUrl is null when setUpView received a null entity, so such an item neither
        // navigates nor records the click statistic.
        if (targetUrl != null) {
            PluginWorkHelper.jump(targetUrl);
            StatServiceUtil.a(new String[]{"rows_quotes", "function", "item点击", "source", sourceName});
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public MultitypeViewV2(Context context) {
        super(context);
        // initViews must run in each constructor because every later method uses the fields it
        // fills.
        initViews();
    }

    public MultitypeViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.list_search_feed_item_v2, this);
        searchImage = (RoundCornerImageView) findViewById(R.id.iv_search_img);
        itemView = findViewById(R.id.ll_item);
        advertLayout = (AdvertFrameLayout) findViewById(R.id.afl_item);
        focusNum = (TextView) findViewById(R.id.tv_focus_num);
        rankContainer = (LinearLayout) findViewById(R.id.ll_rank_container);
        rankName = (TextView) findViewById(R.id.tv_rank_name);
        rankNum = (TextView) findViewById(R.id.tv_rank_num);
        shootContainer = (LinearLayout) findViewById(R.id.ll_shoot_container);
        shootStatus = (TextView) findViewById(R.id.tv_shoot_status);
        releaseTime = (TextView) findViewById(R.id.tv_time);

        styleOneContainer = (RelativeLayout) findViewById(R.id.rl_style_one_container);
        styleOneFirst = (StrokeTextView) findViewById(R.id.tv_style_one_first);
        styleOneSecond = (StrokeTextView) findViewById(R.id.tv_style_one_second);
        styleOneThird = (StrokeTextView) findViewById(R.id.tv_style_one_third);
        priceUpOne = (TextView) findViewById(R.id.tv_price_up);

        styleTwoContainer = (RelativeLayout) findViewById(R.id.rl_style_two_container);
        styleTwoFirst = (StrokeTextView) findViewById(R.id.tv_style_two_first);
        styleTwoSecond = (StrokeTextView) findViewById(R.id.tv_style_two_second);
        styleTwoThird = (StrokeTextView) findViewById(R.id.tv_style_two_third);
        priceUpTwo = (TextView) findViewById(R.id.tv_price_up_two);

        styleThreeContainer = (RelativeLayout) findViewById(R.id.rl_style_three_container);
        styleThreeFirst = (TextView) findViewById(R.id.tv_style_three_first);
        styleThreeSecond = (TextView) findViewById(R.id.tv_style_three_second);
        styleThreeThird = (TextView) findViewById(R.id.tv_style_three_third);
        priceUpThree = (TextView) findViewById(R.id.tv_price_up_three);

        bgView = findViewById(R.id.view_bg);
        bgViewTwo = findViewById(R.id.view_bg_2);

        mantleView = findViewById(R.id.ll_mantle);
        broadcastGif = (GifView) findViewById(R.id.gif_item_broadcast);


        imageWidth = getContext().getResources().getDimensionPixelSize(R.dimen.px_343);
        imageHeight = getContext().getResources().getDimensionPixelSize(R.dimen.px_557);
        // Only the inner item view gets the listener, so taps reach onClick through it.
        itemView.setOnClickListener(this);
    }


    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // The overlay is hidden once the window is gone; this method never shows it again, and
        // only a later bindItem for a first item can.
        if (visibility == View.GONE){
            mantleView.setVisibility(GONE);
        }
    }

    public void setUpView(SupplyItemInSupplyListEntity entity, int pos, String sourceName) {
        this.sourceName = sourceName;
        // Reset on every call, so a reused view bound with a null entity does not jump to the
        // previous item's target.
        targetUrl = entity != null ? entity.target_url : null;

        // With a null entity the advert layout and item views keep whatever the previous bind set.
        if (entity != null) {
            advertLayout.setData(entity, 1002);
            bindItem(entity);
        }
    }


    /**
     * 数据展示
     *
     * @param entity
     */
    private void bindItem(final SupplyItemInSupplyListEntity entity) {
        // Cancelling first stops a preference read from an earlier bind of this reused view from
        // showing the overlay over different data.
        if (broadcastSubscription != null) {
            broadcastSubscription.unsubscribe();
            broadcastSubscription = null;
        }
        // Without a video only the default cover is loaded and the item's title, count, time,
        // rank and overlay are cleared.
        if (entity.video != null && !ListUtil.isEmpty(entity.video)){
            // Only the first element of the video list is used.
            video = entity.video.get(0);
            titleRow = entity.title_row;
            titleType  = entity.title_type;
            ImageLoadManager.loadImage(getContext(), PicUtil.PicUrlParse(video.pre_url, imageWidth, imageHeight), searchImage);
            // A null show_count leaves the previous text in place.
            if (entity.show_count != null) {
                focusNum.setText(entity.show_count);
            }
            // A title_type other than 1, 2 or 3 leaves the three style containers as a previous
            // bind set them.
            switch (titleType) {
                case 1:
                    bindStyleOne(entity);
                    break;
                case 2:
                    bindStyleTwo(entity);
                    break;
                case 3:
                    bindStyleThree(entity);
                    break;
            }

            if (entity.video_topic != null ) {
                shootStatus.setText(entity.video_topic);
                shootStatus.setVisibility(VISIBLE);
            }else {
                shootStatus.setVisibility(GONE);
            }

            if (entity.release_time != null) {
                releaseTime.setText(entity.release_time);
            }
            // The ranking row shows only when both name and number are non-empty; both are parsed
            // as HTML, so markup in them is rendered.
            if (entity.ranking_name != null && !TextUtils.isEmpty(entity.ranking_name)
                    && entity.ranking_num != null && !TextUtils.isEmpty(entity.ranking_num)) {
                rankContainer.setVisibility(VISIBLE);
                rankName.setText(Html.fromHtml(entity.ranking_name));
                rankNum.setText(Html.fromHtml(entity.ranking_num));
            } else {
                rankContainer.setVisibility(GONE);
            }

            // For the first item the overlay depends on the stored value: an empty read means it
            // was never shown, so the callback shows the overlay and gif and stores the key; any
            // later bind then reads a non-empty value and hides the overlay.
            if (entity.isFirstSupplyData) {
                broadcastSubscription = RxPrefrences.create(getContext()).getString(MULTITYPE_VIEW_BROADCAST, "")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                ThreadMonitor.preRunAction("com/cyrotec/app/mass/supply/view/MultitypeViewV2$$Lambda$1", "rx");
                                // The flag is checked again when the callback runs on the main
                                // thread, after the read completes.
                                if (TextUtils.isEmpty(s) && entity.isFirstSupplyData) {
                                    mantleView.setVisibility(VISIBLE);
                                    broadcastGif.setGifResource(R.drawable.gif_joint_broadcast);
                                    RxPrefrences.create(getContext()).put(MULTITYPE_VIEW_BROADCAST, MULTITYPE_VIEW_BROADCAST);
                                } else {
                                    mantleView.setVisibility(GONE);
                                }
                            }

                        });
            } else {
                mantleView.setVisibility(GONE);
            }
        }else {
            // Without video the default cover is shown and every optional part is hidden or
            // blanked, so nothing from a previous item remains visible.
            ImageLoadManager.loadImage(getContext(), DEFAULT_IMAGE_URL, searchImage);
            styleOneContainer.setVisibility(GONE);
            styleTwoContainer.setVisibility(GONE);
            styleThreeContainer.setVisibility(GONE);
            focusNum.setText("");
            releaseTime.setText("");
            shootStatus.setVisibility(GONE);
            rankContainer.setVisibility(GONE);
            mantleView.setVisibility(GONE);

        }

    }

    /**
     * 三种不同样式选择 - 3
     *
     * @param entity
     */
    private void bindStyleThree(SupplyItemInSupplyListEntity entity) {
        // Each style method shows its own container and hides the other two, so after any of them
        // exactly one container is visible.
        styleTwoContainer.setVisibility(GONE);
        styleThreeContainer.setVisibility(VISIBLE);
        styleOneContainer.setVisibility(GONE);
        // An empty or null introduction hides its label instead of leaving the text from a
        // previous bind.
        if (!TextUtils.isEmpty(entity.video_introduction)) {
            priceUpThree.setText(entity.video_introduction);
            priceUpThree.setVisibility(VISIBLE);
        } else {
            priceUpThree.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(entity.video_template_name)) {
            styleThreeThird.setText(entity.video_template_name);
        } else {
            // A fixed default label is used when video_template_name is empty or null.
            styleThreeThird.setText("田头实拍");
        }
        bindAddressAndCategory(entity, styleThreeFirst, styleThreeSecond);
    }

    /**
     * 三种不同样式选择 - 2
     *
     * @param entity
     */
    private void bindStyleTwo(SupplyItemInSupplyListEntity entity) {
        // Same steps as bindStyleThree, applied to the second container and its views.
        styleTwoContainer.setVisibility(VISIBLE);
        styleThreeContainer.setVisibility(GONE);
        styleOneContainer.setVisibility(GONE);

        if (!TextUtils.isEmpty(entity.video_introduction)) {
            priceUpTwo.setText(entity.video_introduction);
            priceUpTwo.setVisibility(VISIBLE);
        } else {
            priceUpTwo.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(entity.video_template_name)) {
            styleTwoThird.setText(entity.video_template_name);
        } else {
            styleTwoThird.setText("田头实拍");
        }
        bindAddressAndCategory(entity, styleTwoFirst, styleTwoSecond);
    }

    /**
     * 三种不同样式选择 - 1
     * 头部 - 【田头实拍】视频文字
     * 底部- 地址  品类
     *
     * @param entity
     */
    private void bindStyleOne(SupplyItemInSupplyListEntity entity) {
        // Same steps as the other style methods, applied to the first container and its views.
        styleTwoContainer.setVisibility(GONE);
        styleThreeContainer.setVisibility(GONE);
        styleOneContainer.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(entity.video_introduction)) {
            priceUpOne.setText(entity.video_introduction);
            priceUpOne.setVisibility(VISIBLE);
        } else {
            priceUpOne.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(entity.video_template_name)) {
            styleOneThird.setText(entity.video_template_name);
        } else {
            styleOneThird.setText("田头实拍");
        }
        bindAddressAndCategory(entity, styleOneFirst, styleOneSecond);
    }


    /**
     * 底部 地址  品类
     *
     * @param entity
     * @param address
     * @param type
     */
    private void bindAddressAndCategory(SupplyItemInSupplyListEntity entity, TextView address, TextView type) {

        // Two-row case: address and category are joined into the first view (address "A" and
        // category "B" give "AB "), the second view is hidden and bgViewTwo replaces bgView; if
        // either value is empty, nothing here changes.
        if (titleRow == 2) {
            if (!TextUtils.isEmpty(entity.address)
                    && !TextUtils.isEmpty(entity.category_name)) {
                String s = entity.address + entity.category_name;
                address.setText(s + " ");
                type.setVisibility(GONE);
                bgViewTwo.setVisibility(VISIBLE);
                bgView.setVisibility(GONE);

            }
        } else {
            if (!TextUtils.isEmpty(entity.address)) {
                // Values longer than nine characters are cut to their first eight plus "...": a
                // ten-character address shows eight characters and the ellipsis, while a
                // nine-character one is shown whole with a trailing space.
                if (entity.address.length() > 9) {
                    address.setText(entity.address.substring(0, 8) + "...");
                } else {
                    address.setText(entity.address + " ");
                }
            }
            if (!TextUtils.isEmpty(entity.category_name)) {
                if (entity.category_name.length() > 9) {
                    type.setText(entity.category_name.substring(0, 8) + "...");
                } else {
                    type.setText(entity.category_name + " ");
                }
                type.setVisibility(VISIBLE);
            }
            // In the single-row case bgView is the visible background whichever texts were set.
            bgViewTwo.setVisibility(GONE);
            bgView.setVisibility(VISIBLE);

        }

    }
}

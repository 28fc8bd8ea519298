/*
 * Compact feed item that shows a video preview at a fixed size, a view count, a release time, a
 * shortened address and an optional rank row, and opens the entity's target URL when tapped.
 * setUpView stores the source and URL and hands the entity to bindData, which fills the rows from
 * the first video and the entity fields. Unlike MultitypeView, it has no bus subscription or GIF
 * swap on the cover. The first-item overlay reads and writes the preference key "MultitypeView",
 * which matches MultitypeView's simple class name, so the two views share whether the overlay has
 * already been shown.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MultitypeViewSmallV2 extends LinearLayout implements View.OnClickListener {

    private String targetUrl;
    private RoundCornerImageView coverImage;
    private TextView focusNumText,timeText,rankNameText, rankNumText, addressText;
    private LinearLayout rankContainer;
    private AdvertFrameLayout advertLayout;
    private View itemView;
    private ImageUrlEntity videoEntity;
    private int imageWidth, imageHeight;
    private String source;
    View mantleView;
    GifView gifView;
    private Subscription broadcastSubscription;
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
        LocalLog.log(v, "com/ymt360/app/mass/supply/view/MultitypeViewSmallV2");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // With no target URL, a tap only runs the tracking calls. Otherwise it jumps to the URL
        // and logs the stat event with the stored source.
        if (null != targetUrl) {
            PluginWorkHelper.jump(targetUrl);
            StatServiceUtil.a(new String[]{"rows_quotes", "function", "item点击", "source", source});
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public MultitypeViewSmallV2(Context context) {
        super(context);
        initViews();
    }

    public MultitypeViewSmallV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.list_home_feed_item_v2_small, this);
        itemView = findViewById(R.id.ll_item);
        coverImage = (RoundCornerImageView) findViewById(R.id.iv_home_img);
        advertLayout = (AdvertFrameLayout) findViewById(R.id.afl_item);
        focusNumText = (TextView) findViewById(R.id.tv_focus_num);
        timeText = (TextView) findViewById(R.id.tv_time);
        rankContainer = (LinearLayout) findViewById(R.id.ll_rank_container);
        rankNameText = (TextView) findViewById(R.id.tv_rank_name);
        rankNumText = (TextView) findViewById(R.id.tv_rank_num);
        addressText = (TextView) findViewById(R.id.tv_address);
        mantleView = findViewById(R.id.ll_mantle);
        gifView = (GifView) findViewById(R.id.gif_item_broadcast);

        // The preview size is read once from dimension resources and used for every load, whatever
        // the video's own dimensions are.
        imageWidth = getContext().getResources().getDimensionPixelSize(R.dimen.px_343);
        imageHeight = getContext().getResources().getDimensionPixelSize(R.dimen.px_440);

        itemView.setOnClickListener(this);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only GONE hides the overlay, so an INVISIBLE window leaves it as it was.
        if (visibility == GONE){
            mantleView.setVisibility(GONE);
        }
    }

    /**
     * 加载广告数据
     */
    public void setUpView(SupplyItemInSupplyListEntity entity, int position, String source) {
        this.source = source;
        // entity.target_url is read before bindData's null check, so entity must not be null here.
        targetUrl = entity.target_url;
        advertLayout.setData(entity, 1005);
        bindData(entity);
    }

    private void bindData(final SupplyItemInSupplyListEntity entity) {
        // Cancelling the pending read keeps an earlier entity's callback from toggling the overlay
        // after the view is reused.
        if (broadcastSubscription != null) {
            broadcastSubscription.unsubscribe();
            broadcastSubscription = null;
        }

        // Without a video, the cover gets the placeholder, the text rows are cleared and the rank
        // row and overlay are hidden.
        if (entity == null || entity.video == null || ListUtil.isEmpty(entity.video)) {
            ImageLoadManager.loadImage(getContext(), placeholderImageUrl, coverImage);
            focusNumText.setText("");
            timeText.setText("");
            addressText.setText("");
            rankContainer.setVisibility(GONE);
            mantleView.setVisibility(GONE);
            return;
        }
        //动态设置ImageView
        videoEntity = entity.video.get(0);
        ImageLoadManager.loadImage(getContext(), PicUtil.PicUrlParse(videoEntity.pre_url, imageWidth, imageHeight), coverImage);

        // A null show_count or release_time clears the text in the view.
        if (entity.show_count != null) {
            focusNumText.setText(entity.show_count);
        } else {
            focusNumText.setText("");
        }
        if (entity.release_time != null) {
            timeText.setText(entity.release_time);
        } else {
            timeText.setText("");
        }
        // Addresses longer than seven characters show their first six characters plus "...". For
        // example, an eight-character address is cut to six, while a seven-character one is shown
        // whole.
        if (!TextUtils.isEmpty(entity.address)){
            if (entity.address.length()> 7){
                addressText.setText(entity.address.substring(0, 6)+"...");
            }else{
                addressText.setText(entity.address);
            }
        }
        // The rank row is shown only when both the name and the number are non-empty. Both are
        // rendered through Html.fromHtml, so their markup is interpreted.
        if (entity.ranking_name != null && !TextUtils.isEmpty(entity.ranking_name)
                && entity.ranking_num != null && !TextUtils.isEmpty(entity.ranking_num)) {
            rankContainer.setVisibility(VISIBLE);
            rankNameText.setText(Html.fromHtml(entity.ranking_name));
            rankNumText.setText(Html.fromHtml(entity.ranking_num));
        } else {
            rankContainer.setVisibility(GONE);
        }

        // The overlay shows only for the first supply item and only while the shared key is empty,
        // and the value read arrives on the main thread.
        if (entity.isFirstSupplyData){
            broadcastSubscription = RxPrefrences.create(getContext()).getString("MultitypeView", "")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object aBoolean) {
                            ThreadMonitor.preRunAction("com/cyrotec/app/mass/supply/view/MultitypeViewSmallV2$$Lambda$1", "rx");
                            if (TextUtils.isEmpty((String) aBoolean) && entity.isFirstSupplyData){
                                mantleView.setVisibility(VISIBLE);
                                gifView.setGifResource(R.drawable.gif_joint_broadcast);
                                // Writing a non-empty value under the shared key makes every later
                                // read non-empty, in this view and in MultitypeView.
                                RxPrefrences.create(getContext()).put("MultitypeView" ,"MultitypeView");
                            } else {
                                mantleView.setVisibility(GONE);
                            }
                        }
                    });
        }else {
            mantleView.setVisibility(GONE);
        }

    }
}

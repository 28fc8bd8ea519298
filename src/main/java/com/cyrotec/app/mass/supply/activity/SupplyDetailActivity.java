/*
 * Shows one supply listing. onCreate reads the listing id and flags from the launching intent,
 * records the view in browse history, and requests the detail from the server. The response is
 * kept in detailResponse and drives fillDetail, which fills the title, prices, tags, seller,
 * pictures, tip and market blocks and then the bottom bar; separate requests load recommendations
 * and, when deals exist, a trading evaluation. Scrolling fades the title bar in through
 * updateTitleAlpha. Actions that need a verified phone set a pending-click flag first, and
 * onActivityResult replays that action once verification succeeds.
 */
package com.cyrotec.app.mass.supply.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IResponseListener;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.activity.MainActivity;
import com.cyrotec.app.mass.database.dao.interfaces.ICategoryDao;
import com.cyrotec.app.mass.database.dao.interfaces.IFriendDao;
import com.cyrotec.app.mass.manager.NativePageJumpManager;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.pluginConnector.ImplFactory;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.mass.supply.adapter.OtherSupplyListAdapter;
import com.cyrotec.app.mass.supply.adapter.SupplyDetailRecommendListAdapter;
import com.cyrotec.app.mass.supply.api.EvaluationApi;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.supply.apiEntity.CouponInfo;
import com.cyrotec.app.mass.supply.apiEntity.MarketInfoEntity;
import com.cyrotec.app.mass.supply.apiEntity.PublishProductEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyPriceEntity;
import com.cyrotec.app.mass.supply.utils.BrowseHistoryUtil;
import com.cyrotec.app.mass.supply.view.BottomCouponDialog;
import com.cyrotec.app.mass.supply.view.FillPropertyView;
import com.cyrotec.app.mass.supply.view.ListVideoPicView;
import com.cyrotec.app.mass.supply.view.SellerInfoInSupplyDetailView;
import com.cyrotec.app.mass.supply.view.ServiceIntroDialogInSupplyDetail;
import com.cyrotec.app.mass.supply.view.StartOrderDialogInSupplyDetail;
import com.cyrotec.app.mass.supply.view.SupplyEvaluateView;
import com.cyrotec.app.mass.util.DisplayUtil;
import com.cyrotec.app.mass.util.IAdvertTrackUtil;
import com.cyrotec.app.plugin.common.api.UserInfoApi;
import com.cyrotec.app.plugin.common.entity.MarketingInfo;
import com.cyrotec.app.plugin.common.entity.YmtTagEntity;
import com.cyrotec.app.plugin.common.manager.CallTransferManager;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.ShareManager;
import com.cyrotec.app.plugin.common.manager.YmtTagsConfigManager;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.RxDao;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.plugin.common.view.ExpandableHeightListView;
import com.cyrotec.app.plugin.common.view.FiveStarsView;
import com.cyrotec.app.plugin.common.view.FlowLayout;
import com.cyrotec.app.plugin.common.view.JCVideoView;
import com.cyrotec.app.plugin.common.view.MenuWindow;
import com.cyrotec.app.plugin.common.view.NoScroll2GetChildChangeScrollView;
import com.cyrotec.app.plugin.common.view.SocialSharePop;
import com.cyrotec.app.plugin.common.view.SupplyPriceComplainPopupView;
import com.cyrotec.app.rxbus.Receive;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;
import com.cyrotec.app.util.Trace;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 货品详情
 */
@PageName(value = "货品详情|货品详情页面")
@PageID(value = "page_supply_detail")
public class SupplyDetailActivity extends SupplyActivity implements View.OnClickListener {
    private static final int DEFAULT_VALUE = 11;
    /**
     * Listing id as text. It starts as the intent extra and is replaced by the response's
     * supply_id in fillDetail, so sharing, tracking and favorite requests use the server's id once
     * the page has loaded.
     */
    String supplyIdString = ""; //详情id

    /**
     * Evaluation stubs stay null until the first evaluation arrives. A null evaluateStub is the
     * signal that initEvaluateViews has not run yet.
     */
    ViewStub evaluateStub, evaluateDividerStub;
    /**
     * Position in the caller's list, parsed from a string extra and sent with the detail request.
     * It stays -1 when the extra is missing or not a number.
     */
    private int posInList = -1; // 在列表中的位置
    /**
     * First product image, captured in fillDetail and also handed to the order dialog. When it is
     * empty, loadBanner collapses the banner and makes the title bar opaque.
     */
    protected String productImageUrl = ""; //货品主图

    /**
     * Current title bar opacity, recomputed from the scroll position on each scroll event and
     * clamped to 0..1 in updateTitleAlpha.
     */
    float titleAlpha = 0f;
    /**
     * Scroll distance over which the title fades in. It is set from the screen width in onCreate
     * and forced to 0 by loadBanner when there is no banner image; the scroll listener then pins
     * the alpha to 1.
     */
    int bannerBottomOffset = 0;

    private ImageView bannerImage;
    private TextView onSaleTimeOrAmountView;
    private FlowLayout serviceTagsFlow; // 供货公司的服务标签
    private LinearLayout serviceTagsLayout; // 供货公司的服务标签
    /**
     * Together with waitingForCallReturn, decides in onRestart whether a call result is reported.
     * It is reset to -1 on every restart, whether or not a report was sent.
     */
    long callResultUserId = -1;
    /**
     * Set by startActivityForResult when a call or dial intent is launched, and cleared in
     * onRestart after the call result request is sent.
     */
    private boolean waitingForCallReturn = false;

    private LinearLayout marketInfoLayout;
    private TextView marketInfoDescView;
    private FlowLayout marketInfoTagsFlow; // 大市场标签
    private TextView marketInfoTitleView;
    private Button marketInfoButton;

    private LinearLayout couponLayout;
    private View couponDividerView;
    private TextView couponTextView;
    private RelativeLayout titleBarLayout;
    private TextView titleTextView;
    private ImageView leftBackImage;
    ImageView rightMoreImage;
    ImageView favImage;
    private MenuWindow menuWindow;
    private ExpandableHeightListView recommendListView;
    TextView otherSupplyTitleView;
    String supplyCode;
    private TextView supplyNameView;
    private TextView supplyIdView;
    private TextView publishedTimeView;
    private TextView viewedCountView;
    private TextView activityView;
    private TextView additionalView;
    private ListVideoPicView videoPicView;
    private SellerInfoInSupplyDetailView sellerInfoView;

    private RelativeLayout subPricesLayout;
    TextView subPriceLeftTopView;
    private TextView subPriceLeftBottomView;
    private TextView subPriceRightBottomView;
    private View dividerIfMainPriceOnlyView;
    private TextView propertyTitleView;
    private TextView mainPriceView;
    private ImageView warningImage;
    TextView subPriceRightTopView;

    private LinearLayout bottomChatLayout, bottomBuyNowLayout;
    LinearLayout bottomCallPhoneLayout;
    private ServiceIntroDialogInSupplyDetail serviceIntroDialog;
    private RelativeLayout guideTipLayout;

    private BottomCouponDialog couponDialog;
    LinearLayout bottomBar;
    private FillPropertyView propertyView;
    /**
     * Favorite state copied from the response before fillDetail runs. fillPageBottomSection reads
     * it to label the shop button, and toggleFavorite flips it only after a successful server
     * reply.
     */
    boolean isFavorite;
    TextView bottomShopText, evaluateTimeView, evaluaterNameView, evaluateDealAmountView, evaluateContentView, evaluatePicCountView;
    View otherSupplyTitleLayout, structImageView, evaluatePicsLayout,
            evaluatePic2Container, evaluatePic3Container, recommendLayout;
    private View evaluatePic1Container;
    private StartOrderDialogInSupplyDetail startOrderDialog;
    ImageView evaluatePic1Image, evaluatePic2Image, evaluatePic3Image, evaluatePic1Cover, evaluatePic2Cover,
            evaluatePic3Cover;

    FiveStarsView evaluateStarsView;
    View evaluateView;

    protected TextView mainPriceAmountView;
    /**
     * Records that buy now was tapped, so onActivityResult can replay the tap once phone
     * verification succeeds.
     */
    protected boolean buyNowClicked;
    /**
     * Last successful detail response. It is null until the first load succeeds, so click handlers
     * check it before reading seller or status fields.
     */
    protected SupplyApi.SupplyDetailResponseV5 detailResponse;
    protected View tipOffView;


    /**
     * Boxed flag from the intent. It is unboxed in fillPageBottomSection, where true hides the
     * whole bottom bar, and in getRequest, where it is sent as 1 or 0.
     */
    private Boolean isMine;

    /**
     * Pending-click flags for chat, favorite, share and call; each is set before phone
     * verification starts so that onActivityResult knows which action to replay.
     */
    private boolean chatClicked;
    private boolean shopClicked;
    private boolean shareClicked;

    private boolean callPhoneClicked;

    /**
     * Read once in onCreate. When true, bindCoupon opens the coupon dialog as soon as a response
     * with coupon information arrives.
     */
    private boolean autoShowCoupon = false; //自动弹优惠券

    Boolean isFromMyFavor;

    GridView otherSupplyGridView;
    /**
     * Holds whichever price fillDetail picked as the main one (large, else small, else single).
     * priceUnit holds its unit code, and the pair is also used in the share text and the complaint
     * popup.
     */
    private String priceLarge; // 用于举报
    private int priceUnit;
    /**
     * Numeric listing id. It is 0 when the id string does not parse, and fillDetail overwrites it
     * with the response's supply_id.
     */
    long supplyId;

    private String extraSupplyId;

    private SupplyDetailRecommendListAdapter recommendAdapter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_supply_detail);

        // Extras are read before initView, because initView parses supplyIdString and
        // requestDetail sends posInList and isMine with the request.
        supplyIdString = getIntent().getStringExtra("supplyId");
        isMine = getIntent().getBooleanExtra("isMine", false);
        autoShowCoupon = getIntent().getBooleanExtra("auto_show_coupon", false);
        isFromMyFavor = getIntent().getBooleanExtra("isFromMyFavor", false);
        // The view is recorded in browse history as soon as the page opens, before the detail has
        // loaded.
        BrowseHistoryUtil.parseAndRecord(supplyIdString);
        try {
            // posInList arrives as a string. An empty value keeps -1, and "3" gives 3; "abc"
            // throws, and the catch resets the value to -1.
            String posInListStr = getIntent().getStringExtra("posInList");
            if (!TextUtils.isEmpty(posInListStr)) {
                posInList = Integer.parseInt(posInListStr);
            }
        } catch (Exception e) {
            posInList = -1;
        }
        // When lastPage is empty, the previous page name from the app is logged under a trace tag;
        // nothing else on the page depends on it.
        if (TextUtils.isEmpty(lastPage)) {
            Trace.log("supply_detail_nostag", "last page is :" + YMTApp.getApp().getLastPageName());
        }

        // Scroll range for the title fade: the 16:9 banner height minus 20 minus the px_100
        // dimension. For example, with a 1080-pixel screen and px_100 resolving to 100 px,
        // 1080*9/16 truncates to 607, and 607-20-100 gives 487.
        bannerBottomOffset = DisplayUtil.getScreenWidth() * 9 / 16 - 20 - getResources().getDimensionPixelOffset(R.dimen.px_100);
        // initView ends by starting the detail request, so every view lookup it makes is finished
        // before a response callback can run.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A call result is reported only when a call or dial intent was started through this
        // activity and a positive user id is set. The outcome of the result request is ignored.
        if (waitingForCallReturn && callResultUserId > 0) {
            rxAPI.fetch(new UserInfoApi.CallResultRequest(callResultUserId))
                    .filter(callResultResponse -> !callResultResponse.isStatusError())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                    }, throwable -> {
                    });
            callResultUserId = -1;
            waitingForCallReturn = false;
        } else {
            // The user id is reset even when no call was pending, so a stale id cannot trigger a
            // report on a later restart.
            callResultUserId = -1;
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Every launch made through this method passes here, but only ACTION_CALL or ACTION_DIAL
        // intents set the flag that onRestart checks.
        super.startActivityForResult(intent, requestCode);
        if (intent != null && intent.getAction() != null && (intent.getAction().equals(Intent.ACTION_CALL)
                || intent.getAction().equals(Intent.ACTION_DIAL))) {
            waitingForCallReturn = true;
        }
    }


    protected void initView() {
        // Views are looked up first and the detail request is started last, because the response
        // callback writes into these fields.
        setTitleText(getString(R.string.supply_detail_activityV5_title));
        rightMoreImage = (ImageView) findViewById(R.id.iv_top_right_more);
        favImage = (ImageView) findViewById(R.id.iv_is_supply_my_fav);
        structImageView = findViewById(R.id.img_struct);
        warningImage = (ImageView) findViewById(R.id.iv_warning);
        warningImage.setOnClickListener(this);
        leftBackImage = (ImageView) findViewById(R.id.iv_top_left_back);

        couponLayout = (LinearLayout) findViewById(R.id.ll_coupon);
        couponDividerView = findViewById(R.id.divider_coupon);
        couponTextView = (TextView) findViewById(R.id.tv_coupon_text);
        tipOffView = findViewById(R.id.tv_tip_off);

        leftBackImage.setOnClickListener(this);
        // The more and share icons start hidden, but their click listeners are attached anyway.
        rightMoreImage.setVisibility(View.GONE);
        rightMoreImage.setOnClickListener(this);
        tipOffView.setOnClickListener(this);
        favImage.setVisibility(View.GONE);
        favImage.setOnClickListener(this);

        NoScroll2GetChildChangeScrollView scrollView = (NoScroll2GetChildChangeScrollView) findViewById(R.id.sl_supply_detail);

        titleBarLayout = (RelativeLayout) findViewById(R.id.rel_title);
        titleTextView = (TextView) findViewById(R.id.app_header_text);

        // Applies the starting alpha of 0, so the bar starts transparent and only its background
        // drawable shows before any scroll.
        updateTitleAlpha(titleAlpha);
        scrollView.setOnScrollChangedListener(new NoScroll2GetChildChangeScrollView.OnScrollChangedListener() {
            @Override
            public void onScroll(int scrollY, int oldTop) {
                // Alpha grows linearly with scrolling: with an offset of 487 px, scrollY 243 gives
                // about 0.5, and updateTitleAlpha clamps anything past 1. A zero or negative
                // offset, as set when there is no banner, pins the alpha to 1.
                if (bannerBottomOffset > 0) {
                    titleAlpha = 1.0f * scrollY / bannerBottomOffset;
                } else {
                    titleAlpha = 1;
                }
                updateTitleAlpha(titleAlpha);
            }
        });

        bannerImage = (ImageView) findViewById(R.id.view_banner);
        // The banner is sized to 16:9 of the screen width, and the division happens first: a 1080
        // px screen gives 1080/16 = 67, times 9 = 603 px, a little less than the 607 used for
        // bannerBottomOffset.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtil.getScreenWidth() / 16 * 9);
        bannerImage.setLayoutParams(params);

        onSaleTimeOrAmountView = (TextView) findViewById(R.id.tv_on_sale_time_or_supply_amount);
        serviceTagsFlow = (FlowLayout) findViewById(R.id.fl_supply_service_tags);
        serviceTagsLayout = (LinearLayout) findViewById(R.id.ll_supply_service_tags);
        serviceTagsLayout.setOnClickListener(this);

        otherSupplyGridView = (GridView) findViewById(R.id.gv_other_supply_pic);

        locationView = (TextView) findViewById(R.id.tv_supply_location);
        distanceView = (TextView) findViewById(R.id.tv_location_distance);

        supplyNameView = (TextView) findViewById(R.id.tv_supply_name);
        propertyView = (FillPropertyView) findViewById(R.id.rl_property);
        mainPriceView = (TextView) findViewById(R.id.tv_supply_main_price);
        mainPriceAmountView = (TextView) findViewById(R.id.tv_supply_main_price_amount);
        subPriceLeftTopView = (TextView) findViewById(R.id.tv_supply_sub_price_left_top);
        subPriceLeftBottomView = (TextView) findViewById(R.id.tv_supply_sub_price_left_bottom);
        subPriceRightTopView = (TextView) findViewById(R.id.tv_supply_sub_price_right_top);
        subPriceRightBottomView = (TextView) findViewById(R.id.tv_supply_sub_price_right_bottom);
        propertyTitleView = (TextView) findViewById(R.id.tv_property);
        supplyIdView = (TextView) findViewById(R.id.tv_supply_id);
        publishedTimeView = (TextView) findViewById(R.id.tv_published_time);
        viewedCountView = (TextView) findViewById(R.id.tv_viewed_count);
        activityView = (TextView) findViewById(R.id.tv_supply_activity);
        additionalView = (TextView) findViewById(R.id.tv_supply_detail_additional);
        videoPicView = (ListVideoPicView) findViewById(R.id.ll_product_pic_video);
        subPricesLayout = (RelativeLayout) findViewById(R.id.rl_supply_sub_prices);
        dividerIfMainPriceOnlyView = findViewById(R.id.view_divider_if_main_price_only);

        sellerInfoView = (SellerInfoInSupplyDetailView) findViewById(R.id.view_seller_info);
        guideTipLayout = (RelativeLayout) findViewById(R.id.rl_guide_tip);

        // A null or non-numeric id throws NumberFormatException here and becomes 0, and that 0 is
        // still sent in the detail request.
        try {
            supplyId = Long.parseLong(supplyIdString);
        } catch (NumberFormatException e) {
            supplyId = 0;
        }

        otherSupplyTitleView = (TextView) findViewById(R.id.tv_other_supply_title);
        otherSupplyTitleLayout = findViewById(R.id.ll_other_supply_title);
        recommendLayout = findViewById(R.id.ll_recommend);
        recommendListView = (ExpandableHeightListView) findViewById(R.id.rv_other_supply_recommend);
        bottomBar = (LinearLayout) findViewById(R.id.ll_supply_detail_bottom);


        marketInfoLayout = (LinearLayout) findViewById(R.id.ll_supply_detail_market_info);
        marketInfoDescView = (TextView) findViewById(R.id.tv_market_info_desc);
        marketInfoTagsFlow = (FlowLayout) findViewById(R.id.fl_market_info_tags);
        marketInfoTitleView = (TextView) findViewById(R.id.tv_market_info_title);
        marketInfoButton = (Button) findViewById(R.id.bt_market_info_button);


        // The network request starts only after every view field is bound.
        requestDetail(supplyId);
    }


    /**
     * 底部栏
     */
    protected void fillPageBottomSection(SupplyApi.SupplyDetailResponseV5 supplyDetailResponse) {
        // Own listings get no bottom bar at all. In that case none of the bottom listeners,
        // bottomShopText or bottomCallPhoneLayout are set.
        if (isMine) {
            bottomBar.setVisibility(View.GONE);
        } else {
            bottomBar.setVisibility(View.VISIBLE);
            // A missing supply_status counts as not buyable for the button styling here.
            boolean canBuyNow = supplyDetailResponse.supply_status != null && supplyDetailResponse.supply_status.can_buy_now == 1;
            ViewStub viewStub;
            // bottom_style 2 inflates the share layout; any other value inflates the style 1
            // layout with shop and call buttons. A ViewStub can be inflated only once, and
            // afterwards its id no longer finds it, so this method depends on running once per
            // page.
            if (supplyDetailResponse.bottom_style == 2) {
                viewStub = (ViewStub) findViewById(R.id.vs_supply_detail_bottom_style2);
            } else {
                viewStub = (ViewStub) findViewById(R.id.vs_supply_detail_bottom_style1);
            }
            viewStub.inflate();
            if (supplyDetailResponse.bottom_style == 2) {
                LinearLayout shareLayout = (LinearLayout) findViewById(R.id.ll_bottom_share);
                shareLayout.setOnClickListener(this);
            } else {
                LinearLayout bottomShopLayout = (LinearLayout) findViewById(R.id.ll_bottom_shop);
                bottomShopLayout.setOnClickListener(this);
                bottomCallPhoneLayout = (LinearLayout) findViewById(R.id.ll_bottom_call_phone);
                bottomCallPhoneLayout.setOnClickListener(this);
                // The shop label mirrors isFavorite, which requestDetail sets before fillDetail
                // calls into here.
                bottomShopText = (TextView) findViewById(R.id.tv_bottom_shop);
                if (isFavorite) {
                    bottomShopText.setText("已收藏");
                } else {
                    bottomShopText.setText("收藏");
                }
            }

            // Chat and buy-now views are looked up after either stub has been inflated, so both
            // bottom layouts have to contain these ids.
            bottomChatLayout = (LinearLayout) findViewById(R.id.ll_bottom_chat);
            bottomChatLayout.setOnClickListener(this);

            bottomBuyNowLayout = (LinearLayout) findViewById(R.id.ll_bottom_buy_now);
            bottomBuyNowLayout.setOnClickListener(this);


            TextView buyNowTextView = (TextView) findViewById(R.id.tv_bottom_buy_now);
            // Only style 1 styles the buy button. When buying is not allowed, the button is dimmed
            // to 30% alpha with grey text but stays clickable; onClick then sends the tap to the
            // denied path.
            if (supplyDetailResponse.bottom_style == 1) {
                if (canBuyNow) {
                    buyNowTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_buy, 0, 0);
                } else {
                    buyNowTextView.setAlpha(0.3f);
                    buyNowTextView.setTextColor(0xff666666);
                    buyNowTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_buy, 0, 0);
                }
            }

        }
    }

    private void requestDetail(long supplyId) {
        // The progress dialog is dismissed in the callback before any check, so it closes on
        // success, on network errors and on status errors alike.
        showProgressDialog();

        apiClient.execute(getRequest(supplyId), new IResponseListener<SupplyApi.SupplyDetailResponseV5>() {
            @Override
            public void onResponse(SupplyApi.SupplyDetailResponseV5 supplyDetailResponse, Throwable throwable) {
                dismissProgressDialog();
                // A thrown error or a null body shows a network toast and leaves the page
                // unfilled.
                if (throwable != null || supplyDetailResponse == null) {
                    ToastUtil.show("数据获取失败，请检查网络");
                    return;
                }
                // A response with an error status returns silently: the page stays empty and
                // detailResponse keeps its old value.
                if (supplyDetailResponse.isStatusError()) {
                    return;
                }

                // These fields are stored before fillDetail runs: click handlers read
                // detailResponse, videoPicView is given supplyCode, and the bottom bar reads
                // isFavorite.
                detailResponse = supplyDetailResponse;
                supplyCode = detailResponse.supply_code;
                isFavorite = supplyDetailResponse.favorited;
                fillDetail(supplyDetailResponse); // 填充页面数据
                bindEvaluate(supplyDetailResponse);
                bindCoupon(supplyDetailResponse);
                // The evaluation request depends on the deal count in this same response, so it
                // runs after the page has been filled.
                requestTradingEvaluation(supplyDetailResponse); // 请求交易评价
            }
        });
    }

    /**
     * Protected so that a subclass can supply a different request. posInList and isMine, sent as 1
     * or 0, go along with the id.
     */
    @NonNull
    protected IAPIRequest<SupplyApi.SupplyDetailResponseV5> getRequest(long supplyId) {
        return new SupplyApi.SupplyDetailRequestV5(supplyId, posInList, isMine ? 1 : 0);
    }

    private void bindEvaluate(SupplyApi.SupplyDetailResponseV5 supplyDetailResponse) {
        // The evaluation summary shows only when both the comment and its header exist. The seller
        // id is passed as text, or as an empty string when seller info is missing.
        if (supplyDetailResponse.comment != null && supplyDetailResponse.comment.header != null) {
            SupplyEvaluateView view = (SupplyEvaluateView) findViewById(R.id.view_supply_evaluate);
            view.setVisibility(View.VISIBLE);
            view.setInfo(supplyDetailResponse.comment.header.left, supplyDetailResponse.comment.target_url,
                    supplyDetailResponse.seller_info != null ? "" + supplyDetailResponse.seller_info.seller_customer_id : "",
                    supplyDetailResponse.supply_id + "",
                    supplyDetailResponse.comment.comment_item);
        } else {
            findViewById(R.id.view_supply_evaluate).setVisibility(View.GONE);
        }
    }

    private void bindCoupon(SupplyApi.SupplyDetailResponseV5 supplyDetailResponse) {
        // The coupon row and its divider appear only when marketing info is present; otherwise
        // both are hidden.
        if (supplyDetailResponse.coupon_info != null && supplyDetailResponse.coupon_info.marketing_info != null) {
            final CouponInfo couponInfo = supplyDetailResponse.coupon_info;
            MarketingInfo marketingInfo = couponInfo.marketing_info;
            couponLayout.setVisibility(View.VISIBLE);
            couponDividerView.setVisibility(View.VISIBLE);
            // A template is picked by marketing_type counting from 1, so type 1 uses the first
            // entry. A type of 0, a negative type or one past the array length leaves the coupon
            // text as the layout has it, but the row and its click handler still appear.
            CharSequence[] promoteTypes = getResources().getTextArray(R.array.promote_type_template);
            int promoteType = marketingInfo.marketing_type;
            String unit = StringUtil.getUnit(couponInfo.marketing_info.unit);
            if (promoteType > promoteTypes.length || promoteType <= 0) {
            } else {
                String discountString = marketingInfo.discount + "";
                // Type 2 shows the raw discount. Other types divide it by 100: for type 3, a
                // discount of 85 gives "0.85"; for type 1 the result is truncated to an integer,
                // so 500 gives 5.0 and is shown as "5".
                if (promoteType != 2) {
                    Double discount = Double.valueOf(marketingInfo.discount) * 1.0 / 100;
                    discountString = (discount + "");
                    if (promoteType == 1) {
                        discountString = discount.intValue() + "";
                    }
                }
                // The template receives, in this order, the amount, the unit, the discount text
                // and the unit again.
                couponTextView.setText(String.format(promoteTypes[promoteType - 1] + "", marketingInfo.amount + "", unit, discountString, unit));
            }
            // Auto-open happens on every successful load while the intent flag is set.
            if (autoShowCoupon) {
                showCouponDialog(couponInfo);
            }
            couponLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCouponDialog(couponInfo);
                }
            });
        } else {
            couponLayout.setVisibility(View.GONE);
            couponDividerView.setVisibility(View.GONE);
        }
    }

    private void showCouponDialog(CouponInfo couponInfo) {
        StatServiceUtil.trackEvent("supply_coupon", "function", "show");
        // A new dialog is created on each call, and the field keeps only the latest one.
        couponDialog = new BottomCouponDialog(getPageContext(), couponInfo, supplyId);
        couponDialog.show();
        // Window attributes are changed after show(), starting from a copy of the current ones, so
        // the dialog spans the full width at the bottom and uses the bottom sheet animation.
        couponDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        Window window = couponDialog.getWindow();
        WindowManager.LayoutParams wl = new WindowManager.LayoutParams();

        wl.copyFrom(window.getAttributes());
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(wl);
        window.setWindowAnimations(R.style.bottom_dialog_ani);
    }

    /**
     * 请求交易评价
     */
    final void requestTradingEvaluation(SupplyApi.SupplyDetailResponseV5 response) {
        if (response == null || response.deal_amount_int <= 0) { //需要超过0笔交易才会获取评价内容
            return;
        }
        // Called from requestDetail only after the deal-count check. The request uses the supplyId
        // field, which fillDetail has already set to the response id.
        apiClient.execute(new EvaluationApi.TradingGoodEvaluationRequest(supplyId), new IResponseListener<EvaluationApi.TradingGoodEvaluationResponse>() {
            @Override
            public void onResponse(EvaluationApi.TradingGoodEvaluationResponse evaluationResponse, Throwable throwable) {
                // Network errors leave the page unchanged. Only a response without a usable
                // evaluation shows the structure image.
                if (throwable != null) {
                    return;
                }

                if (evaluationResponse != null && !evaluationResponse.isStatusError() && evaluationResponse.evaluation != null) {
                    // The stubs are inflated for the first evaluation only. evaluateStub stays
                    // non-null afterwards, so later responses reuse the same views.
                    if (evaluateStub == null) {
                        initEvaluateViews();
                    }
                    boolean hasImg = false;
                    evaluateView.setVisibility(View.VISIBLE);

                    evaluateTimeView.setText(StringUtil.getDateString(evaluationResponse.evaluation.evaluation_time));
                    evaluaterNameView.setText(evaluationResponse.evaluation.evaluator_name);
                    evaluateStarsView.setScore(evaluationResponse.evaluation.score);

                    // The deal amount text comes from the detail response, not from the
                    // evaluation.
                    evaluateDealAmountView.setText(response.deal_amount);
                    evaluateContentView.setText(evaluationResponse.evaluation.content);

                    // At most three thumbnails are used. With two images, the first and second
                    // load and the third container is hidden; with none, the whole picture row is
                    // hidden through hasImg.
                    int size = 0;
                    if (evaluationResponse.evaluation.small_imgs != null) {
                        size = evaluationResponse.evaluation.small_imgs.size();
                    }
                    if (size > 0) {
                        hasImg = true;
                        ImageLoadManager.loadImage(SupplyDetailActivity.this, evaluationResponse.evaluation.small_imgs.get(0), evaluatePic1Image);
                    }

                    if (size > 1) {
                        evaluatePic2Container.setVisibility(View.VISIBLE);
                        ImageLoadManager.loadImage(SupplyDetailActivity.this, evaluationResponse.evaluation.small_imgs.get(1), evaluatePic2Image);
                    } else {
                        evaluatePic2Container.setVisibility(View.GONE);
                    }

                    if (size > 2) {
                        evaluatePic3Container.setVisibility(View.VISIBLE);
                        ImageLoadManager.loadImage(SupplyDetailActivity.this, evaluationResponse.evaluation.small_imgs.get(2), evaluatePic3Image);
                    } else {
                        evaluatePic3Container.setVisibility(View.GONE);
                    }

                    if (hasImg) {
                        evaluatePicsLayout.setVisibility(View.VISIBLE);
                    } else {
                        evaluatePicsLayout.setVisibility(View.GONE);
                    }

                    // The count label appears only above three images: with 5 images the first
                    // three load and the label shows the total of 5.
                    if (size > 3) {
                        evaluatePicCountView.setText("共" + size + "张");
                        evaluatePicCountView.setVisibility(View.VISIBLE);
                    } else {
                        evaluatePicCountView.setVisibility(View.GONE);
                    }

                } else {
                    // 如果评价为空 则显示结构图片
                    if (structImageView != null) {
                        structImageView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void initEvaluateViews() {
        // Must run once: after inflation the stubs leave the view hierarchy and a second lookup
        // would not find them. The caller checks evaluateStub first for that reason.
        evaluateStub = (ViewStub) findViewById(R.id.vs_evaluate);
        evaluateDividerStub = (ViewStub) findViewById(R.id.vs_evaluate_divider);

        evaluateView = evaluateStub.inflate();
        evaluateDividerStub.inflate();

        // Child views are searched inside the inflated evaluation view rather than the whole
        // window.
        evaluateDealAmountView = (TextView) evaluateView.findViewById(R.id.tv_deal_amount);
        evaluateContentView = (TextView) evaluateView.findViewById(R.id.tv_content);

        evaluateTimeView = (TextView) evaluateView.findViewById(R.id.tv_evaluate_time);
        evaluaterNameView = (TextView) evaluateView.findViewById(R.id.tv_evaluater);
        evaluatePicCountView = (TextView) evaluateView.findViewById(R.id.tv_evaluate_pic_count);
        evaluatePicsLayout = evaluateView.findViewById(R.id.ll_pics);

        evaluatePic1Container = evaluateView.findViewById(R.id.view_pic_1);
        evaluatePic2Container = evaluateView.findViewById(R.id.view_pic_2);
        evaluatePic3Container = evaluateView.findViewById(R.id.view_pic_3);

        evaluatePic1Image = (ImageView) evaluateView.findViewById(R.id.iv_evaluate_1);
        evaluatePic2Image = (ImageView) evaluateView.findViewById(R.id.iv_evaluate_2);
        evaluatePic3Image = (ImageView) evaluateView.findViewById(R.id.iv_evaluate_3);

        evaluatePic1Cover = (ImageView) evaluateView.findViewById(R.id.iv_evaluate_1_cover);
        evaluatePic2Cover = (ImageView) evaluateView.findViewById(R.id.iv_evaluate_2_cover);
        evaluatePic3Cover = (ImageView) evaluateView.findViewById(R.id.iv_evaluate_3_cover);

        evaluateStarsView = (FiveStarsView) evaluateView.findViewById(R.id.fsv);

    }

    private TextView locationView;
    private TextView distanceView;

    @SuppressLint("SetTextI18n")
    final void fillDetail(SupplyApi.SupplyDetailResponseV5 supplyDetailResponse) {
        // Recommendations are requested first, with the supplyId parsed from the intent; the
        // response id is copied into supplyId further down.
        requestRecommend();
        // The title falls back from breed name to product name to supply name. If all three are
        // empty, the title set in initView stays.
        String breedName = "";
        if (!TextUtils.isEmpty(supplyDetailResponse.breed_name)) {
            breedName = supplyDetailResponse.breed_name;
        } else if (!TextUtils.isEmpty(supplyDetailResponse.product_name)) {
            breedName = supplyDetailResponse.product_name;
        } else {
            breedName = supplyDetailResponse.supply_name;
        }
        if (!TextUtils.isEmpty(breedName)) {
            setTitleText(breedName);
        }
        supplyNameView.setText(supplyDetailResponse.supply_name);
        locationView.setText(supplyDetailResponse.supply_address);
        // distance is rendered as HTML, and an empty value hides the view instead of showing blank
        // text.
        if (!TextUtils.isEmpty(supplyDetailResponse.distance)) {
            distanceView.setText(Html.fromHtml(supplyDetailResponse.distance));
        } else {
            distanceView.setVisibility(View.GONE);
        }

        // A zero on_sale_time shows the stock amount with its unit, and only when supply_amount is
        // non-empty. Any other value shows the formatted date in a green outlined style.
        if (supplyDetailResponse.on_sale_time == 0) {
            if (!TextUtils.isEmpty(supplyDetailResponse.supply_amount)) {
                onSaleTimeOrAmountView.setText(supplyDetailResponse.supply_amount + StringUtil.getUnit(supplyDetailResponse.supply_amount_unit) + "现货");
                onSaleTimeOrAmountView.setTextColor(getResources().getColor(R.color.color_999999));
                onSaleTimeOrAmountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.px_24));
            }
        } else {
            onSaleTimeOrAmountView.setText(StringUtil.getDateString(supplyDetailResponse.on_sale_time) + "上市");
            onSaleTimeOrAmountView.setTextColor(getResources().getColor(R.color.color_00ac8b));
            onSaleTimeOrAmountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.px_22));
            onSaleTimeOrAmountView.setPadding(getResources().getDimensionPixelSize(R.dimen.px_4), getResources().getDimensionPixelSize(R.dimen.px_2),
                    getResources().getDimensionPixelSize(R.dimen.px_4), getResources().getDimensionPixelSize(R.dimen.px_2));
            onSaleTimeOrAmountView.setBackgroundResource(R.drawable.bg_hollow_green);
        }

        activityView.setText(supplyDetailResponse.supply_activity);
        // The activity text is clickable only when a URL is present; the text itself is set either
        // way.
        if (!TextUtils.isEmpty(supplyDetailResponse.supply_activity_url)) {
            activityView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PluginWorkHelper.jump(supplyDetailResponse.supply_activity_url);
                }
            });
        }

        // The risk icon and its border show only when there is a picture URL. Tapping the icon
        // jumps to risk_tip.target_url in onClick.
        if (supplyDetailResponse.risk_tip == null || TextUtils.isEmpty(supplyDetailResponse.risk_tip.pic_url)) {
            warningImage.setVisibility(View.GONE);
            findViewById(R.id.iv_warning_border).setVisibility(View.GONE);
        } else {
            warningImage.setVisibility(View.VISIBLE);
            findViewById(R.id.iv_warning_border).setVisibility(View.VISIBLE);
            ImageLoadManager.loadImage(this, supplyDetailResponse.risk_tip.pic_url, warningImage);
        }

        // The main price is chosen by priority: price_large, else price_small, else price_single.
        // Remaining prices go to the sub-price area; when none remain, that area is hidden and a
        // divider is shown instead.
        if (supplyDetailResponse.supply_price != null) {
            SupplyPriceEntity supplyPriceEntity = supplyDetailResponse.supply_price;
            // The large price also sets priceLarge and priceUnit, which the share text and the
            // price complaint use.
            if (!TextUtils.isEmpty(supplyPriceEntity.price_large)) {
                priceLarge = supplyPriceEntity.price_large;
                priceUnit = supplyPriceEntity.price_unit;
                mainPriceView.setText(buildPriceSpannable(supplyPriceEntity.price_large, R.dimen.px_48, StringUtil.getPriceUnit(supplyPriceEntity.price_unit)));
                if (!TextUtils.isEmpty(supplyPriceEntity.price_large_amount)) {
                    mainPriceAmountView.setText(supplyPriceEntity.price_large_amount + StringUtil.getUnit(supplyPriceEntity.price_unit) + "起");
                    mainPriceAmountView.setPadding(getResources().getDimensionPixelSize(R.dimen.px_6), getResources().getDimensionPixelSize(R.dimen.px_2),
                            getResources().getDimensionPixelSize(R.dimen.px_6), getResources().getDimensionPixelSize(R.dimen.px_2));
                }
                if (!TextUtils.isEmpty(supplyPriceEntity.price_small)) {
                    subPricesLayout.setVisibility(View.VISIBLE);
                    // Builds the amount range: small "10" and large "50" give "10~50" plus the
                    // unit; an empty small amount with large "50" gives "0~50"; an empty large
                    // amount with small "10" gives "10" plus the unit and the from-suffix.
                    if (!TextUtils.isEmpty(supplyPriceEntity.price_small_amount) || !TextUtils.isEmpty(supplyPriceEntity.price_large_amount)) {
                        subPriceLeftTopView.setText(
                                (TextUtils.isEmpty(supplyPriceEntity.price_small_amount) ? "0" : supplyPriceEntity. price_small_amount) +
                                        (TextUtils.isEmpty(supplyPriceEntity.price_large_amount) ? (StringUtil.getUnit(supplyPriceEntity.price_unit) + "起")
                                                : (("~" + supplyPriceEntity.price_large_amount) + StringUtil.getUnit(supplyPriceEntity.price_unit)))
                        );
                    }
                    subPriceLeftBottomView.setText(buildPriceSpannable(supplyPriceEntity.price_small, R.dimen.px_36, StringUtil.getPriceUnit(supplyPriceEntity.price_unit)));
                    // With both small and single prices, the single price goes to the right
                    // column. Its label is filled in later on the main thread, after a local
                    // category lookup.
                    if (!TextUtils.isEmpty(supplyPriceEntity.price_single)) {
                        findViewById(R.id.view_supply_sub_price_divider).setVisibility(View.VISIBLE);
                        loadPriceCategoryName(supplyDetailResponse.product_id)
                                .subscribe(priceLabel -> subPriceRightTopView.setText(priceLabel
                                        + (TextUtils.isEmpty(supplyPriceEntity.price_single_amount) ? ""
                                        : "(每" + StringUtil.getUnit(supplyPriceEntity.price_unit_single) + supplyPriceEntity.price_single_amount
                                        + StringUtil.getUnit(supplyPriceEntity.price_unit) + ")")));

                        // The single price uses its own unit and carries a free-shipping suffix.
                        subPriceRightBottomView.setText(buildPriceSpannable(supplyPriceEntity.price_single, R.dimen.px_36, StringUtil.getPriceUnit(supplyPriceEntity.price_unit_single) + "(包邮)"));
                    }
                } else if (!TextUtils.isEmpty(supplyPriceEntity.price_single)) {
                    subPricesLayout.setVisibility(View.VISIBLE);
                    loadPriceCategoryName(supplyDetailResponse.product_id)
                            .subscribe(priceLabel -> subPriceLeftTopView.setText(priceLabel
                                    + (TextUtils.isEmpty(supplyPriceEntity.price_single_amount) ? ""
                                    : "(每" + StringUtil.getUnit(supplyPriceEntity.price_unit_single) + supplyPriceEntity.price_single_amount
                                    + StringUtil.getUnit(supplyPriceEntity.price_unit) + ")")));

                    subPriceLeftBottomView.setText(buildPriceSpannable(supplyPriceEntity.price_single, R.dimen.px_36, StringUtil.getPriceUnit(supplyPriceEntity.price_unit_single) + "(包邮)"));
                } else {
                    subPricesLayout.setVisibility(View.GONE);
                    dividerIfMainPriceOnlyView.setVisibility(View.VISIBLE);
                }
            } else if (!TextUtils.isEmpty(supplyPriceEntity.price_small)) {
                priceLarge = supplyPriceEntity.price_small;
                priceUnit = supplyPriceEntity.price_unit;
                mainPriceView.setText(buildPriceSpannable(supplyPriceEntity.price_small, R.dimen.px_36, StringUtil.getPriceUnit(supplyPriceEntity.price_unit)));

                if (!TextUtils.isEmpty(supplyPriceEntity.price_small_amount)) {
                    mainPriceAmountView.setText(supplyPriceEntity.price_small_amount + StringUtil.getUnit(supplyPriceEntity.price_unit) + "起");
                    mainPriceAmountView.setPadding(getResources().getDimensionPixelSize(R.dimen.px_6), getResources().getDimensionPixelSize(R.dimen.px_2),
                            getResources().getDimensionPixelSize(R.dimen.px_6), getResources().getDimensionPixelSize(R.dimen.px_2));
                }
                if (!TextUtils.isEmpty(supplyPriceEntity.price_single)) {
                    subPricesLayout.setVisibility(View.VISIBLE);
                    loadPriceCategoryName(supplyDetailResponse.product_id)
                            .subscribe(priceLabel -> subPriceLeftTopView.setText(priceLabel
                                    + (TextUtils.isEmpty(supplyPriceEntity.price_single_amount) ? ""
                                    : "(每" + StringUtil.getUnit(supplyPriceEntity.price_unit_single) + supplyPriceEntity.price_single_amount
                                    + StringUtil.getUnit(supplyPriceEntity.price_unit) + ")")));
                    subPriceLeftBottomView.setText(buildPriceSpannable(supplyPriceEntity.price_single, R.dimen.px_36, StringUtil.getPriceUnit(supplyPriceEntity.price_unit_single) + "(包邮)"));

                } else {
                    subPricesLayout.setVisibility(View.GONE);
                    dividerIfMainPriceOnlyView.setVisibility(View.VISIBLE);
                }

            } else  if (!TextUtils.isEmpty(supplyPriceEntity.price_single)) {
                priceLarge = supplyPriceEntity.price_single;
                priceUnit = supplyPriceEntity.price_unit_single;
                mainPriceView.setText(buildPriceSpannable(supplyPriceEntity.price_single, R.dimen.px_48, StringUtil.getPriceUnit(supplyPriceEntity.price_unit_single)));
                loadPriceCategoryName(supplyDetailResponse.product_id).subscribe(priceLabel -> mainPriceAmountView.setText(priceLabel));

                mainPriceAmountView.setPadding(getResources().getDimensionPixelSize(R.dimen.px_6), getResources().getDimensionPixelSize(R.dimen.px_2),
                        getResources().getDimensionPixelSize(R.dimen.px_6), getResources().getDimensionPixelSize(R.dimen.px_2));
                subPricesLayout.setVisibility(View.GONE);
                dividerIfMainPriceOnlyView.setVisibility(View.VISIBLE);
            } else{
                subPricesLayout.setVisibility(View.GONE);
                dividerIfMainPriceOnlyView.setVisibility(View.VISIBLE);
            }
        } else {
            subPricesLayout.setVisibility(View.GONE);
            dividerIfMainPriceOnlyView.setVisibility(View.VISIBLE);
        }

        // 供货公司的服务标签
        if (supplyDetailResponse.supply_service_tags != null && supplyDetailResponse.supply_service_tags.size() > 0) {
            for (YmtTagEntity ymtTagEntity : supplyDetailResponse.supply_service_tags) {
                YmtTagEntity ymtTag = YmtTagsConfigManager.getInstance().getYmtTagByGroupIdAndTypeId(ymtTagEntity.group_id, ymtTagEntity.type_id);
                if (ymtTag != null) {
                    TextView textView = new TextView(SupplyDetailActivity.this);
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_supply_supported_service_tag, 0, 0, 0);
                    textView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.px_6));
                    textView.setText(ymtTag.getNameFull());
                    textView.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.px_24), 0);
                    serviceTagsFlow.addView(textView);
                }
            }
        } else {
            serviceTagsLayout.setVisibility(View.GONE);
        }

        if (supplyDetailResponse.seller_info != null) {
            // 供货公司的信息
            sellerInfoView.setSellerInfo(supplyDetailResponse.seller_info, supplyIdString);
            sellerInfoView.setVisibility(View.VISIBLE);
        } else {
            sellerInfoView.setVisibility(View.GONE);
        }

        // published_time is concatenated as sent, with no formatting.
        publishedTimeView.setText("发布时间：" + supplyDetailResponse.published_time);

        // The id label is set twice: first with the intent id here, then with the response id once
        // it has been copied below.
        supplyIdView.setText(getString(R.string.supply_detail_activityV5_supply_id) + supplyIdString);
        if (!TextUtils.isEmpty(supplyDetailResponse.viewed_count)) {
            viewedCountView.setText(Html.fromHtml(supplyDetailResponse.viewed_count));
        } else {
            viewedCountView.setVisibility(View.GONE);
        }
        // From here on, supplyIdString and supplyId hold the server's id, which favorites, sharing
        // and tracking use.
        supplyIdString = supplyDetailResponse.supply_id+"";
        supplyId = supplyDetailResponse.supply_id;
        supplyIdView.setText(getString(R.string.supply_detail_activityV5_supply_id) + supplyIdString);
        // Properties are always passed to the view. A null or empty list also switches the section
        // title to the empty-properties text.
        propertyView.fillProperty(supplyDetailResponse.properties, false);
        if(supplyDetailResponse.properties==null||supplyDetailResponse.properties.size()<=0){
            propertyTitleView.setText(getString(R.string.supply_detail_fragmentV5_property_empty));
        }

        if (!TextUtils.isEmpty(supplyDetailResponse.additional)) {
            additionalView.setText(supplyDetailResponse.additional);
        } else {
            additionalView.setVisibility(View.GONE);
        }


        // The banner uses the first product image. Without images, productImageUrl keeps its
        // previous value, which is empty on the first load.
        if (supplyDetailResponse.product_img != null&&supplyDetailResponse.product_img.size()>0) {
            productImageUrl = supplyDetailResponse.product_img.get(0);
        }
        loadBanner(productImageUrl);

        // 如果有且只有一张主图，则不在列表重复展示
        if (supplyDetailResponse.product_img != null&&supplyDetailResponse.product_img.size()==1) {
            // This removes the image from the response list itself, after productImageUrl has been
            // captured.
            supplyDetailResponse.product_img.remove(0);
        }
        // The video and picture list gets supplyCode, which requestDetail set from the response
        // before fillDetail ran.
        videoPicView.fillVideoPic(supplyDetailResponse.video_img,supplyCode);

        // The bottom bar is built after the rest of the page is filled; it depends on the
        // once-only ViewStub inflation described there.
        fillPageBottomSection(supplyDetailResponse);


        //重要提示
        if (supplyDetailResponse.guide_tip != null&&(!TextUtils.isEmpty(supplyDetailResponse.guide_tip.text)||!TextUtils.isEmpty(supplyDetailResponse.guide_tip.text_right))) {
            // The guide tip shows when either text is non-empty. A null side becomes empty text so
            // that Html.fromHtml gets a string, and the row is clickable only when a direct_url is
            // present.
            guideTipLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.divider_for_guide_tip).setVisibility(View.VISIBLE);
            ((TextView) guideTipLayout.findViewById(R.id.tv_guide_tip_left)).setText(Html.fromHtml(supplyDetailResponse.guide_tip.text == null ? "" : supplyDetailResponse.guide_tip.text));
            ((TextView) guideTipLayout.findViewById(R.id.tv_guide_tip_right)).setText(Html.fromHtml(supplyDetailResponse.guide_tip.text_right == null ? "" : supplyDetailResponse.guide_tip.text_right));
            if (!TextUtils.isEmpty(supplyDetailResponse.guide_tip.direct_url)) {
                guideTipLayout.setOnClickListener(v -> NativePageJumpManager.jump(getPageContext(),
                        supplyDetailResponse.guide_tip.direct_url, null));
            }
        } else {
            guideTipLayout.setVisibility(View.GONE);
            findViewById(R.id.divider_for_guide_tip).setVisibility(View.GONE);
        }


        // Market info is bound last; a null entity hides its block.
        bindMarketInfo(supplyDetailResponse.marketInfo);
    }

    private void requestRecommend() {
        // Runs alongside the rest of fillDetail, and results arrive on the main thread. A
        // non-error response with items shows the title, layout and list, using a default title
        // when none is sent; an empty list or an error status hides all four views.
        rxAPI.fetch(new SupplyApi.SupplyRecommendRequest(supplyId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && !response.isStatusError() && !ListUtil.isEmpty(response.result)) {
                        otherSupplyTitleLayout.setVisibility(View.VISIBLE);
                        recommendLayout.setVisibility(View.VISIBLE);
                        otherSupplyGridView.setVisibility(View.VISIBLE);
                        otherSupplyTitleView.setText(TextUtils.isEmpty(response.title) ? "看了又看" : response.title);
                        bindRecommendList(response.result);
                        otherSupplyTitleView.setVisibility(View.VISIBLE);
                    } else {
                        otherSupplyTitleView.setVisibility(View.GONE);
                        otherSupplyTitleLayout.setVisibility(View.GONE);
                        recommendLayout.setVisibility(View.GONE);
                        otherSupplyGridView.setVisibility(View.GONE);
                    }
                }, error -> runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        otherSupplyTitleView.setVisibility(View.GONE);
                        otherSupplyTitleLayout.setVisibility(View.GONE);
                        recommendLayout.setVisibility(View.GONE);
                        otherSupplyGridView.setVisibility(View.GONE);
                    }
                }));
    }

    private void bindMarketInfo(MarketInfoEntity marketInfo) {
        if (marketInfo == null) {
            marketInfoLayout.setVisibility(View.GONE);
        } else {
            marketInfoLayout.setVisibility(View.VISIBLE);
            marketInfoTitleView.setText(marketInfo.title);
            // Assay paragraphs are joined with two HTML line breaks and rendered as HTML, so
            // ["a","b"] becomes "a<br/><br/>b".
            marketInfoDescView.setText(Html.fromHtml(TextUtils.join("<br/><br/>", marketInfo.assay)));
            marketInfoButton.setText(Html.fromHtml(marketInfo.button_text));
            // Both the block and its button open button_url.
            marketInfoLayout.setOnClickListener(v -> startActivity(marketInfo.button_url));
            marketInfoButton.setOnClickListener(v -> startActivity(marketInfo.button_url));
            // Each tag is inflated from its own layout, with the px_24 and px_18 dimensions as
            // horizontal and vertical spacing. Tags are appended to the flow without clearing it
            // first.
            if (marketInfo.tags != null && marketInfo.tags.length > 0) {
                for (String tag : marketInfo.tags) {
                    TextView tagView = (TextView) View.inflate(getPageContext(), R.layout.view_market_tag, null);
                    FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
                    int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.px_24);
                    int verticalPadding = getResources().getDimensionPixelSize(R.dimen.px_18);
                    layoutParams.setVerticalSpacing(verticalPadding);
                    layoutParams.setHorizontalSpacing(horizontalPadding);
                    tagView.setLayoutParams(layoutParams);
                    tagView.setText(tag);
                    marketInfoTagsFlow.addView(tagView);
                }
            }

        }

    }

    /**
     * Looks up the product's category id in the local category DAO. A positive id gives the retail
     * price label; a null or non-positive id gives the one-piece minimum label. The result is
     * delivered on the main thread so subscribers can set text directly, and each call builds a
     * new lookup.
     */
    private Observable<String> loadPriceCategoryName(long productId) {
        return RxDao.create(ICategoryDao.class)
                .map(categoryDao -> categoryDao.getCategoryId(productId))
                .map(categoryId -> categoryId != null && categoryId > 0)
                .map(isRetail -> isRetail ? "零售价" : "1件起售")
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only the price characters get the absolute size from the given dimension; the suffix keeps
     * the view's text size. For price "12.5" and a three-character suffix, the text is seven
     * characters long and the span covers indices 0 to 4.
     */
    private Spannable buildPriceSpannable(String priceString, int size, String subfix) {
        String content = priceString + subfix;
        SpannableString priceSpannable = new SpannableString(content);
        AbsoluteSizeSpan size48 = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(size));
        priceSpannable.setSpan(size48, 0, priceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return priceSpannable;
    }

    private void loadBanner(String imageUrl) {
        // Without an image, the banner shrinks to a 50 dp strip and the title bar becomes fully
        // opaque. Setting the offset to 0 keeps it opaque on later scrolls.
        if (TextUtils.isEmpty(imageUrl)) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(50.0f));
            bannerImage.setLayoutParams(params);
            bannerBottomOffset = 0;
            titleAlpha = 1;
            updateTitleAlpha(titleAlpha);
        } else {
            bannerImage.setVisibility(View.VISIBLE);
            // The image URL is passed through PicUtil with the banner's 16:9 pixel size, computed
            // the same way as in initView.
            ImageLoadManager.loadImage(this,
                    PicUtil.PicUrlParse(imageUrl, DisplayUtil.getScreenWidth(), DisplayUtil.getScreenWidth() / 16 * 9), bannerImage);
        }
    }

    @Override
    protected void onPause() {
        // All videos are released before super.onPause runs.
        JCVideoView.releaseAllVideos();
        super.onPause();

        // The order dialog is closed when the page pauses; any exception while dismissing it is
        // swallowed.
        try {
            if (startOrderDialog != null && startOrderDialog.isShowing()) {
                startOrderDialog.dismiss();
            }
        } catch (Exception e) {
            // ignored
        }
    }


    /**
     * 同一个农户供应的其他货源
     */
    private void bindOtherSupplyList(List<SupplyItemInSupplyListEntity> supplies) {
        if (supplies != null && supplies.size() > 0) {
            otherSupplyGridView.setVisibility(View.VISIBLE);
            OtherSupplyListAdapter otherSupplyListAdapter = new OtherSupplyListAdapter(getPageContext(), supplies);
            otherSupplyGridView.setAdapter(otherSupplyListAdapter);

        } else {
            otherSupplyGridView.setVisibility(View.GONE);
        }
    }

    /**
     * 推荐的货源
     */
    private void bindRecommendList(List<SupplyItemInSupplyListEntity> supplies) {
        // A fresh adapter is created on each call. A null or empty list hides the list view.
        if (supplies != null && supplies.size() > 0) {
            recommendListView.setVisibility(View.VISIBLE);

            recommendAdapter = new SupplyDetailRecommendListAdapter(supplies, this);
            recommendListView.setAdapter(recommendAdapter);
        } else {
            recommendListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The service tag row logs a click only when seller info exists, but opens the tag
            // dialog either way.
            case R.id.ll_supply_service_tags: {
                if (detailResponse != null && detailResponse.seller_info != null) {
                    StatServiceUtil.trackEventWithIds("supply_details_click", "function", "service_tags",
                            supplyIdString, detailResponse.seller_info.seller_customer_id + "");
                }
                showServiceTags();
                break;
            }

            // The price complaint entry goes through reportPriceError, which handles tracking and
            // phone verification.
            case R.id.tv_tip_off: {
                reportPriceError();
                break;
            }
            // Reads detailResponse.risk_tip directly; fillDetail makes this icon visible only when
            // risk_tip has a picture.
            case R.id.iv_warning: {
                StatServiceUtil.trackEvent("supply_details_click", "function", "risk_tips");
                PluginWorkHelper.jump(detailResponse.risk_tip.target_url);
                break;
            }


            case R.id.iv_top_left_back: {
                if (detailResponse != null && detailResponse.seller_info != null) {
                    StatServiceUtil.trackEventWithIds("supply_details_click", "function", "back",
                            supplyIdString, detailResponse.seller_info.seller_customer_id + "");
                }
                finish();
                break;
            }

            case R.id.iv_top_right_more: {
                if (detailResponse != null && detailResponse.seller_info != null) {
                    StatServiceUtil.trackEventWithIds("supply_details_click", "function", "more_func",
                            supplyIdString, detailResponse.seller_info.seller_customer_id + "");
                }
                //更多
                showMoreMenu();
                break;
            }
            // The header share icon and the bottom share button use one path, which needs seller
            // info. shareClicked is set before the verification check, so a verification result
            // can replay the tap through favImage.
            case R.id.iv_is_supply_my_fav:
            case R.id.ll_bottom_share:
                if (detailResponse != null && detailResponse.seller_info != null) {
                    StatServiceUtil.trackEventWithIds("supply_details_click", "function", "to_share",
                            supplyIdString, "");
                    boolean needAuth = PhoneNumberManager.getInstance().needVerifyPhone("", SupplyDetailActivity.this);
                    shareClicked = true;
                    if (!needAuth) {
                        String sharedTitle = getString(R.string.share_supply_title);
                        String sharedDesc = getString(R.string.share_supply_content,
                                TextUtils.isEmpty(detailResponse.seller_info.seller_name) ? "" : detailResponse.seller_info.seller_name,
                                "\"" + detailResponse.supply_name + "\"",
                                priceLarge + StringUtil.getPriceUnit(priceUnit));

                        // The share popup is built with type 1, the listing id and this activity,
                        // and is anchored to the tapped view.
                        ShareManager.ShareBuilder shareBuilder = new ShareManager.ShareBuilder()
                                .setShare_type(1)
                                .setArg(supplyIdString).setActivity(SupplyDetailActivity.this);
                        new SocialSharePop(shareBuilder).show(view);
                    }
                }
                break;
            // shopClicked is set before verification, so onActivityResult can run toggleFavorite
            // after a successful check.
            case R.id.ll_bottom_shop:
                shopClicked = true;
                boolean needAuth = PhoneNumberManager.getInstance().needVerifyPhone("", SupplyDetailActivity.this);
                if (!needAuth) {
                    toggleFavorite();
                }
                break;
            case R.id.ll_bottom_buy_now:
                if (detailResponse != null) {
                    buyNowClicked = true;
                    boolean needAuth1 = PhoneNumberManager.getInstance().needVerifyPhone("", SupplyDetailActivity.this);
                    if (!needAuth1) {
                        // Buying goes ahead when supply_status is missing or can_buy_now is 1. The
                        // tracking event differs by bottom style, and the order dialog opens with
                        // purchase type "1".
                        if (detailResponse.supply_status == null || detailResponse.supply_status.can_buy_now == 1) {
                            if (detailResponse.bottom_style == 1) {
                                StatServiceUtil.trackEventWithIds("supply_details_click", "function", "to_buy",
                                        supplyIdString, detailResponse.seller_info != null ? "" + detailResponse.seller_info.seller_customer_id : "");
                            } else if (detailResponse.bottom_style == 2) {
                                StatServiceUtil.trackEventWithIds("supply_details_click", "function", "to_buy_highlight",
                                        supplyIdString, detailResponse.seller_info != null ? "" + detailResponse.seller_info.seller_customer_id : "");
                            }
                            confirmFromSupplyId("1");
                        } else {
                            // Otherwise a denied event is logged and, if the server sent
                            // click_popup, the app jumps there.
                            StatServiceUtil.trackEventWithIds("supply_details_click", "function", "to_buy_denied",
                                    supplyIdString, detailResponse.seller_info != null ? "" + detailResponse.seller_info.seller_customer_id : "");

                            if (detailResponse.supply_status.click_popup != null) {
                                PluginWorkHelper.jump(detailResponse.supply_status.click_popup);
                            }
                        }
                    }
                }

                break;
            case R.id.ll_bottom_chat:
                doGoChat();
                break;
            case R.id.ll_bottom_call_phone:
                // callPhoneClicked lets a verification result retry the call.
                callPhoneClicked = true;
                doCallPhone();
                break;
            default:
                break;
        }
    }

    private void reportPriceError() {
        StatServiceUtil.trackEvent("supply_detail_price_report", "function", "do_report");
        // Events are sent as alternating key and value strings, with the login state as the
        // position value.
        StatServiceUtil.trackEvents(new String[]{
                "supply_price_complain",
                "function", "show",
                "source", "supply_detail",
                "position", PhoneNumberManager.getInstance().isLoggedIn() ? "login" : "not_login"}
        );

        // The complaint popup opens only when no phone verification is needed. It gets the supply
        // code, the main price text with its unit, the id and a source tag.
        boolean needAuth = PhoneNumberManager.getInstance().needVerifyPhone("", SupplyDetailActivity.this);
        if (!needAuth) {
            new SupplyPriceComplainPopupView(SupplyDetailActivity.this, supplyCode, priceLarge + StringUtil.getPriceUnit(priceUnit), supplyId, "supply_detail").show();
        }
    }

    private void cancelReport() {
        StatServiceUtil.trackEvent("supply_detail_price_report", "function", "cancel_report");
    }

    private void submitReport() {
        StatServiceUtil.trackEvent("supply_detail_price_report", "function", "submit_report");
        rxAPI.fetch(new SupplyApi.InvalidPriceTipOffRequest(supplyId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(invalidPriceTipOffResponse -> {
                }, error -> {
                });
    }

    protected void doGoChat() {
        // Chat needs a loaded response with a non-zero seller id. chatClicked is set before
        // verification so that the tap can be replayed.
        if (detailResponse != null&&detailResponse.seller_info!=null && detailResponse.seller_info.seller_customer_id != 0) {
            chatClicked = true;
            boolean needAuth = PhoneNumberManager.getInstance().needVerifyPhone("", SupplyDetailActivity.this);
            if (!needAuth) {
                // The seller id is cast to int for the local friend lookup. The friend id found
                // there opens the IM screen with the seller name, a fixed source tag and this
                // listing id.
                RxDao.create(IFriendDao.class)
                        .map(friendDao -> friendDao.getFriendId((int) detailResponse.seller_info.seller_customer_id, 0))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(friendId -> PluginWorkHelper.goIM("" + friendId, detailResponse.seller_info.seller_name,
                                "", "xunjia", supplyIdString));
            }
        }
    }

    /**
     * 底栏 拨打电话
     */
    protected void doCallPhone() {
        if (detailResponse != null&&detailResponse.seller_info!=null) {
            // Needs seller info. Dialing with permission checks is delegated to
            // CallTransferManager, and its success and failure callbacks do nothing here.
            CallTransferManager.getInstance().call400WithPermissionCheck(this, "supply_detail", supplyId + "",
                    detailResponse.seller_info.seller_customer_id, "", new CallTransferManager.CallTransferListener() {
                        @Override
                        public void onCallSuccess() {

                        }

                        @Override
                        public void onCallFailed() {

                        }
                    });
        }
    }


    @Receive(tag = "continue_call", thread = 1)
    protected void onStartAd(String url) {
        // Bus receiver for the continue_call tag; it repeats the call through doCallPhone.
        doCallPhone();
    }

    protected void confirmFromSupplyId(String supplyType) {
        if (detailResponse != null) {
            // The product name falls back the same way as the page title: breed, then product,
            // then supply name.
            String breedName = "";
            if (!TextUtils.isEmpty(detailResponse.breed_name)) {
                breedName = detailResponse.breed_name;
            } else if (!TextUtils.isEmpty(detailResponse.product_name)) {
                breedName = detailResponse.product_name;
            } else {
                breedName = detailResponse.supply_name;
            }
            {
                // propertyStr is the property list serialized by PublishProductEntity; it is used
                // both in the entity and as a dialog argument.
                String propertyStr = PublishProductEntity.propertyToStr(detailResponse.properties);

                String sellerCertTagStr = "";
                // Seller cert tags are joined by commas with the trailing comma removed: [3, 7]
                // builds "3,7," and becomes "3,7".
                if (detailResponse.seller_info != null && detailResponse.seller_info.seller_cert_tags != null && detailResponse.seller_info.seller_cert_tags.size() > 0) {
                    StringBuilder orderLabelSb = new StringBuilder("");
                    for (Integer integer : detailResponse.seller_info.seller_cert_tags) {
                        orderLabelSb.append(integer).append(",");
                    }
                    if (orderLabelSb.length() > 1) {
                        orderLabelSb.deleteCharAt(orderLabelSb.length() - 1);
                    }
                    sellerCertTagStr = orderLabelSb.toString();
                }

                // The order entity stays null when there is no seller info, and the dialog is
                // still opened with it.
                StartOrderDialogInSupplyDetail.BuyerCreateOrderEntity buyerCreateOrderInfo = null;
                if (detailResponse.seller_info != null) {

                    buyerCreateOrderInfo = new StartOrderDialogInSupplyDetail.BuyerCreateOrderEntity();

                    buyerCreateOrderInfo.sellerId = detailResponse.seller_info.seller_name;
                    buyerCreateOrderInfo.sellerName = sellerCertTagStr;
                    buyerCreateOrderInfo.sellerAvatar = detailResponse.seller_info.seller_customer_id + "";
                    buyerCreateOrderInfo.supplyId = detailResponse.supply_id + "";

                    buyerCreateOrderInfo.purchaseType = supplyType;
                    buyerCreateOrderInfo.productId = productImageUrl;

                    buyerCreateOrderInfo.productName = breedName;
                    buyerCreateOrderInfo.breedId = propertyStr;
                    buyerCreateOrderInfo.specId = "-1";
                    buyerCreateOrderInfo.breedName = detailResponse.supply_address;
                    buyerCreateOrderInfo.specName = detailResponse.distance;

                    buyerCreateOrderInfo.locationId = "";
                    buyerCreateOrderInfo.locationName = "";
                    buyerCreateOrderInfo.remark = "";
                    buyerCreateOrderInfo.extra = "";

                }

                // The coupon id is passed, through the longer constructor, only when coupon info
                // exists.
                if (detailResponse.coupon_info == null) {
                    startOrderDialog = new StartOrderDialogInSupplyDetail(getPageContext(),
                            productImageUrl,
                            breedName,
                            propertyStr,
                            detailResponse.supply_amount,
                            detailResponse.supply_amount_unit,
                            detailResponse.supply_price,
                            detailResponse.logistic_options,
                            detailResponse.logistic_options_agri_res,
                            buyerCreateOrderInfo, detailResponse.supply_type, detailResponse.packaging);
                } else {
                    startOrderDialog = new StartOrderDialogInSupplyDetail(getPageContext(),
                            productImageUrl,
                            breedName,
                            propertyStr,
                            detailResponse.supply_amount,
                            detailResponse.supply_amount_unit,
                            detailResponse.supply_price,
                            detailResponse.logistic_options,
                            detailResponse.logistic_options_agri_res,
                            buyerCreateOrderInfo, detailResponse.supply_type, detailResponse.packaging
                            , detailResponse.coupon_info.coupon_id);
                }

                // Kept in startOrderDialog so that onPause can dismiss it. As in showCouponDialog,
                // the window is pinned to the bottom after show().
                startOrderDialog.show();
                startOrderDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

                Window window = startOrderDialog.getWindow();
                WindowManager.LayoutParams wl = new WindowManager.LayoutParams();

                wl.copyFrom(window.getAttributes());
                wl.gravity = Gravity.BOTTOM;
                wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
                wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                window.setAttributes(wl);
                window.setWindowAnimations(R.style.bottom_dialog_ani);
            }
        }
    }

    private void showServiceTags() {
        if (detailResponse != null) {
            ArrayList<YmtTagEntity> supplyTags = detailResponse.supply_service_tags;
            // An empty tag list returns without a dialog.
            if (supplyTags != null && supplyTags.size() <= 0) {
                return;
            }
            // Only tags that resolve in the local config and have a full name go into the dialog;
            // if none do, no dialog is shown.
            ArrayList<YmtTagEntity> cachedTags = new ArrayList<>();
            for (YmtTagEntity tagEntity : supplyTags) {
                YmtTagEntity tag = YmtTagsConfigManager.getInstance().getYmtTagByGroupIdAndTypeId(tagEntity.group_id, tagEntity.type_id);
                if (tag != null && !TextUtils.isEmpty(tag.getNameFull())) {
                    cachedTags.add(tag);
                }
            }

            if (cachedTags.size() > 0) {
                serviceIntroDialog = new ServiceIntroDialogInSupplyDetail(getPageContext(), cachedTags);
                serviceIntroDialog.show();

                Window window = serviceIntroDialog.getWindow();
                WindowManager.LayoutParams wl = new WindowManager.LayoutParams();

                wl.copyFrom(window.getAttributes());

                wl.gravity = Gravity.BOTTOM;

                wl.width = ViewGroup.LayoutParams.MATCH_PARENT;

                wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                window.setAttributes(wl);
                window.setWindowAnimations(R.style.bottom_dialog_ani);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Refreshes the id and isMine fields and records browse history; the page is not reloaded
        // from here.
        supplyIdString = getIntent().getStringExtra("supplyId");
        isMine = getIntent().getBooleanExtra("isMine", false);
        BrowseHistoryUtil.parseAndRecord(supplyIdString);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onStop() {
        // Advert tracking is told to stop before super.onStop runs; the implementation comes from
        // ImplFactory.
        IAdvertTrackUtil advertTrackUtil = (IAdvertTrackUtil) ImplFactory.getImpl(IAdvertTrackUtil.class);
        advertTrackUtil.trackStop();
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 手机号验证结果
        if (requestCode == 1215 && resultCode == RESULT_OK) {
            // Replays one pending action, in a fixed priority: chat, share, buy now, favorite,
            // call. Chat, share and buy now are replayed by clicking their views, which runs the
            // same onClick paths again.
            if (data.getBooleanExtra("key_has_verified", false)) {
                if (chatClicked) {
                    bottomChatLayout.performClick();
                } else if (shareClicked) {
                    favImage.performClick();
                } else if (buyNowClicked) {
                    bottomBuyNowLayout.performClick();
                } else if (shopClicked) {
                    toggleFavorite();
                    shopClicked = false;
                } else if (callPhoneClicked) {
                    if (bottomCallPhoneLayout != null) {
                        // The call is retried after a 10 ms delay posted on the call button.
                        // shopClicked and callPhoneClicked are cleared after their replay.
                        bottomCallPhoneLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                doCallPhone();
                            }
                        }, 10);
                    }
                    callPhoneClicked = false;
                }
            } else {
                // A result without the verified flag shows an error toast.
                ToastUtil.show(this.getString(R.string.ka_bid_verfify_num_error));
            }

        } else if (requestCode == 5725) { // 拨打电话返回
            // The call-return result is reported to the server through CallTransferManager with
            // the same source, id and seller as the original call.
            if (detailResponse != null&&detailResponse.seller_info!=null) {
                CallTransferManager.getInstance().notifyServer(this, "supply_detail", supplyId + "",
                        detailResponse.seller_info.seller_customer_id, "", new CallTransferManager.CallTransferListener() {
                            @Override
                            public void onCallSuccess() {

                            }

                            @Override
                            public void onCallFailed() {

                            }
                        });
            }
        } else if (requestCode == 2222 || requestCode == 1111) { // 图片选择返回
            // Image picker results are forwarded as a local "refresh_imgs" broadcast that carries
            // the request code. Extras are copied only when the result carries them.
            Intent intent = new Intent("refresh_imgs");
            intent.putExtra("requestCode", requestCode);
            if (data != null) {
                intent.putExtras(data);
            }
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    private void updateTitleAlpha(float alpha) {
        // Clamps to 0..1, so 1.4 becomes 1 and -0.2 becomes 0.
        if (alpha <= 0) {
            alpha = 0;
        }
        if (alpha >= 1) {
            alpha = 1;
        }

        float baseAlpha = alpha;

        // Below 0.85 the bar counts as transparent: the line hides, grey icons show and baseAlpha
        // drops to 0. The fade is therefore a switch at 0.85 rather than gradual.
        if (baseAlpha < 0.85) {
            findViewById(R.id.view_line).setVisibility(View.INVISIBLE);
            baseAlpha = 0;
            leftBackImage.setImageResource(R.drawable.icon_left_back_grey);
            rightMoreImage.setImageResource(R.drawable.icon_right_more_grey);
            favImage.setImageResource(R.drawable.share_text_grey);
        } else {
            findViewById(R.id.view_line).setVisibility(View.VISIBLE);
            leftBackImage.setImageResource(R.drawable.icon_left_back_arrow_70);
            rightMoreImage.setImageResource(R.drawable.icon_right_more_white_70);
            favImage.setImageResource(R.drawable.share_text_green);
        }

        // Background alpha and grey level run from 60 at baseAlpha 0 to 255 at 1. At 0.85,
        // 195*0.85 = 165.75 truncates to 165, giving 225.
        int a = 0x3C /*60*/ + (int) (0xC3 /*195*/ * baseAlpha);
        int r = 0xFF;
        int g = 0xFF;
        int b = 0xFF;
        final int ARGB = Color.argb(a, a, a, a);
        final int titleText = Color.argb(0xFF, r - (int) (0xFF * baseAlpha), g - (int) (83 * baseAlpha), b - (int) (116 * baseAlpha)); // 标题颜色

        titleBarLayout.setBackgroundColor(ARGB);
        // At the transparent end a is 60, which is under 65, so the plain colour is replaced by
        // the title background drawable.
        if (a <= 0x41) { //65
            titleBarLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_supply_title));
        }

        // The title text follows baseAlpha, so it stays invisible until the 0.85 threshold.
        titleTextView.setAlpha(baseAlpha);
    }

    private void showMoreMenu() {
        // The menu window is created once and reused; this activity supplies its items through
        // onCreateMenu.
        if (menuWindow == null) {
            menuWindow = new MenuWindow(this);
            menuWindow.setMenuAdapter(this);
        }
        menuWindow.show(rightMoreImage);
    }

    private void toggleFavorite() {
        // Sends an add or a remove request depending on isFavorite, and supplyIdString must parse
        // as an int. The state and the shop label change only on a non-error response, so a failed
        // request leaves both as they were.
        if (!isFavorite) {
            StatServiceUtil.trackEvent("ymt_favorite", "supply_id", supplyIdString);
            apiClient.execute(new UserInfoApi.CollectSupplyShopRequest(Integer.parseInt(supplyIdString), null, "scgyinfo"),
                    new IResponseListener<UserInfoApi.CollectSupplyShopResponse>() {
                        @Override
                        public void onResponse(UserInfoApi.CollectSupplyShopResponse collectSupplyShopResponse, Throwable throwable) {
                            if (collectSupplyShopResponse == null || throwable != null) return;
                            if (!collectSupplyShopResponse.isStatusError()) {
                                isFavorite = true;
                                bottomShopText.setText("已收藏");
                                ToastUtil.show("收藏成功");
                            }
                        }
                    });
        } else {
            StatServiceUtil.trackEvent("ymt_un_favorite", "supply_id", supplyIdString);
            apiClient.execute(new UserInfoApi.RemoveCollectSupplyShopRequest(Integer.parseInt(supplyIdString), null, "scgyinfo"),
                    new IResponseListener<UserInfoApi.RemoveCollectSupplyShopResponse>() {
                        @Override
                        public void onResponse(UserInfoApi.RemoveCollectSupplyShopResponse removeCollectSupplyShopResponse, Throwable throwable) {
                            if (removeCollectSupplyShopResponse == null || throwable != null) return;
                            if (!removeCollectSupplyShopResponse.isStatusError()) {
                                isFavorite = false;
                                bottomShopText.setText("收藏");
                                ToastUtil.show("已取消");
                            }
                        }
                    });
        }
    }

    @Override
    public List<MenuWindow.MenuItem> onCreateMenu() {
        List<MenuWindow.MenuItem> menuItemList = new ArrayList<MenuWindow.MenuItem>();
        // The home item opens the main activity with a tab extra.
        menuItemList.add(MenuWindow.newMenu(R.drawable.back_to_main_icon, "回到首页", new Runnable() {
            @Override
            public void run() {
                Intent main = MainActivity.getIntent2Me(SupplyDetailActivity.this);
                main.putExtra("jump_tab", "farm_assist_tab");
                startActivity(main);
            }
        }));
        menuItemList.add(MenuWindow.newMenu(R.drawable.go2_my_fav_icon, "我的收藏", new Runnable() {
            @Override
            public void run() {
                // The favorites item needs phone verification. When no verification is needed, it
                // opens the main activity on that tab and closes this page.
                boolean needAuth = PhoneNumberManager.getInstance().needVerifyPhone("", SupplyDetailActivity.this);
                if (!needAuth) {
                    Intent intent = MainActivity.getIntent2Me(SupplyDetailActivity.this);
                    intent.putExtra("jump_tab", "ykjdetail/MyShopFavsActivity");
                    startActivity(intent);
                    finish();
                }
            }
        }));
        return menuItemList;
    }

    /**
     * 外部跳转页面调用 跳转到本页面
     */
    public static Intent getIntent2Me(Context me, String supplyId, boolean isMine, String posInList, boolean isFromMyFavor) {
        // posInList is passed as a string and parsed in onCreate; a value that is not a number
        // there becomes -1.
        Intent intent = createIntent(SupplyDetailActivity.class);
        intent.putExtra("supplyId", supplyId);
        intent.putExtra("isMine", isMine);
        intent.putExtra("posInList", posInList);
        intent.putExtra("isFromMyFavor", isFromMyFavor);
        return intent;

    }


    /**
     * 外部跳转页面调用 跳转到本页面
     *
     * @param autoShowCoupon 是否自动弹优惠券
     */
    public static Intent getIntent2Me(Context me, String supplyId, boolean isMine, String posInList, boolean isFromMyFavor, boolean autoShowCoupon) {
        // Same extras as the overload above, plus the auto coupon flag that onCreate reads.
        Intent intent = createIntent(SupplyDetailActivity.class);
        intent.putExtra("supplyId", supplyId);
        intent.putExtra("isMine", isMine);
        intent.putExtra("posInList", posInList);
        intent.putExtra("isFromMyFavor", isFromMyFavor);
        intent.putExtra("auto_show_coupon", autoShowCoupon);
        return intent;

    }

    @Override
    public void onBackPressed() {
        // The video view gets the back press first, and the page handles it only when the video
        // view does not consume it.
        if (JCVideoView.backPress()) {
            //控制返回键
            return;
        } else {
            super.onBackPressed();
        }
    }
}

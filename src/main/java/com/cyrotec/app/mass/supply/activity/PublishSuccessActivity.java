/*
 * Shows the page after a supply is published or refreshed, with close, supply-detail and two share
 * actions. onCreate and onResume hand their real work, runOnCreate and runOnResume, to
 * EventHandler.aroundLifecycle as closures, and the four click listeners reach the static click
 * methods the same way. runOnCreate copies intent extras into fields that initView uses to pick
 * the layout, share type and stat event name. A share sets the shared flag, and the next
 * runOnResume finishes the page.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.ShareManager;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@PageName(name = "发布成功页面")
@PageID(id = "page_publish_success")
public class PublishSuccessActivity extends SupplyActivity {
	public static final String EXTRA_SUPPLY_ID = "supply_id";
	public static final String EXTRA_SHARE_ID = "share_id";
	public static final String EXTRA_STYLE = "style";
	public static final String STYLE_PUBLISH = "publish";
	public static final String STYLE_REFRESH = "refresh";
	public static final String EXTRA_PICS = "pics";
	public static final String EXTRA_FIRST_PIC_URL = "first_pic_url";
	public static final String PUBLISH_SUCCESS_EVENT = "publish_supply_success";

	public static final String REFRESH_SUCCESS_EVENT = "refresh_supply_success";

	/**
	 * Both are built once in the static block; these null initializers must stay above that block,
	 * or they would overwrite its assignments.
	 */
	private static JoinPoint.StaticPart ON_CREATE_POINT = null;
	private static JoinPoint.StaticPart ON_RESUME_POINT = null;

	String style;
	String supplyId;
	String shareId;
	private ArrayList<String> pics;
	private String firstPicUrl;
	/**
	 * 4 unless style is refresh, then 37; shareSupply receives it as eventType.
	 */
	int shareType;
	//已发起分享，返回本页时据此关闭页面
	private boolean shared;
	String statEventName;

	static {
		initJoinPoints();
	}

	// AspectJ 织入：onCreate / onResume 的连接点
	private static void initJoinPoints() {
		Factory factory = new Factory("PublishSuccessActivity.java", PublishSuccessActivity.class);
		// The modifier strings "1" and "4" line up with the public onCreate and protected
		// onResume; keep them in step if those visibilities change.
		ON_CREATE_POINT = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onCreate", "com.cyrotec.app.mass.supply.activity.PublishSuccessActivity",
				"android.os.Bundle", "bundle", "", "void"), 54);
		ON_RESUME_POINT = factory.makeSJP("method-execution",
				factory.makeMethodSig("4", "onResume", "com.cyrotec.app.mass.supply.activity.PublishSuccessActivity", "",
				"", "", "void"), 62);
	}

	static final void runOnCreate(PublishSuccessActivity activity, Bundle bundle, JoinPoint point) {
		// Extras must be read before initView, which branches on style and shareId; with the
		// fields still null it would never switch to the refresh layout or load the share brief.
		activity.super$onCreate(bundle);
		activity.setContentView(R.layout.activity_publish_supply_sucess);
		activity.readIntentExtras();
		activity.initView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		JoinPoint point = Factory.makeJP(ON_CREATE_POINT, this, this, savedInstanceState);
		EventHandler handler = EventHandler.getInstance();
		Object[] args = {this, savedInstanceState, point};
		handler.aroundLifecycle(new PublishSuccessActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
	}

	static final void runOnResume(PublishSuccessActivity activity, JoinPoint point) {
		activity.super$onResume();
		// shared is set only by shareSupply, so coming back from a share closes the page; the
		// first resume after onCreate sees false and keeps it open.
		if(activity.shared){
			activity.finish();
		}
	}

	@Override
	protected void onResume() {
		JoinPoint point = Factory.makeJP(ON_RESUME_POINT, this, this);
		EventHandler handler = EventHandler.getInstance();
		Object[] args = {this, point};
		handler.aroundLifecycle(new PublishSuccessActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
	}

	private void readIntentExtras() {
		supplyId = getIntent().getStringExtra(EXTRA_SUPPLY_ID);
		shareId = getIntent().getStringExtra(EXTRA_SHARE_ID);
		style = getIntent().getStringExtra(EXTRA_STYLE);
		pics = getIntent().getStringArrayListExtra(EXTRA_PICS);
		firstPicUrl = getIntent().getStringExtra(EXTRA_FIRST_PIC_URL);
	}

	public void initView() {
		statEventName = PUBLISH_SUCCESS_EVENT;
		shareType = 4;
		LinearLayout llPublishSupplySuccess = (LinearLayout) findViewById(R.id.ll_publish_supply_success);
		LinearLayout llRefreshSupplySuccess = (LinearLayout) findViewById(R.id.ll_refresh_supply_success);
		// Example: style "refresh" shows the refresh block and sets shareType 37 and the refresh
		// event; null, empty or "publish" keep shareType 4 and the publish event.
		if (!TextUtils.isEmpty(style) && style.equals(STYLE_REFRESH)) {
			llPublishSupplySuccess.setVisibility(View.GONE);
			llRefreshSupplySuccess.setVisibility(View.VISIBLE);
			shareType = 37;
			ImageView ivRefreshSupply = (ImageView) findViewById(R.id.iv_refresh_supply);
			ImageLoader.getInstance().displayImage(firstPicUrl, ivRefreshSupply);
			statEventName = REFRESH_SUCCESS_EVENT;
		}

		ImageView mCloseBtn = (ImageView) findViewById(R.id.iv_close_page);

		mCloseBtn.setOnClickListener(PublishSuccessActivity$$Lambda$1.of(this));
		TextView tvToSupplyDetail = (TextView) findViewById(R.id.tv_to_supply_detail);
		tvToSupplyDetail.setOnClickListener(PublishSuccessActivity$$Lambda$2.of(this));

		LinearLayout linear_layout4 = (LinearLayout) findViewById(R.id.share_to_friend_circle);
		linear_layout4.setOnClickListener(PublishSuccessActivity$$Lambda$3.of(this));
		LinearLayout linear_layout5=(LinearLayout)findViewById(R.id.share_to_friend);
		linear_layout5.setOnClickListener(PublishSuccessActivity$$Lambda$4.of(this));

		if (!TextUtils.isEmpty(shareId)) {
			// Posting runs the share-brief request after the current message rather than inside
			// onCreate; it is skipped when shareId is null or empty.
			mCloseBtn.post(PublishSuccessActivity$$Lambda$5.of(this));
		}
	}

	// 关闭按钮点击
	static void onCloseClick(PublishSuccessActivity activity, View view) {
		StatServiceUtil.trackEvent(activity.statEventName,
				"function", "close_page");
		activity.finish();
	}

	// 查看供应详情点击
	static void onSupplyDetailClick(PublishSuccessActivity activity, View view) {
		PluginWorkHelper.goMineSupplyDetail(activity.supplyId);
		StatServiceUtil.trackEvent(activity.statEventName,
				"function", "supply_detail");
	}

	// 分享到朋友圈点击
	static void onShareToCircleClick(PublishSuccessActivity activity, View view) {
		activity.shareSupply(4, activity.shareType);
	}

	// 分享给好友点击
	static void onShareToFriendClick(PublishSuccessActivity activity, View view) {
		activity.shareSupply(3, activity.shareType);
	}

	/**
	 * The stat label is the target as text, for example "4". Target 3 always gets share style 1
	 * whatever eventType is; target 4 gets style 2 for eventType 4 and style 3 for 37, and any
	 * other pair leaves the style unset.
	 */
	private void shareSupply(int share_target, int eventType) {
		//分享统计
		StatServiceUtil.trackEvent(statEventName,
				"function", share_target + "");
		ShareManager.ShareBuilder builder = new ShareManager.ShareBuilder().setShare_target(share_target).setShare_type(eventType).setActivity(this).setArg(
				supplyId);
        if (!ListUtil.isEmpty(pics)) {
            builder.setPics(pics);
        }
        // Stays null when firstPicUrl is empty; only the target 4, type 37 branch uses it.
        ArrayList<String> url_pics = null;
		if (!TextUtils.isEmpty(firstPicUrl)) {
			url_pics = new ArrayList<>();
			url_pics.add(firstPicUrl);
		}

		//按分享目标和分享类型选择分享样式
		if (share_target == 4 && eventType == 4) {
			builder.setShare_style(2);
		} else if (share_target == 4 && eventType == 37) {
			// Example: a refresh page shared to target 4 with type 37 replaces the pics set above
			// with a one-item list of firstPicUrl, or with null when that is empty.
			builder.setPics(url_pics);
			builder.setShare_style(3);
		} else if (share_target == 3) {
			builder.setShare_style(1);
		}
		builder.build().getShareUrl();
		// Set once the builder call returns without throwing, whatever the share's outcome, so the
		// next onResume finishes the page.
		shared = true;
	}

	final void loadShareBrief() {
		// Asks for the brief of shareId; ShareBriefCallback ignores the response, so nothing on
		// the page changes.
		api.fetch(new SupplyApi.SupplyShareBriefRequest(shareId), new ShareBriefCallback(this));
	}

	/**
	 * Sets four of the five extras readIntentExtras reads; EXTRA_FIRST_PIC_URL is not set, so a
	 * refresh page opened this way has a null firstPicUrl.
	 */
	public static Intent getIntent2Me(final String supplyId, final String shareId, final String style,
									  final ArrayList<String> pics) {
		Intent intent = newIntent(PublishSuccessActivity.class);
		intent.putExtra(PublishSuccessActivity.EXTRA_SUPPLY_ID, supplyId);
		intent.putExtra(PublishSuccessActivity.EXTRA_SHARE_ID, shareId);
		intent.putExtra(PublishSuccessActivity.EXTRA_STYLE, style);
		intent.putStringArrayListExtra(PublishSuccessActivity.EXTRA_PICS, pics);
		return intent;
	}

	/**
	 * Lets the static runOnCreate reach the superclass onCreate, which a static method cannot call
	 * through super.
	 */
	private void super$onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	private void super$onResume() {
		super.onResume();
	}

	static class ShareBriefCallback extends APICallback<SupplyApi.SupplyShareBriefResponse> {
		final PublishSuccessActivity activity;

		ShareBriefCallback(PublishSuccessActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void onResponse(IAPIRequest mRequest, SupplyApi.SupplyShareBriefResponse response)
		{
			// 返回结果无需处理
		}
	}
}

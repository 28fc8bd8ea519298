/*
 * Shows the page that follows a successful supply publication: it fills its texts from Intent
 * extras and offers buttons to view the new supply, manage or refresh the supply list, open
 * statistics, or share. onCreate and onClick do no work themselves. Each packs its arguments and
 * an AspectJ JoinPoint into an AroundClosure and hands it to EventHandler, whose advice reaches
 * the static handleOnCreate or handleClick through the V5 closure classes. handleOnCreate stores
 * supplyId, shareSummary and imageUrl on the instance so that handleClick can use them later.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.manager.NativePageJumpManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyApp;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.ShareManager;
import com.cyrotec.app.plugin.common.view.SocialSharePop;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 发布供应成功
 */
@PageID(value = "page_publish_suc")
@PageName(value = "发布供应成功|发布供应成功页面")
@Deprecated
public class PublishSupplySucActivityV5 extends YmtPluginActivity implements View.OnClickListener {

	/**
	 * Extra key for the share id. getIntent2Me does not write it, so a caller that wants the share
	 * brief request must add it to the Intent itself.
	 */
	public static final String SHARE_ID_KEY = "share_id";
	private static JoinPoint.StaticPart onCreateStaticPart = null;
	private static JoinPoint.StaticPart onClickStaticPart = null;

	private String supplyId;
	private String shareSummary;
	private String imageUrl;

	/**
	 * Set from the SHARE_ID_KEY extra; when it is non-empty, creation sends a share brief request
	 * with it.
	 */
	private String shareId;

	static {
		initStaticParts();
	}

	// Join point descriptions for onCreate and onClick, handed to EventHandler
	private static void initStaticParts() {
		Factory factory = new Factory("PublishSupplySucActivityV5.java", PublishSupplySucActivityV5.class);
		onCreateStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onCreate", "com.cyrotec.app.mass.supply.activity.PublishSupplySucActivityV5",
				"android.os.Bundle", "bundle", "", "void"), 43);
		onClickStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.PublishSupplySucActivityV5",
				"android.view.View", "v", "", "void"), 94);
	}

	/**
	 * Proceed target of EventHandler.aroundOnCreate. The superclass onCreate is reached through
	 * superOnCreate because a static method cannot call super, and it must run before
	 * setContentView.
	 */
	static final void handleOnCreate(PublishSupplySucActivityV5 activity, Bundle bundle, JoinPoint point) {
		activity.superOnCreate(bundle);

		activity.setContentView(R.layout.activity_supply_success);
		// A missing user name sends the user off to fill in profile info, but this page still goes
		// on to build itself.
		if (TextUtils.isEmpty(UserInfoManager.getInstance().getUserName())) {
			PluginWorkHelper.goWriteUserInfo(true);
		}

		activity.supplyId = activity.getIntent().getStringExtra("supply_id");
		String successText = activity.getIntent().getStringExtra("success_text");
		String successTip1 = activity.getIntent().getStringExtra("success_tip_1");
		String successTip2 = activity.getIntent().getStringExtra("success_tip_2");
		String successTip3 = activity.getIntent().getStringExtra("success_tip_3");
		activity.shareSummary = activity.getIntent().getStringExtra("share_summary");
		activity.imageUrl = activity.getIntent().getStringExtra("img_url");

		activity.shareId = activity.getIntent().getStringExtra(SHARE_ID_KEY);

		TextView tvPublishSuccessMsg = (TextView) activity.findViewById(R.id.tv_publish_success_text);
		// Each extra is rendered as HTML; an empty or absent one leaves the layout's own text in
		// place. For example, if success_tip_2 is missing, tip 2 keeps its default text while tips
		// 1 and 3 are replaced.
		if (!TextUtils.isEmpty(successText)) {
			tvPublishSuccessMsg.setText(Html.fromHtml(successText));
		}

		if (!TextUtils.isEmpty(successTip1)) {
			((TextView) activity.findViewById(R.id.tv_publish_supply_success_tip_1)).setText(Html.fromHtml(successTip1));
		}
		if (!TextUtils.isEmpty(successTip2)) {
			((TextView) activity.findViewById(R.id.tv_publish_supply_success_tip_2)).setText(Html.fromHtml(successTip2));
		}
		if (!TextUtils.isEmpty(successTip3)) {
			((TextView) activity.findViewById(R.id.tv_publish_supply_success_tip_3)).setText(Html.fromHtml(successTip3));
		}

		((LinearLayout) activity.findViewById(R.id.ll_publish_supply_success_func_check)).setOnClickListener(activity);
		((LinearLayout) activity.findViewById(R.id.ll_publish_supply_success_func_manage)).setOnClickListener(activity);
		((LinearLayout) activity.findViewById(R.id.ll_publish_supply_success_func_share)).setOnClickListener(activity);
		((TextView) activity.findViewById(R.id.tv_publish_supply_success_refresh)).setOnClickListener(activity);
		((TextView) activity.findViewById(R.id.tv_publish_supply_success_stat)).setOnClickListener(activity);

		if (!TextUtils.isEmpty(activity.shareId)) {
			activity.requestShareBrief();
		}
	}

	// The page setup runs inside EventHandler's around advice
	@Override
	public void onCreate(Bundle bundle) {
		// The array order {this, bundle, point} must match the casts in
		// V5HandleOnCreateClosure.run. If the advice does not proceed, neither super.onCreate nor
		// the layout runs.
		JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, bundle);
		EventHandler handler = EventHandler.aspectOf();
		Object[] args = {this, bundle, point};
		handler.aroundOnCreate(new V5HandleOnCreateClosure(args).linkClosureAndJoinPoint(69648));
	}

	/**
	 * Reached only through V5HandleClickClosure. Each branch logs a statistics event before
	 * acting, and every branch except share closes this page afterwards; an id not listed here
	 * does nothing.
	 */
	static final void handleClick(PublishSupplySucActivityV5 activity, View view, JoinPoint point) {
		switch (view.getId()) {
		case R.id.ll_publish_supply_success_func_check:
			StatServiceUtil.trackEvent("publish_supply", "success", "check_supply", "", "");
			// Long.parseLong needs supply_id to be a decimal long string; a null or non-numeric
			// extra throws NumberFormatException here.
			PluginWorkHelper.showSupplyDetail(Long.parseLong(activity.supplyId), true, -1, false);
			activity.finish();
			break;
		case R.id.tv_publish_supply_success_refresh:
			StatServiceUtil.trackEvent("publish_supply", "success", "refresh", "", "");
			// Refresh and manage do the same thing: they open the supply list and close this page.
			activity.startActivity(MySupplyListV5Activity.getIntent2Me(activity));
			activity.finish();
			break;
		case R.id.tv_publish_supply_success_stat:
			StatServiceUtil.trackEvent("publish_supply", "success", "statistics", "", "");
			NativePageJumpManager.jump(activity, "ymtpage://com.cyrotec.app.mass/shop/stat_supply", null);
			activity.finish();
			break;
		case R.id.ll_publish_supply_success_func_share:
			StatServiceUtil.trackEvent("publish_supply", "success", "share", "", "");
			ShareManager.ShareBuilder builder = new ShareManager.ShareBuilder().setShare_type(4).setArg(activity.supplyId).setActivity(activity).setTitle(SupplyApp.getInstance().getString(R.string.share_supply_title))
					.setSummary(activity.shareSummary).setImageUrl(activity.imageUrl);
			// The share popup is anchored to the clicked view, and the page stays open behind it.
			new SocialSharePop(builder).show(view);
			break;
		case R.id.ll_publish_supply_success_func_manage:
			StatServiceUtil.trackEvent("publish_supply", "success", "manage_supplies", "", "");
			activity.startActivity(MySupplyListV5Activity.getIntent2Me(activity));
			activity.finish();
			break;
		}
	}

	/**
	 * Middle link of the click chain. It is called from V5DispatchClickClosure inside
	 * aroundOnClick and wraps the same arguments for aroundHandleClick, whose closure finally
	 * calls handleClick.
	 */
	static final void dispatchClick(PublishSupplySucActivityV5 activity, View view, JoinPoint point) {
		EventHandler handler = EventHandler.aspectOf();
		Object[] args = {activity, view, point};
		handler.aroundHandleClick(new V5HandleClickClosure(args).linkClosureAndJoinPoint(69648));
	}

	// Click handling passes through two EventHandler advices before reaching handleClick
	@Override
	public void onClick(View view) {
		// Any Throwable escaping the advice chain, checked or not, is thrown on from onClick
		// through rethrow, even though onClick declares no exceptions.
		try {
			JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
			EventHandler handler = EventHandler.aspectOf();
			Object[] args = {this, view, point};
			handler.aroundOnClick(new V5DispatchClickClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only these two request codes close the page; results for any other code go only to the
		// superclass.
		if (requestCode == 10103 || requestCode == 10104) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//发送广播
		Intent intent = new Intent("intentpubsupply");
		// Sent on every destroy, whichever path closed the page, to in-process receivers
		// registered for this action on the application's LocalBroadcastManager.
		LocalBroadcastManager.getInstance(SupplyApp.getInstance()).sendBroadcast(intent);
	}

	/**
	 * 跳转到该页面、传递供应简介数据
	 */
	public static Intent getIntent2Me(Context context, String supplyId, String successText, String successTip1, String successTip2, String successTip3, String shareSummary, String imageUrl) {
		// Writes the same extra keys that handleOnCreate reads. A null argument is stored as a
		// null extra, which handleOnCreate treats as empty.
		Intent intent = newIntent(PublishSupplySucActivityV5.class);
		intent.putExtra("supply_id", supplyId);
		intent.putExtra("success_text", successText);
		intent.putExtra("success_tip_1", successTip1);
		intent.putExtra("success_tip_2", successTip2);
		intent.putExtra("success_tip_3", successTip3);
		intent.putExtra("share_summary", shareSummary);
		intent.putExtra("img_url", imageUrl);
		return intent;
	}

	private void requestShareBrief() {
		SupplyApi.SupplyShareBriefRequest request = new SupplyApi.SupplyShareBriefRequest(shareId);
		apiFetcher.fetch(request, new APICallback<SupplyApi.SupplyShareBriefResponse>() {
			@Override
			public void onResponse(IAPIRequest request, SupplyApi.SupplyShareBriefResponse response) {

			}
		});
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked, so the original throwable is thrown unchanged. The
		// RuntimeException return type only lets callers write throw rethrow(...).
		throw (T) thrown;
	}

	private void superOnCreate(Bundle bundle) {
		// Lets the static handleOnCreate call the superclass onCreate on this instance.
		super.onCreate(bundle);
	}

}

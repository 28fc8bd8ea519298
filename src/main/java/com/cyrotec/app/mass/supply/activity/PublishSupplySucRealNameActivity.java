/*
 * Shows the post-publish page that urges real-name verification. It lists tip strings decoded from
 * a JSON extra and offers buttons to start verification or to view one's supplies. Creation and
 * clicks pass through EventHandler advice as on the V5 page, ending in handleOnCreate and
 * handleClick through the RealName closure classes. When a share id is given, a share brief
 * request is sent about one second after creation, and destroying the page sends the local
 * intentpubsupply broadcast.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyApp;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 发布供应成功-实名认证
 */
@PageID(value = "page_publish_suc_real")
@PageName(value = "发布供应成功实名|发布供应成功页面引导实名认证")
@Deprecated
public class PublishSupplySucRealNameActivity extends YmtPluginActivity implements View.OnClickListener {

	public static final String SHARE_ID_KEY = "share_id";
	private static JoinPoint.StaticPart onCreateStaticPart = null;
	private static JoinPoint.StaticPart onClickStaticPart = null;

	private String supplyId;
	/**
	 * Decoded from the succ_tips extra; it is null when that extra is absent.
	 */
	private ArrayList<String> tips;
	/**
	 * Package-private, and read when the delayed request runs after creation has returned.
	 */
	String shareId;

	static {
		initStaticParts();
	}

	// Join point descriptions for onCreate and onClick, handed to EventHandler
	private static void initStaticParts() {
		Factory factory = new Factory("PublishSupplySucRealNameActivity.java", PublishSupplySucRealNameActivity.class);
		onCreateStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onCreate",
				"com.cyrotec.app.mass.supply.activity.PublishSupplySucRealNameActivity", "android.os.Bundle", "bundle",
				"", "void"), 46);
		onClickStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick",
				"com.cyrotec.app.mass.supply.activity.PublishSupplySucRealNameActivity", "android.view.View", "v", "",
				"void"), 85);
	}

	/**
	 * Calls the superclass onCreate through superOnCreate before setContentView, and sets the
	 * title only after the layout exists.
	 */
	static final void handleOnCreate(final PublishSupplySucRealNameActivity activity, Bundle bundle, JoinPoint point) {
		activity.superOnCreate(bundle);

		activity.setContentView(R.layout.activity_supply_success_real_name);
		if (TextUtils.isEmpty(UserInfoManager.getInstance().getUserName())) {
			PluginWorkHelper.goWriteUserInfo(true);
		}
		activity.setTitleText("发布成功");
		String tipsString = activity.getIntent().getStringExtra("succ_tips");
		// Gson returns null for a null string, so a missing succ_tips gives a null list, while
		// malformed JSON throws. For example, ["a","b"] gives a two-element list and two rows
		// below.
		activity.tips = new Gson().fromJson(tipsString, new TypeToken<ArrayList<String>>() {
		}.getType());
		activity.supplyId = activity.getIntent().getStringExtra("supply_id");
		activity.shareId = activity.getIntent().getStringExtra(SHARE_ID_KEY);

		TextView tvPublishSuccessMsg = (TextView) activity.findViewById(R.id.tv_publish_supply_success_1);

		TextView tvGoAuth = (TextView) activity.findViewById(R.id.tv_go_auth);
		TextView tvGoSee = (TextView) activity.findViewById(R.id.tv_see_product);
		LinearLayout llDesc = (LinearLayout) activity.findViewById(R.id.ll_descs);

		tvGoAuth.setOnClickListener(activity);
		tvGoSee.setOnClickListener(activity);

		if (activity.tips != null && activity.tips.size() > 0) {
			for (String tip : activity.tips) {
				// The row is inflated with no parent. getRootView on the detached tv_desc returns
				// the inflated layout's root, so the whole row is added, not just the text view.
				TextView tvDesc = (TextView) LayoutInflater.from(activity).inflate(R.layout.view_publish_succ_realname_desc, null).findViewById(R.id.tv_desc);
				tvDesc.setText(tip);
				llDesc.addView(tvDesc.getRootView());
			}
		} else {
			// With no tips, any children that the layout placed in ll_descs are cleared, leaving
			// the block empty.
			llDesc.removeAllViews();
		}

		if (!TextUtils.isEmpty(activity.shareId)) {
			// tvPublishSuccessMsg serves only as the posting target; the request runs on the main
			// thread about 1000 ms later.
			tvPublishSuccessMsg.postDelayed(new Runnable() {
				@Override
				public void run() {
					activity.requestShareBrief();
				}
			}, 1000);
		}
	}

	// The page setup runs inside EventHandler's around advice
	@Override
	public void onCreate(Bundle bundle) {
		// The array order {this, bundle, point} must match the casts in
		// RealNameHandleOnCreateClosure.run.
		JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, bundle);
		EventHandler handler = EventHandler.aspectOf();
		Object[] args = {this, bundle, point};
		handler.aroundOnCreate(new RealNameHandleOnCreateClosure(args).linkClosureAndJoinPoint(69648));
	}

	/**
	 * Each branch logs an event first. Starting verification keeps this page open, viewing
	 * supplies closes it, and any other id does nothing.
	 */
	static final void handleClick(PublishSupplySucRealNameActivity activity, View view, JoinPoint point) {
		switch (view.getId()) {
		case R.id.tv_go_auth:
			StatServiceUtil.trackSimpleEvent("publish_supply_realname", "function", "go_auth");
			PluginWorkHelper.goRealAuth();
			break;
		case R.id.tv_see_product:
			StatServiceUtil.trackSimpleEvent("publish_supply_realname", "function", "my_supply");
			PluginWorkHelper.goMySupplyList();
			activity.finish();
			break;
		}
	}

	/**
	 * Middle link of the click chain: it wraps the arguments from RealNameDispatchClickClosure for
	 * aroundHandleClick, whose closure calls handleClick.
	 */
	static final void dispatchClick(PublishSupplySucRealNameActivity activity, View view, JoinPoint point) {
		EventHandler handler = EventHandler.aspectOf();
		Object[] args = {activity, view, point};
		handler.aroundHandleClick(new RealNameHandleClickClosure(args).linkClosureAndJoinPoint(69648));
	}

	// Click handling passes through two EventHandler advices before reaching handleClick
	@Override
	public void onClick(View view) {
		// Any Throwable from the advice chain is thrown on unchanged through rethrow.
		try {
			JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
			EventHandler handler = EventHandler.aspectOf();
			Object[] args = {this, view, point};
			handler.aroundOnClick(new RealNameDispatchClickClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only these two request codes close the page.
		if (requestCode == 10103 || requestCode == 10104) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//发送广播
		Intent intent = new Intent("intentpubsupply");
		LocalBroadcastManager.getInstance(SupplyApp.getInstance()).sendBroadcast(intent);
	}

	final void requestShareBrief() {
		// Sends the share brief request keyed by shareId through the inherited apiFetcher.
		SupplyApi.SupplyShareBriefRequest request = new SupplyApi.SupplyShareBriefRequest(shareId);
		apiFetcher.fetch(request, new APICallback<SupplyApi.SupplyShareBriefResponse>() {
			@Override
			public void onResponse(IAPIRequest request, SupplyApi.SupplyShareBriefResponse response) {

			}
		});
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked, so the throwable is thrown unchanged; the return type only
		// allows throw rethrow(...).
		throw (T) thrown;
	}

	private void superOnCreate(Bundle bundle) {
		super.onCreate(bundle);
	}
}

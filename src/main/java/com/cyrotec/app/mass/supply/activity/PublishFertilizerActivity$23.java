/*
 * Removes a sale area when its row is clicked, but only after the click passes two nested
 * EventHandler around-advice layers. onClick builds a JoinPoint from the shared staticPart and
 * hands an AjcClosure3 to aroundClickOuter. Resuming that closure runs dispatchClick, which wraps
 * the same three values in an AjcClosure1 for aroundClickInner. deleteSaleArea then updates both
 * the row views and the saleAreas list.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * 	监听删除销售区域
 *
 */
 class PublishFertilizerActivity$23 implements View.OnClickListener {
	/**
	 * Built once in the static initializer and reused for every click's JoinPoint.
	 */
	private static JoinPoint.StaticPart staticPart = null;
	final PublishFertilizerActivity activity;
	/**
	 * Stored by reference, so removals here change the list the activity passed in.
	 */
	final ArrayList saleAreas;

	static {
		initStaticPart();
	}

	private static void initStaticPart() {
		Factory factory = new Factory("PublishFertilizerActivity.java", PublishFertilizerActivity$23.class);
		staticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick",
				"com.cyrotec.app.mass.supply.activity.PublishFertilizerActivity$23", "android.view.View", "v", "",
				"void"), 1319);
	}

	PublishFertilizerActivity$23(final PublishFertilizerActivity activity,final  ArrayList saleAreas) {
		this.activity = activity;
		this.saleAreas = saleAreas;
	}

	static final void deleteSaleArea(PublishFertilizerActivity$23 listener, View view, JoinPoint joinPoint) {
		StatServiceUtil.trackEvent("publish_supply_click", listener.activity.statSource, "delete_sale_area", "", "");
		listener.activity.saleAreaGroup.removeView(view);
		// Matches by equals on the row's tag and drops only the first match; an unmatched tag
		// leaves the list unchanged, and the emptiness check below still runs.
		listener.saleAreas.remove(view.getTag());
		//没有销售区域时隐藏列表
		if (listener.saleAreas.size() == 0) {
			listener.activity.saleAreaGroup.removeAllViews();
			listener.activity.saleAreaGroup.setVisibility(View.GONE);
			listener.activity.defaultSaleAreaView.setVisibility(View.VISIBLE);
		}
	}

	static final void dispatchClick(PublishFertilizerActivity$23 listener, View view, JoinPoint joinPoint) {
		EventHandler handler = EventHandler.getInstance();
		Object[] args = {listener, view, joinPoint};
		handler.aroundClickInner(((AroundClosure) new PublishFertilizerActivity$23$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
	}

	@Override
	public void onClick(final View v) {
		try {
			JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
			EventHandler handler = EventHandler.getInstance();
			Object[] args = {this, v, joinPoint};
			handler.aroundClickOuter(((AroundClosure) new PublishFertilizerActivity$23$AjcClosure3(args)).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Throws any Throwable unchanged, checked ones included, since the cast to T is erased; the
	 * RuntimeException return type only lets onClick write throw.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

/*
 * Opens the location chooser when the add-sale-area control is clicked, after routing the click
 * through EventHandler's outer and then inner around-advice. onClick wraps itself, the view and a
 * JoinPoint in an AjcClosure3 for aroundClickOuter. That closure calls dispatchClick, which wraps
 * the same values in an AjcClosure1 for aroundClickInner, and that closure calls addSaleArea.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * 	监听添加销售区域
 */
 class PublishFertilizerActivity$24 implements View.OnClickListener {
	private static JoinPoint.StaticPart staticPart = null;
	final PublishFertilizerActivity activity;

	static {
		initStaticPart();
	}

	private static void initStaticPart() {
		Factory factory = new Factory("PublishFertilizerActivity.java", PublishFertilizerActivity$24.class);
		staticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick",
				"com.cyrotec.app.mass.supply.activity.PublishFertilizerActivity$24", "android.view.View", "v", "",
				"void"), 1335);
	}

	PublishFertilizerActivity$24(final PublishFertilizerActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only records the statistics event and opens the chooser; no area is added here, and the view
	 * and join point are unused.
	 */
	static final void addSaleArea(PublishFertilizerActivity$24 listener, View view, JoinPoint joinPoint) {
		StatServiceUtil.trackEvent("publish_supply_click", listener.activity.statSource, "add_sale_area", "", "");
		PluginWorkHelper.goChooseLocation(false, 107);
	}

	static final void dispatchClick(PublishFertilizerActivity$24 listener, View view, JoinPoint joinPoint) {
		EventHandler handler = EventHandler.getInstance();
		Object[] args = {listener, view, joinPoint};
		handler.aroundClickInner(((AroundClosure) new PublishFertilizerActivity$24$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
	}

	@Override
	public void onClick(final View v) {
		try {
			JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
			EventHandler handler = EventHandler.getInstance();
			Object[] args = {this, v, joinPoint};
			// addSaleArea is reached only when both advice layers resume their closures.
			handler.aroundClickOuter(((AroundClosure) new PublishFertilizerActivity$24$AjcClosure3(args)).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Rethrows unchanged through the erased cast; the return type only lets onClick write throw.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

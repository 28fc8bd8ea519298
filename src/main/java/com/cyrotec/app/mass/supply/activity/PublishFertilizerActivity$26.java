/*
 * Dismisses the give-up dialog and leaves the activity open, after the click passes EventHandler's
 * outer and inner around-advice. onClick boxes the button index, builds a JoinPoint from
 * staticPart and gives an AjcClosure3 to aroundClickOuter. That closure calls dispatchClick, which
 * gives an AjcClosure1 to aroundClickInner, and that closure calls tryPublish.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 	放弃发布的弹框
 *
 */
 class PublishFertilizerActivity$26 implements DialogInterface.OnClickListener {
	/**
	 * Initialised once at class load and shared by every click's JoinPoint.
	 */
	private static JoinPoint.StaticPart staticPart = null;
	final PublishFertilizerActivity activity;

	static {
		initStaticPart();
	}

	private static void initStaticPart() {
		Factory factory = new Factory("PublishFertilizerActivity.java", PublishFertilizerActivity$26.class);
		staticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick",
				"com.cyrotec.app.mass.supply.activity.PublishFertilizerActivity$26",
				"android.content.DialogInterface:int", "dialog:which", "", "void"), 1378);
	}

	PublishFertilizerActivity$26(final PublishFertilizerActivity activity) {
		this.activity = activity;
	}

	/**
	 * Unlike giveUpPublish in the $25 listener, this records try_publish and dismisses the dialog
	 * only. It sends no broadcast, does not finish the activity and does not touch
	 * PublishProductEntity; the button index is ignored.
	 */
	static final void tryPublish(PublishFertilizerActivity$26 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
		StatServiceUtil.trackEvent("publish_supply_click", listener.activity.statSource, "try_publish",
				listener.activity.actionMode, "");
		dialog.dismiss();
	}

	static final void dispatchClick(PublishFertilizerActivity$26 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
		EventHandler handler = EventHandler.getInstance();
		Object[] args = {listener, dialog, Conversions.intObject(which), joinPoint};
		handler.aroundClickInner(((AroundClosure) new PublishFertilizerActivity$26$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		try {
			JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, dialog, Conversions.intObject(which));
			EventHandler handler = EventHandler.getInstance();
			Object[] args = {this, dialog, Conversions.intObject(which), joinPoint};
			handler.aroundClickOuter(((AroundClosure) new PublishFertilizerActivity$26$AjcClosure3(args)).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Rethrows any Throwable from the advice unchanged, since the cast to T is erased at runtime.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

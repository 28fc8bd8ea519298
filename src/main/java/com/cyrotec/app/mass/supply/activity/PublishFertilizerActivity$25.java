/*
 * Abandons the publish flow when the give-up dialog button is pressed, after the click passes
 * EventHandler's outer and inner around-advice. onClick boxes the button index, builds a JoinPoint
 * and hands an AjcClosure3 to aroundClickOuter. Its run calls dispatchClick, which hands an
 * AjcClosure1 to aroundClickInner, whose run calls giveUpPublish. The index is carried through but
 * giveUpPublish ignores it, so any button wired to this listener behaves the same.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.supply.apiEntity.PublishProductEntity;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 	放弃发布的弹框
 *
 */
 class PublishFertilizerActivity$25 implements DialogInterface.OnClickListener {
	private static JoinPoint.StaticPart staticPart = null;
	final PublishFertilizerActivity activity;

	static {
		initStaticPart();
	}

	private static void initStaticPart() {
		Factory factory = new Factory("PublishFertilizerActivity.java", PublishFertilizerActivity$25.class);
		staticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick",
				"com.cyrotec.app.mass.supply.activity.PublishFertilizerActivity$25",
				"android.content.DialogInterface:int", "dialog:which", "", "void"), 1366);
	}

	PublishFertilizerActivity$25(final PublishFertilizerActivity activity) {
		this.activity = activity;
	}

	/**
	 * Records the event with the activity's statSource and actionMode, broadcasts
	 * action_publish_supply through LocalBroadcastManager, dismisses the dialog and finishes the
	 * activity. finish only schedules the close, so resetProperty on the shared
	 * PublishProductEntity instance still runs after it.
	 */
	static final void giveUpPublish(PublishFertilizerActivity$25 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
		StatServiceUtil.trackEvent("publish_supply_click", listener.activity.statSource, "give_up_publish", listener.activity.actionMode, "");
		LocalBroadcastManager.getInstance(listener.activity).sendBroadcast(new Intent("action_publish_supply"));
		dialog.dismiss();
		listener.activity.finish();
		PublishProductEntity.getInstance().resetProperty();
	}

	static final void dispatchClick(PublishFertilizerActivity$25 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
		EventHandler handler = EventHandler.getInstance();
		Object[] args = {listener, dialog, Conversions.intObject(which), joinPoint};
		handler.aroundClickInner(((AroundClosure) new PublishFertilizerActivity$25$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		try {
			JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, dialog, Conversions.intObject(which));
			EventHandler handler = EventHandler.getInstance();
			// The index is boxed with Conversions.intObject because closure state is an Object
			// array; the matching closures unbox it with intValue.
			Object[] args = {this, dialog, Conversions.intObject(which), joinPoint};
			handler.aroundClickOuter(((AroundClosure) new PublishFertilizerActivity$25$AjcClosure3(args)).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

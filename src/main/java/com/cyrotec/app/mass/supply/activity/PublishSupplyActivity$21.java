/*
 * Handles the try-publish choice in a dialog, and its body only records a statistics event and
 * closes the dialog, leaving the activity's publish state as it is. onClick hands an AjcClosure3
 * to aroundOnClick. If that advice proceeds, dispatchTryPublishClick hands an AjcClosure1 to
 * aroundOnClickBody, which may then run onTryPublishClicked. The static join point part is set in
 * the static initializer.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class PublishSupplyActivity$21 implements android.content.DialogInterface.OnClickListener {
	private static JoinPoint.StaticPart joinPoint = null;

	static {
		initJoinPoint();
	}

	final PublishSupplyActivity activity;

	PublishSupplyActivity$21(PublishSupplyActivity activity) {
		this.activity = activity;
	}

	static final void onTryPublishClicked(PublishSupplyActivity$21 listener, DialogInterface dialog,
			int which, JoinPoint point) {
		// statSource and pageType are read from the activity at click time for the event.
		StatServiceUtil.trackEvent("publish_supply_click",
				listener.activity.statSource, "try_publish",
				listener.activity.pageType, "");
		dialog.dismiss();
	}

	static final void dispatchTryPublishClick(PublishSupplyActivity$21 listener, DialogInterface dialog,
			int which, JoinPoint point) {
		EventHandler.aspectOf().aroundOnClickBody(
				new PublishSupplyActivity$21$AjcClosure1(new Object[] { listener, dialog,
						Conversions.intObject(which), point }).linkClosureAndJoinPoint(69648));
	}

	// The click is routed through the aspect's around advice before the body runs.
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			JoinPoint point = Factory.makeJP(joinPoint, this, this, dialog, Conversions.intObject(which));
			EventHandler.aspectOf().aroundOnClick(
					new PublishSupplyActivity$21$AjcClosure3(new Object[] { this, dialog,
							Conversions.intObject(which), point }).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}

	private static void initJoinPoint() {
		Factory factory = new Factory("PublishSupplyActivity.java", PublishSupplyActivity$21.class);
		joinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.PublishSupplyActivity$21",
						"android.content.DialogInterface:int", "dialog:which", "", "void"), 1661);
	}

	/**
	 * Throws the caught Throwable again unchanged, so a checked exception from the advice reaches
	 * the caller of onClick without being wrapped.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw ((T) thrown);
	}
}

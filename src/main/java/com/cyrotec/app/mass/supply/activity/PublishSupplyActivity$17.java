/*
 * Handles the give-up-add-pictures choice in a dialog by passing each click through two layers of
 * AspectJ around advice. onClick builds a join point and hands an AjcClosure3 to aroundOnClick. If
 * that advice proceeds, dispatchGiveUpAddPicsClick hands an AjcClosure1 to aroundOnClickBody, and
 * if that proceeds, onGiveUpAddPicsClicked runs the real body. The static join point part is built
 * once, when the class loads.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class PublishSupplyActivity$17 implements android.content.DialogInterface.OnClickListener {
	private static JoinPoint.StaticPart joinPoint = null;

	static {
		initJoinPoint();
	}

	final PublishSupplyActivity activity;

	PublishSupplyActivity$17(PublishSupplyActivity activity) {
		this.activity = activity;
	}

	static final void onGiveUpAddPicsClicked(PublishSupplyActivity$17 listener, DialogInterface dialog,
			int which, JoinPoint point) {
		StatServiceUtil.trackEvent("publish_supply_click",
				listener.activity.statSource, "give_up_add_pics",
				listener.activity.pageType, "");
		// onSale equal to -1 selects confirmV12 and any other value selects confirmEdit; in both
		// cases the dialog is dismissed only after that call returns.
		if (listener.activity.onSale == -1) {
			listener.activity.confirmV12();
		} else {
			listener.activity.confirmEdit();
		}
		dialog.dismiss();
	}

	static final void dispatchGiveUpAddPicsClick(PublishSupplyActivity$17 listener,
			DialogInterface dialog, int which, JoinPoint point) {
		EventHandler.aspectOf().aroundOnClickBody(
				new PublishSupplyActivity$17$AjcClosure1(new Object[] { listener, dialog,
						Conversions.intObject(which), point }).linkClosureAndJoinPoint(69648));
	}

	// The click is routed through the aspect's around advice before the body runs.
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			// Each click gets a new join point that carries this listener as both this and target,
			// plus the dialog and the boxed index.
			JoinPoint point = Factory.makeJP(joinPoint, this, this, dialog, Conversions.intObject(which));
			EventHandler.aspectOf().aroundOnClick(
					new PublishSupplyActivity$17$AjcClosure3(new Object[] { this, dialog,
							Conversions.intObject(which), point }).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}

	private static void initJoinPoint() {
		Factory factory = new Factory("PublishSupplyActivity.java", PublishSupplyActivity$17.class);
		joinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.PublishSupplyActivity$17",
						"android.content.DialogInterface:int", "dialog:which", "", "void"), 1376);
	}

	/**
	 * Lets a checked Throwable from the advice leave onClick, which cannot declare one; the cast
	 * to T is erased, so the original throwable is thrown unchanged, and the RuntimeException
	 * return type lets the caller write throw.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw ((T) thrown);
	}
}

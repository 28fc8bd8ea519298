/*
 * Dialog button listener that abandons a publish. The click passes through EventHandler's outer
 * advice via $31$AjcClosure3 and executeClick, then through the inner advice via $31$AjcClosure1,
 * ending in giveUpPublish. giveUpPublish logs the choice with the current publish mode and
 * dismisses the dialog. It then finishes the activity, resets the shared PublishProductEntity
 * properties and broadcasts action_publish_supply locally.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.supply.apiEntity.PublishProductEntity;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class PublishPesticidesActivity$31 implements DialogInterface.OnClickListener {

	final PublishPesticidesActivity activity;

	static {
		initJoinPoints();
	}

	PublishPesticidesActivity$31(PublishPesticidesActivity publishpesticidesactivity) {
		activity = publishpesticidesactivity;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		try {
			// The which index is boxed into the join-point arguments; both closures unbox it with
			// Conversions.intValue.
			JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, dialoginterface, Conversions.intObject(i));
			EventHandler.getInstance().aroundOuterClick(new PublishPesticidesActivity$31$AjcClosure3(new Object[]{this, dialoginterface, Conversions.intObject(i), joinPoint}).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	static final void giveUpPublish(PublishPesticidesActivity$31 listener, DialogInterface dialoginterface, int i, JoinPoint joinPoint) {
		StatServiceUtil.trackEvent("publish_supply_click", listener.activity.productCategory, "give_up_publish", listener.activity.publishMode, "");
		dialoginterface.dismiss();
		// finish only schedules the activity's end, so the reset and broadcast below still run,
		// and the activity remains usable as the broadcast context.
		listener.activity.finish();
		//清除instance中的内容
		PublishProductEntity.getInstance().resetProperty();
		// Sent after the entity reset, so receivers of action_publish_supply see the cleared
		// properties.
		LocalBroadcastManager.getInstance(listener.activity).sendBroadcast(new Intent("action_publish_supply"));
	}

	private static void initJoinPoints() {
		Factory factory = new Factory("PublishPesticidesActivity.java",
				PublishPesticidesActivity$31.class);
		clickStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick",
						"com.cyrotec.app.mass.supply.activity.PublishPesticidesActivity$31",
						"android.content.DialogInterface:int",
						"dialog:which",
						"",
						"void"), 1483);
	}

	static final void executeClick(PublishPesticidesActivity$31 listener, DialogInterface dialoginterface, int i, JoinPoint joinPoint) {
		EventHandler.getInstance().aroundInnerClick(new PublishPesticidesActivity$31$AjcClosure1(new Object[]{listener, dialoginterface, Conversions.intObject(i), joinPoint}).linkClosureAndJoinPoint(69648));
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private static JoinPoint.StaticPart clickStaticPart;
}

/*
 * Routes a dialog button click through EventHandler's aroundClick advice instead of running the
 * body directly. When the class loads, the static block builds a method-execution static part for
 * onClick. Each click combines that static part with the listener, dialog and boxed button index
 * into a join point. It then packs these four values into a closure and passes it to the advice.
 * dispatchClick hands the same four values to aroundDialogClick, and dismissDialog closes the
 * dialog.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Dialog click listener whose onClick execution is woven through {@link EventHandler} advice.
 */
class FirstPublishSupplyActivity$9 implements DialogInterface.OnClickListener {

	/**
	 * Null until the static initializer runs, and onClick reads it, so initJoinPoints must finish
	 * before any click arrives.
	 */
	private static JoinPoint.StaticPart onClickJoinPoint = null;

	final FirstPublishSupplyActivity activity;

	FirstPublishSupplyActivity$9(FirstPublishSupplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			// The int index is boxed because join points and closure state hold only Objects.
			JoinPoint linkedJoinPoint = Factory.makeJP(onClickJoinPoint, this, this, dialog, Conversions.intObject(which));
			EventHandler.getInstance().aroundClick(new FirstPublishSupplyActivity$9$AjcClosure3(new Object[] {this, dialog, Conversions.intObject(which), linkedJoinPoint}).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// rethrow never returns normally; the throw keyword here only satisfies the compiler's
			// flow analysis.
			throw rethrow(throwable);
		}
	}

	static final void dismissDialog(FirstPublishSupplyActivity$9 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
		dialog.dismiss();
	}

	static final void dispatchClick(FirstPublishSupplyActivity$9 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
		EventHandler.getInstance().aroundDialogClick(new FirstPublishSupplyActivity$9$AjcClosure1(new Object[] {listener, dialog, Conversions.intObject(which), joinPoint}).linkClosureAndJoinPoint(69648));
	}

	private static void initJoinPoints() {
		Factory factory = new Factory("FirstPublishSupplyActivity.java", FirstPublishSupplyActivity$9.class);
		onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.FirstPublishSupplyActivity$9", "android.content.DialogInterface:int", "dialog:which", "", "void"), 885);
	}

	// Rethrows any throwable unchecked, so advice exceptions pass through onClick unchanged.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	static {
		initJoinPoints();
	}
}

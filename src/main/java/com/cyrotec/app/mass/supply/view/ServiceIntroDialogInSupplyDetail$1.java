package com.cyrotec.app.mass.supply.view;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Close-button listener. Its click goes through the click aspect and ends by dismissing the outer
 * dialog.
 */
class ServiceIntroDialogInSupplyDetail$1 implements View.OnClickListener {
	private static JoinPoint.StaticPart onClickPoint;
	final ServiceIntroDialogInSupplyDetail outerDialog;

	/**
	 * Must run from the static block before any click, since onClick reads onClickPoint.
	 */
	private static void initJoinPoints() {
		Factory factory = new Factory("ServiceIntroDialogInSupplyDetail.java", ServiceIntroDialogInSupplyDetail$1.class);
		onClickPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.view.ServiceIntroDialogInSupplyDetail$1", "android.view.View", "v", "", "void"), 53);
	}

	ServiceIntroDialogInSupplyDetail$1(ServiceIntroDialogInSupplyDetail dialog) {
		this.outerDialog = dialog;
	}

	/**
	 * Last step of the close click, reached through dispatchOnClick and AjcClosure1.
	 */
	static final void dismissDialog(ServiceIntroDialogInSupplyDetail$1 listener, View view, JoinPoint joinPoint) {
		listener.outerDialog.dismiss();
	}

	static final void dispatchOnClick(ServiceIntroDialogInSupplyDetail$1 listener, View view, JoinPoint joinPoint) {
		EventHandler handler = EventHandler.getInstance();
		Object[] args = new Object[]{listener, view, joinPoint};
		handler.handleClickBody((new ServiceIntroDialogInSupplyDetail$1$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
	}

	// Click execution routed through the click aspect
	@Override
	public void onClick(View view) {
		try {
			// Order: handleClick runs AjcClosure3, then dispatchOnClick hands AjcClosure1 to
			// handleClickBody, which dismisses.
			JoinPoint joinPoint = Factory.makeJP(onClickPoint, this, this, view);
			EventHandler handler = EventHandler.getInstance();
			Object[] args = new Object[]{this, view, joinPoint};
			handler.handleClick((new ServiceIntroDialogInSupplyDetail$1$AjcClosure3(args)).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// Rethrows checked throwables unchanged, since onClick cannot declare them.
			throw sneakyThrow(throwable);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	static {
		initJoinPoints();
	}
}

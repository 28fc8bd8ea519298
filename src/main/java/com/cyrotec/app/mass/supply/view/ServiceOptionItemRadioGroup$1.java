package com.cyrotec.app.mass.supply.view;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for every option button. The click goes through the click aspect before
 * checkParentSelection runs.
 */
class ServiceOptionItemRadioGroup$1 implements View.OnClickListener {
	private static JoinPoint.StaticPart onClickPoint;
	final ServiceOptionItemRadioGroup group;

	/**
	 * Must run from the static block before any click, since onClick reads onClickPoint.
	 */
	private static void initJoinPoints() {
		Factory factory = new Factory("ServiceOptionItemRadioGroup.java", ServiceOptionItemRadioGroup$1.class);
		onClickPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.view.ServiceOptionItemRadioGroup$1", "android.view.View", "v", "", "void"), 61);
	}

	ServiceOptionItemRadioGroup$1(ServiceOptionItemRadioGroup group) {
		this.group = group;
	}

	/**
	 * Re-checks the selection when the group's direct parent is a ServiceOptionView.
	 */
	static final void checkParentSelection(ServiceOptionItemRadioGroup$1 listener, View view, JoinPoint joinPoint) {
		if (listener.group.getParent() instanceof ServiceOptionView) {
			((ServiceOptionView) listener.group.getParent()).checkSelectStatus(); // 检查当前各个属性选中情况
		}

	}

	static final void dispatchOnClick(ServiceOptionItemRadioGroup$1 listener, View view, JoinPoint joinPoint) {
		EventHandler handler = EventHandler.getInstance();
		Object[] args = new Object[]{listener, view, joinPoint};
		handler.handleClickBody((new ServiceOptionItemRadioGroup$1$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
	}

	// Click execution routed through the click aspect
	@Override
	public void onClick(View view) {
		try {
			// Order: handleClick runs AjcClosure3, then dispatchOnClick hands AjcClosure1 to
			// handleClickBody to run checkParentSelection.
			JoinPoint joinPoint = Factory.makeJP(onClickPoint, this, this, view);
			EventHandler handler = EventHandler.getInstance();
			Object[] args = new Object[]{this, view, joinPoint};
			handler.handleClick((new ServiceOptionItemRadioGroup$1$AjcClosure3(args)).linkClosureAndJoinPoint(69648));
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

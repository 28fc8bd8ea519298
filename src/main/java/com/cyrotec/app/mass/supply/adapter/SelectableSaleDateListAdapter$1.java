package com.cyrotec.app.mass.supply.adapter;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.plugin.common.entity.SelectableSaleDateEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for period 1 of one row. A click passes through EventHandler.aroundClick, then
 * aroundClickBody, before selectPeriod runs.
 */
class SelectableSaleDateListAdapter$1 implements View.OnClickListener {
	private static JoinPoint.StaticPart clickJoinPoint = null;
	final SelectableSaleDateListAdapter adapter;
	final SelectableSaleDateEntity entity;

	static {
		// clickJoinPoint must be set before the first onClick, because every click builds its join
		// point from it.
		initJoinPoints();
	}

	private static void initJoinPoints() {
		Factory factory = new Factory("SelectableSaleDateListAdapter.java", SelectableSaleDateListAdapter$1.class);
		clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.adapter.SelectableSaleDateListAdapter$1", "android.view.View", "v", "", "void"), 61);
	}

	SelectableSaleDateListAdapter$1(SelectableSaleDateListAdapter adapter, SelectableSaleDateEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	static final void selectPeriod(SelectableSaleDateListAdapter$1 this_, android.view.View v, JoinPoint jp_) {
		// The period is stored on the row's entity before the listener is called, so the listener
		// reads the new value. With no listener, the choice is still kept on the entity.
		this_.entity.selectedPeriod = 1;
		if (this_.adapter.saleDateListener != null) {
			this_.adapter.saleDateListener.onDateSelected(this_.entity);
		}
	}

	// Inner advice step: hands the actual click work (selectPeriod) to the event handler
	static final void dispatchClick(SelectableSaleDateListAdapter$1 this_, android.view.View v, JoinPoint jp_) {
		EventHandler handler = EventHandler.aspectOf();
		Object[] args = new Object[3];
		args[0] = this_;
		args[1] = v;
		args[2] = jp_;
		handler.aroundClickBody(new SelectableSaleDateListAdapter$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
	}

	@Override
	public void onClick(View v) {
		try {
			// Any throwable escaping the handler chain is rethrown unchanged, because onClick
			// cannot declare checked exceptions.
			JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
			EventHandler handler = EventHandler.aspectOf();
			Object[] args = new Object[3];
			args[0] = this;
			args[1] = v;
			args[2] = joinPoint;
			handler.aroundClick(new SelectableSaleDateListAdapter$1$AjcClosure3(args).linkClosureAndJoinPoint(69648));
		}
		catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}

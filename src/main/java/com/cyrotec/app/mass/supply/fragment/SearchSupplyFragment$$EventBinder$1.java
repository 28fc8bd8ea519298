/*
 * Receives a String event and forwards it to the fragment's unableCategoryWindow, but only while
 * the weakly held fragment is still reachable; once the fragment has been collected, the event is
 * ignored.
 */
package com.cyrotec.app.mass.supply.fragment;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

class SearchSupplyFragment$$EventBinder$1 implements Action1<String> {
	final SearchSupplyFragment$$EventBinder binder;
	/**
	 * Weak, so a live subscription does not keep the fragment from being garbage collected.
	 */
	final WeakReference fragmentRef;

	SearchSupplyFragment$$EventBinder$1(SearchSupplyFragment$$EventBinder binder, WeakReference fragmentRef) {
		this.binder = binder;
		this.fragmentRef = fragmentRef;
	}

	@Override
	public void call(String object) {
		onCategoryUnable(object);
	}

	public void onCategoryUnable(String empty) {
		if (fragmentRef.get() != null){
		((SearchSupplyFragment)fragmentRef.get()).unableCategoryWindow(empty);
		}
	}
}

/*
 * Subscribes a SearchSupplyFragment to two String events from the RxEvents singleton, tagged
 * "unableCategoryWindow" and "unableLocationWindow", each routed to a listener that calls the
 * matching fragment method. Both subscriptions share one WeakReference and are added to the
 * returned UnBinder, which the caller keeps in order to release them later.
 */
package com.cyrotec.app.mass.supply.fragment;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;

import rx.schedulers.Schedulers;

public final class SearchSupplyFragment$$EventBinder implements IEventBinder<SearchSupplyFragment> {
	public UnBinder binding(Object object) {
		return bindFragment((SearchSupplyFragment) object);
	}

	public UnBinder bindFragment(SearchSupplyFragment fragment) {
		UnBinder unBinder = new UnBinder();
		WeakReference fragmentRef = new WeakReference(fragment);
		// Schedulers.immediate() runs the listener on the thread that posted the event, with no
		// thread switch.
		unBinder.add(RxEvents.getInstance().asObservable(String.class, new String[]{"unableCategoryWindow"}).observeOn(Schedulers.immediate())
			.subscribe(new SearchSupplyFragment$$EventBinder$1(this, fragmentRef)));
		unBinder.add(RxEvents.getInstance().asObservable(String.class, new String[]{"unableLocationWindow"}).observeOn(Schedulers.immediate())
			.subscribe(new SearchSupplyFragment$$EventBinder$2(this, fragmentRef)));
		return unBinder;
	}
}

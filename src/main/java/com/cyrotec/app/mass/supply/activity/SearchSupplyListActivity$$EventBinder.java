/*
 * Subscribes a SearchSupplyListActivity to three bus tags that carry SupplyOptionEntity:
 * filter_display, date_change and date_change_not_request. Each tag gets its own numbered Action1,
 * which forwards to the matching handler. All three subscriptions go into one UnBinder, which the
 * caller keeps so it can end them together.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;
import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;

import rx.schedulers.Schedulers;

public final class SearchSupplyListActivity$$EventBinder implements IEventBinder<SearchSupplyListActivity> {
    public UnBinder binding(Object target) {
        return bindActivity((SearchSupplyListActivity) target);
    }

    public UnBinder bindActivity(SearchSupplyListActivity act) {
        UnBinder unbinder = new UnBinder();
        // The three listeners share one weak reference, so none of them holds the activity
        // strongly.
        WeakReference weakReference = new WeakReference(act);
        // Schedulers.immediate() runs the handler on whatever thread posts the event, with no
        // switch to the main thread.
        unbinder.add(RxEvents.getInstance().asObservable(SupplyOptionEntity.class, new String[]{"filter_display"}).observeOn(Schedulers.immediate()).subscribe(new SearchSupplyListActivity$$EventBinder$1(this, weakReference)));
        unbinder.add(RxEvents.getInstance().asObservable(SupplyOptionEntity.class, new String[]{"date_change"}).observeOn(Schedulers.immediate()).subscribe(new SearchSupplyListActivity$$EventBinder$2(this, weakReference)));
        unbinder.add(RxEvents.getInstance().asObservable(SupplyOptionEntity.class, new String[]{"date_change_not_request"}).observeOn(Schedulers.immediate()).subscribe(new SearchSupplyListActivity$$EventBinder$3(this, weakReference)));
        return unbinder;
    }
}

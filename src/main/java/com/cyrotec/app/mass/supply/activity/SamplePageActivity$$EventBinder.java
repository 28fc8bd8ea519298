/*
 * Subscribes a SamplePageActivity to two tagged RxEvents streams and returns one UnBinder holding
 * both subscriptions. String events go to onTabSelect, and HotAreaItem events tagged
 * count_down_end go to onCountDownEnd.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.mass.supply.viewItem.HotAreaItem;
import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import rx.schedulers.Schedulers;

public final class SamplePageActivity$$EventBinder implements IEventBinder<SamplePageActivity> {
    public UnBinder binding(Object target) {
        SamplePageActivity activity = (SamplePageActivity) target;
        UnBinder unBinder = new UnBinder();
        // Schedulers.immediate() runs the handler on the thread that posts the event, with no hop
        // to another thread.
        unBinder.add(RxEvents.getInstance().asObservable(String.class, new String[]{"on product select"}).observeOn(Schedulers.immediate()).subscribe(new SamplePageActivity$$EventBinder$1(this, activity)));
        unBinder.add(RxEvents.getInstance().asObservable(HotAreaItem.class, new String[]{"count_down_end"}).observeOn(Schedulers.immediate()).subscribe(new SamplePageActivity$$EventBinder$2(this, activity)));
        return unBinder;
    }
}

/*
 * Connects a fragment to the RxEvents bus. binding casts its untyped target and delegates to
 * bindEvents, which subscribes the fragment to String events tagged
 * start_do_pay_with_tcoin_callback and returns an UnBinder holding that subscription so the caller
 * can release it later.
 */
package com.cyrotec.app.mass.supply.fragment;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import rx.schedulers.Schedulers;

public final class MySupplyListV5Fragment$$EventBinder implements IEventBinder<MySupplyListV5Fragment>  {
    public UnBinder binding(Object paramTarget) {
        // The cast throws ClassCastException if the target is not a MySupplyListV5Fragment.
        return this.bindEvents((MySupplyListV5Fragment) paramTarget);
    }

    public UnBinder bindEvents(final MySupplyListV5Fragment fragment) {
        UnBinder mUnBinder = new UnBinder();
        mUnBinder.add(RxEvents.getInstance()
                .asObservable(String.class, new String[] {"start_do_pay_with_tcoin_callback" })
                .observeOn(Schedulers.immediate())
                .subscribe(new MySupplyListV5Fragment$$EventBinder$1(this, fragment))

        );
        return mUnBinder;
    }
}

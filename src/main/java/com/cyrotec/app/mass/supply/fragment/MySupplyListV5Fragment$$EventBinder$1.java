/*
 * Subscriber for the pay-result bus stream: RxJava calls call with each String payload, which
 * passes through onEvent to the fragment's onBuyResult, so each matching event reloads the first
 * page of the fragment's list.
 */
package com.cyrotec.app.mass.supply.fragment;

import rx.functions.Action1;

class MySupplyListV5Fragment$$EventBinder$1 implements Action1<String> {
    private final MySupplyListV5Fragment fragment;

    MySupplyListV5Fragment$$EventBinder$1(MySupplyListV5Fragment$$EventBinder _binder, MySupplyListV5Fragment _fragment) {
        this.binder = _binder;
        this.fragment = _fragment;
    }

    public void call(String event) {
        this.onEvent(event);
    }

    public void onEvent(String event) {
        this.fragment.onBuyResult(event);
    }

    private final MySupplyListV5Fragment$$EventBinder binder;
}

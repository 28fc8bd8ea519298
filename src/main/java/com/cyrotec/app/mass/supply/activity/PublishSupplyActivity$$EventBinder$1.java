/*
 * Adapts a bus subscription to the activity: each String delivered to call is passed unchanged to
 * this class's onOffSupply, which forwards it to the activity's onOffSupply.
 */
package com.cyrotec.app.mass.supply.activity;

import rx.functions.Action1;

class PublishSupplyActivity$$EventBinder$1 implements Action1<String> {
    final PublishSupplyActivity$$EventBinder binder;
    final PublishSupplyActivity activity;

    PublishSupplyActivity$$EventBinder$1(PublishSupplyActivity$$EventBinder binder, PublishSupplyActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void call(String value) {
        this.onOffSupply(value);
    }


    public void onOffSupply(String arg) {
        activity.onOffSupply(arg);
    }
}

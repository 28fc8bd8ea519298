/*
 * Forwards each HotAreaItem event from the bus subscription built in
 * SamplePageActivity$$EventBinder to the activity's onCountDownEnd, which asks the presenter to
 * remove that hot area.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.mass.supply.viewItem.HotAreaItem;

import rx.functions.Action1;

class SamplePageActivity$$EventBinder$2 implements Action1<HotAreaItem> {
    final SamplePageActivity$$EventBinder binder;
    final SamplePageActivity activity;

    SamplePageActivity$$EventBinder$2(SamplePageActivity$$EventBinder binder, SamplePageActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void call(HotAreaItem hotAreaModel) {
        this.activity.onCountDownEnd(hotAreaModel);
    }
}

/*
 * Forwards each String event from the bus subscription built in SamplePageActivity$$EventBinder to
 * the activity's onTabSelect, passing the product category code through unchanged.
 */
package com.cyrotec.app.mass.supply.activity;

import rx.functions.Action1;

class SamplePageActivity$$EventBinder$1 implements Action1<String> {
    final SamplePageActivity$$EventBinder binder;
    final SamplePageActivity activity;

    SamplePageActivity$$EventBinder$1(SamplePageActivity$$EventBinder binder, SamplePageActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void call(String productCategoryCode) {
        this.activity.onTabSelect(productCategoryCode);
    }
}

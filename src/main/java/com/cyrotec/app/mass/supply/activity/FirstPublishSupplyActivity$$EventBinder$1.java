/*
 * Relays each String posted on the "off_confirm" event stream to the owning activity's
 * onOffSupply. The String is handed over unchanged as the item id, on whatever thread the
 * subscribing binder delivers it.
 */
package com.cyrotec.app.mass.supply.activity;

import rx.functions.Action1;

class FirstPublishSupplyActivity$$EventBinder$1 implements Action1<String> {
  final FirstPublishSupplyActivity$$EventBinder binder;

  final FirstPublishSupplyActivity activity;

  FirstPublishSupplyActivity$$EventBinder$1(FirstPublishSupplyActivity$$EventBinder binder,
      FirstPublishSupplyActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void call(String o) {
    handleOffSupply(o);
  }

  public void handleOffSupply(String itemId) {
    activity.onOffSupply(itemId);
  }
}

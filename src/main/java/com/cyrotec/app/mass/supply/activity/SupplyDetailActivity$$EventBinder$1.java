/*
 * Adapts an RxJava Action1<String> to one SupplyDetailActivity: each String it receives goes
 * unchanged through handleStartAd to the activity's onStartAd.
 */
package com.cyrotec.app.mass.supply.activity;

import rx.functions.Action1;

class SupplyDetailActivity$$EventBinder$1 implements Action1<String> {
  final SupplyDetailActivity activity;

  final SupplyDetailActivity$$EventBinder binder;

   SupplyDetailActivity$$EventBinder$1(SupplyDetailActivity$$EventBinder binder, SupplyDetailActivity activity) {
  this.binder = binder;
  this.activity = activity;
 }

  @Override
  public void call(String pObject) {
    handleStartAd(pObject);
  }
  public void handleStartAd(java.lang.String p) {
    activity.onStartAd(p);
  }
}

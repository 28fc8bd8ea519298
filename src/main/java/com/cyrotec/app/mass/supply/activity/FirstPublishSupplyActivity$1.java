/*
 * Runnable that calls restoreDraft on the captured activity each time run is invoked.
 */
package com.cyrotec.app.mass.supply.activity;

class FirstPublishSupplyActivity$1 implements Runnable {
  final FirstPublishSupplyActivity activity;

  FirstPublishSupplyActivity$1(final FirstPublishSupplyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.restoreDraft();
  }
}

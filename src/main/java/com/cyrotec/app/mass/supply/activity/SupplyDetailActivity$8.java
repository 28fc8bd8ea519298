/*
 * Runnable that simulates a tap on the activity's autoClickView through performClick, which runs
 * that view's click listener if one is set.
 */
package com.cyrotec.app.mass.supply.activity;

class SupplyDetailActivity$8 implements Runnable {
    final SupplyDetailActivity activity;

    SupplyDetailActivity$8(SupplyDetailActivity supplyDetailActivity) {
        this.activity = supplyDetailActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.autoClickView.performClick();
    }
}

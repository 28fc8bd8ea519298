/*
 * Runnable that hides the activity's four views, firstHiddenView through fourthHiddenView, by
 * setting each to View.GONE (8). It changes views, so it needs the UI thread.
 */
package com.cyrotec.app.mass.supply.activity;

class SupplyDetailActivity$6 implements Runnable {
    final SupplyDetailActivity activity;

    SupplyDetailActivity$6(SupplyDetailActivity supplyDetailActivity) {
        this.activity = supplyDetailActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.firstHiddenView.setVisibility(8);
        this.activity.secondHiddenView.setVisibility(8);
        this.activity.thirdHiddenView.setVisibility(8);
        this.activity.fourthHiddenView.setVisibility(8);
    }
}

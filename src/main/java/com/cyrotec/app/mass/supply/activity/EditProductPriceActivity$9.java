/*
 * Scrolls priceScrollView to the activity's scrollTarget as it stands at run time, keeping the
 * horizontal position at 0.
 */
package com.cyrotec.app.mass.supply.activity;

class EditProductPriceActivity$9 implements Runnable {
    final EditProductPriceActivity activity;

    EditProductPriceActivity$9(EditProductPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.priceScrollView.scrollTo(0, this.activity.scrollTarget);
    }
}

/*
 * When its field gains focus, stores a fixed scroll offset in the activity and queues
 * scrollRunnable 300 ms later. Losing focus does nothing.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

class EditProductPriceActivity$8 implements View.OnFocusChangeListener {
    final EditProductPriceActivity activity;
    final int position;

    EditProductPriceActivity$8(EditProductPriceActivity activity, int i) {
        this.activity = activity;
        this.position = i;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.activity.scrollTarget = this.position;
            // This uses the same shared runnable as the click listener, so whichever offset was
            // stored last wins.
            this.activity.scrollHandler.postDelayed(this.activity.scrollRunnable, 300);
        }
    }
}

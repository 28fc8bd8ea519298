/*
 * Turns the scroll view's vertical offset into the activity's scrollAlpha and passes the value to
 * access$1700.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.plugin.common.view.NoScroll2GetChildChangeScrollView;

class SupplyDetailActivity$1 implements NoScroll2GetChildChangeScrollView.OnScrollChanged {
    final /* synthetic */ SupplyDetailActivity this$0;

    SupplyDetailActivity$1(SupplyDetailActivity this$0) {
        this.this$0 = this$0;
    }

    // Maps the vertical scroll offset to an alpha between 0 and 1.
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // A fadeDistance of zero or less pins alpha at 1, which also keeps the division below from
        // ever seeing a zero divisor.
        if (this.this$0.fadeDistance <= 0) {
            if (this.this$0.scrollAlpha != 1.0f) {
                this.this$0.scrollAlpha = 1.0f;
                SupplyDetailActivity.access$1700(this.this$0, this.this$0.scrollAlpha);
            }
        } else {
            // At or past fadeDistance the value is clamped to 1, and the early return skips
            // access$1700 when alpha was already 1, so repeated scrolling beyond the range makes
            // no redundant calls.
            if (t >= this.this$0.fadeDistance) {
                if (this.this$0.scrollAlpha != 1.0f) {
                    this.this$0.scrollAlpha = 1.0f;
                } else {
                    return;
                }
            } else if (t <= 0) {
                if (this.this$0.scrollAlpha != 0.0f) {
                    this.this$0.scrollAlpha = 0.0f;
                } else {
                    return;
                }
            } else {
                // This is a linear ramp: with fadeDistance 200 and t 50, alpha is 50 / 200 = 0.25.
                // Inside the range, access$1700 runs on every event.
                this.this$0.scrollAlpha = (float) (((((double) t) * 1.0d) / ((double) this.this$0.fadeDistance)) * 1.0d);
            }
            SupplyDetailActivity.access$1700(this.this$0, this.this$0.scrollAlpha);
        }
    }
}

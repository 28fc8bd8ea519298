/*
 * Writes each emitted tag string into the TextView passed at construction, so separate views each
 * need their own instance; nothing on the activity changes.
 */
package com.cyrotec.app.mass.supply.activity;

import android.widget.TextView;

import rx.functions.Action1;

class PublishFertilizerActivity$22 implements Action1<String> {
    final PublishFertilizerActivity activity;
    final TextView textView;

    PublishFertilizerActivity$22(PublishFertilizerActivity publishFertilizerActivity, TextView textView) {
        this.activity = publishFertilizerActivity;
        this.textView = textView;
    }

    @Override
    public void call(String tag) {
        this.textView.setText(tag);
    }
}

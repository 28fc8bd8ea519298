/*
 * Action1 that sets each received String as the text of the TextView captured at construction,
 * doing so through showText.
 */
package com.cyrotec.app.mass.supply.activity;

import android.widget.TextView;

import rx.functions.Action1;

class PublishPesticidesActivity$14 implements Action1<String> {
    final TextView textView;
    final PublishPesticidesActivity activity;

    PublishPesticidesActivity$14(PublishPesticidesActivity publishPesticidesActivity, TextView textView) {
        this.activity = publishPesticidesActivity;
        this.textView = textView;
    }

    public void call(String text) {
        showText(text);
    }

    public void showText(String s) {
        this.textView.setText(s);
    }
}

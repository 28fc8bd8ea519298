/*
 * Rx Action1 that writes each emitted string into the TextView given at construction; the stored
 * activity reference is not used for the text.
 */
package com.cyrotec.app.mass.supply.activity;

import android.widget.TextView;

import rx.functions.Action1;

class PublishPesticidesActivity$28 implements Action1<String> {

    final PublishPesticidesActivity activity;
    final TextView view;

    PublishPesticidesActivity$28(PublishPesticidesActivity publishpesticidesactivity, TextView textview) {
        activity = publishpesticidesactivity;
        view = textview;
    }

    public void showText(String text) {
        view.setText(text);
    }

    @Override
    public void call(String s) {
        showText(s);
    }
}

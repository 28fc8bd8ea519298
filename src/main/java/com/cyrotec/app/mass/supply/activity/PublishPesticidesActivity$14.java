package com.cyrotec.app.mass.supply.activity;

import android.widget.TextView;

import rx.functions.Action1;

/**
 * Writes each emitted String into the captured TextView. setText must run on the main thread, so
 * the source has to deliver there.
 */
class PublishPesticidesActivity$14 implements Action1<String> {
    final /* synthetic */ TextView val$textView;
    final /* synthetic */ PublishPesticidesActivity this$0;

    PublishPesticidesActivity$14(PublishPesticidesActivity publishPesticidesActivity, TextView textView) {
        this.this$0 = publishPesticidesActivity;
        this.val$textView = textView;
    }

    public void call(String text) {
        showText(text);
    }

    public void showText(String s) {
        this.val$textView.setText(s);
    }
}

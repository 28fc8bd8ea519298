package com.cyrotec.app.mass.supply.activity;

import android.widget.TextView;

import rx.functions.Action1;

/**
 * Writes each emitted string into the given TextView. Strings must be emitted on the main thread,
 * since it touches a view.
 */
class PublishFertilizerActivity$8
  implements Action1<String>
{
  final PublishFertilizerActivity activity;
  final TextView textView;

  PublishFertilizerActivity$8(PublishFertilizerActivity paramPublishFertilizerActivity, TextView paramTextView)
  {
    this.activity = paramPublishFertilizerActivity;
    this.textView = paramTextView;
  }

  @Override
  public void call(String paramString)
  {
    this.textView.setText(paramString);
  }
}

/*
 * RxJava Action1 that sets each emitted string as the text of the TextView captured at
 * construction.
 */
package com.cyrotec.app.mass.supply.activity;

import android.widget.TextView;

import rx.functions.Action1;

class PublishFertilizerActivity$8
  implements Action1<String>
{
  final PublishFertilizerActivity activity;
  final TextView textView;

  PublishFertilizerActivity$8(PublishFertilizerActivity activity, TextView textView)
  {
    this.activity = activity;
    this.textView = textView;
  }

  @Override
  public void call(String text)
  {
    // Each emission replaces the previous text rather than appending to it.
    this.textView.setText(text);
  }
}

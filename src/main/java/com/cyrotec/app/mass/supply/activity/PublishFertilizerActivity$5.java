/*
 * Confirm-button listener that deletes the activity's current supply. Its body dismisses the
 * dialog, shows the activity's progress dialog and sends a SupplyDelRequestV5 through the
 * activity's api, with PublishFertilizerActivity$5$1 handling the reply. onClick reaches the body
 * in two steps. First, AjcClosure3, given to aroundExecution, calls onClickAdvised. Then
 * AjcClosure1, given to aroundBody, calls onClickBody. onClickStaticPart is filled by the static
 * initializer before any instance can be clicked.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.supply.api.SupplyApi;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class PublishFertilizerActivity$5
  implements DialogInterface.OnClickListener
{
  private static JoinPoint.StaticPart onClickStaticPart;
  final PublishFertilizerActivity activity;

  static
  {
    initJoinPoints();
  }

  PublishFertilizerActivity$5(PublishFertilizerActivity activity)
  {
    this.activity = activity;
  }

  private static void initJoinPoints()
  {
    Factory factory = new Factory("PublishFertilizerActivity.java", PublishFertilizerActivity$5.class);
    onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.PublishFertilizerActivity$5", "android.content.DialogInterface:int", "dialog:which", "", "void"), 421);
  }

  static final void onClickBody(PublishFertilizerActivity$5 listener, DialogInterface dialog, int which, JoinPoint joinPoint)
  {
    dialog.dismiss();
    // The progress dialog shown here is closed by the callback when any response arrives, whether
    // or not it is an error.
    listener.activity.showProgressDialog();
    // supplyId is read at click time, so the request targets whatever supply the activity holds at
    // that moment.
    listener.activity.api.fetch(new SupplyApi.SupplyDelRequestV5(listener.activity.supplyId), new PublishFertilizerActivity$5$1(listener));
  }

  static final void onClickAdvised(PublishFertilizerActivity$5 listener, DialogInterface dialog, int which, JoinPoint joinPoint)
  {
    // which is boxed into the Object array, and AjcClosure1 unboxes it from the same slot before
    // calling onClickBody.
    EventHandler.getInstance().aroundBody(new PublishFertilizerActivity$5$AjcClosure1(new Object[] { listener, dialog, Conversions.intObject(which), joinPoint }).linkClosureAndJoinPoint(69648));
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // The click passes through two EventHandler advices before the body runs.
    try
    {
      JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, dialog, Conversions.intObject(which));
      EventHandler.getInstance().aroundExecution(new PublishFertilizerActivity$5$AjcClosure3(new Object[] { this, dialog, Conversions.intObject(which), joinPoint }).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}

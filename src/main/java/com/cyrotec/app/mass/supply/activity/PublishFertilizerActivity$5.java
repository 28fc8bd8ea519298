package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.supply.api.SupplyApi;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Confirm listener for deleting the listing. It closes the dialog, shows progress and sends the
 * delete request for the activity's supplyId.
 */
class PublishFertilizerActivity$5
  implements DialogInterface.OnClickListener
{
  /**
   * Shared join point template, built once when the class loads.
   */
  private static JoinPoint.StaticPart onClickStaticPart;
  final PublishFertilizerActivity activity;

  static
  {
    initJoinPoints();
  }

  PublishFertilizerActivity$5(PublishFertilizerActivity paramPublishFertilizerActivity)
  {
    this.activity = paramPublishFertilizerActivity;
  }

  private static void initJoinPoints()
  {
    Factory localFactory = new Factory("PublishFertilizerActivity.java", PublishFertilizerActivity$5.class);
    onClickStaticPart = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.PublishFertilizerActivity$5", "android.content.DialogInterface:int", "dialog:which", "", "void"), 421);
  }

  /**
   * Order matters. The confirm dialog goes before progress shows, and only the response callback
   * closes the progress dialog again.
   */
  static final void onClickBody(PublishFertilizerActivity$5 param5, DialogInterface paramDialogInterface, int paramInt, JoinPoint paramJoinPoint)
  {
    paramDialogInterface.dismiss();
    param5.activity.showProgressDialog();
    // supplyId is read at click time, not when the listener was created. A second confirm sends a
    // second request.
    param5.activity.api.fetch(new SupplyApi.SupplyDelRequestV5(param5.activity.supplyId), new PublishFertilizerActivity$5$1(param5));
  }

  /**
   * Middle stage: wraps the body in a closure for EventHandler.aroundBody.
   */
  static final void onClickAdvised(PublishFertilizerActivity$5 param5, DialogInterface paramDialogInterface, int paramInt, JoinPoint paramJoinPoint)
  {
    EventHandler.getInstance().aroundBody(new PublishFertilizerActivity$5$AjcClosure1(new Object[] { param5, paramDialogInterface, Conversions.intObject(paramInt), paramJoinPoint }).linkClosureAndJoinPoint(69648));
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // The click passes through two EventHandler advices before the body runs.
    try
    {
      JoinPoint localJoinPoint = Factory.makeJP(onClickStaticPart, this, this, paramDialogInterface, Conversions.intObject(paramInt));
      EventHandler.getInstance().aroundExecution(new PublishFertilizerActivity$5$AjcClosure3(new Object[] { this, paramDialogInterface, Conversions.intObject(paramInt), localJoinPoint }).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable localThrowable)
    {
      // Rethrows without wrapping, so callers see the original throwable.
      throw sneakyThrow(localThrowable);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable) throws T
  {
    throw (T) paramThrowable;
  }
}

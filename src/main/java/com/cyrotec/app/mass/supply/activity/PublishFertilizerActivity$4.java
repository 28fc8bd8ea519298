package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Dialog button listener that only closes the dialog. The click is routed through EventHandler so
 * its around advice sees every press.
 */
class PublishFertilizerActivity$4
  implements DialogInterface.OnClickListener
{
  /**
   * Built once in the static initializer and shared by all instances. Each click makes a fresh
   * JoinPoint from it.
   */
  private static JoinPoint.StaticPart onClickStaticPart;
  final PublishFertilizerActivity activity;

  static
  {
    initJoinPoints();
  }

  PublishFertilizerActivity$4(PublishFertilizerActivity paramPublishFertilizerActivity)
  {
    this.activity = paramPublishFertilizerActivity;
  }

  private static void initJoinPoints()
  {
    Factory localFactory = new Factory("PublishFertilizerActivity.java", PublishFertilizerActivity$4.class);
    onClickStaticPart = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.PublishFertilizerActivity$4", "android.content.DialogInterface:int", "dialog:which", "", "void"), 409);
  }

  /**
   * This is the real click action. It dismisses the dialog and ignores which button was pressed.
   */
  static final void onClickBody(PublishFertilizerActivity$4 param4, DialogInterface paramDialogInterface, int paramInt, JoinPoint paramJoinPoint)
  {
    paramDialogInterface.dismiss();
  }

  /**
   * Inner stage: hands the body to EventHandler.aroundBody, which decides whether and when the
   * closure runs.
   */
  static final void onClickAdvised(PublishFertilizerActivity$4 param4, DialogInterface paramDialogInterface, int paramInt, JoinPoint paramJoinPoint)
  {
    EventHandler.getInstance().aroundBody(new PublishFertilizerActivity$4$AjcClosure1(new Object[] { param4, paramDialogInterface, Conversions.intObject(paramInt), paramJoinPoint }).linkClosureAndJoinPoint(69648));
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // The click passes through two EventHandler advices before the body runs.
    try
    {
      JoinPoint localJoinPoint = Factory.makeJP(onClickStaticPart, this, this, paramDialogInterface, Conversions.intObject(paramInt));
      EventHandler.getInstance().aroundExecution(new PublishFertilizerActivity$4$AjcClosure3(new Object[] { this, paramDialogInterface, Conversions.intObject(paramInt), localJoinPoint }).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable localThrowable)
    {
      // Rethrows unchanged, so checked throwables from the advice chain leave onClick without
      // being wrapped.
      throw sneakyThrow(localThrowable);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable) throws T
  {
    throw (T) paramThrowable;
  }
}

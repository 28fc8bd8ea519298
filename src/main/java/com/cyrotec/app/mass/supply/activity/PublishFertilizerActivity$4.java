/*
 * Dialog button listener whose body only dismisses the dialog, but only after passing through two
 * EventHandler around advices. onClick builds a JoinPoint from onClickStaticPart and hands a
 * closure to aroundExecution. That closure calls onClickAdvised, which wraps onClickBody in a
 * second closure for aroundBody. The body runs only if EventHandler lets each closure proceed.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class PublishFertilizerActivity$4
  implements DialogInterface.OnClickListener
{
  /**
   * Describes the onClick execution join point; it is set once when the class loads, and every
   * click reuses it.
   */
  private static JoinPoint.StaticPart onClickStaticPart;
  final PublishFertilizerActivity activity;

  static
  {
    initJoinPoints();
  }

  PublishFertilizerActivity$4(PublishFertilizerActivity activity)
  {
    this.activity = activity;
  }

  private static void initJoinPoints()
  {
    Factory factory = new Factory("PublishFertilizerActivity.java", PublishFertilizerActivity$4.class);
    // The signature strings give onClick's name, declaring class, parameter types and names, and
    // void return, so advice can read them from the JoinPoint.
    onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.PublishFertilizerActivity$4", "android.content.DialogInterface:int", "dialog:which", "", "void"), 409);
  }

  /**
   * Ignores both which and joinPoint, so whichever button this listener is attached to simply
   * closes the dialog.
   */
  static final void onClickBody(PublishFertilizerActivity$4 listener, DialogInterface dialog, int which, JoinPoint joinPoint)
  {
    dialog.dismiss();
  }

  static final void onClickAdvised(PublishFertilizerActivity$4 listener, DialogInterface dialog, int which, JoinPoint joinPoint)
  {
    EventHandler.getInstance().aroundBody(new PublishFertilizerActivity$4$AjcClosure1(new Object[] { listener, dialog, Conversions.intObject(which), joinPoint }).linkClosureAndJoinPoint(69648));
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // The click passes through two EventHandler advices before the body runs.
    try
    {
      // The listener is both the this and the target of the join point; the arguments are the
      // dialog and the boxed which.
      JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, dialog, Conversions.intObject(which));
      EventHandler.getInstance().aroundExecution(new PublishFertilizerActivity$4$AjcClosure3(new Object[] { this, dialog, Conversions.intObject(which), joinPoint }).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      // sneakyThrow lets a checked throwable raised by the advice leave onClick, which cannot
      // declare it.
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}

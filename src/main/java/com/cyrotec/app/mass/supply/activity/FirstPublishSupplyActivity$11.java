/*
 * Dialog click listener whose only effect is to dismiss the dialog, routed through the same two
 * AspectJ around advices as the delete listener. onClick wraps the call in closure 3 for
 * EventHandler.aroundClick. Closure 3 calls dismissDialogAspect, which wraps closure 1 for
 * aroundInnerClick, and closure 1 calls dismissDialog. If either advice does not proceed, the
 * dialog stays open.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class FirstPublishSupplyActivity$11 implements DialogInterface.OnClickListener {
  /**
   * Join-point description for onClick, built once by ajc$postClinit in the static block before
   * any instance handles a click.
   */
  private static JoinPoint.StaticPart ajc$tjp_0;

  static {
    ajc$postClinit();
  }final FirstPublishSupplyActivity activity;

  FirstPublishSupplyActivity$11(final FirstPublishSupplyActivity activity) {
    this.activity = activity;
  }

  static final void dismissDialog(FirstPublishSupplyActivity$11 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
    // The listener, which and join point are unused; only the dialog is touched.
    dialog.dismiss();
  }

  static final void dismissDialogAspect(FirstPublishSupplyActivity$11 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
    EventHandler.aspectOf().aroundInnerClick(((AroundClosure) new FirstPublishSupplyActivity$11$AjcClosure1(new Object[]{listener, dialog, Conversions.intObject(which),joinPoint})).linkClosureAndJoinPoint(69648));
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    try {
      JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, dialog, Conversions.intObject(which));
      // The array order must match what FirstPublishSupplyActivity$11$AjcClosure3.run reads:
      // listener, dialog, boxed which, join point.
      EventHandler.aspectOf().aroundClick(((AroundClosure) new FirstPublishSupplyActivity$11$AjcClosure3(new Object[]{this, dialog, Conversions.intObject(which),makeJP})).linkClosureAndJoinPoint(69648));
    } catch (Throwable thrown) {
      // Throwables from the advice propagate unchanged via rethrow.
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable from the advice without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static void ajc$postClinit() {
    Factory factory = new Factory("FirstPublishSupplyActivity.java", FirstPublishSupplyActivity$11.class);
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.FirstPublishSupplyActivity$11", "android.content.DialogInterface:int", "dialog:which", "", "void"), 918);
  }
}

/*
 * Dialog click listener that deletes the current supply through two nested AspectJ around advices.
 * onClick builds a join point and passes closure 3 to EventHandler.aroundClick. If that advice
 * proceeds, closure 3 calls deleteProductAspect, which passes closure 1 to aroundInnerClick. If
 * that proceeds too, deleteProduct dismisses the dialog, shows progress and sends a
 * SupplyDelRequestV5 for the activity's supplyId, with FirstPublishSupplyActivity$10$1 handling
 * the reply.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.supply.api.SupplyApi;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class FirstPublishSupplyActivity$10 implements DialogInterface.OnClickListener {
  /**
   * Static join-point description for onClick, filled once by ajc$postClinit in the static
   * initializer, so it is set before the first click reads it.
   */
  private static JoinPoint.StaticPart ajc$tjp_0;

  static {
    ajc$postClinit();
  }final FirstPublishSupplyActivity activity;

  FirstPublishSupplyActivity$10(final FirstPublishSupplyActivity activity) {
    this.activity = activity;
  }

  /**
   * Dismisses the dialog before showing progress, so only the progress indicator is visible while
   * the request runs.
   */
  static final void deleteProduct(FirstPublishSupplyActivity$10 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
    dialog.dismiss();
    listener.activity.showProgressDialog();
    listener.activity.apiFetcher.fetch(new SupplyApi.SupplyDelRequestV5(listener.activity.supplyId),
        new FirstPublishSupplyActivity$10$1(listener));
  }

  static final void deleteProductAspect(FirstPublishSupplyActivity$10 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
    // The state array order (listener, dialog, boxed which, join point) must match the indexes
    // that FirstPublishSupplyActivity$10$AjcClosure1.run reads.
    EventHandler.aspectOf().aroundInnerClick(((AroundClosure) new FirstPublishSupplyActivity$10$AjcClosure1(new Object[]{listener, dialog, Conversions.intObject(which),joinPoint})).linkClosureAndJoinPoint(69648));
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    try {
      JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, dialog, Conversions.intObject(which));
      // Same array layout as the inner call, read back by
      // FirstPublishSupplyActivity$10$AjcClosure3.run.
      EventHandler.aspectOf().aroundClick(((AroundClosure) new FirstPublishSupplyActivity$10$AjcClosure3(new Object[]{this, dialog, Conversions.intObject(which),makeJP})).linkClosureAndJoinPoint(69648));
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable from the advice without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static void ajc$postClinit() {
    Factory factory = new Factory("FirstPublishSupplyActivity.java", FirstPublishSupplyActivity$10.class);
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.FirstPublishSupplyActivity$10", "android.content.DialogInterface:int", "dialog:which", "", "void"), 897);
  }
}

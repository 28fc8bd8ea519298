/*
 * Dialog click listener that deletes the activity's product. onClick gives a closure to
 * EventHandler.aroundOuter, and that closure's runDeleteAspect gives a second closure to
 * aroundInner. The second closure's deleteProduct dismisses the dialog, shows a progress dialog
 * and sends a SupplyDelRequestV5 for the activity's productId. The response reaches
 * PublishSupplyActivity$11$1, which clears that progress dialog. If EventHandler does not proceed
 * with a closure, no request is sent.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.supply.api.SupplyApi;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class PublishSupplyActivity$11 implements DialogInterface.OnClickListener {
   private static JoinPoint.StaticPart onClickStaticPart = null;
   final PublishSupplyActivity activity;

   static {
      initStaticParts();
   }

   PublishSupplyActivity$11(PublishSupplyActivity activity) {
      this.activity = activity;
   }

   private static void initStaticParts() {
      Factory factory = new Factory("PublishSupplyActivity.java", PublishSupplyActivity$11.class);
      onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.PublishSupplyActivity$11", "android.content.DialogInterface:int", "dialog:which", "", "void"), 1141);
   }

    static final void deleteProduct(PublishSupplyActivity$11 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
        // The clicked dialog is dismissed before the progress dialog is shown, so the two never
        // appear at the same time.
        dialog.dismiss();
        listener.activity.showProgressDialog();
        // The callback keeps this listener and reaches the activity through it. It uses the
        // activity to clear the progress dialog and to read position and onSale for the removal
        // broadcast.
        listener.activity.requester.fetch(new SupplyApi.SupplyDelRequestV5(listener.activity.productId), new PublishSupplyActivity$11$1(listener));
    }


    static final void runDeleteAspect(PublishSupplyActivity$11 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
      EventHandler.getInstance().aroundInner(new PublishSupplyActivity$11$AjcClosure1(new Object[]{listener, dialog, Conversions.intObject(which), joinPoint}).linkClosureAndJoinPoint(69648));
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      try {
         JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, dialog, Conversions.intObject(which));
         EventHandler.getInstance().aroundOuter(new PublishSupplyActivity$11$AjcClosure3(new Object[]{this, dialog, Conversions.intObject(which), joinPoint}).linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
         // Any throwable from the interception chain, including checked ones, is rethrown
         // unchanged even though onClick declares none.
         throw sneakyThrow(thrown);
      }
   }

   // rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

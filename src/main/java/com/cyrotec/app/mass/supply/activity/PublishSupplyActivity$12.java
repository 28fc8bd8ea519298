/*
 * Dialog click listener whose only effect is to dismiss the clicked dialog, routed through two
 * nested EventHandler interceptions. onClick builds a join point from the static part that is
 * prepared once at class load. It then gives aroundOuter a closure that calls runDismissAspect.
 * That method gives aroundInner a second closure, which finally calls dismissDialog. The dismiss
 * runs only if EventHandler proceeds with both closures.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class PublishSupplyActivity$12 implements DialogInterface.OnClickListener {
   /**
    * Set once by the static initializer, which runs before any onClick, so it is non-null whenever
    * a join point is built.
    */
   private static JoinPoint.StaticPart onClickStaticPart = null;
   final PublishSupplyActivity activity;

   static {
      initStaticParts();
   }

   PublishSupplyActivity$12(PublishSupplyActivity activity) {
      this.activity = activity;
   }

   private static void initStaticParts() {
      Factory factory = new Factory("PublishSupplyActivity.java", PublishSupplyActivity$12.class);
      onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.PublishSupplyActivity$12", "android.content.DialogInterface:int", "dialog:which", "", "void"), 1162);
   }

    static final void dismissDialog(PublishSupplyActivity$12 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
        dialog.dismiss();
    }

    static final void runDismissAspect(PublishSupplyActivity$12 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
      // The same state array, with the join point, is passed down a level, so the inner closure
      // sees the original dialog and which.
      EventHandler.getInstance().aroundInner(new PublishSupplyActivity$12$AjcClosure1(new Object[]{listener, dialog, Conversions.intObject(which), joinPoint}).linkClosureAndJoinPoint(69648));
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      try {
         JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, dialog, Conversions.intObject(which));
         EventHandler.getInstance().aroundOuter(new PublishSupplyActivity$12$AjcClosure3(new Object[]{this, dialog, Conversions.intObject(which), joinPoint}).linkClosureAndJoinPoint(69648));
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

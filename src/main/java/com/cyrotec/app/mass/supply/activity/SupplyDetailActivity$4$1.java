/*
 * A click listener that opens the trade-history page for the current supply and its seller. It
 * belongs to an enclosing SupplyDetailActivity$4 and reads activity, supplyId and
 * val$detailResponse through this$1. A click passes through EventHandler's aroundClick and
 * aroundClickBody advice, via AjcClosure3 and AjcClosure1, before openTradeHistory runs. When
 * NativePageJumpManager cannot resolve the page, the exception goes to EventHandler, is printed,
 * and no page opens.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.manager.NativePageJumpManager;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SupplyDetailActivity$4$1 implements View.OnClickListener {
    private static /* synthetic */ JoinPoint.StaticPart catchPart = null;
    private static /* synthetic */ JoinPoint.StaticPart onClickPart = null;
    final /* synthetic */ SupplyDetailActivity$4 this$1;

    private static /* synthetic */ void ajc$preClinit() {
        Factory factory = new Factory("SupplyDetailActivity.java", SupplyDetailActivity$4$1.class);
        // There are two static parts: one for the catch clause of NullReturnException, and one for
        // the onClick execution. The catch handler below can therefore report the caught exception
        // as its own join point.
        catchPart = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.activity.SupplyDetailActivity$4$1", "com.cyrotec.app.mass.manager.NativePageJumpManager$NullReturnException", "e"), 646);
        onClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.SupplyDetailActivity$4$1", "android.view.View", "v", "", "void"), 643);
    }

    static {
        ajc$preClinit();
    }

    SupplyDetailActivity$4$1(SupplyDetailActivity$4 this$1) {
        this.this$1 = this$1;
    }

    static final void openTradeHistory(SupplyDetailActivity$4$1 this_, View v, JoinPoint joinPoint) {
        // The stat event carries supplyIdString as its label. The cast requires this$1.activity to
        // be a SupplyDetailActivity.
        StatServiceUtil.trackEvent("supply_details_click", "function", "to_evaluate_history", ((SupplyDetailActivity) this_.this$1.activity).supplyIdString, "");
        try {
            // This needs val$detailResponse.seller_info to be non-null. The page link combines supplyId
            // with the seller's customer id.
            this_.this$1.activity.startActivity(NativePageJumpManager.getInstance().getTargetIntent(this_.this$1.activity, "ymtpage://com.cyrotec.app.mass/trade_history?supply_id=" + this_.this$1.activity.supplyId + "&customer_id=" + this_.this$1.val$detailResponse.seller_info.seller_customer_id));
        } catch (NativePageJumpManager.NullReturnException e) {
            // openTradeHistory is static, so the join point is built with the closure's listener
            // as this and a null target. Only NullReturnException is handled here, and any other
            // exception leaves the method.
            EventHandler.aspectOf().onExceptionCaught(Factory.makeJP(catchPart, this_, null, e));
            e.printStackTrace();
        }
    }

    static final void onClickAdvice(SupplyDetailActivity$4$1 this_, View v, JoinPoint thisJoinPoint) {
        EventHandler.aspectOf().aroundClickBody(new SupplyDetailActivity$4$1$AjcClosure1(new Object[]{this_, v, thisJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickPart, this, this, v);
            // Every click builds a fresh JoinPoint and closure, so nothing is shared between
            // clicks except the static parts.
            EventHandler.aspectOf().aroundClick(new SupplyDetailActivity$4$1$AjcClosure3(new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the advice chain propagate unchanged even though onClick declares no
            // checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

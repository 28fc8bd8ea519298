/*
 * Click listener that opens the supply activity page from the detail response's
 * supply_activity_url, through two nested around stages. onClick wraps the next step in a closure
 * for EventHandler.aroundOnClick. That closure runs trackClickAdvice, which wraps the final step
 * for EventHandler.aroundClickTrack, and its closure runs startSupplyPage. The static join-point
 * parts are built in the static initializer so they exist before any click, since onClick and the
 * catch block both read them.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.manager.NativePageJumpManager;
import com.cyrotec.app.mass.supply.api.SupplyApi;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SupplyDetailActivity$5 implements View.OnClickListener {
    /**
     * Describes the catch clause in startSupplyPage and is used only when building the join point
     * for that exception.
     */
    private static JoinPoint.StaticPart exceptionPoint = null;
    private static JoinPoint.StaticPart onClickPoint = null;
    final SupplyDetailActivity activity;
    final SupplyApi.SupplyDetailResponseV5 val$detailResponse;

    static {
        initJoinPoints();
    }

    SupplyDetailActivity$5(SupplyDetailActivity supplyDetailActivity, SupplyApi.SupplyDetailResponseV5 supplyDetailResponseV5) {
        this.activity = supplyDetailActivity;
        this.val$detailResponse = supplyDetailResponseV5;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SupplyDetailActivity.java", SupplyDetailActivity$5.class);
        exceptionPoint = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.activity.SupplyDetailActivity$5", "com.cyrotec.app.mass.manager.NativePageJumpManager$NullReturnException", "e"), 727);
        onClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.SupplyDetailActivity$5", "android.view.View", "v", "", "void"), 726);
    }

    static final void startSupplyPage(SupplyDetailActivity$5 supplyDetailActivity$5, View view, JoinPoint joinPoint) {
        try {
            // The intent is built from supply_activity_url. If NativePageJumpManager throws
            // NullReturnException, no page is started.
            supplyDetailActivity$5.activity.startActivity(NativePageJumpManager.getInstance().buildIntent(supplyDetailActivity$5.activity, supplyDetailActivity$5.val$detailResponse.supply_activity_url));
        } catch (NativePageJumpManager.NullReturnException e) {
            // The failure is reported to EventHandler with this listener as the source and no
            // target, then printed. It does not propagate out of the click.
            EventHandler.getInstance().handleException(Factory.makeJP(exceptionPoint, supplyDetailActivity$5, (Object) null, e));
            e.printStackTrace();
        }
    }

    static final void trackClickAdvice(SupplyDetailActivity$5 supplyDetailActivity$5, View view, JoinPoint joinPoint) {
        EventHandler.getInstance().aroundClickTrack(new SupplyDetailActivity$5$AjcClosure1(new Object[]{supplyDetailActivity$5, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPoint, this, this, view);
            EventHandler handler = EventHandler.getInstance();
            handler.aroundOnClick(new SupplyDetailActivity$5$AjcClosure3(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the around chain is rethrown unchanged through rethrow, so
            // checked exceptions leave onClick without a throws clause.
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

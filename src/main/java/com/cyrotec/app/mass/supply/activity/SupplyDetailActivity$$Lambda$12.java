/*
 * Click listener holding a SupplyDetailActivity and a MarketInfoEntity whose click travels through
 * two AspectJ around closures before the activity sees it. onClick creates a JoinPoint, packs the
 * listener, View and JoinPoint into AjcClosure3 and gives it to the a method of EventHandler.A();
 * when run, that closure calls onClickAdvice, which packs the same values into AjcClosure1 for the
 * c method; when AjcClosure1 runs, onClickBody passes the activity, entity and View to
 * SupplyDetailActivity.access$5600. Nothing reaches the activity unless EventHandler runs both
 * closures.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.supply.apiEntity.MarketInfoEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class SupplyDetailActivity$$Lambda$12
implements View.OnClickListener {
    /**
     * Static description of onClick's execution, built once in the static initializer and reused
     * for every click on every instance.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private final SupplyDetailActivity arg$1;
    private final MarketInfoEntity arg$2;

    static {
        SupplyDetailActivity$$Lambda$12.ajc$preClinit();
    }

    private SupplyDetailActivity$$Lambda$12(SupplyDetailActivity supplyDetailActivity, MarketInfoEntity marketInfoEntity) {
        this.arg$1 = supplyDetailActivity;
        this.arg$2 = marketInfoEntity;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("<Unknown>", SupplyDetailActivity$$Lambda$12.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.SupplyDetailActivity$$Lambda$12", "android.view.View", "arg0", "", "void"), 0);
    }

    public static View.OnClickListener lambdaFactory$(SupplyDetailActivity supplyDetailActivity, MarketInfoEntity marketInfoEntity) {
        return new SupplyDetailActivity$$Lambda$12(supplyDetailActivity, marketInfoEntity);
    }

    @Override
    public void onClick(View view) {
        try {
            // The listener is both this and target; the clicked View is the single argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            EventHandler eventHandler = EventHandler.A();
            // Slot order listener, View, JoinPoint must stay in step with the indexes 0, 1 and 2
            // the closures cast back.
            Object[] objectArray = new Object[]{this, view, joinPoint};
            eventHandler.a(new SupplyDetailActivity$$Lambda$12$AjcClosure3(objectArray).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClickAdvice(SupplyDetailActivity$$Lambda$12 object, View view, JoinPoint joinPoint) {
        EventHandler eventHandler = EventHandler.A();
        Object[] objectArray = new Object[]{object, view, joinPoint};
        eventHandler.c(new SupplyDetailActivity$$Lambda$12$AjcClosure1(objectArray).linkClosureAndJoinPoint(69648));
    }

    static final void onClickBody(SupplyDetailActivity$$Lambda$12 object, View view, JoinPoint joinPoint) {
        SupplyDetailActivity.access$5600(object.arg$1, object.arg$2, view);
    }

    // Rethrows any throwable unchecked, keeping its original type.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

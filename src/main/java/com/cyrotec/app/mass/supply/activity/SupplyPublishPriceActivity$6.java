package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click on the single unit label. onClick goes through EventHandler.aroundClick to handleClick,
 * then through aroundClickBody to showSingleDialog, which opens singleUnitDialog.
 */
class SupplyPublishPriceActivity$6
implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint;
    final SupplyPublishPriceActivity activity;

    static {
        SupplyPublishPriceActivity$6.initStaticJoinPoints();
    }

    SupplyPublishPriceActivity$6(SupplyPublishPriceActivity supplyPublishPriceActivity) {
        this.activity = supplyPublishPriceActivity;
    }

    private static void initStaticJoinPoints() {
        Factory factory = new Factory("SupplyPublishPriceActivity.java", SupplyPublishPriceActivity$6.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.SupplyPublishPriceActivity$6", "android.view.View", "v", "", "void"), 295);
    }

    static final void showSingleDialog(SupplyPublishPriceActivity$6 listener, View view, JoinPoint joinPoint) {
        listener.activity.singleUnitDialog.show();
    }

    static final void handleClick(SupplyPublishPriceActivity$6 listener, View view, JoinPoint joinPoint) {
        EventHandler.getInstance().aroundClickBody(new SupplyPublishPriceActivity$6$AjcClosure1(new Object[]{listener, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint;
        try {
            joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            EventHandler.getInstance().aroundClick(new SupplyPublishPriceActivity$6$AjcClosure3(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
            return;
        }
        catch (Throwable thrown) {
            // Any throwable from the EventHandler chain propagates unchanged and unwrapped,
            // checked ones included.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

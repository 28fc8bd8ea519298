package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click on the amount unit label. onClick goes through EventHandler.aroundClick to handleClick,
 * then through aroundClickBody to showAmountDialog, which opens amountUnitDialog.
 */
class SupplyPublishPriceActivity$5
implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint;
    final SupplyPublishPriceActivity activity;

    static {
        SupplyPublishPriceActivity$5.initStaticJoinPoints();
    }

    SupplyPublishPriceActivity$5(SupplyPublishPriceActivity supplyPublishPriceActivity) {
        this.activity = supplyPublishPriceActivity;
    }

    private static void initStaticJoinPoints() {
        Factory factory = new Factory("SupplyPublishPriceActivity.java", SupplyPublishPriceActivity$5.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.SupplyPublishPriceActivity$5", "android.view.View", "v", "", "void"), 288);
    }

    static final void showAmountDialog(SupplyPublishPriceActivity$5 listener, View view, JoinPoint joinPoint) {
        listener.activity.amountUnitDialog.show();
    }

    static final void handleClick(SupplyPublishPriceActivity$5 listener, View view, JoinPoint joinPoint) {
        EventHandler.getInstance().aroundClickBody(new SupplyPublishPriceActivity$5$AjcClosure1(new Object[]{listener, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint;
        try {
            joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            EventHandler.getInstance().aroundClick(new SupplyPublishPriceActivity$5$AjcClosure3(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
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

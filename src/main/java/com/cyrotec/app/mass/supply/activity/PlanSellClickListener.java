/*
 * Handles taps on the plan-sell radio button in the same layered way as the continue button.
 * onClick passes a PlanSellAdviceClosure to EventHandler.aroundClick, and its onClickAdvice passes
 * a PlanSellBodyClosure to aroundClickBody, which runs onClickBody. The body shows the date list
 * again and marks the request as planned for sale. A tap on an already checked button fires no
 * checked-change event, so this still shows the list.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PlanSellClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickPart = null;

    final SupplyTimeActivity activity;

    static {
        initJoinPointParts();
    }

    private static void initJoinPointParts() {
        Factory factory = new Factory("SupplyTimeActivity.java", PlanSellClickListener.class);
        onClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.SupplyTimeActivity$3",
                "android.view.View", "v", "", "void"), 188);
    }

    PlanSellClickListener(SupplyTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, v);
            EventHandler.getInstance().aroundClick(
                    new PlanSellAdviceClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows the hook's throwable unchanged, checked exceptions included.
            throw rethrow(throwable);
        }
    }

    static final void onClickBody(PlanSellClickListener this_, View v, JoinPoint joinPoint) {
        StatServiceUtil.trackEvent("page_supply_time", "function", "rb_plan_sell");
        // Has the same effect as the rb_plan_sell case in StockStatusChangeListener, but runs on
        // every tap.
        this_.activity.rvSelectableDates.setVisibility(View.VISIBLE);
        this_.activity.publishRequest.in_stock = 2;//计划出售
    }

    static final void onClickAdvice(PlanSellClickListener this_, View v, JoinPoint joinPoint) {
        EventHandler.getInstance().aroundClickBody(
                new PlanSellBodyClosure(new Object[]{this_, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    // 不声明地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

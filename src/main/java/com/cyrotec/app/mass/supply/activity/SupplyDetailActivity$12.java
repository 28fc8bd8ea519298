/*
 * A click listener that sends the user to the main page through two layers of EventHandler advice.
 * onClick builds a JoinPoint from the static part prepared at class load and gives AjcClosure3 to
 * aroundClick. That closure calls onClickAdvice, which gives AjcClosure1 to aroundClickBody, and
 * AjcClosure1 finally runs goToMainPage. Whether each step proceeds is up to EventHandler.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SupplyDetailActivity$12 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickPart = null;
    final SupplyDetailActivity activity;

    private static void ajc$preClinit() {
        Factory factory = new Factory("SupplyDetailActivity.java", SupplyDetailActivity$12.class);
        // The static part describes execution of the public onClick(View). Building it in the
        // static initializer guarantees it exists before the first click creates a JoinPoint.
        onClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.SupplyDetailActivity$12", "android.view.View", "v", "", "void"), 1527);
    }

    static {
        ajc$preClinit();
    }

    SupplyDetailActivity$12(SupplyDetailActivity activity) {
        this.activity = activity;
    }

    static final void goToMainPage(SupplyDetailActivity$12 listener, View v, JoinPoint joinPoint) {
        // The click is logged as a stat event before navigation, with empty label and value.
        StatServiceUtil.trackEvent("supply_details_click", "function", "to_main_page", "", "");
        PluginWorkHelper.goMain("");
    }

    static final void onClickAdvice(SupplyDetailActivity$12 listener, View v, JoinPoint thisJoinPoint) {
        EventHandler.aspectOf().aroundClickBody(new SupplyDetailActivity$12$AjcClosure1(new Object[]{listener, v, thisJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickPart, this, this, v);
            // Each click builds a new JoinPoint and closure.
            EventHandler.aspectOf().aroundClick(new SupplyDetailActivity$12$AjcClosure3(new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the advice chain leave onClick unchanged even though onClick
            // declares no checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * A click listener for the favourites entry, using the same two-layer advice chain as the
 * main-page listener. onClick wraps AjcClosure3 for aroundClick, onClickAdvice wraps AjcClosure1
 * for aroundClickBody, and AjcClosure1 runs goToMyFavor. goToMyFavor logs a stat event, then
 * either finishes the activity or opens the browse-history screen, depending on the activity's
 * isFromMyFavor flag.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SupplyDetailActivity$13 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickPart = null;
    final SupplyDetailActivity activity;

    private static void ajc$preClinit() {
        Factory factory = new Factory("SupplyDetailActivity.java", SupplyDetailActivity$13.class);
        // The static part is built once at class load for the onClick(View) execution, and every
        // click's JoinPoint reuses it.
        onClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.SupplyDetailActivity$13", "android.view.View", "v", "", "void"), 1534);
    }

    static {
        ajc$preClinit();
    }

    SupplyDetailActivity$13(SupplyDetailActivity activity) {
        this.activity = activity;
    }

    static final void goToMyFavor(SupplyDetailActivity$13 listener, View v, JoinPoint joinPoint) {
        StatServiceUtil.trackEvent("supply_details_click", "function", "to_my_favor", "", "");
        // When the page was opened from favourites, finishing it returns to the screen that
        // launched it instead of stacking another browse-history screen with goBrowseHistory(2).
        if (listener.activity.isFromMyFavor) {
            listener.activity.finish();
        } else {
            PluginWorkHelper.goBrowseHistory(2);
        }
    }

    static final void onClickAdvice(SupplyDetailActivity$13 listener, View v, JoinPoint thisJoinPoint) {
        EventHandler.aspectOf().aroundClickBody(new SupplyDetailActivity$13$AjcClosure1(new Object[]{listener, v, thisJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickPart, this, this, v);
            // EventHandler receives the outer closure, so whether the click body runs at all
            // depends on its aroundClick.
            EventHandler.aspectOf().aroundClick(new SupplyDetailActivity$13$AjcClosure3(new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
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

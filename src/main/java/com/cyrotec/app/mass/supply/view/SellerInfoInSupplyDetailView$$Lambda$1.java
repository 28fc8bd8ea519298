/*
 * Click listener for the seller's warning label, holding the SellerInfoEntity it was created with.
 * A click passes through two nested EventHandler advices, aroundOnClick and then
 * aroundClickHandler. Each advice gets an AroundClosure whose run calls the next static step. If
 * both advices let the call through, the innermost step records a statistics event and jumps to
 * the entity's warning_target_url. The static join-point part must exist before any click, and the
 * class initializer sets it up.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.supply.apiEntity.SellerInfoEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class SellerInfoInSupplyDetailView$$Lambda$1 implements View.OnClickListener {
    /**
     * Declared and set to null before the static block below, so the value assigned in
     * initJoinPoints is the one that stays.
     */
    private static JoinPoint.StaticPart warningClickPoint = null;
    private final SellerInfoEntity entity;

    static {
        initJoinPoints();
    }

    private SellerInfoInSupplyDetailView$$Lambda$1(SellerInfoEntity sellerInfoEntity) {
        this.entity = sellerInfoEntity;
    }

    public static View.OnClickListener of(SellerInfoEntity sellerInfoEntity) {
        return new SellerInfoInSupplyDetailView$$Lambda$1(sellerInfoEntity);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("<Unknown>", SellerInfoInSupplyDetailView$$Lambda$1.class);
        warningClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.view.SellerInfoInSupplyDetailView$$Lambda$1", "android.view.View", "arg0", "", "void"), 0);
    }

    /**
     * Innermost step, reached through AjcClosure1.run. It reads the URL from the captured entity
     * at click time, so it sees whatever that object holds then.
     */
    static final void handleWarningClickAspect(SellerInfoInSupplyDetailView$$Lambda$1 sellerInfoInSupplyDetailView$$Lambda$1, View view, JoinPoint joinPoint) {
        StatServiceUtil.trackEvent("trade_level", "function", "warning_buyer");
        PluginWorkHelper.jump(sellerInfoInSupplyDetailView$$Lambda$1.entity.warning_target_url);
    }

    /**
     * Middle step, reached through AjcClosure3.run. It hands aroundClickHandler a handler closure
     * that holds the same listener, view and join point.
     */
    static final void dispatchWarningClickAdvice(SellerInfoInSupplyDetailView$$Lambda$1 sellerInfoInSupplyDetailView$$Lambda$1, View view, JoinPoint joinPoint) {
        EventHandler.aspectOf().aroundClickHandler(new SellerInfoInSupplyDetailView$$Lambda$1$AjcClosure1(new Object[]{sellerInfoInSupplyDetailView$$Lambda$1, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View view) {
        try {
            // The join point has this listener as both this and target, and the clicked view as
            // its argument.
            JoinPoint point = Factory.makeJP(warningClickPoint, this, this, view);
            EventHandler.aspectOf().aroundOnClick(new SellerInfoInSupplyDetailView$$Lambda$1$AjcClosure3(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable from the advice, checked or not, leaves onClick unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

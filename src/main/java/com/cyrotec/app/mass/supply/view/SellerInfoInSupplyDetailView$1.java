package com.cyrotec.app.mass.supply.view;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.supply.apiEntity.SellerInfoEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the claim icon. It holds the view and entity passed in when the icon was
 * bound.
 */
class SellerInfoInSupplyDetailView$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickPoint = null;
    final SellerInfoInSupplyDetailView outerView;
    final SellerInfoEntity entity;

    static {
        Factory factory = new Factory("SellerInfoInSupplyDetailView.java", SellerInfoInSupplyDetailView$1.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.view.SellerInfoInSupplyDetailView$1", "android.view.View", "v", "", "void"), 149);
    }

    SellerInfoInSupplyDetailView$1(SellerInfoInSupplyDetailView sellerInfoInSupplyDetailView, SellerInfoEntity sellerInfoEntity) {
        this.outerView = sellerInfoInSupplyDetailView;
        this.entity = sellerInfoEntity;
    }

    /**
     * claim_tag is non-null here because this listener is attached only when claim_tag and its
     * pic_url are present. target_url itself is not checked.
     */
    static final void jumpToClaimAspect(SellerInfoInSupplyDetailView$1 sellerInfoInSupplyDetailView$1, View view, JoinPoint joinPoint) {
        PluginWorkHelper.jump(sellerInfoInSupplyDetailView$1.entity.claim_tag.target_url);
    }

    static final void dispatchClaimClickAdvice(SellerInfoInSupplyDetailView$1 sellerInfoInSupplyDetailView$1, View view, JoinPoint joinPoint) {
        EventHandler.aspectOf().aroundClickHandler(new SellerInfoInSupplyDetailView$1$AjcClosure1(new Object[]{sellerInfoInSupplyDetailView$1, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * The click passes through aroundOnClick and then aroundClickHandler before jumpToClaimAspect
     * runs. Any throwable is rethrown unchanged.
     */
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(clickPoint, this, this, view);
            EventHandler.aspectOf().aroundOnClick(new SellerInfoInSupplyDetailView$1$AjcClosure3(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

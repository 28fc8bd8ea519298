/*
 * A click listener bound to one coupon. It captures the activity and a CouponInfo when
 * constructed, and a click passes through EventHandler advice (AjcClosure3 to aroundClick, then
 * onClickAdvice, then AjcClosure1 to aroundClickBody) down to openCoupon. openCoupon hands the
 * captured coupon to access$1200.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.supply.apiEntity.CouponInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SupplyDetailActivity$3 implements View.OnClickListener {
    private static /* synthetic */ JoinPoint.StaticPart onClickPart = null;
    final /* synthetic */ SupplyDetailActivity this$0;
    final /* synthetic */ CouponInfo val$coupon;

    private static /* synthetic */ void ajc$preClinit() {
        Factory factory = new Factory("SupplyDetailActivity.java", SupplyDetailActivity$3.class);
        // The static part for onClick(View) is made once in the static initializer, and each
        // click's JoinPoint reuses it.
        onClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.SupplyDetailActivity$3", "android.view.View", "v", "", "void"), 538);
    }

    static {
        ajc$preClinit();
    }

    /**
     * Each coupon needs its own listener instance, because the coupon is fixed at construction and
     * never replaced.
     */
    SupplyDetailActivity$3(SupplyDetailActivity this$0, CouponInfo couponInfo) {
        this.this$0 = this$0;
        this.val$coupon = couponInfo;
    }

    static final void openCoupon(SupplyDetailActivity$3 this_, View v, JoinPoint joinPoint) {
        // The clicked View and the JoinPoint are not consulted, so the action depends only on the
        // captured coupon.
        SupplyDetailActivity.access$1200(this_.this$0, this_.val$coupon);
    }

    static final void onClickAdvice(SupplyDetailActivity$3 this_, View v, JoinPoint thisJoinPoint) {
        EventHandler.aspectOf().aroundClickBody(new SupplyDetailActivity$3$AjcClosure1(new Object[]{this_, v, thisJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickPart, this, this, v);
            EventHandler.aspectOf().aroundClick(new SupplyDetailActivity$3$AjcClosure3(new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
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

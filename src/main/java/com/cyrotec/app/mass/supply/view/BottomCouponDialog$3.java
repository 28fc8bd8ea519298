package com.cyrotec.app.mass.supply.view;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Close-button listener. A click passes through aroundClick and then aroundInteraction before the
 * dismiss event is tracked and the dialog dismissed.
 */
class BottomCouponDialog$3 implements View.OnClickListener {
    final BottomCouponDialog dialog;
    private static JoinPoint.StaticPart onClickPart = null;

    private static void initStaticParts() {
        Factory factory = new Factory("BottomCouponDialog.java", BottomCouponDialog$3.class);
        onClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.view.BottomCouponDialog$3", "android.view.View", "v", "", "void"), 154);
    }

    static final void dismissBody(BottomCouponDialog$3 listener, View view, JoinPoint joinPoint) {
        //关闭对话框
        StatServiceUtil.trackEvent("supply_coupon", "function", "dismiss");
        listener.dialog.dismiss();
    }

    /**
     * Hands the body to EventHandler as a closure. Proceeding that closure runs dismissBody.
     */
    static final void dismissAdvice(BottomCouponDialog$3 listener, View view, JoinPoint joinPoint) {
        EventHandler.getInstance().aroundInteraction(new BottomCouponDialog$3$AjcClosure1(new Object[]{listener, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    BottomCouponDialog$3(BottomCouponDialog bottomCouponDialog) {
        this.dialog = bottomCouponDialog;
    }

    @Override
    public void onClick(View view) {
        try {
            // A join point is built per click, with this listener as both this and target and the
            // view as its argument.
            JoinPoint join = Factory.makeJP(onClickPart, this, this, view);
            EventHandler eventHandler = EventHandler.getInstance();
            eventHandler.aroundClick(new BottomCouponDialog$3$AjcClosure3(new Object[]{this, view, join}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the advice chain propagates unchanged, checked ones included.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // The static part must exist before the first click builds a join point from it.
        initStaticParts();
    }
}

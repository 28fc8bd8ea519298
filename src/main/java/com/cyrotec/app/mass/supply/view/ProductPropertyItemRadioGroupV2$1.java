package com.cyrotec.app.mass.supply.view;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the option buttons. Each click passes through EventHandler's outer advice,
 * then its inner advice, before the parent is notified.
 */
class ProductPropertyItemRadioGroupV2$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final ProductPropertyItemRadioGroupV2 group;

    static {
        initStaticParts();
    }

    /**
     * Builds the static part describing this class's onClick(View). The join point for each click
     * is created from it.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("ProductPropertyItemRadioGroupV2.java", ProductPropertyItemRadioGroupV2$1.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.cyrotec.app.mass.supply.view.ProductPropertyItemRadioGroupV2$1", "android.view.View", "v", "",
                "void"), 60);
    }

    ProductPropertyItemRadioGroupV2$1(ProductPropertyItemRadioGroupV2 productPropertyItemRadioGroupV2) {
        this.group = productPropertyItemRadioGroupV2;
    }

    /**
     * Only a ProductPropertyViewV2 parent is told to recheck. With any other parent, the click
     * only toggles the button.
     */
    static final void updateParentSelection(ProductPropertyItemRadioGroupV2$1 listener, View v, JoinPoint point)
    {
        if (listener.group.getParent() instanceof ProductPropertyViewV2) {
            ((ProductPropertyViewV2) listener.group.getParent()).checkSelectStatus();
        }
    }

    // 经由EventHandler的内层环绕通知执行点击逻辑
    static final void dispatchUpdate(ProductPropertyItemRadioGroupV2$1 listener, View v, JoinPoint point)
    {
        EventHandler handler = EventHandler.aspectOf();
        Object[] args = {listener, v, point};
        handler.aroundClickInner(new ProductPropertyItemRadioGroupV2$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View v) {
        try {
            // Nesting order: the outer advice wraps dispatchUpdate, which wraps
            // updateParentSelection in the inner advice.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            EventHandler handler = EventHandler.aspectOf();
            Object[] args = {this, v, point};
            handler.aroundClickOuter(new ProductPropertyItemRadioGroupV2$1$AjcClosure3(args)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The generic throws T lets a checked Throwable leave onClick unwrapped without being
     * declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

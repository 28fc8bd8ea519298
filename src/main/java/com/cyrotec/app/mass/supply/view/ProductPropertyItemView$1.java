package com.cyrotec.app.mass.supply.view;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Checkbox click listener. Every click runs through EventHandler's outer advice, then its inner
 * advice, before the parent is notified.
 */
class ProductPropertyItemView$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final ProductPropertyItemView itemView;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("ProductPropertyItemView.java", ProductPropertyItemView$1.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.view.ProductPropertyItemView$1",
                "android.view.View", "v", "", "void"), 59);
    }

    ProductPropertyItemView$1(ProductPropertyItemView productPropertyItemView) {
        this.itemView = productPropertyItemView;
    }

    static final void updateParentSelection(ProductPropertyItemView$1 listener, View v, JoinPoint point)
    {
        // Only a ProductPropertyView parent is told to recheck. With any other parent, the click
        // only toggles the checkbox.
        if (listener.itemView.getParent() instanceof ProductPropertyView) {
            ((ProductPropertyView) listener.itemView.getParent()).checkSelectStatus();
        }
    }

    // 经由EventHandler的内层环绕通知执行点击逻辑
    static final void dispatchUpdate(ProductPropertyItemView$1 listener, View v, JoinPoint point)
    {
        EventHandler handler = EventHandler.aspectOf();
        Object[] args = {listener, v, point};
        handler.aroundClickInner(new ProductPropertyItemView$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View v) {
        try {
            // Nesting order: the outer advice wraps dispatchUpdate, which runs
            // updateParentSelection inside the inner advice.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            EventHandler handler = EventHandler.aspectOf();
            Object[] args = {this, v, point};
            handler.aroundClickOuter(new ProductPropertyItemView$1$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The generic throws T lets any checked Throwable escape onClick without wrapping or declaring
     * it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

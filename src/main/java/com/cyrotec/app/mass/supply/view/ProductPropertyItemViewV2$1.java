package com.cyrotec.app.mass.supply.view;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for each check box. A click goes from onClick to handleClick with AjcClosure3,
 * then to onClickAdvice, then to handleClickBody with AjcClosure1, and finally to
 * checkParentStatus.
 */
class ProductPropertyItemViewV2$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final ProductPropertyItemViewV2 itemView;

    static {
        initJoinPoints();
    }

    /**
     * The static part is built once per class. Its method signature describes onClick below.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("ProductPropertyItemViewV2.java",ProductPropertyItemViewV2$1.class);
        clickJoinPoint = factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.cyrotec.app.mass.supply.view.ProductPropertyItemViewV2$1","android.view.View","v","","void"),62);
    }

    ProductPropertyItemViewV2$1(ProductPropertyItemViewV2 itemView) {
        this.itemView = itemView;
    }

    static final void checkParentStatus(ProductPropertyItemViewV2$1 listener,View view,JoinPoint joinPoint) {
        // This only acts when the direct parent is a ProductPropertyViewV2. Otherwise a click just
        // toggles the box.
        if (listener.itemView.getParent() instanceof ProductPropertyViewV2) {
            ((ProductPropertyViewV2) listener.itemView.getParent()).checkSelectStatus();
        }
    }

    static final void onClickAdvice(ProductPropertyItemViewV2$1 listener,View view,JoinPoint joinPoint) {
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {listener,view,joinPoint};
        handler.handleClickBody(new ProductPropertyItemViewV2$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    // click is routed through the event handler's around advice
    @Override
    public void onClick(View view) {
        // Any Throwable from the handler chain is rethrown unchanged, without wrapping.
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint,this,this,view);
            EventHandler handler = EventHandler.getInstance();
            Object[] args = {this,view,joinPoint};
            handler.handleClick(new ProductPropertyItemViewV2$1$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Menu listener that returns to the main page. A click passes through aroundClick, then
 * aroundClickInner, before onClickAdvice runs.
 */
class MyFavorSupplyListActivity$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final MyFavorSupplyListActivity activity;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("MyFavorSupplyListActivity.java", MyFavorSupplyListActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.MyFavorSupplyListActivity$1", "android.view.View", "v", "", "void"), 52);
    }

    MyFavorSupplyListActivity$1(MyFavorSupplyListActivity myFavorSupplyListActivity) {
        this.activity = myFavorSupplyListActivity;
    }

    static final void onClickAdvice(MyFavorSupplyListActivity$1 listener, View view, JoinPoint joinPoint) {
        PluginWorkHelper.goMain("");
    }

    static final void onClickAroundAdvice(MyFavorSupplyListActivity$1 listener, View view, JoinPoint joinPoint) {
        EventHandler handler = EventHandler.getInstance();
        Object[] state = {listener, view, joinPoint};
        handler.aroundClickInner(new MyFavorSupplyListActivity$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View view) {
        // Any throwable from the handler chain, checked ones included, reaches the caller
        // unchanged.
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            EventHandler handler = EventHandler.getInstance();
            Object[] state = {this, view, point};
            handler.aroundClick(new MyFavorSupplyListActivity$1$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Throws a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

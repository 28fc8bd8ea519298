package com.cyrotec.app.mass.supply.fragment;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the buyer publish entry. onClick passes through EventHandler.handleClick to
 * onClickAdvice, which passes through handleClickInner to onPublishClick.
 */
class MySupplyListV5Fragment$3 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickPoint = null;
    final MySupplyListV5Fragment fragment;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("MySupplyListV5Fragment.java", MySupplyListV5Fragment$3.class);onClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.fragment.MySupplyListV5Fragment$3", "android.view.View", "v", "", "void"), 151);
    }

    MySupplyListV5Fragment$3(MySupplyListV5Fragment _fragment) {
        this.fragment = _fragment;
    }

    /**
     * Opens the purchase publishing flow; the view and the join point are not used.
     */
    final static void onPublishClick(MySupplyListV5Fragment$3 temp, View v, JoinPoint joinPoint) {
        PluginWorkHelper.goPublishPurchase();
    }

    final static void onClickAdvice(MySupplyListV5Fragment$3 temp, View v, JoinPoint joinPoint) {
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {temp, v, joinPoint};
        handler.handleClickInner(new MySupplyListV5Fragment$3$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View v) {
        // Any throwable from the handler chain is rethrown unchanged, checked ones included, since
        // onClick cannot declare them.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPoint, this, this, v);
            EventHandler handler = EventHandler.getInstance();
            Object[] args = {this, v, joinPoint};
            handler.handleClick(new MySupplyListV5Fragment$3$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyRethrow(throwable);
        }
    }

    /**
     * The generic cast lets a checked throwable escape without a throws clause. This method never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Click listener for the header tip when the search response's top_tip has a direct_url. onClick
 * builds a join point from its static part and passes itself, the view and that join point inside
 * AjcClosure3 to EventHandler.A().a. That closure's run calls onClickAdvice, which rewraps the
 * values in AjcClosure1 for EventHandler.A().c, and that closure's run calls onClickBody. The body
 * calls StatServiceUtil.c with fixed tags, then passes the fragment's context and
 * top_tip.direct_url to NativePageJumpManager.a.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.manager.NativePageJumpManager;
import com.cyrotec.app.mass.supply.api.SearchApi;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SupplyListFragmentV5$7$1 implements View.OnClickListener {
    /**
     * Both static parts are built once by initJoinPoints: one for the catch clause in onClickBody,
     * one for onClick itself.
     */
    private static JoinPoint.StaticPart exceptionJoinPoint = null;
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final SupplyListFragmentV5$7 callback;
    /**
     * The whole response is kept, so top_tip.direct_url is read at click time.
     */
    final SearchApi.SearchSupplyResponse response;

    static {
        initJoinPoints();
    }

    SupplyListFragmentV5$7$1(SupplyListFragmentV5$7 callback, SearchApi.SearchSupplyResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            Object[] args = {this, v, joinPoint};
            EventHandler.A().a(new SupplyListFragmentV5$7$1$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets checked throwables from the wrapped call leave onClick unchanged.
            throw rethrow(throwable);
        }
    }

    static final void onClickAdvice(SupplyListFragmentV5$7$1 listener, View view, JoinPoint joinPoint) {
        Object[] args = {listener, view, joinPoint};
        EventHandler.A().c(new SupplyListFragmentV5$7$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    static final void onClickBody(SupplyListFragmentV5$7$1 listener, View view, JoinPoint joinPoint) {
        StatServiceUtil.c("supply_list", "function", "top_tip");
        try {
            NativePageJumpManager.a(listener.callback.fragment.getContext(), listener.response.top_tip.direct_url, "");
        } catch (Exception e) {
            JoinPoint exceptionPoint = Factory.makeJP(exceptionJoinPoint, listener, null, e);
            EventHandler.A().a(exceptionPoint);
            listener.callback.fragment.loading = false;
            e.printStackTrace();
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SupplyListFragmentV5.java", SupplyListFragmentV5$7$1.class);
        exceptionJoinPoint = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.fragment.SupplyListFragmentV5$7$1", "java.lang.Exception", "e"), 404);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.fragment.SupplyListFragmentV5$7$1", "android.view.View", "v", "", "void"), 401);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

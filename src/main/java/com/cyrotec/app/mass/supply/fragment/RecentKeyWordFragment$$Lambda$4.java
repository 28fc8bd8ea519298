/*
 * Click listener for the empty-view link of the recent-keyword screen: a click calls
 * StatServiceUtil.trackEvent, starts the intent from
 * SupplyListWithCategoryViewActivityV5.getIntent2Me and finishes the host activity. onClick builds
 * a join point and hands an AjcClosure3 to EventHandler.aroundClick. When that closure runs, it
 * calls onClickDispatch, which wraps the same arguments in an AjcClosure1 for
 * EventHandler.aroundClickEvent. That inner closure finally calls onClickAdvice. The static
 * join-point part is built once at class load and shared by every instance.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.supply.activity.SupplyListWithCategoryViewActivityV5;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class RecentKeyWordFragment$$Lambda$4 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    private final RecentKeyWordFragment fragment;

    static {
        // This must run before any onClick, since makeJP reads onClickStaticPart when building the
        // join point.
        initStaticParts();
    }

    private RecentKeyWordFragment$$Lambda$4(RecentKeyWordFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(RecentKeyWordFragment father) {
        return new RecentKeyWordFragment$$Lambda$4(father);
    }

    private static void initStaticParts() {
        Factory factory = new Factory("<Unknown>", RecentKeyWordFragment$$Lambda$4.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.cyrotec.app.mass.supply.fragment.RecentKeyWordFragment$$Lambda$4", "android.view.View", "arg0", "",
                "void"), 0);
    }

    static final void onClickAdvice(RecentKeyWordFragment$$Lambda$4 listener, View arg0, JoinPoint point) {
        StatServiceUtil.trackEvent("browse_history", "click", "recent_keyword_empty", "", "");

        listener.fragment.startActivity(SupplyListWithCategoryViewActivityV5.getIntent2Me(listener.fragment.getActivity()));
        // The host activity is finished only after startActivity has been issued, so the new
        // screen replaces this one.
        listener.fragment.getActivity().finish();
    }

    static final void onClickDispatch(RecentKeyWordFragment$$Lambda$4 listener, View arg0, JoinPoint point) {
        EventHandler handler = EventHandler.getInstance();
        // The order must match the casts in AjcClosure1.run: listener, view, then join point.
        Object[] args = {listener, arg0, point};
        handler.aroundClickEvent(new RecentKeyWordFragment$$Lambda$4$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View arg0) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, arg0);
            EventHandler handler = EventHandler.getInstance();
            Object[] args = {this, arg0, point};
            handler.aroundClick(new RecentKeyWordFragment$$Lambda$4$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package com.cyrotec.app.mass.supply.view;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for picture views. It keeps the owning view to reach its picUrls, and the url
 * given to fillVideoPic.
 */
class ListVideoPicView$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final ListVideoPicView listVideoPicView;
    final String url;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ListVideoPicView.java", ListVideoPicView$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.view.ListVideoPicView$1", "android.view.View", "v", "", "void"), 88);
    }

    ListVideoPicView$1(ListVideoPicView listVideoPicView, String str) {
        this.listVideoPicView = listVideoPicView;
        this.url = str;
    }

    static final void onClickBody(ListVideoPicView$1 listener, View v, JoinPoint joinPoint) {
        // The tag set in fillVideoPic is an Integer index into picUrls. Unboxing it requires the
        // tag to be non-null.
        int index = (int) v.getTag();
        StatServiceUtil.c("ymt_image", "url", listener.listVideoPicView.picUrls.get(index));
        //使用bigpic加载大图
        PluginWorkHelper.goBigPic(listener.listVideoPicView.picUrls.toArray(new String[0]), index, listener.listVideoPicView.picUrls.get(index), listener.url);
    }

    /**
     * Inner layer: passes the click body to handler.c inside an AjcClosure1.
     */
    static final void onClickWithClosure(ListVideoPicView$1 listener, View v, JoinPoint joinPoint) {
        EventHandler handler = EventHandler.A();
        Object[] state = {listener, v, joinPoint};
        handler.c(new ListVideoPicView$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The body does not run directly here. It is handed to the EventHandler wrapped in
        // AjcClosure3.
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            EventHandler handler = EventHandler.A();
            Object[] state = {this, view, point};
            handler.a(new ListVideoPicView$1$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Any throwable, checked ones included, leaves onClick as it is instead of being
            // wrapped.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable pass without a throws clause. This
        // method never returns normally.
        throw (T) thrown;
    }
}

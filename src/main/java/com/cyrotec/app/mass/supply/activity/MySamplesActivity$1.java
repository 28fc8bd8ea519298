package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.supply.api.TakeSample;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MySamplesActivity$1 implements View.OnClickListener {
    final MySamplesActivity activity;
    private static JoinPoint.StaticPart onClickPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MySamplesActivity.java", MySamplesActivity$1.class);
        onClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "", "android.view.View", "", "", "void"), 79);
    }
    MySamplesActivity$1(MySamplesActivity activity) {
        this.activity = activity;

    }

    static final void onClickBody(MySamplesActivity$1 listener, View view, JoinPoint joinPoint) {
        listener.activity.showProgressDialog();
        listener.activity.api.fetch(new TakeSample.GetSampleAmtRequest(), new MySamplesActivity$1$1(listener));
    }

    static final void onClickAdvice(MySamplesActivity$1 listener, View view, JoinPoint joinPoint) {
        EventHandler handler = EventHandler.aspectOf();
        Object[] state = new Object[]{listener, view, joinPoint};
        handler.aroundClickExecution((new MySamplesActivity$1$AjcClosure1(state)).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPoint, this, this, view);
            EventHandler handler = EventHandler.aspectOf();
            Object[] state = new Object[]{this, view, joinPoint};
            handler.aroundClick((new MySamplesActivity$1$AjcClosure3(state)).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }

    }

    // 不经包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Click listener for the first bottom button that passes each click through two layers of
 * EventHandler around-advice before it reaches the activity's doGoChat. onClick wraps itself in
 * AjcClosure3 and gives it to aroundClick. When that closure runs, runClickAdvice wraps the same
 * values in AjcClosure1 for aroundNestedClick, and that closure finally calls goChat. Any
 * throwable from the advice is rethrown unchanged.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

//中间代理转给 doGoChat
final class SampleDetailActivity$$Lambda$1 implements View.OnClickListener {
    /**
     * Starts as null here and is then replaced by the static block below, which runs after this
     * initializer in textual order; every instance shares it.
     */
    private static JoinPoint.StaticPart point = null;

    static {
        Factory factory = new Factory("<Unknown>", SampleDetailActivity$$Lambda$1.class);
        point = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.SampleDetailActivity$$Lambda$1", "android.view.View", "arg0", "", "void"), 0);
    }

    private final SampleDetailActivity activity;

    private SampleDetailActivity$$Lambda$1(SampleDetailActivity sampleDetailActivity) {
        this.activity = sampleDetailActivity;
    }

    public static View.OnClickListener create(SampleDetailActivity sampleDetailActivity) {
        return new SampleDetailActivity$$Lambda$1(sampleDetailActivity);
    }

    static final void goChat(SampleDetailActivity$$Lambda$1 listener, View v, JoinPoint joinPoint){

        listener.activity.doGoChat();
    }

    static final void runClickAdvice(SampleDetailActivity$$Lambda$1 listener, View v, JoinPoint joinPoint){

        EventHandler.getInstance().aroundNestedClick(((AroundClosure) new SampleDetailActivity$$Lambda$1$AjcClosure1(new Object[]{listener,v,joinPoint})).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View arg0) {
        try {
            // Built for each click, with this listener as both this and target and the clicked
            // view as the only argument.
            JoinPoint joinPoint = Factory.makeJP(point, this,this,arg0);


            EventHandler.getInstance().aroundClick(((AroundClosure) new SampleDetailActivity$$Lambda$1$AjcClosure3(new Object[]{this,arg0,joinPoint})).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

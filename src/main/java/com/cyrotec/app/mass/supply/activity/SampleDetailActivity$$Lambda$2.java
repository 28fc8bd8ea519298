/*
 * Click listener for the second bottom button that sends each click through two EventHandler
 * around-advice layers before calling the activity's doCallPhone. onClick puts itself, the view
 * and a new join point in AjcClosure3 for aroundClick. That closure runs runClickAdvice, which
 * wraps the same values in AjcClosure1 for aroundNestedClick, and that closure calls callPhone.
 * Any throwable from the advice is rethrown unchanged.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

//中间代理转给 doCallPhone
final class SampleDetailActivity$$Lambda$2 implements View.OnClickListener {

    static {
        Factory factory = new Factory("<Unknown>", SampleDetailActivity$$Lambda$2.class);
        clickPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.SampleDetailActivity$$Lambda$2", "android.view.View", "arg0", "", "void"), 0);
    }

    private final SampleDetailActivity activity;

    /**
     * Has no initializer, so the value that the static block above assigns first is kept; adding
     * "= null" here would wipe it out at class load.
     */
    private static JoinPoint.StaticPart clickPointStaticPart;

    private SampleDetailActivity$$Lambda$2(SampleDetailActivity sampleDetailActivity) {
        this.activity = sampleDetailActivity;
    }

    public static View.OnClickListener create(SampleDetailActivity sampleDetailActivity) {
        return new SampleDetailActivity$$Lambda$2(sampleDetailActivity);
    }

    static final void callPhone(SampleDetailActivity$$Lambda$2 listener, View v, JoinPoint joinPoint){

        listener.activity.doCallPhone();
    }

    static final void runClickAdvice(SampleDetailActivity$$Lambda$2 listener, View v, JoinPoint joinPoint){

        EventHandler.getInstance().aroundNestedClick(((AroundClosure) new SampleDetailActivity$$Lambda$2$AjcClosure1(new Object[]{listener,v,joinPoint})).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View arg0) {
        try {
            // Built for each click, with this listener as both this and target and the clicked
            // view as the argument.
            JoinPoint joinPoint = Factory.makeJP(clickPointStaticPart, this,this,arg0);


            EventHandler.getInstance().aroundClick(((AroundClosure) new SampleDetailActivity$$Lambda$2$AjcClosure3(new Object[]{this,arg0,joinPoint})).linkClosureAndJoinPoint(69648));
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

package com.cyrotec.app.fetchers.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the host's AspectJ advice (click, lifecycle and exception-handler join points).
 * Every around advice, under each name the code calls it by, proceeds with the closure it is
 * handed, so the advised body runs; caught exceptions are recorded and logged.
 */
public class EventHandler {
    private static final EventHandler INSTANCE = new EventHandler();
    /**
     * Nothing in this class clears the list, so join points recorded by one test stay visible to
     * later tests in the same JVM.
     */
    public final List<JoinPoint> caught = Collections.synchronizedList(new ArrayList<>());

    public static EventHandler getInstance() {
        return INSTANCE;
    }

    public static EventHandler aspectOf() {
        return INSTANCE;
    }

    public static EventHandler A() {
        return INSTANCE;
    }

    /**
     * AspectJ's proceed declares Throwable. Here runtime exceptions and errors pass through
     * unchanged, and any checked throwable comes out wrapped in a RuntimeException, so advised
     * callers only ever see unchecked exceptions.
     */
    private static Object proceed(ProceedingJoinPoint point) {
        try {
            return point.proceed();
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    private void record(JoinPoint point) {
        caught.add(point);
        System.err.println("caught: " + point.getSignature() + " " + java.util.Arrays.toString(point.getArgs()));
    }

    public Object aroundClick(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object aroundClickBody(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object a(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object b(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object c(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object aroundOnClick(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object aroundLifecycle(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object aroundClickInner(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object handleClick(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object aroundExecution(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object aroundInnerClick(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object proceedClick(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object aroundOuterClick(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object aroundOnCreate(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object aroundOnClickBody(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object aroundClickOuter(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object handleClickBody(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object aroundOuter(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object aroundInner(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object aroundDialogClick(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object handleMethod(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object aroundDialogClickInner(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object aroundClickEvent(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object aroundInteraction(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object aroundEvent(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object aroundClickHandler(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object aroundBody(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object handleAround(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object handleClickInner(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object aroundPageMethod(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object aroundPageLifecycle(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object aroundPageCreate(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object aroundNestedClick(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object aroundLoadMore(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object aroundHandleClick(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object proceedJoinPoint(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object handleJoinPoint(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object aroundTrackedClick(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object aroundCreate(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object aroundClickTrack(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object aroundClickExecution(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public Object aroundClickAction(ProceedingJoinPoint point) {
        return proceed(point);
    }

    public void logHandlerException(JoinPoint point) {
        record(point);
    }

    public void handleException(JoinPoint point) {
        record(point);
    }

    public void onCaughtException(JoinPoint point) {
        record(point);
    }

    public void onExceptionCaught(JoinPoint point) {
        record(point);
    }

    public void onException(JoinPoint point) {
        record(point);
    }

    public void catchException(JoinPoint point) {
        record(point);
    }

    public void a(JoinPoint point) {
        record(point);
    }

    public void handleJoinPoint(JoinPoint point) {
        record(point);
    }
}

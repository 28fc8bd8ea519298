/*
 * Handles a click on one row of the other-supply list by opening that supply's detail and
 * finishing the list's activity a second later. The click passes through two AspectJ around
 * closures before the real work runs: onClick wraps dispatchOnClick for EventHandler.aroundClick,
 * and dispatchOnClick wraps openSupplyDetail for EventHandler.aroundEvent. Every click gets the
 * join-point description built in the static initializer.
 */
package com.cyrotec.app.mass.supply.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class OtherSupplyClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickPointcut;
    /**
     * Gives access to the adapter's activity, which is the one finished after navigation.
     */
    final OtherSupplyListAdapter outer;
    final SupplyItemInSupplyListEntity entity;

    static {
        initPointcut();
    }

    OtherSupplyClickListener(OtherSupplyListAdapter otherSupplyListAdapter, SupplyItemInSupplyListEntity supplyItemInSupplyListEntity) {
        this.outer = otherSupplyListAdapter;
        entity = supplyItemInSupplyListEntity;
    }

    static final void openSupplyDetail(final OtherSupplyClickListener listener, View v, JoinPoint thisJoinPoint) {
        StatServiceUtil.trackEvent("supply_details_click", "function", "other_supply", listener.entity.supply_id + "", "");
        // The timer thread runs the task once after 1000 ms and cancels its own timer so that the
        // thread ends. The task then finishes the activity, after the detail page has been
        // requested below.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                if (listener.outer.activity instanceof Activity) {
                    ((Activity) listener.outer.activity).finish();
                }
            }
        }, 1000);
        // 跳转供应详情或外链
        if (!TextUtils.isEmpty(listener.entity.target_url)) {
            // A non-empty target_url takes precedence; otherwise the detail is looked up by
            // supply_id, and stag is passed along too.
            PluginWorkHelper.showSupplyDetailWithTargetUrl(false, -1, false, listener.entity.source_tag, listener.entity.target_url);
        } else {
            PluginWorkHelper.showSupplyDetailWithTag(listener.entity.supply_id, false, -1, false, listener.entity.source_tag, listener.entity.stag);
        }
    }

    static final void dispatchOnClick(OtherSupplyClickListener listener, View v, JoinPoint thisJoinPoint) {
        // Runs the detail navigation inside EventHandler's event advice; the closure carries the
        // same listener, view and join point this method received.
        EventHandler.getInstance().aroundEvent(new OtherSupplyClickListener$AjcClosure1(new Object[]{listener, v, thisJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    // 插桩代码
    @Override
    public void onClick(View v) {
        try {
            // Builds a join point for this click from the static part, so the advice sees the
            // listener as both this and target, with the view as the argument.
            EventHandler.getInstance().aroundClick(new OtherSupplyClickListener$AjcClosure3(new Object[]{this, v, Factory.makeJP(clickPointcut, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The around call can throw any Throwable; sneakyThrow rethrows it unchanged, checked
            // or not, because onClick cannot declare checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    private static void initPointcut() {
        Factory factory = new Factory("OtherSupplyListAdapter.java", OtherSupplyClickListener.class);
        // Describes a method-execution of onClick that takes a View v and returns void, declared
        // on OtherSupplyListAdapter$1, which is the signature the advice sees.
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.adapter.OtherSupplyListAdapter$1", "android.view.View", "v", "", "void"), 66);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so any Throwable leaves here as it is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}

/*
 * Handles taps on the activity's confirm view through two nested EventHandler hooks. onClick
 * builds an AspectJ join point and hands aroundClick a ContinueClickAdviceClosure, which calls
 * onClickAdvice. onClickAdvice hands aroundClickBody a ContinueClickBodyClosure, which finally
 * runs onClickBody. onClickBody logs the tap, clears the end sale month and then either returns
 * the result to the edit flow or opens the next page based on the checked radio button. The static
 * join-point part is set once when the class loads.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.util.JsonHelper;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ContinueClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickPart = null;

    final SupplyTimeActivity activity;

    static {
        initJoinPointParts();
    }

    private static void initJoinPointParts() {
        Factory factory = new Factory("SupplyTimeActivity.java", ContinueClickListener.class);
        onClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.SupplyTimeActivity$1",
                "android.view.View", "v", "", "void"), 142);
    }

    ContinueClickListener(SupplyTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, v);
            EventHandler.getInstance().aroundClick(
                    new ContinueClickAdviceClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the hooks throw, checked exceptions included, without wrapping
            // them.
            throw rethrow(throwable);
        }
    }

    static final void onClickBody(ContinueClickListener this_, View v, JoinPoint joinPoint) {
        StatServiceUtil.trackEvent("page_supply_time", "function", "continue");
        this_.activity.publishRequest.end_sale_year_month = "";//重置
        // From the edit page the result goes back instead of opening a new page. Otherwise
        // still-planting leads to the sale date picker, and any other choice leads to the property
        // page. Any other choice includes none checked, which gives -1. Both pages receive
        // publishRequest as JSON.
        if(this_.activity.fromEditPage){
            this_.activity.setPurchaseResult();
        }else{
            if (this_.activity.rgSupplyTime.getCheckedRadioButtonId() == R.id.rb_still_plant) {
                this_.activity.startActivity(SelectSaleDateActivity.getIntent2Me(0, JsonHelper.toJson(this_.activity.publishRequest)));
            } else {
                this_.activity.startActivity("ymtpage://com.cyrotec.app.mass/supply_property?publishProductEntity_str=" + JsonHelper.toJson(this_.activity.publishRequest));
            }
        }

    }

    static final void onClickAdvice(ContinueClickListener this_, View v, JoinPoint joinPoint) {
        EventHandler.getInstance().aroundClickBody(
                new ContinueClickBodyClosure(new Object[]{this_, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    // 不声明地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package com.cyrotec.app.mass.supply.adapter;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.MySupplyProductItemEntity;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Row click listener created on each bind. It keeps the bind-time position and reads the item from
 * the row's tag_2.
 */
class MySupplyListAdapter$1 implements View.OnClickListener {
    final int position;
    final MySupplyListAdapter adapter;

    /**
     * The static block below must stay after this "= null" initializer, which runs first in
     * textual order, or the value the block sets would be overwritten.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;

    static {
        initStaticPart();
    }

    MySupplyListAdapter$1(MySupplyListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * The audit list (listMode 2) is counted as item_click_0, the same as the off-sale list.
     * Editing goes through accessPublishSupply because publishSupply is private to the adapter.
     */
    static final void onClickAction(MySupplyListAdapter$1 listener, View v, JoinPoint joinPoint) {
        if (listener.adapter.listMode == 1) {
            StatServiceUtil.trackEvent("supply_list_action_click", "function", "item_click_1", "", "");
        } else {
            StatServiceUtil.trackEvent("supply_list_action_click", "function", "item_click_0", "", "");
        }
        MySupplyListAdapter.accessPublishSupply(listener.adapter, (MySupplyProductItemEntity) v.getTag(R.id.tag_2), listener.position);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(clickStaticPart, this, this, v);

            EventHandler.getInstance().handleClick(new MySupplyListAdapter$1$AjcClosure3(new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static void initStaticPart() {
        Factory factory = new Factory("MySupplyListAdapter.java", MySupplyListAdapter$1.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.adapter.MySupplyListAdapter$1", "android.view.View", "v", "", "void"), 95);
    }

    static final void onClickAdvice(MySupplyListAdapter$1 listener, View v, JoinPoint joinPoint) {
        EventHandler.getInstance().proceedClick(new MySupplyListAdapter$1$AjcClosure1(new Object[]{listener, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package com.cyrotec.app.mass.supply.adapter;

import android.content.DialogInterface;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.pluginConnector.API;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.supply.apiEntity.MySupplyProductItemEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Listener for the confirm button that puts an off-sale supply on sale. It keeps the item, and its
 * bind-time position for the success broadcast.
 */
class MySupplyListAdapter$3 implements DialogInterface.OnClickListener {
    final MySupplyListAdapter adapter;
    final MySupplyProductItemEntity entity;
    final int position;

    /**
     * The static block below must stay after this "= null" initializer, or the value the block
     * sets would be overwritten.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;

    static {
        initStaticPart();
    }

    MySupplyListAdapter$3(MySupplyListAdapter adapter, MySupplyProductItemEntity entity, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }

    /**
     * The confirm dialog closes before the request is sent. MySupplyListAdapter$3$1 dismisses the
     * progress dialog shown next when the response arrives.
     */
    static final void onConfirmAction(MySupplyListAdapter$3 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
        dialog.dismiss();
        listener.adapter.supplyActivity.showProgressDialog();
        API.fetch(new SupplyApi.SupplyOpenRequestV5(listener.entity.supply_id), new MySupplyListAdapter$3$1(listener), YMTApp.getInstance().getRequestTag());
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // which is boxed because both the join point arguments and the closure state are
            // Object arrays, and the closures unbox it again.
            JoinPoint makeJP = Factory.makeJP(clickStaticPart, this, this, dialog, Conversions.intObject(which));

            EventHandler.getInstance().handleClick(new MySupplyListAdapter$3$AjcClosure3(new Object[]{this, dialog, Conversions.intObject(which), makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static void initStaticPart() {
        Factory factory = new Factory("MySupplyListAdapter.java", MySupplyListAdapter$3.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.adapter.MySupplyListAdapter$3", "android.content.DialogInterface:int", "dialog:which", "", "void"), 322);
    }

    static final void onConfirmAdvice(MySupplyListAdapter$3 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
        EventHandler.getInstance().proceedClick(new MySupplyListAdapter$3$AjcClosure1(new Object[]{listener, dialog, Conversions.intObject(which), joinPoint}).linkClosureAndJoinPoint(69648));
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package com.cyrotec.app.mass.supply.fragment;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.plugin.common.api.MarketApi;
import com.cyrotec.app.plugin.common.entity.QuickBuyEntity;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the quick-buy banner. It keeps the entity it was built with, so each banner
 * response gets its own listener and orders its own item.
 */
class MySupplyListV5Fragment$6 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickPoint = null;
    final MySupplyListV5Fragment fragment;
    final QuickBuyEntity entity;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("MySupplyListV5Fragment.java", MySupplyListV5Fragment$6.class);onClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.fragment.MySupplyListV5Fragment$6", "android.view.View", "v", "", "void"), 446);
    }

    MySupplyListV5Fragment$6(MySupplyListV5Fragment _fragment, QuickBuyEntity _entity) {
        this.fragment = _fragment;
        this.entity = _entity;
    }

    /**
     * Logs the spend event, shows a dialog and creates an order from the banner entity. The
     * response handler dismisses the dialog on both success and failure.
     */
    final static void purchaseQuickBuy(MySupplyListV5Fragment$6 temp, View v, JoinPoint joinPoint) {
        StatServiceUtil.trackEvent("spend_tcoin", "function", "refresh_supply");
        DialogHelper.showProgressDialog(temp.fragment.getHostActivity());
        temp.fragment.apiFetcher.fetch((IAPIRequest) new MarketApi.MarketCreateOrderRequest(temp.entity.spu_id, temp.entity.sku_id, temp.entity.promotion_id, temp.entity.price, temp.entity.pay_type), new MySupplyListV5Fragment$6$1(temp));
    }

    /**
     * Inner layer: hands purchaseQuickBuy to EventHandler.handleClickInner.
     */
    final static void onClickAdvice(MySupplyListV5Fragment$6 temp, View v, JoinPoint joinPoint) {
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {temp, v, joinPoint};
        handler.handleClickInner(new MySupplyListV5Fragment$6$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View v) {
        // Any throwable from the handler chain is rethrown unchanged, because onClick cannot
        // declare checked exceptions.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPoint, this, this, v);
            EventHandler handler = EventHandler.getInstance();
            Object[] args = {this, v, joinPoint};
            handler.handleClick(new MySupplyListV5Fragment$6$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyRethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

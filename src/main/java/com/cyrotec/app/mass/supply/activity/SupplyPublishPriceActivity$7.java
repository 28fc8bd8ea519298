package com.cyrotec.app.mass.supply.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.util.JsonHelper;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Confirm button. The click passes through EventHandler.aroundClick and aroundClickBody before
 * submitPrice runs.
 */
class SupplyPublishPriceActivity$7
implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint;
    final SupplyPublishPriceActivity activity;

    static {
        SupplyPublishPriceActivity$7.initStaticJoinPoints();
    }

    SupplyPublishPriceActivity$7(SupplyPublishPriceActivity supplyPublishPriceActivity) {
        this.activity = supplyPublishPriceActivity;
    }

    private static void initStaticJoinPoints() {
        Factory factory = new Factory("SupplyPublishPriceActivity.java", SupplyPublishPriceActivity$7.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.SupplyPublishPriceActivity$7", "android.view.View", "v", "", "void"), 304);
    }

    /**
     * Zero values are checked in the order threshold, single price, amount price, minimum amount.
     * Only the first hit shows a toast and nothing is stored. Empty fields pass, as do fields
     * hidden by the radio group.
     */
    static final void submitPrice(SupplyPublishPriceActivity$7 listener, View view, JoinPoint joinPoint) {
        if (SupplyPublishPriceActivity.isZeroValueOf(listener.activity, listener.activity.singlePriceThresholdEdit)) {
            ToastUtil.showToast("\u8f93\u5165\u4e0d\u5408\u6cd5");
        } else if (SupplyPublishPriceActivity.isZeroValueOf(listener.activity, listener.activity.singlePriceEdit)) {
            ToastUtil.showToast("\u8f93\u5165\u4e0d\u5408\u6cd5");
        } else if (SupplyPublishPriceActivity.isZeroValueOf(listener.activity, listener.activity.amountPriceEdit)) {
            ToastUtil.showToast("\u8f93\u5165\u4e0d\u5408\u6cd5");
        } else if (SupplyPublishPriceActivity.isZeroValueOf(listener.activity, listener.activity.minAmountEdit)) {
            ToastUtil.showToast("\u8f93\u5165\u4e0d\u5408\u6cd5");
        } else {
            StatServiceUtil.trackEvent("page_supply_price", "function", "continue");
            // Prices are stored as Double text or "", amounts as Long text or "". So an amount
            // typed as "1.5" is stored as "".
            listener.activity.publishRequest.supply_price.price_large = SupplyPublishPriceActivity.parseDoubleTextOf(listener.activity, listener.activity.amountPriceEdit.getText().toString());
            listener.activity.publishRequest.supply_price.price_large_amount = "" + listener.activity.parseLongText(listener.activity.minAmountEdit.getText().toString());
            // price_unit is -1 when there is no amount price. Otherwise it is the chosen code, and
            // the dialog index matches priceItems because amountUnits was built from it in the
            // same order.
            if (!TextUtils.isEmpty(listener.activity.publishRequest.supply_price.price_large.trim())) {
                listener.activity.publishRequest.supply_price.price_unit = listener.activity.priceItems.get(listener.activity.amountUnitDialog.confirmedIndex);
            } else {
                listener.activity.publishRequest.supply_price.price_unit = -1;
            }
            listener.activity.publishRequest.supply_price.price_single = SupplyPublishPriceActivity.parseDoubleTextOf(listener.activity, listener.activity.singlePriceEdit.getText().toString());
            listener.activity.publishRequest.supply_price.price_single_amount = "" + listener.activity.parseLongText(listener.activity.singlePriceThresholdEdit.getText().toString());
            if (!TextUtils.isEmpty(listener.activity.publishRequest.supply_price.price_single.trim())) {
                listener.activity.publishRequest.supply_price.price_unit_single = listener.activity.packageUnits.get(listener.activity.singleUnitDialog.confirmedIndex);
                // A single price sets price_unit to the chosen amount unit only when there is an
                // amount price. A single-price-only submission keeps price_unit at -1.
                listener.activity.publishRequest.supply_price.price_unit = TextUtils.isEmpty(listener.activity.publishRequest.supply_price.price_large.trim()) ? -1 : listener.activity.priceItems.get(listener.activity.amountUnitDialog.confirmedIndex);
            } else {
                listener.activity.publishRequest.supply_price.price_unit_single = -1;
            }
            // Tracking uses the stored parsed values, so input that failed to parse sends no
            // event.
            if (!TextUtils.isEmpty(listener.activity.publishRequest.supply_price.price_large_amount)) {
                StatServiceUtil.trackEvent("page_supply_price", "function", "edit_amount_min");
            }
            if (!TextUtils.isEmpty(listener.activity.publishRequest.supply_price.price_large)) {
                StatServiceUtil.trackEvent("page_supply_price", "function", "edit_amount_price");
            }
            if (!TextUtils.isEmpty(listener.activity.publishRequest.supply_price.price_single)) {
                StatServiceUtil.trackEvent("page_supply_price", "function", "edit_single_price");
            }
            if (!TextUtils.isEmpty(listener.activity.publishRequest.supply_price.price_single_amount)) {
                StatServiceUtil.trackEvent("page_supply_price", "function", "edit_single_threshold");
            }
            // When editing, the result goes back through setPurchaseResult. Otherwise the updated
            // request is sent as JSON to SupplyLocalityActivity.
            if (listener.activity.fromEditPage) {
                listener.activity.setPurchaseResult();
            } else {
                Intent intent = SupplyPublishPriceActivity.createIntent(SupplyLocalityActivity.class);
                intent.putExtra("publishProductEntity_str", JsonHelper.toJson(listener.activity.publishRequest));
                listener.activity.startActivity(intent);
            }
        }
    }

    static final void handleClick(SupplyPublishPriceActivity$7 listener, View view, JoinPoint joinPoint) {
        EventHandler.getInstance().aroundClickBody(new SupplyPublishPriceActivity$7$AjcClosure1(new Object[]{listener, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint;
        try {
            joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            EventHandler.getInstance().aroundClick(new SupplyPublishPriceActivity$7$AjcClosure3(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
            return;
        }
        catch (Throwable thrown) {
            // Any throwable from the EventHandler chain propagates unchanged and unwrapped,
            // checked ones included.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

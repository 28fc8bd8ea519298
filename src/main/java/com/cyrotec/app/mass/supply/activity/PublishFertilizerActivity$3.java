/*
 * Sends a request to take a supply off sale or put it back on sale once the confirm dialog's
 * button is clicked and the click has passed EventHandler's outer and inner around-advice. onClick
 * builds a JoinPoint and gives an AjcClosure3 to aroundClickOuter. Its run calls dispatchClick,
 * which gives an AjcClosure1 to aroundClickInner, whose run calls submitOpenCloseRequest. The
 * reply is handled by PublishFertilizerActivity$3$1, which reads this listener's activity.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.pluginConnector.YmtRequest;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 	确认上架或下架供应的弹框
 *
 */
 class PublishFertilizerActivity$3 implements DialogInterface.OnClickListener {
	private static JoinPoint.StaticPart staticPart = null;
	final PublishFertilizerActivity activity;

	static {
		initStaticPart();
	}

	private static void initStaticPart() {
		Factory factory = new Factory("PublishFertilizerActivity.java", PublishFertilizerActivity$3.class);
		staticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.PublishFertilizerActivity$3",
				"android.content.DialogInterface:int", "dialog:which", "", "void"), 376);
	}

	PublishFertilizerActivity$3(final PublishFertilizerActivity activity) {
		this.activity = activity;
	}

	/**
	 * Dismisses the dialog and shows the progress dialog before fetching; the callback dismisses
	 * the progress dialog when the reply comes. The button index is ignored.
	 */
	static final void submitOpenCloseRequest(PublishFertilizerActivity$3 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
		dialog.dismiss();
		listener.activity.showProgressDialog();
		final YmtRequest request;
		// onSale 1 sends SupplyCloseRequestV5 and logs close_product; 0 or any other value sends
		// SupplyOpenRequestV5 and logs open_product, both for the same supplyId.
		if(listener.activity.onSale == 1){
			StatServiceUtil.trackEvent("supply_product_edit_click", "0", "close_product", listener.activity.statSource, "");
			request = new SupplyApi.SupplyCloseRequestV5(listener.activity.supplyId);
		}else{
			StatServiceUtil.trackEvent("supply_product_edit_click", "0", "open_product", listener.activity.statSource, "");
			request = new SupplyApi.SupplyOpenRequestV5(listener.activity.supplyId);
		}
		// The callback keeps a reference to this listener so it can reach the activity when the
		// reply arrives.
		listener.activity.apiFetcher.fetch(request, new PublishFertilizerActivity$3$1(listener));
	}

	static final void dispatchClick(PublishFertilizerActivity$3 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
		EventHandler handler = EventHandler.getInstance();
		Object[] args = {listener, dialog, Conversions.intObject(which), joinPoint};
		handler.aroundClickInner(((AroundClosure) new PublishFertilizerActivity$3$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		try {
			JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, dialog, Conversions.intObject(which));
			EventHandler handler = EventHandler.getInstance();
			Object[] args = {this, dialog, Conversions.intObject(which), joinPoint};
			handler.aroundClickOuter(((AroundClosure) new PublishFertilizerActivity$3$AjcClosure3(args)).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

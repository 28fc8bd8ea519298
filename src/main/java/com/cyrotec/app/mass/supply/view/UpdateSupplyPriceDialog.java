/*
 * Bottom-anchored dialog that edits the large, small and single price tiers of one supply entry
 * and submits them to the server. onCreate inflates the layout, and bindPriceViews shows and fills
 * a row only for each tier whose current price in priceEntity is positive. A click goes from
 * onClick through EventHandler.handleClick (via AjcClosure3) to dispatchClick, then through
 * EventHandler.handleClickBody (via AjcClosure1) to handleClickAction. On confirm, submitPrice
 * validates the shown tiers, writes the entered prices into priceEntity and sends
 * SupplyEditPriceRequestV5. PriceUpdateCallback then hides the progress dialog and, on success,
 * reports the new display price to the listener and closes the dialog.
 */
package com.cyrotec.app.mass.supply.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrotec.app.activityBase.IStagPage;
import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.API;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.supply.apiEntity.SupplyPriceEntity;
import com.cyrotec.app.plugin.common.util.PriceTextWatcher;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.plugin.common.view.BaseDialog;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UpdateSupplyPriceDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Built once by the static initializer; onClick combines it with the receiver and view to make
     * a fresh join point for each click.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    /**
     * Optional; when it is null, a successful update only shows the toast and dismisses the
     * dialog.
     */
    ISupplyPriceUpdatedListener priceUpdatedListener;
    /**
     * The caller's object is stored by reference, so the price fields that submitPrice overwrites
     * before the request are visible to the caller.
     */
    SupplyPriceEntity priceEntity;
    private String spec;
    private String breedName;
    /**
     * Set by bindPriceViews for each row it shows; submitPrice validates a tier only when its flag
     * is true.
     */
    private boolean hasLargeAmount, hasSmallAmount, hasSingleAmount;
    private boolean stockRequired;
    private EditText largeAmountEdit, smallAmountEdit, singleAmountEdit, stockEdit;
    private Context context;
    private long supplyId;
    /**
     * Passed unchanged into the edit request.
     */
    private int editType;
    private boolean isPreSale;//判断是否是预售产品

    static {
        initJoinPoints();
    }

    /**
     * Describes the public method onClick(View v) returning void, so that join points made from it
     * carry that signature.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("UpdateSupplyPriceDialog.java", UpdateSupplyPriceDialog.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.view.UpdateSupplyPriceDialog",
                        "android.view.View", "v", "", "void"), 243);
    }

    /**
     * The context must be both an Activity and an IStagPage, because submitPrice casts it to each.
     * Bottom gravity pins the dialog to the bottom of the screen.
     */
    public UpdateSupplyPriceDialog(Context context, long supplyId, String breedName, SupplyPriceEntity priceEntity, String spec, int editType, boolean isPreSale) {
        super(context, R.style.ymt_dialog_fullscreen);
        this.context = context;
        this.supplyId = supplyId;
        this.breedName = breedName;
        this.priceEntity = priceEntity;
        this.spec = spec;
        this.editType = editType;
        this.isPreSale = isPreSale;
        getWindow().setGravity(Gravity.BOTTOM);
        setCancelable(true);
    }

    public void setPriceUpdatedListener(ISupplyPriceUpdatedListener priceUpdatedListener) {
        this.priceUpdatedListener = priceUpdatedListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window window = getWindow();
        window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.update_supply_prices_dialog);
        bindPriceViews();
    }

    @SuppressLint("SetTextI18n")
    private void bindPriceViews() {
        ((TextView) findViewById(R.id.tv_supply_product_breed_name)).setText(breedName);
        final RelativeLayout rl_price_large_amount = findViewById(R.id.rl_supply_price_large_amount);
        final RelativeLayout rl_price_small_amount = findViewById(R.id.rl_supply_price_small_amount);
        final RelativeLayout rl_price_single_amount = findViewById(R.id.rl_supply_price_single_amount);
        if (priceEntity != null) {
            if (!TextUtils.isEmpty(priceEntity.price_large) && Double.parseDouble(priceEntity.price_large) > 0) {
                hasLargeAmount = true;
                rl_price_large_amount.setVisibility(View.VISIBLE);
                largeAmountEdit = findViewById(R.id.et_supply_price_large_amount);
                largeAmountEdit.setText(priceEntity.price_large);
                // Places the cursor after the last character, so typing appends to the existing
                // price.
                largeAmountEdit.setSelection(priceEntity.price_large.length());
                largeAmountEdit.addTextChangedListener(new PriceTextWatcher());
                TextView tv_price_large_amount = findViewById(R.id.tv_supply_large_amount);
                TextView et_price_unit = findViewById(R.id.tv_supply_price_unit_large_amount);
                // The label is the amount, then the unit text from getUnit, then "起". It is
                // skipped when the amount is empty or price_unit is negative.
                if (!TextUtils.isEmpty(priceEntity.price_large_amount) && priceEntity.price_unit >= 0) {
                    tv_price_large_amount.setText(priceEntity.price_large_amount + StringUtil.getUnit(priceEntity.price_unit) + "起");
                }
                if (priceEntity.price_unit >= 0) {
                    et_price_unit.setText(StringUtil.getPriceUnit(priceEntity.price_unit));
                }
            } else {
                rl_price_large_amount.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(priceEntity.price_small) && Double.parseDouble(priceEntity.price_small) > 0) {
                hasSmallAmount = true;
                rl_price_small_amount.setVisibility(View.VISIBLE);
                smallAmountEdit = findViewById(R.id.et_supply_price_small_amount);
                smallAmountEdit.setText(priceEntity.price_small);
                smallAmountEdit.setSelection(priceEntity.price_small.length());
                smallAmountEdit.addTextChangedListener(new PriceTextWatcher());
                TextView tv_price_small_amount = findViewById(R.id.tv_supply_small_amount);
                TextView et_price_unit = findViewById(R.id.tv_supply_price_unit_small_amount);
                if (!TextUtils.isEmpty(priceEntity.price_small_amount) && priceEntity.price_unit >= 0) {
                    // Without a large-tier amount, the label reads as an open-ended minimum, like
                    // the large label. With one, it reads as a range: small "10" and large "100"
                    // give "10~100" followed by the unit. breakLongPriceLine may later split this
                    // range after "~".
                    tv_price_small_amount.setText(priceEntity.price_small_amount + (TextUtils.isEmpty(priceEntity.price_large_amount) ? StringUtil.getUnit(priceEntity.price_unit) + "起" :
                            "~" + priceEntity.price_large_amount + StringUtil.getUnit(priceEntity.price_unit)));
                    this.breakLongPriceLine(tv_price_small_amount);
                }
                if (priceEntity.price_unit >= 0) {
                    et_price_unit.setText(StringUtil.getPriceUnit(priceEntity.price_unit));
                }
            } else {
                rl_price_small_amount.setVisibility(View.GONE);
            }

            // The single tier takes its unit from price_unit_single rather than price_unit, and
            // its label is fixed text instead of an amount.
            if (!TextUtils.isEmpty(priceEntity.price_single) && Double.parseDouble(priceEntity.price_single) > 0) {
                hasSingleAmount = true;
                rl_price_single_amount.setVisibility(View.VISIBLE);
                singleAmountEdit = findViewById(R.id.et_supply_price_single_amount);
                singleAmountEdit.addTextChangedListener(new PriceTextWatcher());
                TextView singleAmount = findViewById(R.id.tv_supply_single_amount);
                TextView et_price_unit = findViewById(R.id.tv_supply_price_unit_single_amount);
                singleAmountEdit.setText(priceEntity.price_single);
                singleAmountEdit.setSelection(priceEntity.price_single.length());
                singleAmount.setText("一件起售");
                if (priceEntity.price_unit_single >= 0) {
                    et_price_unit.setText(StringUtil.getPriceUnit(priceEntity.price_unit_single));
                }
            } else {
                rl_price_single_amount.setVisibility(View.GONE);
            }
        }
        // Cancel and confirm buttons plus the container; a tap on the container only hides the
        // keyboard.
        findViewById(R.id.tv_update_supply_price_cancel).setOnClickListener(this);
        findViewById(R.id.tv_update_supply_price_confirm).setOnClickListener(this);
        findViewById(R.id.ll_update_supply_prices).setOnClickListener(this);

    }

    private void focusPriceInput() {
        // Focuses the first shown tier, in the order large, small, single. The 300 ms delay gives
        // the window time to show before focus and the keyboard are requested. new Handler() binds
        // to the calling thread's looper, so this must run on a looper thread.
        View focusView = this.hasLargeAmount ? largeAmountEdit : (this.hasSmallAmount ? smallAmountEdit : singleAmountEdit);
        new Handler().postDelayed(new ShowKeyboardTask(this, focusView), 300);
    }

    private void breakLongPriceLine(final TextView textView) {
        // The label's width is known only after layout, so the check is deferred to a
        // global-layout callback.
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new LabelWrapLayoutListener(this, textView));
    }

    /**
     * Static and given the dialog explicitly because AjcClosure1 calls it without an instance.
     * Confirm does not dismiss the dialog; only a successful response in PriceUpdateCallback does.
     * For the container, a null token is passed when nothing has focus.
     */
    static final void handleClickAction(UpdateSupplyPriceDialog dialog, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.tv_update_supply_price_cancel:
                StatServiceUtil.trackEvent("supply_list_edit_price", "action", "cancel", "", "");
                dialog.dismiss();
                break;
            case R.id.tv_update_supply_price_confirm:
                StatServiceUtil.trackEvent("supply_list_edit_price", "action", "confirm", "", "");
                dialog.submitPrice();
                break;
            case R.id.ll_update_supply_prices:
                //隐藏软键盘
                InputMethodManager inputMethodManager = (InputMethodManager) dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(dialog.getCurrentFocus() == null ? null : dialog.getCurrentFocus().getWindowToken(), 0);
                break;
        }
    }

    // the click body runs through EventHandler's around advice
    static final void dispatchClick(UpdateSupplyPriceDialog dialog, View v, JoinPoint joinPoint) {
        EventHandler handler = EventHandler.getInstance();
        Object[] state = {dialog, v, joinPoint};
        handler.handleClickBody(new UpdateSupplyPriceDialog$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            EventHandler handler = EventHandler.getInstance();
            Object[] state = {this, v, joinPoint};
            handler.handleClick(new UpdateSupplyPriceDialog$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private void submitPrice() {
        // An edit field that was never bound (its tier hidden) reads as "".
        final String price_large = (largeAmountEdit == null ? "" : largeAmountEdit.getText().toString());
        final String price_small = (smallAmountEdit == null ? "" : smallAmountEdit.getText().toString());
        final String price_single = (singleAmountEdit == null ? "" : singleAmountEdit.getText().toString());
        final String stock = (stockEdit == null ? "" : stockEdit.getText().toString());
        //判断三个价格区间输入是否都合理
        if (hasLargeAmount && (TextUtils.isEmpty(price_large) || Float.parseFloat(price_large) <= 0)) {
            ToastUtil.showToast("请输入合理的价格");
            StatServiceUtil.trackEvent("supply_list_edit_price", "action", "confirm_failed", "", "");
            return;
        } else if (hasSmallAmount && (TextUtils.isEmpty(price_small) || Float.parseFloat(price_small) <= 0)) {
            ToastUtil.showToast("请输入合理的价格");
            StatServiceUtil.trackEvent("supply_list_edit_price", "action", "confirm_failed", "", "");
            return;
        } else if (hasSingleAmount && (TextUtils.isEmpty(price_single) || Float.parseFloat(price_single) <= 0)) {
            ToastUtil.showToast("请输入合理的一件起售价格");
            StatServiceUtil.trackEvent("supply_list_edit_price", "action", "confirm_failed", "", "");
            return;
        } else if (!isPreSale && stockRequired && (TextUtils.isEmpty(stock) || Float.parseFloat(stock) <= 0)) {
            ToastUtil.showToast("现货产品请填写存货量");
            StatServiceUtil.trackEvent("supply_list_edit_price", "action", "confirm_failed", "", "");
            return;
        }
        // A shown tier has already passed its non-empty check above, so this case is reached only
        // when no tier row was shown.
        if (TextUtils.isEmpty(price_large) && TextUtils.isEmpty(price_small) && TextUtils.isEmpty(price_single)) {
            ToastUtil.showToast("请至少输入一个价格");
            StatServiceUtil.trackEvent("supply_list_edit_price", "action", "confirm_failed", "", "");
            return;
        }

        StatServiceUtil.trackEvent("supply_list_edit_price", "action", "confirm_success", "", "");
        // Hidden tiers write "" into the entity. For example, a hidden single tier makes
        // price_single "".
        if (priceEntity != null) {
            priceEntity.price_large = price_large;
            priceEntity.price_small = price_small;
            priceEntity.price_single = price_single;

            // The progress dialog is dismissed by both the success and the failure paths of
            // PriceUpdateCallback.
            DialogHelper.showProgressDialog((Activity) context);

            API.fetch(new SupplyApi.SupplyEditPriceRequestV5(supplyId, priceEntity, stock, editType),
                    new PriceUpdateCallback(this, stock), (IStagPage) context);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * priceText and priceUnit are the values to display after a successful edit;
     * PriceUpdateCallback picks them.
     */
    public interface ISupplyPriceUpdatedListener {
        void onPriceUpdated(String priceText, int priceUnit, SupplyPriceEntity priceEntity, String stock);
    }

	/**
	 * Requests focus on the given view, then opens the soft keyboard for it; a null view is
	 * skipped.
	 */
	static class ShowKeyboardTask implements Runnable {

		final View view;
		final UpdateSupplyPriceDialog dialog;


		ShowKeyboardTask(UpdateSupplyPriceDialog dialog,View view) {
			this.dialog = dialog;
			this.view = view;
		}

		@Override
		public void run() {
			if (view != null) {
				view.requestFocus();
				InputMethodManager inputManager = (InputMethodManager) (view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
				inputManager.showSoftInput(view, 0);
			}
		}
	}

	/**
	 * One-shot layout listener that wraps a range label onto two lines when it is too wide.
	 */
	static class LabelWrapLayoutListener  implements ViewTreeObserver.OnGlobalLayoutListener {

	final TextView textView;
		final UpdateSupplyPriceDialog dialog;

		LabelWrapLayoutListener(UpdateSupplyPriceDialog dialog, TextView textView) {
			this.dialog = dialog;
			this.textView = textView;
		}

		@Override
		public void onGlobalLayout() {
			// The listener removes itself first, so it runs only once; otherwise the setText below
			// would trigger another layout and another check.
			textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			textView.getHeight();
			int mWidth = textView.getWidth();
			// Compares the unwrapped text width with the view width. For example, a 260 px text in
			// a 200 px view becomes "10~" on the first line and the rest on the second.
			double textWidth = textView.getPaint().measureText(textView.getText().toString());
			// too wide for one line: break after the "~" of the amount range
			if (textWidth > mWidth) {
				String text = textView.getText().toString();
				textView.setText(text.substring(0, text.indexOf("~") + 1) + "\n" + text.substring(text.indexOf("~") + 1));
			}
		}
	}

	/**
	 * Holds the dialog and the submitted stock text so the response can be reported back to the
	 * dialog's listener.
	 */
	static class PriceUpdateCallback extends APICallback {

		final String stock;
		final UpdateSupplyPriceDialog dialog;

		PriceUpdateCallback(UpdateSupplyPriceDialog dialog,String stock) {
			this.dialog = dialog;
			this.stock = stock;
		}

		public void completedResponse(IAPIRequest request, IAPIResponse response) {
			// The progress dialog is hidden first, whatever the result. On a status error nothing
			// else happens, so the dialog stays open.
			DialogHelper.dismissDialog();
			if (!response.isStatusError()) {
				ToastUtil.showToast("价格修改成功!");
				SupplyApi.SupplyEditPriceResponseV5 supplyEditPriceResponseV5 = (SupplyApi.SupplyEditPriceResponseV5) response;
				if (dialog.priceUpdatedListener != null) {
					// Display price: the server's supply_price if it is non-empty, otherwise the
					// first non-empty of large, small and single from the entity, which now holds
					// the submitted values. For example, an empty server price with large "",
					// small "8" and single "12" gives "8".
					String price = !TextUtils.isEmpty(supplyEditPriceResponseV5.supply_price) ? supplyEditPriceResponseV5.supply_price :
							(!TextUtils.isEmpty(dialog.priceEntity.price_large) ? dialog.priceEntity.price_large :
									(!TextUtils.isEmpty(dialog.priceEntity.price_small) ? dialog.priceEntity.price_small : dialog.priceEntity.price_single));
					// Display unit: the server's unit if it is 0 or more. Otherwise it is
					// price_unit_single when both large and small are empty, and price_unit in
					// every other case.
					int priceUnit = supplyEditPriceResponseV5.supply_price_unit >= 0 ? supplyEditPriceResponseV5.supply_price_unit :
							(TextUtils.isEmpty(dialog.priceEntity.price_large) && TextUtils.isEmpty(dialog.priceEntity.price_small) ? dialog.priceEntity.price_unit_single : dialog.priceEntity.price_unit);
					dialog.priceUpdatedListener.onPriceUpdated(price, priceUnit, dialog.priceEntity, stock);
				}

				dialog.dismiss();
			}
		}

		@Override
		public void failedResponse(int statusCode, String error, Header[] headers) {
			// The progress dialog is hidden and a failure toast shown, while the price dialog
			// stays open so the user can confirm again.
			super.failedResponse(statusCode, error, headers);
			DialogHelper.dismissDialog();
			ToastUtil.showToast("价格修改失败!");
		}
	}
}

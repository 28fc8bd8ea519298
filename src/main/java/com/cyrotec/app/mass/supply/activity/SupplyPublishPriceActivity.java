/*
 * Collects the supply price for a product being published. The price is either a single-piece
 * price with a threshold, or an amount price with a minimum amount, each in a unit picked from a
 * dialog. onCreate, onResume and each click listener build an AspectJ join point and hand a
 * closure to EventHandler, and that closure leads back to the proceed or submit method that does
 * the work. setupViews runs only once the product's price and package units are in the
 * PublishProductEntity singleton, either at once or after a local broadcast that follows a network
 * load. Every edit re-runs updateConfirmVisibility, and the two dismiss listeners stop the amount
 * unit and the single unit from sharing one label. submitPrice writes the parsed values and unit
 * codes into publishRequest, then either returns a result or opens SupplyLocalityActivity.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.apiEntity.KeyValueEntity;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.PublishProductEntity;
import com.cyrotec.app.mass.supply.view.SelectPriceUnitDialog;
import com.cyrotec.app.mass.util.JsonHelper;
import com.cyrotec.app.plugin.common.entity.SelectableSaleDateEntity;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.PriceTextWatcher;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * The page id matches the category string passed to every StatServiceUtil.trackEvent call in this
 * class. The class is its own TextWatcher, and only afterTextChanged does any work.
 */
@PageID(value = "page_supply_price")
@PageName(value = "供应价格|供应价格")
public class SupplyPublishPriceActivity extends SupplyFlowActivity implements TextWatcher {
    /**
     * These static join-point parts are built once in the static initializer. Every Factory.makeJP
     * call reuses one of them and adds only the runtime this, target and arguments.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint;
    private static JoinPoint.StaticPart onResumeJoinPoint;
    private static JoinPoint.StaticPart parseDoubleCatchJoinPoint;
    private static JoinPoint.StaticPart parseLongCatchJoinPoint;
    private static JoinPoint.StaticPart unregisterCatchJoinPoint;

    /**
     * These view references stay null until setupViews assigns them, so the text watcher, the
     * listeners and initJoinPoints must not run before it.
     */
    TextView confirmButton;
    View amountPriceLayout;
    View minAmountLayout;
    View singlePriceLayout;
    View singlePriceThresholdLayout;
    EditText singlePriceEdit;
    EditText singlePriceThresholdEdit;
    TextView singlePriceUnitText;
    TextView singleThresholdUnitText;
    EditText amountPriceEdit;
    TextView amountUnitText;
    EditText minAmountEdit;
    TextView minUnitText;
    private RadioGroup priceModeGroup;
    private RadioButton singlePriceRadio;
    private RadioButton amountPriceRadio;

    /**
     * Index into amountUnits of the last unit the dismiss listener accepted. When the new amount
     * unit clashes with the single unit, the dialog is rolled back to this index.
     */
    int amountUnitIndex;
    /**
     * Plays the same role for singleUnits and singleUnitDialog.
     */
    int singleUnitIndex;
    SelectPriceUnitDialog amountUnitDialog;
    SelectPriceUnitDialog singleUnitDialog;
    /**
     * Raw unit codes from the singleton. amountUnits is built from priceItems in the same order,
     * so a dialog index picks the matching code here.
     */
    List<Integer> priceItems;
    /**
     * Index-aligned with singleUnits in the same way, and read by submitPrice through
     * singleUnitDialog.confirmedIndex.
     */
    List<Integer> packageUnits;
    ArrayList<KeyValueEntity> amountUnits;
    ArrayList<KeyValueEntity> singleUnits;
    /**
     * Assigned only on the network-load path of proceedOnCreate, so it is still null on the cached
     * path when onDestroy unregisters it.
     */
    private BroadcastReceiver propertyReceiver;

    static {
        initStaticJoinPoints();
    }

    /**
     * Runs once from the static initializer, before any onCreate can pass these static parts to
     * makeJP.
     */
    private static void initStaticJoinPoints() {
        Factory factory = new Factory("SupplyPublishPriceActivity.java", SupplyPublishPriceActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.cyrotec.app.mass.supply.activity.SupplyPublishPriceActivity",
                "android.os.Bundle", "bundle", "", "void"), 72);
        onResumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.cyrotec.app.mass.supply.activity.SupplyPublishPriceActivity",
                "", "", "", "void"), 145);
        parseDoubleCatchJoinPoint = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.activity.SupplyPublishPriceActivity",
                "java.lang.Exception", "<missing>"), 382);
        parseLongCatchJoinPoint = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.activity.SupplyPublishPriceActivity",
                "java.lang.Exception", "<missing>"), 391);
        unregisterCatchJoinPoint = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.activity.SupplyPublishPriceActivity",
                "java.lang.Exception", "<missing>"), 513);
    }

    /**
     * These static bridges let the nested listener classes reach the private helpers through a
     * plain static call.
     */
    static String parseDoubleTextOf(SupplyPublishPriceActivity activity, String text) {
        return activity.parseDoubleText(text);
    }

    static String wholesaleUnitTextOf(SupplyPublishPriceActivity activity, ArrayList<KeyValueEntity> units, int index) {
        return activity.getWholesaleUnitText(units, index);
    }

    static boolean isZeroValueOf(SupplyPublishPriceActivity activity, EditText editText) {
        return activity.isZeroValue(editText);
    }

    /**
     * Body of onCreate, reached from SupplyPublishPriceActivity$AjcClosure1.run. The layout is set
     * before the null check, so the screen has a content view even when it finishes at once.
     */
    static final void proceedOnCreate(SupplyPublishPriceActivity activity, Bundle icicle, JoinPoint joinPoint) {
        activity.superOnCreate(icicle);
        activity.setContentView(R.layout.activity_supply_price);
        // Without a publish request there is nothing to price, so the screen closes before any
        // view or unit list is touched.
        if (activity.publishRequest == null) {
            activity.finish();
            return;
        }
        // The price units of another product have to be loaded before the views can be built
        if (PublishProductEntity.getInstance().product_id != activity.publishRequest.product_id
                || ListUtil.isEmpty(PublishProductEntity.getInstance().price_items)) {
            // The load result arrives through the broadcast registered below, and the progress
            // dialog stays up until PropertiesLoadedReceiver dismisses it.
            PublishProductEntity.getInstance().getProperty4Net(activity, activity.publishRequest.product_id);
            activity.showProgressDialog();
            activity.propertyReceiver = new PropertiesLoadedReceiver(activity);
            IntentFilter filter = new IntentFilter("INTENT_PRODUCT_PROPERTY_DONE");
            LocalBroadcastManager.getInstance(activity).registerReceiver(activity.propertyReceiver, filter);
        } else {
            // The order matters. setupViews assigns the fields and text watchers that
            // initJoinPoints then fills, and each setText there re-runs updateConfirmVisibility.
            activity.updateTitleBar();
            activity.setupViews();
            activity.initJoinPoints();
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        // Passes this as both this and target, with the bundle as the only argument, matching the
        // signature built for onCreateJoinPoint.
        JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, icicle);
        // The array order {activity, bundle, join point} is the order in which
        // SupplyPublishPriceActivity$AjcClosure1.run casts the slots. super.onCreate is reached
        // only if that closure is run.
        EventHandler.getInstance().aroundLifecycle(new SupplyPublishPriceActivity$AjcClosure1(new Object[]{this, icicle, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Prefills the four price fields from the saved supply_price when editing; a new publish
     * leaves them empty. It must run after setupViews, which assigns the fields.
     */
    final void initJoinPoints() {
        if (fromEditPage) {
            singlePriceEdit.setText(publishRequest.supply_price.price_single);
            singlePriceThresholdEdit.setText(publishRequest.supply_price.price_single_amount);
            amountPriceEdit.setText(publishRequest.supply_price.price_large);
            minAmountEdit.setText(publishRequest.supply_price.price_large_amount);
        }
    }

    final void updateTitleBar() {
        // The subtitle is a fixed prefix, then either the in-stock literal or the sale period,
        // then the required properties and the product show name.
        StringBuilder builder = new StringBuilder("您要卖");
        if (publishRequest.in_stock == 1) {
            builder.append("现货");
        } else {
            // The separator is added only when end_sale_year_month is non-empty, but the converted
            // end month is appended either way.
            builder.append(SelectableSaleDateEntity.convert2Str(publishRequest.start_sale_year_month))
                    .append(TextUtils.isEmpty(publishRequest.end_sale_year_month) ? "" : "~")
                    .append(SelectableSaleDateEntity.convert2Str(publishRequest.end_sale_year_month));
        }
        // The first argument is a fixed question title and the second is the subtitle built above.
        initProgressTitleBar("以什么价格卖？"
                , builder.append(PublishProductEntity.requirePropertyToStr(publishRequest.properties)).append(FirstPublishSupplyActivity.getEntityProductShowName(publishRequest, false)).toString()
                , 7, 5);
    }

    /**
     * Body of onResume, reached from SupplyPublishPriceActivity$AjcClosure3.run; it only forwards
     * to the superclass.
     */
    static final void proceedOnResume(SupplyPublishPriceActivity activity, JoinPoint joinPoint) {
        activity.superOnResume();
    }

    @Override
    protected void onResume() {
        // onResume takes no arguments, so the closure array holds just the activity and the join
        // point.
        JoinPoint joinPoint = Factory.makeJP(onResumeJoinPoint, this, this);
        EventHandler.getInstance().aroundLifecycle(new SupplyPublishPriceActivity$AjcClosure3(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Builds the unit lists, both unit dialogs, the view references and every listener. It runs
     * once the singleton holds this product's units, either directly from proceedOnCreate or from
     * PropertiesLoadedReceiver.
     */
    final void setupViews() {
        priceItems = PublishProductEntity.getInstance().price_items;
        packageUnits = PublishProductEntity.getInstance().package_units;
        // toKeyValueList turns a null list into an empty one, so neither unit list is null after
        // this.
        amountUnits = toKeyValueList(priceItems);
        singleUnits = toKeyValueList(packageUnits);
        // findIndexByKey falls back to 0 when no key equals the saved unit code, so in that case
        // the first unit is preselected.
        if(amountUnits != null && amountUnits.size() > 0) {
            amountUnitIndex = findIndexByKey(amountUnits, publishRequest.supply_price.price_unit);
        }
        amountUnitDialog = new SelectPriceUnitDialog(this, amountUnits, findIndexByKey(amountUnits, publishRequest.supply_price.price_unit));
        amountUnitDialog.setOnDismissListener(new AmountUnitDismissListener(this));
        // Same preselection for the single unit, keyed by price_unit_single.
        singleUnitIndex = findIndexByKey(singleUnits, publishRequest.supply_price.price_unit_single);
        singleUnitDialog = new SelectPriceUnitDialog(this, singleUnits, findIndexByKey(singleUnits, publishRequest.supply_price.price_unit_single));
        singleUnitDialog.setOnDismissListener(new SingleUnitDismissListener(this));

        confirmButton = (TextView) findViewById(R.id.tv_confirm);
        priceModeGroup = (RadioGroup) findViewById(R.id.rg_supply_price);
        amountPriceRadio = (RadioButton) findViewById(R.id.rb_amount_price);
        singlePriceRadio = (RadioButton) findViewById(R.id.rb_single_price);

        singlePriceThresholdEdit = (EditText) findViewById(R.id.edit_price_single_threshold);
        singlePriceEdit = (EditText) findViewById(R.id.edit_single_price);
        minAmountEdit = (EditText) findViewById(R.id.et_min_amount);
        amountPriceEdit = (EditText) findViewById(R.id.et_amount_price);

        singlePriceUnitText = (TextView) findViewById(R.id.tv_price_single_unit);
        amountUnitText = (TextView) findViewById(R.id.tv_amount_unit);
        minUnitText = (TextView) findViewById(R.id.tv_unit_min);
        singleThresholdUnitText = (TextView) findViewById(R.id.tv_price_single_threshold_unit);

        amountPriceLayout = findViewById(R.id.ll_amount_price);
        minAmountLayout = findViewById(R.id.ll_min_amount);
        singlePriceLayout = findViewById(R.id.ll_single_price);
        singlePriceThresholdLayout = findViewById(R.id.ll_single_price_threshold);

        // Overwrites the index found above with the dialog's own selected index, which then serves
        // as the first rollback value.
        amountUnitIndex = amountUnitDialog.selectedIndex;
        // Labels shorter than 4 characters get the px_28 size and longer ones get px_24, so a
        // 3-character label uses px_28. Both dismiss listeners apply the same rule.
        if (amountUnits.get(amountUnitDialog.confirmedIndex).getValue().length() < 4) {
            amountUnitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.px_28));
        } else {
            amountUnitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.px_24));
        }
        amountUnitText.setText(amountUnits.get(amountUnitDialog.confirmedIndex).getValue());
        minUnitText.setText(getWholesaleUnitText(amountUnits, amountUnitDialog.confirmedIndex));
        // With no package units, the single unit label keeps the text from the layout.
        if (singleUnits.size() > 0) {
            if (singleUnits.get(singleUnitDialog.confirmedIndex).getValue().length() < 4) {
                singlePriceUnitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.px_28));
            } else {
                singlePriceUnitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.px_24));
            }
            singlePriceUnitText.setText(singleUnits.get(singleUnitDialog.confirmedIndex).getValue());
        }
        // Shows the amount unit and single unit joined by getUnitSummary, or empty text when
        // either list is empty.
        singleThresholdUnitText.setText(getUnitSummary(amountUnits, amountUnitDialog.confirmedIndex, singleUnits, singleUnitDialog.confirmedIndex));

        // The listener only toggles which field pair is visible. Hidden fields keep their text,
        // which updateConfirmVisibility and submitPrice still read.
        priceModeGroup.setOnCheckedChangeListener(new PriceModeCheckedListener(this));

        // The activity watches all four fields, so any change re-evaluates the confirm button.
        singlePriceThresholdEdit.addTextChangedListener(this);
        singlePriceEdit.addTextChangedListener(this);
        // Both price fields also get a PriceTextWatcher. The amount price one is built with
        // 9999998 and the single price one with the no-argument constructor.
        singlePriceEdit.addTextChangedListener(new PriceTextWatcher());
        minAmountEdit.addTextChangedListener(this);
        amountPriceEdit.addTextChangedListener(new PriceTextWatcher(9999998));
        amountPriceEdit.addTextChangedListener(this);

        // Each click listener holds the activity and routes its click through EventHandler before
        // the dialog opens or the submit runs.
        amountUnitText.setOnClickListener(new AmountUnitClickListener(this));
        singlePriceUnitText.setOnClickListener(new SingleUnitClickListener(this));
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }

    /**
     * Returns Double's own string form, so "12" gives "12.0" and "12.50" gives "12.5". Text that
     * Double.parseDouble rejects, including "", gives "" after the exception is passed to
     * EventHandler.handleException.
     */
    private String parseDoubleText(String text) {
        String price = "";
        try {
            price = "" + Double.parseDouble(text);
        } catch (Exception e) {
            JoinPoint joinPoint = Factory.makeJP(parseDoubleCatchJoinPoint, this, null, e);
            EventHandler.getInstance().handleException(joinPoint);
            price = "";
        }
        return price;
    }

    /**
     * Uses the same scheme for whole numbers. "007" gives "7", while "1.5", "" or a value beyond
     * the long range gives "" after the exception is reported.
     */
    final String parseLongText(String text) {
        String longValue = "";
        try {
            longValue = "" + Long.parseLong(text);
        } catch (Exception e) {
            JoinPoint joinPoint = Factory.makeJP(parseLongCatchJoinPoint, this, null, e);
            EventHandler.getInstance().handleException(joinPoint);
            longValue = "";
        }
        return longValue;
    }

    /**
     * Joins the chosen amount unit and single unit with a fixed separator, each looked up by
     * StringUtil.getUnit from its numeric key. Returns "" when either list is null or empty. Keys
     * come from toKeyValueList as decimal strings, so Integer.parseInt accepts them.
     */
    final String getUnitSummary(ArrayList<KeyValueEntity> mAmountUnits, int mAmountIndex, ArrayList<KeyValueEntity> mSingleUnits, int mSingleIndex) {
        return (mAmountUnits != null && mAmountUnits.size() > 0 && mSingleUnits != null && mSingleUnits.size() > 0)
                ? (StringUtil.getUnit(Integer.parseInt(mAmountUnits.get(mAmountIndex).getKey())) + "每" + StringUtil.getUnit(Integer.parseInt(mSingleUnits.get(mSingleIndex).getKey())))
                : "";
    }

    /**
     * Returns the unit text plus a fixed suffix for the minimum amount label. The emptiness check
     * reads the amountUnits field, not the parameter, and both callers pass that same field.
     */
    private String getWholesaleUnitText(ArrayList<KeyValueEntity> mWholesaleUnits, int mWholesaleIndex) {
        return (amountUnits != null && amountUnits.size() > 0) ? (StringUtil.getUnit(Integer.parseInt(mWholesaleUnits.get(mWholesaleIndex).getKey())) + "起批") : "";
    }

    /**
     * A linear search that compares each key with the decimal string of key, and the first match
     * wins. With keys "3" and "5", key 5 gives 1, while key 7, a null list or an empty list gives
     * 0.
     */
    private int findIndexByKey(ArrayList<KeyValueEntity> listUnits, int key) {
        if (listUnits != null && listUnits.size() > 0) {
            for (int i = 0; i < listUnits.size(); i++) {
                if (listUnits.get(i).getKey().equals(String.valueOf(key))) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Each code becomes an entry whose key is its decimal string and whose value is the label from
     * StringUtil.getPriceUnit. A null input yields an empty list, never null.
     */
    private ArrayList<KeyValueEntity> toKeyValueList(List<Integer> units) {
        ArrayList<KeyValueEntity> mUnits = new ArrayList<>();
        if (units != null) {
            for (Integer u : units) {
                KeyValueEntity entity = new KeyValueEntity();
                entity.setKey("" + u);
                entity.setValue(StringUtil.getPriceUnit(u));
                mUnits.add(entity);
            }
        }
        return mUnits;
    }

    /**
     * Packs both extras as strings, so the flag 1 becomes "1". entityStr goes under the same key
     * that submitPrice uses for the next screen.
     */
    public static Intent getIntent2Me(int isFromEditPage, String entityStr) {
        Intent intent = createIntent(SupplyPublishPriceActivity.class);
        intent.putExtra("isFromEditPage", isFromEditPage + "");
        intent.putExtra("publishProductEntity_str", entityStr);
        return intent;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only this callback does work; the other two are empty.
     */
    @Override
    public void afterTextChanged(Editable s) {
        updateConfirmVisibility();
    }

    /**
     * Shows the confirm button only when the fields form a consistent set. With both single fields
     * empty, a non-empty amount price is enough and the minimum amount is ignored. With both
     * single fields filled, the amount pair must be either both empty or both filled. Anything
     * else hides the button: single "5", threshold "10", amount "8" with the minimum empty is
     * hidden.
     */
    private void updateConfirmVisibility() {
        if (TextUtils.isEmpty(singlePriceThresholdEdit.getText())
                && TextUtils.isEmpty(singlePriceEdit.getText())) {
            if (!TextUtils.isEmpty(amountPriceEdit.getText())) {
                confirmButton.setVisibility(View.VISIBLE);
                return;
            }
        } else if (!TextUtils.isEmpty(singlePriceThresholdEdit.getText())
                && !TextUtils.isEmpty(singlePriceEdit.getText())) {
            if (TextUtils.isEmpty(amountPriceEdit.getText())
                    && TextUtils.isEmpty(minAmountEdit.getText())) {
                confirmButton.setVisibility(View.VISIBLE);
                return;
            }
            if (!TextUtils.isEmpty(amountPriceEdit.getText())
                    && !TextUtils.isEmpty(minAmountEdit.getText())) {
                confirmButton.setVisibility(View.VISIBLE);
                return;
            }
        }
        confirmButton.setVisibility(View.GONE);
    }

    /**
     * True only for non-blank text that parses to zero, such as "0", "0.00" or "-0"; blank text
     * gives false. A NumberFormatException from unparseable text is not caught here.
     */
    private boolean isZeroValue(EditText editText) {
        if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
            // Parses the untrimmed text, but Double.parseDouble itself ignores leading and
            // trailing whitespace, so " 0 " also counts as zero.
            Double value = Double.parseDouble(editText.getText().toString());
            if (value == 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        // Tracks the back action before the superclass handles it.
        StatServiceUtil.trackEvent("page_supply_price", "function", "back");
        super.onBackPressed();
    }

    /**
     * Called on both load paths, so propertyReceiver may be null here. Any exception goes to
     * EventHandler.handleException instead of escaping, so onDestroy goes on to super.onDestroy.
     */
    private void unregisterPropertyReceiver() {
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(propertyReceiver);
        } catch (Exception e) {
            JoinPoint joinPoint = Factory.makeJP(unregisterCatchJoinPoint, this, null, e);
            EventHandler.getInstance().handleException(joinPoint);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first ends the receiver's hold on this activity before the superclass
        // tears it down.
        unregisterPropertyReceiver();
        super.onDestroy();
    }

    /**
     * Static proceed methods cannot use super, so these instance bridges let proceedOnCreate and
     * proceedOnResume reach the superclass lifecycle methods.
     */
    private void superOnCreate(Bundle icicle) {
        super.onCreate(icicle);
    }

    private void superOnResume() {
        super.onResume();
    }

    /**
     * Completes the deferred setup when the product property load broadcasts, in the same order as
     * the cached path of proceedOnCreate. It holds the activity strongly and is unregistered only
     * in onDestroy.
     */
    static class PropertiesLoadedReceiver
    extends BroadcastReceiver {
        final SupplyPublishPriceActivity activity;

        PropertiesLoadedReceiver(SupplyPublishPriceActivity supplyPublishPriceActivity) {
            this.activity = supplyPublishPriceActivity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Dismisses the progress dialog shown in proceedOnCreate before the views are built.
            this.activity.dismissProgressDialog();
            this.activity.updateTitleBar();
            this.activity.setupViews();
            this.activity.initJoinPoints();
        }
    }

    /**
     * Accepts or rejects the amount unit just chosen in amountUnitDialog. Labels are compared, not
     * keys. If the new amount label equals the current single label, the dialog rolls back to
     * amountUnitIndex and a toast is shown. Otherwise the new index becomes the rollback value and
     * the three dependent labels are refreshed.
     */
    static class AmountUnitDismissListener
    implements DialogInterface.OnDismissListener {
        final SupplyPublishPriceActivity activity;

        AmountUnitDismissListener(SupplyPublishPriceActivity supplyPublishPriceActivity) {
            this.activity = supplyPublishPriceActivity;
        }

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            if (this.activity.amountUnits.get(this.activity.amountUnitDialog.confirmedIndex).getValue().equals(this.activity.singleUnits.get(this.activity.singleUnitDialog.confirmedIndex).getValue())) {
                this.activity.amountUnitDialog.setSelectedIndex(this.activity.amountUnitIndex);
                this.activity.amountUnitDialog.confirmedIndex = this.activity.amountUnitIndex;
                ToastUtil.showToast("\u62b1\u6b49\uff0c\u6682\u4e0d\u652f\u6301\u8d77\u6279\u4ef7\u4e0e\u4e00\u4ef6\u8d77\u552e\u4f7f\u7528\u76f8\u540c\u5355\u4f4d");
            } else {
                // Records the dialog's selected index as the new rollback value before the labels
                // are redrawn from confirmedIndex.
                this.activity.amountUnitIndex = this.activity.amountUnitDialog.selectedIndex;
                if (this.activity.amountUnits.get(this.activity.amountUnitDialog.confirmedIndex).getValue().length() < 4) {
                    this.activity.amountUnitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.activity.getResources().getDimensionPixelSize(R.dimen.px_28));
                } else {
                    this.activity.amountUnitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.activity.getResources().getDimensionPixelSize(R.dimen.px_24));
                }
                this.activity.amountUnitText.setText(this.activity.amountUnits.get(this.activity.amountUnitDialog.confirmedIndex).getValue());
                // Unlike the single-unit listener, this one also refreshes the minimum amount
                // unit, which depends only on the amount unit.
                this.activity.minUnitText.setText(SupplyPublishPriceActivity.wholesaleUnitTextOf(this.activity, this.activity.amountUnits, this.activity.amountUnitDialog.confirmedIndex));
                this.activity.singleThresholdUnitText.setText(this.activity.getUnitSummary(this.activity.amountUnits, this.activity.amountUnitDialog.confirmedIndex, this.activity.singleUnits, this.activity.singleUnitDialog.confirmedIndex));
            }
        }
    }

    /**
     * Mirrors AmountUnitDismissListener for singleUnitDialog. On a label clash it rolls back to
     * singleUnitIndex and shows the toast; otherwise it accepts the choice and refreshes the
     * single unit label and the summary.
     */
    static class SingleUnitDismissListener
    implements DialogInterface.OnDismissListener {
        final SupplyPublishPriceActivity activity;

        SingleUnitDismissListener(SupplyPublishPriceActivity supplyPublishPriceActivity) {
            this.activity = supplyPublishPriceActivity;
        }

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            if (this.activity.amountUnits.get(this.activity.amountUnitDialog.confirmedIndex).getValue().equals(this.activity.singleUnits.get(this.activity.singleUnitDialog.confirmedIndex).getValue())) {
                this.activity.singleUnitDialog.setSelectedIndex(this.activity.singleUnitIndex);
                this.activity.singleUnitDialog.confirmedIndex = this.activity.singleUnitIndex;
                ToastUtil.showToast("\u62b1\u6b49\uff0c\u6682\u4e0d\u652f\u6301\u8d77\u6279\u4ef7\u4e0e\u4e00\u4ef6\u8d77\u552e\u4f7f\u7528\u76f8\u540c\u5355\u4f4d");
            } else {
                // Same rollback bookkeeping as amountUnitIndex.
                this.activity.singleUnitIndex = this.activity.singleUnitDialog.selectedIndex;
                if (this.activity.singleUnits.get(this.activity.singleUnitDialog.confirmedIndex).getValue().length() < 4) {
                    this.activity.singlePriceUnitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.activity.getResources().getDimensionPixelSize(R.dimen.px_28));
                } else {
                    this.activity.singlePriceUnitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.activity.getResources().getDimensionPixelSize(R.dimen.px_24));
                }
                this.activity.singlePriceUnitText.setText(this.activity.singleUnits.get(this.activity.singleUnitDialog.confirmedIndex).getValue());
                this.activity.singleThresholdUnitText.setText(this.activity.getUnitSummary(this.activity.amountUnits, this.activity.amountUnitDialog.confirmedIndex, this.activity.singleUnits, this.activity.singleUnitDialog.confirmedIndex));
            }
        }
    }

    /**
     * Shows either the single price pair or the amount price pair. Any id other than
     * rb_single_price, including -1 after a cleared check, shows the
     * amount pair.
     */
    static class PriceModeCheckedListener
    implements RadioGroup.OnCheckedChangeListener {
        final SupplyPublishPriceActivity activity;

        PriceModeCheckedListener(SupplyPublishPriceActivity supplyPublishPriceActivity) {
            this.activity = supplyPublishPriceActivity;
        }

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
            if (checkedId == R.id.rb_single_price) {
                StatServiceUtil.trackEvent("page_supply_price", "function", "single_price");
                this.activity.amountPriceLayout.setVisibility(View.GONE);
                this.activity.minAmountLayout.setVisibility(View.GONE);
                this.activity.singlePriceLayout.setVisibility(View.VISIBLE);
                this.activity.singlePriceThresholdLayout.setVisibility(View.VISIBLE);
            } else {
                StatServiceUtil.trackEvent("page_supply_price", "function", "amount_price");
                this.activity.amountPriceLayout.setVisibility(View.VISIBLE);
                this.activity.minAmountLayout.setVisibility(View.VISIBLE);
                this.activity.singlePriceLayout.setVisibility(View.GONE);
                this.activity.singlePriceThresholdLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens amountUnitDialog when the amount unit label is tapped. A click runs through onClick,
     * aroundClick with SupplyPublishPriceActivity$5$AjcClosure3, handleClick, aroundClickBody with
     * SupplyPublishPriceActivity$5$AjcClosure1, and finally showAmountDialog.
     */
    static class AmountUnitClickListener
    implements View.OnClickListener {
        private static JoinPoint.StaticPart onClickJoinPoint;
        final SupplyPublishPriceActivity activity;

        static {
            AmountUnitClickListener.initStaticJoinPoints();
        }

        AmountUnitClickListener(SupplyPublishPriceActivity supplyPublishPriceActivity) {
            this.activity = supplyPublishPriceActivity;
        }

        private static void initStaticJoinPoints() {
            Factory factory = new Factory("SupplyPublishPriceActivity.java", AmountUnitClickListener.class);
            // The onClick(View) signature used for every join point this listener creates.
            onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.SupplyPublishPriceActivity$AmountUnitClickListener", "android.view.View", "v", "", "void"), 288);
        }

        static final void showAmountDialog(AmountUnitClickListener listener, View view, JoinPoint joinPoint) {
            // Only shows the dialog; AmountUnitDismissListener handles the choice when the dialog
            // closes.
            listener.activity.amountUnitDialog.show();
        }

        static final void handleClick(AmountUnitClickListener listener, View view, JoinPoint joinPoint) {
            // Packs listener, view and join point in the order
            // SupplyPublishPriceActivity$5$AjcClosure1.run casts them.
            EventHandler.getInstance().aroundClickBody(new SupplyPublishPriceActivity$5$AjcClosure1(new Object[]{listener, view, joinPoint}).linkClosureAndJoinPoint(69648));
        }

        @Override
        public void onClick(View view) {
            // Only makeJP and the hand-off are inside the try, and any Throwable they raise leaves
            // onClick unchanged through rethrow.
            JoinPoint joinPoint;
            try {
                joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
                // The array order must match the casts in
                // SupplyPublishPriceActivity$5$AjcClosure3.run.
                EventHandler.getInstance().aroundClick(new SupplyPublishPriceActivity$5$AjcClosure3(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
                return;
            }
            catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // Rethrows a checked throwable without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // T is inferred as RuntimeException at the call site, so a checked throwable passes
            // without a throws clause. The method never returns; its return type only lets callers
            // write throw rethrow(...).
            throw (T) thrown;
        }
    }

    /**
     * Opens singleUnitDialog when the single unit label is tapped, through
     * SupplyPublishPriceActivity$6$AjcClosure3 and SupplyPublishPriceActivity$6$AjcClosure1, in
     * the same chain as AmountUnitClickListener.
     */
    static class SingleUnitClickListener
    implements View.OnClickListener {
        private static JoinPoint.StaticPart onClickJoinPoint;
        final SupplyPublishPriceActivity activity;

        static {
            SingleUnitClickListener.initStaticJoinPoints();
        }

        SingleUnitClickListener(SupplyPublishPriceActivity supplyPublishPriceActivity) {
            this.activity = supplyPublishPriceActivity;
        }

        private static void initStaticJoinPoints() {
            Factory factory = new Factory("SupplyPublishPriceActivity.java", SingleUnitClickListener.class);
            onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.SupplyPublishPriceActivity$SingleUnitClickListener", "android.view.View", "v", "", "void"), 295);
        }

        static final void showSingleDialog(SingleUnitClickListener listener, View view, JoinPoint joinPoint) {
            // SingleUnitDismissListener handles the choice when the dialog closes.
            listener.activity.singleUnitDialog.show();
        }

        static final void handleClick(SingleUnitClickListener listener, View view, JoinPoint joinPoint) {
            // Packs the array in the order SupplyPublishPriceActivity$6$AjcClosure1.run casts it.
            EventHandler.getInstance().aroundClickBody(new SupplyPublishPriceActivity$6$AjcClosure1(new Object[]{listener, view, joinPoint}).linkClosureAndJoinPoint(69648));
        }

        @Override
        public void onClick(View view) {
            JoinPoint joinPoint;
            try {
                joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
                EventHandler.getInstance().aroundClick(new SupplyPublishPriceActivity$6$AjcClosure3(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
                return;
            }
            catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // Rethrows a checked throwable without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // Same unchecked rethrow as in AmountUnitClickListener.
            throw (T) thrown;
        }
    }

    /**
     * Validates and saves the prices when the confirm button is tapped, through
     * SupplyPublishPriceActivity$7$AjcClosure3 and SupplyPublishPriceActivity$7$AjcClosure1, in
     * the same chain as the unit listeners.
     */
    static class ConfirmClickListener
    implements View.OnClickListener {
        private static JoinPoint.StaticPart onClickJoinPoint;
        final SupplyPublishPriceActivity activity;

        static {
            ConfirmClickListener.initStaticJoinPoints();
        }

        ConfirmClickListener(SupplyPublishPriceActivity supplyPublishPriceActivity) {
            this.activity = supplyPublishPriceActivity;
        }

        private static void initStaticJoinPoints() {
            Factory factory = new Factory("SupplyPublishPriceActivity.java", ConfirmClickListener.class);
            onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.SupplyPublishPriceActivity$ConfirmClickListener", "android.view.View", "v", "", "void"), 304);
        }

        /**
         * Rejects the submission with a toast if any of the four fields holds a zero. The fields
         * are checked in the order threshold, single price, amount price, minimum amount, and the
         * check stops at the first zero. Otherwise it writes parsed values into
         * publishRequest.supply_price, picks unit codes or -1, tracks one event per filled field
         * and moves on.
         */
        static final void submitPrice(ConfirmClickListener listener, View view, JoinPoint joinPoint) {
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
                // Blank fields become "" here, and each one also sends a parse exception to
                // EventHandler.handleException. For example, amount "12.50" and minimum "100" are
                // stored as "12.5" and "100".
                listener.activity.publishRequest.supply_price.price_large = SupplyPublishPriceActivity.parseDoubleTextOf(listener.activity, listener.activity.amountPriceEdit.getText().toString());
                listener.activity.publishRequest.supply_price.price_large_amount = "" + listener.activity.parseLongText(listener.activity.minAmountEdit.getText().toString());
                if (!TextUtils.isEmpty(listener.activity.publishRequest.supply_price.price_large.trim())) {
                    // confirmedIndex indexes amountUnits, which was built from priceItems in the
                    // same order, so this is the code of the chosen unit. A value of -1 marks no
                    // amount price.
                    listener.activity.publishRequest.supply_price.price_unit = listener.activity.priceItems.get(listener.activity.amountUnitDialog.confirmedIndex);
                } else {
                    listener.activity.publishRequest.supply_price.price_unit = -1;
                }
                listener.activity.publishRequest.supply_price.price_single = SupplyPublishPriceActivity.parseDoubleTextOf(listener.activity, listener.activity.singlePriceEdit.getText().toString());
                listener.activity.publishRequest.supply_price.price_single_amount = "" + listener.activity.parseLongText(listener.activity.singlePriceThresholdEdit.getText().toString());
                if (!TextUtils.isEmpty(listener.activity.publishRequest.supply_price.price_single.trim())) {
                    // Same mapping for the single unit, through packageUnits.
                    listener.activity.publishRequest.supply_price.price_unit_single = listener.activity.packageUnits.get(listener.activity.singleUnitDialog.confirmedIndex);
                    // A single price sets price_unit to the chosen amount unit only when there is an
                    // amount price. A single-price-only submission keeps price_unit at -1.
                    listener.activity.publishRequest.supply_price.price_unit = TextUtils.isEmpty(listener.activity.publishRequest.supply_price.price_large.trim()) ? -1 : listener.activity.priceItems.get(listener.activity.amountUnitDialog.confirmedIndex);
                } else {
                    // -1 marks no single price, so with both prices blank both unit codes end as
                    // -1.
                    listener.activity.publishRequest.supply_price.price_unit_single = -1;
                }
                // One analytics event is sent per non-empty stored field. Parse failures count as
                // empty because they stored "".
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
                // An edit returns its result through setPurchaseResult. A new publish carries the
                // whole request as JSON to SupplyLocalityActivity under publishProductEntity_str.
                if (listener.activity.fromEditPage) {
                    listener.activity.setPurchaseResult();
                } else {
                    Intent intent = SupplyPublishPriceActivity.createIntent(SupplyLocalityActivity.class);
                    intent.putExtra("publishProductEntity_str", JsonHelper.toJson(listener.activity.publishRequest));
                    listener.activity.startActivity(intent);
                }
            }
        }

        static final void handleClick(ConfirmClickListener listener, View view, JoinPoint joinPoint) {
            // Packs the array in the order SupplyPublishPriceActivity$7$AjcClosure1.run casts it.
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
                throw rethrow(thrown);
            }
        }

        // Rethrows a checked throwable without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // Same unchecked rethrow as in AmountUnitClickListener.
            throw (T) thrown;
        }
    }
}

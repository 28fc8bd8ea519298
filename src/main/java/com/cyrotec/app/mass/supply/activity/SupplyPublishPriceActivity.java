package com.cyrotec.app.mass.supply.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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
import com.cyrotec.app.plugin.common.entity.SelectableSaleDateEntity;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.PriceTextWatcher;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Price step of the supply publish flow. The seller enters a wholesale price with a minimum
 * amount, or a single price with a threshold, each with a unit. The values are written into
 * publishRequest.supply_price and passed on.
 */
@PageID(value = "page_supply_price")
@PageName(value = "供应价格|供应价格")
public class SupplyPublishPriceActivity extends SupplyFlowActivity implements TextWatcher {
    /**
     * Static join point descriptors, built once in the static initializer. They are used to create
     * the per-call JoinPoints handed to EventHandler.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint;
    private static JoinPoint.StaticPart onResumeJoinPoint;
    private static JoinPoint.StaticPart parseDoubleCatchJoinPoint;
    private static JoinPoint.StaticPart parseLongCatchJoinPoint;
    private static JoinPoint.StaticPart unregisterCatchJoinPoint;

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

    int amountUnitIndex;
    int singleUnitIndex;
    SelectPriceUnitDialog amountUnitDialog;
    SelectPriceUnitDialog singleUnitDialog;
    List<Integer> priceItems;
    List<Integer> packageUnits;
    ArrayList<KeyValueEntity> amountUnits;
    ArrayList<KeyValueEntity> singleUnits;
    private BroadcastReceiver propertyReceiver;

    static {
        // Must run before any instance method, because onCreate, onResume and the catch blocks all
        // read these fields.
        initStaticJoinPoints();
    }

    private static void initStaticJoinPoints() {
        Factory factory = new Factory("SupplyPublishPriceActivity.java", SupplyPublishPriceActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.cyrotec.app.mass.supply.activity.SupplyPublishPriceActivity",
                "android.os.Bundle", "bundle", "", "void"), 72);
        onResumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.cyrotec.app.mass.supply.activity.SupplyPublishPriceActivity",
                "", "", "", "void"), 145);
        // Catch-clause descriptors for the three handlers that report exceptions to EventHandler
        // instead of throwing.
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
     * Static bridges so the listener classes in this package can reach the private helpers.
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
     * Body of onCreate, reached through EventHandler and AjcClosure1. A null publishRequest
     * finishes the activity before any view is set up.
     */
    static final void proceedOnCreate(SupplyPublishPriceActivity activity, Bundle icicle, JoinPoint joinPoint) {
        activity.superOnCreate(icicle);
        activity.setContentView(R.layout.activity_supply_price);
        if (activity.publishRequest == null) {
            activity.finish();
            return;
        }
        // The price units of another product have to be loaded before the views can be built
        if (PublishProductEntity.getInstance().product_id != activity.publishRequest.product_id
                || ListUtil.isEmpty(PublishProductEntity.getInstance().price_items)) {
            // Views are not built here. The receiver builds them once the property broadcast
            // arrives, and it also dismisses the progress dialog shown below.
            PublishProductEntity.getInstance().getProperty4Net(activity, activity.publishRequest.product_id);
            activity.showProgressDialog();
            activity.propertyReceiver = new SupplyPublishPriceActivity$1(activity);
            IntentFilter filter = new IntentFilter("INTENT_PRODUCT_PROPERTY_DONE");
            LocalBroadcastManager.getInstance(activity).registerReceiver(activity.propertyReceiver, filter);
        } else {
            // Cached units already match this product, so the page is built at once. setupViews
            // must come before initJoinPoints, which writes into the EditTexts found there.
            activity.updateTitleBar();
            activity.setupViews();
            activity.initJoinPoints();
        }
    }

    /**
     * onCreate is routed through EventHandler.aroundLifecycle; the real work happens in
     * proceedOnCreate.
     */
    @Override
    public void onCreate(Bundle icicle) {
        JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, icicle);
        EventHandler.getInstance().aroundLifecycle(new SupplyPublishPriceActivity$AjcClosure1(new Object[]{this, icicle, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Refills the four inputs from the saved supply_price only when editing. setText fires the
     * text watchers added in setupViews, so the confirm button's visibility follows the refilled
     * values.
     */
    final void initJoinPoints() {
        if (fromEditPage) {
            singlePriceEdit.setText(publishRequest.supply_price.price_single);
            singlePriceThresholdEdit.setText(publishRequest.supply_price.price_single_amount);
            amountPriceEdit.setText(publishRequest.supply_price.price_large);
            minAmountEdit.setText(publishRequest.supply_price.price_large_amount);
        }
    }

    /**
     * For stock items the subtitle says so. Otherwise it shows the start month, then "~" only when
     * an end month exists, then the end month. Required properties and the product name follow.
     */
    final void updateTitleBar() {
        StringBuilder builder = new StringBuilder("您要卖");
        if (publishRequest.in_stock == 1) {
            builder.append("现货");
        } else {
            builder.append(SelectableSaleDateEntity.convert2Str(publishRequest.start_sale_year_month))
                    .append(TextUtils.isEmpty(publishRequest.end_sale_year_month) ? "" : "~")
                    .append(SelectableSaleDateEntity.convert2Str(publishRequest.end_sale_year_month));
        }
        initProgressTitleBar("以什么价格卖？"
                , builder.append(PublishProductEntity.requirePropertyToStr(publishRequest.properties)).append(FirstPublishSupplyActivity.getEntityProductShowName(publishRequest, false)).toString()
                , 7, 5);
    }

    /**
     * Body of onResume, reached through AjcClosure3.
     */
    static final void proceedOnResume(SupplyPublishPriceActivity activity, JoinPoint joinPoint) {
        activity.superOnResume();
    }

    @Override
    protected void onResume() {
        JoinPoint joinPoint = Factory.makeJP(onResumeJoinPoint, this, this);
        EventHandler.getInstance().aroundLifecycle(new SupplyPublishPriceActivity$AjcClosure3(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Builds the unit lists from the shared PublishProductEntity, and both dialogs preselect the
     * saved unit. amountUnitIndex and singleUnitIndex keep the last accepted index; the dismiss
     * listeners roll back to it.
     */
    final void setupViews() {
        priceItems = PublishProductEntity.getInstance().price_items;
        packageUnits = PublishProductEntity.getInstance().package_units;
        amountUnits = toKeyValueList(priceItems);
        singleUnits = toKeyValueList(packageUnits);
        if(amountUnits != null && amountUnits.size() > 0) {
            amountUnitIndex = findIndexByKey(amountUnits, publishRequest.supply_price.price_unit);
        }
        amountUnitDialog = new SelectPriceUnitDialog(this, amountUnits, findIndexByKey(amountUnits, publishRequest.supply_price.price_unit));
        amountUnitDialog.setOnDismissListener(new SupplyPublishPriceActivity$2(this));
        singleUnitIndex = findIndexByKey(singleUnits, publishRequest.supply_price.price_unit_single);
        singleUnitDialog = new SelectPriceUnitDialog(this, singleUnits, findIndexByKey(singleUnits, publishRequest.supply_price.price_unit_single));
        singleUnitDialog.setOnDismissListener(new SupplyPublishPriceActivity$3(this));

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

        // Resynced from the dialog, because this is the index the amount dismiss listener reverts
        // to.
        amountUnitIndex = amountUnitDialog.selectedIndex;
        // Labels shorter than 4 characters use px_28 and longer ones use px_24, so a 4-character
        // label gets the smaller size. The dismiss listeners repeat this rule.
        if (amountUnits.get(amountUnitDialog.confirmedIndex).getValue().length() < 4) {
            amountUnitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.px_28));
        } else {
            amountUnitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.px_24));
        }
        amountUnitText.setText(amountUnits.get(amountUnitDialog.confirmedIndex).getValue());
        minUnitText.setText(getWholesaleUnitText(amountUnits, amountUnitDialog.confirmedIndex));
        if (singleUnits.size() > 0) {
            if (singleUnits.get(singleUnitDialog.confirmedIndex).getValue().length() < 4) {
                singlePriceUnitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.px_28));
            } else {
                singlePriceUnitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.px_24));
            }
            singlePriceUnitText.setText(singleUnits.get(singleUnitDialog.confirmedIndex).getValue());
        }
        // The threshold unit is built from the unit keys, not the displayed labels.
        singleThresholdUnitText.setText(getUnitSummary(amountUnits, amountUnitDialog.confirmedIndex, singleUnits, singleUnitDialog.confirmedIndex));

        // Switching mode only hides views and never clears them. Text in hidden inputs still
        // counts for the confirm button and for submit.
        priceModeGroup.setOnCheckedChangeListener(new SupplyPublishPriceActivity$4(this));

        // All four inputs drive the confirm button. Watchers run in the order added: on the amount
        // price field PriceTextWatcher runs before this one, on the single price field after it.
        singlePriceThresholdEdit.addTextChangedListener(this);
        singlePriceEdit.addTextChangedListener(this);
        singlePriceEdit.addTextChangedListener(new PriceTextWatcher());
        minAmountEdit.addTextChangedListener(this);
        amountPriceEdit.addTextChangedListener(new PriceTextWatcher(9999998));
        amountPriceEdit.addTextChangedListener(this);

        amountUnitText.setOnClickListener(new SupplyPublishPriceActivity$5(this));
        singlePriceUnitText.setOnClickListener(new SupplyPublishPriceActivity$6(this));
        confirmButton.setOnClickListener(new SupplyPublishPriceActivity$7(this));
    }

    /**
     * Returns the number as Double.toString renders it, e.g. "12" becomes "12.0". Unparsable text
     * gives "", and so does empty text, which is also reported through EventHandler.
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
     * Returns the Long text, e.g. "007" becomes "7". "1.5" or empty text gives "" after reporting
     * through EventHandler.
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
     * Gives "" unless both lists are non-empty. Keys must be integer strings, which toKeyValueList
     * produces.
     */
    final String getUnitSummary(ArrayList<KeyValueEntity> mAmountUnits, int mAmountIndex, ArrayList<KeyValueEntity> mSingleUnits, int mSingleIndex) {
        return (mAmountUnits != null && mAmountUnits.size() > 0 && mSingleUnits != null && mSingleUnits.size() > 0)
                ? (StringUtil.getUnit(Integer.parseInt(mAmountUnits.get(mAmountIndex).getKey())) + "每" + StringUtil.getUnit(Integer.parseInt(mSingleUnits.get(mSingleIndex).getKey())))
                : "";
    }

    /**
     * The guard tests the amountUnits field, not the parameter; every caller passes amountUnits.
     */
    private String getWholesaleUnitText(ArrayList<KeyValueEntity> mWholesaleUnits, int mWholesaleIndex) {
        return (amountUnits != null && amountUnits.size() > 0) ? (StringUtil.getUnit(Integer.parseInt(mWholesaleUnits.get(mWholesaleIndex).getKey())) + "起批") : "";
    }

    /**
     * Matches the key as a decimal string. Returns 0 for a null or empty list or when nothing
     * matches, so an unset unit preselects the first entry.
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
     * Key is the unit code as text, value is its label. Positions match the source list, which
     * submit relies on when indexing priceItems and packageUnits by dialog index. A null input
     * gives an empty list, never null.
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
     * Both extras are strings; the flag goes in as its decimal text, e.g. 1 becomes "1".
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

    @Override
    public void afterTextChanged(Editable s) {
        updateConfirmVisibility();
    }

    /**
     * Shown when both single fields are empty and the amount price is filled; the minimum amount
     * is then ignored. Also shown when both single fields are filled and amount price and minimum
     * are both empty or both filled. One single field filled alone hides it, e.g. single price "5"
     * with an empty threshold.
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
     * True only for non-blank text equal to 0, such as "0" or "0.00". Empty or blank text gives
     * false.
     */
    private boolean isZeroValue(EditText editText) {
        if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
            Double value = Double.parseDouble(editText.getText().toString());
            if (value == 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        StatServiceUtil.trackEvent("page_supply_price", "function", "back");
        super.onBackPressed();
    }

    /**
     * Exceptions are reported rather than thrown, so onDestroy still reaches super.onDestroy.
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
        unregisterPropertyReceiver();
        super.onDestroy();
    }

    /**
     * Lets the static proceed methods call the superclass lifecycle methods.
     */
    private void superOnCreate(Bundle icicle) {
        super.onCreate(icicle);
    }

    private void superOnResume() {
        super.onResume();
    }
}

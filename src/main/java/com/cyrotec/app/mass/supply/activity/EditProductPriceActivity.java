/*
 * Edits a product's three price tiers (large batch, small batch and single piece, each with a
 * quantity field) and writes them into PublishProductEntity's shared supply_price. onCreateBody
 * reads two unit lists from the launching Intent, builds one dialog per list, binds the views and
 * refills them from supply_price. The dialogs' dismiss listeners reject any pair of units with the
 * same display value. The finish button saves only after validatePrices passes, then returns
 * RESULT_OK. onCreate and onClick reach their bodies through EventHandler hooks using closure
 * classes, and the listener classes read and write this activity's package-private fields.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.apiEntity.KeyValueEntity;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.mass.supply.apiEntity.PublishProductEntity;
import com.cyrotec.app.mass.supply.view.EditPublishProductPriceView;
import com.cyrotec.app.mass.supply.view.SelectPriceUnitDialog;
import com.cyrotec.app.mass.util.DisplayUtil;
import com.cyrotec.app.plugin.common.util.PriceTextWatcher;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@PageName(value = "编辑货品价格页面")
@PageID(value = "page_edit_product_price")
public class EditProductPriceActivity extends SupplyActivity implements View.OnClickListener {
    /**
     * The static block fills these join-point descriptions once. onCreate, onClick and the two
     * catch paths in validatePrices pass them to Factory.makeJP.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint = null;
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    /**
     * amountCatchJoinPoint is used when a quantity fails to parse; catchJoinPoint is used when a
     * price fails to parse.
     */
    private static JoinPoint.StaticPart amountCatchJoinPoint = null;
    private static JoinPoint.StaticPart catchJoinPoint = null;

    private TextView headerText;
    private TextView headerBackText;
    private EditPublishProductPriceView editPriceLarge;
    private EditPublishProductPriceView editPriceLargeThreshold;
    private EditPublishProductPriceView editPriceSmall;
    private EditPublishProductPriceView editPriceSmallThreshold;
    private EditPublishProductPriceView editPriceSingle;
    private EditPublishProductPriceView editPriceSingleThreshold;

    private EditText largePriceEdit;
    private EditText largeAmountEdit;
    private EditText smallPriceEdit;
    private EditText smallAmountEdit;
    private EditText singlePriceEdit;
    private EditText singleAmountEdit;

    /**
     * These labels are package-private so the dialog dismiss listeners can rewrite them. The
     * large-batch and small-batch rows show the price unit; the single-piece row shows the package
     * unit.
     */
    TextView largeUnitText;
    TextView largeThresholdUnitText;
    TextView smallUnitText;
    TextView smallThresholdUnitText;
    TextView singleUnitText;
    TextView singleThresholdUnitText;

    private TextView tvRemind;//这个货品还有其他价格?点这里添加阶梯价
    private TextView tvRemindBottom;//不想填写这些价格?点这里收起阶梯价
    private TextView tvEditPriceFinish;

    /**
     * This layout holds the small-batch and single-piece rows. It starts hidden and is shown by
     * tv_remind, or by restorePrices when a small-batch or single-piece price is already saved.
     */
    private LinearLayout llPriceSmallSingle;
    private LinearLayout llPriceSingle;
    private LinearLayout llPriceSmall;
    ScrollView priceScrollView;

    /**
     * unitListHolder comes from the Intent extra "unitList" and feeds unitDialog and the
     * large-batch and small-batch rows. unitList comes from the extra "packageUnits" and feeds
     * packageUnitDialog and the single-piece row.
     */
    ArrayList<KeyValueEntity> unitList;
    ArrayList<KeyValueEntity> unitListHolder;
    /**
     * Each dialog stays null when its list is missing or empty.
     */
    SelectPriceUnitDialog unitDialog;
    SelectPriceUnitDialog packageUnitDialog;
    /**
     * The last accepted index in each dialog. The dismiss listeners go back to it when a new pick
     * clashes with the other unit.
     */
    int unitIndex;
    int packageUnitIndex;

    /**
     * Created while the activity is constructed, so it posts to the main thread's queue.
     * scrollTarget is the offset the next scrollRunnable run will use; both click and focus
     * listeners overwrite it.
     */
    Handler scrollHandler = new Handler();
    int scrollTarget;
    /**
     * Defaults to "signed"; onCreateBody replaces it from PhoneNumberManager. The three touch
     * listeners read it when they send tracking events.
     */
    String signStatus = "signed";

    static {
        initJoinPoints();
    }

    /**
     * Runs from the static block before any instance exists, so the join-point fields are set
     * before onCreate or onClick first build a join point.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("EditProductPriceActivity.java", EditProductPriceActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.cyrotec.app.mass.supply.activity.EditProductPriceActivity",
                "android.os.Bundle", "bundle", "", "void"), 65);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.EditProductPriceActivity",
                "android.view.View", "v", "", "void"), 366);
        amountCatchJoinPoint = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.activity.EditProductPriceActivity",
                "java.lang.Exception", "e"), 455);
        catchJoinPoint = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.activity.EditProductPriceActivity",
                "java.lang.Exception", "e"), 455);
    }

    /**
     * Order matters here. super.onCreate must come before setContentView, and loadUnitLists before
     * bindViews, because bindViews ends in restorePrices, which reads unitListHolder, unitList and
     * both dialogs' confirmedIndex.
     */
    static final void onCreateBody(EditProductPriceActivity activity, Bundle bundle, JoinPoint point) {
        activity.super$onCreate(bundle);
        activity.setContentView(R.layout.activity_edit_product_price_layout);
        // The touch listeners read signStatus only at touch time, so setting it after
        // setContentView still reaches every tracking event.
        activity.signStatus = PhoneNumberManager.getInstance().isSigned() ? "signed" : "unsigned";
        activity.loadUnitLists();
        activity.bindViews();
    }

    // the body runs inside the EventHandler aspect
    @Override
    public void onCreate(Bundle bundle) {
        JoinPoint point = Factory.makeJP(onCreateJoinPoint, this, this, bundle);
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {this, bundle, point};
        handler.aroundOnCreate(new EditProductPriceActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }


    /**
     * Looks up each EditPublishProductPriceView, sets hints, input rules, unit-label clicks and
     * scroll listeners, then calls restorePrices. Any field that restorePrices reads must be
     * assigned before that last call.
     */
    private void bindViews() {
        // One drawable instance goes to the three price rows; the quantity rows get none.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_arrow_orange);

        ((TextView) findViewById(R.id.app_header_text)).setText("产品价格");

        editPriceLarge = (EditPublishProductPriceView) findViewById(R.id.edit_price_large);
        editPriceLarge.setHint(getResources().getString(R.string.public_input_price_hint));
        editPriceLarge.setDrawable(drawable);

        editPriceLargeThreshold = (EditPublishProductPriceView) findViewById(R.id.edit_price_large_threshold);
        editPriceLargeThreshold.setHint(getResources().getString(R.string.public_input_batch_hint));

        largeUnitText = editPriceLarge.getTv_publish_price_unit();
        largeThresholdUnitText = editPriceLargeThreshold.getTv_publish_price_unit();

        // Touch tracking on the large-batch quantity field; the small-batch and single-piece price
        // fields get their own trackers below.
        editPriceLargeThreshold.getEdt_publish_price().setOnTouchListener(new EditProductPriceActivity$1(this));

        tvRemind = (TextView) findViewById(R.id.tv_remind);
        tvRemind.setText(Html.fromHtml("这个货品还有其他价格?<font color=\"#00ac8b\">点这里添加阶梯价</font>"));
        tvRemind.setOnClickListener(this);

        tvRemindBottom = (TextView) findViewById(R.id.tv_remind_bottom);
        tvRemindBottom.setText(Html.fromHtml("不想填写这些价格?<font color=\"#00ac8b\">点这里收起阶梯价</font>"));
        tvRemindBottom.setOnClickListener(this);

        tvEditPriceFinish = (TextView) findViewById(R.id.tv_edit_price_finish);
        tvEditPriceFinish.setOnClickListener(this);
        findViewById(R.id.tv_title_bar_back).setOnClickListener(this);

        editPriceSmall = (EditPublishProductPriceView) findViewById(R.id.edit_price_small);
        editPriceSmall.setHint(getResources().getString(R.string.public_input_price_hint));
        editPriceSmall.setDrawable(drawable);
        editPriceSmall.getEdt_publish_price().setOnTouchListener(new EditProductPriceActivity$2(this));

        editPriceSmallThreshold = (EditPublishProductPriceView) findViewById(R.id.edit_price_small_threshold);
        editPriceSmallThreshold.setHint(getResources().getString(R.string.public_input_batch_hint));

        editPriceSingle = (EditPublishProductPriceView) findViewById(R.id.edit_price_single);
        editPriceSingle.setHint(getResources().getString(R.string.public_input_price_hint));
        editPriceSingle.setDrawable(drawable);
        editPriceSingle.getEdt_publish_price().setOnTouchListener(new EditProductPriceActivity$3(this));

        editPriceSingleThreshold = (EditPublishProductPriceView) findViewById(R.id.edit_price_single_threshold);
        editPriceSingleThreshold.setHint(getResources().getString(R.string.public_input_batch_num_hint));

        largePriceEdit = editPriceLarge.getEdt_publish_price();
        largeAmountEdit = editPriceLargeThreshold.getEdt_publish_price();
        smallPriceEdit = editPriceSmall.getEdt_publish_price();
        smallAmountEdit = editPriceSmallThreshold.getEdt_publish_price();
        singlePriceEdit = editPriceSingle.getEdt_publish_price();
        singleAmountEdit = editPriceSingleThreshold.getEdt_publish_price();

        llPriceSmallSingle = (LinearLayout) findViewById(R.id.ll_price_small_single);
        // The extra tiers start hidden, so a new product shows only the large-batch row.
        llPriceSmallSingle.setVisibility(View.GONE);
        llPriceSingle = (LinearLayout) findViewById(R.id.ll_price_single);
        llPriceSmall = (LinearLayout) findViewById(R.id.ll_price_small);

        largeUnitText = editPriceLarge.getTv_publish_price_unit();
        largeUnitText.setOnClickListener(new EditProductPriceActivity$4(this));
        smallUnitText = editPriceSmall.getTv_publish_price_unit();
        smallThresholdUnitText = editPriceSmallThreshold.getTv_publish_price_unit();
        smallUnitText.setOnClickListener(new EditProductPriceActivity$5(this));
        singleUnitText = editPriceSingle.getTv_publish_price_unit();
        singleThresholdUnitText = editPriceSingleThreshold.getTv_publish_price_unit();
        singleUnitText.setOnClickListener(new EditProductPriceActivity$6(this));

        priceScrollView = (ScrollView) findViewById(R.id.sv_product_price);

        // Every price and quantity field gets a PriceTextWatcher with the same 9999999 argument.
        // Quantity fields also use a plain number input type, which keeps signs and decimal points
        // off the keyboard.
        largePriceEdit.addTextChangedListener(new PriceTextWatcher(9999999));
        largeAmountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        largeAmountEdit.addTextChangedListener(new PriceTextWatcher(9999999));
        smallPriceEdit.addTextChangedListener(new PriceTextWatcher(9999999));
        smallAmountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        smallAmountEdit.addTextChangedListener(new PriceTextWatcher(9999999));

        singlePriceEdit.addTextChangedListener(new PriceTextWatcher(9999999));
        singleAmountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        singleAmountEdit.addTextChangedListener(new PriceTextWatcher(9999999));

        // scroll the form to an offset derived from the screen size when a field is clicked or focused
        int scrollPos = DisplayUtil.getScreenHeight(this);

        // For a 1920-pixel screen, the small-batch fields scroll to 1920 / 3 - 50 = 590 and the
        // single-piece fields to 1920 * 2 / 3 = 1280. Integer division drops any remainder.
        setOnClickListener(smallPriceEdit, scrollPos / 3 - 50);
        setOnClickListener(singlePriceEdit, scrollPos * 2 / 3);

        setOnClickListener(smallAmountEdit, scrollPos / 3 - 50);
        setOnClickListener(singleAmountEdit, scrollPos * 2 / 3);


        setOnFocusChangeListener(smallPriceEdit, scrollPos / 3 - 50);
        setOnFocusChangeListener(singlePriceEdit, scrollPos * 2 / 3);

        setOnFocusChangeListener(smallAmountEdit, scrollPos / 3 - 50);
        setOnFocusChangeListener(singleAmountEdit, scrollPos * 2 / 3);

        // The large-batch fields have no click listener. Focusing one scrolls the form back to the
        // top.
        setOnFocusChangeListener(largePriceEdit, 0);
        setOnFocusChangeListener(largeAmountEdit, 0);

        // Must stay last, because it reads the unit labels and dialogs set up above and ends by
        // requesting focus.
        restorePrices();


    }

    /**
     * Attaches a listener that scrolls to position on each click. Calling it again for the same
     * EditText replaces the earlier listener, since a view holds only one click listener.
     */
    public void setOnClickListener(EditText editText, final int position) {
        editText.setOnClickListener(new EditProductPriceActivity$7(this, position));
    }

    /**
     * Attaches a listener that scrolls to position whenever this EditText gains focus. Calling it
     * again for the same view replaces the earlier listener.
     */
    public void setOnFocusChangeListener(EditText editText, final int position) {
        editText.setOnFocusChangeListener(new EditProductPriceActivity$8(this, position));
    }

    /**
     * Field initializers run during construction, so this single runnable exists before any
     * listener can post it. Each post queues it again.
     */
    Runnable scrollRunnable = new EditProductPriceActivity$9(this);

    /**
     * Copies the saved supply_price values into the fields, reveals the extra tiers if any of
     * their prices are saved, and sets every unit label from the dialogs' confirmed indexes.
     */
    private void restorePrices() {
        if (!TextUtils.isEmpty(PublishProductEntity.getInstance().supply_price.price_large)) {
            largePriceEdit.setText(PublishProductEntity.getInstance().supply_price.price_large);
        }
        if (!TextUtils.isEmpty(PublishProductEntity.getInstance().supply_price.price_large_amount)) {
            // Quantities are stored as text that may carry a decimal. Parsing as a double and
            // casting to long drops the fraction, so "12.0" shows as 12 and "12.7" also as 12. A
            // non-numeric stored value throws NumberFormatException here.
            largeAmountEdit.setText(String.valueOf((long) Double.parseDouble(PublishProductEntity.getInstance().supply_price.price_large_amount)));
        }
        // A saved small-batch or single-piece price hides the tv_remind prompt and opens the extra
        // tiers so the value can be seen.
        if (!TextUtils.isEmpty(PublishProductEntity.getInstance().supply_price.price_small)) {
            smallPriceEdit.setText(PublishProductEntity.getInstance().supply_price.price_small);
            tvRemind.setVisibility(View.GONE);
            llPriceSmallSingle.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(PublishProductEntity.getInstance().supply_price.price_small_amount)) {
            smallAmountEdit.setText(String.valueOf((long) Double.parseDouble(PublishProductEntity.getInstance().supply_price.price_small_amount)));
        }
        if (!TextUtils.isEmpty(PublishProductEntity.getInstance().supply_price.price_single)) {
            tvRemind.setVisibility(View.GONE);
            singlePriceEdit.setText(PublishProductEntity.getInstance().supply_price.price_single);
            llPriceSmallSingle.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(PublishProductEntity.getInstance().supply_price.price_single_amount)) {
            singleAmountEdit.setText(String.valueOf((long) Double.parseDouble(PublishProductEntity.getInstance().supply_price.price_single_amount)));
        }

        // These lines read both dialogs, which loadUnitLists creates only from non-empty lists.
        largeUnitText.setText(unitListHolder.get(unitDialog.confirmedIndex).getValue());
        smallUnitText.setText(unitListHolder.get(unitDialog.confirmedIndex).getValue());
        largeThresholdUnitText.setText(buildThresholdUnitText(unitListHolder, unitDialog.confirmedIndex));
        smallThresholdUnitText.setText(buildThresholdUnitText(unitListHolder, unitDialog.confirmedIndex));
        singleUnitText.setText(unitList.get(packageUnitDialog.confirmedIndex).getValue());
        singleThresholdUnitText.setText(buildPackageUnitText(unitListHolder, unitDialog.confirmedIndex, unitList, packageUnitDialog.confirmedIndex));

        focusFirstPrice();
    }

    /**
     * Puts focus on the first saved price, checking large batch, then small batch, then single
     * piece. With none saved, no focus is requested.
     */
    private void focusFirstPrice() {
        if (!TextUtils.isEmpty(PublishProductEntity.getInstance().supply_price.price_large)) {
            requestFocusOn(largePriceEdit);
        } else if (!TextUtils.isEmpty(PublishProductEntity.getInstance().supply_price.price_small)) {
            requestFocusOn(smallPriceEdit);
        } else if (!TextUtils.isEmpty(PublishProductEntity.getInstance().supply_price.price_single)) {
            requestFocusOn(singlePriceEdit);
        }
    }

    @SuppressWarnings("unchecked")
    private void loadUnitLists() {
        // A missing extra yields null. The casts are unchecked, so a list holding other element
        // types would fail only when an element is read.
        unitListHolder = (ArrayList<KeyValueEntity>) getIntent().getSerializableExtra("unitList");
        unitList = (ArrayList<KeyValueEntity>) (getIntent().getSerializableExtra("packageUnits"));

        if (unitListHolder != null && unitListHolder.size() > 0) {
            // unitIndex and the dialog's starting index come from the same lookup, so they start
            // equal. Example: price_unit 3 and keys "1", "3", "5" give index 1.
            unitIndex = findUnitIndex(unitListHolder, PublishProductEntity.getInstance().supply_price.price_unit);
            unitDialog = new SelectPriceUnitDialog(this, unitListHolder,
                    findUnitIndex(unitListHolder, PublishProductEntity.getInstance().supply_price.price_unit));
            unitDialog.setOnDismissListener(new EditProductPriceActivity$10(this));
        }

        if (unitList != null && unitList.size() > 0) {
            // Same lookup for the package unit, using price_unit_single.
            packageUnitIndex = findUnitIndex(unitList, PublishProductEntity.getInstance().supply_price.price_unit_single);
            packageUnitDialog = new SelectPriceUnitDialog(this, unitList,
                    findUnitIndex(unitList, PublishProductEntity.getInstance().supply_price.price_unit_single));
            packageUnitDialog.setOnDismissListener(new EditProductPriceActivity$11(this));
        }
    }

    /**
     * Returns the position of the first entry whose key string equals String.valueOf(unit). With
     * no match, or a null or empty list, it returns 0. So a price_unit of -1, which savePrices
     * writes when no batch price is set, selects the first unit.
     */
    private int findUnitIndex(ArrayList<KeyValueEntity> unitEntityList, int unit) {
        if (unitEntityList != null && unitEntityList.size() > 0) {
            for (int i = 0; i < unitEntityList.size(); i++) {
                KeyValueEntity unitKeyValueEntity = unitEntityList.get(i);
                if (unitKeyValueEntity.getKey().equals(String.valueOf(unit))) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Turns both entries' keys into unit names through StringUtil.getUnit and joins them with "每",
     * giving text of the form price-unit 每 package-unit. It returns "" when either list is null or
     * empty. A key that is not an integer throws NumberFormatException.
     */
    final String buildPackageUnitText(ArrayList<KeyValueEntity> priceUnits, int largeIndex, ArrayList<KeyValueEntity> units, int index) {
        return priceUnits != null && priceUnits.size() > 0 && units != null && units.size() > 0 ?
                StringUtil.getUnit(Integer.parseInt(priceUnits.get(largeIndex).getKey())) + "每" + StringUtil.getUnit(Integer.parseInt(units.get(index).getKey()))
                : "";
    }

    /**
     * Appends "起批" to the unit name at largeIndex. The emptiness test reads the unitListHolder
     * field; every caller shown passes that same list.
     */
    final String buildThresholdUnitText(ArrayList<KeyValueEntity> priceUnits, int largeIndex) {
        return unitListHolder != null && unitListHolder.size() > 0 ?
                StringUtil.getUnit(Integer.parseInt(priceUnits.get(largeIndex).getKey())) + "起批"
                : "";
    }

    /**
     * Dispatches the four buttons by view id; a click on any other id does nothing.
     */
    static final void onClickBody(EditProductPriceActivity activity, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.tv_remind:
                // These two events send "0" where the touch listeners send signStatus.
                StatServiceUtil.trackEvent("publish_supply_click", "0", "supply_price_add_small_and_single", "",  "");
                activity.tvRemind.setVisibility(View.GONE);
                activity.llPriceSmallSingle.setVisibility(View.VISIBLE);
                // Focus goes to the small-batch price, so its focus listener scrolls the newly
                // shown rows into place.
                activity.requestFocusOn(activity.smallPriceEdit);
                break;
            case R.id.tv_remind_bottom:
                StatServiceUtil.trackEvent("publish_supply_click", "0", "supply_price_hide_small_and_single", "",  "");
                activity.tvRemind.setVisibility(View.VISIBLE);
                // Hiding does not clear the small-batch or single-piece fields. Values left there
                // are still validated and saved.
                activity.llPriceSmallSingle.setVisibility(View.GONE);
                break;
            case R.id.tv_edit_price_finish:
                // savePrices runs only after every check passes, and setResult comes before finish
                // so the caller receives RESULT_OK.
                if (activity.validatePrices()) { // check prices
                    activity.savePrices();
                    activity.setResult(RESULT_OK);
                    activity.finish();
                    activity.hideImm();
                }
                break;
            // Back leaves without saving or calling setResult, so the caller receives Android's
            // default RESULT_CANCELED.
            case R.id.tv_title_bar_back:
                activity.hideImm();
                activity.finish();
                break;
        }
    }

    /**
     * The inner hook layer: aroundClickBody gets a closure that runs onClickBody.
     */
    static final void onClickAspect(EditProductPriceActivity activity, View v, JoinPoint point) {
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {activity, v, point};
        handler.aroundClickBody(new EditProductPriceActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View v) {
        try {
            // The outer hook layer: aroundOnClick gets a closure that runs onClickAspect, which in
            // turn adds the inner layer.
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            EventHandler handler = EventHandler.getInstance();
            Object[] args = {this, v, point};
            handler.aroundOnClick(new EditProductPriceActivity$AjcClosure5(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Writes the trimmed field values back into supply_price. An empty field becomes "". A price
     * is normalised through double ("5" becomes "5.0") and a quantity through long ("007" becomes
     * "7").
     */
    private void savePrices() {

        // Only the large-batch and small-batch rows use the price unit, so it is stored as -1 when
        // both are empty. findUnitIndex later maps -1 to the first unit.
        if (TextUtils.isEmpty(largePriceEdit.getText().toString().trim()) &&
                TextUtils.isEmpty(smallPriceEdit.getText().toString().trim())) {
            PublishProductEntity.getInstance().supply_price.price_unit = -1;
        } else  {
            PublishProductEntity.getInstance().supply_price.price_unit = Integer.parseInt(unitListHolder.get(unitDialog.confirmedIndex).getKey());
        }

        PublishProductEntity.getInstance().supply_price.price_large = TextUtils.isEmpty(largePriceEdit.getText().toString().trim()) ? "" : String.valueOf(Double.parseDouble(largePriceEdit.getText().toString().trim()));
        PublishProductEntity.getInstance().supply_price.price_large_amount = TextUtils.isEmpty(largeAmountEdit.getText().toString().trim()) ? "" : String.valueOf(Long.parseLong(largeAmountEdit.getText().toString().trim()));
        PublishProductEntity.getInstance().supply_price.price_small = TextUtils.isEmpty(smallPriceEdit.getText().toString().trim()) ? "" : String.valueOf(Double.parseDouble(smallPriceEdit.getText().toString().trim()));
        PublishProductEntity.getInstance().supply_price.price_small_amount = TextUtils.isEmpty(smallAmountEdit.getText().toString().trim()) ? "" : String.valueOf(Long.parseLong(smallAmountEdit.getText().toString().trim()));
        PublishProductEntity.getInstance().supply_price.price_single = TextUtils.isEmpty(singlePriceEdit.getText().toString().trim()) ? "" : String.valueOf(Double.parseDouble(singlePriceEdit.getText().toString().trim()));
        PublishProductEntity.getInstance().supply_price.price_single_amount = TextUtils.isEmpty(singleAmountEdit.getText().toString().trim()) ? "" : String.valueOf(Long.parseLong(singleAmountEdit.getText().toString().trim()));
        // The package unit matters only with a single-piece price, so without one it is stored as
        // -1.
        if (!TextUtils.isEmpty(singlePriceEdit.getText().toString().trim())) {
            PublishProductEntity.getInstance().supply_price.price_unit_single = Integer.parseInt(unitList.get(packageUnitDialog.confirmedIndex).getKey());
        } else {
            PublishProductEntity.getInstance().supply_price.price_unit_single = -1;
        }
    }

    /**
     * Runs its checks in a fixed order. The first failing check shows its toast and makes the
     * method return false, and no later check runs.
     */
    private boolean validatePrices() {
        boolean validatePrices = true;
        // At least one of the three prices must be filled.
        if (TextUtils.isEmpty(largePriceEdit.getText()) &&
                TextUtils.isEmpty(smallPriceEdit.getText()) &&
                TextUtils.isEmpty(singlePriceEdit.getText())) {
            validatePrices = false;
            //必须填写价格
            ToastUtil.show("请填写货品价格");
        } else if (!TextUtils.isEmpty(largeAmountEdit.getText()) && TextUtils.isEmpty(largePriceEdit.getText())) {
            validatePrices = false;
            ToastUtil.show("请完善货品价格");
        } else if (!TextUtils.isEmpty(smallAmountEdit.getText()) && TextUtils.isEmpty(smallPriceEdit.getText())) {
            validatePrices = false;
            ToastUtil.show("请完善货品价格");
        } else if (!TextUtils.isEmpty(singleAmountEdit.getText()) && TextUtils.isEmpty(singlePriceEdit.getText())) {
            validatePrices = false;
            ToastUtil.show("请完善货品价格");
        }  else {

            // a parse error in the price check skips the amount check; both report to the EventHandler aspect
            Exception error = null;
            try {
                // A number that fails to parse lands in the catch and is rejected after it is
                // reported.
                if (!TextUtils.isEmpty(largePriceEdit.getText().toString()) && Double.parseDouble(largePriceEdit.getText().toString()) == 0 ||
                        !TextUtils.isEmpty(smallPriceEdit.getText().toString()) && Double.parseDouble(smallPriceEdit.getText().toString()) == 0 ||
                        !TextUtils.isEmpty(singlePriceEdit.getText().toString()) && Double.parseDouble(singlePriceEdit.getText().toString()) == 0) {
                    ToastUtil.show("货品价格不能为0");
                    return false;
                }
            } catch (Exception e) {
                error = e;
            }
            if (error == null) {
                try {
                    // Quantities must parse as long, so a value with a decimal point lands in the
                    // catch below.
                    if (!TextUtils.isEmpty(largeAmountEdit.getText().toString()) && Long.parseLong(largeAmountEdit.getText().toString()) == 0 ||
                            !TextUtils.isEmpty(smallAmountEdit.getText().toString()) && Long.parseLong(smallAmountEdit.getText().toString()) == 0 ||
                            !TextUtils.isEmpty(singleAmountEdit.getText().toString()) && Long.parseLong(singleAmountEdit.getText().toString()) == 0) {
                        ToastUtil.show("货品起批量不能为0");
                        return false;
                    }
                } catch (Exception e) {
                    // A quantity that does not parse as a long is reported and rejected without a
                    // toast.
                    JoinPoint point = Factory.makeJP(amountCatchJoinPoint, this, null, e);
                    EventHandler.getInstance().onCaughtException(point);
                    e.printStackTrace();
                    return false;
                }
            }
            // Reaching this point means the price check threw. The input is rejected without a
            // toast.
            if (error != null) {
                JoinPoint point = Factory.makeJP(catchJoinPoint, this, null, error);
                EventHandler.getInstance().onCaughtException(point);
                error.printStackTrace();
                return false;
            }

            // Completeness rules: a large-batch price on its own may omit its quantity. Every
            // other mix of filled prices needs a quantity for each filled price; for example,
            // small-batch plus single-piece requires both of their quantities.
            if (TextUtils.isEmpty(largePriceEdit.getText()) &&
                    !TextUtils.isEmpty(smallPriceEdit.getText()) &&
                    TextUtils.isEmpty(singlePriceEdit.getText()) &&
                    TextUtils.isEmpty(smallAmountEdit.getText())) {
                validatePrices = false;
                ToastUtil.show("请填写小量起批量");
            } else if (TextUtils.isEmpty(largePriceEdit.getText()) &&
                    TextUtils.isEmpty(smallPriceEdit.getText()) &&
                    !TextUtils.isEmpty(singlePriceEdit.getText()) &&
                    TextUtils.isEmpty(singleAmountEdit.getText())) {
                validatePrices = false;
                ToastUtil.show("请填写每件数量");
            }else if(!TextUtils.isEmpty(largePriceEdit.getText()) &&
                    !TextUtils.isEmpty(smallPriceEdit.getText()) &&
                    TextUtils.isEmpty(singlePriceEdit.getText()) &&
                    (TextUtils.isEmpty(largeAmountEdit.getText()) || TextUtils.isEmpty(smallAmountEdit.getText()))){
                validatePrices = false;
                ToastUtil.show("起批量不能为空");
            }else if(!TextUtils.isEmpty(largePriceEdit.getText()) &&
                    TextUtils.isEmpty(smallPriceEdit.getText()) &&
                    !TextUtils.isEmpty(singlePriceEdit.getText())&&
                    (TextUtils.isEmpty(largeAmountEdit.getText()) || TextUtils.isEmpty(singleAmountEdit.getText()))){
                validatePrices = false;
                ToastUtil.show("起批量和每件数量不能为空");
            }else if(TextUtils.isEmpty(largePriceEdit.getText()) &&
                    !TextUtils.isEmpty(smallPriceEdit.getText()) &&
                    !TextUtils.isEmpty(singlePriceEdit.getText())&&
                    (TextUtils.isEmpty(smallAmountEdit.getText()) || TextUtils.isEmpty(singleAmountEdit.getText()))){
                validatePrices = false;
                ToastUtil.show("起批量和每件数量不能为空");
            }else if(!TextUtils.isEmpty(largePriceEdit.getText()) &&
                    !TextUtils.isEmpty(smallPriceEdit.getText()) &&
                    !TextUtils.isEmpty(singlePriceEdit.getText())&&
                    (TextUtils.isEmpty(largeAmountEdit.getText())||TextUtils.isEmpty(smallAmountEdit.getText())||TextUtils.isEmpty(singleAmountEdit.getText()))){
                validatePrices = false;
                ToastUtil.show("起批量和每件数量不能为空");
            }else if(!TextUtils.isEmpty(largeAmountEdit.getText())&&!TextUtils.isEmpty(smallAmountEdit.getText())&&
                    Double.parseDouble(largeAmountEdit.getText().toString())<Double.parseDouble(smallAmountEdit.getText().toString())){
            validatePrices = false;
            ToastUtil.show("小量起批量不能大于大量起批量");
        }
        }

        return validatePrices;
    }

    /**
     * Puts units under "unitList" and packageUnits under "packageUnits", the keys loadUnitLists
     * reads. Launching any other way leaves both dialogs unbuilt.
     */
    public static Intent getIntent2Me(Context context, ArrayList<KeyValueEntity> units, ArrayList<KeyValueEntity> packageUnits) {
        Intent intent = newIntent(EditProductPriceActivity.class);
        intent.putExtra("unitList", units);
        intent.putExtra("packageUnits", packageUnits);
        return intent;
    }

    /**
     * requestFocus has no effect on a view that is not focusable, so both focusable flags are set
     * first.
     */
    private void requestFocusOn(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    /**
     * Rethrows any Throwable unchanged. The cast to T is erased at runtime, so a checked exception
     * leaves onClick without being wrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateBody reach the superclass onCreate, which a static method cannot
     * call through super.
     */
    private void super$onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}

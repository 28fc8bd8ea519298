/*
 * Lets the user edit a tiered price for a supply listing and hands the result back to the caller.
 * The tiers are a large-batch price with its minimum quantity, an optional small-batch price with
 * its own threshold, and a single-item price. Callers build the launch Intent with getIntent2Me.
 * initViews wires the fields, analytics touch listeners and scroll-on-focus handling, then calls
 * loadPriceData to read the extras, prefill the fields and build the unit picker. The shared
 * priceUnit field drives the large and small unit labels. Tapping the finish view runs
 * validateInput, and only if it passes does savePrice write the fields into a SupplyPriceEntity,
 * set it as RESULT_OK data and finish.
 */
package com.cyrotec.app.mass.supply.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.apiEntity.KeyValueEntity;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.mass.supply.apiEntity.PackagingEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyPriceEntity;
import com.cyrotec.app.mass.supply.view.EditPublishProductPriceView;
import com.cyrotec.app.mass.supply.view.SelectPriceUnitDialog;
import com.cyrotec.app.mass.util.DisplayUtil;
import com.cyrotec.app.plugin.common.util.PriceTextWatcher;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

@PageID(value = "page_edit_agri_price")
@PageName(value = "编辑农资价格")
public class EditAgriPriceActivity extends SupplyActivity implements View.OnClickListener {

    /**
     * Extra keys shared by getIntent2Me, which writes them, and loadPriceData, which reads them;
     * the result Intent reuses supplyPriceExtra for the edited entity.
     */
    public static String  supplyPriceExtra = "supply_price";
    public static String packageSpecExtra = "package_spec";
    public static String priceUnitExtra = "unit";
    public static String titleExtra = "title";

    private EditText largePriceEdit;
    private EditText               singlePriceEdit;
    private EditText               smallPriceEdit;
    private EditText               largeThresholdEdit;
    private EditText               smallThresholdEdit;
    private TextView               remindView;
    private TextView               remindBottomView;
    private LinearLayout           smallSingleLayout;
    private EditPublishProductPriceView largePriceView;
    private EditPublishProductPriceView singlePriceView;
    private EditPublishProductPriceView smallPriceView;
    private EditPublishProductPriceView largeThresholdView;
    private EditPublishProductPriceView smallThresholdView;
    private TextView               finishView;
    TextView               largeUnitView;
    TextView   largeThresholdUnitView;
    TextView   smallUnitView;
    TextView   smallThresholdUnitView;
    private TextView               singleUnitView;
    /**
     * Unit code for the large and small rows. It starts from the launch extra (default 6), may be
     * replaced by the saved entity's unit or by the picker, and is written to price_unit on save.
     */
    int priceUnit;
    /**
     * Unit for the single-item price. loadPriceData copies it from the launch extra, the picker
     * never changes it, and savePrice writes it to price_unit_single.
     */
    private int                    singlePriceUnit;
    private String                 title;
    ScrollView scrollView;
    /**
     * Picker options. They stay null unless the packaging amount is above 1; in that case they
     * hold the launch unit followed by unit 6.
     */
    ArrayList<KeyValueEntity>       priceUnitList;
    SelectPriceUnitDialog           priceUnitDialog;
    /**
     * Holds the entity passed in at launch, or one created in savePrice when none was passed; the
     * same object is returned as the result.
     */
    private SupplyPriceEntity SupplyPriceEntity;
    private PackagingEntity PackagingEntity;
    private LinearLayout singleLayout;
    private LinearLayout           smallLayout;
    private TextView               largeTitleView;
    private TextView               priceHintView;
    private TextView               priceTipView;

    /**
     * One runnable is shared by every field. It reads scrollTargetY when it runs, so the most
     * recent click or focus decides the position even if several posts are pending.
     */
    Handler scrollHandler = new Handler();
    /**
     * Passed as the second trackEvent argument by the three field touch listeners; the reminder
     * clicks in onClick pass "0" instead.
     */
    String publishType = "signed";
    Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            scrollView.scrollTo(0, scrollTargetY);
        }
    };
    int scrollTargetY;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_agri_price_layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Assigns every view and edit field before the last step, loadPriceData, because that method
     * writes into these fields and would fail on nulls if called earlier.
     */
    protected void initViews() {
        ((TextView) findViewById(R.id.app_header_text)).setText("产品价格");

        largeTitleView = findViewById(R.id.tv_price_large_title);
        largePriceView = (EditPublishProductPriceView) findViewById(R.id.edit_price_large);
        largePriceView.setHint(getResources().getString(R.string.public_input_price_hint));
        largeThresholdView = (EditPublishProductPriceView) findViewById(R.id.edit_price_large_threshold);
        largeThresholdView.setHint(getResources().getString(R.string.public_input_batch_hint));
        // Returns false so the EditText still handles the touch and gets focus and cursor. Only
        // ACTION_UP is logged, so each tap records one event rather than one per motion event.
        largeThresholdView.getEdt_publish_price().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP){
                    StatServiceUtil.trackEvent("publish_supply_click",publishType, "supply_price_large_threshold", "" ,"");
                }
                return false;
            }
        });
        largeUnitView = largePriceView.getTv_publish_price_unit();
        largeThresholdUnitView = largeThresholdView.getTv_publish_price_unit();

        remindView = (TextView) findViewById(R.id.tv_remind);
        // Html.fromHtml lets the second half of the text render in the highlight colour. Both
        // reminder views route their clicks to this activity's onClick.
        remindView.setText(Html.fromHtml("是否支持一件起售，小量起批?<font color=\"#00ac8b\">点这里添加阶梯价</font>"));
        remindView.setOnClickListener(this);
        remindBottomView = (TextView) findViewById(R.id.tv_remind_bottom);
        remindBottomView.setText(Html.fromHtml("不想填写这些价格?<font color=\"#00ac8b\">点这里收起阶梯价</font>"));
        remindBottomView.setOnClickListener(this);
        finishView = (TextView) findViewById(R.id.tv_edit_price_finish);
        finishView.setOnClickListener(this);

        smallPriceView = (EditPublishProductPriceView)findViewById(R.id.edit_price_small);
        smallPriceView.setHint(getResources().getString(R.string.public_input_price_hint));
        smallPriceView.getEdt_publish_price().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP){
                    StatServiceUtil.trackEvent("publish_supply_click",publishType, "supply_price_small_price", "" ,"");
                }
                return false;
            }
        });
        smallThresholdView = (EditPublishProductPriceView) findViewById(R.id.edit_price_small_threshold);
        smallThresholdView.setHint(getResources().getString(R.string.public_input_batch_hint));
        singlePriceView = (EditPublishProductPriceView)findViewById(R.id.edit_price_single);
        singlePriceView.setHint(getResources().getString(R.string.public_input_price_hint));
        singlePriceView.getEdt_publish_price().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP){
                    StatServiceUtil.trackEvent("publish_supply_click",publishType, "supply_price_single_price", "" ,"");
                }
                return false;
            }
        });

        largePriceEdit = largePriceView.getEdt_publish_price();
        largeThresholdEdit = largeThresholdView.getEdt_publish_price();
        smallPriceEdit = smallPriceView.getEdt_publish_price();
        smallThresholdEdit = smallThresholdView.getEdt_publish_price();
        singlePriceEdit = singlePriceView.getEdt_publish_price();
        smallSingleLayout = (LinearLayout) findViewById(R.id.ll_price_small_single);
        singleLayout = (LinearLayout) findViewById(R.id.ll_price_single);

        smallLayout = (LinearLayout) findViewById(R.id.ll_price_small);

        largeUnitView = largePriceView.getTv_publish_price_unit();
        smallUnitView = smallPriceView.getTv_publish_price_unit();
        smallThresholdUnitView = smallThresholdView.getTv_publish_price_unit();
        singleUnitView = singlePriceView.getTv_publish_price_unit();

        scrollView = (ScrollView) findViewById(R.id.sv_product_price);

        largePriceEdit.addTextChangedListener(new PriceTextWatcher(9999999));
        // Thresholds accept only digits (number class without the decimal flag), which keeps them
        // parseable by Long.parseLong in validateInput. The single price adds the decimal flag.
        largeThresholdEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        largeThresholdEdit.addTextChangedListener(new PriceTextWatcher(9999999));
        smallPriceEdit.addTextChangedListener(new PriceTextWatcher(9999999));
        smallThresholdEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        smallThresholdEdit.addTextChangedListener(new PriceTextWatcher(9999999));
        singlePriceEdit.addTextChangedListener(new PriceTextWatcher(9999999));
        singlePriceEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        largeTitleView = findViewById(R.id.tv_price_large_title);

        // Scroll targets are derived from screen width. For example, width 1080 gives 310 for the
        // small price and threshold, 720 for the single price and 0 for the large row. Click and
        // focus are both wired because tapping an already focused field fires no focus change.
        int width = DisplayUtil.getScreenWidth(this);
        setOnClickListener(smallPriceEdit, width/3 - 50);
        setOnClickListener(singlePriceEdit, width*2/3);
        setOnClickListener(smallThresholdEdit, width/3 - 50);
        setOnFocusChangeListener(smallPriceEdit, width/3 - 50);
        setOnFocusChangeListener(singlePriceEdit, width*2/3);
        setOnFocusChangeListener(smallThresholdEdit, width/3 - 50);
        setOnFocusChangeListener(largePriceEdit, 0);
        setOnFocusChangeListener(largeThresholdEdit, 0);

        loadPriceData();
    }

    /**
     * Schedules the shared scroll 300 ms after each click on the field, storing targetY first so
     * the runnable picks it up.
     */
    public void setOnClickListener(EditText editText, final int targetY) {
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollTargetY = targetY;
                // scroll to targetY after a 300 ms delay
                scrollHandler.postDelayed(scrollRunnable, 300);
            }
        });
    }

    /**
     * Only gaining focus schedules a scroll; losing focus does nothing. This also covers focus
     * moved by requestFocusOn.
     */
    public void setOnFocusChangeListener(EditText editText, final int targetY) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    scrollTargetY = targetY;
                    // scroll to targetY after a 300 ms delay
                    scrollHandler.postDelayed(scrollRunnable, 300);
                }
            }
        });
    }

    /**
     * Reads the launch extras, prefills the fields from any saved entity, then builds the picker.
     * Unit labels are set last so they reflect the final priceUnit.
     */
    private void loadPriceData() {
        Drawable right = getResources().getDrawable(
                R.drawable.icon_arrow_orange);
        SupplyPriceEntity = (SupplyPriceEntity) getIntent().getSerializableExtra(supplyPriceExtra);
        PackagingEntity = (PackagingEntity) getIntent().getSerializableExtra(packageSpecExtra);
        // Defaults to 6 when the caller gave no unit. singlePriceUnit is copied here, before the
        // saved entity can replace priceUnit, so the single row keeps the launch unit.
        priceUnit = getIntent().getIntExtra(priceUnitExtra, 6);
        singlePriceUnit =  priceUnit;
        title = getIntent().getStringExtra(titleExtra);

        // The large-row title shows the per-piece text only when a title was passed and the
        // packaging amount is positive.
        if (!TextUtils.isEmpty(title) && PackagingEntity != null && PackagingEntity.package_amount > 0) {
            largeTitleView.setText(Html.fromHtml("起批价<font color='#999999'> ( 一件＝" + title + " )</font>"));
        }

        singleUnitView.setText(StringUtil.getPriceUnit(priceUnit));

        // The picker appears only for a packaging amount above 1. Otherwise priceUnitList stays
        // null and the large unit label gets no click listener. If the launch unit is already 6,
        // the list holds two entries, both with key "6".
        if (PackagingEntity != null && PackagingEntity.package_amount > 1) {
            largePriceView.setDrawable(right);

            List<Integer> priceUnits = new ArrayList<>();
            priceUnits.add(priceUnit);
            priceUnits.add(6);

            priceUnitList = buildPriceUnitList(priceUnits);
            largeUnitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards the show call, so an empty option list never opens the dialog.
                    if (priceUnitList != null && priceUnitList.size() > 0) {
                        priceUnitDialog.show();
                    }
                }
            });
        }



        if (SupplyPriceEntity != null) {
            // A saved unit replaces priceUnit only when it equals 6; any other saved unit leaves
            // the launch unit in place.
            if (SupplyPriceEntity.price_unit == 6) {
                priceUnit = SupplyPriceEntity.price_unit;
            }
            if (!TextUtils.isEmpty(SupplyPriceEntity.price_large)) {
                largePriceEdit.setText(SupplyPriceEntity.price_large);
            }

            if (!TextUtils.isEmpty(SupplyPriceEntity.price_large_amount)) {
                // savePrice stores amounts as double strings such as "100.0". Parsing and casting
                // to long shows "100", and "12.7" would show "12". A non-numeric string throws
                // NumberFormatException here.
                largeThresholdEdit.setText(String.valueOf((long) Double.parseDouble(SupplyPriceEntity.price_large_amount)));
            }

            // A saved small or single price reveals the tier block and hides the reminder, so
            // prefilled tiers are visible.
            if (!TextUtils.isEmpty(SupplyPriceEntity.price_small)) {
                smallPriceEdit.setText(SupplyPriceEntity.price_small);
                remindView.setVisibility(View.GONE);
                smallSingleLayout.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(SupplyPriceEntity.price_small_amount)) {
                smallThresholdEdit.setText(String.valueOf((long) Double.parseDouble(SupplyPriceEntity.price_small_amount)));
            }

            if (!TextUtils.isEmpty(SupplyPriceEntity.price_single)) {
                remindView.setVisibility(View.GONE);
                singlePriceEdit.setText(SupplyPriceEntity.price_single);
                smallSingleLayout.setVisibility(View.VISIBLE);
            }

            focusFirstFilledPrice();
        }

        // Runs after priceUnit is final because the dialog's initial selection is computed from
        // it. It also runs when priceUnitList is null, and the index then falls back to 0.
        initPriceUnitDialog();

        largeUnitView.setText(StringUtil.getPriceUnit(priceUnit));
        largeThresholdUnitView.setText(StringUtil.getUnit(priceUnit) + "起批");
        smallUnitView.setText(StringUtil.getPriceUnit(priceUnit));
        smallThresholdUnitView.setText(StringUtil.getUnit(priceUnit) + "起批");
    }

    private void initPriceUnitDialog() {
        priceUnitDialog = new SelectPriceUnitDialog(EditAgriPriceActivity.this, priceUnitList, findPriceUnitIndex(priceUnitList, priceUnit));
        priceUnitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // On every dismiss, the key at confirmedIndex is parsed back into priceUnit and
                // all four unit labels are refreshed. For example, key "6" sets priceUnit to 6.
                priceUnit = Integer.parseInt(priceUnitList.get(priceUnitDialog.confirmedIndex).getKey());

                largeUnitView.setText(StringUtil.getPriceUnit(priceUnit));
                largeThresholdUnitView.setText(StringUtil.getUnit(priceUnit) + "起批");
                smallUnitView.setText(StringUtil.getPriceUnit(priceUnit));
                smallThresholdUnitView.setText(StringUtil.getUnit(priceUnit) + "起批");
            }
        });
    }

    /**
     * Returns the first index whose key equals the unit's decimal string. It returns 0 when the
     * list is null or empty or nothing matches. For example, keys ["3","6"] with unit 6 give 1.
     */
    private int findPriceUnitIndex(ArrayList<KeyValueEntity> priceUnitListt, int priceUnitt) {
        if (priceUnitListt != null && priceUnitListt.size() > 0) {
            for (int i = 0; i < priceUnitListt.size(); i++) {
                if (priceUnitListt.get(i).getKey().equals(String.valueOf(priceUnitt))) {
                    return i;
                }
            }
        }

        return 0;
    }

    /**
     * 聚焦到第一个被填写的价格
     */
    private void focusFirstFilledPrice() {
        // Priority is large, then small, then single, so only the first filled tier in that order
        // gets focus, and through its focus listener the scroll.
        if (SupplyPriceEntity != null && !TextUtils.isEmpty(SupplyPriceEntity.price_large)) {
            requestFocusOn(largePriceEdit);
        } else if(SupplyPriceEntity != null && !TextUtils.isEmpty(SupplyPriceEntity.price_small)){
            requestFocusOn(smallPriceEdit);
        } else if(SupplyPriceEntity != null && !TextUtils.isEmpty(SupplyPriceEntity.price_single)){
            requestFocusOn(singlePriceEdit);
        }
    }

    /**
     * Makes the view focusable in both modes first so requestFocus can succeed even on a view that
     * was not focusable.
     */
    private void requestFocusOn(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    @Override
    public void onClick(View view) {



        switch (view.getId()) {

            case R.id.tv_remind:
                // Reveals the small and single tier block and moves focus to the small price,
                // which also schedules its scroll.
                StatServiceUtil.trackEvent("publish_supply_click", "0", "supply_price_add_small_and_single", "", "");
                remindView.setVisibility(View.GONE);
                smallSingleLayout.setVisibility(View.VISIBLE);
                requestFocusOn(smallPriceEdit);
                break;
            case R.id.tv_remind_bottom:
                StatServiceUtil.trackEvent("publish_supply_click", "0", "supply_price_hide_small_and_single", "", "");
                remindView.setVisibility(View.VISIBLE);
                // Hiding changes only visibility. Text already typed in the small and single
                // fields stays, and validateInput and savePrice still read it.
                smallSingleLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_edit_price_finish:
                // Saving happens only after every check passes; on failure the user sees the toast
                // and stays on the page.
                if (validateInput()) {
                    savePrice();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, so at most one toast is
     * shown per tap. Returns true only when every check passes.
     */
    private boolean validateInput() {

        boolean isValidate = true;

        // At least one of the three prices must be filled. A threshold without its matching price
        // is rejected next.
        if (TextUtils.isEmpty(largePriceEdit.getText()) && TextUtils.isEmpty(smallPriceEdit.getText()) && TextUtils.isEmpty(singlePriceEdit.getText())) {
            ToastUtil.show("请填写货品价格");
            isValidate = false;
        } else if (!TextUtils.isEmpty(largeThresholdEdit.getText()) &&
                TextUtils.isEmpty(largePriceEdit.getText())) {
            ToastUtil.show("请完善货品价格");
            isValidate = false;
        } else if (!TextUtils.isEmpty(smallThresholdEdit.getText()) &&
                TextUtils.isEmpty(smallPriceEdit.getText())) {
            ToastUtil.show("请完善货品价格");
            isValidate = false;
        } else if (largePriceEdit.getText().toString().equals("0") || smallPriceEdit.getText().toString().equals("0") || singlePriceEdit.getText().toString().equals("0")) {
            ToastUtil.show("货品价格不能为0");
            isValidate = false;
        } else if (largeThresholdEdit.getText().toString().equals("0") || smallThresholdEdit.getText().toString().equals("0")) {
            ToastUtil.show("货品起批量不能为0");
            isValidate = false;
        } else {
            // Any exception thrown while parsing is caught and printed without changing
            // isValidate.
            try {
                if (!TextUtils.isEmpty(largePriceEdit.getText().toString()) && Double.parseDouble(largePriceEdit.getText().toString()) == 0) {
                    ToastUtil.show("货品价格不能为0");
                    isValidate = false;
                } else if (!TextUtils.isEmpty(smallPriceEdit.getText().toString()) && Double.parseDouble(smallPriceEdit.getText().toString()) == 0) {
                    ToastUtil.show("货品价格不能为0");
                    isValidate = false;
                } else if (!TextUtils.isEmpty(singlePriceEdit.getText().toString()) && Double.parseDouble(singlePriceEdit.getText().toString()) == 0) {
                    ToastUtil.show("货品价格不能为0");
                    isValidate = false;
                } else if (!TextUtils.isEmpty(largeThresholdEdit.getText().toString()) && Long.parseLong(largeThresholdEdit.getText().toString()) == 0) {
                    ToastUtil.show("货品起批量不能为0");
                    isValidate = false;
                } else if (!TextUtils.isEmpty(smallThresholdEdit.getText().toString()) && Long.parseLong(smallThresholdEdit.getText().toString()) == 0) {
                    ToastUtil.show("货品起批量不能为0");
                    isValidate = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Checks which combinations of filled prices need thresholds. For example, a small
            // price alone needs the small threshold; large plus small without single needs both
            // thresholds; large plus single needs the large threshold; small plus single needs the
            // small threshold; all three need both.
            if (isValidate) {
                if (TextUtils.isEmpty(largePriceEdit.getText()) && !TextUtils.isEmpty(smallPriceEdit.getText()) && TextUtils.isEmpty(singlePriceEdit.getText()) && TextUtils.isEmpty(smallThresholdEdit.getText())) {
                    ToastUtil.show("请填写小量起批量");
                    isValidate = false;
                } else if (!TextUtils.isEmpty(largePriceEdit.getText()) && !TextUtils.isEmpty(smallPriceEdit.getText()) && TextUtils.isEmpty(singlePriceEdit.getText())
                        && (TextUtils.isEmpty(largeThresholdEdit.getText()) || TextUtils.isEmpty(smallThresholdEdit.getText()))) {
                    ToastUtil.show("起批量不能为空");
                    isValidate = false;
                } else if (!TextUtils.isEmpty(largePriceEdit.getText()) && TextUtils.isEmpty(smallPriceEdit.getText()) && !TextUtils.isEmpty(singlePriceEdit.getText()) && TextUtils.isEmpty(largeThresholdEdit.getText())) {
                    ToastUtil.show("起批量和每件数量不能为空");
                    isValidate = false;
                } else if (TextUtils.isEmpty(largePriceEdit.getText()) && !TextUtils.isEmpty(smallPriceEdit.getText()) && !TextUtils.isEmpty(singlePriceEdit.getText()) && TextUtils.isEmpty(smallThresholdEdit.getText())) {
                    ToastUtil.show("起批量和每件数量不能为空");
                    isValidate = false;
                } else if (!TextUtils.isEmpty(largePriceEdit.getText()) && !TextUtils.isEmpty(smallPriceEdit.getText()) && !TextUtils.isEmpty(singlePriceEdit.getText())
                        && (TextUtils.isEmpty(largeThresholdEdit.getText()) || TextUtils.isEmpty(smallThresholdEdit.getText()))) {
                    ToastUtil.show("起批量和每件数量不能为空");
                    isValidate = false;
                }
                else if (!TextUtils.isEmpty(largeThresholdEdit.getText()) && !TextUtils.isEmpty(smallThresholdEdit.getText()) && Double.parseDouble(largeThresholdEdit.getText().toString())  < Double.parseDouble(smallThresholdEdit.getText().toString())) {
                    ToastUtil.show("小量起批量不能大于大量起批量");
                    isValidate = false;
                }
            }
        }

        return isValidate;
    }

    /**
     * Copies the fields into the entity, or a new one if none was passed in, and returns it as
     * RESULT_OK data before finishing.
     */
    private void savePrice() {
        if (SupplyPriceEntity == null) {
            SupplyPriceEntity = new SupplyPriceEntity();
        }

        // price_unit becomes -1 when neither the large nor the small price is filled, and
        // price_unit_single becomes -1 when the single price is empty.
        if(!TextUtils.isEmpty(largePriceEdit.getText().toString().trim()) || !TextUtils.isEmpty(smallPriceEdit.getText().toString().trim())){
            SupplyPriceEntity.price_unit = priceUnit;
        } else {
            SupplyPriceEntity.price_unit = -1;
        }

        if(!TextUtils.isEmpty(singlePriceEdit.getText().toString().trim())){
            SupplyPriceEntity.price_unit_single = singlePriceUnit;
        } else {
            SupplyPriceEntity.price_unit_single = -1;
        }
        // Each non-empty value is normalised through Double: "12" becomes "12.0" and threshold
        // "100" becomes "100.0", which loadPriceData turns back into "100". Empty fields become
        // "".
        SupplyPriceEntity.price_large = TextUtils.isEmpty(largePriceEdit.getText().toString().trim()) ? "" : String.valueOf(Double.parseDouble(largePriceEdit.getText().toString().trim()));
        SupplyPriceEntity.price_large_amount = TextUtils.isEmpty(largeThresholdEdit.getText().toString().trim()) ? "" : String.valueOf(Double.parseDouble((largeThresholdEdit.getText().toString().trim())));
        SupplyPriceEntity.price_small = TextUtils.isEmpty(smallPriceEdit.getText().toString().trim()) ? "" : String.valueOf(Double.parseDouble((smallPriceEdit.getText().toString().trim())));
        SupplyPriceEntity.price_small_amount = TextUtils.isEmpty(smallThresholdEdit.getText().toString().trim()) ? "" : String.valueOf(Double.parseDouble((smallThresholdEdit.getText().toString().trim())));
        SupplyPriceEntity.price_single = TextUtils.isEmpty(singlePriceEdit.getText().toString().trim()) ? "" : String.valueOf(Double.parseDouble((singlePriceEdit.getText().toString().trim())));
        // The single-item amount is always cleared, since this page has no field for it.
        SupplyPriceEntity.price_single_amount = "";

        // The result Bundle reuses supplyPriceExtra as its key, so the caller reads the entity
        // back under the key it used at launch.
        Intent ii = newIntent(EditAgriPriceActivity.class);
        Bundle bb = new Bundle();
        bb.putSerializable(supplyPriceExtra, SupplyPriceEntity);
        ii.putExtras(bb);
        setResult(Activity.RESULT_OK, ii);
        finish();
        hideImm();
    }

        /**
         * Builds the launch Intent under the same keys loadPriceData reads. A null supplyPrice
         * makes the page start empty with no saved entity.
         */
        public static Intent getIntent2Me(SupplyPriceEntity supplyPrice, PackagingEntity packageSpec, int priceUnit, String title) {
        Intent ii = newIntent(EditAgriPriceActivity.class);
        Bundle bb = new Bundle();
        bb.putSerializable(supplyPriceExtra, supplyPrice);
        bb.putSerializable(packageSpecExtra, packageSpec);
        bb.putInt(priceUnitExtra, priceUnit);
        bb.putString(titleExtra, title);
        ii.putExtras(bb);
        return ii;
    }

    /**
     * Maps each unit code to an entry keyed by its decimal string, with the StringUtil label as
     * its value. Order and duplicates are kept, and null input gives an empty list.
     */
    private ArrayList<KeyValueEntity> buildPriceUnitList(List<Integer> priceUnits) {
        ArrayList<KeyValueEntity> priceUnitList = new ArrayList<KeyValueEntity>();

        if (priceUnits != null) {
            KeyValueEntity keyValueEntity;
            for (Integer unit :
                    priceUnits) {
                keyValueEntity = new KeyValueEntity();
                keyValueEntity.setKey("" + unit);
                keyValueEntity.setValue(StringUtil.getPriceUnit(unit));
                priceUnitList.add(keyValueEntity);
            }
        }

        return priceUnitList;
    }
}

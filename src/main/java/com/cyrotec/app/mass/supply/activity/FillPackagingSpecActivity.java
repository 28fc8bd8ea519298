/*
 * Edits a product's packaging spec: the user picks a packaging form, enters a net weight and an
 * optional per-piece count, and picks a weight unit, then the result goes back to the caller as a
 * PackagingEntity. initViews builds the form buttons and both input rows, then calls
 * initUnitDialog and then restoreFromIntent, which pre-fills everything from the launch extra. The
 * current form lives in selectedFormButton and the weight unit in netWeightUnit. FormClickListener
 * and the unit dialog's dismiss listener update both, and onClick reads them when the user
 * confirms.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.apiEntity.KeyValueEntity;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.mass.supply.apiEntity.PackagingEntity;
import com.cyrotec.app.mass.supply.view.EditPublishProductPriceView;
import com.cyrotec.app.mass.supply.view.SelectPriceUnitDialog;
import com.cyrotec.app.plugin.common.util.PriceTextWatcher;
import com.cyrotec.app.plugin.common.manager.SupplyPurchaseManager;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;

/**
 * 填写包装规格
 */
@PageName(value = "填写包装规格|填写包装规格页面")
@PageID(value = "page_edit_packaging_spec")
public class FillPackagingSpecActivity extends SupplyActivity implements View.OnClickListener {

    /**
     * Holds the spec passed in by the caller, or null for a new spec; on confirm it is filled in
     * place and returned.
     */
    private PackagingEntity packagingEntity;

    LinearLayout packagingFormsLayout;
    RadioButton selectedFormButton;
    EditPublishProductPriceView netWeightView;
    EditPublishProductPriceView singleAmountView;
    /**
     * Replaced in restoreFromIntent by a dialog preset to the restored unit, so the dialog need
     * not open at the first entry.
     */
    SelectPriceUnitDialog unitDialog;
    /**
     * Starts as "kg", which matches index 0, the default selection of the dialog built in
     * initUnitDialog.
     */
    String netWeightUnit = "kg";
    ArrayList<KeyValueEntity> unitList;
    /**
     * Public so callers can read the result under the same keys this screen uses in getIntent2me
     * and onClick.
     */
    public static String packagingExtraKey = "packaging";
    public static String cleanPriceExtraKey = "clean_price";
    /**
     * Package amount as it was when the screen opened; confirm compares it with the new value to
     * tell when an existing amount was cleared.
     */
    private int packageAmount  = 0; //修改过程中的包装数量是不是有

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fill_packaging_spec);
    }

    protected void initViews() {
        TextView appHeaderText = (TextView) findViewById(R.id.app_header_text);
        if (appHeaderText != null) {
            appHeaderText.setText("包装规格");
        }
        Button doneButton = (Button) findViewById(R.id.tv_title_bar_action);
        if (doneButton != null) {
            doneButton.setText("确认");
            doneButton.setOnClickListener(this);
        }

        packagingFormsLayout = (LinearLayout) findViewById(R.id.ll_packaging_forms);
        //设置包装形式
        int firstForm = -1;
        // Each entry is a packaging unit code; StringUtil.getUnit turns it into the button label.
        ArrayList<Integer> forms = SupplyPurchaseManager.getInstance().getAgriResPackagingUnits();
        if (forms != null && forms.size() > 0) {
            ViewGroup.LayoutParams layoutParams;
            // Taken before the loop skips unnamed codes, so the first code sets the initial unit
            // labels even if it gets no button.
            firstForm = forms.get(0);
            packagingFormsLayout.removeAllViews();
            packagingFormsLayout.setGravity(Gravity.CENTER);
            final Resources resources = getResources();
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((LinearLayout.LayoutParams) layoutParams).rightMargin = resources.getDimensionPixelSize(R.dimen.px_64);
            for (int i = 0; i < forms.size(); i++) {
                int unitCode = forms.get(i);
                String unitName = StringUtil.getUnit(unitCode);
                if (TextUtils.isEmpty(unitName)) {
                    continue;
                }
                RadioButton button = new RadioButton(getContext());
                // An empty StateListDrawable hides the radio circle, so only the text and the
                // background selector show.
                button.setButtonDrawable(new StateListDrawable()); //set the button to empty
                if (i != (forms.size() - 1)) {
                    button.setLayoutParams(layoutParams);
                }
                button.setTextColor(resources.getColorStateList(R.color.radio_button_text_green_black_selector));
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.px_36));
                button.setBackgroundResource(R.drawable.btn_hollow_green_grey_selector);
                button.setPadding(resources.getDimensionPixelSize(R.dimen.px_46),
                        resources.getDimensionPixelSize(R.dimen.px_24),
                        resources.getDimensionPixelSize(R.dimen.px_46),
                        resources.getDimensionPixelSize(R.dimen.px_24));
                button.setText(unitName);
                // The tag holds the unit code as an Integer; restoreFromIntent and onClick read
                // the code back from it.
                button.setTag(unitCode);
                button.setOnClickListener(new FormClickListener(resources, button, unitCode));
                packagingFormsLayout.addView(button);
            }
            // The last button actually shown gets no right margin, even when trailing forms were skipped.
            int shownCount = packagingFormsLayout.getChildCount();
            if (shownCount > 0) {
                packagingFormsLayout.getChildAt(shownCount - 1).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            findViewById(R.id.lll).invalidate();
        }
        netWeightView = (EditPublishProductPriceView)findViewById(R.id.edit_packaging_net_weight);
        netWeightView.getEdt_publish_price().setInputType(InputType.TYPE_CLASS_NUMBER);
        netWeightView.getEdt_publish_price().setHint("点这里填写净含量");
        netWeightView.getEdt_publish_price().addTextChangedListener(new PriceTextWatcher());
        netWeightView.getTv_publish_price_unit().setText(netWeightUnit + "/" + StringUtil.getUnit(firstForm));
        netWeightView.getTv_publish_price_unit().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_orange, 0);
        netWeightView.getTv_publish_price_unit().setOnClickListener(this);
        singleAmountView = (EditPublishProductPriceView)findViewById(R.id.edit_packaging_single_amount);
        singleAmountView.getEdt_publish_price().setInputType(InputType.TYPE_CLASS_NUMBER);
        singleAmountView.getEdt_publish_price().setHint("点这里填写每件数量");
        singleAmountView.getEdt_publish_price().addTextChangedListener(new PriceTextWatcher());
        singleAmountView.getTv_publish_price_unit().setText(StringUtil.getUnit(firstForm) + "/件");
        initUnitDialog();

        // Must come after initUnitDialog, because restoring walks unitList and a null list would
        // throw.
        restoreFromIntent();
    }

    /**
     * 从Intent中恢复数据
     */
    private void restoreFromIntent(){
        super.makeData();
        packagingEntity = (PackagingEntity)getIntent().getSerializableExtra(packagingExtraKey);
        if(packagingEntity != null){
            packageAmount = packagingEntity.package_amount;
            for(int i=0; i<packagingFormsLayout.getChildCount(); i++){
                //设置包装类型
                RadioButton radioButton = (RadioButton) packagingFormsLayout.getChildAt(i);
                // The tag's string is parsed back to an int so it can be compared with the stored
                // package_unit. When no button matches, selectedFormButton stays null and confirm
                // asks the user to pick a form.
                if(Integer.parseInt(radioButton.getTag().toString()) == packagingEntity.package_unit){
                    radioButton.setChecked(true);
                    selectedFormButton = radioButton;
                    selectedFormButton.setTag(packagingEntity.package_unit);
                }else {
                    radioButton.setChecked(false);
                }
            }
            //设置包装数量
            if(packagingEntity.package_amount != 0){
                singleAmountView.getEdt_publish_price().setText(String.valueOf(packagingEntity.package_amount));
            }
            //净含量
            if(packagingEntity.net_weight != 0){
                netWeightView.getEdt_publish_price().setText(String.valueOf(packagingEntity.net_weight));
            }
            //净含量单位
            netWeightUnit = packagingEntity.net_weight_unit;
            netWeightView.getTv_publish_price_unit().setText(netWeightUnit + "/" + StringUtil.getUnit(packagingEntity.package_unit));
            singleAmountView.getTv_publish_price_unit().setText(StringUtil.getUnit(packagingEntity.package_unit) + "/件");
            // Keys in unitList equal list positions, so the matching key is used as the dialog's
            // start index; for example a stored "g" matches key "1" and presets index 1. When
            // nothing matches, the default dialog at index 0 stays.
            for(KeyValueEntity kv: unitList){
                if(kv.getValue().equals(netWeightUnit)){
                    unitDialog = new SelectPriceUnitDialog(getContext(), unitList, Integer.parseInt(kv.getKey()));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.tv_title_bar_action:
                if (selectedFormButton == null) {
                    ToastUtil.show("请选择包装形式");
                    return;
                }

                // Only the net weight is required; the per-piece count may be blank.
                if(netWeightView.getEdt_publish_price().getText().length() == 0){
                    ToastUtil.show("请填写净含量");
                    return;
                }
                int unitCode = (int) selectedFormButton.getTag();
                String weightStr = netWeightView.getEdt_publish_price().getText().toString();
                String weightUnit = netWeightUnit;
                String amountStr = singleAmountView.getEdt_publish_price().getText().toString();
                Intent intent = new Intent();
                if(packagingEntity == null){
                    packagingEntity = new PackagingEntity();
                }
                // The field takes digits only (TYPE_CLASS_NUMBER), so the text parses as a whole
                // number.
                packagingEntity.net_weight = Integer.parseInt(weightStr);
                packagingEntity.package_unit = unitCode;
                packagingEntity.net_weight_unit = weightUnit;
                // A blank count is stored as 0, the same value restoreFromIntent treats as no
                // amount.
                if (!TextUtils.isEmpty(amountStr)) {
                    packagingEntity.package_amount = Integer.parseInt(amountStr);
                }else{
                    packagingEntity.package_amount = 0;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable(packagingExtraKey, packagingEntity);

                //修改的时候包装数量从有到无则置为需要清除原包装数量
                if(packageAmount > 0 && packagingEntity.package_amount == 0){
                    bundle.putBoolean(cleanPriceExtraKey,true);
                }
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);

                finish();
                hideImm();
                break;
            // This ID is the unit label of the net-weight row, the only unit label given this
            // listener in initViews.
            case R.id.tv_publish_price_unit:
                if(selectedFormButton == null){
                    ToastUtil.show("请首先选择包装形式");
                    break;
                }
                unitDialog.show();
                // The dismiss listener is set again on every open, and each one replaces the last.
                // It resets the selection to confirmedIndex, so a choice the user did not confirm
                // is reverted. It then rebuilds the label; for example, confirmedIndex 3 gives
                // "ml/" followed by the form name.
                unitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        unitDialog.setSelectedIndex(unitDialog.confirmedIndex);
                        netWeightUnit = unitList.get(unitDialog.confirmedIndex).getValue();
                        if(selectedFormButton != null){
                            netWeightView.getTv_publish_price_unit().setText(netWeightUnit + "/" + StringUtil.getUnit((Integer)selectedFormButton.getTag()));
                        }
                    }
                });
                break;
        }

    }

    /**
     * Builds the dialog only once. The list's keys "0" to "3" match their positions, which
     * restoreFromIntent relies on when it turns a key into a dialog index.
     */
    private void initUnitDialog(){
        if(unitDialog == null){
            if(unitList == null || unitList.size() ==0){
                unitList = new ArrayList<>();
                KeyValueEntity kv1 = new KeyValueEntity();
                kv1.setKey("0");
                kv1.setValue("kg");
                unitList.add(kv1);
                KeyValueEntity kv2 = new KeyValueEntity();
                kv2.setKey("1");
                kv2.setValue("g");
                unitList.add(kv2);
                KeyValueEntity kv3 = new KeyValueEntity();
                kv3.setKey("2");
                kv3.setValue("L");
                unitList.add(kv3);
                KeyValueEntity kv4 = new KeyValueEntity();
                kv4.setKey("3");
                kv4.setValue("ml");
                unitList.add(kv4);
            }
            unitDialog = new SelectPriceUnitDialog(getContext(), unitList, 0);
        }

    }

    /**
     * Selection is tracked through selectedFormButton and explicit text and background changes,
     * since the buttons sit in a plain LinearLayout rather than a RadioGroup.
     */
    class FormClickListener implements View.OnClickListener {

        final Resources resources;
        final RadioButton button;
        final int unitCode;
        FormClickListener(Resources resources,RadioButton button, int unitCode) {
            this.resources = resources;
            this.button = button;
            this.unitCode = unitCode;
        }
        @Override
        public void onClick(View v) {
            if (selectedFormButton != null) {
                selectedFormButton.setTextColor(resources.getColor(R.color.color_333333));
                selectedFormButton.setBackgroundResource(R.drawable.bg_hollow_grey_cfcfcf_px2);
            }
            button.setTextColor(resources.getColor(R.color.color_00ac8b));
            button.setBackgroundResource(R.drawable.bg_hollow_green_px2);
            selectedFormButton = button;
            selectedFormButton.setTag(unitCode);
            netWeightView.getTv_publish_price_unit().setText(netWeightUnit + "/" + StringUtil.getUnit(unitCode));
            singleAmountView.getTv_publish_price_unit().setText(StringUtil.getUnit(unitCode) + "/件");
        }
    }

    /**
     * Builds the intent that opens this screen; the entity goes under packagingExtraKey, where
     * restoreFromIntent reads it. Passing null opens an empty form.
     */
    public static Intent getIntent2me(PackagingEntity packagingEntity){
        Intent intent2Me = newIntent(FillPackagingSpecActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(packagingExtraKey, packagingEntity);
        intent2Me.putExtras(bundle);
        return intent2Me;
    }
}

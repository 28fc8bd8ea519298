/*
 * Android screen for editing a supply quantity and handing it back to the screen that opened it.
 * getIntent2Me packs the current amount and a unit code into the launch intent. bindIntentExtras
 * reads them back to prefill the field and the unit hint. onClick checks the entry and returns a
 * normalized amount through setResult before finishing. Focus, submit and back each pass an event
 * to StatServiceUtil.c under the same "publish_supply_click" name.
 */
package com.cyrotec.app.mass.supply.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.plugin.common.util.PriceTextWatcher;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

@PageName(a = "编辑发布货品供应量")
@PageID(a = "page_edit_supply_quantity")
public class EditSupplyQuantityActivity extends SupplyActivity implements View.OnClickListener {

    /**
     * Shared by getIntent2Me, bindIntentExtras and the result intent, so launch and result extras
     * use one key.
     */
    public static String supplyAmountKey = "supply_amount";
    public String supplyAmount;
    public static String supplyUnitKey = "supply_unit";
    public int supplyUnit;

    private EditText quantityEdit;//编辑供应量
    private TextView submitView;
    private TextView unitView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_edit_supply_quantity_layout);
        bindIntentExtras();
    }


    protected void initViews() {
        setTitleText("供货量");
        quantityEdit = (EditText) findViewById(R.id.et_supply_quantity);
        quantityEdit.addTextChangedListener(new PriceTextWatcher(9999999));
        submitView = (TextView) findViewById(R.id.tv_submit);
        unitView = (TextView) findViewById(R.id.tv_supply_unit);
        submitView.setOnClickListener(this);

        quantityEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    StatServiceUtil.c("publish_supply_click", "function", "fill_supply_amount");
                }
            }
        });
    }

    /**
     * Relies on quantityEdit and unitView already being assigned by initViews, otherwise the
     * setText calls have no view to act on.
     */
    private void bindIntentExtras() {
        if (null != getIntent()) {
            supplyAmount = getIntent().getStringExtra(supplyAmountKey);
            // A missing extra yields 0, which the check below treats as no unit, so the hint text
            // is left as laid out.
            supplyUnit = getIntent().getIntExtra(supplyUnitKey,0);
            if (!TextUtils.isEmpty(supplyAmount)) {
                quantityEdit.setText(supplyAmount);
            }
            if (0 != supplyUnit) {
                unitView.setText("请如实填写您能供应的最大货品数量(单位：" + StringUtil.getUnit(supplyUnit) + ")");
            }
        }
    }

    @Override
    public void onClick(View v) {//提交：检测供应量后返回结果
        int vID = v.getId();
        switch (vID) {
            case R.id.tv_submit:
                supplyAmount = quantityEdit.getText().toString();
                StatServiceUtil.c("publish_supply_click", "function", "submit_supply_amount");
                if (TextUtils.isEmpty(supplyAmount)) {
                    ToastUtil.c("请填写供应量");
                    return;
                }
                try {
                    // Compares numerically, so "0", "0.0" and "00" all count as zero.
                    if (Float.parseFloat(supplyAmount) == 0) {
                        ToastUtil.a("供应量不能为0");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.c("请填写正确的供应量");
                    return;
                }
                Intent intent = new Intent();
                // Reparsing cannot throw at this point, and it normalizes the text: "3.50" is
                // returned as "3.5" and "12" as "12.0".
                intent.putExtra(supplyAmountKey, String.valueOf(Float.parseFloat(supplyAmount)));
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * @param supplyAmount 当前供应量
     * @param unit         供应量单位
     * @return 新的Intent
     */
    public static Intent getIntent2Me(String supplyAmount, int unit) {
        Intent intent = a(EditSupplyQuantityActivity.class);
        intent.putExtra(supplyAmountKey, supplyAmount);
        intent.putExtra(supplyUnitKey, unit);
        return intent;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back never calls setResult, so the caller receives the activity's default canceled
        // result and no amount.
        StatServiceUtil.c("publish_supply_click", "function", "back_supply_amount");
    }
}

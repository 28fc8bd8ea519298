/*
 * Lets the user choose whether a supply item is sold from stock (1) or in advance (2), and hands
 * that choice back to the caller as an activity result. A caller builds the launch intent with
 * getIntent2Me, passing the current type, and onCreate reads it back to pre-check the matching
 * box. A click on either row or either check box logs a statistics event, stores the new type and
 * returns it under the same extra key before closing. Each event carries the sign-in status that
 * onResume refreshes.
 */
package com.cyrotec.app.mass.supply.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.util.StatServiceUtil;

/**
 *
 * 供求：选择是否现货
 *
 */
@PageID(id = "page_is_stock")
@PageName(name = "是否现货")
public class SelectIsStockActivity extends SupplyActivity implements View.OnClickListener {
    /**
     * Key for both the incoming preselected type and the outgoing result, so the caller and this
     * screen must use the same key.
     */
    public static String isStockExtra = "is_stock";

    private RelativeLayout saleNowLayout;
    private RelativeLayout saleInAdvanceLayout;
    private CheckBox saleNowCheckBox;
    private CheckBox saleInAdvanceCheckBox;

    /**
     * Stays 0 while nothing is chosen.
     */
    private int stockType;//1:现货. 2:期货
    /**
     * Sent with every click event, and holds "signed" until onResume first refreshes it.
     */
    private String signStatus = "signed";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_is_stock_layout);
        restoreSelection();
    }

    /**
     * Rows and check boxes share one listener, so tapping anywhere on a row selects the same
     * option as its box.
     */
    protected void initViews() {
        setTitleText("是否现货");
        saleNowLayout = (RelativeLayout) findViewById(R.id.rl_sale_now);
        saleInAdvanceLayout = (RelativeLayout) findViewById(R.id.rl_sale_in_advance);
        saleNowLayout.setOnClickListener(this);
        saleInAdvanceLayout.setOnClickListener(this);
        saleNowCheckBox = (CheckBox) findViewById(R.id.btn_sale_now);
        saleInAdvanceCheckBox = (CheckBox)findViewById(R.id.btn_sale_in_advance);
        saleNowCheckBox.setOnClickListener(this);
        saleInAdvanceCheckBox.setOnClickListener(this);
    }

    /**
     * Needs the check boxes already found, because it dereferences them. Without an intent the
     * screen closes at once. An extra of 0, or any value other than 1 or 2, changes neither box.
     */
    private void restoreSelection() {
        if (getIntent() == null) {
            finish();
        } else {
            stockType = getIntent().getIntExtra(isStockExtra, 0);
            if (stockType == 1) {
                saleNowCheckBox.setChecked(true);
                saleInAdvanceCheckBox.setChecked(false);
            } else if (stockType == 2) {
                saleNowCheckBox.setChecked(false);
                saleInAdvanceCheckBox.setChecked(true);
            }
        }
    }

    /**
     * Sets the boxes to the chosen type so the tap shows as a single choice, then returns
     * RESULT_OK with the type under is_stock and finishes.
     */
    private void returnResult() {
        if (stockType == 1) {
            saleNowCheckBox.setChecked(true);
            saleInAdvanceCheckBox.setChecked(false);
        } else if (stockType == 2) {
            saleNowCheckBox.setChecked(false);
            saleInAdvanceCheckBox.setChecked(true);
        }
        Intent data = new Intent();
        data.putExtra(isStockExtra, stockType);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        signStatus =  PhoneNumberManager.getInstance().isSigned() ? "signed" : "unsigned";
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The row id and the box id for the same option run identical branches: report, set type 1
        // or 2, then return.
        switch (v.getId()) {
            case R.id.rl_sale_now:
                StatServiceUtil.reportEvent("publish_supply_click", signStatus, "sale_now", "", "");
                stockType = 1;
                returnResult();
                break;
            case R.id.btn_sale_now:
                StatServiceUtil.reportEvent("publish_supply_click", signStatus, "sale_now", "", "");
                stockType = 1;
                returnResult();
                break;
            case R.id.rl_sale_in_advance:
                StatServiceUtil.reportEvent("publish_supply_click", signStatus, "sale_in_advance", "", "");
                stockType = 2;
                returnResult();
                break;
            case R.id.btn_sale_in_advance:
                StatServiceUtil.reportEvent("publish_supply_click", signStatus, "sale_in_advance", "", "");
                stockType = 2;
                returnResult();
                break;
        }
    }

    /**
     * Pass 1 or 2 to preselect an option. Any other value leaves both boxes as the layout sets
     * them.
     */
    public static Intent getIntent2Me(int stockType) {
        Intent intent2Me = createIntent(SelectIsStockActivity.class);
        intent2Me.putExtra(isStockExtra, stockType);
        return intent2Me;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logged after the default back handling, which closes the screen without a result set by
        // this code.
        StatServiceUtil.reportSimpleEvent("publish_supply_click", "function", "back_stock");
    }
}

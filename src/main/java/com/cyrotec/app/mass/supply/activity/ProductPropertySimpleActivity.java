/*
 * Lets the user choose product specifications during simple publishing and returns the choice to
 * the page that opened it. getIntent2Me puts the full specification list and the current selection
 * into the launch intent under two keys. onCreate reads both, binds the list to a
 * ProductPropertyViewV2 and pre-fills the earlier selection. Confirm sends the view's selection
 * back under the same selection key with RESULT_OK.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.PropertyItemEntity;
import com.cyrotec.app.mass.supply.apiEntity.PropertyListEntity;
import com.cyrotec.app.mass.supply.view.ProductPropertyViewV2;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;

/**
 * 极简发布 选择规格Activity
 */
@PageName(value = "货品发布简化|规格选择")
@PageID(value = "product_property_simple")
public class ProductPropertySimpleActivity extends YmtPluginActivity {
    public static final String specificationsKey = "specifications";
    /**
     * The same key is used to pass in the current selection and to return the new one, so the
     * caller reads the result with this key.
     */
    public static final String selectedSpecificationKey = "selected_specification";
    private ArrayList<PropertyListEntity> specifications;
    private ArrayList<PropertyItemEntity> selectedSpecifications;
    private TextView confirmText;
    ProductPropertyViewV2 specView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        specifications = intent.getParcelableArrayListExtra(specificationsKey);
        selectedSpecifications = intent.getParcelableArrayListExtra(selectedSpecificationKey);

        setContentView(R.layout.activity_edit_supply_specification_simple);
        setTitleText("修改规格");

        specView = (ProductPropertyViewV2) findViewById(R.id.view_spec);
        // No-check mode is set before binding. Confirm then collects the selection through
        // getSelectedNoCheck.
        specView.setNoCheck(true);

        if (ListUtil.isEmpty(specifications)) {
            ToastUtil.show("暂无规格");
            // After finish(), onCreate carries on: the pre-fill and the confirm listener below
            // still run for the closing page.
            finish();
        } else {
            specView.bindData(specifications);
        }

        // A missing or empty selection extra just leaves the view in its freshly bound state.
        if (!ListUtil.isEmpty(selectedSpecifications)) {
            specView.fillData(selectedSpecifications);
        }

        confirmText = (TextView) findViewById(R.id.tv_confirm);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalLog.log(v);
                Intent intent = new Intent();
                // The cast expects getSelectedNoCheck to return an ArrayList of Parcelable items,
                // so the result can be placed in the intent.
                intent.putParcelableArrayListExtra(selectedSpecificationKey, (ArrayList<? extends Parcelable>) specView.getSelectedNoCheck());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Builds the launch intent with both lists under the keys that onCreate reads. Callers should
     * start it for a result to receive the confirmed selection.
     */
    public static Intent getIntent2Me(ArrayList<PropertyListEntity> specifications,
                                      ArrayList<PropertyItemEntity> selectedSpecifications) {

        Intent intent = newIntent(ProductPropertySimpleActivity.class);
        intent.putParcelableArrayListExtra(specificationsKey, specifications);
        intent.putParcelableArrayListExtra(selectedSpecificationKey, selectedSpecifications);
        return intent;
    }
}

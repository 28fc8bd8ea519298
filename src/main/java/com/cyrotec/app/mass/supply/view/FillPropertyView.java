/*
 * Lists property name/value pairs as inflated rows appended to this divider-capable layout. An
 * entry is skipped when its name or its detail string is empty. In review mode each pair gets its
 * own single-pair row; otherwise pairs are packed two per row. The name_1 to values_2 fields keep
 * pointing at the latest row between loop iterations, so the second pair can be written into the
 * row made for the first. A null or empty list hides the view instead. Rows are only appended, so
 * a second call adds to the earlier ones.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.PropertyItemEntity;

import java.util.List;

public class FillPropertyView extends IcsLinearLayout implements View.OnClickListener {

    /**
     * The row inflated most recently; the text-view fields below point into it.
     */
    private LinearLayout para;
    private TextView name_1;
    private TextView values_1;
    private TextView name_2;
    private TextView values_2;

    public FillPropertyView(Context context) {
        this(context, null);
    }

    public FillPropertyView(Context contex, AttributeSet attrs) {
        super(contex, attrs);
    }


    public void fillProperty(List<PropertyItemEntity> property_group, boolean is_put_product_review) {
        if (property_group != null && property_group.size() > 0) {//有productInfo
            // Counts only the pairs actually shown, so skipped entries do not shift the left/right
            // placement.
            int count = 0;
            for (int k = 0; k < property_group.size(); k++) {


                String value = property_group.get(k).toStrDetail();
                String name = property_group.get(k).name;
                if (TextUtils.isEmpty(value) || TextUtils.isEmpty(name)) {
                    continue;
                }
                if (is_put_product_review) {
                    // Inflated with no parent, so addView gives the row default layout params
                    // rather than the root params from the layout file.
                    para = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_property_single_key_value, null);
                    addView(para);
                    name_1 = (TextView) para.findViewById(R.id.tv_1_name);
                    values_1 = (TextView) para.findViewById(R.id.tv_1_values);

                    name_1.setText(name);
                    values_1.setText(value);

                } else {
                    // An even count starts a new two-column row and fills its left half; an odd
                    // count fills the right half of that row. Example: three shown pairs make two
                    // rows, and the second row's right half keeps its inflated contents.
                    if (count % 2 == 0) {
                        para = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_property, null);
                        addView(para);
                        name_1 = (TextView) para.findViewById(R.id.tv_1_name);
                        values_1 = (TextView) para.findViewById(R.id.tv_1_values);
                        name_2 = (TextView) para.findViewById(R.id.tv_2_name);
                        values_2 = (TextView) para.findViewById(R.id.tv_2_values);

                        name_1.setText(name);
                        values_1.setText(value);
                    } else {
                        name_2.setText(name);
                        values_2.setText(value);
                    }
                    count++;
                }
            }
        } else {
            // Only this branch touches visibility, so a later non-empty list does not make the
            // view visible again.
            setVisibility(GONE);
        }
    }


    @Override
    public void onClick(View v) {
    }

}

/*
 * Single-choice row of check boxes built from property options, in which the checked box can be
 * tapped again to clear the choice. bindData inflates one CheckBox per option and stores them in
 * the inherited buttons array. Each box gets two listeners: checking a box unchecks all the
 * others, and any click asks the parent to recheck its selection state when that parent is a
 * ProductPropertyViewV2.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.PropertyOptionEntityV5;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.List;

/**
 * 单选属性值,点击后可取消选择
 */

public class PropertySingleSelectCancelable extends ProductPropertyItemViewV2 {
    public PropertySingleSelectCancelable(Context context) {
        super(context);
    }

    @Override
    public void bindData(final List<PropertyOptionEntityV5> cityGroupInfoList, String selectedValue) {
        if (cityGroupInfoList != null && cityGroupInfoList.size() > 0) {
            setVisibility(View.VISIBLE);
            // A null or empty selectedValue becomes "" before it is stored in unit and passed to
            // getValue for each label.
            selectedValue = TextUtils.isEmpty(selectedValue) ? "" : selectedValue;
            this.unit = selectedValue;
            removeAllViews();
            // The array is rebuilt on every bind and sized to the option count, so each listener's
            // loop covers exactly the boxes from this bind.
            buttons = new CompoundButton[cityGroupInfoList.size()];
            for (int i = 0; i < cityGroupInfoList.size(); i++) {
                final CheckBox checkBox = (CheckBox) LayoutInflater.from(getContext()).inflate(R.layout.view_property_item_checkbox_v2, null);
                checkBox.setText(cityGroupInfoList.get(i).getValue(selectedValue));
                // Every box starts unchecked; selectedValue only feeds the label text and doesn't
                // pre-check any box.
                checkBox.setChecked(false);
                // The option entity is stored as the tag so a box can be mapped back to its
                // option.
                checkBox.setTag(cityGroupInfoList.get(i));
                checkBox.setGravity(Gravity.CENTER);


                checkBox.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LocalLog.log(v);
                        //点击同时取消选择检查,取消选中case需通知到产品属性里
                        if (getParent() instanceof ProductPropertyViewV2) {
                            ((ProductPropertyViewV2) getParent()).checkSelectStatus();
                        }
                    }
                });
                // A final copy of i is needed so the anonymous listener can capture this box's
                // position.
                final int index = i;
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // Only checking runs the loop, so unchecking a box leaves all boxes
                        // unchecked. With three boxes and index 1, boxes 0 and 2 are set false and
                        // box 1 stays true. The boxes set false fire this listener with isChecked
                        // false, which does nothing, so the calls don't recurse.
                        if (isChecked) {
                            for (int i = 0; i < buttons.length; i++) {
                                buttons[i].setChecked(!(i != index));
                            }
                        }

                    }


                });

                addView(checkBox);
                buttons[i] = checkBox;
            }
        } else {
            setVisibility(View.GONE);
        }


    }

}

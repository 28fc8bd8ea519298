/*
 * Lists price units by their value text and marks one row as selected with the highlight color and
 * a visible check image. Every other row gets the default color and a hidden image. The selection
 * is a plain index that starts at the first row.
 */
package com.cyrotec.app.mass.supply.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrotec.app.mass.apiEntity.KeyValueEntity;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.utils.ViewHolderUtil;

import java.util.List;

public class SelectPriceUnitListAdapter extends YmtBaseAdapter<KeyValueEntity> {
    private int selectedIndex = 0;

    public SelectPriceUnitListAdapter(List<KeyValueEntity> items, Context context) {
        super(items, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = View.inflate(getContext(), R.layout.list_item_price_unit, null);
        } else {
            view = convertView;
        }
        TextView tvPriceUnit =(TextView)ViewHolderUtil.findCachedView(view, R.id.tv_list_price);
        ImageView ivPriceUnit =(ImageView) ViewHolderUtil.findCachedView(view, R.id.iv_list_price);
        // Both branches set the color and the visibility, so a recycled row never keeps the look
        // of the row it showed before.
        if(position == selectedIndex){
            tvPriceUnit.setTextColor(context.getResources().getColor(R.color.color_00ac8b));
            ivPriceUnit.setVisibility(View.VISIBLE);
        }else {
            tvPriceUnit.setTextColor(context.getResources().getColor(R.color.color_333333));
            ivPriceUnit.setVisibility(View.GONE);
        }
        // Only the entity's value is shown; its key is not used here.
        tvPriceUnit.setText((items.get(position)).getValue());
        return view;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Stores the index only; rows change when the list next calls getView, such as after
     * notifyDataSetChanged, and an index outside the list marks no row.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}

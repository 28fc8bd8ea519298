/*
 * Lays out plant-info cards, with one extra trailing "add" cell until the list reaches maxCount.
 * getCount decides whether that cell exists. getView draws either the add cell or an item card
 * sized for two columns of the screen width, picks a background by position and shows a delete
 * icon only on the card being edited. Callers set the editing state through setIsEditing and
 * setEditingPosition.
 */
package com.cyrotec.app.mass.supply.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.PlantInfoEntity;
import com.cyrotec.app.mass.util.DisplayUtil;
import com.cyrotec.app.mass.supply.utils.ViewHolderUtil;
import com.cyrotec.app.plugin.common.entity.SelectableSaleDateEntity;

import java.util.List;

public class PlantInfoGridViewAdapter extends YmtBaseAdapter<PlantInfoEntity> {
    int selectedPosition;
    /**
     * The default of 8 matches the eight backgrounds below; backgroundResIds[position] needs every
     * drawn position to stay under 8.
     */
    int maxCount = 8;
    int[] backgroundResIds = {
            R.drawable.plant_info_bg_1,
            R.drawable.plant_info_bg_2,
            R.drawable.plant_info_bg_3,
            R.drawable.plant_info_bg_4,
            R.drawable.plant_info_bg_5,
            R.drawable.plant_info_bg_6,
            R.drawable.plant_info_bg_7,
            R.drawable.plant_info_bg_8
    };

    public PlantInfoGridViewAdapter(List<PlantInfoEntity> items, Context context) {
        super(items, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int px_20 = context.getResources().getDimensionPixelSize(R.dimen.px_20);
        // Two cards and three px_20 gaps fill the screen width, and the height keeps a 340:235
        // ratio; on a 1080 px screen with px_20 = 20, width = (1080 - 60) / 2 = 510 and height =
        // 510 * 235 / 340 = 352.
        int width = (DisplayUtil.getScreenWidth() - px_20 * 3) / 2;
        int height = width * 235 / 340;
        View view;
        // A position equal to the item count is the trailing add cell, which only exists when
        // getCount added it; every call inflates a new view, and convertView is not reused.
        if (position == getItems().size()) {
            view = View.inflate(getContext(), R.layout.add_plant_info_item_layout, null);
        } else {
            PlantInfoEntity entity = getItems().get(position);
            view = View.inflate(getContext(), R.layout.plant_info_item_layout, null);
            TextView tv_product = (TextView) ViewHolderUtil.findCachedView(view, R.id.tv_product);
            TextView tv_date = (TextView) ViewHolderUtil.findCachedView(view, R.id.tv_date);
            // 如果字符串长度超过8, 则使用小字体
            if (!TextUtils.isEmpty(entity.product_name) && entity.product_name.length() > 8) {
                tv_product.setTextSize(DisplayUtil.dimenToTextSize(R.dimen.px_32));
            } else {
                tv_product.setTextSize(DisplayUtil.dimenToTextSize(R.dimen.px_36));
            }
            tv_product.setText(entity.product_name);
            // Shows the start, then "~" and the end only when an end date exists; an empty end is
            // still passed through convert2Str.
            tv_date.setText(SelectableSaleDateEntity.convert2Str(entity.start_date) + (TextUtils.isEmpty(entity.end_date) ? "" : "~") + SelectableSaleDateEntity.convert2Str(entity.end_date));
        }
        RelativeLayout rl_plant_info = (RelativeLayout) ViewHolderUtil.findCachedView(view, R.id.rl_plant_info);
        // The counts match only when the list is full, so there is no add cell and every position
        // uses its own background; otherwise the last position is the add cell and gets
        // add_plant_info_bg.
        if (getCount() == getItems().size()) {
            rl_plant_info.setBackgroundResource(backgroundResIds[position]);
        } else {
            rl_plant_info.setBackgroundResource(position == getCount() - 1 ? R.drawable.add_plant_info_bg : backgroundResIds[position]);
        }
        // Sizes rl_plant_info, which getView looks up the same way in both item layouts.
        rl_plant_info.setLayoutParams(new AbsListView.LayoutParams(width, height));
        // The add cell is skipped because it has no item; a card shows iv_delete_position only
        // while editing is on and it is at the editing position.
        if (position < getItems().size()) view.findViewById(R.id.iv_delete_position).setVisibility(isEditing && position == editingPosition ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public int getCount() {
        // Only an exact match with maxCount drops the add cell: with maxCount 8, 3 items give 4
        // cells, 8 items give 8, and an empty list gives just the add cell.
        return getItems().size() == maxCount ? maxCount : getItems().size() + 1;
    }

    /**
     * Changes getCount from its next call on; positions still index the 8-entry backgroundResIds.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Together with editingPosition, decides which card shows the delete icon in getView.
     */
    boolean isEditing;
    int editingPosition;

    public void setIsEditing(boolean isEditing) {
        this.isEditing = isEditing;
    }

    public void setEditingPosition(int editingPosition) {
        this.editingPosition = editingPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}

/*
 * Shows two kinds of row, supply cards and one-line suggestion rows, chosen per row by the class
 * of the item. Two loaders feed it. One mixes suggestions into the supply list and clears any
 * grouping. The other keeps plain supplies and records where each added_time group starts, so only
 * that row shows its date. A card tap opens the supply detail by target url when one is present,
 * else by supply id, and passes the row position only for the hall source.
 */
package com.cyrotec.app.mass.supply.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplySuggest;
import com.cyrotec.app.mass.supply.apiEntity.SupplySuggestItem;
import com.cyrotec.app.plugin.common.adapter.BaseRecyclerViewAdapter;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 供应列表卡片：供应大厅、浏览历史和我的收藏共用。收藏和浏览历史按添加日期分组，大厅列表中穿插推荐。
 */
public class SupplyListFragmentV5Adapter extends BaseRecyclerViewAdapter {
    public static final String SUPPLY_HALL = "supply_hall";
    public static final String MY_FAV_LIST = "my_fav_list";
    private static final int VIEW_TYPE_SUPPLY = 0, VIEW_TYPE_SUGGEST = 1;

    private final boolean isFavMode;
    private final String source;
    /** First position of each added_time group. */
    private final HashMap<Integer, String> addedTimeMap = new HashMap<>();

    public SupplyListFragmentV5Adapter(FragmentActivity activity, LinearLayoutManager layoutManager, boolean isFavMode) {
        // The short form ties the source to the mode: favourites use MY_FAV_LIST and everything
        // else uses SUPPLY_HALL.
        this(activity, layoutManager, isFavMode, isFavMode ? MY_FAV_LIST : SUPPLY_HALL);
    }

    public SupplyListFragmentV5Adapter(FragmentActivity activity, LinearLayoutManager layoutManager, boolean isFavMode, String source) {
        super(activity, layoutManager);
        this.isFavMode = isFavMode;
        this.source = source;
    }

    /**
     * Each suggestion row is placed at its position among the supplies, in the order given.
     */
    public void setDataWithHeadAndTailSuggests(ArrayList<SupplyItemInSupplyListEntity> items, ArrayList<SupplySuggest> suggests, ArrayList<SupplySuggest> guideSuggests) {
        // Guide suggestions go in first, so later suggest positions count them as rows, and each
        // position is clamped to the current row range. With rows a, b, c, d, a guide at 0 and a
        // suggest at 3 give G, a, b, S, c, d; a position of 99 lands at the end.
        List<Object> rows = new ArrayList<>(items);
        for (List<SupplySuggest> list : new List[]{guideSuggests, suggests}) {
            if (list == null) continue;
            for (SupplySuggest suggest : list) rows.add(Math.min(Math.max(suggest.position, 0), rows.size()), suggest);
        }
        // Mixed lists never show date headers, since the map is emptied before the update.
        addedTimeMap.clear();
        updateData(rows);
    }

    public void updateDataWithAddedTimes(ArrayList<SupplyItemInSupplyListEntity> items, boolean refresh) {
        addedTimeMap.clear();
        // Only the first index of each distinct added_time is kept: times A, A, B, A give {0: A,
        // 2: B}, so the last A row shows no header.
        for (int i = 0; i < items.size(); i++) {
            if (!addedTimeMap.containsValue(items.get(i).added_time)) addedTimeMap.put(i, items.get(i).added_time);
        }
        updateData(items);
    }

    @Override
    protected int getDataViewTypeCount() {
        return 2;
    }

    @Override
    protected int getDataViewType(int position) {
        return getItem(position) instanceof SupplySuggest ? VIEW_TYPE_SUGGEST : VIEW_TYPE_SUPPLY;
    }

    @Override
    public RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        // Suggestion rows are bare TextViews, which configViewHolder relies on when it casts
        // itemView.
        View view = viewType == VIEW_TYPE_SUGGEST ? new TextView(parent.getContext())
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_supply, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void configViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Object row = getItem(position);
        View view = holder.itemView;
        if (row instanceof SupplySuggest) {
            SupplySuggest suggest = (SupplySuggest) row;
            // A title 推荐 with items 苹果 and 梨 reads "推荐  苹果  梨", and a null title starts the text
            // empty.
            StringBuilder text = new StringBuilder(suggest.title == null ? "" : suggest.title);
            for (SupplySuggestItem item : suggest.list) text.append("  ").append(item.name);
            ((TextView) view).setText(text);
            return;
        }
        // Every card field is rebound on each call, and the unit is left empty when there is no
        // price, so a recycled card keeps no stale unit.
        final SupplyItemInSupplyListEntity item = (SupplyItemInSupplyListEntity) row;
        ((TextView) view.findViewById(R.id.tv_product_name)).setText(item.supply_name);
        ((TextView) view.findViewById(R.id.tv_product_price)).setText(item.price);
        ((TextView) view.findViewById(R.id.tv_product_unit)).setText(TextUtils.isEmpty(item.price) ? "" : StringUtil.getPriceUnit(item.price_unit));
        ((TextView) view.findViewById(R.id.tv_product_location)).setText(item.supply_address);
        ((TextView) view.findViewById(R.id.tv_seller_name)).setText(item.seller_info == null ? "" : item.seller_info.seller_name);
        ((TextView) view.findViewById(R.id.tv_product_post_time)).setText(item.update_time);
        ImageView image = view.findViewById(R.id.iv_supply_img);
        if (TextUtils.isEmpty(item.supply_img)) {
            image.setImageResource(R.drawable.default_supply_icon);
        } else {
            ImageLoadManager.loadImage(context, item.supply_img, image, R.drawable.default_supply_icon, R.drawable.default_supply_icon);
        }
        TextView addedTime = view.findViewById(R.id.tv_my_fav_supply_added_time);
        // Visibility is reset on every bind so a recycled card drops a header it showed before; a
        // group start with an empty time shows nothing.
        boolean groupStart = addedTimeMap.containsKey(position) && !TextUtils.isEmpty(item.added_time);
        addedTime.setVisibility(groupStart ? View.VISIBLE : View.GONE);
        addedTime.setText(item.added_time);
        view.setOnClickListener(v -> {
            // Only the hall source passes its position to the detail page; other sources pass -1.
            int index = SUPPLY_HALL.equals(source) ? position : -1;
            if (!TextUtils.isEmpty(item.target_url)) {
                PluginWorkHelper.showSupplyDetailWithTargetUrl(false, index, isFavMode, item.source_tag, item.target_url);
            } else {
                PluginWorkHelper.showSupplyDetailWithTag(item.supply_id, false, index, isFavMode, item.source_tag, item.stag);
            }
        });
    }
}

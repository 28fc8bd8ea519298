// Stand-in for the host's filter bar of place, category and order: shows the current choices.
package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cyrotec.app.mass.database.entity.Product;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.mass.supply.view.FilterItemView;
import com.cyrotec.app.plugin.common.entity.SubLocationEntity;

public class SupplyNetFilterView extends LinearLayout {
    public SubLocationEntity location;
    public Product product;
    public String orderby = "";
    private final FilterItemView locationItem, categoryItem, orderbyItem;
    private FilterListener filterListener;
    private OnFilterSelectListener filterSelectListener;

    public SupplyNetFilterView(Context context) {
        this(context, null);
    }

    public SupplyNetFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        locationItem = add("全部地区");
        categoryItem = add("全部品类");
        orderbyItem = add("筛选");
    }

    private FilterItemView add(String title) {
        FilterItemView item = new FilterItemView(getContext());
        item.setFilterTitle(title);
        addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return item;
    }

    public void initInSupplyList() {
    }

    public FilterItemView getFiv_filter_location() {
        return locationItem;
    }

    public FilterItemView getFiv_filter_category() {
        return categoryItem;
    }

    public FilterItemView getFiv_filter_orderby() {
        return orderbyItem;
    }

    public void setShowOption(long locationId, long categoryId, long productId, long breedId, String locationName, String productName) {
        locationItem.setFilterTitle(locationId > 0 && !TextUtils.isEmpty(locationName) ? locationName : "全部地区");
        categoryItem.setFilterTitle(!TextUtils.isEmpty(productName) ? productName : "全部品类");
    }

    public void initLocation(long id, String name) {
        location = new SubLocationEntity();
        location.id = id;
        location.name = name;
        locationItem.setFilterTitle(name);
    }

    public void initProduct(long id, String name, int level) {
        product = new Product();
        product.setId(id);
        product.setName(name);
        product.level = level;
        if (!TextUtils.isEmpty(name)) categoryItem.setFilterTitle(name);
    }

    public void resetView() {
        location = null;
        product = null;
        orderby = "";
    }

    public void postStatService(String name) {
    }

    public void setOnFilterSelected(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    public void setOnFilterSelectListener(OnFilterSelectListener filterSelectListener) {
        this.filterSelectListener = filterSelectListener;
    }

    public interface FilterListener {
        void filterPurchaserList(SupplyNetFilterView view);

        void onFilterSelected(SubLocationEntity location, Product product, String orderby);
    }

    public interface OnFilterSelectListener {
        void onFilterSelected(SupplyItemInSupplyListEntity item);
    }
}

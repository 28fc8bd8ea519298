/*
 * Applies a choice from the filter panel. It records an order_by statistics event and updates the
 * order-by filter label. It then copies the location, price, spec, update-time and operations
 * fields of the chosen SupplyOptionEntity into the fragment's currentOption. Finally it re-filters
 * the list and refreshes the filter tags. Other fields of currentOption keep their previous
 * values.
 */
package com.cyrotec.app.mass.supply.fragment;

import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;
import com.cyrotec.app.plugin.common.view.PanelFilterView;
import com.cyrotec.app.util.LogUtil;

class SearchSupplyFragment$18 implements PanelFilterView.OnFilterListener<SupplyOptionEntity> {
    final SearchSupplyFragment fragment;

    SearchSupplyFragment$18(SearchSupplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilter(String text, Object entity) {
        // The untyped entity is cast to SupplyOptionEntity; any other type throws
        // ClassCastException.
        applyFilter(text, (SupplyOptionEntity) entity);
    }

    public void applyFilter(String filterText, SupplyOptionEntity supplyOptionEntity) {
        LogUtil.log(new Object[]{"onFilter", supplyOptionEntity.see()});
        fragment.netFilterView.postStatService("order_by");
        fragment.orderByFilterView.setFilterText(filterText);

        // Each field is assigned unconditionally, so a null in the chosen entity also becomes null
        // in currentOption.
        fragment.currentOption.filter_location_dist = supplyOptionEntity.filter_location_dist;
        fragment.currentOption.filter_location_id = supplyOptionEntity.filter_location_id;
        fragment.currentOption.filter_price_min = supplyOptionEntity.filter_price_min;
        fragment.currentOption.filter_price_max = supplyOptionEntity.filter_price_max;

        //需要保留品类属性的关联
        fragment.currentOption.filter_specs = supplyOptionEntity.filter_specs;
        LogUtil.log(new Object[]{"supplyfilter", fragment.currentOption.filter_specs,"onfilter", supplyOptionEntity.filter_specs});

        //供求更新时间
        fragment.currentOption.filter_update = supplyOptionEntity.filter_update;
        LogUtil.log(new Object[]{"cover opera"});
        // Operations are replaced rather than merged, so operation ids previously set on
        // currentOption are dropped.
        fragment.currentOption.filter_operations = supplyOptionEntity.filter_operations; // 覆盖
        LogUtil.log(new Object[]{"onFilter - msupply", fragment.currentOption.see()});
        // Filtering runs only after every field has been copied, so the list request sees the
        // complete new option.
        fragment.filterPurchaserList(fragment.netFilterView);
        fragment.showFilterTag(false,false,false);
    }
}

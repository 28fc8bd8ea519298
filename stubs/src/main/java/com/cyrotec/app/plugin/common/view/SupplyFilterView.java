// Stand-in for the host's supply-hall filter bar: a place tab (all, or the main producing areas the server names),
// a category tab and the order/advanced tab; a choice is handed to the FilterListener with the bar's fields set.
package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cyrotec.app.mass.apiEntity.City;
import com.cyrotec.app.mass.apiEntity.LocationEntity;
import com.cyrotec.app.mass.database.entity.Product;
import com.cyrotec.app.mass.supply.view.FilterItemView;
import com.cyrotec.app.plugin.common.entity.CityExt;

import java.util.ArrayList;
import java.util.List;

public class SupplyFilterView extends LinearLayout {
    public interface FilterListener {
        void filterPurchaserList(SupplyFilterView view);
    }

    public LocationEntity location;
    public String[] selectedBreeds;
    public Product filteredProvisionProduct;
    public String category_id;
    public String orderby = "default";
    private FilterListener listener;
    private final FilterItemView locationItem, categoryItem, orderbyItem;
    private final PanelFilterView<CityExt> locationPanel;
    private List<CityExt> extraLocations = new ArrayList<>();

    public SupplyFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        locationItem = item("地区");
        categoryItem = item("品类");
        orderbyItem = item("筛选");
        locationPanel = new PanelFilterView<>(context);
        locationItem.setFilterView(locationPanel);
        locationItem.setOnFilterListener((title, value) -> {
            CityExt city = (CityExt) value;
            location = null;
            if (city.id > 0) {
                location = new LocationEntity();
                location.setCity_id((int) city.id);
                location.setDisplayName(city.name);
            }
            if (listener != null) listener.filterPurchaserList(this);
        });
        fillLocations();
    }

    private FilterItemView item(String title) {
        FilterItemView item = new FilterItemView(getContext());
        item.setFilterTitle(title);
        item.setFilterText("不限");
        addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return item;
    }

    private void fillLocations() {
        locationPanel.removeAllViews();
        List<CityExt> all = new ArrayList<>();
        CityExt whole = new CityExt();
        whole.name = "全国";
        all.add(whole);
        all.addAll(extraLocations);
        for (CityExt city : all) locationPanel.addChoice(city.name, city);
    }

    public void setOnFilterSelected(FilterListener listener) {
        this.listener = listener;
    }

    public void setFilterVisible(boolean location, boolean category, boolean orderby) {
        locationItem.setVisibility(location ? VISIBLE : GONE);
        categoryItem.setVisibility(category ? VISIBLE : GONE);
        orderbyItem.setVisibility(orderby ? VISIBLE : GONE);
    }

    public void setOrderbyEnable(boolean enable) {
        orderbyItem.setEnabled(enable);
    }

    public void resetView() {
        location = null;
        selectedBreeds = null;
        filteredProvisionProduct = null;
        category_id = null;
        locationItem.setFilterText("不限");
        categoryItem.setFilterText("不限");
    }

    public FilterItemView getFiv_filter_orderby() {
        return orderbyItem;
    }

    public void dismissAllPopupWindow() {
        for (FilterItemView item : new FilterItemView[]{locationItem, categoryItem, orderbyItem}) {
            if (item.getFilterWindow() != null) item.getFilterWindow().dismiss();
        }
    }

    public void setShowOption(long locationId, long categoryId, long productId, long breedId) {
        for (CityExt city : extraLocations) if (city.id == locationId) locationItem.setFilterText(city.name);
        if (locationId <= 0) locationItem.setFilterText("不限");
    }

    public void setTabBreed(String name, String breedId) {
        selectedBreeds = new String[]{breedId};
        categoryItem.setFilterText(name);
    }

    public void setTabLocation(String name, City city) {
        locationItem.setFilterText(name);
    }

    public void setExtraLocations(List<CityExt> locations) {
        extraLocations = locations == null ? new ArrayList<>() : locations;
        fillLocations();
    }
}

package com.cyrotec.app.mass.supply.apiEntity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SupplyOptionEntity implements Serializable, Cloneable {
    public long product_id;
    public long category_id;
    public long breed_id;
    public long location_id;
    public long filter_location_id;

    /**
     * -1 means no distance limit, and toString prints it that way.
     */
    public int filter_location_dist = -1;
    public int filter_price_min;
    public int filter_price_max;

    public int filter_update = -1;

    /**
     * Lists start empty so callers can add to them without a null check.
     */
    public List<Integer> filter_operations = new ArrayList<>();

    public List<FilterSpecsBean> filter_specs = new ArrayList<>();

    public List<Integer> filter_operations_and = new ArrayList<>();
    public long category_id_lv2, class_id;
    public String keyword, orderby, direction, activity_name, location_name, product_name, original_options, selected;
    public int search_guide;
    public boolean drawview_status, isAddLoctionView, isAddProductView;

    public void setDisplayFilter(boolean display) {
        drawview_status = display;
    }

    /** True when these options name another place or product than the given ones. */
    public boolean initRequest(long locationId, long productId) {
        return location_id != locationId || product_id != productId;
    }

    public String see() {
        return new Gson().toJson(this);
    }

    @Override
    public SupplyOptionEntity clone() {
        return new Gson().fromJson(see(), SupplyOptionEntity.class);
    }

    @Override
    public String toString() {
        // e.g. 50 gives "50公里以内"; -1 gives "距离不限".
        String distance = filter_location_dist == -1 ? "距离不限" : String.format("%d公里以内", filter_location_dist);
        return distance + "，最低价格： " + filter_price_min;
    }

    public static class FilterSpecsBean {
        public int spec_id;
        public List<Integer> options = new ArrayList<>();

        /**
         * Beans match on spec_id alone and ignore options, so a list or set lookup finds a spec
         * whatever options it holds.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;

            FilterSpecsBean that = (FilterSpecsBean) obj;
            return spec_id == that.spec_id;
        }

        @Override
        public int hashCode() {
            return spec_id;
        }
    }
}

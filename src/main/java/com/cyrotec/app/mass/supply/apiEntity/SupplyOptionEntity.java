/*
 * Holds the settings for a supply list query: product, category, breed and location ids, a
 * distance limit, a price range, an update filter, operation tag lists and per-spec option
 * choices. toString turns the distance and minimum price into a short text. see dumps the whole
 * object as JSON. clone copies it through a Gson round trip. initRequest compares incoming
 * location and product ids with the ones held here.
 */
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
     * A value of -1 means no distance limit, and toString prints it as such. Any other value is
     * shown as that many kilometres.
     */
    public int filter_location_dist = -1;
    public int filter_price_min;
    public int filter_price_max;

    /**
     * Starts at -1, the same default the distance filter uses for no limit.
     */
    public int filter_update = -1;

    public List<Integer> filter_operations = new ArrayList<>();

    public List<FilterSpecsBean> filter_specs = new ArrayList<>();

    public long class_id;
    public String activity_name, original_options;

    /**
     * Only writes drawview_status, which is declared further down with the other view flags.
     */
    public void setDisplayFilter(boolean display) {
        drawview_status = display;
    }

    /**
     * Serialises every field Gson can reach, including the nested crumb lists, into one JSON
     * string.
     */
    public String see() {
        return new Gson().toJson(this);
    }

    @Override
    public String toString() {
        // Example: a distance of 50 and a minimum price of 10 give the 50-kilometre text followed
        // by the minimum price label and 10. A distance of -1 gives the no-limit text instead.
        String distance = filter_location_dist == -1 ? "距离不限" : String.format("%d公里以内", filter_location_dist);
        return distance + "，最低价格： " + filter_price_min;
    }

    /**
     * One spec filter: a spec id with the option ids chosen for it. Equality and hash use spec_id
     * only.
     */
    public static class FilterSpecsBean {
        public int spec_id;
        public List<Integer> options = new ArrayList<>();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;

            FilterSpecsBean that = (FilterSpecsBean) obj;
            // The options lists are not compared. Two beans for spec 4 are equal even with
            // different choices, so contains or remove on filter_specs matches by spec alone.
            return spec_id == that.spec_id;
        }

        @Override
        public int hashCode() {
            return spec_id;
        }
    }

    public String selected, keyword, location_name, product_name, orderby, direction;
    public int search_guide;
    public boolean drawview_status;
    public long category_id_lv2;
    public boolean isAddLoctionView, isAddProductView;
    public List<Integer> filter_operations_and = new ArrayList<>();
    public List<com.cyrotec.app.mass.database.entity.Product> product_crumbs;
    public List<com.cyrotec.app.plugin.common.entity.SubLocationEntity> location_crumbs;

    /** A copy whose lists are its own. */
    @Override
    public SupplyOptionEntity clone() {
        // Serialising to JSON and parsing back builds new lists and new nested objects, so editing
        // the copy's filters leaves this instance untouched.
        com.google.gson.Gson gson = new com.google.gson.Gson();
        return gson.fromJson(gson.toJson(this), SupplyOptionEntity.class);
    }

    /** True when the page was opened for a location or product other than the one these options hold. */
    public boolean initRequest(long locId, long productId) {
        // A zero or negative id never counts as a change. With location_id 3 and product_id 7, the
        // pair (3, 7) gives false, (0, 9) gives true and (4, 0) gives true.
        return (locId > 0 && locId != location_id) || (productId > 0 && productId != product_id);
    }
}

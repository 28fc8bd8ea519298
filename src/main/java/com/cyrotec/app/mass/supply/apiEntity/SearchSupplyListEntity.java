/*
 * One supply entry in a search result list, Serializable and extending YaTrackEntity. It carries
 * the supply's display fields, seller info, tags and an optional extra link. Its identity is the
 * pair of supply_id and added_time, which equals and hashCode both use.
 */
package com.cyrotec.app.mass.supply.apiEntity;

import com.cyrotec.app.plugin.common.entity.DisplayDescEntity;
import com.cyrotec.app.plugin.common.entity.SearchCategoryEntity;
import com.cyrotec.app.mass.supply.apiEntity.SellerInfoInSupplyListEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplySuggestItem;
import com.cyrotec.app.plugin.common.entity.YaTrackEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchSupplyListEntity extends YaTrackEntity implements Serializable {

    public long supply_id;
    public int position;
    public String source_tag;
    public String title;
    public String price;
    public String target_url;
    public String left_pic;

    public int price_unit;

    public String supply_img;
    public String supply_img_tag;
    public int supply_img_type;
    public ArrayList<SupplySuggestItem> list;
    public String supply_name;
    public String supply_address;
    public String supply_activity;

    public String type;

    public ArrayList<Integer> business_tags;
    public ArrayList<Integer> operation_tags;

    public SellerInfoInSupplyListEntity seller_info;
    public Map<String, String> stag;

    public String supply_range;
    public int supply_complain;
    public Extra extra;
    /**
     * Starts as "" because equals and hashCode call methods on it, so it must not be set to null.
     */
    public String added_time = "";

    /**
     * Serializable so that it can be serialized along with the enclosing entity.
     */
    public static class Extra implements Serializable {
        public String title;
        public String link;
        public String link_text;
    }


    public DisplayDescEntity displayDesc;
    public String style;
    public String guideCate;
    public List<SearchCategoryEntity> nodes;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SearchSupplyListEntity that = (SearchSupplyListEntity) o;

        if (supply_id != that.supply_id) return false;
        return added_time.equals(that.added_time);

    }

    @Override
    public int hashCode() {
        long result = supply_id;
        // Mixes in the hash of the time with multiplier 3 in long arithmetic, then truncates to
        // int. Example: id 10 with added_time "" gives 3 × 10 + 0 = 30.
        result = 3 * result + added_time.hashCode();
        return (int) result;
    }

}

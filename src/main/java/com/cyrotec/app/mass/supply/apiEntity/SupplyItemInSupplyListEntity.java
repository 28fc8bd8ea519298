package com.cyrotec.app.mass.supply.apiEntity;

import com.cyrotec.app.plugin.common.entity.YaTrackEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class SupplyItemInSupplyListEntity extends YaTrackEntity implements Serializable {
    public long supply_id;
    public String supply_img;
    public int supply_img_type;
    public String price;
    public int price_unit;
    public String supply_name;
    public String supply_activity;//营销活动
    public String target_url;
    public SellerInfoInSupplyListEntity seller_info;
    public String source_tag;
    public Map<String, String> stag;
    public String supply_address;//供应商所在地
    public ArrayList<Integer> operation_tags;
    public ArrayList<Integer> business_tags;
    public int supply_complain;
    public String update_time;
    public String added_time = "";

    /**
     * Two items are equal only if both supply_id and added_time match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        SupplyItemInSupplyListEntity that = (SupplyItemInSupplyListEntity) obj;

        // added_time starts as "" so this call does not get a null receiver unless the field is
        // set to null.
        return supply_id == that.supply_id && added_time.equals(that.added_time);
    }

    @Override
    public int hashCode() {
        // The sum is a long; the cast keeps only its low 32 bits.
        return (int) (3 * supply_id + added_time.hashCode());
    }
}

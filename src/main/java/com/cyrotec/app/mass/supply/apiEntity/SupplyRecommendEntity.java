/*
 * Serializable supply recommendation whose equality and hash rest on supply_id alone.
 */
package com.cyrotec.app.mass.supply.apiEntity;

import java.io.Serializable;

public class SupplyRecommendEntity implements Serializable {

    public long supply_id;
    public String supply_name;
    public String target_url;
    public String supply_activity;
    public String price_desc;
    public String product_img;
    public String update_time;
    public int image_type;//图片样式

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        SupplyRecommendEntity entity = (SupplyRecommendEntity) obj;

        // Entries with the same id but different names or images compare equal.
        return supply_id == entity.supply_id;
    }

    @Override
    public int hashCode() {
        // XORs the high and low 32 bits; supply_id 4294967297 (2^32+1) hashes to 1 ^ 1 = 0.
        return (int) (supply_id ^ (supply_id >>> 32));
    }
}

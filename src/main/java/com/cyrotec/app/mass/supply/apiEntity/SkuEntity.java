/*
 * Plain data holder for one SKU row: public id, price, unit code, title and unit name fields, with
 * a toString that renders all five fields and quotes the two strings.
 */
package com.cyrotec.app.mass.supply.apiEntity;

public class SkuEntity {
    /**
     * 食材 id
     */
    public int supplies_sku_id;

    /**
     * 价格
     */
    public long price;

    /**
     * 单位
     */
    public int unit;

    public String title;
    public String unit_name;

    @Override
    public String toString() {
        return "SkuEntity{" +
                "supplies_sku_id=" + supplies_sku_id +
                ", price=" + price +
                ", unit=" + unit +
                ", title='" + title + '\'' +
                ", unit_name='" + unit_name + '\'' +
                '}';
    }
}

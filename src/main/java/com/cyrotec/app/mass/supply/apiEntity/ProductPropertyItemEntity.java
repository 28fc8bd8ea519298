package com.cyrotec.app.mass.supply.apiEntity;

import java.util.List;

public class ProductPropertyItemEntity {

    public int in_stock; //1在售，2停售，3更新中
    public double product_price;
    public int price_type; //0:未知,1区间价,2固定价
    /**
     * price_unit uses the codes where 0 means not selected, as in MySupplyProductItemEntity.
     */
    public int price_unit; //0:未选择 1:元/斤,2:元/吨,3:元/公斤 4 元/公凯 5元/次 6元/袋 7元/盒 8元/只
    public int start_date;

    /**
     * spec_id : 401
     * name : 品种
     * spec_option_type : 2
     * options : [401]
     */

    public List<PropertyItemEntity> properties;
}

package com.cyrotec.app.plugin.common.entity;

/** Stand-in for the host's paid-service item handed to payment. */
public class MerchantSku {
    public long spu_id;
    public long sku_id;
    public int price;
    public String desc;
    public String title;
    public int price_type;
    public String order_id;

    @Override
    public String toString() {
        return "order " + order_id + " sku " + sku_id + " price " + price;
    }
}

package com.cyrotec.app.plugin.common.entity;

/** Stand-in for the host's quick-buy entity: a paid service offered in a banner. */
public class QuickBuyEntity implements java.io.Serializable {
    public long spu_id;
    public long sku_id;
    public long promotion_id;
    public double price;
    public int pay_type;
    public String desc;
    public String btn_text;
    public String bg_pic;
}

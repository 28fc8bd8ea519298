package com.cyrotec.app.plugin.common.entity;

/** Stand-in for the host's marketing (coupon) info. */
public class MarketingInfo implements java.io.Serializable {
    public int marketing_type;
    public int unit;
    public String discount;
    public int amount;
    public String valid_date;
}

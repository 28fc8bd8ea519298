package com.cyrotec.app.mass.apiEntity;

/** Stand-in for the host's option entity. */
public class SupplyPurchaseOptionEntity implements java.io.Serializable {
    public Integer option_id;
    public String option_name;
}

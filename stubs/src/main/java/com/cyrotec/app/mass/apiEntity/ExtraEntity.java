package com.cyrotec.app.mass.apiEntity;

import java.util.List;

/** Stand-in for the host's option group entity. */
public class ExtraEntity implements java.io.Serializable {
    public List<SupplyPurchaseOptionEntity> options;

    public List<SupplyPurchaseOptionEntity> getOptions() {
        return options;
    }
}

package com.cyrotec.app.mass.apiEntity;

/** Stand-in for the host's option entity. */
public class SupplyPurchaseOptionEntity implements java.io.Serializable {
    public Integer option_id;
    public String option_name;

    /** The same option when the ids are the same (a picker's options and the chosen ones are separate objects). */
    @Override
    public boolean equals(Object o) {
        return o instanceof SupplyPurchaseOptionEntity && java.util.Objects.equals(option_id, ((SupplyPurchaseOptionEntity) o).option_id);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(option_id);
    }
}

package com.cyrotec.app.plugin.common.entity;

import com.cyrotec.app.mass.apiEntity.SupplyPurchaseOptionEntity;

import java.util.List;

/** Stand-in for the host's service tag entity (a service spec with its options). */
public class ServiceTagEntity implements java.io.Serializable {
    public int spec_id;
    public String spec_name;
    public int spec_option_type;
    public int input_type;
    public String desc;
    public String target_url;
    public List<SupplyPurchaseOptionEntity> options;

    public ServiceTagEntity() {
    }

    public ServiceTagEntity(int spec_id, List<SupplyPurchaseOptionEntity> options) {
        this.spec_id = spec_id;
        this.options = options;
    }

    /** The same service when the spec ids are the same. */
    @Override
    public boolean equals(Object o) {
        return o instanceof ServiceTagEntity && spec_id == ((ServiceTagEntity) o).spec_id;
    }

    @Override
    public int hashCode() {
        return spec_id;
    }
}

/*
 * Declares read-only access to the current supply query state: the option entity, the panel filter
 * views for sub-locations and products, the query tag, and the chosen location and product.
 * Implementers decide where each value comes from.
 */
package com.cyrotec.app.mass.supply.manager;

import com.cyrotec.app.mass.database.entity.Product;
import com.cyrotec.app.mass.supply.apiEntity.QueryTagXY;
import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;
import com.cyrotec.app.plugin.common.entity.LocationEntity;
import com.cyrotec.app.plugin.common.entity.SubLocationEntity;
import com.cyrotec.app.plugin.common.view.PanelFilterView;

public interface OptionEntityImp {
    SupplyOptionEntity getSupplyOptionEntity();

    PanelFilterView<SubLocationEntity> getSubLocationFilterView();

    PanelFilterView<Product> getProductFilterView();

    QueryTagXY getQueryTag();

    LocationEntity getLocation();

    Product getProduct();
}

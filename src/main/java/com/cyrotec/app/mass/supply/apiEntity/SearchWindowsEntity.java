/*
 * Plain holder that pairs a style string and a SupplyWindowEntity with an int position.
 */
package com.cyrotec.app.mass.supply.apiEntity;

import com.cyrotec.app.plugin.common.entity.SupplyWindowEntity;

public class SearchWindowsEntity {
    public String style;
    public SupplyWindowEntity result;
    public int position;
}

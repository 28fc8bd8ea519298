/*
 * Serializable packaging data: integer net weight with a string unit, plus package amount and
 * integer unit code.
 */
package com.cyrotec.app.mass.supply.apiEntity;

import java.io.Serializable;

public class PackagingEntity implements Serializable {

    public int net_weight;
    public String net_weight_unit;
    public int package_amount;
    public int package_unit;
}

// Stand-in for the host's small supply card of a brand row.
package com.cyrotec.app.plugin.common.entity;

import java.io.Serializable;

public class SupplyItemEntity implements Serializable {
    public String supply_img;
    public String supply_name;
    public double price;
    public int price_unit;
    public String target_url;
}

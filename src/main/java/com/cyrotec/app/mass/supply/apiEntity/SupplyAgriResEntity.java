/*
 * Serializable brand record with a scope, a list of sale area ids and a nullable in_review value;
 * scope starts as an empty string.
 */
package com.cyrotec.app.mass.supply.apiEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class SupplyAgriResEntity implements Serializable {
    public int res_brand_id;
    public String res_brand_name;
    public String scope = "";
    public ArrayList<Integer> sale_area;
    public Integer in_review; //审核中
}

/*
 * Groups the descriptors of an agricultural resource: scope, brand, factory and product name text,
 * certificate key-value pairs, a list of integer sale areas, and nested objects for active
 * contents, nutrient contents and packaging.
 */
package com.cyrotec.app.mass.supply.apiEntity;

import com.cyrotec.app.mass.apiEntity.KeyValueEntity;

import java.util.ArrayList;

public class AgricultureResEntity {

    public String applied_scope;
    public String brand_name;
    public String factory;
    public String product_name;
    public ArrayList<KeyValueEntity> cert_no;
    public ArrayList<Integer> sale_area;
    public ActiveContentsEntity active_contents;
    public NutriContentsEntity nutri_contents;
    public PackagingEntity packaging;
}

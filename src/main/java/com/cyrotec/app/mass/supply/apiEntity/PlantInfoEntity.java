/*
 * Holds product name, breed and product ids, and start and end dates kept as strings.
 */
package com.cyrotec.app.mass.supply.apiEntity;

public class PlantInfoEntity {

    public String product_name;
    public long breed_id;
    public long product_id;
    public String start_date;
    public String end_date;
}

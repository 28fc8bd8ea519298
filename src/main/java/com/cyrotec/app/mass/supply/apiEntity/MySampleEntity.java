/*
 * Holds a sample id, a numeric status with its display string, a description and a supply name.
 */
package com.cyrotec.app.mass.supply.apiEntity;

public class MySampleEntity {

    public String desc;
    public long sample_id;
    public int status;
    public String status_str;
    public String supply_name;
}

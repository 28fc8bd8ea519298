/*
 * Pairs an integer location id with its path name string.
 */
package com.cyrotec.app.mass.supply.apiEntity;

public class LocalityEntity {

    public int location_id;
    public String path_name;
}

/*
 * A plain pair of an integer id and a name string.
 */
package com.cyrotec.app.mass.supply.apiEntity;

public class OptionEntity {

    public int id;
    public String name;
}

/*
 * Three public strings, an icon, a name and a target URL, with no behaviour.
 */
package com.cyrotec.app.mass.supply.apiEntity;

public class CategoryNavigationEntity {

    /**
     * name : 果蔬
     */

    public String icon;
    public String name;
    public String target_url;
}

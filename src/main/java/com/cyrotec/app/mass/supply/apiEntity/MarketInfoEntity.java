/*
 * Holds a title, string arrays of tags and assay, and button text with URL.
 */
package com.cyrotec.app.mass.supply.apiEntity;

public class MarketInfoEntity {

    public String title;
    public String[] tags;
    public String[] assay;
    public String button_text;
    public String button_url;
}

package com.cyrotec.app.mass.supply.apiEntity;

/**
 * One suggestion entry: display name, target url and icon.
 */
public class SupplySuggestItem {
    public String name;
    public String url;
    public String icon;
    public String key;
}

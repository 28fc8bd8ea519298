/*
 * One suggestion entry with a name, a URL, an icon and a key.
 */
package com.cyrotec.app.mass.supply.apiEntity;

import java.io.Serializable;

public class SupplySuggestItem implements Serializable {
    public String name;
    public String url;
    public String icon;
    public String key;
}

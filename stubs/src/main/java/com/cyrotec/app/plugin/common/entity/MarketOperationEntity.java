// Stand-in for the host's marketing line of a shop row.
package com.cyrotec.app.plugin.common.entity;

import java.io.Serializable;

public class MarketOperationEntity implements Serializable {
    public String icon;
    public String name;
    public String url;
}

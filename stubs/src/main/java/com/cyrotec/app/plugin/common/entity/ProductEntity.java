// Stand-in for the host's product crumb of the product filter.
package com.cyrotec.app.plugin.common.entity;

import java.io.Serializable;

public class ProductEntity implements Serializable {
    public long id;
    public String name;
    public int level;
}

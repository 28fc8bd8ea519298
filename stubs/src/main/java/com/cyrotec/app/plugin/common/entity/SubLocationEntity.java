package com.cyrotec.app.plugin.common.entity;

/** Stand-in for the host's location (city/area) entity. */
public class SubLocationEntity implements java.io.Serializable {
    public long id;
    public String name;
    public String adcode;
    public String country_code;
    public boolean isAddView;

    public boolean isAvaliable() {
        return id > 0;
    }
}

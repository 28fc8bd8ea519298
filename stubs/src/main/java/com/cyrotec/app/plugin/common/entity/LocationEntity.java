package com.cyrotec.app.plugin.common.entity;

/** Stand-in for the host's location filter entity. */
public class LocationEntity implements java.io.Serializable {
    public long location_id;
    public String location_name;
}

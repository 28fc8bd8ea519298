package com.cyrotec.app.plugin.common.entity;

/** Stand-in for the host's city entity. */
public class CityExt implements java.io.Serializable {
    public long id;
    public String name;
}

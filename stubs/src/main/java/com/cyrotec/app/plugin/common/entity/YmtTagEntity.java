package com.cyrotec.app.plugin.common.entity;

/** Stand-in for the host's configured tag (its icon). */
public class YmtTagEntity implements java.io.Serializable {
    public String icon;
}

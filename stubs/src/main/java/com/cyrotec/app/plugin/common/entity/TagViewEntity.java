package com.cyrotec.app.plugin.common.entity;

/** Stand-in for the host's tag image entity. */
public class TagViewEntity implements java.io.Serializable {
    public String url;
    public int width;
    public int height;
    public String text;
}

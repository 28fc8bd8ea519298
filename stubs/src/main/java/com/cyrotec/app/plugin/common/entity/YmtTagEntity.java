package com.cyrotec.app.plugin.common.entity;

/** Stand-in for the host's tag entity (a badge from the tag configuration). */
public class YmtTagEntity implements java.io.Serializable {
    public int group_id;
    public int type_id;
    public String icon;
    public String name_short;
    public String name_full;
    public String color;
    public String bg;
    public String unauth_bg;
    public String big_icon;
    public String desc;

    public String getNameFull() {
        return name_full;
    }
}

package com.cyrotec.app.plugin.common.entity;

/** Stand-in for the host's display description of a search node. */
public class DisplayDescEntity implements java.io.Serializable {
    public int checked;
    public String title;
    public String img;
    public int count;
    public int width;
    public int height;
    public String subtitle;
    public String more;
    public String moreLink;
    public String titleSelected;
}

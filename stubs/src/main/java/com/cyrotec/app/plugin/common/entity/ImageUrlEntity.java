package com.cyrotec.app.plugin.common.entity;

/** Stand-in for the host's image/video URL entity. */
public class ImageUrlEntity implements java.io.Serializable {
    public String url;
    public String v_url;
    public String pre_url;
    public String gif_url;
    public Integer duration;
    public int width;
    public int height;
}

package com.cyrotec.app.plugin.common.entity;

/** Stand-in for the host's video preview entity. */
public class VideoPreviewEntity implements java.io.Serializable {
    public String pre_url;
    public String v_url;

    public String getPre_url() {
        return pre_url;
    }

    public void setPre_url(String pre_url) {
        this.pre_url = pre_url;
    }

    public String getV_url() {
        return v_url;
    }

    public void setV_url(String v_url) {
        this.v_url = v_url;
    }
}

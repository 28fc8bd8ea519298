package com.cyrotec.app.plugin.common.entity;

/** Stand-in for the host's video preview entity. */
public class VideoPreviewEntity implements java.io.Serializable {
    private String pre_url;
    private String v_url;

    public String getPre_url() {
        return pre_url;
    }

    public void setPre_url(String preUrl) {
        pre_url = preUrl;
    }

    public String getV_url() {
        return v_url;
    }

    public void setV_url(String vUrl) {
        v_url = vUrl;
    }
}

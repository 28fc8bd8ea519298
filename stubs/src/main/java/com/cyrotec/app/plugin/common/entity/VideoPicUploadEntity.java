package com.cyrotec.app.plugin.common.entity;

/** Stand-in for the host's uploaded video/picture entity. */
public class VideoPicUploadEntity implements java.io.Serializable {
    public int file_type;
    public String pre_url;
    public String v_url;
    public String p_url;

    public int getFile_type() {
        return file_type;
    }

    public void setFile_type(int file_type) {
        this.file_type = file_type;
    }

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

    public String getP_url() {
        return p_url;
    }

    public void setP_url(String p_url) {
        this.p_url = p_url;
    }
}

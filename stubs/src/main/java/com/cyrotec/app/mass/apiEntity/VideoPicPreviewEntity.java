package com.cyrotec.app.mass.apiEntity;

/** Stand-in for the host's video/picture preview entity. */
public class VideoPicPreviewEntity implements java.io.Serializable {
    public int file_type;
    public int url_type;
    public String pre_url;
    public String v_url;

    public void setFile_type(int file_type) {
        this.file_type = file_type;
    }

    public int getUrl_type() {
        return url_type;
    }

    public void setUrl_type(int url_type) {
        this.url_type = url_type;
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
}

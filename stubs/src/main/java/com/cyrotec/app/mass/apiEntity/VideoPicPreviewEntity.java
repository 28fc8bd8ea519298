package com.cyrotec.app.mass.apiEntity;

/** Stand-in for the host's picture/video preview entity. */
public class VideoPicPreviewEntity implements java.io.Serializable {
    private int url_type;
    private int file_type;
    private String pre_url;
    private String v_url;

    public int getUrl_type() {
        return url_type;
    }

    public void setUrl_type(int urlType) {
        url_type = urlType;
    }

    public void setFile_type(int fileType) {
        file_type = fileType;
    }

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

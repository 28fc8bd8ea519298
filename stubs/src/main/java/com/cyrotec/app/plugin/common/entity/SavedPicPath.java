package com.cyrotec.app.plugin.common.entity;

import com.cyrotec.app.mass.apiEntity.VideoPicPreviewEntity;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host's shared marks of the supply whose pictures or video are being added. */
public class SavedPicPath {
    private static final SavedPicPath INSTANCE = new SavedPicPath();
    public int on_sale = -1;
    public int position = -1;
    private List<VideoPicPreviewEntity> videoPicUrls = new ArrayList<>();

    public static SavedPicPath getInstance() {
        return INSTANCE;
    }

    /** The upload name of a picture address: its file name. */
    public static String getUploadPic(String url) {
        return url == null ? null : url.substring(url.lastIndexOf('/') + 1);
    }

    public void removeList() {
        videoPicUrls.clear();
    }

    public void removeMap() {
    }

    public void clearPicPath() {
        videoPicUrls.clear();
    }

    public List<VideoPicPreviewEntity> getVideo_pic_url_list() {
        return videoPicUrls;
    }

    public void setVideo_pic_url_list(List<VideoPicPreviewEntity> list) {
        videoPicUrls = list == null ? new ArrayList<>() : list;
    }
}

package com.cyrotec.app.plugin.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cyrotec.app.plugin.common.entity.VideoPicUploadEntity;
import com.cyrotec.app.plugin.common.fragment.PublishImageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host's picture/video upload row: a click stands for the host's media picker and
 * adds the uploaded picture it would answer with; the text counts the media.
 */
public class UpLoadImageVideoView extends TextView {
    public interface DataChangeListener {
        void dataChange();
    }

    public interface UploadFileCallback {
        void onUpload(boolean finished, List<VideoPicUploadEntity> upLoadEntities);
    }

    private final List<VideoPicUploadEntity> media = new ArrayList<>();
    private Activity activity;
    private UploadFileCallback uploadFileCallback;
    private boolean canAdd = true;

    public UpLoadImageVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> addPicture());
    }

    public static Bundle getBundle2Me(Context context, int max, boolean canVideo, boolean canCamera, boolean canAlbum) {
        return PublishImageFragment.getBundle2Me(context, max, canVideo, canCamera, canAlbum);
    }

    public void initView(Activity activity, Bundle bundle) {
        this.activity = activity;
        initGv();
    }

    public void setUploadFileCallback(UploadFileCallback callback) {
        uploadFileCallback = callback;
    }

    public void setIsCanAddPic(boolean canAdd) {
        this.canAdd = canAdd;
    }

    public void addPicture() {
        if (!canAdd) return;
        VideoPicUploadEntity e = new VideoPicUploadEntity();
        e.p_url = PublishImageFragment.picUrl + "supply_pic_" + (media.size() + 1) + ".jpg";
        media.add(e);
        initGv();
        if (uploadFileCallback != null) uploadFileCallback.onUpload(true, media);
        if (activity instanceof DataChangeListener) ((DataChangeListener) activity).dataChange();
    }

    public void setVideoPicEntities(List<VideoPicUploadEntity> list) {
        media.clear();
        if (list != null) media.addAll(list);
    }

    public void initGv() {
        setText(media.isEmpty() ? "添加图片/视频" : "已添加" + media.size() + "个图片/视频");
    }

    public List<VideoPicUploadEntity> getUpLoadEntities() {
        return media;
    }

    public List<VideoPicUploadEntity> getVideoPicEntities() {
        return media;
    }

    /** Local video files still to upload (none: the stand-in's media are uploaded at once). */
    public List<String> getVideoPath() {
        return new ArrayList<>();
    }

    /** Shows the media a supply already has (uploaded) and tells the screen, as a pick does. */
    public void handleServerList(List<VideoPicUploadEntity> list) {
        setVideoPicEntities(list);
        initGv();
        if (uploadFileCallback != null) uploadFileCallback.onUpload(true, media);
        if (activity instanceof DataChangeListener) ((DataChangeListener) activity).dataChange();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

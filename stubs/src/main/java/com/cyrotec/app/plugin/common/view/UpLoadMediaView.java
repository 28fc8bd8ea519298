package com.cyrotec.app.plugin.common.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.cyrotec.app.plugin.common.entity.VideoPicUploadEntity;

import java.util.List;

/** Stand-in for the host's newer media upload row, configured by a Builder; it works as the upload row does. */
public class UpLoadMediaView extends UpLoadImageVideoView {
    /** The media picker's settings. */
    public static class Builder {
        public String source, bucket;
        public int add_pic_img_id, empty_photo_count, max_record_time, max_file_byte, compress_level, list_style, grid_column;
        public boolean show_first_tab;

        public Builder setSource(String v) { source = v; return this; }
        public Builder setBucket(String v) { bucket = v; return this; }
        public Builder setAdd_pic_img_id(int v) { add_pic_img_id = v; return this; }
        public Builder setEmpty_photo_count(int v) { empty_photo_count = v; return this; }
        public Builder setMax_record_time(int v) { max_record_time = v; return this; }
        public Builder setMax_file_byte(int v) { max_file_byte = v; return this; }
        public Builder setCompress_level(int v) { compress_level = v; return this; }
        public Builder setList_style(int v) { list_style = v; return this; }
        public Builder setGrid_column(int v) { grid_column = v; return this; }
        public Builder setShow_first_tab(boolean v) { show_first_tab = v; return this; }
    }

    private DataChangeListener dataChangeListener;

    public UpLoadMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initView(Activity activity, Builder builder) {
        initView(activity, (android.os.Bundle) null);
    }

    public void setDataChangeListener(DataChangeListener listener) {
        dataChangeListener = listener;
    }

    @Override
    public void addPicture() {
        super.addPicture();
        if (dataChangeListener != null) dataChangeListener.dataChange();
    }

    /** Media of a draft are already uploaded. */
    public void handleDraftList(List<VideoPicUploadEntity> list) {
        handleServerList(list);
    }

    public void unRegisterReceiver() {
    }
}

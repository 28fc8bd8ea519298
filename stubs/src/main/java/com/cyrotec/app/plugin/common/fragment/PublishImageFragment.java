package com.cyrotec.app.plugin.common.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrotec.app.plugin.common.entity.PicNameEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host's picture picker fragment: "添加图片" stands for the host's media picker
 * and adds the picture it would answer with (up to the bundle's max); the text counts them.
 */
public class PublishImageFragment extends android.support.v4.app.Fragment {
    public static String picUrl = "http://img.example.invalid/";
    protected final List<PicNameEntity> pics = new ArrayList<>();
    protected final List<String> videos = new ArrayList<>();
    protected boolean canAdd = true;
    protected TextView view;

    public static Bundle getBundle2Me(Context context, int max, boolean canVideo, boolean canCamera, boolean canAlbum) {
        Bundle b = new Bundle();
        b.putInt("max", max);
        b.putBoolean("video", canVideo);
        return b;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        view = new TextView(inflater.getContext());
        view.setOnClickListener(v -> addPicture());
        show();
        return view;
    }

    public void addPicture() {
        if (!canAdd || pics.size() >= (getArguments() == null ? 15 : getArguments().getInt("max", 15))) return;
        PicNameEntity p = new PicNameEntity();
        p.filename = "supply_pic_" + (pics.size() + 1) + ".jpg";
        pics.add(p);
        show();
        changed();
    }

    protected void changed() {
    }

    protected void show() {
        if (view != null) view.setText(pics.isEmpty() ? "添加图片" : "已添加" + pics.size() + "张图片，点击继续添加");
    }

    public void setIsCanAddPic(boolean canAdd) {
        this.canAdd = canAdd;
    }

    public List<PicNameEntity> getFileNameList() {
        return pics;
    }

    public List<String> getVideoPath() {
        return videos;
    }

    public void clearPicGridView(boolean all) {
        pics.clear();
        show();
    }

    /** Nothing is still uploading. */
    public boolean confirm() {
        return true;
    }

    /** Shows the pictures kept in SavedPicPath (a supply being edited), by their upload names. */
    public void initGv() {
        pics.clear();
        for (com.cyrotec.app.mass.apiEntity.VideoPicPreviewEntity e : com.cyrotec.app.plugin.common.entity.SavedPicPath.getInstance().getVideo_pic_url_list()) {
            if (e.file_type != 0) continue;
            PicNameEntity p = new PicNameEntity();
            p.filename = e.getV_url();
            pics.add(p);
        }
        show();
    }
}

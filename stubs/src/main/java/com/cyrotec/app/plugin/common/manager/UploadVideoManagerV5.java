package com.cyrotec.app.plugin.common.manager;

import com.cyrotec.app.plugin.common.entity.UploadVideoEntityV5;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host's video upload queue (video upload is not rebuilt): keeps what is queued. */
public class UploadVideoManagerV5 {
    private static final UploadVideoManagerV5 INSTANCE = new UploadVideoManagerV5();
    public final List<UploadVideoEntityV5> queued = new ArrayList<>();

    public static UploadVideoManagerV5 getInstance() {
        return INSTANCE;
    }

    public void uploadVideoFile(UploadVideoEntityV5 entity) {
        queued.add(entity);
    }
}

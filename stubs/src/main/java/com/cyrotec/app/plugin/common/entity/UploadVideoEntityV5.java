package com.cyrotec.app.plugin.common.entity;

import java.util.List;

/** Stand-in for the host's queued video upload: a local file for the published supplies. */
public class UploadVideoEntityV5 {
    public final String path;
    public final List<Long> supplyIds;
    public final int type;

    public UploadVideoEntityV5(String path, List<Long> supplyIds, int type) {
        this.path = path;
        this.supplyIds = supplyIds;
        this.type = type;
    }
}

package com.cyrotec.app.plugin.common.entity;

/** Stand-in for the host's picture file entity. */
public class PicNameEntity implements java.io.Serializable {
    public String filename;

    public String getFilename() {
        return filename;
    }
}

package com.cyrotec.app.plugin.common.entity;

/** Stand-in for the host's shared marks of the supply whose pictures or video are being added. */
public class SavedPicPath {
    private static final SavedPicPath INSTANCE = new SavedPicPath();
    public int on_sale = -1;
    public int position = -1;

    public static SavedPicPath getInstance() {
        return INSTANCE;
    }
}

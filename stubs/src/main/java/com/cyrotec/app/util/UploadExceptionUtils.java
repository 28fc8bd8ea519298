package com.cyrotec.app.util;

/** Stand-in for the host's crash upload (not rebuilt): the exception is printed. */
public class UploadExceptionUtils {
    private static final UploadExceptionUtils INSTANCE = new UploadExceptionUtils();

    public static UploadExceptionUtils getInstance() {
        return INSTANCE;
    }

    public void upload(Throwable e) {
        e.printStackTrace();
    }
}

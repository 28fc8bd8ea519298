package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the host's video view: holds the video and cover addresses, plays nothing. */
public class JCVideoView extends FrameLayout {
    public String path;
    public String cover;

    public JCVideoView(Context context) {
        super(context);
    }

    public JCVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPath(String path, String cover) {
        this.path = path;
        this.cover = cover;
    }

    public void setVideoWidthHeight(int width, int height) {
        setLayoutParams(new LayoutParams(width, height));
    }

    public static void releaseAllVideos() {
    }

    public static boolean backPress() {
        return false;
    }
}

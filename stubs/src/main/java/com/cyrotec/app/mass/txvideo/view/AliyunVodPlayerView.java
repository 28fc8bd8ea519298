package com.cyrotec.app.mass.txvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cyrotec.app.mass.txvideo.listener.YmtPlayerListener;

/** Stand-in for the video plug-in's player view (video players are not rebuilt): plays nothing. */
public class AliyunVodPlayerView extends FrameLayout {
    public enum ScaleMode { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayingCache(boolean enable, String dir, int seconds, long size) {
    }

    public void setCirclePlay(boolean circle) {
    }

    public void setAutoPlay(boolean autoPlay) {
    }

    public void setVideoScalingMode(ScaleMode mode) {
    }

    /**
     * The listener is not kept, so no player callback ever fires.
     */
    public void setYmtPlayerListener(YmtPlayerListener listener) {
    }

    public void setCurrentVolume(int volume) {
    }

    public void prepareAsync(String url) {
    }

    public void start() {
    }

    public void pause() {
    }

    public void rePlay() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /**
     * State, duration and position always come back as 0.
     */
    public int getPlayerState() {
        return 0;
    }

    public int getDuration() {
        return 0;
    }

    public int getCurrentPosition() {
        return 0;
    }
}

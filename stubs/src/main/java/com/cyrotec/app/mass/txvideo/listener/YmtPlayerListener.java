package com.cyrotec.app.mass.txvideo.listener;

/** Stand-in for the video plug-in's player listener (video players are not rebuilt). */
public interface YmtPlayerListener {
    void onPrepared();

    void onError(int code, String msg);

    void onCompletion();

    void onSeekComplete();

    void onChangedSuccess();

    void onPlayProgressChange(long current);

    void onBufferdChange(long buffered);

    void onRenderingStart();

    void onAutoPlayStarted();
}

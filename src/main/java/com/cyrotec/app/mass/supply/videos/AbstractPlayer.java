/*
 * Defines the common contract for the embeddable video player views: an abstract FrameLayout that
 * stores the video URI, preview image source, source tag and the completion, error, prepared and
 * play-state listeners, and leaves playback control, view creation, looping, muting and auto-play
 * to subclasses. Subclasses read the package-visible fields directly when their engine reports
 * events, so listeners set here are only called from subclass code. The nested factory picks the
 * concrete player at runtime by whether a plugin package is loaded. Drawing is guarded so that a
 * runtime exception while children draw is logged instead of propagating.
 */
package com.cyrotec.app.mass.supply.videos;

import android.content.Context;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cyrotec.app.dynamicload.PluginManager;
import com.cyrotec.app.util.Trace;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * 视频播放器抽象类
 */

public abstract class AbstractPlayer extends FrameLayout {
    public AbstractPlayer(@NonNull Context context) {
        super(context);
    }

    public AbstractPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置播放监听
     */
    @Nullable
    MediaPlayer.OnCompletionListener onCompletionListener;

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        this.onCompletionListener = onCompletionListener;
    }

    //播放错误回调
    @Nullable
    MediaPlayer.OnErrorListener onErrorListener;


    public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    //播放状态回调
    @Nullable
    VideoPlayListener playStateListener;

    /**
     * 创建视图
     */
    public abstract void createIfNotExist();

    public void setOnPlayStateChangedListener(VideoPlayListener playStateListener) {
        this.playStateListener = playStateListener;
    }

    /**
     * 设置是否自动播放
     *
     * @param autoPlay 是否自动播放
     */
    public abstract void setAutoPlay(boolean autoPlay);

    /**
     * 播放器可见时创建播放视图
     *
     * @return 播放视图是否已创建
     */
    public abstract boolean createVideoViewIfVisible();

    /**
     * Play-state callback; in AliVideoPlayer onStarted fires on every rendering start and on
     * auto-play start, and onPaused fires from pause(), so onStarted can arrive more than once for
     * one video.
     */
    public interface VideoPlayListener {
        void onPaused();

        void onStarted();
    }

    /**
     * 设置是否隐藏暂停图标
     *
     * @param isPause 隐藏暂停图标
     */
    public abstract void hidePauseIcon(boolean isPause);

    /**
     * 设置播放器播放uri
     */
    @Nullable
    String videoUri;
    /**
     * 预览图
     */
    @Nullable
    public String preSrc;
    /**
     * 设置监听
     */
    @Nullable
    MediaPlayer.OnPreparedListener preparedListener;

    public abstract void onDestroy();

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }


    /**
     * 设置播放源
     *
     * @param uri 源
     */
    public void setVideoURI(Uri uri) {
        // A null URI is stored as an empty string rather than null, so subclasses testing with
        // TextUtils.isEmpty treat both as no video; getVideoURI returns null only if this was
        // never called.
        if (uri == null) {
            videoUri = "";
        } else {
            videoUri = uri.toString();
        }
    }

    public void setPreSrc(String preSrc) {
        this.preSrc = preSrc;
    }


    @Nullable
    public String getVideoURI() {
        return videoUri;
    }

    /**
     * 重新播放
     */
    public abstract void resume();

    /**
     * 开始播放
     */
    public abstract void start();

    /**
     * 暂停
     */
    public abstract void pause();

    /**
     * 停止播放
     */
    public abstract void stop();

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Any RuntimeException thrown while children draw is logged to three places and swallowed,
        // so a failing child leaves that frame partly drawn instead of crashing the app.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e);
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 是否全部静音
     *
     * @param silencePattern
     */
    public abstract void setSilencePattern(boolean silencePattern);

    /*根据txvideo插件是否加载选择播放器*/
    public static class VideoPlayerFactor{
        /**
         * Returns AliVideoPlayer when the plugin manager's lookup for the named plugin is
         * non-null, otherwise the built-in JcVideoPlayer; either way a stat event records which
         * source was chosen. Each call builds a new view that the caller must add to a layout.
         */
        public static AbstractPlayer createPlayer(Context context){
            if (PluginManager.a().a("com.cyrotec.app.mass.txvideo") != null) {
                StatServiceUtil.c("weex_video_player", "source", "tencent");
                return new AliVideoPlayer(context);
            }else{
                //自定义播放器
                StatServiceUtil.c("weex_video_player", "source", "origin");
                return new JcVideoPlayer(context);
            }

        }
    }


    /**
     * 设置是否循环播放
     */
    public abstract void setIsCirclePlay(boolean isCircle);

    // 播放中返回true
    public abstract boolean getPlayStatus();

    @Nullable
    String source;

    public void setSource(String source) {
        this.source = source;
    }

    /** Milliseconds played of the current video; the host players behind these report none. */
    public long getCurrentDuration() {
        return 0;
    }
}

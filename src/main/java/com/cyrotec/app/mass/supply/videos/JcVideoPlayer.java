/*
 * Adapts the library's standard JC video player view to the AbstractPlayer contract as the
 * fallback player. It inflates a layout, hides the player's back button, title, progress bars and
 * bottom layout, and starts it muted with auto-play on. Playback reaches the library through
 * setVideoURI, start (a simulated click on its start button), setPreSrc, setAutoPlay and
 * onDestroy. The listeners are stored by the base class and are not called from this class.
 */
package com.cyrotec.app.mass.supply.videos;

import android.content.Context;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cyrotec.app.lib.view.JCVideoPlayer;
import com.cyrotec.app.lib.view.JCVideoPlayerStandard;
import com.cyrotec.app.util.Trace;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * 短视频播放器,使用JCVideoPlayer封装
 */

public class JcVideoPlayer extends AbstractPlayer {
    JCVideoPlayerStandard playerView;

    public JcVideoPlayer(@NonNull Context context) {
        super(context);
        initViews();
    }

    public JcVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public JcVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.fragment_def_video_layout, this);
        playerView = (JCVideoPlayerStandard) findViewById(R.id.videoplayer);
        // 开发自定义的参数，不需要显示的部分。直接set不显示
        playerView.backButton.setVisibility(GONE);
        playerView.titleTextView.setVisibility(GONE);
        playerView.bottomProgressBar.setVisibility(GONE);
        playerView.loadingProgressBar.setVisibility(GONE);
        playerView.setShowLayoutBottom(false);
        playerView.setShowBottomProgressBar(false);
        // Playback starts muted and with auto-play on until setAutoPlay changes it.
        playerView.setSilencePattern(true);
        playerView.setAutoPlay(true);
    }

    @Override
    public void start() {
        if (playerView != null) {
            // Start is triggered by clicking the library's own start button, so its click handler
            // runs just as it would for a user tap.
            playerView.startButton.performClick();
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public boolean createVideoViewIfVisible() {
        return false;
    }

    @Override
    public void createIfNotExist() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hidePauseIcon(boolean isPause) {

    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        super.setOnCompletionListener(onCompletionListener);
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
        super.setOnErrorListener(onErrorListener);
    }

    @Override
    public void setOnPlayStateChangedListener(VideoPlayListener playStateListener) {
        super.setOnPlayStateChangedListener(playStateListener);
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener preparedListener) {
        super.setOnPreparedListener(preparedListener);
    }

    @Override
    public void setVideoURI(Uri uri) {
        super.setVideoURI(uri);
        // A null or empty URI is stored by the base class but not handed to the library, which
        // keeps whatever it was set up with before.
        if (playerView != null && !TextUtils.isEmpty(videoUri)) {
            playerView.setUp(1, videoUri, 0, new Object[]{""});
        }
    }

    @Override
    public void onDestroy() {
        // The release call is static and takes no reference to this view; playerView stays
        // referenced afterwards.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void setPreSrc(String preSrc) {
        super.setPreSrc(preSrc);
        if (playerView != null) {
            // The thumbnail is cropped to fill its bounds; preSrc is passed to the loader as
            // given, null included.
            playerView.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoadManager.loadImage(getContext(), preSrc, playerView.thumbImageView);
        }
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        // Auto-play is forwarded only once the player view exists.
        if (playerView != null) {
            playerView.setAutoPlay(autoPlay);
        }
    }

    @Override
    public void setIsCirclePlay(boolean isCircle) {
        playerView.setAutoPlay(isCircle);
    }

    @Override
    public boolean getPlayStatus() {
        return false;
    }

    @Override
    public void setSilencePattern(boolean silencePattern) {
        playerView.setSilencePattern(true);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Same guard as the base class: a runtime exception while children draw is logged and
        // swallowed rather than crashing the app.
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            LocalLog.log(e);
            Trace.d("dispatchDraw error" + getClass().getName(), e.getMessage());
            e.printStackTrace();
        }
    }
}

/*
 * Wraps the plugin's VOD player view in the AbstractPlayer contract: it inflates a layout holding
 * the player, a pause icon and a first-frame background image, and turns the engine's callbacks
 * into calls on the base class listeners with a null MediaPlayer argument. Boolean fields carry
 * state between the public controls and the callbacks, for example muting on prepare and replaying
 * on completion when looping is on. Views are built in the constructor, and a global-layout
 * listener checks again and removes itself once they exist. After onDestroy the engine reference
 * is null, so calls into the engine are skipped.
 */
package com.cyrotec.app.mass.supply.videos;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.util.LogUtil;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.txvideo.listener.YmtPlayerListener;
import com.cyrotec.app.mass.txvideo.utils.RawFileUtil;
import com.cyrotec.app.mass.txvideo.view.AliyunVodPlayerView;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 短视频播放器,使用阿里播放器封装
 * 接口进行了动态切换处理
 */

public class AliVideoPlayer extends AbstractPlayer implements ViewTreeObserver.OnGlobalLayoutListener {

    private boolean autoPlay;
    View contentView;
    @Nullable
    AliyunVodPlayerView vodPlayerView;
    ImageView pauseIconView;
    ImageView bgImageView; // 视频第一帧
    boolean silencePattern;
    boolean circlePlay;
    /**
     * Set on completion and cleared by setVideoURI, onPlay and the loop replay; getPlayProgress
     * reports 100 while it is true.
     */
    boolean completed = false;//播放是否已完成
    boolean playing = false;
    /**
     * When true, pause() and completion leave the pause icon as it is; set through hidePauseIcon.
     */
    boolean pauseIconHidden = false;
    /**
     * Makes the background image hide and the dismiss-loading event post only on the first
     * rendering start of this instance; it is never reset, not even by a new URI.
     */
    boolean renderingStarted = false;

    /**
     * Views are inflated here, so the global-layout listener added next finds contentView set and
     * unregisters on its first callback.
     */
    public AliVideoPlayer(@NonNull Context context) {
        super(context);
        initViews();
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public AliVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public AliVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Guarded by contentView so repeated calls from createIfNotExist or createVideoViewIfVisible
     * inflate only once. The engine starts with its own looping and auto-play off; this class
     * loops on completion, and auto-play turns on only if setAutoPlay is called later.
     */
    private void initViews() {
        if (contentView == null) {
            contentView = inflate(getContext(), R.layout.view_player_layout, this);
            vodPlayerView = (AliyunVodPlayerView) contentView.findViewById(R.id.video_view);
            vodPlayerView.setKeepScreenOn(true);
            vodPlayerView.setPlayingCache(false, RawFileUtil.getCacheDir(), 3600, 300L);
            vodPlayerView.setCirclePlay(false);
            vodPlayerView.setAutoPlay(false);
            vodPlayerView.setVideoScalingMode(AliyunVodPlayerView.ScaleMode.SCALE_ASPECT_FILL);//充满
            vodPlayerView.setYmtPlayerListener(new YmtPlayerListener() {
                @Override
                public void onPrepared() {
                    // The mute flag may be set before the stream is ready, so volume is set to
                    // zero again once preparation finishes.
                    if (silencePattern && vodPlayerView != null) {
                        vodPlayerView.setCurrentVolume(0);
                    }
                    // The listener receives null instead of a MediaPlayer, so it must not use its
                    // argument.
                    if (preparedListener != null) {
                        preparedListener.onPrepared(null);
                    }
                }

                @Override
                public void onError(int i, String s) {
                    // The engine's code and message are not passed on; the listener gets a null
                    // player and zero what/extra values.
                    if (onErrorListener != null) {
                        onErrorListener.onError(null, 0, 0);
                    }
                }

                @Override
                public void onCompletion() {
                    //播放完成的动作
                    completed = true;
                    // The icon is shown on completion unless hidden; with looping on and a URI
                    // set, completed is cleared, the video replayed and the icon hidden again, and
                    // the completion listener still fires on each loop.
                    if (!pauseIconHidden) {
                        pauseIconView.setVisibility(VISIBLE);

                    }
                    if (circlePlay && !TextUtils.isEmpty(videoUri) && vodPlayerView != null) {
                        completed = false;
                        vodPlayerView.rePlay();
                        pauseIconView.setVisibility(GONE);
                    }
                    if (onCompletionListener != null) {
                        onCompletionListener.onCompletion(null);
                    }
                }

                @Override
                public void onSeekComplete() {

                }

                @Override
                public void onChangedSuccess() {

                }

                @Override
                public void onPlayProgressChange(long current) {
                }

                @Override
                public void onBufferdChange(long buffered) {

                }

                @Override
                public void onRenderingStart() {
                    // onStarted fires on every rendering start, replays included, while the work
                    // below runs only once.
                    if (playStateListener != null) {
                        playStateListener.onStarted();
                    }
                    if (!renderingStarted) {
                        bgImageView.setVisibility(GONE);
                        // Subscribers to this action on the event bus can dismiss a loading
                        // indicator once the first frame renders.
                        RxEvents.getInstance().post(ACTION_DISMISS_LOADING, "");
                        renderingStarted = true;
                    }
                }

                @Override
                public void onAutoPlayStarted() {
                    if (playStateListener != null) {
                        playStateListener.onStarted();
                    }
                }
            });
            pauseIconView = (ImageView) contentView.findViewById(R.id.iv_pause);
            bgImageView = (ImageView) contentView.findViewById(R.id.iv_bg);
            vodPlayerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click that comes too soon after the previous one, keyed by this view's
                    // hash, is dropped so one tap cannot toggle play twice.
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        return;
                    }
                    LocalLog.log(v);
                    onClickPlay();
                }
            });
        }
    }

    @Override
    public void setPreSrc(String preSrc) {
        super.setPreSrc(preSrc);
        // A non-empty preview source shows the background image and loads it into it; null or
        // empty hides it.
        if (!TextUtils.isEmpty(preSrc)) {
            bgImageView.setVisibility(VISIBLE);
            ImageLoader.getInstance().displayImage(preSrc, bgImageView);
        } else {
            bgImageView.setVisibility(GONE);
        }
    }

    private static final String ACTION_DISMISS_LOADING = "action_dismiss_loading";


    @Override
    public void start() {
        LogUtil.d("播放开始");
        // The flag and icon change before the engine call, so the UI updates even when the engine
        // has been destroyed.
        playing = true;
        pauseIconView.setVisibility(GONE);
        if (vodPlayerView != null) {
            vodPlayerView.start();
        }
    }

    @Override
    public void pause() {
        // Unlike start, pause notifies playStateListener directly, then shows the icon unless it
        // is hidden.
        LogUtil.d("播放暂停");
        playing = false;
        if (vodPlayerView != null) {
            vodPlayerView.pause();
        }
        if (playStateListener != null) {
            playStateListener.onPaused();
        }
        if (!pauseIconHidden) {
            pauseIconView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void stop() {
        LogUtil.d("播放停止");
        if (vodPlayerView != null) {
            // Only the engine is stopped; the playing flag and the pause icon are left unchanged.
            vodPlayerView.onStop();
        }
    }

    @Override
    public void resume() {
        if (vodPlayerView != null) {
            // Delegates to the engine's rePlay, the same call used by the loop and by onPlay;
            // unlike onPlay it leaves completed and the pause icon as they are.
            vodPlayerView.rePlay();
        }
    }

    @Override
    public void onDestroy() {
        if (vodPlayerView != null) {
            // Nulling the reference after releasing the engine makes later calls skip it; the
            // views are not rebuilt because contentView stays set.
            vodPlayerView.onDestroy();
            vodPlayerView = null;
        }
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (vodPlayerView != null) {
            vodPlayerView.setAutoPlay(autoPlay);
        }
    }

    @Override
    public boolean createVideoViewIfVisible() {
        // Returns true at once when views exist; otherwise builds them only if part of this view
        // is on screen, that is, its global visible rect is non-empty. Because the constructors
        // inflate the views, the first branch is the one normally taken.
        boolean parentVisible = false;
        Rect r = new Rect();
        if (contentView != null) {
            parentVisible = true;
        } else if (getGlobalVisibleRect(r) && !r.isEmpty()) {
            parentVisible = true;
            initViews();
        }
        return parentVisible;
    }

    @Override
    public void onGlobalLayout() {
        boolean result = createVideoViewIfVisible();

        // Once views exist the listener is removed, so this check does not run on every layout
        // pass.
        if (result) {
            removeLayoutListener();
        }
    }

    @SuppressLint("NewApi")
    private void removeLayoutListener() {
        // The removal method was renamed in API 16; the older name is used below that level.
        if (Build.VERSION.SDK_INT >= 16) {
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

    @Override
    public void createIfNotExist() {
        initViews();
    }

    @Override
    public void hidePauseIcon(boolean isPause) {
        pauseIconHidden = isPause;
    }

    @Override
    public void setVideoURI(Uri uri) {
        super.setVideoURI(uri);
        completed = false;
        // A new URI resets completion and starts asynchronous preparation at once; a null URI only
        // clears the stored value.
        if (vodPlayerView != null && uri != null) {
            vodPlayerView.prepareAsync(uri.toString());
        }
    }

    public void onClickPlay() {
        // State 3 means playing: a tap then goes through pause(), which notifies listeners and
        // shows the icon; any other state starts the engine directly, without setting playing or
        // calling playStateListener.
        if (vodPlayerView != null) {
            // 3: 播放中
            if (vodPlayerView.getPlayerState() == 3) {
                pause();
            } else {
                vodPlayerView.start();
                pauseIconView.setVisibility(GONE);
            }
        }
    }

    /**
     * Percentage of position over duration, with both scaled by 1000 first; for example duration
     * 200 and position 50 give 50000 * 100 / 200000 = 25. A zero duration returns 0 so there is no
     * division by zero, and after completion 100 is returned whatever the position.
     */
    public int getPlayProgress() {
        if (completed) {
            return 100;
        } else if (vodPlayerView != null) {
            int allDuration = vodPlayerView.getDuration() * 1000;
            if (allDuration == 0) {
                return 0;
            }
            int currentPosition = vodPlayerView.getCurrentPosition() * 1000;
            return currentPosition * 100 / allDuration;
        }
        return 0;
    }

    /**
     * Restarts through rePlay and clears completed, so getPlayProgress stops reporting 100, then
     * hides the pause icon.
     */
    public void onPlay() {
        if (vodPlayerView != null) {
            completed = false;
            vodPlayerView.rePlay();
            pauseIconView.setVisibility(GONE);
        }
    }

    /**
     * 检测权限，6.0后动态申请
     */
    private void requestPermissions() {
        // On API 23 and up, collects the camera and storage permissions not yet granted and asks
        // for them together with request code 100. It asks only when the list is non-empty and a
        // current activity exists, and the result goes to that activity.
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            /*
             * 需要申请的权限list不为空
             * 并且当前Activity存在
             */
            if (permissions.size() != 0 && BaseYMTApp.getApp().getCurrentActivity() != null) {
                ActivityCompat.requestPermissions(BaseYMTApp.getApp().getCurrentActivity(),
                        permissions.toArray(new String[0]),
                        100);
            }
        }
    }

    @Override
    public void setIsCirclePlay(boolean isCircle) {
        circlePlay = isCircle;
    }


    @Override
    public boolean getPlayStatus() {
        // Uses the same state value 3 as onClickPlay; the playing field is not consulted.
        if (vodPlayerView != null) {
            int playerState = vodPlayerView.getPlayerState();
            return playerState == 3;
        }
        return false;
    }

    @Override
    public void setSilencePattern(boolean pattern) {
        // Muting is applied now if the engine exists, and again on prepare; passing false only
        // clears the flag and does not restore the volume.
        silencePattern = pattern;
        if (pattern && vodPlayerView != null) {
            vodPlayerView.setCurrentVolume(0);
        }
    }
}

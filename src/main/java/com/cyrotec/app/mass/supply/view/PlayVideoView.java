/*
 * Shows a video cover image sized to the screen width with a duration label, and opens a separate
 * video player activity with the video's path when the view is tapped. setPath picks the source: a
 * file already in the cache directory with the same name as the path is used instead of the remote
 * address, and localSource records which kind was chosen. When the embedded VideoView is prepared,
 * onPrepared resizes both the video and the cover to the clip's aspect ratio. startDownload
 * fetches a remote clip into that same cache file, guarded by the downloading flag, and then loads
 * it into the VideoView, starting playback when autoPlay is set.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.cyrotec.app.BaseAppConstants;
import com.cyrotec.app.lib.download.DownloadTask;
import com.cyrotec.app.lib.download.YmtDownLoad;
import com.cyrotec.app.lib.download.listener.FileDownloadListener;
import com.cyrotec.app.mass.pluginConnector.PluginApp;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyApp;
import com.cyrotec.app.mass.util.DisplayUtil;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.util.ToastUtil;

import java.io.File;

public class PlayVideoView extends LinearLayout implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, View.OnClickListener {

    VideoView videoView;
    ImageView coverImage;

    private RelativeLayout.LayoutParams coverLayoutParams;
    private FrameLayout.LayoutParams videoLayoutParams;
    ProgressBar loadingBar;
    ImageView playButton;
    private TextView timeText;
    /**
     * Starts empty so launchPlayer has a non-null path even before setPath supplies one.
     */
    private String videoPath = "";
    private String coverUrl;
    /**
     * True while a download started by startDownload is running, so a second call does not start
     * the same download again.
     */
    boolean downloading;

    private int videoWidth;
    private int videoHeight;
    boolean autoPlay = false;
    /**
     * Set by setPath and by a finished download: true means videoPath points at a local file,
     * false means an address starting with "http".
     */
    boolean localSource = false;

    public PlayVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        initViews(context);
    }


    public PlayVideoView(Context context) {
        this(context, null);
    }

    /**
     * Inflates the layout into this view and wires the player callbacks; the cover starts as a
     * screen-wide square until onPrepared learns the real aspect ratio.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_video, this);
        videoView = (VideoView) findViewById(R.id.video);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        coverImage = (ImageView) findViewById(R.id.iv_bg);
        coverLayoutParams = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
        coverLayoutParams.width = DisplayUtil.getScreenWidth();
        coverLayoutParams.height = DisplayUtil.getScreenWidth();
        coverImage.setLayoutParams(coverLayoutParams);
        playButton = (ImageView) findViewById(R.id.iv_play);
        loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
        loadingBar.setVisibility(GONE);
        playButton.setOnClickListener(this);
        timeText = (TextView) findViewById(R.id.tv_time);

        // A tap anywhere on the view and a tap on the play button both go through onClick and
        // launch the player.
        setOnClickListener(this);
    }

    /**
     * A null or empty path hides the whole view. For a path ending in ".../videos/clip.mp4", a
     * cached "clip.mp4" in the cache directory replaces it, so localSource becomes true.
     */
    public void setPath(String path, String coverUrl) {
        this.coverUrl = coverUrl;
        if (path != null && !TextUtils.isEmpty(path)) {
            File cacheFile = getCacheFile(path);
            if (cacheFile.exists()) {
                path = cacheFile.getAbsolutePath();
            }

            setVisibility(VISIBLE);
            if (path.startsWith("http")) {
                localSource = false;//网络资源
            } else {
                localSource = true; //本地缓存资源
            }
            videoPath = path;
            ImageLoadManager.loadImage(getContext(), coverUrl, coverImage);
        } else {
            setVisibility(GONE);
        }
    }



    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        int duration = mp.getDuration();
        // Shows seconds with one decimal: a duration of 12345 ms gives 12345 / 1000 = 12 and 12345
        // % 1000 / 100 = 3, so "12.3".
        timeText.setText("视频时长：" + duration / 1000 + "." + duration % 1000 / 100 + "秒");
        loadingBar.setVisibility(GONE);
        videoWidth = mp.getVideoWidth();
        videoHeight = mp.getVideoHeight();

        //无法获取宽高时，进行默认处理
        if (videoWidth <= 0) {
            // A non-positive width is replaced by a 320x320 square, which also keeps the division
            // below from dividing by zero.
            videoWidth = 320;
            videoHeight = 320;
        }

        // The height keeps the clip's ratio at full screen width: a 640x360 clip on a
        // 1080-pixel-wide screen gets 1080 * 360 / 640 = 607 pixels.
        videoLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getScreenWidth() * videoHeight / videoWidth);
        videoView.setLayoutParams(videoLayoutParams);
        coverLayoutParams = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
        coverLayoutParams.width = DisplayUtil.getScreenWidth();
        coverLayoutParams.height = DisplayUtil.getScreenWidth() * videoHeight / videoWidth;
        coverImage.setLayoutParams(coverLayoutParams);

    }

    /**
     * Returning true marks the error as handled, so VideoView shows no error dialog and does not
     * call onCompletion for it.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return true;
    }


    @Override
    public void onClick(View v) {
        launchPlayer();
    }

    /**
     * Playback happens in a separate activity started from the app's current activity, using the
     * current videoPath and coverUrl.
     */
    private void launchPlayer() {
        PluginWorkHelper.goVideoPlayerActivity(SupplyApp.getInstance().getCurrentActivity(), videoPath, "2", coverUrl,"");
    }

    /**
     * Enabling auto-play opens the player at once; disabling it only clears the flag that a
     * finished download checks.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if(autoPlay){
            onClick(videoView);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playButton.setVisibility(VISIBLE);
        loadingBar.setVisibility(GONE);
    }

    /**
     * The target file comes from getCacheFile, the same name setPath looks up, so a later setPath
     * with this url finds the downloaded copy.
     */
    private void startDownload(String url) {
        if (!downloading) {
            downloading = true;
            final File file = getCacheFile(url);
            YmtDownLoad.getInstance().create(url, 2).setPath(file.getAbsolutePath()).setListener(new FileDownloadListener() {
                @Override
                public void completed(DownloadTask task, int speed, int total) {
                    downloading = false;
                    // Only an existing regular file counts as a finished download; otherwise the
                    // view is left as it was.
                    if (file.exists() && file.isFile()) {
                        localSource = true;
                        if (autoPlay) {
                            // Posting to a view runs the UI changes on the main thread whichever
                            // thread delivers the callback.
                            playButton.post(new Runnable() {
                                @Override
                                public void run() {
                                    videoView.setVideoURI(Uri.parse(file.getAbsolutePath()));
                                    loadingBar.setVisibility(GONE);
                                    playButton.setVisibility(GONE);
                                    videoView.start();
                                    coverImage.setVisibility(GONE);

                                }
                            });
                        }else {
                            coverImage.post(new Runnable() {
                                @Override
                                public void run() {
                                    videoView.setVideoURI(Uri.parse(file.getAbsolutePath()));
                                }
                            });
                        }
                    }
                }

                @Override
                public void error(DownloadTask task, Throwable e, int status) {
                    downloading = false;
                    playButton.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(PluginApp.getContext().getString(R.string.supply_detail_video_error));
                            loadingBar.setVisibility(GONE);
                            playButton.setVisibility(VISIBLE);
                        }
                    });
                }

                @Override
                public void paused(DownloadTask task, int speed, int total) {

                }

                @Override
                public void progress(DownloadTask task, final int speed, final int total) {
                    // The first argument is read as the amount received so far: 250 of a total of
                    // 1000 gives 250 * 100 / 1000 = 25 percent.
                    final int percent = (int) (speed * 100 / total);
                    playButton.post(new Runnable() {
                        @Override
                        public void run() {
                            loadingBar.setProgress(percent);
                        }
                    });
                }
            }).startTask();
        }
    }

    /**
     * Creates the cache directory when it is missing, so the returned file's parent exists before
     * anything is written to it.
     */
    @NonNull
    private File getCacheFile(String path) {
        File fileDir = new File(BaseAppConstants.CACHE_DIR);

        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // Only the text after the last separator is kept, so two paths ending in the same file
        // name map to the same cache file.
        return new File(fileDir, path.substring(path.lastIndexOf((File.separator)) + 1));
    }
}

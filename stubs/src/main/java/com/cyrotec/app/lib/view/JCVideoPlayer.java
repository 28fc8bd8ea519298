package com.cyrotec.app.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Stand-in for the host's video player view (video players are not rebuilt): shows its cover, plays nothing. */
public class JCVideoPlayer extends FrameLayout {
    public ImageView backButton;
    public TextView titleTextView;
    public ProgressBar bottomProgressBar;
    public ProgressBar loadingProgressBar;
    public ImageView startButton;
    public ImageView thumbImageView;

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        backButton = new ImageView(context);
        titleTextView = new TextView(context);
        bottomProgressBar = new ProgressBar(context);
        loadingProgressBar = new ProgressBar(context);
        startButton = new ImageView(context);
        thumbImageView = new ImageView(context);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static void releaseAllVideos() {
    }

    public void setUp(int screen, String url, int type, Object... objects) {
    }
}

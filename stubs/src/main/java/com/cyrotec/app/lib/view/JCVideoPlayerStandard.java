package com.cyrotec.app.lib.view;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the host's standard video player view (video players are not rebuilt). */
public class JCVideoPlayerStandard extends JCVideoPlayer {
    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowLayoutBottom(boolean show) {
    }

    public void setShowBottomProgressBar(boolean show) {
    }

    public void setSilencePattern(boolean silence) {
    }

    public void setAutoPlay(boolean autoPlay) {
    }
}

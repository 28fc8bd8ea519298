/*
 * Shows a vertical list of videos in reusable slots. The constructors add three hidden video
 * slots, and fillVideo adds slots until there is one per entry. Each entry with a video URL then
 * gets the slot at its own index, with the path set, a cover image sized from videoWidth and
 * videoHeight, and the slot made visible. Here slots are only shown, never hidden or removed; only
 * an empty or null list hides the whole view.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.util.DisplayUtil;
import com.cyrotec.app.plugin.common.entity.VideoPreviewEntity;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.plugin.common.view.JCVideoView;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Description : 封装视频的listView
 */

public class ListVideoView extends LinearLayout {
    /**
     * Static part for the catch clause in fillVideo, built once in the static initializer.
     */
    private static JoinPoint.StaticPart exceptionHandlerPart = null;
    private int videoWidth;
    private int videoHeight;
    private int initialChildCount = 3;

    static {
        initJoinPoints();
    }

    // Join point of the exception handler in fillVideo
    private static void initJoinPoints() {
        Factory factory = new Factory("ListVideoView.java", ListVideoView.class);
        exceptionHandlerPart = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.view.ListVideoView", "java.lang.Exception", "e"),
                55);
    }


    public ListVideoView(Context context) {
        this(context, null);
    }

    public ListVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addVideoViews(initialChildCount);
    }

    public void fillVideo(List<VideoPreviewEntity> vpes) {
        if (vpes != null && vpes.size() > 0) {
            setVisibility(VISIBLE);
            // With 4 entries and 3 slots, one slot is added before the loop, so getChildAt(index)
            // finds a child for each entry.
            if (getChildCount() < vpes.size()) {
                addVideoViews(vpes.size() - getChildCount());
            }
            for (int index = 0; index < vpes.size(); index++) {
                String v_url = vpes.get(index).getV_url();
                // An entry without a video URL leaves its slot as it was. The index still
                // advances, so later entries keep their own slots.
                if (TextUtils.isEmpty(v_url)) {
                    continue;
                }
                // Prefer the file path extracted from the URL, falling back to the raw URL when
                // none is found.
                String videoPath = StringUtil.findFilePathFromURL(v_url) == null ? v_url
                        : StringUtil.findFilePathFromURL(v_url);
                try {
                    JCVideoView jcVideoView = ((JCVideoView) getChildAt(index));
                    jcVideoView.setPath(videoPath, PicUtil.PicUrlParse(vpes.get(index).getPre_url(), videoWidth, videoHeight));
                    jcVideoView.setVisibility(VISIBLE);
                } catch (Exception e) {
                    // A failure while setting one slot is reported as a join point of this catch
                    // clause carrying the exception, and the loop goes on with the next entry.
                    JoinPoint point = Factory.makeJP(exceptionHandlerPart, this, null, e);
                    EventHandler.A().a(point);
                }
            }

        } else {
            setVisibility(GONE);
        }

    }

    /**
     * Appends hidden slots, defaulting the width to DisplayUtil.a() and the height to the width on
     * first use. The layout height ends up WRAP_CONTENT, and all slots of one call share one
     * LayoutParams.
     */
    private void addVideoViews(int initialChildCount) {
        if (initialChildCount > 0) {
            videoWidth = videoWidth > 0 ? videoWidth : DisplayUtil.a();
            videoHeight = videoHeight > 0 ? videoHeight : videoWidth;
            LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT, videoHeight);
            layoutParams.setMargins(0, DisplayUtil.a(10f), 0, 0);
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            layoutParams.width = videoWidth;
            for (int index = 0; index < initialChildCount; index++) {
                JCVideoView jcVideoView = new JCVideoView(getContext());
                jcVideoView.setVideoWidthHeight(videoWidth, videoHeight);
                jcVideoView.setVisibility(GONE);
                jcVideoView.setLayoutParams(layoutParams);
                addView(jcVideoView);
            }
        }
    }

}

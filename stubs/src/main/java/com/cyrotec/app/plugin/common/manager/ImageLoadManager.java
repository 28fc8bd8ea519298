package com.cyrotec.app.plugin.common.manager;

import android.content.Context;
import android.widget.ImageView;

/** Stand-in for the host's image loader: nothing is fetched from the net, the view keeps the URL as its description. */
public class ImageLoadManager {
    public static void loadImage(Context context, String url, ImageView view) {
        if (view != null) view.setContentDescription(url);
    }

    public static void loadImage(Context context, String url, ImageView view, int width, int height) {
        loadImage(context, url, view);
    }

    /** Nothing is fetched, so no load fails and the error action never runs. */
    public static Result loadAvatar(Context context, String url, ImageView view) {
        loadImage(context, url, view);
        return new Result();
    }

    public static class Result {
        public void onError(rx.functions.Action1 action) {
        }
    }

    public static void loadImageSkipMemory(Context context, String url, ImageView view, int placeholder, int error, int width, int height) {
        loadImage(context, url, view);
    }

    /** Nothing is fetched, so the action gets no drawable. */
    public static void loadDrawable(Context context, String url, rx.functions.Action1<android.graphics.drawable.Drawable> action) {
        action.call(null);
    }

    public static void loadCornerImage(Context context, String url, com.cyrotec.app.plugin.common.view.CommonRoundImageView view, int radius) {
        loadImage(context, url, view);
    }
}

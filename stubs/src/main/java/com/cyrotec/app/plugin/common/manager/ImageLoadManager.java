package com.cyrotec.app.plugin.common.manager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import rx.functions.Action1;

/** Stand-in for the host's image loader: fetches nothing from the net, shows the placeholder if one is given. */
public class ImageLoadManager {
    public static void loadImage(Context context, String url, ImageView view) {
    }

    public static void loadImage(Context context, String url, ImageView view, int placeholder, int error) {
        if (placeholder != 0) view.setImageResource(placeholder);
    }

    public static void loadImageSkipMemory(Context context, String url, ImageView view, int placeholder, int error, int width, int height) {
        loadImage(context, url, view, placeholder, error);
    }

    public static void loadDrawable(Context context, String url, Action1<Drawable> action) {
        action.call(null);
    }
}

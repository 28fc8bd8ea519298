package com.cyrotec.app.plugin.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/** Stand-in for the host's big example picture popup: a dialog with the picture (an address or a drawable). */
public class ShowBigBitmapPopPublish {
    private final Object picture;
    private final Activity activity;

    public ShowBigBitmapPopPublish(Object picture, int index, Object extra, Activity activity) {
        this.picture = picture;
        this.activity = activity;
    }

    public void show(View anchor) {
        ImageView image = new ImageView(activity);
        if (picture instanceof Integer) image.setImageResource((Integer) picture);
        else ImageLoader.getInstance().displayImage(String.valueOf(picture), image);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(image);
        image.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}

package com.cyrotec.app.plugin.common.manager;

import android.app.Activity;

/** Stand-in for the host's share manager (sharing is not rebuilt). */
public class ShareManager {
    public static class ShareBuilder {
        public int share_type;
        public String arg;
        public Activity activity;

        public ShareBuilder setShare_type(int share_type) {
            this.share_type = share_type;
            return this;
        }

        public ShareBuilder setArg(String arg) {
            this.arg = arg;
            return this;
        }

        public ShareBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public int share_target;
        public int share_style;
        public java.util.ArrayList<String> pics;
        public String title;
        public String summary;
        public String imageUrl;

        public ShareBuilder setShare_target(int share_target) {
            this.share_target = share_target;
            return this;
        }

        public ShareBuilder setShare_style(int share_style) {
            this.share_style = share_style;
            return this;
        }

        public ShareBuilder setPics(java.util.ArrayList<String> pics) {
            this.pics = pics;
            return this;
        }

        public ShareBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ShareBuilder setSummary(String summary) {
            this.summary = summary;
            return this;
        }

        public ShareBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public ShareManager build() {
            return new ShareManager(this);
        }
    }

    private final ShareBuilder builder;

    private ShareManager(ShareBuilder builder) {
        this.builder = builder;
    }

    /** Sharing is the host's: the share is recorded as a host route. */
    public void getShareUrl() {
        PluginWorkHelper.jump("share type=" + builder.share_type + " target=" + builder.share_target + " style=" + builder.share_style + " arg=" + builder.arg);
    }
}

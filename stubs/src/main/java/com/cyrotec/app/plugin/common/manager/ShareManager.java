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
    }
}

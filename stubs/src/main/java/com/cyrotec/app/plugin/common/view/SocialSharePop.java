package com.cyrotec.app.plugin.common.view;

import android.view.View;

import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.ShareManager;

/** Stand-in for the host's share popup (sharing is not rebuilt): the share is recorded as a host route. */
public class SocialSharePop {
    private final ShareManager.ShareBuilder builder;

    public SocialSharePop(ShareManager.ShareBuilder builder) {
        this.builder = builder;
    }

    public void show(View anchor) {
        PluginWorkHelper.jump("share type=" + builder.share_type + " arg=" + builder.arg);
    }
}

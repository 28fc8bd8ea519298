package com.cyrotec.app.plugin.common;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.cyrotec.app.mass.pluginConnector.API;

/** Stand-in for the host's plug-in Fragment base: a support Fragment with the request client. */
public class YmtPluginFragment extends Fragment {
    public API api = new API();
    public API apiFetcher = api;

    public Activity getHostActivity() {
        return getActivity();
    }

    public void onActivityDestroy() {
    }
}

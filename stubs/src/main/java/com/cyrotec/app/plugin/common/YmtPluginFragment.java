package com.cyrotec.app.plugin.common;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.cyrotec.app.mass.pluginConnector.API;
import com.cyrotec.app.plugin.common.util.RxAPI;

/** Stand-in for the host's plug-in Fragment base: a support Fragment with the request clients. */
public class YmtPluginFragment extends Fragment {
    public API api = new API();
    public RxAPI rxAPI = new RxAPI();
    public API apiFetcher = api;

    public Activity getAttachActivity() {
        return getActivity();
    }

    public API d = api;

    public Activity h() {
        return getActivity();
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    public void onActivityDestroy() {
    }

    public android.content.Context getAttachContext() {
        return getActivity();
    }
}

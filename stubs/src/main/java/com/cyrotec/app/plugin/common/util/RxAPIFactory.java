package com.cyrotec.app.plugin.common.util;

/** Stand-in for the host's Rx request client factory: one client whatever the view. */
public class RxAPIFactory {
    private static final RxAPI rxAPI = new RxAPI();

    public static RxAPI getRxAPI(Object view) {
        return rxAPI;
    }
}

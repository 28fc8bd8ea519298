package com.cyrotec.app.plugin.common.util;

/** Stand-in for the host's Rx request client factory: a client bound to the view. */
public class RxAPIFactory {
    public static RxAPI getRxAPI(Object view) {
        return new RxAPI(view);
    }
}

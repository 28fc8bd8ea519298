package com.cyrotec.app.fetchers.api;

import com.cyrotec.app.mass.pluginConnector.API;

/** Stand-in for the host's request-client factory: the one request client for any caller. */
public class APIFactory {
    public static API a(Object caller) {
        return new API();
    }

    public static API getApiFetcher(Object caller) {
        return a(caller);
    }

    public static API getApiInstance(Object caller) {
        return a(caller);
    }
}

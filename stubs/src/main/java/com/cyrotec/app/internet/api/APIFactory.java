package com.cyrotec.app.internet.api;

import com.cyrotec.app.mass.pluginConnector.API;

/** Stand-in for the host's request-client factory: the one request client for any caller. */
public class APIFactory {
    public static API getApiInstance(Object caller) {
        return new API();
    }
}

package com.cyrotec.app.fetchers.api;

/** Stand-in for the host's request error (a failed transport). */
public class APIError {
    public final int code;
    public final String message;

    public APIError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

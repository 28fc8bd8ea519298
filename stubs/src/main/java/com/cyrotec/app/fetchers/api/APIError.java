// Stand-in for the host's request error: the status and message of a failed request.
package com.cyrotec.app.fetchers.api;

public class APIError extends Exception {
    public final int status;

    public APIError(int status, String message) {
        super(message);
        this.status = status;
    }
}

package com.cyrotec.app.dynamicload.entity;

/** Stand-in for the host's answer to a routed action or intent: 0 handled, -2 not handled. */
public class ActionReturn {
    public int status;
}

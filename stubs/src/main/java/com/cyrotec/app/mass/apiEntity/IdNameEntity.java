package com.cyrotec.app.mass.apiEntity;

/** Stand-in for the host's id/name entity. */
public class IdNameEntity implements java.io.Serializable {
}

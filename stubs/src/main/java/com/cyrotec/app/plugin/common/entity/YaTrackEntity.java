package com.cyrotec.app.plugin.common.entity;

/** Stand-in for the host's tracking entity base. */
public class YaTrackEntity implements java.io.Serializable {
}

package com.cyrotec.app.plugin.common.entity;

/** Stand-in for the host's tracked-entity base. */
public class YaTrackEntity implements java.io.Serializable {
}

package com.cyrotec.app.plugin.common.entity;

/** Stand-in for the host's tag group/type id pair. */
public class TagGroupTypeId implements java.io.Serializable {
    public int group_id;
    public int type_id;
}

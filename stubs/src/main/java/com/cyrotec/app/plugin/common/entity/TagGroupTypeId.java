package com.cyrotec.app.plugin.common.entity;

/** Stand-in for the host's tag group/type id pair. */
public class TagGroupTypeId extends TagViewEntity {
    public int group_id;
    public int type_id;
}

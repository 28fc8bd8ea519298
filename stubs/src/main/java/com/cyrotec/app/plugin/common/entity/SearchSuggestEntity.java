package com.cyrotec.app.plugin.common.entity;

/** Stand-in for the host's search suggestion entity. */
public class SearchSuggestEntity implements java.io.Serializable {
}

package com.cyrotec.app.plugin.common.entity;

/** Stand-in for the host's quick-buy entity. */
public class QuickBuyEntity implements java.io.Serializable {
}

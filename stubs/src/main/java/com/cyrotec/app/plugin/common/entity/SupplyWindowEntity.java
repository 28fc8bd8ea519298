// Stand-in for the host's supply window entity (a search result window).
package com.cyrotec.app.plugin.common.entity;

public class SupplyWindowEntity {
}

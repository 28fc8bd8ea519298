package com.cyrotec.app.plugin.common.stickyview.exposed;

/** Stand-in for the host's marker of a list row that sticks to the top. */
public interface StickyHeader {
}

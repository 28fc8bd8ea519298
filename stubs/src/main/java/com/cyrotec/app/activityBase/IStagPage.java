package com.cyrotec.app.activityBase;

/** Stand-in for the host's page-tag contract. */
public interface IStagPage {
}

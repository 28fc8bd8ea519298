package com.cyrotec.app.mass.apiEntity;

/** Stand-in for the host's location entity (a place picked for a supply). */
public class LocationEntity {
}

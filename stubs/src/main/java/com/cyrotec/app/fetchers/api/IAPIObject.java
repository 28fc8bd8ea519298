package com.cyrotec.app.fetchers.api;

/** Stand-in for the host's API object contract. */
public interface IAPIObject {
}

package com.cyrotec.app.mass.pluginConnector;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;

/** Stand-in for the host's request base: the public fields of a subclass are its parameters. */
public class YmtRequest<T extends IAPIResponse> implements IAPIRequest<T> {
}

// Stand-in for the host's main-page banner data.
package com.cyrotec.app.plugin.common.entity;

import java.io.Serializable;

public class MainPageDataPageStructEntity implements Serializable {
}

// Stand-in for the host's sticky-header data source.
package com.cyrotec.app.plugin.common.stickyview.exposed;

import java.util.List;

public interface StickyHeaderHandler {
    List<?> getAdapterData();
}

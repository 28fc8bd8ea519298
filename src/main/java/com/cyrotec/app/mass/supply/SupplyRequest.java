/*
 * Request base for this plugin that labels every request with the name "supply" and a version
 * taken from BuildConfig.VERSION_CODE, so the reported version follows the build.
 */
package com.cyrotec.app.mass.supply;

import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.plugin.common.YmtPluginRequest;

public class SupplyRequest<T extends IAPIResponse> extends YmtPluginRequest<T> {

    @Override
    public String getPluginName() {
        return "supply";
    }

    /**
     *
     * @return 插件版本号
     */
    @Override
    public int getPluginVersion()
    {
        return BuildConfig.VERSION_CODE;
    }
}

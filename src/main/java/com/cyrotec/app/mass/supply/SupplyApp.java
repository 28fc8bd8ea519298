/*
 * Holds a static reference to the running application object, assigned in onCreate after the base
 * setup; getInstance returns null until then.
 */
package com.cyrotec.app.mass.supply;

import com.cyrotec.app.plugin.common.YmtPluginApp;

public class SupplyApp extends YmtPluginApp
{
    public static SupplyApp currentInstance;

    public static SupplyApp getInstance()
    {
        return currentInstance;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        currentInstance = this;
    }
}

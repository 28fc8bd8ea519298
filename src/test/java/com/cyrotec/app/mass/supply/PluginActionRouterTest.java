/*
 * Checks that loading the host returns the plugin's shared app instance and that routing an intent
 * with a ymtaction scheme yields status -2.
 */
package com.cyrotec.app.mass.supply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import com.cyrotec.app.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginActionRouterTest {
    @Test
    public void loadsThePluginAndLeavesIntentsToTheHost() {
        assertSame(Host.load(), SupplyApp.getInstance());
        assertEquals(-2, Host.router.routeIntent(new Intent("ymtaction://x")).status);
    }
}

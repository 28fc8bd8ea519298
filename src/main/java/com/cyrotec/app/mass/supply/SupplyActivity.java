/*
 * Base activity for this plugin that, after the inherited back-press handling runs, also calls the
 * inherited hideImm.
 */
package com.cyrotec.app.mass.supply;

import com.cyrotec.app.plugin.common.YmtPluginActivity;

public class SupplyActivity extends YmtPluginActivity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideImm();
    }
}

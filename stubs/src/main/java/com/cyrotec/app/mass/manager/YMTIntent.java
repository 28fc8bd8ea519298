// Stand-in for the host's Intent that carries a host action or URL.
package com.cyrotec.app.mass.manager;

import android.content.Intent;

public class YMTIntent extends Intent {
    public YMTIntent(String action) {
        super(action);
    }
}

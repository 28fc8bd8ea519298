package com.cyrotec.app.mass.activity;

import android.content.Context;
import android.content.Intent;

/** Stand-in for the host's main screen (not rebuilt): an intent to its class name. */
public class MainActivity {
    public static Intent getIntent2Me(Context context) {
        return new Intent().setClassName(context, "com.cyrotec.app.mass.activity.MainActivity");
    }
}

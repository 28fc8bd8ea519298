package com.cyrotec.app.plugin.common.util;

import android.content.Context;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/** Stand-in for the host's HTML link text helper: shows the text with its links tappable. */
public class HtmlLinkHandler {
    public static void fillHtmlLinkTextView(Context context, TextView view, Spanned text) {
        view.setText(text);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}

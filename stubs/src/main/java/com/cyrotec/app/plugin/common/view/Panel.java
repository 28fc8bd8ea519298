package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Stand-in for the host's sliding drawer panel: shown when open, hidden when closed. */
public class Panel extends LinearLayout {
    public interface OnPanelListener {
        void onPanelClosed(Panel panel);

        void onPanelOpened(Panel panel);
    }

    private OnPanelListener listener;

    public Panel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPanelListener(OnPanelListener listener) {
        this.listener = listener;
    }

    public void setOpen(boolean open, boolean animate) {
        setVisibility(open ? VISIBLE : GONE);
        if (listener != null) {
            if (open) listener.onPanelOpened(this);
            else listener.onPanelClosed(this);
        }
    }
}

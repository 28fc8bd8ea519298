package com.cyrotec.app.plugin.common.view;

/** Stand-in for the host's wrapping radio group. */
public class FlowRadioGroup extends android.widget.RadioGroup {
    public FlowRadioGroup(android.content.Context context) {
        super(context);
    }

    public FlowRadioGroup(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}

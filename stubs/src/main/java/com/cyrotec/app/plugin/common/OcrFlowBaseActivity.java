package com.cyrotec.app.plugin.common;

/** Stand-in for the host's base of the OCR / liveness flow pages. */
public class OcrFlowBaseActivity extends YmtPluginActivity {
}

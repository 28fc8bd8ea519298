package com.cyrotec.app.plugin.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cyrotec.app.mass.pluginConnector.API;
import com.cyrotec.app.plugin.common.util.RxAPI;

/**
 * Stand-in for the host's plug-in Activity base: a support FragmentActivity with the title, the
 * progress dialog, the keyboard and the request clients. initViews runs once the layout is set.
 */
public class YmtPluginActivity extends FragmentActivity implements com.cyrotec.app.activityBase.IStagPage {
    public API api = new API();
    public RxAPI rxAPI = new RxAPI(this);
    private ProgressDialog progressDialog;

    public static Intent newIntent(Class<?> cls) {
        return new Intent(YmtPluginApp.getContext(), cls);
    }

    public static Intent createIntent(Class<?> cls) {
        return newIntent(cls);
    }

    public static Intent a(Class<?> cls) {
        return newIntent(cls);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initViews();
        makeData();
    }

    protected void initViews() {
    }

    /** Titles the page's own header (app_header_text) where its layout draws one, else the host's title bar above the page. */
    public void setTitleText(String title) {
        View header = findViewById(getResources().getIdentifier("app_header_text", "id", getPackageName()));
        if (header instanceof android.widget.TextView) ((android.widget.TextView) header).setText(title);
        else getTitleBar().setTitleText(title);
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    public void hideImm() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        if (!isFinishing()) progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    private com.cyrotec.app.plugin.common.view.TitleBar titleBar;

    public static Intent makeIntent(Class<?> cls) {
        return newIntent(cls);
    }

    /** The title bar, put above the page's layout the first time it is asked for. */
    public com.cyrotec.app.plugin.common.view.TitleBar getTitleBar() {
        if (titleBar == null) {
            titleBar = new com.cyrotec.app.plugin.common.view.TitleBar(this);
            titleBar.setTitleText(getTitle());
            android.view.ViewGroup content = findViewById(android.R.id.content);
            android.widget.LinearLayout column = new android.widget.LinearLayout(this);
            column.setOrientation(android.widget.LinearLayout.VERTICAL);
            column.addView(titleBar, android.view.ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * getResources().getDisplayMetrics().density));
            while (content.getChildCount() > 0) {
                View page = content.getChildAt(0);
                content.removeViewAt(0);
                column.addView(page, new android.widget.LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            }
            content.addView(column);
        }
        return titleBar;
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titleBar != null) titleBar.setTitleText(title);
    }

    public API apiClient = api;
    protected String lastPage = "";

    public Activity getPageContext() {
        return this;
    }

    public java.util.List<com.cyrotec.app.plugin.common.view.MenuWindow.MenuItem> onCreateMenu() {
        return null;
    }

    /** True when sign-in is needed first: the host's user is signed in. */
    public boolean checkLogin() {
        return !com.cyrotec.app.mass.manager.PhoneNumberManager.getInstance().isSigned();
    }

    /** A URL is a route into the host. */
    public void startActivity(String url) {
        com.cyrotec.app.plugin.common.manager.PluginWorkHelper.jump(url);
    }

    protected void makeData() {
    }

    /** The page's stat tag, from the "stag" extra. */
    public String stag;
    private android.widget.TextView rightBtn;

    /** The title bar's right-hand button. */
    public android.widget.TextView getRightBtn() {
        if (rightBtn == null) {
            rightBtn = new android.widget.TextView(this);
            rightBtn.setGravity(android.view.Gravity.CENTER);
            getTitleBar().addView(rightBtn, new android.widget.FrameLayout.LayoutParams(-2, -1, android.view.Gravity.END));
        }
        return rightBtn;
    }
    public static Intent buildIntent(Class<?> cls) {
        return newIntent(cls);
    }

    public void closeProgressDialog() {
        dismissProgressDialog();
    }

    /** True when the answer arrived with a success status; otherwise its message is shown. */
    public boolean checkResponse(com.cyrotec.app.fetchers.api.APIBaseRequest<?, ?> request, com.cyrotec.app.fetchers.api.IAPIResponse response) {
        if (request.isSuccessful() && !response.isStatusError()) return true;
        if (response instanceof com.cyrotec.app.mass.pluginConnector.YmtResponse) com.cyrotec.app.util.ToastUtil.show(((com.cyrotec.app.mass.pluginConnector.YmtResponse) response).msg);
        return false;
    }

    public API apiFetcher = api;

    private com.cyrotec.app.rxbus.UnBinder eventUnBinder;

    /** The host binds each screen's @Receive methods while it lives. */
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventUnBinder = com.cyrotec.app.rxbus.RxEvents.getInstance().binding(this);
        stag = getIntent().getStringExtra("stag");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventUnBinder.unbind();
    }

    /** The context images are loaded for. */
    public Context getImageContext() {
        return this;
    }

    public com.cyrotec.app.mass.manager.PhoneNumberManager getPhoneNumberManager() {
        return com.cyrotec.app.mass.manager.PhoneNumberManager.getInstance();
    }
}

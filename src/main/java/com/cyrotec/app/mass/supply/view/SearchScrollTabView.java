/*
 * Builds a horizontally scrolling row of search tabs from a list of TabEntity, marks the one whose
 * titleSelected matches a given title, and keeps selection, unread dots and scroll position in
 * step as tabs are clicked. initTabs creates a SearchTabView for each entry and tags it with its
 * titleSelected. A click goes through notifyDataChange, which asks for location permission for the
 * "nearby" tab, and then through notifyViewChange, which either opens the tab's link or moves the
 * selection by matching tags and notifies the OnClickCallBack. selectedIndex is the state these
 * share with handlerScrollTab, which scrolls so the selected tab sits near the left edge. Unread
 * dots use a preference keyed by "TabEntity" plus the tab title, written on click and read when
 * the tabs are built.
 */
package com.cyrotec.app.mass.supply.view;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.TabEntity;
import com.cyrotec.app.permission.utils.PermissionPluglnUtil;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.RxPrefrences;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.AdvertFrameLayout;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;
import com.cyrotec.app.util.ToastUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 搜索页面 tab栏
 */
public class SearchScrollTabView extends AdvertFrameLayout {

    HorizontalScrollView tabScroll;
    LinearLayout tabContainer;
    /**
     * Set in initTabs and notifyViewChange; notifyViewChange compares against it to decide whether
     * the callback fires, and it is passed to handlerScrollTab.
     */
    private int selectedIndex = 0;
    /**
     * Optional; notifyViewChange skips it when null.
     */
    private OnClickCallBack clickCallBack;


    public SearchScrollTabView(Context context) {
        super(context);
        initViews();
    }

    public SearchScrollTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SearchScrollTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_scroll_tab, this);
        tabScroll = (HorizontalScrollView) findViewById(R.id.hs_search_tab);
        tabContainer = (LinearLayout) findViewById(R.id.rg_search_tab);
    }


    public void setOnClickCallBack(OnClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    public void initTabs(List<TabEntity> tabList, final String selectTitle) {
        // Old tabs are removed so that repeated calls rebuild the row.
        if (tabContainer != null && tabContainer.getChildCount() > 0) {
            tabContainer.removeAllViews();
        }
        // Returns early if either view lookup failed; after the removal above the child count is
        // zero.
        if (tabScroll == null || tabContainer == null || tabContainer.getChildCount() != 0) {
            return;
        }

        // tabList and selectTitle must be non-null: the loop reads tabList.size() and calls
        // selectTitle.equals.
        for (int i = 0; i < tabList.size(); i++) {
            TabEntity tabEntity = tabList.get(i);
            final SearchTabView tab = new SearchTabView(getContext());
            final TabEntity displayDesc = tabEntity.displayDesc;
            // Entries without displayDesc still get a SearchTabView and the layout params below,
            // but no title, tag, listener or dot handling.
            if (displayDesc != null) {
                tab.setTitle(displayDesc);
                // The tag is what notifyViewChange matches to find the view to select; a null
                // titleSelected becomes "".
                tab.setTag(displayDesc.titleSelected != null ? displayDesc.titleSelected : "");


                // The matching tab becomes selectedIndex, and its title is reported once as the
                // default tab.
                if (selectTitle.equals(displayDesc.titleSelected)) {
                    selectedIndex = i;
                    tab.isSelect(true);
                    if (displayDesc.title != null && !TextUtils.isEmpty(displayDesc.title)) {
                        StatServiceUtil.a(new String[] {"search_default_tab", "function", displayDesc.title,"source", BaseYMTApp.getApp().getCurrentPageName()});
                    }
                } else {
                    tab.isSelect(false);
                }

                // Passed on so notifyViewChange never stores a red-dot value for the first tab.
                final boolean isFirst = i == 0 ? true : false;
                tab.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        LocalLog.log(v, "com/cyrotec/app/mass/supply/view/SearchScrollTabView$$Lambda$1");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        // The tab's unread dot is cleared at once, before the selection logic
                        // runs.
                        if (v instanceof SearchTabView) {
                            ((SearchTabView) v).isShowUnreadRed(false);
                        }
                        notifyDataChange(String.valueOf(v.getTag()), displayDesc, isFirst);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                tabContainer.addView(tab);
                // The first tab and tabs without a redDotKey get the dot hidden; the others read
                // the value stored under "TabEntity" plus the title and pass it with redDotKey to
                // the tab.
                if (displayDesc.redDotKey != null && !TextUtils.isEmpty(displayDesc.redDotKey) && i != 0) {

                    RxPrefrences.create(getContext()).getString(TabEntity.class.getSimpleName() + displayDesc.title, "").observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            ThreadMonitor.preRunAction("com/cyrotec/app/mass/supply/view/SearchScrollTabView$$Lambda$2", "rx");
                            tab.isShowUnreadRed(displayDesc.redDotKey, s);
                        }
                    });
                } else {
                    tab.isShowUnreadRed(false);
                }

            }
            // Each tab is px_62 high; the first gets a px_24 left margin and the others px_10, and
            // only the last gets a px_48 right margin, so three tabs get left/right margins of
            // 24/0, 10/0 and 10/48.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.px_62));
            if (i == 0) {
                params.leftMargin = getResources().getDimensionPixelSize(R.dimen.px_24);
            } else {
                params.leftMargin = getResources().getDimensionPixelSize(R.dimen.px_10);
            }
            if (i == tabList.size() - 1) {

                params.rightMargin = getResources().getDimensionPixelSize(R.dimen.px_48);
            } else {
                params.rightMargin = 0;
            }
            tab.setPadding(getResources().getDimensionPixelSize(R.dimen.px_17), 0, getResources().getDimensionPixelSize(R.dimen.px_17), 0);
            tab.setLayoutParams(params);
        }
        // Scrolls the initially selected tab into view once all tabs are added.
        handlerScrollTab(selectedIndex);
    }

    public void notifyDataChange(final String tag, final TabEntity tabEntity, final boolean isFirst) {
        // Only the "nearby" tab is gated behind fine-location permission; other tabs go straight
        // to notifyViewChange.
        if (tabEntity.titleSelected != null && tabEntity.titleSelected.equals("nearby")) {
            PermissionPluglnUtil.b().a("授权禾谷App位置权限，助您获得当地商机。")
                    .b("请在“权限”设置中开启定位权限，助您获得当地商机。")
                    .a(new String[]{ Manifest.permission.ACCESS_FINE_LOCATION })
                    .b(new PermissionPluglnUtil.PermissionCallback() {
                        @Override
                        public void a() {
                            // Only this callback continues to notifyViewChange; b() shows a toast
                            // and c() does nothing.
                            notifyViewChange(tag, tabEntity, isFirst);
                        }

                        @Override
                        public void b() {
                            ToastUtil.a("附近频道无法获取您的位置");
                        }

                        @Override
                        public void c() {

                        }
                    });
        } else {
            notifyViewChange(tag, tabEntity, isFirst);
        }
    }

    public void notifyViewChange(String tag, TabEntity tabEntity, boolean isFirst) {
        // A tab with both img and link non-empty acts as a link: it opens link and neither changes
        // the selection nor fires the callback.
        if (null != tabEntity.img && null != tabEntity.link && !TextUtils.isEmpty(tabEntity.img)
                && !TextUtils.isEmpty(tabEntity.link)) {
            PluginWorkHelper.jump(tabEntity.link);
        } else {
            if (tabScroll != null && tabContainer != null) {
                // The value is stored under the same key initTabs reads, so the next initTabs
                // passes it with the key to that tab.
                if (tabEntity.redDotKey != null && !TextUtils.isEmpty(tabEntity.redDotKey) && !isFirst) {
                    RxPrefrences.create(getContext()).put(TabEntity.class.getSimpleName() + tabEntity.title, tabEntity.redDotKey);
                }

                // Starts at the current selection, so if no tag matches, the selection stays and
                // the callback is not fired.
                int index = selectedIndex;
                for (int i = 0; i < tabContainer.getChildCount(); i++) {
                    View view = tabContainer.getChildAt(i);
                    if (view instanceof SearchTabView) {
                        SearchTabView tabView = (SearchTabView) view;
                        if (String.valueOf(tabView.getTag()).equals(tag)) {
                            tabView.isSelect(true);
                            index = i;
                        } else {
                            tabView.isSelect(false);
                        }
                    }

                }

                // The callback fires only when the selection actually moved, so tapping the
                // selected tab again does not notify.
                if (index != selectedIndex && clickCallBack != null) {
                    clickCallBack.onClick(tabEntity, index);
                }

                selectedIndex = index;
                handlerScrollTab(selectedIndex);
            }
        }
        // The statistic is recorded for every click that reaches here, link tabs included.
        if (tabEntity.title != null && !TextUtils.isEmpty(tabEntity.title)) {
            StatServiceUtil.a(new String[] {"search_activity", "function", tabEntity.title,"source", BaseYMTApp.getApp().getCurrentPageName()});
        }
    }

    public void handlerScrollTab(final int position) {
        // Posted so it runs after the pending layout pass, when the children's getLeft values are
        // set.
        post(new Runnable() {
            @Override
            public void run() {
                // Positions outside the current children are ignored.
                if (tabContainer != null && position < tabContainer.getChildCount() && tabContainer.getChildAt(position) != null) {
                    // Scrolls to the left edge of the tab before the selected one minus 100px, so
                    // that tab stays partly in view: position 3 scrolls to child 2's left minus
                    // 100, and position 0 uses its own left, whose negative result
                    // HorizontalScrollView clamps to 0.
                    if (position - 1 >= 0) {
                        tabScroll.scrollTo(tabContainer.getChildAt(position - 1).getLeft() - 100, 0);
                    } else {
                        tabScroll.scrollTo(tabContainer.getChildAt(position).getLeft() - 100, 0);
                    }
                }
            }
        });


    }

    /**
     * Receives the clicked TabEntity and its child index in the container after the selection
     * changes.
     */
    public interface OnClickCallBack {
        void onClick(TabEntity tabEntity, int index);
    }
}

/*
 * Shows one tab of the user's supply list with pull-to-refresh and paging; onSale selects the tab
 * (on sale, delisted or rejected). onCreate builds the whole view tree once, and onCreateView
 * hands back that same tree. Becoming visible, a pull, a pay-result bus event, a scroll to the end
 * or a matching local broadcast calls getData. Its ListPageCallback merges the page into
 * productList through refreshData and passes the list to the adapter. loading and hasMore are
 * shared with the scroll listener. Lifecycle and click methods pass an AspectJ closure to
 * EventHandler, and that closure's run calls the matching static body.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyApp;
import com.cyrotec.app.mass.supply.activity.MySupplyListV5Activity;
import com.cyrotec.app.mass.supply.adapter.MySupplyListAdapter;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.supply.apiEntity.MySupplyProductItemEntity;
import com.cyrotec.app.mass.supply.apiEntity.PublishProductEntity;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.api.MarketApi;
import com.cyrotec.app.plugin.common.entity.MerchantSku;
import com.cyrotec.app.plugin.common.entity.QuickBuyEntity;
import com.cyrotec.app.plugin.common.entity.SavedPicPath;
import com.cyrotec.app.plugin.common.entity.VideoPreviewEntity;
import com.cyrotec.app.plugin.common.manager.EventManagerHelper;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.view.CommonEmptyView;
import com.cyrotec.app.plugin.common.view.SwipeRefreshLayoutWithHeaderView;
import com.cyrotec.app.plugin.common.view.YmtCollegeGuideView;
import com.cyrotec.app.rxbus.Receive;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.util.LogUtil;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 供应Fragment
 */
@PageID(value = "sub_supply_list_self")
@PageName(value = "我的供应列表|我的供应列表")
public class MySupplyListV5Fragment extends YmtPluginFragment {
    /**
     * Static join-point descriptions for the four lifecycle methods that go through EventHandler.
     * The static initializer fills them once, and each call passes its own description to
     * Factory.makeJP.
     */
    private static JoinPoint.StaticPart onCreatePoint = null;
    private static JoinPoint.StaticPart onCreateViewPoint = null;
    private static JoinPoint.StaticPart setUserVisibleHintPoint = null;
    private static JoinPoint.StaticPart onResumePoint = null;

    /**
     * Offset sent with the list request. It is 0 on a pull refresh; otherwise it is the number of
     * items already held, so after two full pages of size 10 the third page starts at 20.
     */
    private int requestOffset = 0;
    /**
     * This size is sent with every request and also decides hasMore. A page with fewer than 10
     * items ends paging.
     */
    private int pageSize = 10;
    /**
     * refreshData sets this from the size of the last page. The scroll listener asks for more, and
     * turns the footer on, only while it is true.
     */
    boolean hasMore = true;
    /**
     * getData sets this to true, and both ListPageCallback paths clear it. While it is true, the
     * scroll listener will not start a second load-more.
     */
    boolean loading = false;
    /**
     * Inflated once in onCreate and returned by every onCreateView, so list state and scroll
     * position outlive a recreated view.
     */
    private View rootView;
    private RecyclerView recyclerView;
    /**
     * setArg creates this on first use. onDestroy and onActivityDestroy unregister it.
     */
    private BroadcastReceiver receiver;
    SwipeRefreshLayoutWithHeaderView swipeRefresh;
    /**
     * Holds every item loaded so far. The same list goes to the adapter through updateData, and
     * the broadcast receiver edits it in place by adapter position.
     */
    ArrayList<MySupplyProductItemEntity> productList = new ArrayList<>();

    MySupplyListAdapter adapter;
    /**
     * The adapter and the empty view read this once, in onCreate, so a later setArg call does not
     * reach them.
     */
    int onSale; // 1-供应中 0-已下架 其他-已拒绝
    LinearLayoutManager layoutManager;
    /**
     * onScrolled updates this, and onScrollStateChanged compares it with the adapter's item count
     * to detect that the end has been reached.
     */
    int lastVisiblePosition;

    /**
     * Bus binding made on each resume and released on pause, so pay-result events arrive only
     * between onResume and onPause.
     */
    private UnBinder unBinder;

    static {
        initStaticPart();
    }

    /**
     * Describes each lifecycle method by modifier, name, declaring type, parameter types and
     * names, and return type, in the string form that Factory.makeMethodSig takes.
     */
    private static void initStaticPart() {
        Factory factory = new Factory("MySupplyListV5Fragment.java", MySupplyListV5Fragment.class);
        onCreatePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.cyrotec.app.mass.supply.fragment.MySupplyListV5Fragment",
                "android.os.Bundle", "savedInstanceState", "", "void"), 88);
        onCreateViewPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.cyrotec.app.mass.supply.fragment.MySupplyListV5Fragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 168);
        setUserVisibleHintPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setUserVisibleHint",
                "com.cyrotec.app.mass.supply.fragment.MySupplyListV5Fragment", "boolean", "isVisibleToUser", "", "void"),
                211);
        onResumePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResume", "com.cyrotec.app.mass.supply.fragment.MySupplyListV5Fragment", "",
                "", "", "void"), 224);
    }

    /**
     * Body of onCreate, reached through AjcClosure1.run. It restores onSale first, because the
     * adapter and the empty view built below take its value at construction. It then wires pull
     * refresh, the list with its paging listener, and the publish button.
     */
    static final void onCreateBody(MySupplyListV5Fragment fragment, Bundle savedInstanceState, JoinPoint point) {
        fragment.super$onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            fragment.onSale = savedInstanceState.getInt("on_sale");
        }
        // Inflated with a null parent so that the one view can later be placed in whichever
        // container onCreateView receives.
        fragment.rootView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.fragment_my_supply_list, null);
        fragment.swipeRefresh = (SwipeRefreshLayoutWithHeaderView) fragment.rootView.findViewById(R.id.swipe_refresh_layout);
        fragment.swipeRefresh.setOnPullListener(new PullRefreshListener(fragment));
        fragment.swipeRefresh.setEnabled(true);

        fragment.recyclerView = (RecyclerView) fragment.rootView.findViewById(R.id.rv_list);
        fragment.recyclerView.setHasFixedSize(true);
        fragment.layoutManager = new LinearLayoutManager(fragment.getActivity());
        fragment.recyclerView.setLayoutManager(fragment.layoutManager);
        fragment.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets the layout manager and the current onSale once. It also gets the empty
        // view and the guide view below.
        fragment.adapter = new MySupplyListAdapter(fragment.getActivity(), fragment.layoutManager, fragment.onSale);
        fragment.adapter.setEmptyView(fragment.createEmptyView());
        fragment.adapter.setCodaView(fragment.createGuideView());
        // The footer starts hidden. onScrolled turns it on once the user scrolls while hasMore is
        // true.
        fragment.adapter.setFooterViewEnabled(false);
        fragment.recyclerView.setAdapter(fragment.adapter);
        // 滑到底部时加载更多
        fragment.recyclerView.setOnScrollListener(new LoadMoreScrollListener(fragment));

        View tvBuyerPublish = fragment.rootView.findViewById(R.id.tv_buyer_publish);
        // The publish-purchase button is visible only when the user type is 2, but its click
        // listener is attached in every case.
        tvBuyerPublish.setVisibility(UserInfoManager.getInstance().getUserType() == 2 ? View.VISIBLE : View.GONE);
        tvBuyerPublish.setOnClickListener(new PublishClickListener(fragment));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Builds the join point for this call and hands EventHandler a closure holding this
        // fragment, the bundle and that join point. The real work is in onCreateBody, which the
        // closure's run calls.
        JoinPoint point = Factory.makeJP(onCreatePoint, this, this, savedInstanceState);
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {this, savedInstanceState, point};
        handler.handleMethod(new MySupplyListV5Fragment$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same on_sale key that onCreateBody reads back, so a recreated fragment
        // stays on its tab.
        outState.putInt("on_sale", onSale);
    }

    /**
     * Body of onCreateView. It ignores its inflater and container and returns the view built in
     * onCreate. First it detaches that view from any earlier parent, because Android refuses to
     * add a view that still has a parent.
     */
    static final View obtainRootView(MySupplyListV5Fragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint point) {
        if (fragment.rootView.getParent() != null) {
            ((ViewGroup) fragment.rootView.getParent()).removeView(fragment.rootView);
        }
        return fragment.rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The three arguments are packed as an array for the join point, while the closure state
        // adds the fragment in front and the join point at the end.
        JoinPoint point = Factory.makeJP(onCreateViewPoint, this, this, new Object[]{inflater, container, savedInstanceState});
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {this, inflater, container, savedInstanceState, point};
        return (View) handler.handleMethod(new MySupplyListV5Fragment$AjcClosure3(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Picks the empty state by onSale. 1 shows an image, a title and a description with small top
     * padding. 0 shows the delisted message. Any other value shows the rejected message. Both of
     * those use the larger px_288 padding.
     */
    private View createEmptyView() {
        CommonEmptyView emptyView;
        if (onSale == 1) {
            emptyView = new CommonEmptyView.Builder(getContext()).image(R.drawable.empty_supply).title("您的货架是空的").desc("发布您的货品，让买家第一时间找到").build();
            emptyView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.px_49), 0, 0);
        } else if (onSale == 0) {
            emptyView = new CommonEmptyView.Builder(getContext()).desc("暂无下架货品").build();
            emptyView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.px_288), 0, 0);
        } else {
            emptyView = new CommonEmptyView.Builder(getContext()).desc("暂无拒绝货品").build();
            emptyView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.px_288), 0, 0);
        }
        return emptyView;
    }

    /**
     * Guide view that the adapter shows through setCodaView. It uses full-size layout params and
     * px_24 margins above and below.
     */
    private View createGuideView() {
        YmtCollegeGuideView codaView = new YmtCollegeGuideView(getContext());
        codaView.setStyle(YmtCollegeGuideView.Style.STYLE_MY_SUPPLY);
        codaView.setGuideMargin(0, getResources().getDimensionPixelSize(R.dimen.px_24), 0, getResources().getDimensionPixelSize(R.dimen.px_24));
        codaView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return codaView;
    }

    /**
     * Each time the fragment becomes visible, it reloads the first page with a progress dialog.
     * Becoming hidden only logs.
     */
    static final void setUserVisibleHintBody(MySupplyListV5Fragment fragment, boolean isVisibleToUser, JoinPoint point) {
        fragment.super$setUserVisibleHint(isVisibleToUser);
        LogUtil.e("MySupplyListV5Fragment setUserVisibleHint " + isVisibleToUser);
        if (isVisibleToUser) {
            fragment.getData(true, true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The flag is boxed both for the join point and for the closure state. AjcClosure5 unboxes
        // it again before calling the body.
        JoinPoint point = Factory.makeJP(setUserVisibleHintPoint, this, this, Conversions.booleanObject(isVisibleToUser));
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {this, Conversions.booleanObject(isVisibleToUser), point};
        handler.handleMethod(new MySupplyListV5Fragment$AjcClosure5(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Binds this fragment on the event bus at every resume and keeps the returned UnBinder, which
     * onPause releases.
     */
    static final void onResumeBody(MySupplyListV5Fragment fragment, JoinPoint point) {
        fragment.super$onResume();
        LogUtil.e("MySupplyListV5Fragment onResume");
        fragment.unBinder = RxEvents.getInstance().binding(fragment);
    }

    @Override
    public void onResume() {
        // onResume has no arguments, so the join point carries only this, and the closure state
        // holds just the fragment and the join point.
        JoinPoint point = Factory.makeJP(onResumePoint, this, this);
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {this, point};
        handler.handleMethod(new MySupplyListV5Fragment$AjcClosure7(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The isUnbind check skips a binding that was already released, and the null check covers
        // a pause that comes before any resume has bound.
        if (unBinder != null && !unBinder.isUnbind()) {
            unBinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is null unless setArg has run. The same unregister step is repeated in
        // onActivityDestroy below.
        if (receiver != null) {
            LogUtil.logInfo("LocalBroadcastManager.getInstance().unregistercall:" + this + "  " + this.getClass().getSimpleName());
            LocalBroadcastManager.getInstance(SupplyApp.getInstance()).unregisterReceiver(receiver);
        }

    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        if (receiver != null) {
            LogUtil.logInfo("LocalBroadcastManager.getInstance().unregistercall:" + this + "  " + this.getClass().getSimpleName());
            LocalBroadcastManager.getInstance(SupplyApp.getInstance()).unregisterReceiver(receiver);
        }
    }

    /**
     * Loads one page. A pull refresh resets paging to the start; load-more asks for the page after
     * the items already held, so after a failure the same offset is requested again.
     */
    public void getData(boolean isDownPullRefresh, boolean showProgress) {
        if (isDownPullRefresh) {
            requestOffset = 0;
        } else {
            // With 23 items held, load-more asks for offset 23 and size 10. Failed calls add
            // nothing, so a retry asks for that same offset again.
            requestOffset = productList.size();
        }
        if (showProgress) {
            DialogHelper.showProgressDialog(getHostActivity());
        }
        // Set before the fetch so that scrolling during the request cannot start another one.
        loading = true;
        // The callback keeps isDownPullRefresh, so the response is merged the same way it was
        // requested: replaced at the front, or appended.
        apiFetcher.fetch(new SupplyApi.GetSupplyListRequestV5(onSale, requestOffset, pageSize), new ListPageCallback(this, isDownPullRefresh));
    }

    /**
     * 设置供应状态并注册广播接收器
     *
     * @param bundle 供应状态
     */
    public void setArg(int bundle) {
        // Stores the tab used by later requests and by the broadcast checks.
        onSale = bundle;
        // One receiver is reused across calls, but the registration below runs on every call.
        if (receiver == null) {
            receiver = new ListBroadcastReceiver(this);
        }
        // 动态注册广播接收器
        IntentFilter intentFilter = new IntentFilter("intentremoveitem");
        intentFilter.addAction("intentedititem");
        intentFilter.addAction("intentaddvideo");
        intentFilter.addAction("intentpubsupply");
        // Registered with the local manager of SupplyApp's instance, the same manager that
        // onDestroy and onActivityDestroy unregister from.
        LocalBroadcastManager.getInstance(SupplyApp.getInstance()).registerReceiver(receiver, intentFilter);
    }

    /**
     * 刷新数据
     *
     * @param isRefresh 是否是刷新操作
     * @param newData   请求数据回来的数据
     */
    public void refreshData(boolean isRefresh, List<MySupplyProductItemEntity> newData) {
        // On a refresh with at most one page held, the list is replaced outright. With more held,
        // entries equal to new ones are removed and the fresh page goes to the front, so the later
        // pages stay. For example, 25 held and a page of 10 where 8 match leaves 17, and the list
        // becomes 27.
        if (isRefresh) {
            if (productList.size() <= pageSize) {
                productList.clear();
                productList.addAll(newData);
            } else {
                productList.removeAll(newData); // 移动已存在的项
                productList.addAll(0, newData);
            }
        } else {
            // Load-more appends the page after the items already held.
            productList.addAll(newData);
        }


        // A full page means another may follow, while a shorter or null page ends paging. With 23
        // items on the server, pages of 10, 10 and 3 set hasMore to true, true and false.
        if (newData != null && newData.size() >= pageSize) {
            hasMore = true;
        } else {
            hasMore = false;
        }

        // The adapter is created in onCreateBody, so a response that arrives before then is only
        // logged. productList still keeps the merged data.
        if (adapter == null) {
            LogUtil.logInfo("adapter is null");
        } else {
            adapter.updateData(productList);
        }
    }


    /**
     * Shows the quick-refresh banner when the list response carries an entity. With null, nothing
     * here changes the banner view.
     */
    final void showQuickBuy(final QuickBuyEntity entity) {
        View view = getView().findViewById(R.id.view_quick_buy);
        boolean show = false;
        if (entity != null) {
            show = true;
        }

        if (show) {
            view.setVisibility(View.VISIBLE);
            final TextView tvDesc = (TextView) view.findViewById(R.id.tv_desc);
            final TextView tvBtn = (TextView) view.findViewById(R.id.tv_btn);
            // The button and description texts are parsed as HTML. An empty value leaves the text
            // the layout already had.
            if (!TextUtils.isEmpty(entity.btn_text)) {
                tvBtn.setText(Html.fromHtml(entity.btn_text));
            }
            if (!TextUtils.isEmpty(entity.desc)) {
                tvDesc.setText(Html.fromHtml(entity.desc));
            }
            ImageView ivBanner = (ImageView) view.findViewById(R.id.iv_banner);
            ImageLoadManager.loadImage(getContext(), entity.bg_pic, ivBanner);
            // Each response attaches a new listener that holds its own entity, so a click orders
            // what the latest banner showed.
            view.setOnClickListener(new QuickBuyClickListener(this, entity));
        }
    }

    /**
     * Bus handler for the tag that the event binder subscribes to. The order id is not used, and
     * the first page is reloaded with a progress dialog.
     */
    @Receive(tag = "start_do_pay_with_tcoin_callback")
    public void onBuyResult(String orderId) {
        getData(true, true);
    }

    /**
     * The static bodies cannot use super, so these helpers give them the superclass versions of
     * onCreate, setUserVisibleHint and onResume.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void super$setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void super$onResume() {
        super.onResume();
    }

    /**
     * Pull listener for the swipe layout. The pulling and can-refresh stages do nothing, and only
     * the refreshing stage reloads, through a closure.
     */
    static class PullRefreshListener implements SwipeRefreshLayoutWithHeaderView.OnPullListener {
        private static JoinPoint.StaticPart onRefreshingPoint = null;
        final MySupplyListV5Fragment fragment;

        static {
            initStaticPart();
        }

        private static void initStaticPart() {
            Factory factory = new Factory("MySupplyListV5Fragment.java", PullRefreshListener.class);onRefreshingPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRefreshing", "com.cyrotec.app.mass.supply.fragment.MySupplyListV5Fragment$PullRefreshListener", "android.view.View", "headView", "", "void"), 109);
        }

        PullRefreshListener(MySupplyListV5Fragment _fragment) {
            this.fragment = _fragment;
        }

        public void onPulling(View paramView) {
        }

        public void onCanRefreshing(View paramView) {
        }

        /**
         * Target of AjcClosure1.run. It reloads the first page with a progress dialog.
         * ListPageCallback later ends the refreshing animation.
         */
        final static void pullRefresh(PullRefreshListener listener, View headView, JoinPoint joinPoint) {
            listener.fragment.getData(true, true);
        }

        public void onRefreshing(View headView) {
            JoinPoint joinPoint = Factory.makeJP(onRefreshingPoint, this, this, headView);
            EventHandler handler = EventHandler.getInstance();
            Object[] args = {this, headView, joinPoint};
            // Same closure route as the lifecycle methods: the listener, the header view and the
            // join point go into the state that AjcClosure1 unpacks.
            handler.handleMethod(new MySupplyListV5Fragment$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        }
    }

    /**
     * Paging trigger. onScrolled records the last visible position and enables the footer, and
     * onScrollStateChanged starts load-more once scrolling stops at the end.
     */
    static class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        final MySupplyListV5Fragment fragment;

        LoadMoreScrollListener(MySupplyListV5Fragment _fragment) {
            this.fragment = _fragment;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Loads more only when scrolling has stopped, the list has more than
            // one item, the last item is visible and no request is running.
            if ((newState == RecyclerView.SCROLL_STATE_IDLE) && (this.fragment.adapter.getItemCount() > 1) && (this.fragment.lastVisiblePosition + 1 == this.fragment.adapter.getItemCount()) && (!this.fragment.loading)) {
                // For example, with getItemCount 21 the request starts only when
                // lastVisiblePosition is 20, and only while hasMore is still true.
                if (this.fragment.hasMore) {
                    this.fragment.getData(false, false);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Recorded here because onScrollStateChanged receives only the new state and not the
            // position.
            this.fragment.lastVisiblePosition = this.fragment.layoutManager.findLastVisibleItemPosition();
            if (this.fragment.hasMore) {
                this.fragment.adapter.setFooterViewEnabled(true);
            }
        }
    }

    /**
     * Publish click in two steps. onClick hands AjcClosure3 to handleClick. Its run calls
     * onClickAdvice, which hands AjcClosure1 to handleClickInner. That closure's run calls
     * onPublishClick and PluginWorkHelper.goPublishPurchase.
     */
    static class PublishClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart onClickPoint = null;
        final MySupplyListV5Fragment fragment;

        static {
            initStaticPart();
        }

        private static void initStaticPart() {
            Factory factory = new Factory("MySupplyListV5Fragment.java", PublishClickListener.class);onClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.fragment.MySupplyListV5Fragment$PublishClickListener", "android.view.View", "v", "", "void"), 151);
        }

        PublishClickListener(MySupplyListV5Fragment _fragment) {
            this.fragment = _fragment;
        }

        final static void onPublishClick(PublishClickListener listener, View v, JoinPoint joinPoint) {
            PluginWorkHelper.goPublishPurchase();
        }

        final static void onClickAdvice(PublishClickListener listener, View v, JoinPoint joinPoint) {
            EventHandler handler = EventHandler.getInstance();
            Object[] args = {listener, v, joinPoint};
            handler.handleClickInner(new MySupplyListV5Fragment$3$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        }

        @Override
        public void onClick(View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(onClickPoint, this, this, v);
                EventHandler handler = EventHandler.getInstance();
                Object[] args = {this, v, joinPoint};
                handler.handleClick(new MySupplyListV5Fragment$3$AjcClosure3(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Whatever the handler throws is passed on unchanged instead of wrapped.
                throw sneakyRethrow(throwable);
            }
        }

        /**
         * Throws any Throwable, checked ones included, without declaring it, because the cast to T
         * is erased at runtime. The RuntimeException return type only lets callers write throw.
         */
        private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Handles a list-page response. It clears the busy UI first, then updates the tab counts, the
     * banner and the list, merging according to the refreshing flag taken from getData.
     */
    static class ListPageCallback extends APICallback {
        final MySupplyListV5Fragment fragment;
        final boolean refreshing;

        ListPageCallback(MySupplyListV5Fragment _fragment, boolean _refreshing) {
            this.fragment = _fragment;
            this.refreshing = _refreshing;
        }

        @Override
        public void completedResponse(IAPIRequest iapiRequest, IAPIResponse iapiResponse) {
            // Runs before the status check, so even an error response stops the refresh animation,
            // closes the dialog and clears loading.
            if (this.fragment.swipeRefresh != null) {
                this.fragment.swipeRefresh.setRefreshing(false);
            }
            DialogHelper.dismissProgressDialog();
            this.fragment.loading = false;
            if ((iapiResponse == null) || (iapiResponse.isStatusError())) {
                return;
            }
            // Assumes the response type that GetSupplyListRequestV5 produces.
            SupplyApi.GetSupplyListRequestV5ResponseV5 response = (SupplyApi.GetSupplyListRequestV5ResponseV5) iapiResponse;
            // Runs only while the fragment is attached. The host is cast to MySupplyListV5Activity
            // to update the three tab counts.
            if (this.fragment.getActivity() != null) {
                ((MySupplyListV5Activity) this.fragment.getActivity()).setTitleCount(response.on_sale_1, response.on_sale_2, response.on_sale_3);
            }
            this.fragment.showQuickBuy(response.key_refresh);
            // Any list that is present, even an empty one, goes through refreshData. A missing
            // list clears the items on a refresh and leaves them as they are on load-more.
            if ((response.list != null) && (response.list.size() >= 0)) {
                this.fragment.refreshData(this.refreshing, response.list);
            } else if (this.refreshing) {
                this.fragment.productList.clear();
                this.fragment.adapter.updateData(this.fragment.productList);
            }
        }

        @Override
        public void failedResponse(int resultCode, String errorDesc, Header[] headers) {
            // A failure adds no items, so the next attempt asks for the same page.
            DialogHelper.dismissProgressDialog();
            // loading is cleared so that the next scroll to the end can retry.
            this.fragment.loading = false;
        }
    }

    /**
     * Keeps the list in step with edits made elsewhere, through four local broadcast actions. Each
     * action either patches productList in place or reloads the first page.
     */
    static class ListBroadcastReceiver extends BroadcastReceiver {
        final MySupplyListV5Fragment fragment;

        ListBroadcastReceiver(MySupplyListV5Fragment _fragment) {
            this.fragment = _fragment;
        }

        @Override
        public void onReceive(Context paramContext, Intent intent) {
            // Removes the item at POSITION when the broadcast is for this tab and the index
            // exists, and reloads if that empties the list. A broadcast for another tab, or one
            // with no position, reloads quietly instead. A matching tab with an out-of-range index
            // does nothing.
            if (intent.getAction().equals("intentremoveitem")) {
                int position = intent.getIntExtra("POSITION", -1);
                int onSale = intent.getIntExtra("ON_SALE", -1);
                if ((this.fragment.onSale == onSale) && (position >= 0)) {
                    // This is the bounds check: position 4 needs at least 5 items.
                    if ((this.fragment.productList != null) && (this.fragment.productList.size() >= position + 1)) {
                        this.fragment.productList.remove(position);
                        if (this.fragment.productList.size() > 0) {
                            if (this.fragment.adapter != null) {
                                this.fragment.adapter.notifyDataSetChanged();
                            }
                        } else {
                            this.fragment.getData(true, true);
                        }
                    }
                } else {
                    this.fragment.getData(true, false);
                }
            } else if (intent.getAction().equals("intentedititem")) {
                int position = intent.getIntExtra("POSITION", -1);
                int onSale = intent.getIntExtra("ON_SALE", -1);
                this.fragment.getData(true, false);
                if ((this.fragment.onSale == onSale) && (position >= 0)) {
                    if ((this.fragment.productList != null) && (this.fragment.productList.size() > 0) && (position < this.fragment.productList.size())) {
                        PublishProductEntity.getInstance().this2SupplyItem(this.fragment.productList.get(position));
                    }
                    PublishProductEntity.getInstance().setInstanceNull();
                }
            } else if (intent.getAction().equals("intentaddvideo")) {
                // The tab is read from the shared SavedPicPath rather than from the intent.
                int onSale = SavedPicPath.getInstance().on_sale;
                String ids = intent.getStringExtra("ids");
                String url = intent.getStringExtra("url");
                String preUrl = intent.getStringExtra("pre_url");
                intent.getIntExtra("data_type", -1);
                if ((this.fragment.productList != null) && (this.fragment.productList.size() > 0)) {
                    LogUtil.logInfo("收到添加视频--------");
                    int position = -1;
                    // Only the first underscore-separated part of ids is parsed, as the supply id.
                    // For example, ids 123_7 selects the first item whose supply_id is 123.
                    if (!TextUtils.isEmpty(ids)) {
                        String[] idSplits = ids.split("_");
                        if ((idSplits != null) && (idSplits.length > 0) && (!TextUtils.isEmpty(idSplits[0]))) {
                            long priceId = Long.parseLong(idSplits[0]);
                            for (int i = 0; i < this.fragment.productList.size(); i++) {
                                if (this.fragment.productList.get(i).supply_id == priceId) {
                                    position = i;
                                    break;
                                }
                            }
                        }
                    }
                    if (position >= 0) {
                        List<VideoPreviewEntity> videoList = this.fragment.productList.get(position).product_video;
                        // Items without videos get a new list. contains relies on
                        // VideoPreviewEntity equality to keep the same preview from being added
                        // twice.
                        if (videoList == null) {
                            videoList = new ArrayList<>();
                        }
                        VideoPreviewEntity videoPreviewEntity = new VideoPreviewEntity();
                        videoPreviewEntity.setPre_url(preUrl);
                        videoPreviewEntity.setV_url(url);
                        if (!videoList.contains(videoPreviewEntity)) {
                            videoList.add(videoPreviewEntity);
                        }
                        this.fragment.productList.get(position).product_video = videoList;
                        if (this.fragment.adapter != null) {
                            // Only the changed row is redrawn, since the list order is unchanged.
                            this.fragment.adapter.notifyItemChanged(position);
                        }
                    }
                    // Whenever the list has items, the shared tab and position are reset after
                    // this broadcast, whether or not an item matched.
                    SavedPicPath.getInstance().on_sale = -1;
                    SavedPicPath.getInstance().position = -1;
                }
            } else if (intent.getAction().equals("intentpubsupply")) {
                // A newly published supply can only appear in the on-sale tab (onSale 1), so the
                // other tabs ignore this action.
                if (this.fragment.onSale == 1) {
                    this.fragment.getData(true, false);
                }
            }
        }
    }

    /**
     * Quick-buy banner click. It follows the same two-step closure route as the publish click,
     * ending in purchaseQuickBuy, which records a stat event, shows a dialog and creates a market
     * order.
     */
    static class QuickBuyClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart onClickPoint = null;
        final MySupplyListV5Fragment fragment;
        final QuickBuyEntity entity;

        static {
            initStaticPart();
        }

        private static void initStaticPart() {
            Factory factory = new Factory("MySupplyListV5Fragment.java", QuickBuyClickListener.class);onClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.fragment.MySupplyListV5Fragment$QuickBuyClickListener", "android.view.View", "v", "", "void"), 446);
        }

        QuickBuyClickListener(MySupplyListV5Fragment _fragment, QuickBuyEntity _entity) {
            this.fragment = _fragment;
            this.entity = _entity;
        }

        final static void purchaseQuickBuy(QuickBuyClickListener listener, View v, JoinPoint joinPoint) {
            StatServiceUtil.trackEvent("spend_tcoin", "function", "refresh_supply");
            DialogHelper.showProgressDialog(listener.fragment.getHostActivity());
            // Every order field comes from the entity captured when the banner was shown.
            // CreateOrderCallback closes the dialog.
            listener.fragment.apiFetcher.fetch(new MarketApi.MarketCreateOrderRequest(listener.entity.spu_id, listener.entity.sku_id, listener.entity.promotion_id, listener.entity.price, listener.entity.pay_type), new CreateOrderCallback(listener));
        }

        final static void onClickAdvice(QuickBuyClickListener listener, View v, JoinPoint joinPoint) {
            EventHandler handler = EventHandler.getInstance();
            Object[] args = {listener, v, joinPoint};
            handler.handleClickInner(new MySupplyListV5Fragment$6$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        }

        @Override
        public void onClick(View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(onClickPoint, this, this, v);
                EventHandler handler = EventHandler.getInstance();
                Object[] args = {this, v, joinPoint};
                handler.handleClick(new MySupplyListV5Fragment$6$AjcClosure3(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyRethrow(throwable);
            }
        }

        /**
         * Same rethrow helper as in PublishClickListener: it lets onClick pass on any Throwable
         * without declaring it.
         */
        private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Turns a created order into a coin payment. It builds a MerchantSku from the banner
         * entity and the response, then passes it to EventManagerHelper.doPayWithTcoin.
         */
        static class CreateOrderCallback extends APICallback<MarketApi.MarketCreateOrderResponse> {
            final QuickBuyClickListener clickListener;

            CreateOrderCallback(QuickBuyClickListener _clickListener) {
                this.clickListener = _clickListener;
            }

            @Override
            public void completedResponse(IAPIRequest iapiRequest, MarketApi.MarketCreateOrderResponse response) {
                DialogHelper.dismissProgressDialog();
                // The dialog is closed before these checks. An error status, a missing result or
                // an empty order id ends the flow with no message.
                if ((response.isStatusError()) || (response.result == null) || (TextUtils.isEmpty(response.result.order_id))) {
                    return;
                }
                MerchantSku merchantSku = new MerchantSku();
                merchantSku.spu_id = this.clickListener.entity.spu_id;
                merchantSku.sku_id = this.clickListener.entity.sku_id;
                // The price comes from the server's order result, not from the banner, and is cast
                // to int.
                merchantSku.price = (int) response.result.price;
                merchantSku.desc = "一次刷新全部货品，刷新不限次数";
                merchantSku.title = this.clickListener.entity.desc;
                merchantSku.price_type = this.clickListener.entity.pay_type;
                merchantSku.order_id = response.result.order_id;
                EventManagerHelper.doPayWithTcoin(merchantSku);
            }

            @Override
            public void failedResponse(int resultCode, String errorDesc, Header[] headers) {
                // A failed order shows a retry toast and closes the progress dialog opened by
                // purchaseQuickBuy.
                super.failedResponse(resultCode, errorDesc, headers);
                ToastUtil.show("下单服务暂不可用,请稍后重试");
                DialogHelper.dismissProgressDialog();
            }
        }
    }
}

/*
 * Shows one seller's shop: the seller's customer info, a paged list of that seller's supplies, and
 * actions to follow, share, chat with or call the seller. makeData resolves the customer id from
 * the intent extra or the signed-in user, picks the owner or visitor layout, queries follow state
 * and requests the first page. Each successful response appends to the list shared with the
 * adapter and advances pageNo. Scrolling drives both the hide/show animation of the visitor action
 * bar and the request for the next page near the bottom. Follow state is read and changed through
 * rx subscriptions, which each callback and onDestroy release.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.pluginConnector.SimpleEventCallback;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyApp;
import com.cyrotec.app.mass.supply.adapter.BuyerRecommendListForShopAdapter;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.supply.apiEntity.SupplyRecommendEntity;
import com.cyrotec.app.mass.supply.view.CustomerInfoView;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.api.UserInfoApi;
import com.cyrotec.app.plugin.common.manager.CallTransferManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.ShareManager;
import com.cyrotec.app.plugin.common.view.NoScroll2GetChildChangeScrollView;
import com.cyrotec.app.plugin.common.view.SocialSharePop;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;
import com.cyrotec.app.util.UploadExceptionUtils;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;

/**
 * Listens to its own action views, to taps on supply rows, and to scroll changes of the page's
 * scroll view.
 */
@PageID(value = "page_supply_shop")
@PageName(value = "卖家店铺|卖家店铺界面")
public class SupplyShopActivity extends YmtPluginActivity implements View.OnClickListener, AdapterView.OnItemClickListener, NoScroll2GetChildChangeScrollView.OnScrollChanged {

    /**
     * Entries per request and also the offset step, so page 2 starts at entry 40; a response
     * holding exactly 20 entries is taken as a sign that more may follow.
     */
    private static final int PAGE_SIZE = 20;
    private static final int DEFAULT_MAX_ITEMS = 11;
    private static final String EXTRA_CUSTOMER_ID = "customer_id";
    public static final String SHOP_TYPE = "shop";
    /**
     * Whether the seller is in the user's follow list; set by the follow-state check and the
     * follow/unfollow callbacks, and rendered by refreshFocusButton.
     */
    boolean isFocused;
    /**
     * Pending subscriptions for the follow-state check, follow and unfollow; each is released by
     * its own callback or in onDestroy.
     */
    Subscription phoneBookSubscription;
    Subscription addFocusSubscription;
    Subscription removeFocusSubscription;
    /**
     * Pages appended so far, starting at zero; it is the index passed to the next loadShopInfo and
     * rises only after a successful response that is not an empty first page.
     */
    int pageNo;
    /**
     * True while a shop request is in flight, so repeated scroll events do not send the same page
     * twice; cleared on both response and failure.
     */
    boolean isLoading;
    BuyerRecommendListForShopAdapter supplyAdapter;
    /**
     * The same list instance is handed to the adapter, so appending here and then calling
     * notifyDataSetChanged is how new rows appear.
     */
    final List<SupplyRecommendEntity> supplies = new ArrayList<SupplyRecommendEntity>();
    /**
     * Starts true so reaching the bottom may request another page; turns false once a page shorter
     * than PAGE_SIZE arrives.
     */
    boolean hasMoreData = true;
    /**
     * Response kept for its customer info; while it is null, sharing is refused and chat and
     * follow pass a null name.
     */
    SupplyApi.ShopInfoResponse shopInfo = null;
    private TextView assessmentNumText;
    private TextView productNumText;
    private TextView manageProductText;
    private ListView assessmentListView;
    private ListView supplyListView;
    private NoScroll2GetChildChangeScrollView scrollView;
    private int shopStatus;
    private int page;
    private boolean loadFinished;
    private boolean isFirstStart = true;
    private String customerId;
    private View actionGroupView;
    private View noDataView;
    private View listFooterView;
    private View callPhoneView;
    private View emptyFooterView;
    private TextView noDataText;

    CustomerInfoView customerInfoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supply_shop);
        registerCallReceiver();
    }

    @Override
    protected void initViews() {
        assessmentNumText = (TextView) findViewById(R.id.tv_shop_assesssment_num);
        productNumText = (TextView) findViewById(R.id.tv_shop_product_num);
        manageProductText = (TextView) findViewById(R.id.tv_shop_manager_product);
        assessmentListView = (ListView) findViewById(R.id.elv_shop_supply_assessment_list);
        supplyListView = (ListView) findViewById(R.id.elv_shop_supply_list);
        customerInfoView = (CustomerInfoView) findViewById(R.id.civ_shop_customer_info);
        scrollView = (NoScroll2GetChildChangeScrollView) findViewById(R.id.ngcsv_shop_scroll);
        this.actionGroupView = findViewById(R.id.ll_shop_click_group);
        // Two identical footers are inflated; only listFooterView is attached to the list, and it
        // stays there until loading shows there is no more data.
        emptyFooterView = LayoutInflater.from(this).inflate(R.layout.recycler_view_footer, null);
        listFooterView = LayoutInflater.from(this).inflate(R.layout.recycler_view_footer, null);
        supplyListView.addFooterView(listFooterView);
        scrollView.setOnScrollChangedListener(this);
        this.manageProductText.setOnClickListener(this);
        supplyListView.setOnItemClickListener(this);
        // The title bar's right button becomes a share button that logs the click and calls
        // shareShop.
        TextView rightBtn = getRightBtn();
        rightBtn.setText("分享");
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalLog.log(v);
                shareShop();
            }
        });
        this.findViewById(R.id.ll_shop_add_foucs).setOnClickListener(this);
        this.callPhoneView = this.findViewById(R.id.fl_shop_call_phone);
        this.callPhoneView.setOnClickListener(this);
        this.findViewById(R.id.fl_shop_say_chat).setOnClickListener(this);
    }

    private void initNoDataView() {
        noDataView = LayoutInflater.from(this).inflate(R.layout.view_my_home_no_data, null);
        noDataView.setVisibility(View.VISIBLE);
        noDataText = (TextView) noDataView.findViewById(R.id.tv_no_data);
        noDataView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.px_600)));
        noDataText.setText(getResources().getString(R.string.default_no_data));
        noDataText.setTextColor(getResources().getColor(R.color.text_999));
        noDataView.findViewById(R.id.btn_no_data).setVisibility(View.GONE);
    }

    /**
     * The id must parse as a number, because isSelfShop, checkFocusState and loadShopInfo all
     * parse it. The fallback turns the signed-in user's id into a string, so opening without an
     * extra shows the user's own shop.
     */
    protected void makeData() {
        customerId = getIntent().getStringExtra(EXTRA_CUSTOMER_ID);
        customerId = TextUtils.isEmpty(customerId) ? (UserInfoManager.getInstance().getCustomerId() + "") : customerId;
        if (TextUtils.isEmpty(customerId)) {
            ToastUtil.show("customer 为空");
            finish();
            return;
        }
        boolean isSelf = isSelfShop();
        // An owner who is not logged in stops here; onActivityResult reruns this method when
        // request 1215 returns RESULT_OK and closes the screen otherwise.
        if (isSelf && getPhoneNumberManager().needLogin("", getActivity())) {
            return;
        }
        checkFocusState();
        // Owners get the manage-products button; visitors get the follow/chat/call bar instead.
        if (isSelf) {
            manageProductText.setVisibility(View.VISIBLE);
            actionGroupView.setVisibility(View.GONE);
        } else {
            manageProductText.setVisibility(View.INVISIBLE);
            actionGroupView.setVisibility(View.VISIBLE);
        }
        // The adapter is set before the first fetch because the response callback appends through
        // supplyAdapter.
        supplyAdapter = new BuyerRecommendListForShopAdapter(SupplyShopActivity.this, supplies);
        supplyListView.setAdapter(supplyAdapter);
        // On the first run pageNo is zero, so this requests offset 0.
        loadShopInfo(customerId, pageNo);
        manageProductText.setText(getString(R.string.my_product));
        resetPageIndex();
        showProgressDialog();
    }

    /**
     * The first start is skipped; each later start, such as coming back to this screen, broadcasts
     * the foreground event with empty params.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!isFirstStart) {
            HashMap<String, Object> params = new HashMap<String, Object>();
            SupplyApp.getInstance().notifyEvent("AppActivityManagerAppForegroundedEvent", params);
        }
        isFirstStart = false;
    }

    // Builds the call intent filter; it is not registered with any receiver.
    private void registerCallReceiver() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_NEW_OUTGOING_CALL);
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        filter.setPriority(Integer.MAX_VALUE);
    }

    /**
     * Releases each subscription that is still active before calling super, so pending rx
     * callbacks stop reaching this activity; failures are only logged so teardown goes on.
     */
    @Override
    public void onDestroy() {
        if (phoneBookSubscription != null && !phoneBookSubscription.isUnsubscribed()) {
            try {
                phoneBookSubscription.unsubscribe();
                phoneBookSubscription = null;
            } catch (Throwable e) {
                LocalLog.log(e);
            }
        }
        if (removeFocusSubscription != null && !removeFocusSubscription.isUnsubscribed()) {
            try {
                removeFocusSubscription.unsubscribe();
                removeFocusSubscription = null;
            } catch (Throwable e) {
                LocalLog.log(e);
            }
        }
        if (addFocusSubscription != null && !addFocusSubscription.isUnsubscribed()) {
            try {
                addFocusSubscription.unsubscribe();
                addFocusSubscription = null;
            } catch (Throwable e) {
                LocalLog.log(e);
            }
        }
        super.onDestroy();
    }

    /**
     * Hides the sign view, then shows the followed or follow icon and text according to isFocused;
     * views are looked up by id each call, so the layout must already be set.
     */
    final void refreshFocusButton() {
        ((TextView) findViewById(R.id.tv_supply_shop_foucs_sign)).setVisibility(View.GONE);
        TextView focusText = (TextView) findViewById(R.id.tv_supply_shop_foucs_text);
        if (isFocused) {
            focusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.out_to_phone_book_blow, 0, 0, 0);
            focusText.setText(R.string.foucsed);
        } else {
            focusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.add_to_phone_book_blow, 0, 0, 0);
            focusText.setText(R.string.add_foucs);
        }
    }

    /**
     * Compares the signed-in user's id with customerId parsed as a long; a non-numeric id throws
     * NumberFormatException.
     */
    private boolean isSelfShop() {
        return UserInfoManager.getInstance().getCustomerId() == Long.parseLong(customerId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1215) {
            if (resultCode == RESULT_OK) {
                makeData();
            } else {
                finish();
            }
        }
        // Runs after every returned activity, whatever the request code, so the follow button is
        // re-read from the phone book each time.
        checkFocusState();
    }

    /**
     * An empty id shows a toast and closes the screen; otherwise the phone-book helper reports
     * whether the seller is followed.
     */
    private void checkFocusState() {
        if (TextUtils.isEmpty(customerId)) {
            ToastUtil.show("获取用户信息失败");
            finish();
            return;
        }
        phoneBookSubscription = PluginWorkHelper.checkInPhoneBook(Long.parseLong(customerId), new SimpleEventCallback<Boolean>() {
            @Override
            public void onEvent(Boolean in) {
                // The callback releases its own subscription; the try also absorbs the failure if
                // the callback runs before the returned subscription has been stored in the field.
                try {
                    phoneBookSubscription.unsubscribe();
                    phoneBookSubscription = null;
                } catch (Throwable e) {
                    LocalLog.log(e);
                }
                isFocused = in;
                refreshFocusButton();
            }
        });

    }

    private void resetPageIndex() {
        page = 0;
    }

    public void onNoAssessment() {
        assessmentNumText.setText(R.string.none_assessment);
    }

    /**
     * Requests PAGE_SIZE entries at offset pageIndex * PAGE_SIZE, so pageIndex 1 asks for entries
     * 20 to 39; the id goes through Integer.parseInt and must fit in an int.
     */
    private void loadShopInfo(String customerId, final int pageIndex) {
        isLoading = true;
        api.fetch(new SupplyApi.ShopInfoRequest(Integer.parseInt(customerId), PAGE_SIZE, (pageIndex * PAGE_SIZE)), new APICallback<SupplyApi.ShopInfoResponse>() {
            // Never set in the shown code, so it stays false and a short page ends paging.
            boolean hasMore = false;

            @Override
            public void onResponse(IAPIRequest request, SupplyApi.ShopInfoResponse response) {
                isLoading = false;
                dismissProgressDialog();
                // isLoading is already cleared and pageNo is unchanged, so the next scroll to the
                // bottom asks for the same page again.
                if (response.isStatusError()) {
                    return;
                }
                try {
                    // Only an empty first page switches to the empty-shop view; an empty later
                    // page goes to the else branch, appends nothing, turns hasMoreData false (0 is
                    // not 20) and still increments pageNo.
                    if (response.getSupplies().size() == 0 && pageIndex == 0) {
                        showEmptyShop(response);
                    } else {
                        customerInfoView.setAssessmentNum(response.getAssessment_num());
                        supplies.addAll(response.getSupplies());
                        supplyAdapter.notifyDataSetChanged();
                        hasMoreData = response.getSupplies().size() == PAGE_SIZE ? true : hasMore;
                        pageNo++;
                        updateShopInfo(response);
                    }
                } catch (ClassCastException e) {
                    LocalLog.log(e);
                    RuntimeException e1 = new RuntimeException("currentClassloader: " + SupplyShopActivity.this.getClassLoader() + " case classloader: " + response.getClass().getClassLoader(), e);
                    UploadExceptionUtils.getInstance().upload(e1);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, Header[] headers) {
                isLoading = false;
                dismissProgressDialog();
            }
        });
    }

    /**
     * Fills the header and title from the empty first response and keeps it as shopInfo; unlike
     * updateShopInfo, the title here is not shortened.
     */
    private void showEmptyShop(SupplyApi.ShopInfoResponse response) {
        productNumText.setText("暂无供应");
        supplyListView.removeFooterView(listFooterView);
        customerInfoView.setData(response.getCustomer_info(), Long.parseLong(customerId));
        if (TextUtils.isEmpty(response.getCustomer_info().getCustomer_name())) {
            setTitleText("店铺详情");
        } else {
            setTitleText(response.getCustomer_info().getCustomer_name() + getString(R.string.shop_for_me));
        }
        shopInfo = response;

        // Without the scroll listener there is no further paging and no action-bar animation for
        // the rest of this screen's life.
        this.scrollView.setOnScrollChangedListener(null);
        initNoDataView();
        ((ViewGroup) this.findViewById(R.id.fl_supply_shop_list_root)).addView(this.noDataView);
        supplyListView.setVisibility(View.INVISIBLE);
    }

    /**
     * Header data and title are set only from the first response, because shopInfo is non-null
     * afterwards; counts and footer are updated on every page.
     */
    final void updateShopInfo(SupplyApi.ShopInfoResponse response) {
        if (shopInfo == null) {
            customerInfoView.setData(response.getCustomer_info(), Long.parseLong(customerId));
            if (TextUtils.isEmpty(response.getCustomer_info().getCustomer_name())) {
                setTitleText("店铺详情");
            } else {
                String title = response.getCustomer_info().getCustomer_name() + getString(R.string.shop_for_me);
                // A title longer than 7 characters keeps its first 7 and gains an ellipsis, e.g.
                // ABCDEFGHIJ becomes ABCDEFG...
                setTitleText(title.length() > 7 ? (title.substring(0, 7) + "...") : title);
            }
            shopInfo = response;
        }
        // A shop with fewer than 4 supplies detaches the scroll listener, which stops both paging
        // and the action-bar animation.
        if (response.getSupply_num() < 4) {
            scrollView.setOnScrollChangedListener(null);
        }
        productNumText.setText(getString(R.string.suppling_purouct) + "(" + response.getSupply_num() + ")");
        // Removing the footer once hasMoreData is false marks the end of the list.
        if (!this.hasMoreData) {
            supplyListView.removeFooterView(listFooterView);
        }
    }

    @Override
    public void onClick(View v) {
        LocalLog.log(v);
        // The share button in the title bar has its own listener and is not handled here.
        switch (v.getId()) {
            case R.id.tv_shop_manager_product:
                openManageProduct();
                break;
            case R.id.ll_shop_add_foucs:
                toggleFocus();
                break;
            case R.id.fl_shop_say_chat:
                chatWithCustomer(customerId);
                break;
            case R.id.fl_shop_call_phone:
                callCustomer();
                break;
        }

    }

    private void openManageProduct() {
        StatServiceUtil.trackEvent("supply_manager_product_click", null, null, customerId, null);
        PluginWorkHelper.goMySupplyList();
    }

    /**
     * Requires a login and a loaded shopInfo; the share summary combines the shop name with the
     * first loaded supply name, and the popup is anchored to the assessment list.
     */
    final void shareShop() {
        if (getPhoneNumberManager().needLogin("", getActivity())) {
            return;
        }
        if (shopInfo == null) {
            ToastUtil.show("无可用用户信息");
            return;
        }
        StatServiceUtil.trackEvent("supply_shop_share_click", null, null, customerId, null);
        String shopName = shopInfo.getCustomer_info().getCustomer_name();
        String products = getFirstSupplyName();
        ShareManager.ShareBuilder shareBuilder = new ShareManager.ShareBuilder().setShare_type(2).setArg(customerId).setActivity(getActivity()).setTitle(getResources().getString(R.string.share_supply_title)).setSummary(getResources().getString(R.string.shop_share_str, shopName, products)).setImageUrl(shopInfo.getCustomer_info().getAvatar());
        new SocialSharePop(shareBuilder).show(assessmentListView);
    }

    /**
     * Empty string when nothing has been loaded, so the share summary still formats.
     */
    private String getFirstSupplyName() {
        if (supplies.size() > 0) {
            return supplies.get(0).supply_name;
        } else {
            return "";
        }
    }

    private void chatWithCustomer(String customerId) {
        if (!getPhoneNumberManager().needLogin("", getActivity())) {
            // Opens chat only when no login is needed, passing the seller's name when shopInfo has
            // customer info and null otherwise.
            PluginWorkHelper.goIM(Long.parseLong(customerId), shopInfo == null || shopInfo.getCustomer_info() == null ? null : shopInfo.getCustomer_info().getCustomer_name(), SHOP_TYPE);
        }
    }

    /**
     * Any error from the call helper, including a non-numeric id, is logged and the progress
     * dialog is closed instead of crashing the screen.
     */
    private void callCustomer() {
        try {
            CallTransferManager.getInstance().call400(getActivity(), "user_shop", customerId, Long.parseLong(customerId));
        } catch (Throwable t) {
            LocalLog.log(t);
            t.printStackTrace();
            dismissProgressDialog();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The bounds check skips the attached footer row, whose position equals supplies.size(),
        // and any null entry.
        if (position < supplies.size() && supplies.get(position) != null) {
            SupplyRecommendEntity supplyItem = supplies.get(position);
            StatServiceUtil.trackEvent("supply_shop_product_click", null, null, customerId, supplyItem.supply_id + "");
            // A row with a target URL opens through that URL; otherwise the detail is opened by
            // supply id.
            if (!TextUtils.isEmpty(supplyItem.target_url)) {
                PluginWorkHelper.showSupplyDetailWithTargetUrl(isSelfShop(), -1,
                        false, null, supplyItem.target_url);
            } else {
                PluginWorkHelper.showSupplyDetail(supplyItem.supply_id, isSelfShop(), -1, false);
            }
        }
    }

    /**
     * Logs the tap with the login state first; a logged-in visitor then unfollows or follows
     * according to isFocused, while the owner only gets a toast.
     */
    private void toggleFocus() {
        boolean isLogin = !getPhoneNumberManager().needLogin("", this);
        StatServiceUtil.trackEvent("supply_shop_add_foucs", "isLogin", isLogin + "", "", customerId);
        if (isLogin) {
            boolean isMyFocus = isSelfShop();
            if (isMyFocus) {
                ToastUtil.show("不能关注自己");
            } else {
                if (isFocused) {
                    showProgressDialog();
                    removeFocusSubscription = PluginWorkHelper.removeInPhoneBook(Long.parseLong(customerId), new SimpleEventCallback<Boolean>() {
                        @Override
                        public void onEvent(final Boolean success) {
                            try {
                                removeFocusSubscription.unsubscribe();
                                removeFocusSubscription = null;
                            } catch (Throwable e) {
                                LocalLog.log(e);
                            }
                            // A failed removal keeps isFocused true; the button is redrawn either
                            // way inside the UI-thread runnable.
                            isFocused = !success;
                            // Dialog, toast and button are touched only inside runOnUiThread, so
                            // these views are updated on the main thread whichever thread delivers
                            // the callback.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgressDialog();

                                    if (success) {
                                        ToastUtil.show(getString(R.string.yi_yi_chu));
                                    }
                                    refreshFocusButton();
                                }
                            });
                        }
                    }, "");
                } else {
                    showProgressDialog();
                    addFocusSubscription = PluginWorkHelper.addInPhoneBook(Long.parseLong(customerId), (shopInfo == null || shopInfo.getCustomer_info() == null) ? null : shopInfo.getCustomer_info().getCustomer_name(), new SimpleEventCallback<Boolean>() {
                        @Override
                        public void onEvent(final Boolean success) {
                            try {
                                addFocusSubscription.unsubscribe();
                                addFocusSubscription = null;
                            } catch (Throwable e) {
                                LocalLog.log(e);
                            }
                            // On failure isFocused becomes false and the button is not redrawn,
                            // because it already showed the unfollowed state.
                            isFocused = success;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgressDialog();
                                    if (success) {
                                        ToastUtil.show("已加关注");
                                        refreshFocusButton();
                                    } else {
                                        ToastUtil.show("关注失败");
                                    }
                                }
                            });
                        }
                    }, "");
                }
            }
        }
    }

    /**
     * Follows or unfollows through the shop-collect API instead of the phone book, flipping
     * isFocused on any response without reading its content.
     */
    private void toggleFocusByApi() {
        if (isSelfShop()) {
            ToastUtil.show(getString(R.string.need_no_foucs_self));
        } else {
            boolean isLogin = !getPhoneNumberManager().needLogin("", this);
            StatServiceUtil.trackEvent("supply_shop_add_foucs", "isLogin", isLogin + "", "", customerId);
            if (isLogin) {
                IAPIRequest request;
                if (isFocused) {
                    request = new UserInfoApi.RemoveCollectSupplyShopRequest(Integer.parseInt(customerId), null);
                } else {
                    request = new UserInfoApi.CollectSupplyShopRequest(Integer.parseInt(customerId), null);
                }
                showProgressDialog();

                api.fetch(request, new APICallback() {
                    public void onResponse(IAPIRequest APIRequest, IAPIResponse APIResponse) {

                        dismissProgressDialog();
                        isFocused = !isFocused;
                        refreshFocusButton();
                    }
                });
            }
        }
    }


    /**
     * t and oldt are the new and previous vertical offsets of the scroll view.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Only visitors have the action bar to move, and changes of 5 pixels or less in either
        // direction are ignored, e.g. 110 to 120 counts as a down scroll.
        if (!isSelfShop() && (t - oldt > 5 || oldt - t > 5)) {
            boolean isDownScroll = t > oldt;
            final int visibility = actionGroupView.getVisibility();
            // Returns when the bar is already in the target state, so an animation starts only on
            // a change of direction.
            if ((isDownScroll && visibility == View.GONE) || (!isDownScroll && visibility == View.VISIBLE)) {
                return;
            }

            TranslateAnimation mHiddenAction;
            // Scrolling down slides the bar from its place to one bar-height lower; scrolling up
            // slides it back from there.
            if (isDownScroll) {
                mHiddenAction = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 1.0f
                );
            } else {
                mHiddenAction = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f
                );
            }
            mHiddenAction.setDuration(200);
            actionGroupView.startAnimation(mHiddenAction);
            // Visibility is set right after the animation starts, so the bar's state is final
            // while the slide plays.
            actionGroupView.setVisibility(isDownScroll ? View.GONE : View.VISIBLE);
        }
        // The bottom is reached when content height is no more than view height plus offset, e.g.
        // 2000 <= 800 + 1200; a new page is requested only if none is in flight and hasMoreData is
        // still true.
        if (!isLoading && scrollView.getChildAt(0).getMeasuredHeight() <= scrollView.getHeight() + t) {
            if (hasMoreData) {
                loadShopInfo(customerId, pageNo);
            } else if (loadFinished) {
            }
        }
    }

    /**
     * Intent for a given seller's shop; the id travels in the customer_id extra read by makeData.
     */
    public static Intent getIntent2me(Context context, String customerId) {
        Intent intent = createIntent(SupplyShopActivity.class);
        intent.putExtra(EXTRA_CUSTOMER_ID, customerId);
        return intent;
    }

    /**
     * Carries no customer_id, so makeData falls back to the signed-in user's own shop.
     */
    public static Intent getIntent2me(Context context) {
        Intent intent = createIntent(SupplyShopActivity.class);
        intent.putExtra("is_mine", true);
        return intent;
    }

}

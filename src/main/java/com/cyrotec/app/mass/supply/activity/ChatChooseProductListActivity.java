/*
 * Shows the user's own supply products in a paged, pull-to-refresh list and lets them pick one;
 * the "from" extra chooses the mode, which sets the header texts and what a tap does. A tap may
 * return the product as JSON, open the chat-order step for a result, check sample eligibility
 * before returning, or open a share popup. Every resume reloads the first page through getData,
 * and scrolling to the end appends the next page using the list size as offset. refreshData merges
 * pages into the shared products list that the adapter renders, and onActivityResult passes the
 * order step's outcome back to the caller.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.pluginConnector.PluginActivity;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.mass.supply.SupplyApp;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.supply.api.TakeSample;
import com.cyrotec.app.mass.supply.apiEntity.MySupplyProductItemEntity;
import com.cyrotec.app.mass.supply.apiEntity.PropertyItemEntity;
import com.cyrotec.app.mass.supply.apiEntity.PropertyOptionEntityV5;
import com.cyrotec.app.mass.util.JsonHelper;
import com.cyrotec.app.plugin.common.util.RecyclerViewHolderUtil;
import com.cyrotec.app.plugin.common.adapter.BaseRecyclerViewAdapter;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.ShareManager;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.plugin.common.view.CommonEmptyView;
import com.cyrotec.app.plugin.common.view.SwipeRefreshLayoutWithHeaderView;
import com.cyrotec.app.plugin.common.view.SwipeRefreshLayoutWithHeaderView.OnPullListener;
import com.cyrotec.app.util.LogUtil;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@PageName("聊天发送我的货品界面|聊天时发送我的货品的选择")
@PageID("page_choose_product_chat")
public class ChatChooseProductListActivity extends SupplyActivity {

    /**
     * Extra key under which the chosen product is returned as JSON, in both the send-product and
     * sample modes.
     */
    public static final String RESULT_DATA_PRODUCT = "result_data_product";
    public static final String SHARE_PRODUCT = "share_product";
    /**
     * Mode values compared against the "from" extra; a value matching none of the other three
     * takes the chat-order path in setup, which also covers CHAT_ORDER.
     */
    private static final String CHAT_ORDER = "chat_order";
    private static final String SEND_PRODUCT = "send_product";
    private static final String SEND_SAMPLE = "send_sample";
    private static final int REQUEST_CODE_CHOOSE = 1;
    /**
     * Fields without private are reached from the inner scroll listener and adapter as well as
     * from the callbacks.
     */
    SwipeRefreshLayoutWithHeaderView swipeRefreshLayout;
    private RecyclerView recyclerView;
    BaseRecyclerViewAdapter adapter;
    TextView tipText;
    /**
     * Updated only while scrolling down, then read when scrolling stops to decide whether to load
     * more.
     */
    int lastVisiblePosition;
    LinearLayoutManager layoutManager;
    /**
     * Set only in the chat-order branch of setup and forwarded to the order step when a product is
     * tapped.
     */
    String buyerCustomerId;
    /**
     * Accumulated list shared with the adapter; getData also derives the next page offset from its
     * size.
     */
    ArrayList<MySupplyProductItemEntity> products = new ArrayList<>();
    String fromType = SEND_PRODUCT;

    /**
     * Offset of the next request, reset to 0 on refresh and set to products.size() when loading
     * more.
     */
    private int pageOffset = 0;
    private int pageSize = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chat_choose_product);
        // An absent or empty "from" extra falls back to send-product mode, so fromType is never
        // null after this.
        fromType = getIntent().getStringExtra("from");
        if (TextUtils.isEmpty(fromType)) {
            fromType = SEND_PRODUCT;
        }
        swipeRefreshLayout = (SwipeRefreshLayoutWithHeaderView) findViewById(R.id.swipe_refresh_layout);


        swipeRefreshLayout.setOnPullListener(new OnPullListener() { //上下拉刷新监听
            @Override
            public void onPulling(View headView) {

            }

            @Override
            public void onCanRefreshing(View headView) {

            }

            // Only a full refresh stops the spinner; the spinner is stopped again in both API
            // callbacks.
            @Override
            public void onRefreshing(View headView) {
                getData(true, true);
            }
        });

        swipeRefreshLayout.setEnabled(true);

        //init views
        recyclerView = (RecyclerView) findViewById(R.id.rv_products);
        recyclerView.setHasFixedSize(true);
        tipText = (TextView) findViewById(R.id.tv_title_tip);

        //init recycler view
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //init adapter
        adapter = new ChooseProductAdapter(this, layoutManager);
        // The adapter shows this view when it has no data; the footer starts hidden and is enabled
        // on the first downward scroll.
        adapter.setEmptyView(buildEmptyView());
        adapter.setFooterViewEnabled(false);

        recyclerView.addOnScrollListener(new ScrollListener());
        recyclerView.setAdapter(adapter);

        // Each mode sets its own title and tip; the final else also reads the buyer id needed by
        // the chat-order tap path.
        if (SEND_PRODUCT.equals(fromType)) {
            setTitleText("发送货品");
            tipText.setText("请从您的货品中选择一个");
        } else if (SEND_SAMPLE.equals(fromType)) {
            setTitleText("选择货品");
            tipText.setText("请选择要参加活动的货品");
            tipText.setGravity(Gravity.CENTER);
        } else if (SHARE_PRODUCT.equals(fromType)) {
            setTitleText("选择货品");
            tipText.setText("请从您的货品中选择一个");
        } else {
            setTitleText("发送付款单");

            buyerCustomerId = getIntent().getStringExtra("buyer_customer_id");
            tipText.setText("选择一个您发布过的货品");
            TextView titleText = (TextView) findViewById(R.id.app_header_text);
            titleText.setTextColor(0xff333333);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-reads the mode for a reused instance and repeats the header setup from onCreate; the
        // list itself is reloaded by the following onResume.
        fromType = intent.getStringExtra("from");
        if (TextUtils.isEmpty(fromType)) {
            fromType = SEND_PRODUCT;
        }

        if (SEND_PRODUCT.equals(fromType)) {
            setTitleText("发送货品");
            tipText.setText("请从您的货品中选择一个");
        } else if (SHARE_PRODUCT.equals(fromType)) {
            setTitleText("选择货品");
            tipText.setText("请从您的货品中选择一个");
        } else if (SEND_SAMPLE.equals(fromType)) {
            setTitleText("选择货品");
        } else {
            setTitleText("发送付款单");

            buyerCustomerId = intent.getStringExtra("buyer_customer_id");
            tipText.setText("选择一个您发布过的货品");
            TextView titleText = (TextView) findViewById(R.id.app_header_text);
            titleText.setTextColor(0xff333333);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads page one with a dialog on every resume, including return from the order step, so
        // edits made elsewhere show up.
        getData(true, true);
    }

    /**
     * refresh picks the offset: 0 for a reload, or the current size for paging, so with 20 items
     * loaded the next request starts at 20 with pageSize 10. dialog is true only for the
     * resume-driven load; pull-to-refresh passes true too, while scroll paging passes false.
     */
    public void getData(final boolean refresh, final boolean dialog) {

        if (refresh) {
            pageOffset = 0;
        } else {
            if (products != null) pageOffset = products.size();
        }
        if (dialog) showProgressDialog();

        api.fetch(new SupplyApi.GetSupplyListRequestV5(1,
                        pageOffset,
                        pageSize),
                new APICallback<SupplyApi.GetSupplyListRequestV5ResponseV5>() {
                    @Override
                    public void completedResponse(IAPIRequest request, SupplyApi.GetSupplyListRequestV5ResponseV5 response) {
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        dismissProgressDialog();
                        // Error responses leave the list as it is. Both callbacks close the
                        // dialog and stop the pull-to-refresh spinner.
                        if (!response.isStatusError()) {
                            if (response != null) {
                                // A non-null list, even an empty one, goes to refreshData; only a
                                // null list reaches the else branch.
                                if (response.list != null && response.list.size() >= 0) {
                                    refreshData(refresh, response.list);
                                } else {
                                    //任何列表的返回数据为空的处理: 刷新时清空; 加载更多什么也不干
                                    if (refresh) {
                                        products.clear();
                                        adapter.updateData(products);
                                        if (products.size() == 0) {
                                            // The tip line is hidden whenever the list is empty,
                                            // leaving the empty view on its own.
                                            tipText.setVisibility(View.GONE);
                                        } else {
                                            tipText.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void failedResponse(int errorNo, String strMsg, Header[] headers) {
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        dismissProgressDialog();
                    }
                }
        );
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        StatServiceUtil.trackEvent("chat_choose_produt", "0", "back", "", "");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 777 from the launched screen is handed straight back to this screen's
        // caller, and this screen closes, whatever request it answers.
        if (resultCode == 777) {
            setResult(777);
            finish();
        } else {
            // For the chat-order step, OK passes its data through and cancel propagates; any other
            // result code keeps this screen open.
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE:
                    if (resultCode == RESULT_OK) {

                        setResult(RESULT_OK, data);
                        finish();
                    } else if (resultCode == RESULT_CANCELED) {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                    break;
            }
        }
    }


    /**
     * Merges one fetched page into products and hands the whole list to the adapter.
     */
    public void refreshData(boolean refresh, List<MySupplyProductItemEntity> items) {
        if (refresh) {
            /**
             * 第一页
             */
            if (products.size() <= pageSize) {
                products.clear();
                products.addAll(items);

                if (items.size() == 0) {
                    tipText.setVisibility(View.GONE);
                } else {
                    tipText.setVisibility(View.VISIBLE);
                }
            }
            /**
             * 非第一页
             */
            else {
                products.removeAll(items);
                products.addAll(0, items);
            }
        } else {
            // Paging appends as is; overlap with already loaded items is not checked.
            products.addAll(items);
        }

        if (adapter == null) {
            LogUtil.warn("adapter is null");
        } else {
            adapter.updateData(products);
        }
    }

    private View buildEmptyView() {
        CommonEmptyView commonEmptyView = new CommonEmptyView.Builder(this)
                .desc("暂无货品").build();
        commonEmptyView.setPadding(0, this.getResources().getDimensionPixelSize(R.dimen.px_388), 0, 0);
        return commonEmptyView;
    }


    /**
     * 滚动事件
     */
    private class ScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Requests the next page when scrolling settles on the last adapter position.
         */
        public ScrollListener() {
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // All three must hold: scrolling has stopped, the adapter has more than one item, and
            // the last recorded visible position is the final adapter index, e.g. position 10 with
            // getItemCount 11.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && adapter.getItemCount() > 1
                    && lastVisiblePosition + 1 == adapter.getItemCount()) {
                getData(false, false);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Upward scrolls leave lastVisiblePosition unchanged, so only reaching the end while
            // moving down can trigger paging.
            if (dy > 0) {
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                adapter.setFooterViewEnabled(true);
            }
        }
    }

    /**
     * Binds product rows and dispatches a tap according to fromType; selectedSupplyId is the id of
     * the most recently tapped product, and that row's indicator is shown checked.
     */
    public class ChooseProductAdapter extends BaseRecyclerViewAdapter {

        long selectedSupplyId;

        public ChooseProductAdapter(Context context, LinearLayoutManager linearLayoutManager) {
            super(context, linearLayoutManager);
        }

        private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                .showImageOnFail(SupplyApp.getInstance().getResources().getDrawable(R.drawable.default_supply_icon))
                .showImageOnLoading(SupplyApp.getInstance().getResources().getDrawable(R.drawable.default_supply_icon))
                .showImageForEmptyUri(SupplyApp.getInstance().getResources().getDrawable(R.drawable.default_supply_icon))
                .cacheInMemory(true)
                .cacheOnDisk(true).build();

        @Override
        public RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
            RecyclerViewHolderUtil viewHolder = null;

            // Rows are inflated without a parent, so explicit full-width, wrap-height params are
            // set here.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_chat_choose_product, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            v.setLayoutParams(params);

            viewHolder = new RecyclerViewHolderUtil(v);
            return viewHolder;
        }

        @Override
        public void configViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Position and entity are stored as tags on the row view.
            final MySupplyProductItemEntity entity = (MySupplyProductItemEntity) dataItemList.get(position);

            final RecyclerViewHolderUtil holder = (RecyclerViewHolderUtil) viewHolder;
            holder.itemView.setTag(R.id.tag_1, position);
            holder.itemView.setTag(R.id.tag_2, entity);

            TextView productName = (TextView) holder.getView(R.id.tv_product_name);
            TextView productPrice = (TextView) holder.getView(R.id.tv_product_price);
            ImageView productImg = (ImageView) holder.getView(R.id.iv_product);
            final ImageView selected = (ImageView) holder.getView(R.id.iv_checked);
            TextView businessCount = (TextView) holder.getView(R.id.tv_product_spec);
            TextView unit = (TextView) holder.getView(R.id.tv_price_type);
            TextView unitPrice = (TextView) holder.getView(R.id.tv_product_unit);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    StatServiceUtil.trackEvent("chat_choose_produt", "click", "点击选择产品", ""
                            , "" + entity.supply_id);

                    // A product carrying agriculture_resource whose in_review is anything but 2
                    // cannot be chosen; the tap ends with a notice and changes no selection.
                    boolean underCheck = entity.agriculture_resource != null &&
                            entity.agriculture_resource.in_review.intValue() != 2;
                    if (underCheck) {
                        ToastUtil.showNotice("该农资供应还没有通过审核");
                        return;
                    }

                    selectedSupplyId = entity.supply_id;
                    // Redraws every row so the checked indicator moves to the tapped product
                    // before the screen acts on the mode.
                    notifyDataSetChanged();

                    if (SEND_PRODUCT.equals(fromType)) {
                        Intent intent = new Intent();
                        intent.putExtra(RESULT_DATA_PRODUCT,
                                JsonHelper.toJson(entity));

                        ChatChooseProductListActivity.this.setResult(RESULT_OK, intent);
                        ChatChooseProductListActivity.this.finish();

                    } else if (CHAT_ORDER.equals(fromType)) {
                        // Image for the order step: the first product image, else the first
                        // video's preview URL, else an empty string.
                        String img = "";
                        if (entity.product_img != null
                                && entity.product_img.size() > 0) {
                            img = entity.product_img.get(0);
                        } else if (entity.product_video != null
                                && entity.product_video.size() > 0) {
                            img = entity.product_video.get(0).getPre_url();
                        }
                        // The price goes as a whole number of hundredths: 12.5 becomes "1250";
                        // longValue truncates, so 12.345 becomes "1234". The name joins
                        // product_name and breed_name with no separator, and the outcome arrives
                        // in onActivityResult under REQUEST_CODE_CHOOSE.
                        PluginWorkHelper.goChatOrderStep2ForResult(
                                entity.supply_id + "",
                                img,
                                entity.product_name + "" + (entity.breed_name == null ? "" : entity.breed_name),
                                propertyToStr(entity.properties),
                                BigDecimal.valueOf(entity.price).multiply(BigDecimal.valueOf(100)).longValue() + "",
                                entity.price_unit + "",
                                buyerCustomerId, REQUEST_CODE_CHOOSE);
                    } else if(SEND_SAMPLE.equals(fromType)){
                        //样品
                        ChatChooseProductListActivity.this.showProgressDialog();
                        // The product is returned only if the eligibility check has no status
                        // error; on a status error the dialog closes and the screen stays open.
                        ChatChooseProductListActivity.this.api.fetch(new TakeSample.CheckSampleCanPublishRequest(entity.supply_id),
                                new APICallback<TakeSample.CheckSampleCanPublishResponse>() {
                                    @Override
                                    public void completedResponse(IAPIRequest request, TakeSample.CheckSampleCanPublishResponse response) {
                                        ChatChooseProductListActivity.this.dismissProgressDialog();
                                        if (!response.isStatusError()) {
                                            Intent intent = new Intent();
                                            intent.putExtra(RESULT_DATA_PRODUCT,
                                                    JsonHelper.toJson(entity));
                                            ChatChooseProductListActivity.this.setResult(RESULT_OK, intent);
                                            ChatChooseProductListActivity.this.finish();
                                        }
                                    }

                                    @Override
                                    public void failedResponse(int errorNo, String strMsg, Header[] headers) {
                                        super.failedResponse(errorNo, strMsg, headers);
                                        ChatChooseProductListActivity.this.dismissProgressDialog();
                                        ToastUtil.show("服务暂不可用");
                                    }

                        });
                    } else if(SHARE_PRODUCT.equals(fromType)){
                        // Opens a share popup anchored to the tapped row; this mode neither sets a
                        // result nor finishes.
                        ShareManager.ShareBuilder shareBuilder = new ShareManager.ShareBuilder()
                                .setShare_type(38)
                                .setActivity(ChatChooseProductListActivity.this)
                                .setArg(entity.supply_id + "");

                        com.cyrotec.app.plugin.common.view.SocialSharePop socialSharePop = new com.cyrotec.app.plugin.common.view.SocialSharePop(shareBuilder);
                        socialSharePop.show(holder.itemView);

                    }
                }
            });


            // Normalises empty names to "", and the row shows the breed name when present, falling
            // back to the product name.
            if (TextUtils.isEmpty(entity.product_name)) {
                entity.product_name = "";
            }
            if (TextUtils.isEmpty(entity.breed_name)) {
                entity.breed_name = "";
                productName.setText(entity.product_name);
            } else {
                productName.setText(entity.breed_name);
            }
            businessCount.setText(propertyToStr(entity.properties));
            productPrice.setText(StringUtil.numberFormat(entity.price));
            unitPrice.setText(StringUtil.getPriceUnit(entity.price_unit));

            String img = "";
            // Thumbnail source follows the same image-then-video order as the order step,
            // requested as a square of small_product_icon_width on each side.
            if (entity.product_img != null && entity.product_img.size() > 0) {
                img = PicUtil.PicUrlParse(entity.product_img.get(0),
                        context.getResources().getDimensionPixelSize(R.dimen.small_product_icon_width),
                        context.getResources().getDimensionPixelSize(R.dimen.small_product_icon_width));
            } else if (entity.product_video != null && entity.product_video.size() > 0) {
                img = PicUtil.PicUrlParse(entity.product_video.get(0).getPre_url(),
                        context.getResources().getDimensionPixelSize(R.dimen.small_product_icon_width),
                        context.getResources().getDimensionPixelSize(R.dimen.small_product_icon_width));
            }

            if (selectedSupplyId == entity.supply_id) {
                selected.setImageResource(R.drawable.check_bok_checked_ovial);
            } else {
                selected.setImageResource(R.drawable.check_bok_uncheck_ovial);
            }
            ImageLoadManager.loadImage(ChatChooseProductListActivity.this.getImageContext(), img, productImg,
                    R.drawable.default_supply_icon, R.drawable.default_supply_icon);
            // The price-type label is hidden on every row.
            unit.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the launch intent; the fromType passed here becomes the "from" extra read in onCreate
     * and onNewIntent.
     */
    public static Intent getIntent2Me(String fromType) {
        Intent intent = PluginActivity.newIntent(ChatChooseProductListActivity.class);
        intent.putExtra("from", fromType);
        return intent;
    }

    /**
     * Joins the option values of the given properties into one display string.
     */
    public static String propertyToStr(List<PropertyItemEntity> properties) {
        // Each non-last named property adds its non-empty option values with a trailing comma,
        // then a space if it added any; the last named one adds every option value followed by a
        // space. With options red and blue, then a final 5kg, the result is "red,blue, 5kg ".
        // Properties that are null or unnamed are skipped, and null or empty input yields "".
        String types = "";

        if (properties != null && properties.size() > 0) {
            StringBuilder categorySB = new StringBuilder();
            StringBuilder typesSB = new StringBuilder();


            for (int i = 0; i < properties.size(); i++) {
                PropertyItemEntity parent = properties.get(i);
                if (parent != null && !TextUtils.isEmpty(parent.name)) {
                    {
                        if (i == properties.size() - 1) {
                            for (PropertyOptionEntityV5 child : parent.options) {
                                categorySB.append(child.getValue(parent.unit)).append(" ");
                            }
                        } else {
                            if (typesSB.length() > 0) {
                                typesSB.delete(0, typesSB.length());
                            }

                            for (PropertyOptionEntityV5 child : parent.options) {
                                if (!TextUtils.isEmpty(child.getValue(parent.unit))) {
                                    categorySB.append(child.getValue(parent.unit)).append(",");
                                    typesSB.append(child.getValue(parent.unit)).append("");
                                }
                            }
                            // This runs after the property's values are read, so it changes the
                            // caller's object but not this call's output.
                            if (TextUtils.isEmpty(parent.unit)) {
                                parent.unit = "";
                            }

                            if (!TextUtils.isEmpty(typesSB.toString())) {
                                categorySB.append(" ");
                            }
                        }
                    }
                }
            }
            types = categorySB.toString();
        }
        return types;
    }

}

/*
 * Binds the user's supply products to RecyclerView rows and handles each row's actions for one
 * list mode fixed at construction. configViewHolder fills a row from its dataItemList entity and
 * tags the row and its buttons with position and entity, so one shared click handler and a per-row
 * RowClickListener can find their data. Each click passes EventHandler twice, handleClick then
 * proceedClick, before onClickAction does the work. Actions open a price dialog, a
 * confirm-then-request flow that broadcasts an item removal, a promotion check, or publish and
 * detail screens; PriceUpdatedListener writes edits back into the entity and rebinds its row.
 */
package com.cyrotec.app.mass.supply.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.supply.apiEntity.SupplyPriceEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.pluginConnector.API;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.mass.supply.SupplyApp;
import com.cyrotec.app.mass.supply.api.SupplyPurchaseApi;
import com.cyrotec.app.mass.supply.apiEntity.MySupplyProductItemEntity;
import com.cyrotec.app.mass.supply.apiEntity.PublishProductEntity;
import com.cyrotec.app.mass.supply.view.UpdateSupplyPriceDialog;
import com.cyrotec.app.plugin.common.adapter.BaseRecyclerViewAdapter;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.RecyclerViewHolderUtil;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import java.text.DecimalFormat;

import org.apache.http.Header;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Implements View.OnClickListener so one adapter instance serves the refresh, promotion, edit and
 * detail buttons of every row; each button's own tags tell it which row was hit.
 */
public class MySupplyListAdapter extends BaseRecyclerViewAdapter implements View.OnClickListener {
    private DecimalFormat priceFormat = new DecimalFormat("#####0.00");
    /**
     * The constructing context cast to SupplyActivity; it hosts the confirm dialog, the price
     * dialog and the progress dialog around the open request.
     */
    SupplyActivity supplyActivity;
    private double priceStep;
    private double priceLimit;
    /**
     * Read on every bind and click; nothing in the adapter changes it after the constructor.
     */
    int listMode;//0 下架列表，1上架列表，2审核列表
    /**
     * Delegates to buildViewHolder; viewType is passed on, but one row layout serves every type.
     */
    public RecyclerView.ViewHolder initViewHolder(ViewGroup viewGroup, int viewType) {
        return buildViewHolder(viewGroup, viewType);
    }

    private final DisplayImageOptions displayImageOptions;

    /**
     * The context must be a SupplyActivity, or the cast below throws ClassCastException.
     */
    public MySupplyListAdapter(Context context, LinearLayoutManager linearLayoutManager, int listMode) {
        super(context, linearLayoutManager);
        supplyActivity = (SupplyActivity) context;
        this.listMode = listMode;
        priceFormat.setGroupingUsed(false);
        displayImageOptions =  new DisplayImageOptions.Builder()
                .showImageOnLoading(context.getResources().getDrawable(R.drawable.default_supply_icon))
                .showImageForEmptyUri(context.getResources().getDrawable(R.drawable.default_supply_icon))
                .showImageOnFail(context.getResources().getDrawable(R.drawable.default_supply_icon))
                .cacheInMemory(true)
                .cacheOnDisk(true).build();

    }

    /**
     * Inflating with a null parent drops the root's XML layout params, so full width and wrapped
     * height are set by hand to make the row span the list.
     */
    public RecyclerViewHolderUtil buildViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_my_supply, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerViewHolderUtil holder = new RecyclerViewHolderUtil(v);
        return holder;
    }

    /**
     * Binds one row; dataItemList must hold MySupplyProductItemEntity objects and the holder must
     * be the RecyclerViewHolderUtil that buildViewHolder makes, or the casts throw. It also
     * rewrites some entity fields in place.
     */
    public void configViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MySupplyProductItemEntity item = (MySupplyProductItemEntity) dataItemList.get(position);
        RecyclerViewHolderUtil recyclerViewHolderUtil = (RecyclerViewHolderUtil) holder;
        // Position and entity are stored on the row and on each action button under tag_1 and
        // tag_2; onClickAction and RowClickListener read them back instead of holding on to the
        // holder.
        recyclerViewHolderUtil.itemView.setTag(R.id.tag_1, position);
        recyclerViewHolderUtil.itemView.setTag(R.id.tag_2, item);
        // A new listener on each bind captures the position current at that bind.
        recyclerViewHolderUtil.itemView.setOnClickListener(new RowClickListener(this, position));
        final TextView name = (TextView) recyclerViewHolderUtil.getView(R.id.tv_product_name);
        final TextView price = (TextView) recyclerViewHolderUtil.getView(R.id.tv_product_price);
        ImageView imageView = (ImageView) recyclerViewHolderUtil.getView(R.id.iv_product);
        final TextView pro = (TextView) recyclerViewHolderUtil.getView(R.id.tv_product_property);
        final TextView time = (TextView) recyclerViewHolderUtil.getView(R.id.tv_sale_time);
        final ProgressBar pro_perfection = (ProgressBar) recyclerViewHolderUtil.getView(R.id.pb_perfection);
        final TextView hint = (TextView) recyclerViewHolderUtil.getView(R.id.tv_hint);
        final TextView priceUnitTextView = (TextView) recyclerViewHolderUtil.getView(R.id.tv_price_unit);
        final Button editButton = (Button) recyclerViewHolderUtil.getView(R.id.bnt_edit);
        RelativeLayout refreshLayout = (RelativeLayout) recyclerViewHolderUtil.getView(R.id.btn_action_refresh);
        final LinearLayout bottomLayout = (LinearLayout) recyclerViewHolderUtil.getView(R.id.ll_bottom);
        final RelativeLayout hintLayout = (RelativeLayout) recyclerViewHolderUtil.getView(R.id.rel_hint);
        // The adapter itself handles the refresh button; the case for it is in onClickAction.
        refreshLayout.setOnClickListener(this);
        // Only mode 0 relabels the refresh button as the open action with its own text, color and
        // icon; since the mode never changes, other lists keep the layout's defaults.
        if (listMode==0) {//下架列表
            TextView refreshTextView = (TextView) refreshLayout.findViewById(R.id.tv_refresh);
            refreshTextView.setText(SupplyApp.getInstance().getString(R.string.my_supply_list_open));
            refreshTextView.setTextColor(context.getResources().getColor(R.color.text_666));
            refreshTextView.setCompoundDrawablesWithIntrinsicBounds(supplyActivity.getResources().getDrawable(R.drawable.publish_open), null, null, null);
        }
        refreshLayout.setTag(R.id.tag_1, position);
        refreshLayout.setTag(R.id.tag_2, item);

        RelativeLayout adLayout = (RelativeLayout) recyclerViewHolderUtil.getView(R.id.bnt_action_ad);
        adLayout.setTag(R.id.tag_1, position);
        adLayout.setTag(R.id.tag_2, item);
        adLayout.setOnClickListener(this);

        // The edit button is wired here in every mode; only the mode 2 branch below makes it
        // visible.
        editButton.setOnClickListener(this);
        editButton.setTag(R.id.tag_1, position);
        editButton.setTag(R.id.tag_2, item);

        RelativeLayout detailLayout = (RelativeLayout) recyclerViewHolderUtil.getView(R.id.bnt_action_detail);
        detailLayout.setOnClickListener(this);
        detailLayout.setTag(R.id.tag_1, position);
        detailLayout.setTag(R.id.tag_2, item);


        // Empty names are stored back into the entity as an empty string. The title prefers
        // breed_name: with breed_name null and product_name "Apple" the row shows Apple, while any
        // non-empty breed_name wins.
        if (TextUtils.isEmpty(item.product_name)) {
            item.product_name = "";
        }
        if (TextUtils.isEmpty(item.breed_name)) {
            item.breed_name = "";
            name.setText(item.product_name);
        } else{
            name.setText(item.breed_name);
        }
        // StringUtil formats the numeric price and maps the price_unit code to its label;
        // updated_time is shown as stored.
        price.setText(StringUtil.numberFormat(item.price));
        priceUnitTextView.setText(StringUtil.getPriceUnit(item.price_unit));
        time.setText(item.updated_time);
        // A nonzero show_notice always shows the hint area. A zero hides it in modes 0 and 1,
        // while in mode 2 the area's visibility is left untouched.
        if (item.show_notice == 0) {
            if (listMode!=2) {//非审核列表
                hintLayout.setVisibility(View.GONE);
            }
        } else {
            hintLayout.setVisibility(View.VISIBLE);
        }
        // Mode 2 hides the bottom action bar and shows failure_cause with the edit button; other
        // modes show the fixed timeout hint text and hide the edit button.
        if (listMode == 2) {//审核列表
            bottomLayout.setVisibility(View.GONE);
            hint.setVisibility(View.VISIBLE);
            hint.setText(item.failure_cause);
            editButton.setVisibility(View.VISIBLE);
            hint.setGravity(Gravity.CENTER_VERTICAL);
            editButton.setOnClickListener(this);
            editButton.setTag(R.id.tag_1, position);
            editButton.setTag(R.id.tag_2, item);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            hint.setText(getResString(R.string.supply_time_out_hint));
            hint.setGravity(Gravity.CENTER);
            editButton.setVisibility(View.GONE);
        }

        // Properties become one string through PublishProductEntity.propertyToStr; perfection is
        // set directly as the progress bar's value.
        pro.setText(PublishProductEntity.propertyToStr(item.properties));
        pro_perfection.setProgress(item.perfection);

        // The thumbnail comes from the first image, else the first video's preview URL, else stays
        // an empty string; PicUtil is asked for a square size, small_product_icon_width for both
        // sides.
        String imageUrl = "";
        if (item.product_img != null && item.product_img.size() > 0) {
            imageUrl = PicUtil.PicUrlParse(item.product_img.get(0), context.getResources().getDimensionPixelSize(R.dimen.small_product_icon_width), context.getResources().getDimensionPixelSize(R.dimen.small_product_icon_width));
        } else if (item.product_video != null && item.product_video.size() > 0) {
            imageUrl = PicUtil.PicUrlParse(item.product_video.get(0).getPre_url(), context.getResources().getDimensionPixelSize(R.dimen.small_product_icon_width), context.getResources().getDimensionPixelSize(R.dimen.small_product_icon_width));
        }
        ImageLoadManager.loadImage(context, imageUrl, imageView, R.drawable.default_supply_icon, R.drawable.default_supply_icon);
    }

    /**
     * Describes onClick(View) for Factory.makeJP on each click; the static block fills it once,
     * before any click can reach onClick.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("MySupplyListAdapter.java", MySupplyListAdapter.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.adapter.MySupplyListAdapter", "android.view.View", "view", "", "void"), 225);
    }

    // Accessors for the listener classes, which cannot reach the private methods
    static String accessResString(MySupplyListAdapter adapter, int id) {
        return adapter.getResString(id);
    }

    static void accessPublishSupply(MySupplyListAdapter adapter, MySupplyProductItemEntity item, int position) {
        adapter.publishSupply(item, position);
    }

    /**
     * Packs this, the view and a new join point into the closure that calls onClickAdvice and
     * gives it to EventHandler.handleClick; nothing here acts on the click directly. Any
     * Throwable, checked or not, leaves unchanged through rethrow$.
     */
    @Override
    public void onClick(View v) {
        try {
            EventHandler.getInstance().handleClick(new MySupplyListAdapter$AjcClosure3(new Object[]{this, v, Factory.makeJP(clickStaticPart, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Second stage: wraps the same arguments in the closure that calls onClickAction and gives it
     * to EventHandler.proceedClick, so the work runs only when EventHandler runs that closure.
     */
    static final void onClickAdvice(MySupplyListAdapter mySupplyListAdapter, View v, JoinPoint joinPoint) {
        EventHandler.getInstance().proceedClick(new MySupplyListAdapter$AjcClosure1(new Object[]{mySupplyListAdapter, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Dispatches on the clicked view's id. The refresh and edit cases unbox tag_1 with an int
     * cast, so they need the tags configViewHolder sets; a null tag there throws
     * NullPointerException.
     */
    static final void onClickAction(MySupplyListAdapter mySupplyListAdapter, View v, JoinPoint joinPoint) {
        int position;
        MySupplyProductItemEntity item;
        switch (v.getId()) {
            case R.id.btn_action_refresh: {//点击了价格刷新，或者上架按钮
                // Event label by mode: mode 1 logs price_refresh, and any other mode, 2 included,
                // logs open_on_sale, matching the branch taken below.
                if (mySupplyListAdapter.listMode==1) {
                    StatServiceUtil.trackEvent("supply_list_action_click", "function", "price_refresh", "", "");
                } else{
                    StatServiceUtil.trackEvent("supply_list_action_click", "function", "open_on_sale", "", "");
                }

                position = (int) v.getTag(R.id.tag_1);
                item = (MySupplyProductItemEntity) v.getTag(R.id.tag_2);
                if (mySupplyListAdapter.listMode==1) {//上架列表点击的价格刷新
                    mySupplyListAdapter.showUpdatePriceDialog(item, position);
                } else {
                    mySupplyListAdapter.confirmOpenSupply(item, position);
                }
                break;
            }
            // Only on-sale items can be promoted. PromotionCheckCallback dismisses the progress
            // dialog shown here on both failure and completion.
            case R.id.bnt_action_ad: {
                // The mode is appended to the event name, for example publish_ad_0 in mode 0, so
                // the click is logged even when the promotion is refused.
                StatServiceUtil.trackEvent("supply_list_action_click", "function", "publish_ad_"+ mySupplyListAdapter.listMode, "", "");
                // supply_id comes from the button's tag_2 entity; the view is handed to API.fetch
                // together with the request and callback.
                if (mySupplyListAdapter.listMode == 1) {
                    ((SupplyActivity) mySupplyListAdapter.context).showProgressDialog();
                    API.fetch(new SupplyPurchaseApi.JudgeClickAdRequest(((MySupplyProductItemEntity) v.getTag(R.id.tag_2)).supply_id), new PromotionCheckCallback(mySupplyListAdapter), v);
                } else {
                    ToastUtil.show("上市货品才能推广");
                }
                break;
            }
            case R.id.bnt_edit: {
                // As with the other actions, the mode is appended, so mode 2 logs edit_product_2;
                // publishSupply then picks the edit screen.
                StatServiceUtil.trackEvent("supply_list_action_click", "function", "edit_product_"+ mySupplyListAdapter.listMode, "", "");
                position = (int) v.getTag(R.id.tag_1);
                item = (MySupplyProductItemEntity) v.getTag(R.id.tag_2);
                mySupplyListAdapter.publishSupply(item, position);
                break;
            }
            case R.id.bnt_action_detail: {//查看详情
                StatServiceUtil.trackEvent("supply_list_action_click", "function", "review_detail_"+ mySupplyListAdapter.listMode, "", "");
                item = (MySupplyProductItemEntity) v.getTag(R.id.tag_2);
                // No break follows, so control runs into default, which only breaks; code added to
                // default would also run after a detail click.
                PluginWorkHelper.showSupplyDetail(item.supply_id, true, -1, false);
            }
            default:
                break;
        }
    }

    /**
     * Chooses the publish screen for an edit: no agriculture_resource means the general screen,
     * otherwise the category id picks pesticides or fertilizer. With agriculture_resource set and
     * any other category, nothing opens. Every branch passes supply_id, listMode and position.
     */
    private void publishSupply(MySupplyProductItemEntity item, int position) {
        if (item.agriculture_resource == null) {
            PluginWorkHelper.goPublishSupply(item.supply_id, listMode, position);
        } else {
            if (item.category_id == 155) {//155为农资类别id
                PluginWorkHelper.goPublishPesticides(item.supply_id, listMode, position);
            } else if (item.category_id == 157) {//157为农资化肥类别
                PluginWorkHelper.goPublishFertilizer(item.supply_id, listMode, position);
            }
        }
    }

    /**
     * 确认上架操作
     */
    private void confirmOpenSupply(final MySupplyProductItemEntity item, final int position) {
        // The dialog is built on supplyActivity rather than an application context, as AlertDialog
        // needs an activity window.
        String message = getResString(R.string.publish_supply_dialog_open);
        // The listener carries the entity and position so the request names the supply and the
        // later success broadcast names the row.
        DialogInterface.OnClickListener listener = new OnSaleConfirmListener(this, item, position);
        // The cancel button has no listener, so tapping it only closes the dialog. Confirm runs
        // OnSaleConfirmListener, which sends the open request.
        AlertDialog.Builder builder = new AlertDialog.Builder(supplyActivity).setMessage(message).setPositiveButton("确认", listener).setNeutralButton("取消", null);
        builder.create().show();
    }

    /**
     * Reads from the SupplyApp singleton's resources, not the adapter's context; the nested
     * listeners reach it through accessResString.
     */
    private String getResString(int id) {
        SupplyApp app = SupplyApp.getInstance();
        return app.getString(id);
    }

    /**
     * 更新供应价格
     */
    private void showUpdatePriceDialog(final MySupplyProductItemEntity item, final int position) {
        // The dialog title falls back from breed_name to product_name to a fixed caption;
        // breed_name empty and product_name "Apple" gives Apple.
        String productName = !TextUtils.isEmpty(item.breed_name) ? item.breed_name : !TextUtils.isEmpty(item.product_name) ? item.product_name : "修改供应价格";
        boolean isPre = false;
        // A positive start_date sets isPre; zero or a negative value leaves it false.
        if (item.start_date > 0) {
            isPre = true;
        }
        UpdateSupplyPriceDialog updatePriceDialog = new UpdateSupplyPriceDialog(context, item.supply_id, productName, item.supply_price, item.supply_amount, item.supply_amount_unit, isPre);
        // The window attributes are copied after show(), then centered, widened to px_628 and
        // written back; ADJUST_PAN makes the keyboard pan the window rather than resize it.
        updatePriceDialog.show();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = updatePriceDialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.gravity = Gravity.CENTER;
        params.width = context.getResources().getDimensionPixelSize(R.dimen.px_628);
        window.setAttributes(params);
        updatePriceDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The listener is attached after show() and holds the entity and position it will update.
        updatePriceDialog.setPriceUpdatedListener(new PriceUpdatedListener(this, item, position));
    }

    private String calcAdjustedPrice(String price, boolean isUp) {
        double realPrice = Double.parseDouble(TextUtils.isEmpty(price) ? "0" : price);
        if (isUp) {
            realPrice = Math.round((realPrice + priceStep) * 100) / 100d;
            return priceFormat.format(realPrice > 0 ? realPrice : 0);
        } else {
            realPrice = Math.round((realPrice - priceStep) * 100) / 100d;
            return priceFormat.format(realPrice > 0 ? realPrice : 0);
        }
    }

    private double getPriceStep(String price) {
        double step = 1;
        if (TextUtils.isEmpty(price))
            price = "0";
        if (Double.parseDouble(price) > 0) {
            String reg = "\\.";
            String[] parts = price.split(reg);
            if (parts.length > 1 && Double.parseDouble(parts[1]) != 0) {
                int length = parts[1].length();
                step = length >= 3 ? 0.001 : (length == 1) ? 0.1 : 0.01;
            }
        }
        return step;
    }

    /**
     * Casts to the erased type T, so any Throwable, checked ones included, is thrown as is without
     * a throws clause; the RuntimeException return type only lets callers write throw
     * rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Per-row listener built in configViewHolder with the bound position; a row tap goes through
     * the same two EventHandler stages as the adapter's onClick and ends in publishSupply.
     */
    static class RowClickListener implements View.OnClickListener {
        final int position;
        final MySupplyListAdapter adapter;

        /**
         * Its own join point descriptor, naming RowClickListener.onClick(View) rather than the
         * adapter's method.
         */
        private static JoinPoint.StaticPart clickStaticPart = null;

        static {
            initStaticPart();
        }

        RowClickListener(MySupplyListAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        /**
         * Logs item_click_1 in mode 1 and item_click_0 in every other mode, 2 included, then opens
         * the edit screen for the entity tagged on the row, with the position captured at bind
         * time.
         */
        static final void onClickAction(RowClickListener listener, View v, JoinPoint joinPoint) {
            if (listener.adapter.listMode == 1) {
                StatServiceUtil.trackEvent("supply_list_action_click", "function", "item_click_1", "", "");
            } else {
                StatServiceUtil.trackEvent("supply_list_action_click", "function", "item_click_0", "", "");
            }
            MySupplyListAdapter.accessPublishSupply(listener.adapter, (MySupplyProductItemEntity) v.getTag(R.id.tag_2), listener.position);
        }

        @Override
        public void onClick(View v) {
            try {
                // The listener is both this and target of the join point; v is its only argument.
                JoinPoint makeJP = Factory.makeJP(clickStaticPart, this, this, v);

                EventHandler.getInstance().handleClick(new MySupplyListAdapter$1$AjcClosure3(new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        private static void initStaticPart() {
            Factory factory = new Factory("MySupplyListAdapter.java", RowClickListener.class);
            clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.adapter.MySupplyListAdapter$RowClickListener", "android.view.View", "v", "", "void"), 95);
        }

        /**
         * Second stage, as in the adapter: proceedClick gets the closure that calls onClickAction.
         */
        static final void onClickAdvice(RowClickListener listener, View v, JoinPoint joinPoint) {
            EventHandler.getInstance().proceedClick(new MySupplyListAdapter$1$AjcClosure1(new Object[]{listener, v, joinPoint}).linkClosureAndJoinPoint(69648));
        }

        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Callback for the promotion check; both outcomes close the progress dialog shown before the
     * request.
     */
    static class PromotionCheckCallback extends APICallback {
        final MySupplyListAdapter adapter;

        PromotionCheckCallback(MySupplyListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void failedResponse(int status, String response, Header[] headers) {
            // The base class handles the failure first; the dialog closes afterwards.
            super.failedResponse(status, response, headers);
            ((SupplyActivity) this.adapter.context).dismissProgressDialog();
        }

        /**
         * A non-error response must be a JudgeClickAdResponse; it jumps to target_url only when
         * the URL is non-empty, so an error or an empty URL ends with just the dialog closed.
         */
        public void completedResponse(IAPIRequest iapiRequest, IAPIResponse iapiResponse) {
            ((SupplyActivity) this.adapter.context).dismissProgressDialog();
            if (!iapiResponse.isStatusError()) {
                SupplyPurchaseApi.JudgeClickAdResponse judgeClickAdResponse = (SupplyPurchaseApi.JudgeClickAdResponse) iapiResponse;
                if (judgeClickAdResponse != null && !TextUtils.isEmpty(judgeClickAdResponse.target_url)) {
                    PluginWorkHelper.jump(judgeClickAdResponse.target_url);
                }
            }
        }
    }

    /**
     * Positive-button listener for the open confirmation; holds adapter, entity and position so
     * the request and its callback know which row is meant.
     */
    static class OnSaleConfirmListener implements DialogInterface.OnClickListener {
        final MySupplyListAdapter adapter;
        final MySupplyProductItemEntity entity;
        final int position;

        private static JoinPoint.StaticPart clickStaticPart = null;

        static {
            initStaticPart();
        }

        OnSaleConfirmListener(MySupplyListAdapter adapter, MySupplyProductItemEntity entity, int position) {
            this.adapter = adapter;
            this.entity = entity;
            this.position = position;
        }

        /**
         * The confirm dialog closes before the request is sent. OnSaleCallback dismisses the
         * progress dialog shown next when the response or the failure arrives.
         */
        static final void onConfirmAction(OnSaleConfirmListener listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
            dialog.dismiss();
            listener.adapter.supplyActivity.showProgressDialog();
            // The request names the entity's supply_id and is sent with the app-wide request tag.
            API.fetch(new SupplyApi.SupplyOpenRequestV5(listener.entity.supply_id), new OnSaleCallback(listener), YMTApp.getInstance().getRequestTag());
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            try {
                // which is boxed with Conversions.intObject to fit the Object[] state; the
                // closures unbox it again with Conversions.intValue.
                JoinPoint makeJP = Factory.makeJP(clickStaticPart, this, this, dialog, Conversions.intObject(which));

                EventHandler.getInstance().handleClick(new MySupplyListAdapter$3$AjcClosure3(new Object[]{this, dialog, Conversions.intObject(which), makeJP}).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        private static void initStaticPart() {
            Factory factory = new Factory("MySupplyListAdapter.java", OnSaleConfirmListener.class);
            clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.adapter.MySupplyListAdapter$OnSaleConfirmListener", "android.content.DialogInterface:int", "dialog:which", "", "void"), 322);
        }

        /**
         * Second stage: proceedClick gets the closure that calls onConfirmAction, with which boxed
         * again for the state array.
         */
        static final void onConfirmAdvice(OnSaleConfirmListener listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
            EventHandler.getInstance().proceedClick(new MySupplyListAdapter$3$AjcClosure1(new Object[]{listener, dialog, Conversions.intObject(which), joinPoint}).linkClosureAndJoinPoint(69648));
        }

        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Handles the open request's result and reaches adapter and position through the parent
         * listener.
         */
        static class OnSaleCallback extends APICallback {
            final OnSaleConfirmListener parent;

            OnSaleCallback(OnSaleConfirmListener parent) {
                this.parent = parent;
            }

            @Override
            public void failedResponse(int status, String response, Header[] headers) {
                super.failedResponse(status, response, headers);
                this.parent.adapter.supplyActivity.dismissProgressDialog();
            }

            public void completedResponse(IAPIRequest iapiRequest, IAPIResponse iapiResponse) {
                // The progress dialog closes first on every completed response; an error response
                // stops there.
                this.parent.adapter.supplyActivity.dismissProgressDialog();
                if (!iapiResponse.isStatusError()) {
                    ToastUtil.show(MySupplyListAdapter.accessResString(this.parent.adapter, R.string.publish_supply_suc_open));

                    // Instead of changing dataItemList here, a local broadcast named
                    // intentremoveitem carries the row's POSITION and the list mode as ON_SALE,
                    // for receivers registered with LocalBroadcastManager in this process.
                    Intent intent = new Intent("intentremoveitem");
                    intent.putExtra("POSITION", this.parent.position);
                    intent.putExtra("ON_SALE", this.parent.adapter.listMode);
                    LocalBroadcastManager.getInstance(SupplyApp.getInstance()).sendBroadcast(intent);
                }
            }
        }
    }

    /**
     * Receives results from UpdateSupplyPriceDialog and writes them into the same entity object
     * the row was bound from.
     */
    static class PriceUpdatedListener implements UpdateSupplyPriceDialog.ISupplyPriceUpdatedListener {
        final MySupplyListAdapter adapter;
        final MySupplyProductItemEntity entity;
        final int position;

        PriceUpdatedListener(MySupplyListAdapter adapter, MySupplyProductItemEntity entity, int position) {
            this.adapter = adapter;
            this.entity = entity;
            this.position = position;
        }

        @Override
        public void onPriceUpdated(String price, int price_unit, SupplyPriceEntity supplyPriceEntity, String expire_time) {
            // price must be a parseable decimal string, or parseDouble throws
            // NumberFormatException, and NullPointerException on null.
            this.entity.price = Double.parseDouble(price);
            this.entity.price_unit = price_unit;
            // updated_time becomes a fixed resource string rather than a timestamp, and
            // show_notice 0 hides the hint area on the next bind in modes 0 and 1.
            this.entity.updated_time = SupplyApp.getInstance().getString(R.string.my_supply_list_update_time);
            this.entity.show_notice = 0;
            this.entity.supply_price = supplyPriceEntity;
            // Rebinds only the row at the position captured when the dialog opened;
            // configViewHolder then shows the new values.
            this.adapter.notifyItemChanged(this.position);
        }
    }
}

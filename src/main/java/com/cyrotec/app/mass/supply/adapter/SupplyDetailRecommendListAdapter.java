/*
 * Binds SupplyItemInSupplyListEntity rows into the list_item_supply layout for a ListView and
 * routes each tap toward that supply's detail screen. getView reuses or inflates the row, fills
 * its texts, tags, seller badges and thumbnail from the entity at the position, and attaches a new
 * ItemClickListener holding the adapter, position and entity. A tap passes through two
 * around-advice calls on EventHandler: onClick wraps trackOpenSupplyDetail in AjcClosure3 for
 * aroundOnClick, and trackOpenSupplyDetail wraps openSupplyDetail in AjcClosure1 for
 * aroundClickBody. openSupplyDetail logs a stat event, finishes the hosting SupplyActivity and
 * opens the detail through PluginWorkHelper.
 */
package com.cyrotec.app.mass.supply.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.mass.supply.utils.ViewHolderUtil;
import com.cyrotec.app.mass.supply.view.BussinessTagView;
import com.cyrotec.app.mass.supply.view.OperationTagView;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.plugin.common.view.AdvertFrameLayout;
import com.cyrotec.app.plugin.common.view.UserTypeViewV5;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SupplyDetailRecommendListAdapter extends YmtBaseAdapter<SupplyItemInSupplyListEntity> {
    private int smallDimen;
    private DisplayImageOptions imageOptions;
    /**
     * Edge length in pixels, read from px_200, used as both the width and the height when getView
     * asks PicUtil for the thumbnail URL.
     */
    private int imageSize;

    public SupplyDetailRecommendListAdapter(List<SupplyItemInSupplyListEntity> items,Context context){
        super(items,context);
        smallDimen = context.getResources().getDimensionPixelSize(R.dimen.px_36);
        imageSize = context.getResources().getDimensionPixelSize(R.dimen.px_200);

        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .showImageOnLoading(context.getResources().getDrawable(R.drawable.default_supply_icon))
                .showImageForEmptyUri(context.getResources().getDrawable(R.drawable.default_supply_icon))
                .showImageOnFail(context.getResources().getDrawable(R.drawable.default_supply_icon))
                .build();
    }

    /**
     * ListView passes a previously used row back as convertView, so each view below is set in both
     * its present and absent branches; a branch that skipped a visibility or text update would
     * leave the previous row's value on screen.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // With no row to reuse, a new one is inflated without a parent.
        if(convertView == null){
            convertView = View.inflate(getContext(), R.layout.list_item_supply,null);
        }
        RelativeLayout rl_root_list_supply = ViewHolderUtil.findCachedView(convertView,R.id.rl_root_list_supply);
        ImageView iv_supply_img = ViewHolderUtil.findCachedView(convertView,R.id.iv_supply_img);
        TextView iv_has_multi = ViewHolderUtil.findCachedView(convertView,R.id.iv_has_multi);
        TextView tv_product_name = ViewHolderUtil.findCachedView(convertView,R.id.tv_product_name);
        TextView tv_product_supply_activity = ViewHolderUtil.findCachedView(convertView,R.id.tv_product_supply_activity);
        TextView view_price = ViewHolderUtil.findCachedView(convertView,R.id.tv_product_price);
        TextView view_unit = ViewHolderUtil.findCachedView(convertView,R.id.tv_product_unit);
        TextView tv_product_location = ViewHolderUtil.findCachedView(convertView,R.id.tv_product_location);
        TextView tv_seller_name = ViewHolderUtil.findCachedView(convertView,R.id.tv_seller_name);
        TextView tv_product_post_time = ViewHolderUtil.findCachedView(convertView,R.id.tv_product_post_time);
        UserTypeViewV5 view_gold = ViewHolderUtil.findCachedView(convertView,R.id.view_gold);
        UserTypeViewV5 view_seller_tags = ViewHolderUtil.findCachedView(convertView,R.id.view_seller_tags);
        OperationTagView ot_operation_tags = ViewHolderUtil.findCachedView(convertView,R.id.ot_operation_tags);
        BussinessTagView tag_supply_bussiness = ViewHolderUtil.findCachedView(convertView, R.id.tag_supply_bussiness);
        View view_placeholder = ViewHolderUtil.findCachedView(convertView, R.id.view_placeholder);
        TextView tv_my_fav_supply_added_time = ViewHolderUtil.findCachedView(convertView,R.id.tv_my_fav_supply_added_time);
        ViewHolderUtil.findCachedView(convertView,R.id.item_supply_top_divider);
        // This list never shows the favourite-added time, so it is hidden on every bind.
        tv_my_fav_supply_added_time.setVisibility(View.GONE);

        // getCount returns 0 for a null list, so ListView only calls getView with a non-null list
        // and a position from 0 to size minus 1.
        final SupplyItemInSupplyListEntity entity = getItems().get(position);

        tv_product_name.setText(entity.supply_name);

        // A null or empty supply_activity hides the line; otherwise its text is parsed as HTML so
        // any markup in it renders.
        if(!TextUtils.isEmpty(entity.supply_activity)){
            tv_product_supply_activity.setText(Html.fromHtml(entity.supply_activity));
            tv_product_supply_activity.setVisibility(View.VISIBLE);
        }else{
            tv_product_supply_activity.setVisibility(View.GONE);
        }

        ot_operation_tags.setInfo(entity.operation_tags);

        // Without a price the price view is hidden and the unit cleared, so a unit left from a
        // recycled row never sits beside an empty price.
        if(!TextUtils.isEmpty(entity.price)){
            view_price.setVisibility(View.VISIBLE);
            view_price.setText(entity.price);
            view_unit.setText(StringUtil.getPriceUnit(entity.price_unit));
        }else{
            view_price.setVisibility(View.GONE);
            view_unit.setText("");
        }

        if(!TextUtils.isEmpty(entity.update_time)){
            tv_product_post_time.setText(Html.fromHtml(entity.update_time));
        }else{
            tv_product_post_time.setText("");
        }

        // Exactly one of the operation-tag view and the placeholder ends up visible: the tags when
        // the list has at least one entry, the placeholder when it is null or empty.
        if(entity.operation_tags != null && entity.operation_tags.size() > 0){
            ot_operation_tags.setInfo(entity.operation_tags);
            ot_operation_tags.setVisibility(View.VISIBLE);
            view_placeholder.setVisibility(View.GONE);
        }else{
            ot_operation_tags.setVisibility(View.GONE);
            view_placeholder.setVisibility(View.VISIBLE);
        }

        // Only the first business tag is shown, however many the list holds.
        if(entity.business_tags != null && entity.business_tags.size() > 0){
            tag_supply_bussiness.setVisibility(View.VISIBLE);
            tag_supply_bussiness.setTagInfo(entity.business_tags.get(0));
        }else{
            tag_supply_bussiness.setVisibility(View.GONE);
        }

        String supply_address = entity.supply_address;
        if(convertView != null && convertView instanceof AdvertFrameLayout) {
            ((AdvertFrameLayout) convertView).setData(entity, 1005);
        }

        tv_product_location.setText(supply_address);

        // With seller_info null, the name and both badge views are hidden; otherwise each is shown
        // only when its own field is non-empty.
        if (entity.seller_info != null) {
            if(!TextUtils.isEmpty(entity.seller_info.seller_name)){
                tv_seller_name.setVisibility(View.VISIBLE);
                tv_seller_name.setText(entity.seller_info.seller_name);
            }else{
                tv_seller_name.setVisibility(View.GONE);
            }

            if(entity.seller_info.seller_cert_tags != null && entity.seller_info.seller_cert_tags.size() > 0){
                view_gold.setVisibility(View.VISIBLE);
                view_gold.setInfo(StringUtil.listToString(entity.seller_info.seller_cert_tags,","), 1, entity.seller_info.customer_id);
            }else{
                view_gold.setVisibility(View.GONE);
            }

            if(entity.seller_info.seller_privilege_tags != null && entity.seller_info.seller_privilege_tags.size() > 0){
                view_seller_tags.setVisibility(View.VISIBLE);
                view_seller_tags.setInfo(StringUtil.listToString(entity.seller_info.seller_privilege_tags, ","), 4, entity.seller_info.customer_id);
            }else{
                view_seller_tags.setVisibility(View.GONE);
            }

        } else {
            tv_seller_name.setVisibility(View.GONE);
            tv_seller_name.setVisibility(View.GONE);
            view_gold.setVisibility(View.GONE);
            view_seller_tags.setVisibility(View.GONE);
        }

        // The scale type is set on every bind, so a recycled ImageView always crops to fill.
        iv_supply_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (!TextUtils.isEmpty(entity.supply_img)) {
            // Asks for a square image of imageSize by imageSize pixels; an empty supply_img skips
            // the loader and shows the default icon directly.
            String url = PicUtil.PicUrlParse(entity.supply_img, imageSize, imageSize);
            ImageLoadManager.loadImage(getContext(), url, iv_supply_img, R.drawable.default_supply_icon, R.drawable.default_supply_icon);

        } else {
            iv_supply_img.setImageResource(R.drawable.default_supply_icon);

        }

        // supply_img_type 2 shows the multi-image label and 3 the video label; any other value
        // hides the badge.
        if (entity.supply_img_type == 2) {
            iv_has_multi.setVisibility(View.VISIBLE);
            iv_has_multi.setText("多图");
        } else if (entity.supply_img_type == 3) {
            iv_has_multi.setVisibility(View.VISIBLE);
            iv_has_multi.setText("视频");
        }
        else {
            iv_has_multi.setVisibility(View.GONE);
        }

        //add listener

        convertView.setOnClickListener(new ItemClickListener(this, position, entity));

        return convertView;
    }

    /**
     * Click handler for one row, created on every bind so it holds that bind's position and
     * entity; onClick runs the EventHandler advice chain rather than opening the detail itself.
     */
    static class ItemClickListener
        implements View.OnClickListener
    {
        // AspectJ join point of onClick
        private static JoinPoint.StaticPart ajc$tjp_0 = null;
        /**
         * Gives openSupplyDetail the item list and the context, which it casts to SupplyActivity.
         */
        final SupplyDetailRecommendListAdapter adapter;
        final int position;
        final SupplyItemInSupplyListEntity entity;

        static
        {
            // Sets ajc$tjp_0 when the class initialises, before any onClick can read it.
            ajc$preClinit();
        }

        private static void ajc$preClinit()
        {
            Factory factory = new Factory("SupplyDetailRecommendListAdapter.java", ItemClickListener.class);
            // Describes the execution of public (modifier flag 1) void onClick(View v) on this
            // class; makeJP pairs it with the runtime objects on each click.
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.adapter.SupplyDetailRecommendListAdapter$ItemClickListener", "android.view.View", "v", "", "void"), 184);
        }

        ItemClickListener(SupplyDetailRecommendListAdapter adapter, int position, SupplyItemInSupplyListEntity entity)
        {
            this.adapter = adapter;
            this.position = position;
            this.entity = entity;
        }

        @Override
        public void onClick(View view)
        {
            try {
                // Builds this call's join point from the static part, with this as both the
                // executing and the target object and the view as its argument.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
                // Packs this listener, the view and the join point into AjcClosure3 so
                // aroundOnClick can reach trackOpenSupplyDetail through it; any Throwable from the
                // advice leaves through sneakyThrow unchanged.
                EventHandler.aspectOf().aroundOnClick(new SupplyDetailRecommendListAdapter$1$AjcClosure3(new Object[] { this, view, joinPoint }).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        /**
         * Second stage of a click: wraps the same three values in AjcClosure1 and passes them to
         * EventHandler.aroundClickBody, whose closure calls openSupplyDetail.
         */
        static final void trackOpenSupplyDetail(ItemClickListener listener, View view, JoinPoint joinPoint)
        {
            EventHandler.aspectOf().aroundClickBody(new SupplyDetailRecommendListAdapter$1$AjcClosure1(new Object[] { listener, view, joinPoint }).linkClosureAndJoinPoint(69648));
        }

        /**
         * Returns without effect when the adapter's list is null or empty. Otherwise it records a
         * supply_list_item event with the position as text (position 3 gives "3"), finishes the
         * context, which must be a SupplyActivity or the cast throws ClassCastException, and opens
         * the detail screen.
         */
        static final void openSupplyDetail(ItemClickListener listener, View view, JoinPoint joinPoint)
        {
            if ((listener.adapter.getItems() == null) || (listener.adapter.getItems().size() <= 0))
                return;
            StatServiceUtil.trackEvent("supply_list_item", "position", "" + listener.position, "", "");
            ((SupplyActivity)listener.adapter.context).finish();
            ((SupplyActivity)listener.adapter.context).finish();
            // item comes from the adapter's current list at the saved position, while the
            // target_url branch uses the entity captured at bind time.
            SupplyItemInSupplyListEntity item = listener.adapter.getItems().get(listener.position);
            // A non-empty target_url opens the detail by URL with the entity's source_tag; a null
            // or empty one opens it by the item's supply_id, source_tag and stag.
            if (!TextUtils.isEmpty(listener.entity.target_url))
                PluginWorkHelper.showSupplyDetailWithTargetUrl(false, listener.position, false, listener.entity.source_tag, listener.entity.target_url);
            else
                PluginWorkHelper.showSupplyDetailWithTag(item.supply_id, false, listener.position, false, item.source_tag, item.stag);
        }

        // Rethrows the advice's checked throwables without declaring them
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
        {
            // T is inferred as RuntimeException at the call site and the cast has no runtime
            // check, so the original throwable propagates as is; the return type only lets onClick
            // write throw sneakyThrow(...).
            throw (T) thrown;
        }
    }
}

/*
 * Binds one supply entity from a list to a theme-list view holder and handles that item's clicks.
 * It fills in the title with inline tag images, the activity lines, address, price and unit, and
 * the recommendation reason. It also adds a function tag image and a row of promotion tag images,
 * and wires the detail, chat and phone-call actions. Tag image sizes are never used as pixels:
 * getResource turns each number into the dimen resource "px_<n>" by reflection, and a size with no
 * such dimen skips the image. Chat and call both pass through checkIsLogin and a same-user check
 * first. getVisibilityPercents, setActive and deactivate serve a scrolling list that picks an
 * active item, and forward to the ItemCallback given in the constructor.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.util.LogUtil;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.adapter.SupplyThemeAdapter;
import com.cyrotec.app.plugin.common.entity.ImageUrlEntity;
import com.cyrotec.app.plugin.common.entity.ListItem;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.manager.CallTransferManager;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.CenterAlignImageSpan;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.SizeUtil;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;
import com.cyrotec.app.util.ToastUtil;

import java.util.List;

import rx.functions.Action1;

/**
 * One list entry wrapping a single entity. The holder is supplied on each bind, so the same item
 * can be bound to any recycled holder.
 */
public class SupplyThemeItem implements ListItem {
    /**
     * May be null; setActive and deactivate check for null before using it.
     */
    private final ItemCallback mItemCallback;
    /**
     * Reused by every getVisibilityPercents call and read by the two partially-hidden helpers, so
     * those helpers depend on the rect that call has just filled.
     */
    private final Rect mCurrentViewRect = new Rect();
    final SupplyItemInSupplyListEntity mEntity;
    final Context mContext;
    private static final String TAG = SupplyThemeItem.class.getSimpleName();
    public SupplyThemeItem(SupplyItemInSupplyListEntity data, ItemCallback itemCallback, Context context) {
        this.mEntity = data;
        this.mItemCallback = itemCallback;
        mContext = context;
    }

    /**
     * Footer entries and a null entity bind nothing. Every other field writes both its shown and
     * its hidden state, because a recycled holder still carries the previous item's text,
     * visibility and listeners.
     */
    public void onBindViewHolder(SupplyThemeAdapter.PalyerHolder holder, int position, ThemeVideoImgItem.ItemPositionCallback callback) {
        if (mEntity == null || "footer".equals(mEntity.style)) {
            return;
        }
        holder.adItem.setData(mEntity, 1002);
        holder.itemView.setTag(R.id.position, position);
        // The first row gets the larger px_90 top margin and every other row gets px_20. Both
        // branches must set the margin, since a holder first used at position 0 can later be bound
        // further down.
        if (position == 0) {
            ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams()).setMargins(0, SizeUtil.px(R.dimen.px_90), 0, 0);
        } else {
            ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams()).setMargins(0, SizeUtil.px(R.dimen.px_20), 0, 0);
        }
        if (mEntity != null && holder.themeItem != null) {
            holder.themeItem.setData(mEntity, callback);
        }
        if (holder.titleText != null && mEntity.supply_name != null) {
            holder.titleText.setVisibility(View.VISIBLE);
            // The entity is stored as the tag so that the asynchronous drawable callbacks in
            // titleFormat can tell whether this TextView has since been rebound to another item.
            holder.titleText.setTag(mEntity);
            if (mEntity.activity_tags_v2 != null && mEntity.activity_tags_v2.size() > 0) {
                titleFormat(holder.titleText);
            } else {
                holder.titleText.setText(mEntity.supply_name);
            }
            // TextView.setLetterSpacing only exists from API level 21, so older devices keep the
            // default spacing.
            if (Build.VERSION.SDK_INT >= 21) {
                holder.titleText.setLetterSpacing(0.05f);
            }
        } else {
            holder.titleText.setVisibility(View.GONE);
        }

        if (holder.moqText != null && mEntity.supply_activity != null) {
            holder.moqText.setVisibility(View.VISIBLE);
            holder.moqText.setText(mEntity.supply_activity);
        } else {
            holder.moqText.setVisibility(View.GONE);
        }
        if (holder.buyerText != null && mEntity.supply_activity2 != null) {
            holder.buyerText.setVisibility(View.VISIBLE);
            holder.buyerText.setText(mEntity.supply_activity2);
        } else {
            holder.buyerText.setVisibility(View.GONE);
        }
        if (holder.addressText != null && mEntity.supply_address != null) {
            holder.addressText.setVisibility(View.VISIBLE);
            holder.addressText.setText(mEntity.supply_address);
        } else {
            holder.addressText.setVisibility(View.GONE);
        }
        if (holder.priceText != null) {
            // A missing price is shown as "0" rather than leaving the recycled view's old price.
            holder.priceText.setText(mEntity.price == null ? "0" : mEntity.price);
        }

        if (holder.unitText != null) {
            // A unit such as "kg" is shown as "/kg". A null unit clears the text so the previous
            // item's unit does not remain.
            String unit = StringUtil.getUnit(mEntity.price_unit);
            if (unit != null) {
                holder.unitText.setText("/" + unit);
            } else {
                holder.unitText.setText("");
            }
        }

        // The reason is shown only when it is non-null and non-empty. An empty string hides the
        // view as well.
        if (holder.rankText != null && mEntity.rec_reason != null && !TextUtils.isEmpty(mEntity.rec_reason)) {
            holder.rankText.setVisibility(View.VISIBLE);
            holder.rankText.setText(mEntity.rec_reason);
        } else {
            holder.rankText.setVisibility(View.GONE);
        }
        if (holder.tagImage != null && mEntity.function_tags != null) {

            ImageUrlEntity imageUrlEntity = mEntity.function_tags;
            // The tag is shown only if it has a URL, positive sizes, and a "px_<n>" dimen for both
            // width and height. For example, width 60 only works when R.dimen.px_60 exists.
            if (imageUrlEntity != null && imageUrlEntity.url != null && imageUrlEntity.width > 0 && imageUrlEntity.height > 0
                    && getResource("px_" + imageUrlEntity.width) != 0 && getResource("px_" + imageUrlEntity.height) != 0) {
                holder.tagImage.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tagImage.getLayoutParams();
                // Tag sizes are not used as pixels. They select the dimen resource "px_<n>", so a
                // size with no matching dimen hides the tag.
                int width = mContext.getResources().getDimensionPixelSize(getResource("px_" + imageUrlEntity.width));
                int height = mContext.getResources().getDimensionPixelSize(getResource("px_" + imageUrlEntity.height));
                layoutParams.width = width;
                layoutParams.height = height;
                holder.tagImage.setLayoutParams(layoutParams);
                ImageLoadManager.loadImage(mContext, imageUrlEntity.url, holder.tagImage);

            } else {
                holder.tagImage.setVisibility(View.GONE);
            }
        } else {
            holder.tagImage.setVisibility(View.GONE);
        }

        if (!ListUtil.isEmpty(mEntity.promotion_tags2)) {
            holder.tagLayout.setVisibility(View.VISIBLE);
            // Old tag views from an earlier bind are removed first; otherwise rebinding would
            // append a second set of tags.
            if (holder.tagLayout.getChildCount() > 0) {
                holder.tagLayout.removeAllViews();
            }
            // Counts the raw tag widths plus 8 per accepted tag. These are the same numbers used
            // to pick dimens, not pixels.
            int tagPixelTotal = 0;
            for (int i = 0; i < mEntity.promotion_tags2.size(); i++) {
                ImageUrlEntity data = mEntity.promotion_tags2.get(i);
                if (data != null && data.height > 0 && data.width > 0
                        && getResource("px_" + data.height) != 0 && getResource("px_" + data.width) != 0) {
                    ImageView imageView = new ImageView(mContext);
                    tagPixelTotal += data.width+8;
                    // Tags are added only while the running total stays under 660. For example,
                    // widths 200, 200 and 200 give 208, 416 and 624, so all three are added. A
                    // fourth tag of width 40 gives 672 and is skipped. The total only grows, so
                    // every later tag is skipped too.
                    if(tagPixelTotal<660) {
                        int height = mContext.getResources().getDimensionPixelSize(getResource("px_" + data.height));
                        int width = mContext.getResources().getDimensionPixelSize(getResource("px_" + data.width));
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                        layoutParams.setMargins(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.px_8), 0);
                        imageView.setLayoutParams(layoutParams);
                        ImageLoadManager.loadImage(mContext, data.url, imageView);
                        holder.tagLayout.addView(imageView);
                    }
                }
            }
        } else {
            holder.tagLayout.setVisibility(View.GONE);
        }
        // The whole row opens the supply's target_url after the double-click filter and a
        // statistics event.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // hashCode() here is the anonymous listener's own, so each listener instance is
                // throttled separately.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/supply/viewItem/SupplyThemeItem$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // The event carries the supply_id as its source value.
                StatServiceUtil.a(new String[]{"supply_theme", "function", "去详情", "source",
                        "" + mEntity.supply_id});
                PluginWorkHelper.jump(mEntity.target_url);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // A chat listener is set only when seller information exists. Otherwise it is cleared, so
        // a recycled row cannot open a chat with the previous item's seller.
        if (holder.chatText != null && mEntity.seller_info != null) {
            holder.chatText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return ;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/supply/viewItem/SupplyThemeItem$2");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    // Checked again at click time because the listener reads mEntity when it runs,
                    // not when it was bound.
                    if (mEntity.seller_info != null) {
                        StatServiceUtil.a(new String[]{"supply_theme", "function", "聊一聊", "source",
                                "" + mEntity.supply_id});
                        doGoIM(mEntity.seller_info.customer_id, mEntity.seller_info.seller_name, "supply_theme_call");
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else if (holder.chatText != null) {
            holder.chatText.setOnClickListener(null);
        }
        // Unlike chat, the call listener is always set and seller_info is tested only on click, so
        // a row with no seller does nothing when tapped.
        if (holder.callText != null) {
            holder.callText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return ;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/supply/viewItem/SupplyThemeItem$3");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    if (mEntity.seller_info != null) {
                        StatServiceUtil.a(new String[]{"supply_theme", "function", "打电话", "source",
                                "" + mEntity.supply_id});
                        doCallPhone(mEntity.seller_info.customer_id, "supply_theme_call");
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }


    /**
     * When PhoneNumberManager.a().c() is false, this starts the SMS verification flow and returns
     * false, so doGoIM and doCallPhone stop without acting.
     */
    private boolean checkIsLogin() {
        if (PhoneNumberManager.a().c()) {
            return true;
        } else {
            PhoneNumberManagerHelp.getInstance().goes2SmsVerificationTheme();
            return false;
        }
    }

    /**
     * If user_id equals UserInfoManager.a().d(), a toast is shown and no chat opens. Otherwise the
     * chat opens with the fixed "supply_theme_chat" label and the caller's source.
     */
    final void doGoIM(long user_id, String userName, String source) {
        if (checkIsLogin()) {
            if(UserInfoManager.a().d() == user_id){
                ToastUtil.c("不能和自己进行聊天~");
                return;
            }
            PluginWorkHelper.goIM(user_id, userName, "supply_theme_chat", source);
        }
    }

    /**
     * Runs the same login and same-user checks as doGoIM, then places the call through
     * CallTransferManager on the app's current activity.
     */
    final void doCallPhone(long user_id, String source) {
        try {
            if (checkIsLogin()) {
                if(UserInfoManager.a().d() == user_id){
                    ToastUtil.c("不能和自己打电话~");
                    return;
                }
                CallTransferManager.getInstance().call400(BaseYMTApp.getApp().getCurrentActivity(), "supply_theme_call", String.valueOf(user_id), user_id, source,null);
            }
        } catch (Throwable e) {
            LocalLog.log(e, "com/ymt360/app/mass/supply/viewItem/SupplyThemeItem");
            e.printStackTrace();
            DialogHelper.dismissProgressDialog();
        }
    }

    /**
     * Writes one "[imageN] " placeholder per activity tag in front of the name. It then loads each
     * tag's drawable asynchronously and swaps its placeholder for a centred image span when the
     * drawable arrives.
     */
    private void titleFormat(final TextView textView) {
        String tempName = mEntity.supply_name;
        if (mEntity.activity_tags_v2 != null && mEntity.activity_tags_v2.size() > 0) {
            // Counting down while prepending leaves the placeholders in ascending order. For
            // example, two tags and the name "Apple" give "[image1] [image2] Apple".
            for (int j = mEntity.activity_tags_v2.size(); j > 0; j--) {
                tempName = "[image" + j + "]" + " " + tempName;
            }
            final String finalTitle = tempName; // e.g. "[image1] [image2] [image3] " + supply_name
            // The count comes from the text itself, so a supply_name containing "image" raises it
            // above the tag count. The index check below stops that extra count from reaching past
            // the tag list.
            int imageNumber = getImageNum(tempName);
            final SpannableString spanStr = new SpannableString(tempName);
            for (int i = 1; i <= imageNumber; i++) {
                if (i - 1 < mEntity.activity_tags_v2.size() && mEntity.activity_tags_v2.get(i - 1) != null) {
                    final int finalIndex = i;
                    try {
                        ImageLoadManager.loadDrawable(mContext, mEntity.activity_tags_v2.get(finalIndex - 1).url, new Action1<Drawable>() {
                            @Override
                            public void call(Drawable drawable) {
                                ThreadMonitor.preRunAction("com/cyrotec/app/mass/supply/viewItem/SupplyThemeItem$4", "rx");
                                // The view has been rebound to another entity since the load
                                // started, so this result is dropped.
                                if (textView.getTag() != mEntity) {
                                    return;
                                }
                                if (drawable != null && mEntity.activity_tags_v2 != null && mEntity.activity_tags_v2.get(finalIndex - 1) != null
                                        && getResource("px_" + mEntity.activity_tags_v2.get(finalIndex - 1).width) != 0
                                        && getResource("px_" + mEntity.activity_tags_v2.get(finalIndex - 1).height) != 0) {
                                    drawable.setBounds(0, 0, mContext.getResources().getDimensionPixelSize(getResource("px_"+mEntity.activity_tags_v2.get(finalIndex - 1).width)),
                                            mContext.getResources().getDimensionPixelSize(getResource("px_"+mEntity.activity_tags_v2.get(finalIndex - 1).height)));
                                    CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
                                    // The placeholder's position is looked up in the unchanged
                                    // title, so the span range matches the characters held in
                                    // spanStr.
                                    int start = finalTitle.indexOf("[image" + finalIndex + "]");
                                    // Every callback adds its span to the same spanStr, so each
                                    // setText shows all the images loaded so far, in whatever
                                    // order they arrive.
                                    spanStr.setSpan(imageSpan, start, start + ("[image" + finalIndex + "]").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    textView.setText(spanStr);
                                } else {
                                    // A missing drawable or tag size resets the title to plain supply_name. A
                                    // later successful callback sets spanStr again with every span
                                    // added so far.
                                    textView.setText(mEntity.supply_name);
                                }
                            }
                        });
                    } catch (Exception e) {
                        LocalLog.log(e, "com/ymt360/app/mass/supply/viewItem/SupplyThemeItem");
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    //    图片标签所占的个数
    private int getImageNum(String title) {
        String docTitle = title;
        // "[image1] [image2] Apple" splits into three pieces, giving 2. String.split drops
        // trailing empty strings, so a title ending in "image" counts one fewer.
        String[] docWords = docTitle.split("image");
        return docWords.length - 1;
    }

    /**
     * Looks up a public field of R.dimen by name and returns its resource id. It returns 0 when no
     * such field exists, and every caller treats 0 as "no dimen for this size".
     */
    public int getResource(String resource) {
        int mResource = 0;
        try {
            final Class<?> recourceClass = R.dimen.class;
            final java.lang.reflect.Field field = recourceClass.getField(resource);
            // R.dimen fields are static, so Field.getInt ignores the object argument passed here.
            mResource = field.getInt(resource);
        } catch (NoSuchFieldException e) {
            LocalLog.log(e, "com/ymt360/app/mass/supply/viewItem/SupplyThemeItem");
        } catch (IllegalAccessException e) {
            LocalLog.log(e, "com/ymt360/app/mass/supply/viewItem/SupplyThemeItem");
        }
        return mResource;
    }

    public List<ImageUrlEntity> getVideoUrl() {
        // Returns the entity's list as-is, which may be null.
        return mEntity.video;
    }

    @Override
    public String getTargetUrl() {
        return mEntity.target_url;
    }

    @Override
    public int getPosition() {
        // The position comes from the entity, not from the adapter position passed to
        // onBindViewHolder.
        return mEntity.position;
    }

    @Override
    public String getStyle() {
        // A null style is reported as an empty string.
        return mEntity.style != null ? mEntity.style : "";
    }

    /**
     * Returns how much of the view's height is on screen, as a whole-number percentage, based on
     * the rect from getLocalVisibleRect.
     */
    public int getVisibilityPercents(View view) {
        LogUtil.e(TAG, ">> getVisibilityPercents view " + view);

        if (mCurrentViewRect != null) {
            view.getLocalVisibleRect(mCurrentViewRect);
        }

        LogUtil.e(TAG, "getVisibilityPercents mCurrentViewRect top " + mCurrentViewRect.top + ", left " + mCurrentViewRect.left + ", bottom " + mCurrentViewRect.bottom + ", right " + mCurrentViewRect.right);

        int viewHeight = view.getHeight();

        LogUtil.e(TAG, "getVisibilityPercents height " + viewHeight);

        int viewVisibilityPercents = 100;

        // When the top is clipped, only the top clipping is counted. For example, height 400 and
        // top 100 give (400-100)*100/400 = 75. Integer division truncates, so height 300 and top
        // 100 give 66.
        if (viewIsPartiallyHiddenTop()) {
            // view is partially hidden behind a view from the top
            // 视图在顶部被隐藏
            viewVisibilityPercents = (viewHeight - mCurrentViewRect.top) * 100 / viewHeight;
        } else if (viewIsPartiallyHiddenBottom(viewHeight)) {
            // view is partially hidden behind a view from the bottom
            // 视图在底部被隐藏
            viewVisibilityPercents = mCurrentViewRect.bottom * 100 / viewHeight;
        }

        LogUtil.e(TAG, "<< getVisibilityPercents, percents " + viewVisibilityPercents);

        return viewVisibilityPercents;
    }

    /**
     * Forwards the newly active view and its position to the callback, if one was given.
     */
    public void setActive(View view, int newActiveViewPosition) {

        LogUtil.e(TAG, "setActive, newActiveViewPosition " + newActiveViewPosition);
        if (mItemCallback != null) {
            mItemCallback.onActiveViewChangedActive(view, newActiveViewPosition);
        }
    }

    private boolean viewIsPartiallyHiddenBottom(int viewHeight) {
        // True only when the visible bottom lies strictly inside the view, i.e. part of it is cut
        // off below.
        return mCurrentViewRect.bottom > 0 && mCurrentViewRect.bottom < viewHeight;
    }

    private boolean viewIsPartiallyHiddenTop() {
        // Any positive visible top means rows at the top of the view are cut off.
        return mCurrentViewRect.top > 0;
    }

    /**
     * Sends the fixed text "Deactivate View" to the callback's makeToast, if a callback was given.
     */
    public void deactivate(View view, int position) {
        if (mItemCallback != null) {
            mItemCallback.makeToast("Deactivate View");
        }
    }

    /**
     * Implemented by the list owner. It receives active-view changes from setActive and messages
     * from deactivate.
     */
    public interface ItemCallback {
        void onActiveViewChangedActive(View view, int newActiveViewPosition);
        void makeToast(String text);
    }
}

/*
 * Shows one coupon in a full-width dialog as tall as its content: its type, limit text, price with
 * unit, validity and an optional list of HTML notices, with a claim button and a close button. The
 * constructor stores the coupon and user id, and onCreate sizes the window, sets the layout and
 * binds the views. A click goes through EventHandler.aroundClick with an outer closure, whose
 * advice passes an inner closure to aroundInteraction. The inner body then either claims the
 * coupon behind a progress dialog or closes.
 */
package com.cyrotec.app.mass.supply.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.pluginConnector.API;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.supply.apiEntity.CouponInfo;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.HtmlLinkHandler;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.util.StatServiceUtil;

import org.apache.http.Header;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BottomCouponDialog extends Dialog {
    private View contentView;
    private View closeButton;
    private ListView noticeList;
    private TextView priceText, priceUnitText, couponLimitText, couponValidText, couponTypeText, submitButton;
    /**
     * Package-private so NoticeAdapter can read the notice list; when it is null, bindViews closes
     * the dialog.
     */
    CouponInfo couponInfo;
    private long userId;

    /**
     * The context must be an Activity, or the cast below throws ClassCastException.
     */
    public BottomCouponDialog(Context context, CouponInfo couponInfo, long userId) {
        super(context, R.style.ymt_dialog_fullscreen);
        this.couponInfo = couponInfo;
        this.userId = userId;
        DisplayMetrics display = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(display);
        contentView = LayoutInflater.from(context).inflate(R.layout.view_bottom_coupon, null);
        setCanceledOnTouchOutside(true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate so the window spans the full width but is only as tall as its
        // content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//     adjustPan
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_coupon, null);
        setContentView(contentView);
        bindViews();
    }

    private void bindViews() {
        // With no coupon there is nothing to show, so the dialog closes before any view is looked
        // up or any listener is set.
        if (couponInfo == null) {
            dismiss();
            return;
        }
        closeButton = findViewById(R.id.iv_close_the_dialog);
        noticeList = (ListView) findViewById(R.id.lv_notice_tv);
        priceText = (TextView) findViewById(R.id.tv_price);
        priceUnitText = (TextView) findViewById(R.id.tv_price_unit);
        couponLimitText = (TextView) findViewById(R.id.tv_coupon_limit);
        couponValidText = (TextView) findViewById(R.id.tv_coupon_valid);
        couponTypeText = (TextView) findViewById(R.id.tv_coupon_type);
        submitButton = (TextView) findViewById(R.id.tv_submit_get);
        String goodUnit = StringUtil.getUnit(couponInfo.marketing_info.unit);
        CharSequence[] type_name = getContext().getResources().getTextArray(R.array.promote_type);//优惠券类型名称
        CharSequence[] type_template = getContext().getResources().getTextArray(R.array.promote_type_template);//优惠券类型模板
        int type = couponInfo.marketing_info.marketing_type;
        // marketing_type is 1-based: type n uses element n-1 of each array, and a type of 0 or one
        // past the array's end leaves that text as the layout has it.
        if (type <= type_name.length && type > 0) {
            couponTypeText.setText(type_name[type - 1] + "券");
        }
        if (type <= type_template.length && type > 0) {
            // For a discount of 500, type 1 shows 5 with unit 元, type 2 shows 500 with the goods
            // unit, and any other type shows 5.0 with 元 per goods unit.
            String format_discount = "" + couponInfo.marketing_info.discount;
            if (type != 2) {
                Double discount = Double.valueOf(couponInfo.marketing_info.discount) * 1.0 / 100;
                format_discount = "" + discount;
                if (type == 1) {
                    format_discount = "" + discount.intValue();
                }
            }
            // Every template gets all four values, and String.format ignores arguments a template
            // does not use, so each template picks the amount, unit or discount it needs.
            couponLimitText.setText(String.format("" + type_template[type - 1], "" + couponInfo.marketing_info.amount, goodUnit, format_discount, goodUnit));
            priceText.setText(format_discount);
            if (type == 1) {//单位写死为元
                priceUnitText.setText("元");
            } else if (type == 2) {//直接取单位
                priceUnitText.setText(goodUnit);
            } else {//单位为元/单位
                priceUnitText.setText("元" + "/" + goodUnit);
            }
        }
        couponValidText.setText("有效期" + couponInfo.marketing_info.valid_date);
        submitButton.setOnClickListener(new SubmitClickListener(this));
        // The adapter is set only when ListUtil.isEmpty is false, which lets NoticeAdapter read
        // the list without checks.
        if (!ListUtil.isEmpty(couponInfo.notice))
            noticeList.setAdapter(new NoticeAdapter(this));
        closeButton.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * Logs the claim event, shows a progress dialog over the current activity and sends the claim
     * for this user and coupon; GetCouponCallback hides the progress dialog again.
     */
    final void requestCoupon() {
        StatServiceUtil.trackEvent("supply_coupon", "function", "get");
        DialogHelper.showProgressDialog(YMTApp.getApp().getCurrentActivity());
        API.fetch(new SupplyApi.GetCouponRequest(userId, couponInfo.coupon_id), new GetCouponCallback(this), getWindow().getDecorView());
    }

    /**
     * Handles the claim button. onClick passes an outer closure to EventHandler.aroundClick; that
     * closure calls onClickAdvice, which passes an inner closure to aroundInteraction, and its run
     * calls onClickBody and so requestCoupon.
     */
    static class SubmitClickListener implements View.OnClickListener {
        final BottomCouponDialog dialog;
        /**
         * Static part for onClick's execution join point, set once by the static block.
         */
        private static JoinPoint.StaticPart onClickPart = null;

        private static void initStaticParts() {
            Factory factory = new Factory("BottomCouponDialog.java", SubmitClickListener.class);
            onClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.view.BottomCouponDialog$SubmitClickListener", "android.view.View", "v", "", "void"), 110);
        }

        static final void onClickBody(SubmitClickListener listener, View view, JoinPoint joinPoint) {
            listener.dialog.requestCoupon();
        }

        static final void onClickAdvice(SubmitClickListener listener, View view, JoinPoint joinPoint) {
            EventHandler.getInstance().aroundInteraction(new BottomCouponDialog$1$AjcClosure1(new Object[]{listener, view, joinPoint}).linkClosureAndJoinPoint(69648));
        }

        SubmitClickListener(BottomCouponDialog bottomCouponDialog) {
            this.dialog = bottomCouponDialog;
        }

        @Override
        public void onClick(View view) {
            try {
                // The listener is both the this and the target object of the join point, and the
                // clicked view is its only argument.
                JoinPoint join = Factory.makeJP(onClickPart, this, this, view);
                EventHandler eventHandler = EventHandler.getInstance();
                eventHandler.aroundClick(new BottomCouponDialog$1$AjcClosure3(new Object[]{this, view, join}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Whatever the closure chain throws, checked or not, leaves unchanged rather than
                // wrapped.
                throw sneakyThrow(throwable);
            }
        }

        // rethrows any throwable without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast is unchecked, so it does nothing at run time and the original throwable is
            // thrown; the RuntimeException return type only lets callers write throw.
            throw (T) thrown;
        }

        static {
            initStaticParts();
        }
    }

    /**
     * Feeds couponInfo.notice to the notice list, using each row's position as its item id.
     */
    static class NoticeAdapter extends BaseAdapter {
        final BottomCouponDialog dialog;

        NoticeAdapter(BottomCouponDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public int getCount() {
            return dialog.couponInfo.notice.size();
        }

        @Override
        public Object getItem(int i) {
            return dialog.couponInfo.notice.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {
            // Each row is a new TextView sized and coloured from resources; an empty notice is set
            // to GONE but is still passed to HtmlLinkHandler.
            TextView noticeTextView = new TextView(dialog.getContext());
            noticeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.getContext().getResources().getDimensionPixelSize(R.dimen.px_24));
            noticeTextView.setTextColor(dialog.getContext().getResources().getColor(R.color.color_999999));
            if (TextUtils.isEmpty(dialog.couponInfo.notice.get(i))) {
                noticeTextView.setVisibility(View.GONE);
            }
            Spanned noticeSpanned = Html.fromHtml(dialog.couponInfo.notice.get(i));
            HtmlLinkHandler.fillHtmlLinkTextView(dialog.getContext(), noticeTextView, noticeSpanned);
            return noticeTextView;
        }
    }

    /**
     * Handles the close button through the same two-closure chain as SubmitClickListener; its body
     * logs the dismiss event and closes the dialog.
     */
    static class CloseClickListener implements View.OnClickListener {
        final BottomCouponDialog dialog;
        private static JoinPoint.StaticPart onClickPart = null;

        private static void initStaticParts() {
            Factory factory = new Factory("BottomCouponDialog.java", CloseClickListener.class);
            onClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.view.BottomCouponDialog$CloseClickListener", "android.view.View", "v", "", "void"), 154);
        }

        static final void dismissBody(CloseClickListener listener, View view, JoinPoint joinPoint) {
            //关闭对话框
            StatServiceUtil.trackEvent("supply_coupon", "function", "dismiss");
            listener.dialog.dismiss();
        }

        static final void dismissAdvice(CloseClickListener listener, View view, JoinPoint joinPoint) {
            EventHandler.getInstance().aroundInteraction(new BottomCouponDialog$3$AjcClosure1(new Object[]{listener, view, joinPoint}).linkClosureAndJoinPoint(69648));
        }

        CloseClickListener(BottomCouponDialog bottomCouponDialog) {
            this.dialog = bottomCouponDialog;
        }

        @Override
        public void onClick(View view) {
            try {
                JoinPoint join = Factory.makeJP(onClickPart, this, this, view);
                EventHandler eventHandler = EventHandler.getInstance();
                eventHandler.aroundClick(new BottomCouponDialog$3$AjcClosure3(new Object[]{this, view, join}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        // rethrows any throwable without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        static {
            initStaticParts();
        }
    }

    /**
     * Ends a claim request: on a response, error or not, and on failure it hides the progress
     * dialog that requestCoupon showed.
     */
    static class GetCouponCallback extends APICallback {
        final BottomCouponDialog dialog;

        GetCouponCallback(BottomCouponDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onResponse(IAPIRequest iapiRequest, IAPIResponse iapiResponse) {
            DialogHelper.dismissProgressDialog();
            if (iapiResponse.isStatusError()) {
                return;
            }
        }

        @Override
        public void onFailure(int code, String err, Header[] headers) {
            // The superclass handles the failure before the progress dialog is hidden.
            super.onFailure(code, err, headers);
            DialogHelper.dismissProgressDialog();
        }
    }
}

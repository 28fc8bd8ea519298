/*
 * Shows a full-width order sheet on a supply detail page. In it a buyer types a purchase quantity,
 * picks a price unit and a logistics option, and then starts an order. The constructors only store
 * the supply, price, logistics and order data. onCreate inflates the layout and initViews binds
 * it: it fills the price from the first tier present, builds the logistics buttons and, when a
 * coupon id is given, fetches coupon data asynchronously. Each quantity edit runs
 * checkPurchaseAmount, which shows or hides a prompt, switches the tier price and toggles the
 * confirm button. submitOrder reads the shared state (promptShown, selectedLogisticsButton,
 * selectedPriceUnit, couponAvailable) to decide whether and how to hand the order to
 * PluginWorkHelper.
 */
package com.cyrotec.app.mass.supply.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyrotec.app.mass.apiEntity.SupplyPurchaseOptionEntity;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyApp;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.supply.apiEntity.PackagingEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyPriceEntity;
import com.cyrotec.app.plugin.common.util.PriceTextWatcher;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.SupplyPurchaseManager;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.RxAPI;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.plugin.common.view.FlowRadioGroup;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 供应详情页，开始下单对话框
 */
public class StartOrderDialogInSupplyDetail extends Dialog implements View.OnClickListener {
    /**
     * Context given to the constructor; initData casts it to Activity and onClick uses it to get
     * the input method service.
     */
    private Context context;
    private View contentView;
    private int screenWidth;
    private int screenHeight;

    private String imageUrl;
    private String supplyName;
    private String supplySpec;
    private String stockAmount;
    /**
     * Unit code passed to StringUtil.getUnit for the stock label and for the over-stock prompt.
     */
    private int stockUnit;
    /**
     * May be null; initViews then skips the price and unit setup and leaves the price views as
     * laid out.
     */
    private SupplyPriceEntity priceEntity;//价格详情
    private ArrayList<Integer> logisticsTypes;
    private ArrayList<Integer> purchaseLogisticsTypes;//供求物流 logistic type
    /**
     * Filled lazily on the first tap of the single-unit button; an empty value or a
     * singlePriceUnit below zero means it is not yet resolved.
     */
    private String singlePrice;//一件起售价格
    private int singlePriceUnit = -1;//一件起售价格单位
    /**
     * Set in initViews from the first non-empty tier (large, then small, then single); the
     * normal-unit button restores these values.
     */
    private String currentPrice;//大件或小件价格
    private int currentPriceUnit = -1;//大件或小件价格单位
    /**
     * Unit of the price now shown; refreshCouponState compares it with the coupon unit, and
     * submitOrder sends it as a string, so -1 reaches the order when no unit was resolved.
     */
    private int selectedPriceUnit = -1;//当前选择的类型（大件、小件、单件）的价格单位

    private TextView tvSupplyAmount;//存货量
    private TextView tvSupplyPrice;//供应价格
    private TextView tvSupplyPriceUnit;//供应价格单位
    private TextView tvPriceType;//价格类型
    private TextView tvPriceTypeDesc;//价格具体说明
    TextView tvCouponBrief;//文本框上的优惠券简介
    private EditText etPurchaseAmount;//购买数量
    private TextView tvInputPrompt;//输入提示
    private TextView tvConfirmToOrder;//确定开始下单
    /**
     * True while a quantity error is on screen; submitOrder refuses to continue while it is set.
     */
    private boolean promptShown;//是否显示提示

    /**
     * Seller and product data for the order; submitOrder returns silently when it is null.
     */
    private BuyerCreateOrderEntity orderParams;
    /**
     * Stays null until a logistics option is tapped, or until the single option is auto-clicked in
     * initViews.
     */
    RadioButton selectedLogisticsButton;//用户新建采购求的物流信息
    /**
     * Set only by the coupon fetch in initViews; while it is null, refreshCouponState and the
     * coupon branch of submitOrder do nothing.
     */
    SupplyApi.ValidateCouponResponse couponResponse;//优惠券信息
    /**
     * Result of the last refreshCouponState run; decides which go2BuyerStartOrder overload
     * submitOrder calls.
     */
    private boolean couponAvailable = false;//优惠券是否可用
    /**
     * -1 means no coupon; initViews only sends the validation request for other values.
     */
    private long couponId;//优惠券id
    /**
     * Compared with 2 to choose the package ("合…" conversion, 零售 label) behaviour; any other value
     * uses the reference-price labels.
     */
    private int purchaseMode = 1;//（1：按参考价采购；2：按套餐采购）不传时为1
    /**
     * Read only when purchaseMode is 2 and package_amount is positive, to convert the quantity
     * into package units.
     */
    private PackagingEntity packaging;//套餐详情

    /**
     * Variant without a coupon: passes -1L, so initViews sends no coupon request and the coupon
     * strip stays hidden.
     */
    public StartOrderDialogInSupplyDetail(Context context, String imageUrl, String supplyName,
                                          String supplySpec, String stockAmount, int stockUnit, SupplyPriceEntity priceEntity,
                                          ArrayList<Integer> logisticsTypes, ArrayList<Integer> purchaseLogisticsTypes, BuyerCreateOrderEntity buyerCreateOrderEntity,
                                          int purchaseMode, PackagingEntity packaging) {
        super(context, R.style.ymt_dialog_fullscreen);
        initData(context, imageUrl, supplyName, supplySpec, stockAmount,
                stockUnit, priceEntity, logisticsTypes, purchaseLogisticsTypes, buyerCreateOrderEntity, purchaseMode, packaging,-1L);
    }

    /**
     * Variant with a coupon id; initViews validates it through SupplyApi.ValidateCouponRequest
     * once the dialog is created.
     */
    public StartOrderDialogInSupplyDetail(Context context, String imageUrl, String supplyName,
                                          String supplySpec, String stockAmount, int stockUnit, SupplyPriceEntity priceEntity,
                                          ArrayList<Integer> logisticsTypes, ArrayList<Integer> purchaseLogisticsTypes, BuyerCreateOrderEntity buyerCreateOrderEntity,
                                          int purchaseMode, PackagingEntity packaging, long couponId) {
        super(context, R.style.ymt_dialog_fullscreen);
        initData(context, imageUrl, supplyName, supplySpec, stockAmount,
                stockUnit, priceEntity, logisticsTypes, purchaseLogisticsTypes, buyerCreateOrderEntity, purchaseMode, packaging,couponId);
    }

    /**
     * Shared by both constructors; it only stores arguments and reads display metrics, while all
     * view binding waits for onCreate.
     */
    private void initData(Context context, String imageUrl, String supplyName,
                          String supplySpec, String stockAmount, int stockUnit, SupplyPriceEntity priceEntity,
                          ArrayList<Integer> logisticsTypes, ArrayList<Integer> purchaseLogisticsTypes, BuyerCreateOrderEntity buyerCreateOrderEntity,
                          int purchaseMode, PackagingEntity packaging, long couponId) {
        this.context = context;
        this.imageUrl = imageUrl;
        this.supplyName = supplyName;
        this.supplySpec = supplySpec;
        this.stockAmount = stockAmount;
        this.stockUnit = stockUnit;
        this.priceEntity = priceEntity;
        this.logisticsTypes = logisticsTypes;
        this.purchaseLogisticsTypes = purchaseLogisticsTypes;
        this.orderParams = buyerCreateOrderEntity;
        this.purchaseMode = purchaseMode;
        this.packaging = packaging;
        this.couponId = couponId;

        // The cast needs the context to be an Activity; any other Context throws
        // ClassCastException while the dialog is constructed.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;

        // onCreate inflates the layout again and overwrites this reference before initViews runs,
        // so every view lookup and listener uses the onCreate copy.
        contentView = LayoutInflater.from(context).inflate(R.layout.view_start_order_in_supply_detail, null);
        // A tap outside the sheet cancels the dialog.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full width, height wrapped to the content, on top of the fullscreen dialog style.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // ADJUST_PAN pans the window rather than resizing it, so the focused quantity field stays
        // visible above the keyboard.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        contentView = LayoutInflater.from(context).inflate(
                R.layout.view_start_order_in_supply_detail, null);
        // setContentView must come before initViews: showPrompt and hidePrompt use
        // Dialog.findViewById, which searches the content view.
        setContentView(contentView);
        initViews();

        // When PhoneNumberManager's check returns true, the dialog dismisses itself right after
        // its views are bound.
        if (PhoneNumberManager.getInstance().checkPhoneNumber("", context))
            dismiss();

    }

    /**
     * Sets the alpha of the current activity's window obtained from SupplyApp, not the dialog's
     * own window; for example 0.5f makes that window half transparent.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = SupplyApp.getInstance().getCurrentActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        SupplyApp.getInstance().getCurrentActivity().getWindow().setAttributes(lp);
    }


    private void initViews() {

        // A tap on the root layout goes to onClick, which hides the soft keyboard.
        contentView.findViewById(R.id.rl_start_order_in_supply_detail).setOnClickListener(this);

        ImageView ivSupplyImage = (ImageView) contentView
                .findViewById(R.id.iv_start_order_supply_image);
        TextView tvSupplyName = (TextView) contentView
                .findViewById(R.id.tv_start_order_supply_name);
        TextView tvSupplySpec = (TextView) contentView
                .findViewById(R.id.tv_start_order_supply_spec);
        tvCouponBrief = (TextView)contentView.findViewById(R.id.tv_coupon_brief);
        View tvCouponAvailable  = contentView.findViewById(R.id.ll_coupon_available);

        // The coupon strip stays hidden unless the fetch succeeds and the marketing type maps to a
        // template.
        tvCouponAvailable.setVisibility(View.GONE);

        if (couponId != -1) {
            // Responses with a status error are filtered out and the error callback is empty, so a
            // failed validation just leaves the strip hidden and couponResponse null.
            RxAPI.fetch(new SupplyApi.ValidateCouponRequest(couponId), getWindow().getDecorView())
                    .filter(response -> !response.isStatusError())
                    .filter(response -> response != null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((SupplyApi.ValidateCouponResponse response) -> {
                        couponResponse = response;
                        if (couponResponse != null && couponResponse.marketing_info != null) {
                            // Runs before the text is set so the strip's colours already match the
                            // prefilled quantity and unit.
                            refreshCouponState();
                            CharSequence[] templates = getContext().getResources().getTextArray(R.array.promote_type_template);
                            int marketingType = couponResponse.marketing_info.marketing_type;
                            String unit = StringUtil.getUnit(couponResponse.marketing_info.unit);
                            // marketing_type is a 1-based index into promote_type_template; with
                            // three templates, type 3 uses templates[2], while types 0 or 4 leave
                            // the strip hidden.
                            if (marketingType <= templates.length && marketingType > 0) {
                                // 类型2直接显示折扣值，其余类型按1/100换算，类型1取整
                                String discount = "" + couponResponse.marketing_info.discount;
                                if (marketingType != 2) {
                                    // Worked example: type 3 with discount 850 gives rate 8.5 and
                                    // text "8.5"; type 1 with discount 500 gives 5.0, cut to "5";
                                    // type 2 shows 850 unchanged.
                                    Double rate = Double.valueOf(couponResponse.marketing_info.discount) * 1.0 / 100.0;
                                    discount = "" + rate;
                                    if (marketingType == 1) {
                                        discount = "" + rate.intValue();
                                    }
                                }
                                // Each template gets four arguments in this order: threshold
                                // amount, unit, discount, unit.
                                tvCouponBrief.setText(String.format("" + templates[marketingType - 1],
                                        "" + couponResponse.marketing_info.amount, unit, discount, unit));
                                tvCouponAvailable.setVisibility(View.VISIBLE);
                            }
                        }
                    }, (e) -> {
                    });
        }

        tvSupplyAmount = (TextView) contentView.findViewById(R.id.tv_supply_amount);
        tvInputPrompt = (TextView) contentView.findViewById(R.id.tv_edit_text_input_prompt);

        etPurchaseAmount = (EditText) contentView.findViewById(R.id.et_purchase_amount);
        // The PriceTextWatcher is added first, so it handles each edit before the watcher below
        // validates the text.
        PriceTextWatcher priceTextWatcher = new PriceTextWatcher();
        etPurchaseAmount.addTextChangedListener(priceTextWatcher);
        etPurchaseAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including the programmatic setText in the price setup, so
                // the prefilled minimum is validated at once.
                checkPurchaseAmount(s.toString());
            }
        });
        RadioGroup rgPurchaseAmountUnits = (RadioGroup) contentView.findViewById(R.id.rg_purchase_amount_units);
        RadioButton rbPurchaseAmountUnitNormal = (RadioButton) contentView.findViewById(R.id.rb_purchase_amount_unit_normal);
        // Both unit buttons go to onClick, which switches between the normal tier price and the
        // single-unit price.
        rbPurchaseAmountUnitNormal.setOnClickListener(this);
        RadioButton rbPurchaseAmountUnitSingle = (RadioButton) contentView.findViewById(R.id.rb_purchase_amount_unit_single);
        rbPurchaseAmountUnitSingle.setOnClickListener(this);

        tvSupplyPrice = (TextView) contentView.findViewById(R.id.tv_supply_price);
        tvSupplyPriceUnit = (TextView) contentView.findViewById(R.id.tv_supply_price_unit);

        tvPriceType = (TextView) contentView.findViewById(R.id.tv_supply_price_type);
        tvPriceTypeDesc = (TextView) contentView.findViewById(R.id.tv_supply_price_type_desc);

        FlowRadioGroup frgSupplyLogisticsTypes = (FlowRadioGroup) contentView
                .findViewById(R.id.fl_supply_logistics_types);
        tvConfirmToOrder = (TextView) contentView
                .findViewById(R.id.tv_confirm_to_order);
        tvConfirmToOrder.setOnClickListener(this);

        // Loads the image at 158-pixel dimensions through PicUtil; without a URL a default icon is
        // shown.
        if (!TextUtils.isEmpty(imageUrl))
            ImageLoadManager.loadImage(getContext(),
                    PicUtil.PicUrlParse(imageUrl, context.getResources().getDimensionPixelSize(R.dimen.px_158),
                            context.getResources().getDimensionPixelSize(R.dimen.px_158)), ivSupplyImage);
        else
            ivSupplyImage.setImageResource(R.drawable.default_supply_icon);
        tvSupplyName.setText(supplyName);
        tvSupplySpec.setText(supplySpec);

        // For example stockAmount "500" shows "存货500" followed by the stock unit name; without a
        // stock amount the label is hidden.
        if (!TextUtils.isEmpty(stockAmount))
            tvSupplyAmount.setText("存货" + stockAmount + StringUtil.getUnit(stockUnit));
        else
            tvSupplyAmount.setVisibility(View.GONE);
        // Default tip text; checkPurchaseAmount and the unit buttons replace it as tiers change.
        tvPriceTypeDesc.setText(context.getString(R.string.order_create_tip_supply_large_amount));

        // Picks the first tier with a price: large, then small, then single. Example: price_large
        // "3.5" with price_large_amount "100.0" shows 3.5, uses price_unit and prefills "100". If
        // all three are empty, price stays the still-null currentPrice and the unit stays -1.
        if (priceEntity != null) {
            String price = currentPrice;
            String priceAmount = "";
            String priceTypeDesc = "";
            //向后台获取的原始价格单位
            int suppplyOriginPriceUnit = currentPriceUnit;
            if (!TextUtils.isEmpty(priceEntity.price_large)) {
                price = priceEntity.price_large;
                suppplyOriginPriceUnit = priceEntity.price_unit;
                // The minimum amount is parsed as a double and cut to a whole number, so "100.5"
                // prefills "100"; a non-numeric amount throws here.
                priceAmount = TextUtils.isEmpty(priceEntity.price_large_amount) ? "" : String.valueOf((long) Double.parseDouble(priceEntity.price_large_amount));
                priceTypeDesc = "起批价";
            } else if (!TextUtils.isEmpty(priceEntity.price_small)) {
                price = priceEntity.price_small;
                suppplyOriginPriceUnit = priceEntity.price_unit;
                priceAmount = TextUtils.isEmpty(priceEntity.price_small_amount) ? "" : String.valueOf((long) Double.parseDouble(priceEntity.price_small_amount));
                priceTypeDesc = "起批价";
            } else if (!TextUtils.isEmpty(priceEntity.price_single)) {
                price = priceEntity.price_single;
                suppplyOriginPriceUnit = priceEntity.price_unit_single;
                priceAmount = TextUtils.isEmpty(priceEntity.price_single_amount) ? "" : String.valueOf((long) Double.parseDouble(priceEntity.price_single_amount));
                priceTypeDesc = "一件起售";
            }
            // Stored so the normal-unit button can later restore this tier's price and unit.
            currentPriceUnit = suppplyOriginPriceUnit;
            selectedPriceUnit = currentPriceUnit;
            currentPrice = price;
            tvSupplyPrice.setText(price);
            tvSupplyPriceUnit.setText(StringUtil.getPriceUnit(suppplyOriginPriceUnit));
            tvPriceType.setText(priceTypeDesc);
            // Prefills the quantity with the tier minimum and puts the cursor at its end; this
            // fires the quantity watcher.
            etPurchaseAmount.setText(priceAmount);
            if (!TextUtils.isEmpty(priceAmount)) {
                etPurchaseAmount.setSelection(priceAmount.length());
            }
            // Two unit buttons appear only when both units are set (zero or more) and differ.
            // Example: price_unit 2 and price_unit_single 5 give two buttons; equal units, or one
            // below zero, show a single fixed label using price_unit when it is valid, otherwise
            // the single unit.
            if (priceEntity.price_unit >= 0 && priceEntity.price_unit_single >= 0 && priceEntity.price_unit_single != priceEntity.price_unit) {
                rbPurchaseAmountUnitNormal.setText(StringUtil.getUnit(priceEntity.price_unit));
                rbPurchaseAmountUnitSingle.setText(StringUtil.getUnit(priceEntity.price_unit_single));
            } else {
                rgPurchaseAmountUnits.setVisibility(View.INVISIBLE);
                TextView tvPurchaseUnitSingle = (TextView) contentView.findViewById(R.id.tv_purchase_amount_unit_unique);
                tvPurchaseUnitSingle.setVisibility(View.VISIBLE);
                tvPurchaseUnitSingle.setText(StringUtil.getUnit(priceEntity.price_unit >= 0 ? priceEntity.price_unit : priceEntity.price_unit_single));
            }
        }
        // A non-empty purchase logistics list takes precedence over the supply's list and is
        // resolved through a different lookup in SupplyPurchaseManager.
        boolean strictLogistic = purchaseLogisticsTypes != null && purchaseLogisticsTypes.size() > 0;
        ArrayList<Integer> logisticTypes = strictLogistic ? purchaseLogisticsTypes : logisticsTypes;
        if (logisticTypes != null && logisticTypes.size() > 0) {
            // Clears whatever the layout placed in the group before adding one button per resolved
            // option.
            frgSupplyLogisticsTypes.removeAllViews();
            for (Integer type : logisticTypes) {
                SupplyPurchaseOptionEntity option = strictLogistic ? SupplyPurchaseManager.getInstance().getAgriResLogisticsOptionById(type) : SupplyPurchaseManager.getInstance().getLogisticsOption(type);
                // Ids with no matching option are skipped, so the group can end up with fewer
                // buttons than ids.
                if (option != null) {
                    RadioButton radioButton = new RadioButton(context);
                    // An empty StateListDrawable removes the radio circle, so only the background
                    // selector marks the choice.
                    radioButton.setButtonDrawable(new StateListDrawable());
                    Resources res = context.getResources();
                    // With no Resources the button is added without text, style or listener, so
                    // tapping it never sets selectedLogisticsButton.
                    if (res != null) {
                        radioButton.setTextColor(res.getColorStateList(R.color.radio_button_text_green_black_selector));
                        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.px_28));
                        radioButton.setBackgroundResource(R.drawable.btn_hollow_green_grey_selector);
                        radioButton.setPadding(res.getDimensionPixelSize(R.dimen.px_12),
                                res.getDimensionPixelSize(R.dimen.px_24),
                                res.getDimensionPixelSize(R.dimen.px_12),
                                res.getDimensionPixelSize(R.dimen.px_24));
                        radioButton.setText(option.option_name);
                        radioButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectedLogisticsButton = radioButton;
                            }
                        });
                        // When the list has exactly one id, its option is clicked at once, so
                        // submitOrder does not demand a choice the user cannot change.
                        if (logisticTypes.size() == 1) {
                            radioButton.performClick();
                        }
                    }
                    frgSupplyLogisticsTypes.addView(radioButton);
                }
            }
        } else {
            // Hides the logistics section; submitOrder then requires no selection, because both
            // lists are null or empty.
            contentView.findViewById(R.id.ll_logistics_info).setVisibility(View.GONE);
        }
    }

    /**
     * Validates the typed quantity and updates the prompt, the shown tier price and the confirm
     * button; it runs from the quantity watcher and from the normal-unit button. An empty quantity
     * disables confirm, and a quantity of zero or less changes nothing.
     */
    private void checkPurchaseAmount(String amount) {
        if (!TextUtils.isEmpty(amount)) {
            Double purchase_amount = Double.parseDouble(amount);
            if (purchase_amount > 0) {
                //选择单件起售，不做检查
                if (!singlePriceSelected) {
                    //不能超过存货
                    if (!TextUtils.isEmpty(stockAmount)) {
                        // Example: stock "500" and input 600 show the over-stock prompt and return
                        // early, so no tier price is updated.
                        if (purchase_amount > Double.parseDouble(stockAmount)) {
                            showPrompt("该卖家暂不支持高于" + stockAmount
                                    + StringUtil.getUnit(stockUnit) + "的订单！");
                            return;
                        } else {
                            hidePrompt();
                        }
                    }
                    //合规格
                    if (purchaseMode == 2 && packaging != null && packaging.package_amount > 0 && priceEntity.price_unit != priceEntity.price_unit_single) {
                        tvSupplyAmount.setVisibility(View.VISIBLE);
                        tvSupplyAmount.setText("合" + purchase_amount * packaging.package_amount +
                                StringUtil.getUnit(packaging.package_unit));
                    }
                    //检查最低采购量
                    if (priceEntity != null) {
                        try {
                            // Without any minimum amount any positive quantity is accepted; the
                            // prompt is not touched in this case.
                            if (TextUtils.isEmpty(priceEntity.price_small_amount)
                                    && TextUtils.isEmpty(priceEntity.price_large_amount)) {
                                tvConfirmToOrder.setEnabled(true);
                            } else if (priceEntity.price_unit == priceEntity.price_unit_single) {//售价均用同一价格单位
                                Double small_amount = TextUtils.isEmpty(priceEntity.price_small_amount) ? 0 : Double
                                        .parseDouble(priceEntity.price_small_amount);
                                Double large_amount = TextUtils.isEmpty(priceEntity.price_large_amount) ? 0 : Double
                                        .parseDouble(priceEntity.price_large_amount);

                                // Example: small minimum 50, no single price and input 20 show
                                // "该卖家暂不支持低于50…的批发订单！".
                                if (small_amount > 0 && purchase_amount < small_amount && TextUtils.isEmpty(priceEntity.price_single)) {
                                    showPrompt("该卖家暂不支持低于"
                                            + priceEntity.price_small_amount
                                            + StringUtil.getUnit(priceEntity.price_unit)
                                            + "的批发订单！");
                                } else if (small_amount == 0 && purchase_amount < large_amount && TextUtils.isEmpty(priceEntity.price_single)) {
                                    showPrompt("该卖家暂不支持低于"
                                            + priceEntity.price_large_amount
                                            + StringUtil.getUnit(priceEntity.price_unit)
                                            + "的批发订单！");
                                } else {
                                    // Quantity in [small, large) shows the small-tier price; for
                                    // example small 50, large 200 and input 120 show price_small.
                                    if (purchase_amount >= small_amount
                                            && large_amount > 0
                                            && purchase_amount < large_amount
                                            && !TextUtils.isEmpty(priceEntity.price_small)) {
                                        tvSupplyPrice.setText(priceEntity.price_small);
                                        tvPriceType.setText("起批价");
                                        tvPriceTypeDesc
                                                .setText(context
                                                        .getString(R.string.order_create_tip_supply_large_amount));
                                    }
                                    // Quantity at or above the large minimum shows the large-tier
                                    // price.
                                    if (large_amount > 0
                                            && purchase_amount >= large_amount
                                            && !TextUtils.isEmpty(priceEntity.price_large)) {
                                        tvSupplyPrice.setText(priceEntity.price_large);
                                        tvPriceType.setText("起批价");
                                        tvPriceTypeDesc
                                                .setText(context
                                                        .getString(R.string.order_create_tip_supply_large_amount));
                                    }
                                    // Below the wholesale minimum with a single price: example
                                    // small 50, single "4.0" and input 20 show 4.0, labelled 零售 in
                                    // package mode and 一件起售 otherwise.
                                    if (purchase_amount > 0
                                            && ((purchase_amount < large_amount && small_amount <= 0) || (small_amount > 0 && purchase_amount < small_amount))
                                            && !TextUtils
                                            .isEmpty(priceEntity.price_single)) {
                                        tvSupplyPrice
                                                .setText(priceEntity.price_single);
                                        if (purchaseMode == 2) {//零售
                                            tvSupplyAmount.setVisibility(View.GONE);
                                            tvPriceType.setText("零售");
                                            tvPriceTypeDesc
                                                    .setText(context
                                                            .getString(R.string.order_create_tip_supply_large_amount));

                                        } else {
                                            tvPriceType.setText("一件起售");
                                            tvPriceTypeDesc
                                                    .setText(context
                                                            .getString(R.string.order_create_tip_supply_single));
                                        }
                                    }
                                    // hidePrompt also re-enables confirm, clearing any earlier
                                    // stock or minimum error.
                                    if (purchase_amount > 0) {
                                        hidePrompt();
                                    }
                                }
                            } else {//售价用不同的价格单位
                                Double small_amount = TextUtils.isEmpty(priceEntity.price_small_amount) ? 0 : Double
                                        .parseDouble(priceEntity.price_small_amount);
                                Double large_amount = TextUtils.isEmpty(priceEntity.price_large_amount) ? 0 : Double
                                        .parseDouble(priceEntity.price_large_amount);
                                if (small_amount > 0 && purchase_amount < small_amount) {
                                    showPrompt("该卖家暂不支持低于"
                                            + priceEntity.price_small_amount
                                            + StringUtil.getUnit(priceEntity.price_unit)
                                            + "的批发订单！");
                                } else if (small_amount == 0 && purchase_amount < large_amount) {
                                    showPrompt("该卖家暂不支持低于"
                                            + priceEntity.price_large_amount
                                            + StringUtil.getUnit(priceEntity.price_unit)
                                            + "的批发订单！");
                                } else {
                                    hidePrompt();
                                }
                                // Price switching follows the same small/large ranges as the
                                // shared-unit case, but the type labels are left unchanged.
                                if (purchase_amount >= small_amount
                                        && large_amount > 0
                                        && purchase_amount < large_amount
                                        && !TextUtils.isEmpty(priceEntity.price_small)) {
                                    tvSupplyPrice.setText(priceEntity.price_small);
                                }
                                if (large_amount > 0
                                        && purchase_amount >= large_amount
                                        && !TextUtils.isEmpty(priceEntity.price_large)) {
                                    tvSupplyPrice.setText(priceEntity.price_large);
                                }
                            }
                        } catch (Exception e) {
                            // A parse failure in the tier amounts only prints the stack trace; the
                            // views keep whatever this call had set before the failure.
                            e.printStackTrace();
                        }
                    }
                } else {
                    tvConfirmToOrder.setEnabled(true);
                }
            }
        } else {
            // In package mode an empty quantity also clears and hides the "合…" conversion label.
            if (purchaseMode == 2) {//套餐
                tvSupplyAmount.setText("");
                tvSupplyAmount.setVisibility(View.GONE);
            }
            tvConfirmToOrder.setEnabled(false);
        }
    }

    /**
     * The placeholder becomes INVISIBLE rather than GONE, so it keeps its space and the sheet
     * height stays stable when the prompt disappears.
     */
    private void hidePrompt() {
        tvInputPrompt.setVisibility(View.GONE);
        findViewById(R.id.tv_input_prompt_bottom_place_holder).setVisibility(View.INVISIBLE);
        promptShown = false;
        tvConfirmToOrder.setEnabled(true);
    }

    /**
     * The placeholder is removed from layout so the prompt takes its place; confirm stays disabled
     * until hidePrompt or the single-unit button re-enables it.
     */
    private void showPrompt(String prompt) {
        tvInputPrompt.setVisibility(View.VISIBLE);
        findViewById(R.id.tv_input_prompt_bottom_place_holder).setVisibility(View.GONE);
        tvInputPrompt.setText(prompt);
        promptShown = true;
        tvConfirmToOrder.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        // Dispatches the root tap, both unit buttons and the confirm button; each of these is
        // registered with this listener in initViews.
        switch (v.getId()) {
            case R.id.rl_start_order_in_supply_detail:
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard only when some view in the dialog has focus.
                if (getCurrentFocus() != null)
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                break;
            case R.id.rb_purchase_amount_unit_normal:
                StatServiceUtil.trackEvent("supply_details_click", "start_order", "switch_normal_price", "", "");
                // Restores the tier price and unit saved by initViews and re-checks the coupon
                // against that unit.
                singlePriceSelected = false;
                tvSupplyPrice.setText(currentPrice);
                tvSupplyPriceUnit.setText(StringUtil
                        .getPriceUnit(currentPriceUnit));
                tvPriceType.setText("起批价");
                tvPriceTypeDesc
                        .setText(context
                                .getString(R.string.order_create_tip_supply_large_amount));
                selectedPriceUnit = currentPriceUnit;
                refreshCouponState();
                //手动触发重新计算合规格金额
                checkPurchaseAmount(etPurchaseAmount
                        .getText().toString());

                //合规格(按套餐购买)
                if (purchaseMode == 2 && packaging != null
                        && packaging.package_amount > 0
                        && priceEntity.price_unit != priceEntity.price_unit_single
                        && !TextUtils.isEmpty(etPurchaseAmount.getText().toString())) {
                    // Overwrites the label checkPurchaseAmount just wrote with an integer product:
                    // input "3" and package_amount 10 give "合30" instead of "合30.0".
                    tvSupplyAmount
                            .setText("合" + Integer.parseInt(etPurchaseAmount.getText()
                                    .toString()) * packaging.package_amount
                                    + StringUtil.getUnit(packaging.package_unit));
                }
                break;
            case R.id.rb_purchase_amount_unit_single:
                StatServiceUtil.trackEvent("supply_details_click", "start_order", "switch_single_price", "", "");
                // Clears the prompt and enables confirm directly, without validating the quantity,
                // because checkPurchaseAmount skips all checks in this mode.
                singlePriceSelected = true;
                promptShown = false;
                tvConfirmToOrder.setEnabled(true);
                tvInputPrompt.setVisibility(View.GONE);
                findViewById(R.id.tv_input_prompt_bottom_place_holder).setVisibility(View.INVISIBLE);

                // Resolves the single price once. With price_single "4.0" it stores 4.0 and
                // price_unit_single. Otherwise it falls back to currentPrice, and the unit stays
                // -1, so the next tap resolves again.
                if (TextUtils.isEmpty(singlePrice) || singlePriceUnit < 0) {
                    singlePrice = currentPrice;
                    if (priceEntity != null
                            && !TextUtils.isEmpty(priceEntity.price_single)) {
                        singlePrice = priceEntity.price_single;
                        singlePriceUnit = priceEntity.price_unit_single;
                    }
                }
                tvSupplyPrice.setText(singlePrice);
                tvSupplyPriceUnit.setText(StringUtil
                        .getPriceUnit(singlePriceUnit));
                selectedPriceUnit = singlePriceUnit;
                refreshCouponState();
                // Package mode hides the conversion label and shows 零售; otherwise the 一件起售 tip
                // text is used.
                if (purchaseMode == 2) {//零售
                    tvSupplyAmount.setText("");
                    tvSupplyAmount.setVisibility(View.GONE);
                    tvPriceType.setText("零售");
                    tvPriceTypeDesc
                            .setText(context
                                    .getString(R.string.order_create_tip_supply_large_amount));
                } else {
                    tvPriceType.setText("一件起售");
                    tvPriceTypeDesc
                            .setText(context
                                    .getString(R.string.order_create_tip_supply_single));
                }
                break;
            case R.id.tv_confirm_to_order:
                // All gating (empty quantity, active prompt, logistics, missing order data)
                // happens inside submitOrder.
                submitOrder();
                break;
            default:
                break;
        }
    }

    /**
     * False until the single-unit button is tapped; read by checkPurchaseAmount to skip all
     * quantity limits.
     */
    private boolean singlePriceSelected;//是否选择一件起售


    /**
     * 刷新优惠券状态
     */
    final void refreshCouponState() {
        if(couponResponse==null||couponResponse.marketing_info==null) return;
        String amount = etPurchaseAmount.getText().toString().trim();
        if(TextUtils.isEmpty(amount)) {
            couponAvailable = false;
            tvCouponBrief.setBackgroundResource(R.drawable.icon_coupon_unavail);
            tvCouponBrief.setTextColor(getContext().getResources().getColor(R.color.color_cfcfcf));
        }else{
            try {
                // A decimal entry such as "2.5" makes Integer.valueOf throw, and the catch below
                // marks the coupon unusable.
                if(Integer.valueOf(amount)<couponResponse.marketing_info.amount){
                    couponAvailable = false;
                    tvCouponBrief.setBackgroundResource(R.drawable.icon_coupon_unavail);
                    tvCouponBrief.setTextColor(getContext().getResources().getColor(R.color.color_cfcfcf));
                    return;
                }
            }catch (Exception e){
                couponAvailable = false;
                tvCouponBrief.setBackgroundResource(R.drawable.icon_coupon_unavail);
                tvCouponBrief.setTextColor(getContext().getResources().getColor(R.color.color_cfcfcf));
                return;
            }
            // Even with enough quantity, a coupon in a different unit than the selected price
            // stays unusable.
            if(couponResponse.marketing_info.unit==selectedPriceUnit){
                couponAvailable = true;
                tvCouponBrief.setBackgroundResource(R.drawable.coupon_box);
                tvCouponBrief.setTextColor(getContext().getResources().getColor(R.color.color_orange));
            }else{
                couponAvailable = false;
                tvCouponBrief.setBackgroundResource(R.drawable.icon_coupon_unavail);
                tvCouponBrief.setTextColor(getContext().getResources().getColor(R.color.color_cfcfcf));
            }
        }
    }

    /**
     * Blocks the order on an empty quantity, an active prompt or a missing logistics choice, each
     * with a toast; otherwise it hands the displayed values to PluginWorkHelper.
     */
    private void submitOrder() {
        String encodePurchaseAmount = etPurchaseAmount.getText().toString();
        if (TextUtils.isEmpty(encodePurchaseAmount)) {
            ToastUtil.show("请填写购买数量");
            return;
        }
        // 购买数量不合规时不允许下单
        if(promptShown){
            // Reuses the prompt text in the toast; the generic message covers an empty prompt.
            ToastUtil.show(!TextUtils.isEmpty(tvInputPrompt.getText().toString()) ? tvInputPrompt.getText().toString() : "请填写合理的购买数量");
            return;
        }

        // 选择物流方式
        boolean isNoSelectedLogistics = (logisticsTypes != null && logisticsTypes.size() > 0) || (purchaseLogisticsTypes != null && purchaseLogisticsTypes.size() > 0);
        if (isNoSelectedLogistics && selectedLogisticsButton == null) {
            ToastUtil.show("请选择物流方式");
            return;
        }
        // The detail page passes no order entity when the supply has no seller info: no order to start.
        if (orderParams == null) {
            return;
        }
        // Records an order event with the supply id before leaving the dialog.
        StatServiceUtil.track(new String[]{"ymt_order", "supply_id", "" + orderParams.supplyId, "id_type", "supply"});
        // The price sent is the text in tvSupplyPrice, so the tier chosen by checkPurchaseAmount
        // or a unit button sets the order price. Coupon id and marketing info are added only when
        // refreshCouponState last marked the coupon usable.
        if(couponResponse!=null&&couponResponse.marketing_info!=null&&couponAvailable)
            PluginWorkHelper.go2BuyerStartOrder(orderParams.sellerId, orderParams.sellerName, orderParams.sellerAvatar, orderParams.supplyId, "1", orderParams
                    .productId, orderParams.productName, orderParams.breedId, "-1", orderParams.breedName, orderParams.specName,
                    tvSupplyPrice.getText().toString(), selectedPriceUnit + "", encodePurchaseAmount, selectedLogisticsButton == null ? "" : selectedLogisticsButton
                            .getText().toString(),couponResponse.coupon_id,couponResponse.marketing_info);
        else
            PluginWorkHelper.go2BuyerStartOrder(orderParams.sellerId, orderParams.sellerName, orderParams.sellerAvatar, orderParams.supplyId, "1", orderParams
                    .productId, orderParams.productName, orderParams.breedId, "-1", orderParams.breedName, orderParams.specName,
                    tvSupplyPrice.getText().toString(), selectedPriceUnit + "", encodePurchaseAmount, selectedLogisticsButton == null ? "" : selectedLogisticsButton
                            .getText().toString());
    }

    /**
     * Plain holder of seller and product strings that the caller builds; submitOrder reads the
     * seller, supply, product, breed and spec name fields from it.
     */
    public static class BuyerCreateOrderEntity {

        public String sellerId;
        public String sellerName;
        public String sellerAvatar;
        public String supplyId;
        public String purchaseType;
        public String productId;
        public String productName;
        public String breedId;
        public String specId;
        public String breedName;
        public String specName;
        public String locationId;
        public String locationName;
        public String remark;
        public String extra;
    }
}

/*
 * Collects a fertilizer supply listing in a form and sends it through the inherited api client,
 * either as a new publish or as an edit of an existing listing. Each picker screen (nutrients,
 * packaging, registration numbers, price, logistics, sale area, shipping address) is started for a
 * result, and onActivityResult writes the returned value into the shared publishRequest and
 * refreshes the matching summary text. Edit mode is chosen when an ON_SALE extra is present:
 * getSupplyInfo loads the listing, replaces publishRequest and fills the views, and the on/off and
 * delete buttons send a separate on/off request. Publishing runs validatePublishInput, then
 * checkImagesThenPublish, then publishNewSupply or editExistingSupply, which check submitting and
 * uploadFinished before confirmPublishData or confirmEditData sends the request and finishes with
 * RESULT_OK on success.
 */
package com.cyrotec.app.mass.supply.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.APICallback;
import com.cyrotec.app.fetchers.api.APIError;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.apiEntity.LocationEntity;
import com.cyrotec.app.mass.apiEntity.SupplyPurchaseOptionEntity;
import com.cyrotec.app.mass.apiEntity.WholesaleMarket;
import com.cyrotec.app.mass.database.dao.interfaces.ICityDao;
import com.cyrotec.app.mass.database.dao.interfaces.IProductDao;
import com.cyrotec.app.mass.database.dao.interfaces.IWholesaleMarketDao;
import com.cyrotec.app.mass.database.entity.Product;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.mass.supply.SupplyApp;
import com.cyrotec.app.mass.supply.SupplyPrefrences;
import com.cyrotec.app.mass.supply.api.SupplyPurchaseApi;
import com.cyrotec.app.mass.supply.api.SupplyResourceApi;
import com.cyrotec.app.mass.supply.apiEntity.AgricultureResEntity;
import com.cyrotec.app.mass.apiEntity.KeyValueEntity;
import com.cyrotec.app.mass.supply.apiEntity.NutriContentsEntity;
import com.cyrotec.app.mass.supply.apiEntity.PackagingEntity;
import com.cyrotec.app.mass.supply.apiEntity.PublishProductEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyPriceEntity;
import com.cyrotec.app.mass.supply.view.PublishSupplyScrollView;
import com.cyrotec.app.plugin.common.entity.SavedPicPath;
import com.cyrotec.app.plugin.common.entity.VideoPicUploadEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.PopupViewManager;
import com.cyrotec.app.plugin.common.manager.SupplyPurchaseManager;
import com.cyrotec.app.plugin.common.util.RxDao;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.plugin.common.view.FlowRadioGroup;
import com.cyrotec.app.plugin.common.view.UpLoadImageVideoView;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 发布肥料
 */
@PageName(value = "发布肥料页面")
@PageID(value = "page_publish_fertilizer")
public class PublishFertilizerActivity extends SupplyActivity implements View.OnClickListener, PublishSupplyScrollView.PublishSupplyScrollViewListener, UpLoadImageVideoView.DataChangeListener, UpLoadImageVideoView.UploadFileCallback {

    /**
     * Request codes for the picker screens. onActivityResult switches on them, so they must stay
     * distinct from one another and from 1111 and 2222, which are forwarded to the upload view.
     */
    private static final int REQUEST_NUTRIENT = 0x66;
    private static final int REQUEST_LOCATION = 0x67;
    private static final int REQUEST_PACKAGING = 0x68;
    private static final int REQUEST_REGISTER = 0x69;
    /**
     * Both location pickers (shipping address and sale area) report success with result code 1
     * rather than RESULT_OK, which is -1 on Android. REQUEST_LOCATION and REQUEST_SALE_AREA
     * compare against this value; the other pickers compare against RESULT_OK.
     */
    public static final int LOCATION_RESULT_OK = 1;

    private static final int REQUEST_LOGISTICS = 0x6A;
    private static final int REQUEST_SALE_AREA = 0x6B;
    private static final int REQUEST_PRICE = 0x6C;

    /**
     * The product and breed ids arrive as string extras and are parsed with Long.parseLong. A
     * missing or empty extra leaves the id at 0, and a non-numeric one throws
     * NumberFormatException.
     */
    private static final String PRODUCT_ID_KEY = "product_id";
    private static final String BREED_ID_KEY = "breed_id";

    /**
     * Keys for the extras that the location pickers put in their result intent: the parcelable
     * LocationEntity, its full display name, and the chosen area id as an int.
     */
    public static final String LOCATION_RESULT_KEY = "result_extra_location";
    public static final String LOCATION_FULLNAME_KEY = "result_extra_location_fullname";
    public static final String LOCATION_ID_KEY = "result_extra_location_id";

    /**
     * The supply id, on-sale flag and list position all arrive as strings from the calling list
     * screen. A result intent that carries REMOVE_ITEM_INTENT returns the position so the caller
     * can drop that row.
     */
    public static final String SUPPLY_ID_KEY = "SUPPLY_ID";
    public static final String POSITION_KEY = "POSITION";
    public static final String ON_SALE_KEY = "ON_SALE";
    public static final String REMOVE_ITEM_INTENT = "intentremoveitem";
    public static final String EDIT_ITEM_INTENT = "intentedititem";

    /**
     * Bundle keys passed to UpLoadImageVideoView.initView in initViews.
     */
    public static final String PAGE_FROM_KEY = "page_from";
    public static final String BUCKET_KEY = "bucket";
    /**
     * Static, so it is shared by every instance of this screen. loadIntentExtras resets it to 0,
     * and each publish click raises it before validation, so each attempt gets its own stat label,
     * for example publish_error3 on the third try.
     */
    public static int publishErrorCount = 0;
    public static String publishPageName = "publish_supply";


    /**
     * Set from the local product table lookup in loadProductFromIntent. It stays null when the
     * lookup finds nothing or fails.
     */
    Product product;              // 当前查询的product
    String breedName;           // 品类名称
    String productName;         // 品名名称

    /**
     * Summary views filled by the picker results. Validation reads their text rather than the
     * request fields, so an empty text counts as a missing value.
     */
    TextView breedView;                 // 品类
    private TextView nutrientView;      // 养分含量
    private TextView packageView;       // 包装规格
    private TextView registerView;       // 登记证号
    private TextView deliverView;        // 送货方式
    TextView addressView;               // 发货地址
    TextView defaultSaleAreaView;         // 默认发贷区域
    public FlowRadioGroup saleAreaGroup; // 销售区域容器
    private EditText brandNameInput;    // 品牌
    private EditText factoryInput;      // 生产厂家

    private EditText appliedScopeInput; // 适用范围
    private EditText extraInput;        // 其他补充

    /**
     * Rows for the three price tiers (large, small and single) and the sale-area row.
     * showPriceSummary shows or hides each tier row, and clearPriceViews hides all three.
     */
    private RelativeLayout largePriceLayout, smallPriceLayout, singlePriceLayout, saleAreaLayout;
    private TextView largePriceView, largeThresholdView;
    private TextView smallPriceView, smallThresholdView;
    private TextView singlePriceView, singleThresholdView, reminderView;
    private LinearLayout pricePanel;

    private Button onOffButton;         // 上架和下架
    private Button deleteButton;        // 删除按钮
    private LinearLayout editButtonsLayout; //上下架和删除按钮布局

    Button confirmButton;               // 发布按钮
    Button saveButton;                  // 保存按钮

    UpLoadImageVideoView uploadView;
    private RelativeLayout imageContainer;
    private boolean hasPictures;

    /**
     * Holds the whole form state. Picker results write into it directly; getSupplyInfo replaces
     * the object with one converted from the server response; and confirmEditData copies its
     * fields into editRequest at submit time.
     */
    SupplyPurchaseApi.PublishSupplyAgriResRequest publishRequest = new SupplyPurchaseApi.PublishSupplyAgriResRequest();
    private SupplyPurchaseApi.EditSupplyAgriResRequest editRequest = new SupplyPurchaseApi.EditSupplyAgriResRequest();

    /**
     * Kept alongside agriculture_resource.sale_area with one entity per selected id, so
     * handleSaleAreaResult can test whether a new area contains an existing one or is contained by
     * it.
     */
    ArrayList<LocationEntity> selectedLocations = new ArrayList<>();
    /**
     * Options chosen in the logistics picker, or rebuilt by initLogisticList in edit mode.
     * getLogisticList turns them into ids for the request.
     */
    public List<SupplyPurchaseOptionEntity> logisticOptions = new ArrayList<>();

    private int wholesalePriceUnit = 6;

    /**
     * onSale stays -1 when no ON_SALE extra is given, which means a fresh publish. Any parsed
     * value switches to edit mode, and fillEditViews reads 1 and 0 to label the on/off button.
     * position is echoed back to the caller on removal.
     */
    int onSale = -1;
    int position = -1;
    long supplyId;

    /**
     * Both stay 0 unless the intent supplies them or getSupplyInfo overwrites them from the
     * server. Both being 0 skips the product lookup.
     */
    long productId = 0;
    long breedId = 0;

    /**
     * Only onBackPressed reads this, to pick the stat event name. The value editPublish is set in
     * edit mode.
     */
    String actionMode = "";
    /**
     * Set true just before a request is sent and cleared in both callbacks. While it is true,
     * publishNewSupply and editExistingSupply return at once, so repeated taps cannot send the
     * request twice.
     */
    boolean submitting = false;

    /**
     * Bundle key for the column count (5) handed to the upload view.
     */
    public String allowColumnKey = "allow_column";

    /**
     * Passed as the source label on most publish stat events.
     */
    String statSource = "feiliao";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onCreate calls loadIntentExtras, which touches confirmButton, reminderView and
        // breedView, so those views must already be bound by the time it runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_fertilizer_layout);
        // A user who is not logged in is sent to login and the failure is logged, but the method
        // does not return, so the form still loads underneath.
        if (!PhoneNumberManager.getInstance().isLoggedIn()) {
            PhoneNumberManager.getInstance().goLogin("", this);
            //上报统计
            StatServiceUtil.trackEvent("publish_supply", "0", "publish_error" + publishErrorCount, UserInfoManager.getInstance().getUserId() + "", "没有登陆");
            StatServiceUtil.trackEvent("publish_supply_click", statSource, "publish_error" + publishErrorCount, UserInfoManager.getInstance().getUserId() + "", "没有登陆");
        }
        loadIntentExtras();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    @TargetApi(11)
    public void onClick(View v) {
        // Dispatches every click registered in initViews. Each picker branch logs a stat event and
        // starts its screen with the current request value, so the picker opens pre-filled.
        switch (v.getId()) {
            case R.id.ll_publish_price:       //点击设置价格
            {
                StatServiceUtil.trackEvent("publish_supply_click", statSource, "supply_price", "", "");
                // Price entry needs the packaging first, because the price editor is given the
                // packaging entity and its package_unit. packageView text is only non-empty after
                // packaging has been set, either by REQUEST_PACKAGING or by fillEditViews.
                if (TextUtils.isEmpty(packageView.getText().toString().trim())) {
                    ToastUtil.show("请先选择包装规格");
                } else {
                    Intent requestIntent = EditAgriPriceActivity.getIntent2Me(publishRequest.supply_price, publishRequest.agriculture_resource.packaging, publishRequest.agriculture_resource.packaging.package_unit, packageView.getText().toString().trim());
                    startActivityForResult(requestIntent, REQUEST_PRICE);
                }
                break;
            }
            case R.id.bt_confirm_publish:           // 发布按钮
                // Counted before validation, so failed attempts also advance the number used in
                // the publish_error labels.
                publishErrorCount++;
                if (validatePublishInput()) {
                    checkImagesThenPublish();  // 提示用户是否发布或编辑
                }
                break;
            // Save, shown only in edit mode, goes through the same validation and image check as
            // publish. checkImagesThenPublish then routes to editExistingSupply because onSale is
            // not -1.
            case R.id.btn_save_product: // 点击保存按钮
                StatServiceUtil.trackEvent("supply_product_edit_click", "0", "save_product", statSource, "");
                if (validatePublishInput()) {
                    checkImagesThenPublish();
                }
                break;
            case R.id.btn_on_off_product:// 点击上下架按钮上下架
            {
                String open = SupplyApp.getInstance().getString(R.string.publish_supply_dialog_open);
                String close = SupplyApp.getInstance().getString(R.string.publish_supply_dialog_close);

                // When the listing is not on sale (onSale != 1), the dialog offers the open text;
                // otherwise it offers the close text.
                String tip_ok = onSale != 1 ? open : close;
                PopupViewManager.getInstance().showConfirmDialog(this, tip_ok, "", false,
                        "确定",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The chosen text decides the action. If it contains the character
                                // 上, the listing is re-submitted through editExistingSupply;
                                // otherwise an on/off request with flag 0 is sent.
                                if (tip_ok.contains("上")) {
                                    StatServiceUtil.trackEvent("supply_product_edit_click", "0", "online_product", "", "");
                                    editExistingSupply();
                                } else {
                                    StatServiceUtil.trackEvent("supply_product_edit_click", "0", "downline_product", "", "");
                                    SupplyResourceApi.SupplyResourceOnOffRequest supplyResourceOnOffRequest = new SupplyResourceApi.SupplyResourceOnOffRequest(supplyId + "", 0);
                                    api.fetch(supplyResourceOnOffRequest
                                            , new APICallback<SupplyResourceApi.SupplyResourceOnOffRequest.Response>() {
                                                @Override
                                                public void onSuccess(SupplyResourceApi.SupplyResourceOnOffRequest.Response result) {
                                                    if (result.isSuccessful()) {//下架成功
                                                        // On success the list position goes back under
                                                        // REMOVE_ITEM_INTENT, so the caller can remove the
                                                        // row, and the screen closes. A non-successful
                                                        // result only shows the server message.
                                                        setResult(RESULT_OK,
                                                                new Intent().putExtra(REMOVE_ITEM_INTENT, position));
                                                        finish();
                                                    } else {
                                                        ToastUtil.show(result.msg);
                                                    }
                                                }

                                                @Override
                                                public void onError(APIError ex) {
                                                    ToastUtil.show("下架失败，请检查网络");
                                                }
                                            });
                                }
                            }
                        }, "取消",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                break;
            }
            case R.id.btn_delete_product:
            {
                // Delete uses the same on/off request as the take-down branch, but with flag 1,
                // and returns the position in the same way on success.
                StatServiceUtil.trackEvent("supply_product_edit_click", "0", "del_product", "", "");
                PopupViewManager.getInstance().showConfirmDialog(this, SupplyApp.getInstance().getString(R.string.publish_supply_dialog_del), "", false,
                        "确定",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SupplyResourceApi.SupplyResourceOnOffRequest supplyResourceOnOffRequest = new SupplyResourceApi.SupplyResourceOnOffRequest(supplyId + "", 1);
                                api.fetch(supplyResourceOnOffRequest
                                        , new APICallback<SupplyResourceApi.SupplyResourceOnOffRequest.Response>() {

                                            @Override
                                            public void onSuccess(SupplyResourceApi.SupplyResourceOnOffRequest.Response result) {
                                                if (result.isSuccessful()) {
                                                    setResult(RESULT_OK,
                                                            new Intent().putExtra(REMOVE_ITEM_INTENT, position));
                                                    finish();
                                                } else {
                                                    ToastUtil.show(result.msg);
                                                }
                                            }

                                            @Override
                                            public void onError(APIError ex) {
                                                ToastUtil.show("删除失败，请检查网络");
                                            }
                                        });
                            }
                        }, "取消",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                break;
            }
            case R.id.tv_product_nutrient:// 点击养分含量
            {
                StatServiceUtil.trackEvent("publish_supply_click", statSource, "nutrient_content", "", "");
                Intent requestIntent = EditNutrientContentActivity.getIntent2Me(publishRequest.agriculture_resource.nutri_contents, statSource);
                startActivityForResult(requestIntent, REQUEST_NUTRIENT);
            }
            break;
            case R.id.tv_product_package:// 点击包装规格
            {
                StatServiceUtil.trackEvent("publish_supply_click", statSource, "package_spec", "", "");
                Intent requestIntent = FillPackagingSpecActivity.getIntent2me(publishRequest.agriculture_resource.packaging);
                startActivityForResult(requestIntent, REQUEST_PACKAGING);
            }
            break;
            case R.id.tv_product_register:// 点击登记证号
            {
                StatServiceUtil.trackEvent("publish_supply_click", statSource, "cert_no", "", "");
                Intent requestIntent = EditRegisterNumActivity.getIntent2Me(publishRequest.agriculture_resource.cert_no, EditRegisterNumActivity.fertilizerPage);
                startActivityForResult(requestIntent, REQUEST_REGISTER);
            }
            break;
            case R.id.rl_product_area:            // 销售区域
            {
                StatServiceUtil.trackEvent("publish_supply_click", statSource, "sale_area", "", "");
                PluginWorkHelper.goChooseLocation(false, REQUEST_SALE_AREA);
            }
            break;
            case R.id.tv_product_address:// 点击发货地址
            {
                StatServiceUtil.trackEvent("publish_supply_click", statSource, "location", "", "");
                PluginWorkHelper.goSelectLocation(false, true, false, false, REQUEST_LOCATION);
            }
            break;
            case R.id.tv_product_deliver: // 点击送货方式
            {
                StatServiceUtil.trackEvent("publish_supply_click", statSource, "logistics", "", "");
                Intent requestIntent = SelectSupplyLogisticsActivity.getIntent2Me("送货方式", SupplyPurchaseManager.getInstance().getAgriResLogisticsOptions(), logisticOptions);
                startActivityForResult(requestIntent, REQUEST_LOGISTICS);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {

        // Only the stat event name differs by mode. The leave-or-stay decision below is the same
        // for both.
        if (actionMode.equals("editPublish")) {//编辑发布
            StatServiceUtil.trackEvent("editPublish_supply_click", "0", "back", "", "");
        } else { // 首次发布
            StatServiceUtil.trackEvent("publish_supply_click", statSource, "back", "", "");
        }

        // 已填写产品信息, 犹豫期提示
        if (!TextUtils.isEmpty(breedView.getText().toString())) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_edit_price_dialog, null);
            TextView tvTitle1 = (TextView) view.findViewById(R.id.tv_1);
            TextView tvTitle2 = (TextView) view.findViewById(R.id.tv_2);
            tvTitle1.setText(SupplyApp.getInstance().getString(R.string.publish_supply_pre_sale_tip));
            tvTitle2.setVisibility(View.GONE);
            StatServiceUtil.trackEvent("publish_supply_click", statSource, "show_quit_dialog", "", "");
            PopupViewManager.getInstance().showConfirmDialog(this,
                    SupplyApp.getInstance().getString(R.string.publish_supply_pre_sale_tip),
                    "",
                    false,
                    SupplyApp.getInstance().getString(R.string.publish_supply_give_up_publish),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Giving up closes the screen and resets the shared
                            // PublishProductEntity singleton, so no half-filled state carries over
                            // to the next publish.
                            StatServiceUtil.trackEvent("publish_supply_click", statSource, "cancel_publish", "", "");
                            finish();
                            PublishProductEntity.getInstance().resetProperty();
                        }
                    },
                    SupplyApp.getInstance().getString(R.string.publish_supply_try_publish),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Choosing to stay only logs the choice; the dialog closes and the
                            // form is kept as it is.
                            StatServiceUtil.trackEvent("publish_supply_click", statSource, "stay_publish", "", "");
                        }
                    });
        } else {
            finish();
            PublishProductEntity.getInstance().resetProperty();
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // t is the new vertical scroll offset. oldt - t > 10 fires when the content moves back
        // toward the top by more than 10 px; for example, oldt 200 and t 180 gives 20, which hides
        // the keyboard.
        if (oldt - t > 10) {
            hideImm();
        }
    }

    /**
     * 加载控件
     */
    protected void initViews() {
        // Binds every form view and registers this activity as the click listener for each
        // tappable row and button. onClick tells them apart by view id.
        getTitleBar().setTitleText("发布肥料");

        // 软键盘隐藏监听
        ((PublishSupplyScrollView) findViewById(R.id.scrollview_publish_supply)).setScrollViewListener(this);

        breedView = (TextView) findViewById(R.id.tv_product_breed);
        nutrientView = (TextView) findViewById(R.id.tv_product_nutrient);
        packageView = (TextView) findViewById(R.id.tv_product_package);
        registerView = (TextView) findViewById(R.id.tv_product_register);
        deliverView = (TextView) findViewById(R.id.tv_product_deliver);
        addressView = (TextView) findViewById(R.id.tv_product_address);
        defaultSaleAreaView = (TextView) findViewById(R.id.tv_default_selected_sale_area);
        nutrientView.setOnClickListener(this);
        packageView.setOnClickListener(this);
        deliverView.setOnClickListener(this);
        registerView.setOnClickListener(this);
        addressView.setOnClickListener(this);

        brandNameInput = (EditText) findViewById(R.id.et_product_supply_brand);
        factoryInput = (EditText) findViewById(R.id.et_product_factory);

        appliedScopeInput = (EditText) findViewById(R.id.et_product_apply);

        extraInput = (EditText) findViewById(R.id.et_product_extra);

        largePriceLayout = (RelativeLayout) findViewById(R.id.rl_price_large);
        smallPriceLayout = (RelativeLayout) findViewById(R.id.rl_price_small);
        singlePriceLayout = (RelativeLayout) findViewById(R.id.rl_price_single);
        saleAreaLayout = (RelativeLayout) findViewById(R.id.rl_product_area);
        saleAreaLayout.setOnClickListener(this);
        pricePanel = (LinearLayout) findViewById(R.id.ll_publish_price);
        pricePanel.setOnClickListener(this);

        largePriceView = (TextView) findViewById(R.id.tv_price_large);
        largeThresholdView = (TextView) findViewById(R.id.tv_price_large_threshold);
        smallPriceView = (TextView) findViewById(R.id.tv_price_small);
        smallThresholdView = (TextView) findViewById(R.id.tv_price_small_threshold);
        singlePriceView = (TextView) findViewById(R.id.tv_price_single);
        singleThresholdView = (TextView) findViewById(R.id.tv_price_single_threshold);
        reminderView = (TextView) findViewById(R.id.tv_publish_reminder);

        saleAreaGroup = (FlowRadioGroup) findViewById(R.id.frg_sale_areas);

        saveButton = (Button) findViewById(R.id.btn_save_product);
        saveButton.setOnClickListener(this);
        onOffButton = (Button) findViewById(R.id.btn_on_off_product);
        onOffButton.setOnClickListener(this);
        deleteButton = (Button) findViewById(R.id.btn_delete_product);
        deleteButton.setOnClickListener(this);
        confirmButton = (Button) findViewById(R.id.bt_confirm_publish);
        confirmButton.setOnClickListener(this);

        // 商品照片
        imageContainer = (RelativeLayout) findViewById(R.id.rl_product_img_container);

        // Clears the shared saved-picture path list before the upload view is configured below.
        SavedPicPath.getInstance().removeList();

        // The bundle sets up the upload grid: hint text, adding allowed, page name, add icon,
        // bucket and 5 columns. The other arguments are passed through to getBundle2Me as given.
        Bundle bundle = UpLoadImageVideoView.getBundle2Me(getApplicationContext(), 15, true, true, true);
        bundle.putCharSequence("hint", "全面上传清晰真实的产品包装登记证号/生产许可证/执行标准号/生产企业等");
        bundle.putBoolean("allowe_add", true);
        bundle.putString(PAGE_FROM_KEY, publishPageName);
        bundle.putInt("add_pic_img_id", R.drawable.icon_supply_photo);
        bundle.putString(BUCKET_KEY, "sells");
        bundle.putInt(allowColumnKey, 5);
        uploadView = (UpLoadImageVideoView) findViewById(R.id.publish_upload_imag_video);
        uploadView.initView(this, bundle);
        // This activity receives the upload callbacks. onUpload keeps uploadFinished current, and
        // publishNewSupply and editExistingSupply read it.
        uploadView.setUploadFileCallback(this);
    }

    /**
     * 加载页面信息
     */
    private void loadIntentExtras() {
        // A fresh resource entity with an empty sale_area list, so handleSaleAreaResult and
        // confirmPublishData can call size() and add() in publish mode without a null check.
        publishRequest.agriculture_resource = new AgricultureResEntity();
        publishRequest.agriculture_resource.sale_area = new ArrayList<>();

        // Each extra is parsed only when it is non-empty, so its default (0 or -1) survives when
        // the extra is absent.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(SUPPLY_ID_KEY))) {
            supplyId = Long.parseLong(getIntent().getStringExtra(SUPPLY_ID_KEY));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(ON_SALE_KEY))) {
            onSale = Integer.parseInt(getIntent().getStringExtra(ON_SALE_KEY));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(POSITION_KEY))) {
            position = Integer.parseInt(getIntent().getStringExtra(POSITION_KEY));
        }

        editButtonsLayout = (LinearLayout) findViewById(R.id.ll_edit_buttons);

        // No ON_SALE extra means a new publish: the edit buttons are hidden. With the extra, the
        // publish button and reminder are hidden and on/off, delete and save are shown.
        if (onSale == -1) {     //首次发布，未点击编辑按钮
            actionMode = "Publish";
            editButtonsLayout.setVisibility(View.GONE);
        } else {                //编辑发布
            actionMode = "editPublish";
            editButtonsLayout.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.GONE);// 编辑模式下不显示发布按钮和发布提示
            reminderView.setVisibility(View.GONE);
        }
        // Resets the shared counter, so the error labels count from 1 again for each opening of
        // this screen.
        publishErrorCount = 0;
        // 加载产品信息
        loadProductFromIntent();
        // Does nothing when supplyId is 0. Otherwise its response replaces publishRequest, so in
        // edit mode the product and breed ids come from the server rather than from the intent.
        getSupplyInfo();

    }

    /**
     * 查询产品信息
     */
    private void loadProductFromIntent() {
        // Reads the optional product and breed ids; either one, or both, may be absent.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(PRODUCT_ID_KEY))) {
            productId = Long.parseLong(getIntent().getStringExtra(PRODUCT_ID_KEY));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(BREED_ID_KEY))) {
            breedId = Long.parseLong(getIntent().getStringExtra(BREED_ID_KEY));
        }

        // With neither id there is nothing to show, and breedView stays empty until something else
        // fills it.
        if (productId == 0 && breedId == 0) { //品名和品类id都为空时不查询
            return;
        }
        publishRequest.product_id = productId;
        publishRequest.breed_id = breedId;
        // The breed id wins when both ids are given. For example, productId 12 with breedId 3
        // looks up id 3 and shows that name as the breed. Both cases query the same product table.
        if (breedId == 0) { // 是品名
            // The query runs through RxDao and the result is delivered on the main thread. Errors
            // are ignored, which leaves breedView empty, so validation will then reject the form.
            RxDao.create(IProductDao.class).map(productDao -> productDao.findProductById(productId))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Product>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Product result) {
                            product = result;
                            if (result != null) {
                                productName = result.name;
                                breedView.setText(productName);
                            }
                        }
                    });
        } else { // 是品类
            // Same lookup as above, but by breed id; the name goes into breedName instead of
            // productName.
            RxDao.create(IProductDao.class).map(productDao -> productDao.findProductById(breedId))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Product>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Product result) {
                            product = result;
                            if (result != null) {
                                breedName = result.name;
                                breedView.setText(breedName);
                            }
                        }
                    });

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // These two codes belong to the upload view's own image and video pickers and are
            // handed back to it unchanged.
            case 1111:
            case 2222:
                if (uploadView != null) {
                    uploadView.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case REQUEST_NUTRIENT:
                if (resultCode == RESULT_OK) {
                    // Each RESULT_OK branch assumes data is non-null. The value is written into
                    // the request first and then formatted into the summary view.
                    publishRequest.agriculture_resource.nutri_contents = (NutriContentsEntity) data.getSerializableExtra(EditNutrientContentActivity.EXTRA_NUTRI_CONTENTS);
                    nutrientView.setText(formatNutriContents(publishRequest.agriculture_resource.nutri_contents));
                }
                break;
            case REQUEST_LOCATION:
                if (resultCode == LOCATION_RESULT_OK) {
                    // 选择位置
                    String locationName = data.getStringExtra(LOCATION_FULLNAME_KEY);
                    LocationEntity locationEntity = data.getParcelableExtra(LOCATION_RESULT_KEY);

                    // A market pick stores its id in market_id and sets location_id to -1. Any
                    // other pick stores its id in location_id and clears market_id. fillEditViews
                    // later reads whichever id is positive.
                    if (locationEntity.isMarket()) {
                        publishRequest.location_id = -1;
                        publishRequest.market_id = locationEntity.getLocationId();
                    } else {
                        publishRequest.location_id = locationEntity.getLocationId();
                        publishRequest.market_id = 0;
                    }
                    // An entity whose location and market ids are both 0 means nationwide, so both
                    // request ids are forced to 0. fillEditViews shows 0 and 0 as the nationwide
                    // text.
                    if (locationEntity.getLocationId() == 0 && locationEntity.getMarketId() == 0) { // 当地是全国
                        publishRequest.location_id = 0;
                        publishRequest.market_id = 0;
                    }
                    addressView.setText(locationName);
                    SupplyPrefrences.getInstance().saveLocationEntity(locationEntity);
                    saveLocationInBackground(locationEntity);
                }
                break;
            case REQUEST_PACKAGING:

                if (resultCode == RESULT_OK) {
                    publishRequest.agriculture_resource.packaging = (PackagingEntity) data.getSerializableExtra(FillPackagingSpecActivity.packagingExtraKey);
                    packageView.setText(formatPackaging(publishRequest.agriculture_resource.packaging));

                    // The packaging editor may ask for the price to be cleared. Otherwise the
                    // existing price units follow the new package unit: with package_unit 3,
                    // price_unit changes from 2 to 3 but is left alone when it is 6, and
                    // price_unit_single always becomes 3.
                    if (data.getBooleanExtra(FillPackagingSpecActivity.cleanPriceExtraKey, false)) {
                        clearPriceViews();
                    } else if (publishRequest.agriculture_resource.packaging != null
                            && publishRequest.agriculture_resource.packaging.package_unit != 0
                            && publishRequest.supply_price != null) {
                        if (publishRequest.supply_price.price_unit != 6) {
                            publishRequest.supply_price.price_unit = publishRequest.agriculture_resource.packaging.package_unit;
                        }
                        publishRequest.supply_price.price_unit_single = publishRequest.agriculture_resource.packaging.package_unit;
                        showPriceSummary(publishRequest.supply_price);
                    }
                }
                break;
            case REQUEST_REGISTER:
                if (resultCode == RESULT_OK) {
                    // An unchecked cast; the registration screen is expected to return an
                    // ArrayList of KeyValueEntity under certNoKey.
                    publishRequest.agriculture_resource.cert_no = (ArrayList<KeyValueEntity>) data.getSerializableExtra(EditRegisterNumActivity.certNoKey);
                    registerView.setText(formatCertNos(publishRequest.agriculture_resource.cert_no));
                }
                break;
            case REQUEST_LOGISTICS:
                if (resultCode == RESULT_OK) {
                    // Replaces the whole option list, so deselected options disappear from the
                    // next request.
                    logisticOptions = (List<SupplyPurchaseOptionEntity>) data.getSerializableExtra(SelectSupplyLogisticsActivity.optionsExtraKey);
                    deliverView.setText(formatLogisticNames(logisticOptions));
                }
                break;
            case REQUEST_SALE_AREA:
                if (resultCode == LOCATION_RESULT_OK) {
                    // Sale-area results use the location result code 1, not RESULT_OK.
                    handleSaleAreaResult(data);
                }
                break;
            case REQUEST_PRICE:
                if (resultCode == RESULT_OK) {
                    publishRequest.supply_price = (SupplyPriceEntity) data.getSerializableExtra(EditAgriPriceActivity.supplyPriceExtra);
                    showPriceSummary(publishRequest.supply_price);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 清除价格信息（包装规格变更后需重新填写价格）
     */
    private void clearPriceViews() {
        // Nulling supply_price makes validatePublishInput reject the form until a price is entered
        // again. The views are hidden and emptied so no stale price stays on screen.
        publishRequest.supply_price = null;
        largePriceLayout.setVisibility(View.GONE);
        singlePriceLayout.setVisibility(View.GONE);
        smallPriceLayout.setVisibility(View.GONE);
        singleThresholdView.setText("");
        singlePriceView.setText("");
        smallThresholdView.setText("");
        smallPriceView.setText("");
        largeThresholdView.setText("");
        largePriceView.setText("");
    }

    /**
     * 在后台线程处理选中的发货地址
     */
    private void saveLocationInBackground(final LocationEntity locationEntity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
    }

    private void handleSaleAreaResult(Intent data) {
        // A positive id adds an area, 0 resets to nationwide, and a negative id changes nothing.
        Integer chooseId = data.getIntExtra(LOCATION_ID_KEY, 0);
        LocationEntity locationEntity = data.getParcelableExtra(LOCATION_RESULT_KEY);

        if (chooseId > 0) {
            defaultSaleAreaView.setVisibility(View.GONE);
            saleAreaGroup.setVisibility(View.VISIBLE);
            if (publishRequest.agriculture_resource.sale_area == null) {
                publishRequest.agriculture_resource.sale_area = new ArrayList<>();
            }

            ArrayList<Integer> sale_area = publishRequest.agriculture_resource.sale_area;

            if (sale_area.contains(0)) {
                sale_area.remove(0);
            }

            // A duplicate id is ignored. When the new area contains an already-selected one, that
            // one is removed from both lists. When an existing area already contains the new one,
            // the method returns without adding it. For example, with a province selected, picking
            // a city inside it is dropped, while picking the province after one of its cities
            // replaces the city.
            if (!sale_area.contains(chooseId)) {
                if (selectedLocations.size() != 0) {
                    Iterator<LocationEntity> it = selectedLocations.iterator();
                    while (it.hasNext()) {
                        LocationEntity entity = it.next();
                        if (locationEntity.containsLocation(entity)) {
                            // Boxing to Integer makes List.remove(Object) remove the id value
                            // rather than an index.
                            sale_area.remove(Integer.valueOf(entity.getLocationId()));
                            it.remove();
                        } else if (entity.containsLocation(locationEntity)) {
                            return;
                        }
                    }
                    sale_area.add(chooseId);
                    selectedLocations.add(locationEntity);
                } else {
                    sale_area.add(chooseId);
                    selectedLocations.add(locationEntity);
                }
                // All chips are rebuilt from sale_area, so the chips always follow the list order
                // and the add button ends up last.
                saleAreaGroup.removeAllViews();

                for (Integer areaId : sale_area) {
                    LinearLayout itemView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_sale_area_selected, null);
                    TextView nameView = (TextView) itemView.findViewById(R.id.tv_selected_area_name);

                    // Each chip's name is looked up asynchronously by area id and set on the main
                    // thread. If the lookup fails, the chip stays blank.
                    RxDao.create(ICityDao.class).map(cityDao -> cityDao.getCityName(areaId))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<String>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(String locationName) {
                                    nameView.setText(locationName);
                                }
                            });

                    itemView.setTag(areaId);
                    // The chip's tag holds its area id. Removing by that Integer takes the value
                    // out of sale_area, and the matching LocationEntity is dropped from
                    // selectedLocations. Once the list is empty, the nationwide default text comes
                    // back.
                    itemView.setOnClickListener(new View.OnClickListener() {   // 选中项点击事件：移除该区域
                        @Override
                        public void onClick(View v) {
                            Integer tag = (Integer) v.getTag();
                            sale_area.remove(tag);
                            Iterator<LocationEntity> iterator = selectedLocations.iterator();
                            while (iterator.hasNext()) {
                                if (iterator.next().getLocationId() == tag) {
                                    iterator.remove();
                                }
                            }
                            saleAreaGroup.removeView(v);
                            if (sale_area.size() == 0) {
                                defaultSaleAreaView.setVisibility(View.VISIBLE);
                                saleAreaGroup.setVisibility(View.GONE);
                            }
                        }
                    });
                    saleAreaGroup.addView(itemView);
                }
                // 「+」按钮
                LinearLayout addItem = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_sale_area_add_new, null);
                // The trailing add button reopens the sale-area picker with the same request code,
                // so further picks come back through this same method.
                addItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PluginWorkHelper.goChooseLocation(false, REQUEST_SALE_AREA);
                    }
                });
                saleAreaGroup.addView(addItem);
                saleAreaLayout.invalidate();
            }
        } else if (chooseId == 0) {
            // Choosing id 0 empties both lists and the chips. confirmPublishData and
            // confirmEditData later send an empty sale area as a single 0.
            defaultSaleAreaView.setVisibility(View.VISIBLE);
            publishRequest.agriculture_resource.sale_area.clear();
            selectedLocations.clear();
            saleAreaGroup.removeAllViews();
            saleAreaGroup.setVisibility(View.GONE);
        }
    }

    private String formatCertNos(ArrayList<KeyValueEntity> cert_nos) {
        // Null or empty gives an empty string, which validation does not check for this field.
        if (!(cert_nos != null && cert_nos.size() > 0)) {
            return "";
        }
        // Joins the values with a trailing semicolon after each one; for example, values A and B
        // give A;B;.
        StringBuilder stringBuilder = new StringBuilder();
        for (KeyValueEntity entity : cert_nos) {
            stringBuilder.append(entity.value).append(";");
        }
        return stringBuilder.toString();
    }

    /**
     * Builds text of the form "total% (N-P-K); others". Any zero part is left out, along with its
     * separating dash, and the parentheses appear only when at least one of N, P, K is non-zero.
     */
    private String formatNutriContents(NutriContentsEntity nutri_contents) {
        if (nutri_contents == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (nutri_contents.total != 0) {
            stringBuilder.append(nutri_contents.total).append("% ");
        }
        if (nutri_contents.N != 0 || nutri_contents.P != 0 || nutri_contents.K != 0) {
            stringBuilder.append("(");
        }
        if (nutri_contents.N != 0) {
            stringBuilder.append(nutri_contents.N);

            // A dash follows N only if a later non-zero value will be appended. For example, N 20,
            // P 0, K 10 gives (20-10), not (20--10).
            if (nutri_contents.P != 0 || nutri_contents.K != 0) {
                stringBuilder.append("-");
            }
        }
        if (nutri_contents.P != 0) {
            stringBuilder.append(nutri_contents.P);

            if (nutri_contents.K != 0) {
                stringBuilder.append("-");
            }
        }
        if (nutri_contents.K != 0) {
            stringBuilder.append(nutri_contents.K);
        }
        if (nutri_contents.N != 0 || nutri_contents.P != 0 || nutri_contents.K != 0) {
            stringBuilder.append(")");
        }

        // The "; " separator appears whenever any number was written, even when others is empty,
        // so the text can end with "; ".
        if (nutri_contents.total != 0 || nutri_contents.N != 0 || nutri_contents.P != 0 || nutri_contents.K != 0) {
            stringBuilder.append("; ");
        }

        if (!TextUtils.isEmpty(nutri_contents.others)) {
            stringBuilder.append(nutri_contents.others);
        }
        return stringBuilder.toString();
    }

    private void showPriceSummary(SupplyPriceEntity priceEntity) {
        // A null price leaves the price views as they are; clearPriceViews is what hides them.
        if (priceEntity == null) {
            return;
        }
        // 大额
        if (!TextUtils.isEmpty(priceEntity.price_large)) {
            largePriceLayout.setVisibility(View.VISIBLE);
            // getPriceUnit gives the per-unit price suffix and getUnit gives the quantity unit.
            // Both come from the same price_unit code.
            largePriceView.setText(priceEntity.price_large.trim() + StringUtil.getPriceUnit(priceEntity.price_unit));
        } else {
            largePriceLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(priceEntity.price_large_amount)) {
            largeThresholdView.setText(priceEntity.price_large_amount.trim() + StringUtil.getUnit(priceEntity.price_unit) + "起");
        } else {
            largeThresholdView.setText("");
        }

        // 小额
        if (!TextUtils.isEmpty(priceEntity.price_small)) {
            smallPriceLayout.setVisibility(View.VISIBLE);
            smallPriceView.setText(priceEntity.price_small.trim() + StringUtil.getPriceUnit(priceEntity.price_unit));
        } else {
            smallPriceLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(priceEntity.price_small_amount)) {
            // With both thresholds set, the small tier shows a range up to the large threshold.
            // For example, small 10 and large 100 show 10~100 plus the unit, while the large tier
            // shows 100 plus the unit and 起.
            if (!TextUtils.isEmpty(priceEntity.price_large_amount)) {
                smallThresholdView.setText(priceEntity.price_small_amount.trim() + "~" + priceEntity.price_large_amount.trim() + StringUtil.getUnit(priceEntity.price_unit));
            } else {
                smallThresholdView.setText(priceEntity.price_small_amount.trim() + StringUtil.getUnit(priceEntity.price_unit) + "起");
            }
        } else {
            smallThresholdView.setText("");
        }

        // 零售价格
        if (!TextUtils.isEmpty(priceEntity.price_single)) {
            // The retail tier uses price_unit_single for its price suffix but price_unit for its
            // optional amount, which appears in parentheses after the price. The threshold label
            // is always the fixed retail text.
            singlePriceLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(priceEntity.price_single_amount)) {
                singlePriceView.setText(priceEntity.price_single.trim() + StringUtil.getPriceUnit(priceEntity.price_unit_single)
                        + "(" + priceEntity.price_single_amount.trim() + StringUtil.getUnit(priceEntity.price_unit) + ")");
            } else {
                singlePriceView.setText(priceEntity.price_single + StringUtil.getPriceUnit(priceEntity.price_unit_single));
            }
            singleThresholdView.setText("零售");
        } else {
            singlePriceLayout.setVisibility(View.GONE);
        }
    }

    private String formatLogisticNames(List<SupplyPurchaseOptionEntity> optionList) {
        // Null or empty gives an empty string, which validation rejects as a missing delivery
        // method.
        if (!(optionList != null && optionList.size() > 0)) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Each option name is followed by a semicolon, in the order the picker returned them.
        for (SupplyPurchaseOptionEntity entity : optionList) {
            stringBuilder.append(entity.option_name).append(";");
        }

        return stringBuilder.toString();
    }

    private String formatPackaging(PackagingEntity packaging) {
        if (packaging == null) {
            return "";
        }
        StringBuilder packagingStringBuilder = new StringBuilder();

        // A package amount of 0 or 1 is shown as a single package, for example 50kg (bag unit 装).
        // A larger amount is shown as weight times count, for example 50kg*20 followed by the
        // unit.
        if (packaging.package_amount == 0 || packaging.package_amount == 1) {
            packagingStringBuilder.append(packaging.net_weight).append(packaging.net_weight_unit).append("(").append(StringUtil.getUnit(packaging.package_unit)).append("装)");
        } else {
            packagingStringBuilder.append(packaging.net_weight).append(packaging.net_weight_unit).append("*").append(packaging.package_amount).append(StringUtil.getUnit(packaging.package_unit));
        }

        return packagingStringBuilder.toString();
    }

    private boolean validatePublishInput() {
        // Fields are checked in a fixed order and only the first missing one is reported and
        // logged. Most checks read the summary view text; price is checked on the request, and it
        // needs at least one of the large, small or single price.
        if (TextUtils.isEmpty(breedView.getText().toString().trim())) {
            StatServiceUtil.trackEvent("publish_supply_click", statSource, "publish_error" + publishErrorCount, UserInfoManager.getInstance().getUserId() + "", "请填写产品品类");
            ToastUtil.show("产品品类不能为空");
            return false;
        } else if (TextUtils.isEmpty(brandNameInput.getText().toString().trim())) {
            StatServiceUtil.trackEvent("publish_supply_click", statSource, "publish_error" + publishErrorCount, UserInfoManager.getInstance().getUserId() + "", "请填写品牌名称");
            ToastUtil.show("品牌名称不能为空");
            return false;
        } else if (TextUtils.isEmpty(factoryInput.getText().toString().trim())) {
            StatServiceUtil.trackEvent("publish_supply_click", statSource, "publish_error" + publishErrorCount, UserInfoManager.getInstance().getUserId() + "", "请填写生产厂家");
            ToastUtil.show("生产厂家不能为空");
            return false;
        } else if (TextUtils.isEmpty(nutrientView.getText().toString().trim())) {
            StatServiceUtil.trackEvent("publish_supply_click", statSource, "publish_error" + publishErrorCount, UserInfoManager.getInstance().getUserId() + "", "请填写养分含量");
            ToastUtil.show("养分含量不能为空");
            return false;
        } else if (TextUtils.isEmpty(packageView.getText().toString().trim())) {
            StatServiceUtil.trackEvent("publish_supply_click", statSource, "publish_error" + publishErrorCount, UserInfoManager.getInstance().getUserId() + "", "请填写包装规格");
            ToastUtil.show("包装规格不能为空");
            return false;
        } else if (publishRequest.supply_price == null
                || (TextUtils.isEmpty(publishRequest.supply_price.price_large)
                && TextUtils.isEmpty(publishRequest.supply_price.price_small)
                && TextUtils.isEmpty(publishRequest.supply_price.price_single))) {

            StatServiceUtil.trackEvent("publish_supply_click", statSource, "publish_error" + publishErrorCount, UserInfoManager.getInstance().getUserId() + "", "请填写产品价格");
            ToastUtil.show("产品价格不能为空");
            return false;
        } else if (TextUtils.isEmpty(addressView.getText().toString().trim())) {

            StatServiceUtil.trackEvent("publish_supply_click", statSource, "publish_error" + publishErrorCount, UserInfoManager.getInstance().getUserId() + "", "请填写发货地址");
            ToastUtil.show("发货地址不能为空");
            return false;
        } else if (TextUtils.isEmpty(deliverView.getText().toString().trim())) {

            StatServiceUtil.trackEvent("publish_supply_click", statSource, "publish_error" + publishErrorCount, UserInfoManager.getInstance().getUserId() + "", "请填写送货方式");
            ToastUtil.show("送货方式不能为空");
            return false;
        }
        return true;
    }

    /**
     * 提示用户是否发布或编辑
     */
    private void checkImagesThenPublish() {
        // hasPictures comes from dataChange. Without pictures the user is asked first: continue
        // routes by onSale, while add pictures only logs and leaves the form open.
        if (!hasPictures) {
            PopupViewManager.getInstance().showConfirmDialog(getActivity(),
                    SupplyApp.getInstance().getString(R.string.publish_supply_no_pic_tips),
                    "",
                    false,
                    SupplyApp.getInstance().getString(R.string.publish_supply_continue_publish),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StatServiceUtil.trackEvent("publish_supply_click", statSource, "continue_tips", "", "");
                            if (onSale == -1) {
                                publishNewSupply();
                            } else {
                                editExistingSupply();
                            }
                        }
                    },
                    SupplyApp.getInstance().getString(R.string.publish_supply_add_pics),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StatServiceUtil.trackEvent("publish_supply_click", statSource, "add_pic", "", "");
                        }
                    });
        } else {
            if (onSale == -1) {
                publishNewSupply();
            } else {
                editExistingSupply();
            }
        }
    }

    /**
     * 发布上架肥料
     */
    final void publishNewSupply() {
        // Returns while a request is in flight. The flag is set in confirmPublishData and cleared
        // in its callbacks.
        if (submitting) {
            return;// 避免多次点击发布
        }

        // If an upload is still running, the user may submit anyway; the request then carries
        // whatever entities the upload view holds at that moment.
        if (!uploadFinished) {
            PopupViewManager.getInstance().showConfirmDialog(getActivity(),
                    "图片或视频正在上传，确定发布货品吗？",
                    "",
                    false,
                    SupplyApp.getInstance().getString(R.string.ok),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmPublishData();
                        }
                    }
                    , SupplyApp.getInstance().getString(R.string.cancle),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
        } else {
            confirmPublishData();
        }
    }

    /**
     * 提交新发布数据
     */
    public void confirmPublishData() {
        // The flag, progress dialog and disabled button come first, so a second tap during field
        // collection or the request is ignored.
        submitting = true;
        showProgressDialog();
        confirmButton.setEnabled(false);
        // The form is copied into the request only at submit time; the text inputs are never
        // written back as they change.
        publishRequest.video_img = uploadView.getUpLoadEntities();
        publishRequest.agriculture_resource.brand_name = brandNameInput.getText().toString().trim();
        publishRequest.agriculture_resource.factory = factoryInput.getText().toString().trim();
        publishRequest.agriculture_resource.applied_scope = appliedScopeInput.getText().toString().trim();
        publishRequest.additional = extraInput.getText().toString();
        publishRequest.logistic_options = getLogisticList();

        // An empty sale area is sent as a single 0, the same value handleSaleAreaResult uses for
        // nationwide and restoreSaleAreaViews treats as no selection.
        if (publishRequest.agriculture_resource.sale_area.size() == 0) {
            publishRequest.agriculture_resource.sale_area.add(0);
        }
        api.fetch(publishRequest, new APICallback<SupplyPurchaseApi.PublishSupplyAgriResResponse>() {
            @Override
            public void onSuccess(SupplyPurchaseApi.PublishSupplyAgriResResponse result) {
                closeProgressDialog();
                // On a successful status the shared draft singleton is reset and the screen closes
                // with RESULT_OK. Otherwise the button is re-enabled and the server message is
                // shown, or a generic failure text when it is empty.
                if (result.isStatusOk()) {
                    PublishProductEntity.getInstance().resetProperty();
                    StatServiceUtil.trackEvent("publish_supply", statSource, "完成发布", UserInfoManager.getInstance().getUserId() + "", "");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    confirmButton.setEnabled(true);
                    StatServiceUtil.trackEvent("publish_supply", statSource, "post_error" + publishErrorCount, UserInfoManager.getInstance().getUserId() + "", "");
                    if (!TextUtils.isEmpty(result.msg)) {
                        ToastUtil.show(result.msg);
                    } else {
                        ToastUtil.show("发布失败");
                    }
                }
                // Cleared after either branch, so a failed publish can be retried.
                submitting = false;
            }

            @Override
            public void onError(APIError ex) {
                // A transport error re-enables the button and logs the error message.
                submitting = false;
                closeProgressDialog();
                confirmButton.setEnabled(true);
                StatServiceUtil.trackEvent("publish_supply", statSource, "post_error" + publishErrorCount, UserInfoManager.getInstance().getUserId() + "", ex.getMessage());
            }
        });
    }

    /**
     * 编辑发布肥料
     */
    final void editExistingSupply() {
        // Same re-entry guard as publishNewSupply; confirmEditData sets the flag.
        if (submitting) {
            return;
        }
        if (!uploadFinished) {
            PopupViewManager.getInstance().showConfirmDialog(getActivity(),
                    "图片或视频正在上传，确定发布货品吗？",
                    "",
                    false,
                    SupplyApp.getInstance().getString(R.string.ok),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmEditData();
                        }
                    }
                    , SupplyApp.getInstance().getString(R.string.cancle),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
        } else {
            confirmEditData();
        }
    }

    /**
     * 提交编辑数据
     */
    public void confirmEditData() {
        // The publish button is not touched here because it is hidden in edit mode.
        submitting = true;
        showProgressDialog();
        editRequest.supply_id = supplyId;
        // editRequest shares the same agriculture_resource object as publishRequest, so the input
        // values written below, and the sale-area padding, also change publishRequest.
        editRequest.agriculture_resource = publishRequest.agriculture_resource;
        editRequest.agriculture_resource.brand_name = brandNameInput.getText().toString().trim();
        editRequest.agriculture_resource.factory = factoryInput.getText().toString().trim();
        editRequest.agriculture_resource.applied_scope = appliedScopeInput.getText().toString().trim();
        editRequest.product_id = publishRequest.product_id;
        editRequest.breed_id = publishRequest.breed_id;
        editRequest.video_img = uploadView.getUpLoadEntities();
        editRequest.additional = extraInput.getText().toString();
        editRequest.logistic_options = getLogisticList();

        // Location, market and price are copied at submit time, so picker changes made after the
        // listing loaded are sent.
        editRequest.market_id = publishRequest.market_id;
        editRequest.location_id = publishRequest.location_id;
        editRequest.supply_price = publishRequest.supply_price;

        if (editRequest.agriculture_resource.sale_area.size() == 0) {
            editRequest.agriculture_resource.sale_area.add(0);
        }

        api.fetch(editRequest, new APICallback<SupplyPurchaseApi.EditSupplyAgriResResponse>() {
            @Override
            public void onSuccess(SupplyPurchaseApi.EditSupplyAgriResResponse result) {
                closeProgressDialog();
                // Success resets the draft singleton and closes with RESULT_OK. Unlike the on/off
                // path, no position is returned.
                if (result.isStatusOk()) {
                    StatServiceUtil.trackEvent("editPublish_supply", "0", "成功发布", UserInfoManager.getInstance().getUserId() + "", "");
                    PublishProductEntity.getInstance().resetProperty();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    StatServiceUtil.trackEvent("editPublish_supply", "0", "post_error", "", "");
                    if (!TextUtils.isEmpty(result.msg)) {
                        ToastUtil.show(result.msg);
                    } else {
                        ToastUtil.show("发布失败");
                    }
                }
                submitting = false;
            }

            @Override
            public void onError(APIError ex) {
                // A transport error only closes the progress dialog and logs the error; the form
                // stays open for another try.
                submitting = false;
                closeProgressDialog();
                StatServiceUtil.trackEvent("editPublish_supply", "0", "editPublish_error", UserInfoManager.getInstance().getUserId() + "", ex.getMessage());
            }
        });
    }

    /**
     * 获取提交接口所需要的物流方式
     */
    public List<Integer> getLogisticList() {
        // Always returns a new list, which is empty when no options are chosen, so the request
        // never carries null here.
        List<Integer> result = new ArrayList<>();
        if (logisticOptions != null && logisticOptions.size() > 0) {
            for (SupplyPurchaseOptionEntity entity : logisticOptions) {
                result.add(entity.option_id);
            }
        }
        return result;
    }

    //还原视频图片
    private void restoreVideoPics() {
        // Pushes the server's image and video entities into the upload view and redraws its grid.
        // Nothing happens when the listing had none.
        if (publishRequest.video_img != null) {
            uploadView.setVideoPicEntities(publishRequest.video_img);
            if (uploadView != null) {
                uploadView.initGv();
            }
        }
    }

    /**
     * 获取编辑的肥料信息
     */
    public void getSupplyInfo() {
        // The supply id is stored on the shared singleton even when it is 0. Only a non-zero id
        // triggers the fetch.
        PublishProductEntity.getInstance().supply_id = supplyId;
        if (supplyId != 0) {
            showProgressDialog();
            api.fetch(new SupplyPurchaseApi.SupplyAgriResInfoRequest(supplyId),
                    new APICallback<SupplyPurchaseApi.SupplyAgriResInfoResResponse>() {
                        @Override
                        public void onSuccess(SupplyPurchaseApi.SupplyAgriResInfoResResponse result) {
                            closeProgressDialog();
                            // A null result, a failed status or a missing resource closes the
                            // screen, since there is nothing to edit.
                            if (result != null && result.isStatusOk() && result.agriculture_resource != null) {

                                // Replaces the whole request object. Values set earlier, such as
                                // the product and breed ids from the intent, are discarded in
                                // favour of the server's values.
                                publishRequest = PublishProductEntity.agriResInfoToPublishRequest(result);

                                breedName = result.breed_name;
                                productName = result.product_name;
                                breedId = result.breed_id;
                                productId = result.product_id;
                                supplyId = result.supply_id;

                                // Runs after the names and ids are copied, because fillEditViews
                                // reads breedName and productName.
                                fillEditViews();
                            } else {
                                finish();
                            }
                        }

                        @Override
                        public void onError(APIError ex) {
                            closeProgressDialog();
                            finish();
                        }
                    });
        }
    }

    /**
     * 填充从服务查询结果
     */
    final void fillEditViews() {

        // In edit mode the breed and product names share one line, separated by a space.
        breedView.setText(breedName + " " + productName); // 填充品类
        if (!TextUtils.isEmpty(publishRequest.agriculture_resource.brand_name)) {
            brandNameInput.setText(publishRequest.agriculture_resource.brand_name);
        }
        if (!TextUtils.isEmpty(publishRequest.agriculture_resource.factory)) {
            factoryInput.setText(publishRequest.agriculture_resource.factory);
        }
        if (!TextUtils.isEmpty(publishRequest.agriculture_resource.applied_scope)) {
            appliedScopeInput.setText(publishRequest.agriculture_resource.applied_scope);
        }
        if (publishRequest.agriculture_resource.nutri_contents != null) {
            nutrientView.setText(formatNutriContents(publishRequest.agriculture_resource.nutri_contents));
        }
        if (publishRequest.agriculture_resource.packaging != null) {
            packageView.setText(formatPackaging(publishRequest.agriculture_resource.packaging));
        }
        if (publishRequest.supply_price != null) {
            showPriceSummary(publishRequest.supply_price);
        }
        if (publishRequest.agriculture_resource.cert_no != null) {
            registerView.setText(formatCertNos(publishRequest.agriculture_resource.cert_no));
        }

        // A positive market_id wins and is resolved to a market name; otherwise a positive
        // location_id is resolved to a place name. Both lookups are asynchronous and leave the
        // text empty if they fail.
        if (publishRequest.market_id > 0) {
            RxDao.create(IWholesaleMarketDao.class).map(marketDao -> marketDao.findMarketById(publishRequest.market_id))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<WholesaleMarket>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(WholesaleMarket wholesaleMarket) {
                            if (wholesaleMarket != null) {
                                addressView.setText(wholesaleMarket.name);
                            }
                        }
                    });
        } else if (publishRequest.location_id > 0) {
            RxDao.create(ICityDao.class).map(cityDao -> cityDao.getLocationName(publishRequest.location_id))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(String locationName) {
                            addressView.setText(locationName);
                        }
                    });
        }
        // Both ids at 0 mean nationwide. This cannot overlap with the lookups above, since each of
        // them needs a positive id.
        if (publishRequest.location_id == 0 && publishRequest.market_id == 0) {
            addressView.setText("全国");
        }

        // The server sends option ids only. initLogisticList maps them back to option entities so
        // the summary can show names and a later submit sends the same ids.
        if (publishRequest.logistic_options != null) {
            initLogisticList(publishRequest.logistic_options);
            deliverView.setText(formatLogisticNames(logisticOptions));
        }

        // A 1 labels the button for taking the listing down, a 0 for putting it up; any other
        // value keeps the layout's label.
        if (onSale == 1) {
            onOffButton.setText(SupplyApp.getInstance().getString(R.string.publish_supply_activityV5_close));
        } else if (onSale == 0) {
            onOffButton.setText(SupplyApp.getInstance().getString(R.string.publish_supply_activityV5_open));
        }

        // Pictures and sale-area chips are restored after the text fields. Both read the
        // publishRequest that was just replaced.
        restoreVideoPics();
        restoreSaleAreaViews();

        if (!TextUtils.isEmpty(publishRequest.additional)) {
            extraInput.setText(publishRequest.additional);
        }
    }

    /**
     * 处理物流信息
     */
    public void initLogisticList(List<Integer> logisticIds) {
        // Reuses the existing list when there is one, so references held elsewhere see the new
        // contents.
        if (logisticOptions != null) {
            logisticOptions.clear();
        } else {
            logisticOptions = new ArrayList<>();
        }
        if (logisticIds != null && logisticIds.size() > 0) {
            List<SupplyPurchaseOptionEntity> logisticList = SupplyPurchaseManager.getInstance().getAgriResLogisticsOptions();
            if (logisticList != null && logisticList.size() > 0) {
                // Ids are matched against the global option list in the server's order. For
                // example, ids 3 and 1 give options 3 then 1. Unknown ids are dropped, and a
                // repeated id adds its option twice.
                for (Integer id : logisticIds) {
                    for (SupplyPurchaseOptionEntity option : logisticList) {
                        if (option.option_id == id) {
                            logisticOptions.add(option);
                        }
                    }
                }
            }
        }
    }

    private void restoreSaleAreaViews() {
        // The local sale_area is the same list as the request's, so chip clicks below change the
        // request directly.
        ArrayList<Integer> sale_area = publishRequest.agriculture_resource.sale_area;
        // 只有一个 0 时不记录已选区域
        if (publishRequest.agriculture_resource.sale_area != null) {
            // Only a real selection seeds selectedLocations: either more than one id, or a single
            // id other than 0. For example, [0] seeds nothing, while [0, 5] seeds entities for 0
            // and 5.
            if (publishRequest.agriculture_resource.sale_area.size() > 1 || (publishRequest.agriculture_resource.sale_area.size() == 1 && publishRequest.agriculture_resource.sale_area.get(0) != 0)) {
                for (Integer areaId : publishRequest.agriculture_resource.sale_area) {
                    // These entities are built from the id alone, and handleSaleAreaResult later
                    // uses them for containment checks.
                    selectedLocations.add(new LocationEntity(areaId));
                }
            }
        }
        // An empty list, or one holding only 0, shows the nationwide default instead of chips.
        if (sale_area != null && sale_area.size() != 0 && !(sale_area.size() == 1 && sale_area.get(0) == 0)) {
            defaultSaleAreaView.setVisibility(View.GONE);
            saleAreaGroup.setVisibility(View.VISIBLE);
            saleAreaGroup.removeAllViews();

            for (Integer areaId : sale_area) {   // 此处把所有选中项重新显示一遍
                LinearLayout itemView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_sale_area_selected, null);
                TextView nameView = (TextView) itemView.findViewById(R.id.tv_selected_area_name);
                // Each name is looked up asynchronously in the city table and set on the main
                // thread; a failed lookup leaves the chip blank.
                RxDao.create(ICityDao.class).map(cityDao -> cityDao.getCityName(areaId))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(String locationName) {
                                nameView.setText(locationName);
                            }
                        });

                itemView.setTag(areaId);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same removal as in handleSaleAreaResult: the Integer tag removes the id
                        // by value, the matching entity goes too, and an empty list restores the
                        // default text.
                        Integer tag = (Integer) v.getTag();
                        sale_area.remove(tag);
                        Iterator<LocationEntity> iterator = selectedLocations.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().getLocationId() == tag) {
                                iterator.remove();
                            }
                        }
                        saleAreaGroup.removeView(v);
                        if (sale_area.size() == 0) {
                            defaultSaleAreaView.setVisibility(View.VISIBLE);
                            saleAreaGroup.setVisibility(View.GONE);
                        }
                    }
                });
                // Each chip is inserted at the front, so the chips appear in reverse list order;
                // for example, [5, 8, 9] shows 9, 8, 5. The add button then goes last.
                saleAreaGroup.addView(itemView, 0);
            }

            // 「+」按钮
            LinearLayout addItem = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_sale_area_add_new, null);
            addItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到位置选择
                    PluginWorkHelper.goChooseLocation(false, REQUEST_SALE_AREA);
                }
            });
            // Appended after the loop, so the add button is always the last child.
            saleAreaGroup.addView(addItem);
        } else {
            defaultSaleAreaView.setVisibility(View.VISIBLE);
            saleAreaGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void dataChange() {
        // Called by the upload view when its entities change. Any entity, image or video, counts
        // as having pictures for checkImagesThenPublish.
        if (uploadView.getVideoPicEntities() != null && uploadView.getVideoPicEntities().size() > 0) {
            hasPictures = true;
        } else {
            hasPictures = false;
        }
    }

    /**
     * Starts true, so a form with no upload in progress submits without the upload-in-progress
     * prompt.
     */
    private boolean uploadFinished = true;

    @Override
    public void onUpload(boolean f, List<VideoPicUploadEntity> list) {
        // The upload view reports its finished flag here. The entity list is not kept, because the
        // submit methods read entities straight from the view.
        uploadFinished = f;
    }

}

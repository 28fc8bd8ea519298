/*
 * Runs a form for publishing a new pesticide listing or editing an existing one; edit mode is
 * chosen when the intent carries an on-sale status. Intent extras seed publishRequest, and for
 * edits getSupplyInfo fetches the listing, replaces publishRequest and refills the views through
 * fillFormFromRequest. Each row opens a picker, and onActivityResult writes the returned value
 * into publishRequest and renders it as text. Submitting runs validateInput, then
 * checkPicturesAndSubmit, then submitPublish or submitEdit, which copy the edit fields into the
 * request and post it. The PublishProductEntity singleton holds product properties shared with
 * other pages.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.APICallback;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.apiEntity.LocationEntity;
import com.cyrotec.app.mass.apiEntity.SupplyPurchaseOptionEntity;
import com.cyrotec.app.mass.apiEntity.WholesaleMarket;
import com.cyrotec.app.mass.database.dao.interfaces.ICityDao;
import com.cyrotec.app.mass.database.dao.interfaces.IProductDao;
import com.cyrotec.app.mass.database.dao.interfaces.IWholesaleMarketDao;
import com.cyrotec.app.mass.database.entity.City;
import com.cyrotec.app.mass.database.entity.Product;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.pluginConnector.ImplFactory;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.mass.supply.SupplyApp;
import com.cyrotec.app.mass.supply.SupplyPrefrences;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.supply.api.SupplyPurchaseApi;
import com.cyrotec.app.mass.supply.apiEntity.ActiveContentsEntity;
import com.cyrotec.app.mass.supply.apiEntity.AgricultureResEntity;
import com.cyrotec.app.mass.apiEntity.KeyValueEntity;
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
import com.cyrotec.app.rxbus.Receive;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Implements the scroll listener to react to upward scrolling, and the two upload view interfaces
 * to track whether any picture is attached and whether uploads have finished; all taps on the form
 * rows go through onClick.
 */
@PageName(value = "发布农药页面")
@PageID(value = "page_publish_pesticide")
public class PublishPesticidesActivity extends SupplyActivity implements View.OnClickListener, PublishSupplyScrollView.PublishSupplyScrollViewListener, UpLoadImageVideoView.DataChangeListener,UpLoadImageVideoView.UploadFileCallback{

    /**
     * Result code the location pickers send back. Results for REQUEST_CODE_LOCATION and
     * REQUEST_CODE_SALE_AREA are accepted only with this value, not with Activity.RESULT_OK, which
     * is -1.
     */
    public final static int RESULT_OK_LOCATION = 1;
    /**
     * Request codes that route onActivityResult; each picker started from onClick has its own.
     * Codes 1111 and 2222 are handled separately and forwarded to the upload view.
     */
    private final static int REQUEST_CODE_LOCATION = 103;
    private final static int REQUEST_CODE_PACKAGING = 104;
    private final static int REQUEST_CODE_REGISTER_NUM = 105;
    private final static int REQUEST_CODE_LOGISTICS = 106;
    private final static int REQUEST_CODE_SALE_AREA = 107;
    private final static int REQUEST_CODE_PRICE = 108;
    private final static int REQUEST_CODE_PROPERTY = 110;
    private final static int REQUEST_CODE_ACTIVE_CONTENTS = 111;
    /**
     * Intent extra keys whose values arrive as decimal strings and are parsed with Long.parseLong
     * in loadProductFromIntent; a non-numeric value throws NumberFormatException.
     */
    private final static String PRODUCT_ID_KEY = "product_id";
    private final static String BREED_ID_KEY = "breed_id";
    /**
     * Keys read from location picker results: the LocationEntity parcel, its display name and, for
     * sale areas, the integer area id, where 0 selects the nationwide case.
     */
    public static final String EXTRA_LOCATION ="result_extra_location";
    public static final String EXTRA_LOCATION_FULLNAME ="result_extra_location_fullname";
    public static final String EXTRA_LOCATION_ID ="result_extra_location_id";
    public FlowRadioGroup saleAreaGroup;
    /**
     * Extras read by initFromIntent as strings; a non-empty EXTRA_ON_SALE switches the page into
     * edit mode.
     */
    public static final String EXTRA_SUPPLY_ID = "SUPPLY_ID";
    public static final String EXTRA_POSITION = "POSITION";
    public static final String EXTRA_ON_SALE = "ON_SALE";
    public static final String INTENT_REMOVE_ITEM = "intentremoveitem";
    public static final String INTENT_EDIT_ITEM = "intentedititem";
    public static final String EXTRA_PAGE_FROM = "page_from";
    public static final String EXTRA_BUCKET = "bucket";
    private RelativeLayout saleAreaLayout;
    TextView saleAreaDefaultView;
    TextView breedView;
    private TextView specView;
    TextView addressView;
    private TextView packageView;
    private TextView registerView;
    private TextView deliverView;
    private TextView activeContentsView;

    private EditText brandEdit;
    private EditText factoryEdit;
    private EditText applyEdit;
    private EditText extraEdit;
    private EditText nameEdit;
    private RelativeLayout priceLargeLayout;
    private RelativeLayout priceSmallLayout;
    private RelativeLayout priceSingleLayout;
    private LinearLayout priceLayout;
    private TextView priceLargeView;
    private TextView priceLargeThresholdView;
    private TextView priceSmallView;
    private TextView priceSmallThresholdView;
    private TextView priceSingleView;
    private TextView priceSingleThresholdView;
    private TextView publishReminderView;

    private LinearLayout editButtonsLayout;
    Button saveButton;
    private Button onOffButton;
    private Button deleteButton;
    private TextView hintView;
    Button confirmPublishButton;

    /**
     * Holds all form state between picker round trips. When editing, getSupplyInfo replaces this
     * object entirely with the converted listing, so anything written into it before that fetch
     * returns is discarded.
     */
    SupplyPurchaseApi.PublishSupplyAgriResRequest publishRequest = new SupplyPurchaseApi.PublishSupplyAgriResRequest();
    /**
     * Filled only in confirmEditData from publishRequest; its agriculture_resource is assigned the
     * same object as publishRequest's, not a copy.
     */
    private SupplyPurchaseApi.EditSupplyAgriResRequest editRequest = new SupplyPurchaseApi.EditSupplyAgriResRequest();
    /**
     * Kept in step with agriculture_resource.sale_area: handleSaleAreaResult and the delete
     * dialogs add or remove matching ids in both lists, and containment checks for new areas run
     * against these entities.
     */
    ArrayList<LocationEntity> selectedLocations = new ArrayList<LocationEntity>();
    /**
     * Chosen delivery options; getLogisticList turns them into the id list sent with each request.
     */
    public List<SupplyPurchaseOptionEntity> logisticOptions = new ArrayList<SupplyPurchaseOptionEntity>();

    /**
     * Price unit value that a new packaging result leaves untouched in supply_price.price_unit;
     * any other value there is overwritten by the new package unit.
     */
    private int defaultPriceUnit = 6;

    /**
     * -1 means publish mode; any other value comes from EXTRA_ON_SALE and selects edit mode. A
     * status of 1 makes the on/off button close the listing, and a successful closeSupply(1) sets
     * it to 0.
     */
    int saleStatus = -1;
    int position = -1;
    long supplyId;
    /**
     * Both stay 0 unless the intent or the fetched listing supplies them; 0 for both skips the
     * local product lookup and the property load in loadProductFromIntent.
     */
    long productId = 0;
    long breedId = 0;
    String publishMode = "";
    /**
     * Set when a request is sent and cleared only in its onSuccess callback, so repeated taps
     * cannot send a second request while one is pending.
     */
    boolean publishing = false;

    UpLoadImageVideoView uploadView;
    private RelativeLayout imgContainer;
    /**
     * Updated by dataChange; false makes checkPicturesAndSubmit ask before sending a listing
     * without pictures.
     */
    private boolean hasPictures;
    Product product;
    String productName;
    String breedName;
    public static int publishErrorCount = 0;//区分发布页每次进入
    public static String pageFrom = "publish_supply";
    public String allowColumn="allow_column";
    /**
     * Used as the category label in the tracking events and passed to the active-contents page.
     */
    String productCategory = "nongyao";

    //用于判断是否允许发布
    private boolean uploadReady = true;

    /**
     * Shows the login page when logged out but still carries on with initFromIntent.
     * initFromIntent hides confirmPublishButton and publishReminderView in edit mode, so the views
     * found in initViews must already exist when it runs.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_publish_pesticides_layout);
        if (!PhoneNumberManager.getInstance().isLoggedIn()) {
            PhoneNumberManager.getInstance().goLogin("", this);
            // The two events differ only in event name and category label; the attempt count here
            // is whatever the static counter still holds, because initFromIntent resets it only
            // afterwards.
            StatServiceUtil.trackEvent("publish_supply", "0", "publish_error" + publishErrorCount, UserInfoManager.getInstance().getUid() + "", "没有登陆");
            StatServiceUtil.trackEvent("publish_supply_click", productCategory, "publish_error" + publishErrorCount, UserInfoManager.getInstance().getUid() + "", "没有登陆");
        }
        initFromIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Finds every view, wires click listeners to onClick and configures the upload view. The
     * tracking touch listeners return false, so the touch is not consumed and still reaches the
     * EditText for focus and typing.
     */
    protected void initViews() {

        getTitleBar().setTitleText("发布农药");
        ((PublishSupplyScrollView) findViewById(R.id.scrollview_publish_supply)).setScrollViewListener(this);
        breedView = (TextView) findViewById(R.id.tv_product_breed);
        specView = (TextView) findViewById(R.id.tv_product_spec);
        packageView = (TextView) findViewById(R.id.tv_product_package);
        registerView = (TextView) findViewById(R.id.tv_product_register);
        deliverView = (TextView) findViewById(R.id.tv_product_deliver);
        addressView = (TextView) findViewById(R.id.tv_product_address);
        saleAreaDefaultView = (TextView) findViewById(R.id.tv_default_selected_sale_area);

        specView.setOnClickListener(this);
        packageView.setOnClickListener(this);
        deliverView.setOnClickListener(this);
        registerView.setOnClickListener(this);
        addressView.setOnClickListener(this);

        brandEdit = (EditText) findViewById(R.id.et_product_supply_brand);
        brandEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                StatServiceUtil.trackEvent("publish_supply", "0", "brand", productCategory, "");
                return false;
            }
        });
        factoryEdit = (EditText) findViewById(R.id.et_product_factory);
        factoryEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                StatServiceUtil.trackEvent("publish_supply", "0", "factory", productCategory, "");
                return false;
            }
        });
        applyEdit = (EditText) findViewById(R.id.et_product_apply);
        applyEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                StatServiceUtil.trackEvent("publish_supply", "0", "scope", productCategory, "");

                return false;
            }
        });
        extraEdit = (EditText) findViewById(R.id.et_product_extra);
        nameEdit = (EditText) findViewById(R.id.et_product_name);
        nameEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                StatServiceUtil.trackEvent("publish_supply", "0", "product_name", productCategory, "");
                return false;
            }
        });
        priceLargeLayout = (RelativeLayout) findViewById(R.id.rl_price_large);
        priceSmallLayout = (RelativeLayout) findViewById(R.id.rl_price_small);
        priceSingleLayout = (RelativeLayout) findViewById(R.id.rl_price_single);
        saleAreaLayout = (RelativeLayout) findViewById(R.id.rl_product_area);
        saleAreaLayout.setOnClickListener(this);

        priceLayout = (LinearLayout) findViewById(R.id.ll_publish_price);
        priceLayout.setOnClickListener(this);
        priceLargeView = (TextView) findViewById(R.id.tv_price_large);
        priceLargeThresholdView = (TextView) findViewById(R.id.tv_price_large_threshold);
        priceSmallView = (TextView) findViewById(R.id.tv_price_small);
        priceSmallThresholdView = (TextView) findViewById(R.id.tv_price_small_threshold);
        priceSingleView = (TextView) findViewById(R.id.tv_price_single);
        priceSingleThresholdView = (TextView) findViewById(R.id.tv_price_single_threshold);
        publishReminderView = (TextView) findViewById(R.id.tv_publish_reminder);

        activeContentsView = (TextView) findViewById(R.id.tv_product_active);
        activeContentsView.setOnClickListener(this);

        saleAreaGroup = (FlowRadioGroup) findViewById(R.id.frg_sale_areas);

        saveButton = (Button) findViewById(R.id.btn_save_product);
        saveButton.setOnClickListener(this);
        onOffButton = (Button) findViewById(R.id.btn_on_off_product);
        onOffButton.setOnClickListener(this);
        deleteButton = (Button) findViewById(R.id.btn_delete_product);
        deleteButton.setOnClickListener(this);

        confirmPublishButton = (Button) findViewById(R.id.bt_confirm_publish);
        confirmPublishButton.setOnClickListener(this);

        imgContainer = (RelativeLayout) findViewById(R.id.rl_product_img_container);
        SavedPicPath.getInstance().removeList();

        uploadView = (UpLoadImageVideoView) findViewById(R.id.publish_upload_imag_video);
        // Builds the upload view's configuration bundle: the hint, the add-button image, page
        // source and bucket extras, and 5 under the allowColumn key. It is then handed to
        // initView, and this activity is registered as the upload callback.
        Bundle bundle = UpLoadImageVideoView.getBundle2Me(getApplicationContext(), 15, true, true, true);
        bundle.putCharSequence("hint", "全面上传清晰真实的产品包装登记证号/生产许可证/执行标准号/生产企业等");
        bundle.putBoolean("allowe_add",true);
        bundle.putString(PublishPesticidesActivity.EXTRA_PAGE_FROM, PublishPesticidesActivity.pageFrom);
        bundle.putInt("add_pic_img_id",R.drawable.icon_supply_photo);
        bundle.putString(PublishPesticidesActivity.EXTRA_BUCKET,"sells");
        bundle.putInt(allowColumn,5);

        uploadView = (UpLoadImageVideoView) findViewById(R.id.publish_upload_imag_video);

        uploadView.initView(this, bundle);
        uploadView.setUploadFileCallback(this);
    }

    private void initFromIntent() {
        // Creates an empty agriculture_resource and sale_area list up front, since the pickers,
        // handleSaleAreaResult and confirmPublishData all write into them directly.
        publishRequest.agriculture_resource = new AgricultureResEntity();
        publishRequest.agriculture_resource.sale_area = new ArrayList<Integer>();
        // Missing or empty extras keep the defaults: supplyId 0, saleStatus -1 and position -1.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_SUPPLY_ID))) {
            supplyId = Long.parseLong(getIntent().getStringExtra(EXTRA_SUPPLY_ID));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_ON_SALE))) {
            saleStatus = Integer.parseInt(getIntent().getStringExtra(EXTRA_ON_SALE));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_POSITION))) {
            position = Integer.parseInt(getIntent().getStringExtra(EXTRA_POSITION));
        }

        editButtonsLayout = (LinearLayout) findViewById(R.id.ll_edit_buttons);
        // Without an on-sale status this is a new listing and the edit buttons are hidden;
        // otherwise only the save, on/off and delete buttons remain visible.
        if (saleStatus == -1) {
            publishMode = "Publish";
            editButtonsLayout.setVisibility(View.GONE);
        } else {
            publishMode = "editPublish";
            editButtonsLayout.setVisibility(View.VISIBLE);
            confirmPublishButton.setVisibility(View.GONE);
            publishReminderView.setVisibility(View.GONE);
        }
        publishErrorCount = 0;

        // The product lookup runs first, then getSupplyInfo. When editing, the fetched listing
        // later replaces publishRequest and resets productId and breedId from the server data.
        loadProductFromIntent();
        getSupplyInfo();
    }

    /**
     * Reads the product and breed ids and stores them in the request. It then resolves the name
     * shown in breedView from the local product table through RxDao, and the result is applied on
     * the main thread.
     */
    private void loadProductFromIntent() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra(PRODUCT_ID_KEY))) {
            productId = Long.parseLong(getIntent().getStringExtra(PRODUCT_ID_KEY));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(BREED_ID_KEY))) {
            breedId = Long.parseLong(getIntent().getStringExtra(BREED_ID_KEY));
        }

        if (productId == 0 && breedId == 0) {
            return;
        }
        publishRequest.product_id = productId;
        publishRequest.breed_id = breedId;

        //breed_id 为 0 时查 product，否则查 breed
        IProductDao iProductDao = (IProductDao) ImplFactory.getImpl(IProductDao.class);
        // When breedId is 0 the row is looked up by productId, otherwise by breedId. Product 12
        // with breed 0 shows row 12's name; product 12 with breed 40 shows row 40's name. A null
        // row leaves breedView unchanged.
        if (breedId == 0) {
            RxDao.create(IProductDao.class).map(iDao -> ((IProductDao) iDao).getProductById(productId)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Product>() {
                @Override
                public void call(Product result) {
                    product = result;
                    if (result != null) breedView.setText(result.name);
                }
            });

        } else {
            RxDao.create(IProductDao.class).map(iDao -> ((IProductDao) iDao).getProductById(breedId)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Product>() {

                @Override
                public void call(Product result) {
                    product = result;
                    if (result != null) breedView.setText(result.name);
                }
            });
        }
        // Properties are always requested by productId, even when the displayed name came from the
        // breed row.
        loadProperties(productId);
    }

    /**
     * Dispatches taps by view id. Every picker branch logs a tracking event and starts a page
     * whose result comes back through onActivityResult with the matching request code.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_product_spec:
                StatServiceUtil.trackEvent("publish_supply_click", productCategory, "property", "", "");
                startActivityForResult(ProductPropertyActivity.getIntent2Me(this, productId + "", "1"), REQUEST_CODE_PROPERTY);
                break;

            case R.id.ll_publish_price:
                StatServiceUtil.trackEvent("publish_supply_click", productCategory, "supply_price", "", "");
                // The price page needs the current packaging and its unit, so it is blocked until
                // packaging text is shown. packageView only becomes non-empty through
                // formatPackaging with a non-null PackagingEntity, so the packaging read below is
                // not null.
                if (TextUtils.isEmpty(packageView.getText().toString().trim())) {
                    ToastUtil.show("请先选择包装规格");
                    return;
                } else {
                    startActivityForResult(EditAgriPriceActivity.getIntent2Me(publishRequest.supply_price, publishRequest.agriculture_resource.packaging,
                            publishRequest.agriculture_resource.packaging.package_unit, packageView.getText().toString().trim()), REQUEST_CODE_PRICE);
                }
                break;

            case R.id.bt_confirm_publish:
                // The counter grows with each publish attempt and is appended to the publish_error
                // event names; for example, a failure on the third try logs publish_error3.
                publishErrorCount += 1;
                if (validateInput()) {

                    checkPicturesAndSubmit();
                }
                break;

            // Save button shown in edit mode. It runs the same checks as publishing, and
            // checkPicturesAndSubmit then chooses submitEdit because saleStatus is not -1.
            case R.id.btn_save_product:
                StatServiceUtil.trackEvent("supply_product_edit_click", "0", "save_product", productCategory, "");
                if (validateInput()) {
                    checkPicturesAndSubmit();
                }
                break;

            case R.id.btn_on_off_product:

                String buttonMessage = SupplyApp.getInstance().getString(R.string.publish_supply_dialog_close);
                String openMessage = SupplyApp.getInstance().getString(R.string.publish_supply_dialog_open);
                // Status 1 shows the close message and closes the listing on confirm; any other
                // status shows the open message and reopens it.
                if (saleStatus != 1) {
                    buttonMessage = openMessage;
                }

                PopupViewManager.getInstance().showConfirmDialog(PublishPesticidesActivity.this, buttonMessage, "", false, "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopupViewManager.getInstance().onDismissDialog();

                        if (saleStatus != 1) {
                            openSupply();
                        } else {
                            closeSupply(1);
                        }
                    }
                }, "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopupViewManager.getInstance().onDismissDialog();
                    }
                });
                break;
            case R.id.btn_delete_product:
                StatServiceUtil.trackEvent("supply_product_edit_click", "0", "del_product", productCategory, "");
                PopupViewManager.getInstance().showConfirmDialog(PublishPesticidesActivity.this, SupplyApp.getInstance().getString(R.string.publish_supply_dialog_del), "", false, "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopupViewManager.getInstance().onDismissDialog();
                        // Mode 2 is the deletion path: closeSupply finishes the page on success
                        // instead of updating the button.
                        closeSupply(2);
                    }
                }, "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopupViewManager.getInstance().onDismissDialog();
                    }
                });
                break;

            case R.id.tv_product_package:
                StatServiceUtil.trackEvent("publish_supply_click", productCategory, "package_spec", "", "");
                startActivityForResult(FillPackagingSpecActivity.getIntent2me(publishRequest.agriculture_resource.packaging), REQUEST_CODE_PACKAGING);
                break;

            case R.id.tv_product_register:
                StatServiceUtil.trackEvent("publish_supply_click", productCategory, "cert_no", "", "");
                startActivityForResult(EditRegisterNumActivity.getIntent2Me(publishRequest.agriculture_resource.cert_no, EditRegisterNumActivity.pesticidesPage), REQUEST_CODE_REGISTER_NUM);
                break;

            case R.id.rl_product_area:
                StatServiceUtil.trackEvent("publish_supply_click", productCategory, "sale_area", "", "");
                PluginWorkHelper.goChooseLocation(false, REQUEST_CODE_SALE_AREA);
                break;

            case R.id.tv_product_address:
                StatServiceUtil.trackEvent("publish_supply_click", productCategory, "location", "", "");
                PluginWorkHelper.goSelectLocation(false, true, false, false, REQUEST_CODE_LOCATION);
                break;

            case R.id.tv_product_deliver:
                StatServiceUtil.trackEvent("publish_supply_click", productCategory, "logistics", "", "");
                // Passes every available option together with the current selection; the returned
                // list replaces logisticOptions.
                startActivityForResult(SelectSupplyLogisticsActivity.getIntent2Me("送货方式",
                        SupplyPurchaseManager.getInstance().getAgriResLogisticsOptions(), logisticOptions), REQUEST_CODE_LOGISTICS);
                break;

            case R.id.tv_product_active:
                StatServiceUtil.trackEvent("publish_supply_click", productCategory, "active_contents", "", "");
                startActivityForResult(FillActiveContentsActivity.getIntent2me(publishRequest.agriculture_resource.active_contents, productCategory), REQUEST_CODE_ACTIVE_CONTENTS);
                break;

            default:
                break;
        }
    }

    /**
     * Reopens the listing for supplyId. On success the page finishes and the shared property
     * holder is reset, rather than the button label being flipped; a failure only shows the server
     * message.
     */
    final void openSupply() {
        showProgressDialog();
        SupplyApi.SupplyOpenRequestV5 request = new SupplyApi.SupplyOpenRequestV5(supplyId);
        api.fetch(request, new APICallback<SupplyApi.SupplyOpenResponseV5>() {
            @Override
            public void onSuccess(SupplyApi.SupplyOpenResponseV5 response) {

                closeProgressDialog();
                if (response.isStatusOk()) {
                    finish();
                    PublishProductEntity.getInstance().resetProperty();
                } else {
                    ToastUtil.show(response.getMsg());
                }
            }
        });
    }

    /**
     * Sends the close request with mode isOpen. After success, mode 1 keeps the page, sets
     * saleStatus to 0 and shows the open label, while any other mode finishes the page. Errors
     * show the server message and leave the state unchanged.
     */
    void closeSupply(final int isOpen) {
        showProgressDialog();
        SupplyApi.SupplyCloseRequestV5 request = new SupplyApi.SupplyCloseRequestV5(supplyId, isOpen);
        this.api.fetch(request, new APICallback<SupplyApi.SupplyCloseResponseV5>() {
            @Override
            public void onSuccess(SupplyApi.SupplyCloseResponseV5 response) {
                closeProgressDialog();
                if (response.isStatusOk()) {
                    if (isOpen == 1) {
                        saleStatus = 0;
                        onOffButton.setText(SupplyApp.getInstance().getString(R.string.publish_supply_activityV5_open));
                    } else {
                        finish();
                    }
                } else {
                    ToastUtil.show(response.getMsg());
                }
            }
        });
    }

    /**
     * Event-bus receiver for the off_confirm tag. It closes the listing with mode 1, the same as
     * confirming the on/off dialog while the listing is on sale.
     */
    @Receive(tag = "off_confirm", thread = 1)
    protected void onOffSupply(String str) {
        closeSupply(1);
    }


    /**
     * Writes each picker's result into publishRequest and refreshes its row. A result is used only
     * when its result code matches, so a cancelled picker leaves the form as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case REQUEST_CODE_LOCATION:
                //选择地址后的回调数据
                if (resultCode == RESULT_OK_LOCATION) {
                    String name = data.getStringExtra(EXTRA_LOCATION_FULLNAME);
                    LocationEntity entity = data.getParcelableExtra(EXTRA_LOCATION);
                    // Markets use market_id with location_id -1; other places use location_id with
                    // market_id 0. A market with id 9 gives location -1 and market 9. If the
                    // entity reports 0 for both ids, both request ids become 0, which
                    // fillFormFromRequest shows as the nationwide text.
                    if (entity.isMarket()) {
                        publishRequest.location_id = -1;
                        publishRequest.market_id = entity.getLocationId();
                    } else {
                        publishRequest.location_id = entity.getLocationId();
                        publishRequest.market_id = 0;
                    }
                    if (entity.getLocationId()==0&&entity.getMarketId()==0){
                        publishRequest.location_id = 0;
                        publishRequest.market_id = 0;
                    }

                    addressView.setText(name);
                    // The chosen place is saved in preferences and also written into the local
                    // city or market table off the main thread; fillFormFromRequest resolves
                    // address names from those same tables.
                    SupplyPrefrences.getInstance().saveLocationEntity(entity);
                    saveLocationAsync(entity);
                }
                break;

            //包装规格回调
            case REQUEST_CODE_PACKAGING:
                if (resultCode == RESULT_OK) {
                    publishRequest.agriculture_resource.packaging = (PackagingEntity) data.getSerializableExtra(FillPackagingSpecActivity.packagingExtraKey);
                    //修改包装规格页面，清空要修改价格
                    packageView.setText(formatPackaging(publishRequest.agriculture_resource.packaging));
                    // The packaging page may ask for prices to be dropped; otherwise an existing
                    // price follows the new package unit. Price_unit 3 with a new package_unit 4
                    // gives price_unit 4 and price_unit_single 4. If price_unit equals
                    // defaultPriceUnit it stays, and only price_unit_single becomes 4.
                    if (data.getBooleanExtra(FillPackagingSpecActivity.cleanPriceExtraKey, false)) {
                        clearPriceViews();
                    } else if (publishRequest.agriculture_resource.packaging != null && publishRequest.agriculture_resource.packaging.package_unit != 0 && publishRequest.supply_price != null) {
                        if (publishRequest.supply_price.price_unit != defaultPriceUnit) {
                            publishRequest.supply_price.price_unit = publishRequest.agriculture_resource.packaging.package_unit;
                        }
                        publishRequest.supply_price.price_unit_single = publishRequest.agriculture_resource.packaging.package_unit;
                        showPrices(publishRequest.supply_price);
                    }
                }
                break;

            //准字号
            case REQUEST_CODE_REGISTER_NUM:
                if (resultCode == RESULT_OK) {
                    // Registration entries are stored as returned and shown joined with
                    // semicolons.
                    publishRequest.agriculture_resource.cert_no = (ArrayList<KeyValueEntity>) data.getSerializableExtra(EditRegisterNumActivity.certNoKey);
                    registerView.setText(joinKeyValues(publishRequest.agriculture_resource.cert_no));
                }
                break;

            //送货方式
            case REQUEST_CODE_LOGISTICS:
                if (resultCode == RESULT_OK) {
                    // The returned selection replaces the whole list, so deselected options drop
                    // out of the request at the next submit.
                    logisticOptions = (List<SupplyPurchaseOptionEntity>) data.getSerializableExtra(SelectSupplyLogisticsActivity.optionsExtraKey);
                    deliverView.setText(joinOptionNames(logisticOptions));
                }
                break;

            case REQUEST_CODE_SALE_AREA:
                // The sale-area picker replies with RESULT_OK_LOCATION, the same code as the
                // address picker.
                if (resultCode == RESULT_OK_LOCATION) {
                    handleSaleAreaResult(data);
                }

                break;

            case REQUEST_CODE_PRICE:
                if (resultCode == RESULT_OK) {
                    // The returned price replaces the previous one as a whole; showPrices then
                    // shows or hides each of the three price rows.
                    publishRequest.supply_price = (SupplyPriceEntity) data.getSerializableExtra(EditAgriPriceActivity.supplyPriceExtra);
                    showPrices(publishRequest.supply_price);
                }
                break;

            case REQUEST_CODE_PROPERTY:
                if (resultCode == RESULT_OK) {
                    // Only the display text comes from the result; the structured properties are
                    // read from the PublishProductEntity singleton, not from the intent.
                    String property = data.getStringExtra("CONTENT");
                    data.getBooleanExtra("ISCHECK", true);
                    if (!TextUtils.isEmpty(property)) {
                        specView.setText(property);
                    } else {
                        specView.setText("");
                    }
                    publishRequest.properties = PublishProductEntity.getInstance().properties;

                }
                break;
            case REQUEST_CODE_ACTIVE_CONTENTS:
                if (resultCode == RESULT_OK) {
                    publishRequest.agriculture_resource.active_contents = (ActiveContentsEntity) data.getSerializableExtra("active_content");
                    activeContentsView.setText(formatActiveContents(publishRequest.agriculture_resource.active_contents));
                }
                break;

            // Results with these two request codes belong to the upload view and are passed to it
            // unchanged.
            case 1111:
            case 2222:

                if (uploadView != null) {
                    uploadView.onActivityResult(requestCode, resultCode, data);
                }

                break;
        }
    }

    /**
     * The bulk, small-batch and retail rows are hidden and their texts emptied.
     */
    private void clearPriceViews() {
        // With supply_price set to null, validateInput rejects the form until the price page
        // returns a new price.
        publishRequest.supply_price = null;
        priceLargeLayout.setVisibility(View.GONE);
        priceSmallLayout.setVisibility(View.GONE);
        priceSingleLayout.setVisibility(View.GONE);
        priceSingleThresholdView.setText("");
        priceSingleView.setText("");
        priceSmallThresholdView.setText("");
        priceSmallView.setText("");
        priceLargeThresholdView.setText("");
        priceLargeView.setText("");
    }


    /**
     * Runs on a plain new thread. A market entity is stored as a WholesaleMarket with its id and
     * name; any other entity is stored as a City with id, name, parent id and full name, each
     * through the DAO obtained from ImplFactory.
     */
    private void saveLocationAsync(final LocationEntity entity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                IWholesaleMarketDao dao = (IWholesaleMarketDao) ImplFactory.getImpl(IWholesaleMarketDao.class);
                if (!entity.isMarket()) {
                    City city = new City();
                    city.city_name = entity.getLocationName();
                    city.city_id = entity.getLocationId();
                    city.parent_id = entity.getParentId();
                    city.full_name = entity.getLocationFullName();
                    ((ICityDao) ImplFactory.getImpl(ICityDao.class)).updateOne(city);
                } else {
                    WholesaleMarket market = new WholesaleMarket();
                    market.market_id = entity.getLocationId();
                    market.market_name = entity.getLocationName();
                    dao.updateOneWholesaleMarket(market);
                }
            }
        }).start();
    }


    /**
     * Asks the PublishProductEntity singleton to load properties for the product, passing this
     * activity; fillFormFromRequest and the property result both read the properties back from
     * that singleton.
     */
    private void loadProperties(Long productId) {

        PublishProductEntity.getInstance().getProperty4Net(this, productId);
    }


    /**
     * Merges a picked sale area into sale_area and selectedLocations and rebuilds the area chips.
     * A positive id is added, 0 switches to nationwide, and a negative id changes nothing.
     */
    private void handleSaleAreaResult(Intent data) {
        // getIntExtra defaults to 0, so a result without an id is treated as the nationwide
        // choice.
        final Integer areaId = data.getIntExtra(EXTRA_LOCATION_ID, 0);
        LocationEntity locationEntity = data.getParcelableExtra(EXTRA_LOCATION);

        if (areaId > 0) {
            saleAreaDefaultView.setVisibility(View.GONE);
            saleAreaGroup.setVisibility(View.VISIBLE);
            if (publishRequest.agriculture_resource.sale_area == null) {
                publishRequest.agriculture_resource.sale_area = new ArrayList<Integer>();
            }

            final ArrayList<Integer> saleAreas = publishRequest.agriculture_resource.sale_area;

            // 这种情况只可能是加了全国，然后又选了地区才会出现的情况
            if (saleAreas.contains(0)) {
                saleAreas.remove(0);
            }
            //所选地区尚未添加
            if (!saleAreas.contains(areaId)) {
                // Containment is checked in both directions before adding. If the picked place
                // contains an already selected one, that one is removed from both lists and the
                // scan goes on; the Integer cast makes remove drop the value, not an index. If a
                // selected place contains the picked one, the method returns and nothing is added
                // or redrawn.
                if (selectedLocations.size() != 0) {
                    Iterator<LocationEntity> iterator = selectedLocations.iterator();
                    while (iterator.hasNext()) {
                        LocationEntity entity = iterator.next();
                        //选的地方如果，包含了子集，删除子集
                        if (locationEntity.containsLocation(entity)) {
                            saleAreas.remove((Integer) entity.getLocationId());
                            iterator.remove();
                            continue;
                        } else if (entity.containsLocation(locationEntity)) {
                            //选的地方，在选中的里面存在，放弃本条操作
                            return;
                        }
                    }
                    saleAreas.add(areaId);
                    selectedLocations.add(locationEntity);
                } else {
                    saleAreas.add(areaId);
                    selectedLocations.add(locationEntity);
                }

                // All chips are rebuilt from sale_area in list order, each name loaded from the
                // city table through RxDao. One add-new cell that reopens the picker follows them.
                saleAreaGroup.removeAllViews();

                for (final Integer selectedAreaId : saleAreas) {
                    LinearLayout cell = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_sale_area_selected, null);
                    final TextView view = (TextView) cell.findViewById(R.id.tv_selected_area_name);

                    RxDao.create(ICityDao.class).map(iDao -> ((ICityDao) iDao).getCityNameById(selectedAreaId)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                        @Override
                        public void call(String cityName) {
                            view.setText(cityName);
                        }
                    });


                    cell.setTag(selectedAreaId);
                    cell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View areaView) {

                            // Deletion is refused while only one location is selected. After the
                            // confirm dialog, the id is removed from sale_area by value, and every
                            // entity with that id is removed from selectedLocations.
                            if (selectedLocations.size() == 1) {
                                ToastUtil.show("不能只有一个地区");
                                return;
                            }

                            //点击后删除view和选中的地区
                            PopupViewManager.getInstance().showConfirmDialog(PublishPesticidesActivity.this, "确定要删除该地区么？", "", false,
                                    "确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            PopupViewManager.getInstance().onDismissDialog();
                                            saleAreaGroup.removeView(areaView);
                                            saleAreas.remove(selectedAreaId);
                                            Iterator<LocationEntity> iterator = selectedLocations.iterator();
                                            while (iterator.hasNext()) {
                                                if (iterator.next().getLocationId() == selectedAreaId.intValue()) {
                                                    iterator.remove();
                                                }
                                            }
                                        }
                                    }, "取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            PopupViewManager.getInstance().onDismissDialog();
                                        }
                                    });
                        }
                    });

                    saleAreaGroup.addView(cell);
                }
                LinearLayout cell2 = (LinearLayout) LayoutInflater.from(PublishPesticidesActivity.this).inflate(R.layout.item_sale_area_add_new, null);
                cell2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PluginWorkHelper.goChooseLocation(false, REQUEST_CODE_SALE_AREA);
                    }
                });
                saleAreaGroup.addView(cell2);
                saleAreaLayout.invalidate();
            }
            //全国
        } else if (areaId == 0) {
            // Nationwide replaces any earlier selection: sale_area becomes [0], the selected
            // locations and chips are cleared, and the default label is shown.
            saleAreaDefaultView.setVisibility(View.VISIBLE);
            publishRequest.agriculture_resource.sale_area.clear();
            publishRequest.agriculture_resource.sale_area.add(areaId);
            selectedLocations.clear();
            saleAreaGroup.removeAllViews();
            saleAreaGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Appends each value followed by a semicolon, so values A and B give A;B; with a trailing
     * separator; null or empty input gives an empty string.
     */
    private String joinKeyValues(ArrayList<KeyValueEntity> certs) {
        String certsText = "";
        if (certs != null && certs.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (KeyValueEntity entity : certs) {
                builder.append(entity.value).append(";");
            }
            certsText = builder.toString();

        }
        return certsText;
    }

    /**
     * Concatenates the main ingredient, its amount with unit, and a semicolon-led remainder,
     * skipping blanks. Main X, amount 25, unit %, others Y gives X25%;Y. An amount of 0 drops the
     * number and unit, and with only others set the text starts with a semicolon.
     */
    private String formatActiveContents(ActiveContentsEntity entity) {
        String text = "";
        if (entity != null) {
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(entity.main_content)) {
                builder.append(entity.main_content);
            }
            if (entity.main_content_amount != 0) {
                builder.append(entity.main_content_amount).append(entity.main_content_unit);
            }

            if (!TextUtils.isEmpty(entity.others)) {
                builder.append(";").append(entity.others);
            }
            text = builder.toString();

        }
        return text;
    }


    /**
     * Shows each of the large, small and retail price rows only when its price is set, with unit
     * text from StringUtil. A null entity leaves all rows as they are. Threshold texts are updated
     * even when their row is hidden.
     */
    private void showPrices(SupplyPriceEntity priceEntity) {
        if (priceEntity == null) {
            return;
        }

        if (!TextUtils.isEmpty(priceEntity.price_large)) {
            priceLargeLayout.setVisibility(View.VISIBLE);
            priceLargeView.setText(priceEntity.price_large.trim() + StringUtil.getPriceUnit(priceEntity.price_unit));
        } else {
            priceLargeLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(priceEntity.price_large_amount)) {
            priceLargeThresholdView.setText(priceEntity.price_large_amount.trim() + StringUtil.getUnit(priceEntity.price_unit) + "起");
        } else {
            priceLargeThresholdView.setText("");
        }

        if (!TextUtils.isEmpty(priceEntity.price_small)) {
            priceSmallLayout.setVisibility(View.VISIBLE);
            priceSmallView.setText(priceEntity.price_small.trim() + StringUtil.getPriceUnit(priceEntity.price_unit));
        } else {
            priceSmallLayout.setVisibility(View.GONE);

        }

        // With both amounts present the small threshold reads as a range, so 10 and 100 give
        // 10~100 plus the unit; otherwise it reads as a minimum ending in 起.
        if (!TextUtils.isEmpty(priceEntity.price_small_amount)) {
            if (!TextUtils.isEmpty(priceEntity.price_large_amount)) {
                priceSmallThresholdView.setText(priceEntity.price_small_amount.trim() + "~" + priceEntity.price_large_amount.trim() + StringUtil.getUnit(priceEntity.price_unit));
            } else {
                priceSmallThresholdView.setText(priceEntity.price_small_amount.trim() + StringUtil.getUnit(priceEntity.price_unit) + "起");
            }
        } else {
            priceSmallThresholdView.setText("");
        }

        // The retail row uses price_unit_single for the price and price_unit for its optional
        // amount. Price 5 with amount 1 shows 5 with the single price unit, followed by 1 and the
        // bulk unit in parentheses.
        if (!TextUtils.isEmpty(priceEntity.price_single)) {
            priceSingleLayout.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(priceEntity.price_single_amount)) {
                priceSingleView.setText(priceEntity.price_single.trim() + StringUtil.getPriceUnit(priceEntity.price_unit_single) + "(" + priceEntity.price_single_amount.trim() + StringUtil.getUnit(priceEntity.price_unit) + ")");
            } else {
                priceSingleView.setText(priceEntity.price_single + StringUtil.getPriceUnit(priceEntity.price_unit_single));
            }
            priceSingleThresholdView.setText("零售");
        } else {
            priceSingleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Joins option names with a semicolon after each one, the same format as joinKeyValues;
     * returns an empty string for null or empty lists.
     */
    private String joinOptionNames(List<SupplyPurchaseOptionEntity> options) {
        String places = "";
        if (options != null && options.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (SupplyPurchaseOptionEntity entity : options) {
                builder.append(entity.option_name);
                builder.append(";");
            }
            places = builder.toString();
        }
        return places;
    }

    /**
     * Formats packaging as net weight and unit followed by the package unit text. Package_amount 0
     * or 1 with 500 g gives 500g and the unit text plus 装 in parentheses; amount 20 gives 500g*20
     * and the unit text. Null gives an empty string, which keeps the price row locked.
     */
    private String formatPackaging(PackagingEntity entity) {
        String packaging = "";
        if (entity != null) {
            StringBuilder builder = new StringBuilder();
            if (entity.package_amount == 0 || entity.package_amount == 1) {
                builder.append(entity.net_weight).append(entity.net_weight_unit)
                        .append("(").append(StringUtil.getUnit(entity.package_unit)).append("装)");
            } else {
                builder.append(entity.net_weight).append(entity.net_weight_unit)
                        .append("*").append(entity.package_amount).append(StringUtil.getUnit(entity.package_unit));
            }

            packaging = builder.toString();
        }

        return packaging;
    }

    /**
     * Checks required fields in a fixed order and stops at the first gap, logging a tracking event
     * and showing a toast for it. Most checks read the rendered row texts, but price is checked on
     * publishRequest.supply_price, which needs at least one of the large, small or retail prices.
     * Product name, scope, remarks, registration numbers and sale areas are not checked.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(breedView.getText().toString().trim())) {
            StatServiceUtil.trackEvent("publish_supply_click", productCategory, "publish_error" + publishErrorCount, UserInfoManager.getInstance().getUid() + "", "请填写产品品类");
            ToastUtil.show("产品品类不能为空");
            return false;
        }
        if (TextUtils.isEmpty(brandEdit.getText().toString().trim())) {
            StatServiceUtil.trackEvent("publish_supply_click", productCategory, "publish_error" + publishErrorCount, UserInfoManager.getInstance().getUid() + "", "请填写品牌名称");
            ToastUtil.show("品牌名称不能为空");
            return false;
        }
        if (TextUtils.isEmpty(factoryEdit.getText().toString().trim())) {
            StatServiceUtil.trackEvent("publish_supply_click", productCategory, "publish_error" + publishErrorCount, UserInfoManager.getInstance().getUid() + "", "请填写生产厂家");
            ToastUtil.show("生产厂家不能为空");
            return false;
        }
        if (TextUtils.isEmpty(activeContentsView.getText().toString().trim())) {
            StatServiceUtil.trackEvent("publish_supply_click", productCategory, "publish_error" + publishErrorCount, UserInfoManager.getInstance().getUid() + "", "请填写有效成分");
            ToastUtil.show("有效成分不能为空");
            return false;
        }
        if (TextUtils.isEmpty(specView.getText().toString().trim())) {
            StatServiceUtil.trackEvent("publish_supply_click", productCategory, "publish_error" + publishErrorCount, UserInfoManager.getInstance().getUid() + "", "请填写剂型/毒性");
            ToastUtil.show("剂型/毒性不能为空");
            return false;
        }
        if (TextUtils.isEmpty(packageView.getText().toString().trim())) {
            StatServiceUtil.trackEvent("publish_supply_click", productCategory, "publish_error" + publishErrorCount, UserInfoManager.getInstance().getUid() + "", "请填写包装规格");
            ToastUtil.show("包装规格不能为空");
            return false;
        }

        if (publishRequest.supply_price == null
                || (TextUtils.isEmpty(publishRequest.supply_price.price_large)
                && TextUtils.isEmpty(publishRequest.supply_price.price_small)
                && TextUtils.isEmpty(publishRequest.supply_price.price_single))) {

            ToastUtil.show("产品价格不能为空");
            StatServiceUtil.trackEvent("publish_supply_click", productCategory, "publish_error" + publishErrorCount, UserInfoManager.getInstance().getUid() + "", "请填写产品价格");
            return false;
        }
        if (TextUtils.isEmpty(addressView.getText().toString().trim())) {
            ToastUtil.show("发货地址不能为空");
            StatServiceUtil.trackEvent("publish_supply_click", productCategory, "publish_error" + publishErrorCount, UserInfoManager.getInstance().getUid() + "", "请填写发货地址");
            return false;
        }

        if (TextUtils.isEmpty(deliverView.getText().toString().trim())) {
            StatServiceUtil.trackEvent("publish_supply_click", productCategory, "publish_error" + publishErrorCount, UserInfoManager.getInstance().getUid() + "", "请填写送货方式");
            ToastUtil.show("送货方式不能为空");
            return false;
        }

        return true;
    }

    //调接口前判断是否有图片
    private void checkPicturesAndSubmit() {
        // Without pictures the user must confirm first: the continue button submits, and the other
        // button only closes the dialog. saleStatus chooses publish or edit, with -1 meaning a new
        // listing.
        if (!hasPictures) {
            PopupViewManager.getInstance().showConfirmDialog(getActivity(), SupplyApp.getInstance().getString(R.string.publish_supply_no_pic_tips), "", false, SupplyApp.getInstance().getString(R.string.publish_supply_continue_publish), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupViewManager.getInstance().onDismissDialog();
                    if (saleStatus == -1) {
                        submitPublish();
                    } else {
                        submitEdit();
                    }
                }
            }, SupplyApp.getInstance().getString(R.string.publish_supply_add_pics), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupViewManager.getInstance().onDismissDialog();
                }
            });
        } else if (saleStatus == -1) {
            submitPublish();
        } else {
            submitEdit();
        }
    }

    /**
     * Ignores calls while a request is pending. If onUpload last reported uploads as not ready, it
     * asks before sending, because getUpLoadEntities is read at the moment of sending.
     */
    final void submitPublish() {

        if (publishing) {
            return;
        }

        if (!uploadReady) {

            PopupViewManager.getInstance().showConfirmDialog(getActivity(), "图片或视频正在上传，确定发布货品吗？", "", false, SupplyApp.getInstance().getString(R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupViewManager.getInstance().onDismissDialog();

                    confirmPublishData();
                }
            }, SupplyApp.getInstance().getString(R.string.cancle), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupViewManager.getInstance().onDismissDialog();
                }
            });
            return;
        } else {
            confirmPublishData();
        }

    }

    /**
     * Copies the edit fields into publishRequest just before sending. Brand, factory, scope and
     * name are trimmed; remarks are not. An empty sale_area is sent as [0], the same value the
     * nationwide choice stores.
     */
    public void confirmPublishData() {
        publishing = true;
        showProgressDialog();
        publishRequest.video_img = uploadView.getUpLoadEntities();
        publishRequest.agriculture_resource.brand_name = brandEdit.getText().toString().trim();
        publishRequest.agriculture_resource.factory = factoryEdit.getText().toString().trim();
        publishRequest.agriculture_resource.applied_scope = applyEdit.getText().toString().trim();
        publishRequest.agriculture_resource.product_name = nameEdit.getText().toString().trim();
        publishRequest.additional = extraEdit.getText().toString();
        publishRequest.logistic_options = getLogisticList();
        if (publishRequest.agriculture_resource.sale_area.size() == 0) {
            publishRequest.agriculture_resource.sale_area.add(0);
        }
        // On success the page finishes and the shared property holder is reset. On failure
        // publishing is cleared so the user can retry, and the server message is logged with the
        // attempt count.
        api.fetch(publishRequest, new APICallback<SupplyPurchaseApi.PublishSupplyAgriResResponse>() {
            @Override
            public void onSuccess(SupplyPurchaseApi.PublishSupplyAgriResResponse response) {
                publishing = false;
                closeProgressDialog();
                if (response.isStatusOk()) {
                    StatServiceUtil.trackEvent("publish_supply", "0", "publish_success", "", "");
                    StatServiceUtil.trackEvent("publish_supply_click", productCategory, "publish_success", "", "");
                    ToastUtil.show("发布成功");
                    finish();
                    PublishProductEntity.getInstance().resetProperty();
                    return;
                }
                StatServiceUtil.trackEvent("publish_supply", "0", "publish_error" + publishErrorCount, UserInfoManager.getInstance().getUid() + "", response.getMsg());
                StatServiceUtil.trackEvent("publish_supply_click", productCategory, "publish_error" + publishErrorCount, UserInfoManager.getInstance().getUid() + "", response.getMsg());
                ToastUtil.show(response.getMsg());
            }
        });
    }

    /**
     * Same pending-request guard and upload check as submitPublish, but leads to confirmEditData.
     */
    final void submitEdit() {
        if (publishing) {
            return;
        }

        if (!uploadReady) {

            PopupViewManager.getInstance().showConfirmDialog(getActivity(), "图片或视频正在上传，确定发布货品吗？", "", false, SupplyApp.getInstance().getString(R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupViewManager.getInstance().onDismissDialog();

                    confirmEditData();
                }
            }, SupplyApp.getInstance().getString(R.string.cancle), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupViewManager.getInstance().onDismissDialog();
                }
            });
            return;
        } else {
            confirmEditData();
        }

    }

    /**
     * Builds the edit request from publishRequest plus supplyId. agriculture_resource is shared by
     * reference, so the trimmed field values and a default [0] sale area are also written into
     * publishRequest.
     */
    public void confirmEditData() {
        publishing = true;
        showProgressDialog();
        editRequest.supply_id = supplyId;
        editRequest.agriculture_resource = publishRequest.agriculture_resource;
        editRequest.agriculture_resource.brand_name = brandEdit.getText().toString().trim();
        editRequest.agriculture_resource.factory = factoryEdit.getText().toString().trim();
        editRequest.agriculture_resource.applied_scope = applyEdit.getText().toString().trim();
        editRequest.agriculture_resource.product_name = nameEdit.getText().toString().trim();
        editRequest.product_id = publishRequest.product_id;
        editRequest.breed_id = publishRequest.breed_id;
        editRequest.video_img = uploadView.getUpLoadEntities();
        editRequest.additional = extraEdit.getText().toString();
        editRequest.logistic_options = getLogisticList();
        editRequest.market_id = publishRequest.market_id;
        editRequest.location_id = publishRequest.location_id;
        editRequest.supply_price = publishRequest.supply_price;
        editRequest.properties = publishRequest.properties;

        if (editRequest.agriculture_resource.sale_area.size() == 0) {
            editRequest.agriculture_resource.sale_area.add(0);
        }

        // Success shows a toast and finishes the page. A failure keeps the form, clears publishing
        // and logs save_fail with the server message.
        api.fetch(editRequest, new APICallback<SupplyPurchaseApi.EditSupplyAgriResResponse>() {
            @Override
            public void onSuccess(SupplyPurchaseApi.EditSupplyAgriResResponse response) {
                publishing = false;
                closeProgressDialog();
                if (response.isStatusOk()) {
                    StatServiceUtil.trackEvent("supply_product_edit_click", "0", "save_success", productCategory, "");
                    ToastUtil.show("编辑成功");

                    finish();
                    PublishProductEntity.getInstance().resetProperty();
                    return;
                }
                StatServiceUtil.trackEvent("supply_product_edit_click", "0", "save_fail", productCategory, response.getMsg());
                ToastUtil.show(response.getMsg());
            }
        });
    }

    /**
     * Returns a new list of option ids in selection order; it is empty when nothing is selected.
     */
    public List<Integer> getLogisticList() {
        List<Integer> wayIds = new ArrayList<Integer>();
        if (logisticOptions != null && logisticOptions.size() > 0) {
            for (SupplyPurchaseOptionEntity option : logisticOptions) {
                wayIds.add(option.option_id);
            }
        }
        return wayIds;
    }

    /**
     * Logs the back tap under the mode's event name. If breedView shows a product, a dialog asks
     * before leaving: its first button finishes the page and resets the shared property holder,
     * and the second only closes the dialog. With no product shown the page finishes at once.
     */
    @Override
    public void onBackPressed() {
        if (publishMode.equals("editPublish")) {
            StatServiceUtil.trackEvent("editPublish_supply_click", productCategory, "back", "", "");
        } else {
            StatServiceUtil.trackEvent("publish_supply_click", productCategory, "back", "", "");
        }


        if (!TextUtils.isEmpty(breedView.getText().toString())) {
            LayoutInflater mInflater = LayoutInflater.from(PublishPesticidesActivity.this);
            final View inflate = mInflater.inflate(R.layout.view_edit_price_dialog, null);
            final TextView tv11 = (TextView) inflate.findViewById(R.id.tv_1);
            final TextView tv22 = (TextView) inflate.findViewById(R.id.tv_2);
            tv11.setText(SupplyApp.getInstance().getString(R.string.publish_supply_pre_sale_tip));
            tv22.setVisibility(View.GONE);
            PopupViewManager.getInstance().showConfirmDialog(PublishPesticidesActivity.this, SupplyApp.getInstance().getString(R.string.publish_supply_pre_sale_tip), "", false, SupplyApp.getInstance().getString(R.string.publish_supply_give_up_publish), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (publishMode.equals("editPublish")) {
                        StatServiceUtil.trackEvent("editPublish_supply_click", productCategory, "continue_pub", "", "");
                    } else {
                        StatServiceUtil.trackEvent("publish_supply_click", productCategory, "continue_pub", "", "");
                    }
                    PopupViewManager.getInstance().onDismissDialog();
                    finish();
                    PublishProductEntity.getInstance().resetProperty();
                }
            }, SupplyApp.getInstance().getString(R.string.publish_supply_try_publish), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (publishMode.equals("editPublish")) {
                        StatServiceUtil.trackEvent("editPublish_supply_click", productCategory, "leave", "", "");
                    } else {
                        StatServiceUtil.trackEvent("publish_supply_click", productCategory, "leave", "", "");
                    }
                    PopupViewManager.getInstance().onDismissDialog();
                }
            });
        } else {
            finish();
            PublishProductEntity.getInstance().resetProperty();
        }
    }


    /**
     * Stores supplyId in the shared property holder even when it is 0; 0 marks a new listing and
     * returns without a request. Otherwise it fetches the listing, converts it into a publish
     * request that replaces publishRequest, keeps the product and breed names, and refills the
     * form.
     */
    public void getSupplyInfo() {
        PublishProductEntity.getInstance().supply_id = supplyId;
        if (supplyId == 0) {
            return;
        }

        showProgressDialog();
        SupplyPurchaseApi.SupplyAgriResInfoRequest request = new SupplyPurchaseApi.SupplyAgriResInfoRequest(supplyId);
        api.fetch(request, new APICallback<SupplyPurchaseApi.SupplyAgriResInfoResResponse>() {
            @Override
            public void onSuccess(SupplyPurchaseApi.SupplyAgriResInfoResResponse response) {
                closeProgressDialog();
                if (response.isStatusOk()) {
                    publishRequest = PublishProductEntity.agriResInfoToPublishRequest(response);
                    productName = response.product_name;
                    breedName = response.breed_name;
                    fillFormFromRequest();
                } else {
                    ToastUtil.show(response.getMsg());
                }
            }
        });
    }

    /**
     * Pushes every part of the freshly converted publishRequest into the views, leaving a view's
     * existing text where a field is empty. It must run after publishRequest is replaced, because
     * it also rebuilds logisticOptions, selectedLocations and the chips from it.
     */
    final void fillFormFromRequest() {
        breedView.setText(productName + " " + breedName);
        if (!TextUtils.isEmpty(publishRequest.agriculture_resource.brand_name)) {
            brandEdit.setText(publishRequest.agriculture_resource.brand_name);
        }
        if (!TextUtils.isEmpty(publishRequest.agriculture_resource.factory)) {
            factoryEdit.setText(publishRequest.agriculture_resource.factory);
        }
        if (!TextUtils.isEmpty(publishRequest.agriculture_resource.product_name)) {
            nameEdit.setText(publishRequest.agriculture_resource.product_name);
        }
        if (!TextUtils.isEmpty(publishRequest.agriculture_resource.applied_scope)) {
            applyEdit.setText(publishRequest.agriculture_resource.applied_scope);
        }
        if (publishRequest.agriculture_resource.active_contents != null) {
            activeContentsView.setText(formatActiveContents(publishRequest.agriculture_resource.active_contents));
        }
        if (publishRequest.agriculture_resource.active_contents != null) {
            activeContentsView.setText(formatActiveContents(publishRequest.agriculture_resource.active_contents));
        }
        if (publishRequest.agriculture_resource.packaging != null) {
            packageView.setText(formatPackaging(publishRequest.agriculture_resource.packaging));
        }

        // Spec text comes from the property holder's current content, read before loadProperties
        // is called at the end of this method; an empty result shows a fixed placeholder.
        if (!TextUtils.isEmpty(PublishProductEntity.getInstance().toStrProperty())) {
            specView.setText(PublishProductEntity.getInstance().toStrProperty());

        } else {
            specView.setText("规格暂无");
        }

        if (publishRequest.supply_price != null) {
            showPrices(publishRequest.supply_price);
        }

        if (publishRequest.agriculture_resource.cert_no != null) {
            registerView.setText(joinKeyValues(publishRequest.agriculture_resource.cert_no));
        }

        // A positive market id takes precedence over location id. Either one is resolved to a name
        // from the local tables and set on the main thread. Both ids 0 shows the nationwide text;
        // other combinations leave the address text unchanged.
        if (publishRequest.market_id > 0) {
            RxDao.create(IWholesaleMarketDao.class).map(dao -> dao.getWholesaleMarketById(publishRequest.market_id)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<WholesaleMarket>() {
                @Override
                public void call(WholesaleMarket market) {
                    if (market != null) {
                        addressView.setText(market.market_name);
                    }
                }
            });

        } else if (publishRequest.location_id > 0) {
            RxDao.create(ICityDao.class).map(dao -> dao.getLocationName(publishRequest.location_id)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                @Override
                public void call(String o) {
                    addressView.setText(o);
                }
            });
        }
        if (publishRequest.location_id == 0 && publishRequest.market_id == 0) {
            addressView.setText("全国");
        }

        if (publishRequest.logistic_options != null) {
            initLogisticList(publishRequest.logistic_options);
            deliverView.setText(joinOptionNames(logisticOptions));
        }

        // The button label follows the status from the intent: 1 shows the
        // publish_supply_activityV5_close label and 0 the open label.
        if (saleStatus == 1) {
            onOffButton.setText(SupplyApp.getInstance().getString(R.string.publish_supply_activityV5_close));

        } else if (saleStatus == 0) {
            onOffButton.setText(SupplyApp.getInstance().getString(R.string.publish_supply_activityV5_open));
        }
        restoreVideoPics();
        restoreSaleAreas();
        // Product and breed ids now come from the server, replacing those read from the intent,
        // and properties are loaded for that product.
        productId = publishRequest.product_id;
        breedId = publishRequest.breed_id;
        loadProperties(productId);
        if (!TextUtils.isEmpty(publishRequest.additional)) {
            extraEdit.setText(publishRequest.additional);
        }
    }

    /**
     * Rebuilds logisticOptions in place by matching stored ids against all known options. Ids [2,
     * 5] with options 1, 2 and 3 give just option 2. Ids without a match are dropped, and a null
     * or empty id list leaves the selection empty.
     */
    public void initLogisticList(List<Integer> logisticsWays) {
        if (logisticOptions == null) {
            logisticOptions = new ArrayList<SupplyPurchaseOptionEntity>();
        } else {
            logisticOptions.clear();
        }
        if (logisticsWays == null || logisticsWays.size() <= 0) {
            return;
        }

        List<SupplyPurchaseOptionEntity> allOptions = SupplyPurchaseManager.getInstance().getAgriResLogisticsOptions();
        if (allOptions != null && allOptions.size() > 0) {
            for (Integer id : logisticsWays) {

                for (SupplyPurchaseOptionEntity option : allOptions) {
                    if (option.option_id == id) {
                        logisticOptions.add(option);
                    }
                }
            }
        }
    }

    /**
     * Recreates selectedLocations and the chips from the loaded sale_area. An empty list or a
     * single 0 means nationwide and shows the default label; otherwise each id becomes a
     * LocationEntity and a chip.
     */
    private void restoreSaleAreas() {
        final ArrayList<Integer> saleAreas = publishRequest.agriculture_resource.sale_area;
        if (publishRequest.agriculture_resource.sale_area != null && (publishRequest.agriculture_resource.sale_area.size() > 1
                || publishRequest.agriculture_resource.sale_area.size() == 1 && publishRequest.agriculture_resource.sale_area.get(0) != 0)) {
            for (Integer id : publishRequest.agriculture_resource.sale_area) {
                LocationEntity locationEntity = new LocationEntity(id);
                selectedLocations.add(locationEntity);
            }
        }

        if (saleAreas == null || saleAreas.size() == 0 || saleAreas.size() == 1 && saleAreas.get(0) == 0) {
            saleAreaDefaultView.setVisibility(View.VISIBLE);
            saleAreaGroup.setVisibility(View.GONE);
        } else {
            saleAreaDefaultView.setVisibility(View.GONE);
            saleAreaGroup.setVisibility(View.VISIBLE);
            saleAreaGroup.removeAllViews();
            // Each chip is inserted at index 0, so chips appear in reverse list order: [3, 7]
            // shows 7, then 3, then the add-new cell appended last.
            for (final Integer id : saleAreas) {
                LinearLayout cell = (LinearLayout) LayoutInflater.from(PublishPesticidesActivity.this).inflate(R.layout.item_sale_area_selected, null);
                final TextView view = (TextView) cell.findViewById(R.id.tv_selected_area_name);
                RxDao.create(ICityDao.class).map(iDao -> ((ICityDao) iDao).getCityNameById(id)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                    @Override
                    public void call(String name) {
                        view.setText(name);

                    }

                });
                cell.setTag(id);
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    //点击后删除view和选中的地区
                    public void onClick(final View areaView) {

                        // This guard counts sale_area. Confirming removes the id from it by value
                        // and removes every matching entity from selectedLocations.
                        if (saleAreas.size() == 1) {
                            ToastUtil.show("不能只有一个地区");
                            return;
                        }

                        PopupViewManager.getInstance().showConfirmDialog(PublishPesticidesActivity.this, "确定要删除该地区么？", "", false,
                                "确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        PopupViewManager.getInstance().onDismissDialog();
                                        saleAreaGroup.removeView(areaView);
                                        saleAreas.remove(id);
                                        Iterator<LocationEntity> iterator = selectedLocations.iterator();
                                        while (iterator.hasNext()) {
                                            if (iterator.next().getLocationId() == id.intValue()) {
                                                iterator.remove();
                                            }
                                        }

                                    }
                                }, "取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        PopupViewManager.getInstance().onDismissDialog();
                                    }
                                });
                    }
                });
                saleAreaGroup.addView(cell, 0);
            }
            LinearLayout cell2 = (LinearLayout) LayoutInflater.from(PublishPesticidesActivity.this).inflate(R.layout.item_sale_area_add_new, null);
            cell2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PluginWorkHelper.goChooseLocation(false, REQUEST_CODE_SALE_AREA);
                }
            });
            saleAreaGroup.addView(cell2);
        }
    }

    /**
     * delta is positive when the scroll position moves up. Oldt 200 and t 180 give 20 and call
     * hideImm; scrolling down, or moving up by 10 or less, does nothing.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        int delta = oldt - t;
        if (delta > 10) {
            hideImm();
        }
    }

    /**
     * Hands the loaded picture and video entities to the upload view and redraws its grid; nothing
     * happens when the listing has none.
     */
    private void restoreVideoPics() {
        if (publishRequest.video_img != null) {
            uploadView.setVideoPicEntities(publishRequest.video_img);
            if (uploadView != null) {
                uploadView.initGv();
            }
        }

    }

    /**
     * Called by the upload view when its content changes; hasPictures becomes true only when at
     * least one entity is present.
     */
    @Override
    public void dataChange() {
        if (uploadView.getVideoPicEntities() != null && uploadView.getVideoPicEntities().size() > 0) {
            hasPictures = true;
        } else {
            hasPictures = false;
        }
    }

    /**
     * Stores the upload view's readiness; submitPublish and submitEdit read it to decide whether
     * to ask before sending.
     */
    @Override
    public void onUpload(boolean isReady, List<VideoPicUploadEntity> upLoadEntities) {
        uploadReady = isReady;
    }
}

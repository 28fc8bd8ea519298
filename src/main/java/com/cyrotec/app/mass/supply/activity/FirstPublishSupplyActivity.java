/*
 * Drives a form that creates a new supply listing or edits an existing one, and submits it to the
 * server. onCreate reads the intent: supplyStatus -1 means a new publish, and the request is built
 * from id extras or decoded from JSON; any other status means editing, where loadEditInfo fetches
 * the listing by supplyId. The shared SupplyEditPublishRequestV12 in supplyRequest is filled by
 * sub-page results in onActivityResult, redrawn by fillFromRequest and showPriceInfo, and checked
 * by checkForm each time an input changes so the confirm button tracks validity. Submission first
 * checks the phone, may send the user's name and identity, then posts supplyRequest to the publish
 * path or the edit path. Open, close and delete actions each send supplyId and finish the page on
 * success.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyrotec.app.fetchers.api.APICallback;
import com.cyrotec.app.fetchers.api.APIError;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.apiEntity.KeyValueEntity;
import com.cyrotec.app.mass.apiEntity.LocationEntity;
import com.cyrotec.app.mass.apiEntity.VideoPicPreviewEntity;
import com.cyrotec.app.mass.database.dao.interfaces.ICityDao;
import com.cyrotec.app.mass.database.dao.interfaces.IProductDao;
import com.cyrotec.app.mass.database.entity.Product;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UpdateVersionManager;
import com.cyrotec.app.mass.pluginConnector.ImplFactory;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.mass.supply.SupplyApp;
import com.cyrotec.app.mass.supply.SupplyPrefrences;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.supply.apiEntity.PropertyItemEntity;
import com.cyrotec.app.mass.supply.manager.ProductPropertyManager;
import com.cyrotec.app.mass.supply.view.PublishSupplyScrollView;
import com.cyrotec.app.mass.util.JsonHelper;
import com.cyrotec.app.plugin.common.api.SmsVerifyApi;
import com.cyrotec.app.plugin.common.entity.SavedPicPath;
import com.cyrotec.app.plugin.common.entity.SelectableSaleDateEntity;
import com.cyrotec.app.plugin.common.entity.ServiceTagEntity;
import com.cyrotec.app.plugin.common.entity.UploadVideoEntityV5;
import com.cyrotec.app.plugin.common.entity.VideoPicUploadEntity;
import com.cyrotec.app.plugin.common.entity.VideoPreviewEntity;
import com.cyrotec.app.plugin.common.manager.FormCacheManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.PopupViewManager;
import com.cyrotec.app.plugin.common.manager.SupplyPurchaseManager;
import com.cyrotec.app.plugin.common.manager.UploadVideoManagerV5;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.RxDao;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.plugin.common.view.UpLoadImageVideoView;
import com.cyrotec.app.plugin.common.view.YmtCollegeGuideView;
import com.cyrotec.app.rxbus.Receive;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 发布/编辑货品页面，完成各个细节信息的填写
 */
@PageName(value = "发布货品|编辑货品页面v5")
@PageID(value = "page_publish_supply_form")
public class FirstPublishSupplyActivity extends SupplyActivity implements View.OnClickListener, PublishSupplyScrollView.PublishSupplyScrollViewListener, UpLoadImageVideoView.DataChangeListener, UpLoadImageVideoView.UploadFileCallback {
    /**
     * Request codes that route results in onActivityResult. Each must stay distinct from the
     * others and from 1111 and 2222, which are passed to the upload view for picture and video
     * picks.
     */
    private static final int REQUEST_CODE_CATEGORY = 101;
    private static final int REQUEST_CODE_SPEC = 102;
    private static final int REQUEST_CODE_LOCATION = 103;
    private static final int REQUEST_CODE_PRICE = 104;
    private static final int REQUEST_CODE_SERVICE = 105;
    private static final int REQUEST_CODE_SALE_DATE = 106;
    private static final int REQUEST_CODE_QUANTITY = 107;
    private static final int REQUEST_CODE_STOCK = 108;
    private static final int REQUEST_CODE_DESCRIBE = 109;
    private static final int REQUEST_CODE_TITLE = 110;
    private static final int REQUEST_CODE_IDENTITY = 111;
    /**
     * Shared by the spec, price, sale-time and location sub-pages, which are all started with the
     * whole request as JSON. Each returns a complete request under "publishProductEntity_str", so
     * a single handler replaces supplyRequest for all four.
     */
    private static final int REQUEST_CODE_EDIT_PRODUCT = 131;

    public static final String PRODUCT_PROPERTY_DONE_ACTION = "INTENT_PRODUCT_PROPERTY_DONE";

    /**
     * saveDraft caches the draft JSON under this key through FormCacheManager, and restoreDraft
     * reads it back. DRAFT_CREATE_TIME_KEY stores the cache time in milliseconds, and restoreDraft
     * compares that time against a five-minute window.
     */
    private static final String DRAFT_KEY = "user_publish_supply_product_draft";
    public static final String DRAFT_CREATE_TIME_KEY = "supply_draft_create_time";

    /**
     * EXTRA_SUPPLY_ID, EXTRA_ON_SALE and EXTRA_POSITION arrive as strings and are parsed in
     * onCreate. A missing or empty extra leaves the field's default: supplyId 0, supplyStatus -1,
     * position -1.
     */
    public static final String EXTRA_SUPPLY_ID = "SUPPLY_ID";
    public static final String EXTRA_POSITION = "POSITION";
    public static final String EXTRA_ON_SALE = "ON_SALE";
    public static final String EXTRA_REMOVE_ITEM = "intentremoveitem";
    public static final String EXTRA_PRODUCT_ENTITY = "product_entity";
    public static final String EXTRA_PAGE_FROM = "page_from";


    /**
     * One of these goes into publishFunction. The user-name focus and text listeners act only
     * while it equals FUNCTION_PUBLISH, so in edit mode the name field does not affect the confirm
     * button.
     */
    public static final String FUNCTION_PUBLISH = "Publish";
    public static final String FUNCTION_EDIT_PUBLISH = "editPublish";


    /**
     * Keys for the bundle that bindViews builds for the upload view: the storage bucket name, the
     * count of empty photo slots and a hint.
     */
    public static final String EXTRA_BUCKET = "bucket";
    public static final String EXTRA_EMPTY_PHOTO_COUNT = "empty_photo_count";
    public static final String EXTRA_HINT = "hint";


    /**
     * Passed to api.fetchByPath. confirmPublishData sends supplyRequest to the publish path, and
     * saveEditSupply sends the same object to the edit path after setting supply_id.
     */
    private static final String PUBLISH_SUPPLY_PATH = "supply_mgr/v12/supply/publish_supply";
    private static final String EDIT_SUPPLY_PATH = "supply_mgr/v12/supply/edit_supply";

    /**
     * The counter is static, so every instance of this page shares it. onCreate resets it to 0,
     * and each confirm-publish click adds one.
     */
    public static int publishClickCount = 0;

    public static String publishMode = "publish_supply";
    /**
     * Bundle key under which the add-picture drawable id is handed to the upload view.
     */
    public static String addPicImageId = "add_pic_img_id";

    private TextView tvProductBreed, tvProductSpec, tvProductSaleDate, tvProductLocation, tvProductExtra, tvProductTitle;
    private TextView tvChangeTitle, tvProductService;
    TextView tvUserIdentity;
    Button btnConfirmPublish;
    private boolean isSpecChecked;
    EditText etContactPhone;
    EditText etUserName;
    /**
     * Seller identity type. The value 0 means none has been chosen, and checkForm and
     * submitNickName both reject it. The value comes from SelectUserIdentityActivity or from
     * loadUserIdentity.
     */
    int userIdentity;

    /**
     * A snapshot taken once in bindViews. submitForm checks it together with nicknameSet to decide
     * whether the name and identity must be sent before publishing.
     */
    private boolean phoneVerified;
    /**
     * Set when the name field loses focus while empty and without a hint during a new publish.
     * submitNickName then sends an empty name instead of the typed text.
     */
    boolean nickNameHidden;
    /**
     * Set to true after submitNickName succeeds, or when loadUserIdentity gets a nonzero type.
     * Once it is true, submitForm goes straight to confirmV12.
     */
    boolean nicknameSet;
    /**
     * Recomputed in dataChange from the upload view's entity list. checkForm fails with the upload
     * prompt while it is false.
     */
    private boolean hasMedia;
    /**
     * The last city id that fillFromRequest or restoreLocation wrote to preferences.
     * fillFromRequest saves a location entity only when the request's id differs from this value,
     * so repeated redraws do not re-save the same city.
     */
    private long lastLocationId;
    UpLoadImageVideoView uploadView;
    private RelativeLayout rlPriceLarge;
    private RelativeLayout rlPriceSmall;
    private RelativeLayout rlPriceSingle;
    private RelativeLayout rlProductPhoto;
    private TextView tvPriceLarge;
    private TextView tvPriceLargeThreshold;
    private TextView tvPriceSmall;
    private TextView tvPriceSmallThreshold;
    private TextView tvPriceSingle;
    private TextView tvPriceSingleThreshold;
    private TextView tvSupplyPrice;
    private LinearLayout llPublishPrice;

    private LinearLayout llUserContactInfo; // 联系人信息

    /**
     * A nonzero id means an existing listing. loadEditInfo fetches it only in that case, and open,
     * close, delete and edit-save all send this id.
     */
    long supplyId;// 编辑时的供应 id

    Button btnSaveProduct;//保存
    private Button btnOnOffProduct;//上下架
    private Button btnDeleteProduct;//删除某个产品
    private LinearLayout llEditButtons;
    private LinearLayout llProductTitle;
    private LinearLayout llExtraButtons;

    private LinearLayout llContactPhone;
    Button btnContactPhoneVerify;

    /**
     * The one request object that every handler reads and writes. Sub-page results
     * (REQUEST_CODE_EDIT_PRODUCT) and parsePublishEntity replace it wholesale, so code must read
     * the field each time rather than keep an older reference.
     */
    public SupplyApi.SupplyEditPublishRequestV12 supplyRequest = new SupplyApi.SupplyEditPublishRequestV12();
    private Handler handler = new Handler();
    String publishFunction = "";
    private boolean keyboardShown = false;
    /**
     * The value -1 (no EXTRA_ON_SALE) selects new-publish mode. When it is 1, the on/off button
     * and its dialog close the listing; any other value opens it. The value 2 also hides the
     * on/off button in bindViews.
     */
    int supplyStatus = -1;
    int position = -1;
    private String phoneSignState = "signed";

    //产品二级id 品种的id
    long productId = 0;
    /**
     * productId is the category id from product_id and breedId is the variety id from breed_id.
     * loadProducts does nothing when both are 0, and restoreDraft accepts a draft only if both ids
     * match.
     */
    long breedId = 0;
    // 是否正在提交
    boolean submitting = false;

    public String EXTRA_ALLOW_COLUMN = "allow_column";
    public boolean allowEdit = true;
    /**
     * The title label is always productShowName + " " + (customTitle when non-empty, else
     * specText). For example, with "Apple", spec "Large" and no custom title, the label reads
     * "Apple Large".
     */
    String productShowName = "";
    String specText = "";
    String customTitle = "";
    /**
     * Updated by onUpload. While it is false, confirmV12 and confirmEditSupply ask the user to
     * confirm before sending, because uploads are still running.
     */
    private boolean uploadFinished = true;

    /**
     * Serializes the request to JSON under EXTRA_PRODUCT_ENTITY. In new-publish mode, onCreate
     * decodes this extra and ignores the product_id and breed_id extras.
     */
    public static Intent getIntent2Me(SupplyApi.SupplyEditPublishRequestV12 requestV12) {
        Intent intent = createIntent(FirstPublishSupplyActivity.class);
        String json = JsonHelper.toJson(requestV12);
        intent.putExtra(EXTRA_PRODUCT_ENTITY, json);
        return intent;
    }

    /**
     * Returns an intent with no extras. The caller must add product_id and breed_id as numeric
     * strings; otherwise the parse in onCreate throws and the page finishes immediately.
     */
    public static Intent getIntent2Me(Context context) {

        return createIntent(FirstPublishSupplyActivity.class);
    }

    /**
     * Mode is decided from the extras before the layout is bound. The startup order is fixed:
     * bindViews runs before restoreLocation, loadProducts and loadEditInfo, because all three
     * write to the views it looks up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Long.parseLong and Integer.parseInt throw on non-numeric text. Only empty or missing
        // extras are skipped.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_SUPPLY_ID))) {
            supplyId = Long.parseLong(getIntent().getStringExtra(EXTRA_SUPPLY_ID));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_ON_SALE))) {
            supplyStatus = Integer.parseInt(getIntent().getStringExtra(EXTRA_ON_SALE));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_POSITION))) {
            position = Integer.parseInt(getIntent().getStringExtra(EXTRA_POSITION));
        }

        // Resets the shared static counter for this new page.
        publishClickCount = 0;
        // The layout must be set before bindViews calls findViewById.
        setContentView(R.layout.activity_first_publish_supply);
        // 新发布
        if (supplyStatus == -1) {
            // New publish without a serialized request: both ids must parse. Long.valueOf throws
            // on null or non-numeric text, and the page then finishes before any views are bound.
            // For example, "12" and "0" give product_id 12 and breed_id 0.
            if (getIntent().getStringExtra(EXTRA_PRODUCT_ENTITY) == null) {
                supplyRequest = new SupplyApi.SupplyEditPublishRequestV12();
                String productIdStr = getIntent().getStringExtra("product_id");
                String breedIdStr = getIntent().getStringExtra("breed_id");
                try {
                    supplyRequest.product_id = Long.valueOf(productIdStr);
                } catch (Exception e) {
                    // 异常由 EventHandler 切面上报
                    finish();
                    return;
                }

                try {
                    supplyRequest.breed_id = Long.valueOf(breedIdStr);
                } catch (Exception e) {
                    // 异常由 EventHandler 切面上报
                    finish();
                    return;
                }
            } else {
                // A request handed over through getIntent2Me is decoded as is. product_id and
                // breed_id come from the JSON, and the separate id extras are not read.
                supplyRequest = (SupplyApi.SupplyEditPublishRequestV12) JsonHelper.fromJson(getIntent().getStringExtra(EXTRA_PRODUCT_ENTITY), SupplyApi.SupplyEditPublishRequestV12.class);
            }
            publishFunction = FUNCTION_PUBLISH;
            StatServiceUtil.trackEvent("page_sale_product", "function", FUNCTION_PUBLISH);
        } else {
            // 编辑供应
            publishFunction = FUNCTION_EDIT_PUBLISH;
            StatServiceUtil.trackEvent("page_sale_product", "function", FUNCTION_EDIT_PUBLISH);
        }

        UpdateVersionManager.getInstance().checkUpdate();

        // Wires every view and listener. It must run before the loaders below, which set text on
        // these views.
        bindViews();

        // 恢复上次的供货地址
        restoreLocation();

        // 加载品类信息
        loadProducts();

        // 编辑时加载供应信息
        loadEditInfo();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 50);
    }

    // 根据品类或品种 id 读取产品并绑定
    private void loadProducts() {

        // Copies the request's ids into the fields that bindProduct and restoreDraft compare
        // against.
        productId = supplyRequest.product_id;
        breedId = supplyRequest.breed_id;
        // With no category and no variety there is nothing to load. The SKU-limit check below is
        // also skipped.
        if (productId == 0 && breedId == 0) {

            return;
        }
        // Loads the category when no variety is set, otherwise the variety. The DAO call runs
        // through RxDao and the result is delivered on the main thread. bindProduct then decides
        // from the product's level which ids to store. Load errors are ignored, so the breed label
        // stays empty.
        if (breedId == 0) {
            RxDao.create(IProductDao.class)
                    .map(iProductDao -> iProductDao.getProductById(productId))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(product -> bindProduct(product), throwable -> {
                    });
        } else {
            RxDao.create(IProductDao.class)
                    .map(iProductDao -> iProductDao.getProductById(breedId))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(product -> bindProduct(product), throwable -> {
                    });
        }

        // Runs at once with the ids copied above. It does not wait for the DAO result.
        checkSkuLimit(productId, breedId);
    }

    /**
     * Looks up every view and attaches listeners. Visibility depends on supplyStatus and on
     * whether the phone is verified at this moment. The contact-phone field and verify button are
     * looked up only when the phone is unverified, so they stay null otherwise; checkPhoneInput
     * and the verify click both check for null.
     */
    private void bindViews() {
        //设置头部
        setTitleText(getString(R.string.publish_supply_activityV5_title));

        ((PublishSupplyScrollView) findViewById(R.id.scrollview_publish_supply)).setScrollViewListener(this);
        TextView tvReminder = (TextView) findViewById(R.id.tv_publish_purchase_reminder);
        tvReminder.setOnClickListener(this);

        tvProductBreed = (TextView) findViewById(R.id.tv_product_breed);
        tvProductBreed.setOnClickListener(this);

        tvProductSpec = (TextView) findViewById(R.id.tv_product_spec);
        tvProductSpec.setOnClickListener(this);

        tvProductSaleDate = (TextView) findViewById(R.id.tv_product_sale_date);
        tvProductSaleDate.setOnClickListener(this);

        tvProductLocation = (TextView) findViewById(R.id.tv_product_location);
        tvProductLocation.setOnClickListener(this);

        rlProductPhoto = (RelativeLayout) findViewById(R.id.rl_product_photo);

        //数据的初始化
        SavedPicPath.getInstance().removeList();
        // This call and the two around it clear the process-wide SavedPicPath lists, map and paths
        // before the upload view is set up. That singleton outlives any one page.
        SavedPicPath.getInstance().removeMap();
        SavedPicPath.getInstance().clearPicPath();
        Bundle bundle = UpLoadImageVideoView.getBundle2Me(getApplicationContext(), 15, true, true, true);
        // Adding pictures starts disabled. setIsCanAddPic(true) is called later, after a price
        // result or in fillFromRequest.
        bundle.putBoolean("allowe_add", false);
        bundle.putString(EXTRA_PAGE_FROM, "publish_supply_form");
        bundle.putInt(EXTRA_ALLOW_COLUMN, 5);
        bundle.putInt(addPicImageId, R.drawable.icon_add_pic);
        bundle.putInt(EXTRA_EMPTY_PHOTO_COUNT, 2);
        bundle.putString(EXTRA_BUCKET, "sells");
        uploadView = (UpLoadImageVideoView) findViewById(R.id.publish_upload_imag_video);
        // initView must come before setUploadFileCallback. onUpload then reports upload progress
        // into uploadFinished.
        uploadView.initView(this, bundle);
        uploadView.setUploadFileCallback(this);

        //确认发布
        btnConfirmPublish = (Button) findViewById(R.id.bt_confirm_publish);
        btnConfirmPublish.setOnClickListener(this);

        rlPriceLarge = (RelativeLayout) findViewById(R.id.rl_price_large);
        rlPriceSmall = (RelativeLayout) findViewById(R.id.rl_price_small);
        rlPriceSingle = (RelativeLayout) findViewById(R.id.rl_price_single);
        tvPriceLarge = (TextView) findViewById(R.id.tv_price_large);
        tvPriceLargeThreshold = (TextView) findViewById(R.id.tv_price_large_threshold);
        tvPriceSmall = (TextView) findViewById(R.id.tv_price_small);
        tvPriceSmallThreshold = (TextView) findViewById(R.id.tv_price_small_threshold);
        tvPriceSingle = (TextView) findViewById(R.id.tv_price_single);
        tvPriceSingleThreshold = (TextView) findViewById(R.id.tv_price_single_threshold);
        tvProductService = (TextView) findViewById(R.id.tv_product_service);
        tvProductService.setOnClickListener(this);
        llPublishPrice = (LinearLayout) findViewById(R.id.ll_publish_price);
        llPublishPrice.setOnClickListener(this);
        tvSupplyPrice = (TextView) findViewById(R.id.tv_supply_price);

        //保存 上下架  删除
        btnSaveProduct = (Button) findViewById(R.id.btn_save_product);
        btnSaveProduct.setOnClickListener(this);
        btnOnOffProduct = (Button) findViewById(R.id.btn_on_off_product);
        btnOnOffProduct.setOnClickListener(this);
        btnDeleteProduct = (Button) findViewById(R.id.btn_delete_product);
        btnDeleteProduct.setOnClickListener(this);
        llEditButtons = (LinearLayout) findViewById(R.id.ll_edit_buttons);
        // In new-publish mode the edit buttons are hidden, and confirm stays disabled until
        // checkForm(false) passes. In edit mode the confirm button and the rules reminder are
        // hidden, and save, on/off and delete are shown.
        if (supplyStatus == -1) {
            llEditButtons.setVisibility(View.GONE);
            btnConfirmPublish.setEnabled(false);
        } else {
            //设置上下架和删除操作
            llEditButtons.setVisibility(View.VISIBLE);
            btnConfirmPublish.setVisibility(View.GONE);
            tvReminder.setVisibility(View.GONE);
            // Status 2 has no on/off action here.
            if (supplyStatus == 2) {
                btnOnOffProduct.setVisibility(View.GONE);
            }
        }
        llContactPhone = (LinearLayout) findViewById(R.id.ll_contact_phone);
        llUserContactInfo = (LinearLayout) findViewById(R.id.ll_user_contact_info); // 联系人信息

        // 未验证手机号时需要填写联系电话
        if (!PhoneNumberManager.getInstance().isPhoneVerified()) {
            // Unverified phone: the contact block is shown and confirm is disabled. The phone
            // field's listeners re-enable confirm only when the number looks valid and the rest of
            // the form passes.
            phoneVerified = false;
            llUserContactInfo.setVisibility(View.VISIBLE);
            btnConfirmPublish.setEnabled(false);
            btnContactPhoneVerify = (Button) findViewById(R.id.btn_contact_phone_verify);
            btnContactPhoneVerify.setOnClickListener(this);
            etContactPhone = (EditText) findViewById(R.id.et_contact_phone);
            etContactPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The number must be exactly 11 digits starting with 1. For example,
                    // "12345678901" passes; "2345678901" fails, and confirm is disabled.
                    if (s.toString().matches("^[1][0-9]{10}$")) {
                        btnConfirmPublish.setEnabled(checkForm(false));
                    } else {
                        btnConfirmPublish.setEnabled(false);
                    }
                }
            });

            etContactPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // On leaving the field, shows a toast for an empty or malformed number, then
                    // recomputes the confirm button either way.
                    if (!hasFocus) {
                        if (TextUtils.isEmpty(etContactPhone.getText().toString())) {
                            ToastUtil.show(FirstPublishSupplyActivity.this.getString(R.string.publish_fill_contact_phone));
                        } else if (!etContactPhone.getText().toString().matches("^[1][0-9]{10}$")) {
                            ToastUtil.show(FirstPublishSupplyActivity.this.getString(R.string.publish_fill_valid_contact_phone));
                        }
                        btnConfirmPublish.setEnabled(checkForm(false));
                    }
                }
            });
        } else {
            phoneVerified = true;
            llUserContactInfo.setVisibility(View.GONE);
        }

        tvProductExtra = (TextView) findViewById(R.id.tv_product_extra);
        tvProductExtra.setOnClickListener(this);

        tvProductTitle = (TextView) findViewById(R.id.tv_product_title);
        tvChangeTitle = (TextView) findViewById(R.id.tv_change_title);
        tvChangeTitle.setOnClickListener(this);
        llProductTitle = (LinearLayout) findViewById(R.id.ll_product_title);
        llProductTitle.setOnClickListener(this);
        tvProductService = (TextView) findViewById(R.id.tv_product_service);
        tvProductService.setOnClickListener(this);

        tvUserIdentity = (TextView) findViewById(R.id.tv_user_identity);
        tvUserIdentity.setOnClickListener(this);

        etUserName = (EditText) findViewById(R.id.et_user_name);
        etUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // New publish only. On leaving an empty name field, the hint text is copied in as
                // the name. With no hint, nickNameHidden is set so that submitNickName sends an
                // empty name.
                if (FUNCTION_PUBLISH.equals(publishFunction)) {
                    if (!hasFocus && TextUtils.isEmpty(etUserName.getText().toString())) {
                        if (!TextUtils.isEmpty(etUserName.getHint())) {
                            etUserName.setText(etUserName.getHint().toString());
                        } else {
                            nickNameHidden = true;
                        }
                    }
                }

            }
        });
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit of the name re-evaluates the form for new publishes.
                if (FUNCTION_PUBLISH.equals(publishFunction)) {
                    btnConfirmPublish.setEnabled(checkForm(false));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, since verification may finish in another page.
        phoneSignState = PhoneNumberManager.getInstance().isPhoneVerified() ? "signed" : "unsigned";
    }

    /**
     * Each branch reads data only when the result is OK (or 1 for location), because data may be
     * null otherwise. Most branches update supplyRequest first and the labels second. The
     * edit-product branch replaces the whole request and redraws it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_TITLE:
                // A non-empty custom title replaces the spec text in the title label. For example,
                // "Apple" with custom "Fresh" shows "Apple Fresh". An empty result falls back to
                // specText and stores "" as customize_title.
                if (resultCode == RESULT_OK) {

                    customTitle = data.getStringExtra(
                            ChangeProductTitleActivity.customTitleKey);

                    if (!TextUtils.isEmpty(customTitle)) {
                        tvProductTitle.setText(productShowName + " " + customTitle);
                    } else {
                        tvProductTitle.setText(productShowName + " " + specText);
                    }

                    supplyRequest.customize_title = customTitle;
                }
                // Hides the keyboard whether or not a title was returned.
                hideImm();

                break;
            case REQUEST_CODE_DESCRIBE:
                if (resultCode == RESULT_OK) {
                    String productDescribeContent = data.getStringExtra(EditProductDescribeActivity.productDescribeKey);
                    if (!TextUtils.isEmpty(productDescribeContent)) {
                        tvProductExtra.setText(productDescribeContent);
                        supplyRequest.additional = productDescribeContent;
                    } else {
                        tvProductExtra.setText("");
                        supplyRequest.additional = "";
                    }
                }
                hideImm();
                break;
            case REQUEST_CODE_QUANTITY:
                if (resultCode == RESULT_OK) {
                    String num = data.getStringExtra(EditSupplyQuantityActivity.supplyAmountKey);

                    if (!TextUtils.isEmpty(num)) {
                        supplyRequest.supply_amount = num;
                        tvProductLocation.setClickable(true);
                        // Only for a new publish with a saved location. Markets store location_id
                        // -1 and market_id = the stored id; other places store the id as
                        // location_id with market_id 0. For example, a saved market with id 88
                        // gives location_id -1 and market_id 88.
                        if (supplyStatus == -1) {
                            LocationEntity entity = SupplyPrefrences.getInstance().getLocationEntity();
                            if (entity != null) {
                                if (entity.isMarket()) {
                                    supplyRequest.location_id = -1;
                                    supplyRequest.market_id = entity.getLocationId();
                                } else {
                                    supplyRequest.location_id = entity.getLocationId();
                                    supplyRequest.market_id = 0;
                                }
                                if (!TextUtils.isEmpty(entity.getDisplayName())) {
                                    tvProductLocation.setText(entity.getDisplayName());
                                }
                                tvProductExtra.setHint(getString(R.string.publish_supply_product_des_hint));
                                tvProductExtra.setClickable(true);
                                tvChangeTitle.setClickable(true);
                                llProductTitle.setClickable(true);
                                tvChangeTitle.setVisibility(View.VISIBLE);
                                tvProductTitle.setText(productShowName + " " + (TextUtils.isEmpty(customTitle) ? specText : customTitle));
                            }
                        }
                    } else {
                        supplyRequest.supply_amount = "";
                    }
                }
                break;
            case REQUEST_CODE_LOCATION:
                // This page compares against 1 here, not RESULT_OK, which is -1 on Android.
                if (resultCode == 1) {
                    String locationFullName = data.getStringExtra("result_extra_location_fullname");
                    LocationEntity entity = (LocationEntity) data.getParcelableExtra("result_extra_location");

                    tvProductService.setHint(getString(R.string.publish_logistic_hint));
                    tvProductExtra.setHint(getString(R.string.publish_supply_product_des_hint));
                    tvProductService.setClickable(true);
                    tvProductExtra.setClickable(true);

                    if (entity.isMarket()) {
                        supplyRequest.location_id = -1;
                        supplyRequest.market_id = entity.getLocationId();
                    } else {
                        supplyRequest.location_id = entity.getLocationId();
                        supplyRequest.market_id = 0;
                    }
                    // 地址和市场都为空时，均置为 0
                    if (entity.getLocationId() == 0 && entity.getMarketId() == 0) {
                        // Runs after the market branch, so an entity with no location and no
                        // market always ends with both ids 0. fillFromRequest shows location_id 0
                        // as "全国".
                        supplyRequest.location_id = 0;
                        supplyRequest.market_id = 0;
                    }

                    //设置显示界面
                    tvProductLocation.setText(locationFullName);
                    // 保存到本地
                    SupplyPrefrences.getInstance().saveLocationEntity(entity);
                    saveLocation(entity);

                    //设置属性
                    llProductTitle.setClickable(true);
                    tvChangeTitle.setVisibility(View.VISIBLE);
                    tvProductTitle.setText(productShowName + " " + (TextUtils.isEmpty(customTitle) ? specText : customTitle));
                }
                break;
            case REQUEST_CODE_SPEC:

                if (resultCode == RESULT_OK) {
                    String strSpec = data.getStringExtra("CONTENT");
                    // The flag defaults to true when the sub-page omits it.
                    isSpecChecked = data.getBooleanExtra("ISCHECK", true);

                    //规格描述
                    if (!TextUtils.isEmpty(strSpec)) {
                        tvProductSpec.setText(strSpec);
                    } else {
                        tvProductSpec.setHint(getString(R.string.publish_purchase_spec_empty));
                    }

                    // Properties arrive as a JSON array. The formatted values become specText, and
                    // an empty format result leaves specText as "".
                    String strProperties = data.getStringExtra("properties"); // 返回 JSONArray
                    List<PropertyItemEntity> propertyItemEntityList = JsonHelper.fromJsonArray(strProperties, PropertyItemEntity[].class);

                    String specText2 = ProductPropertyManager.formatAllPropertyValues(propertyItemEntityList);

                    if (TextUtils.isEmpty(specText2)) {
                        this.specText = "";
                    } else {
                        this.specText = specText2;
                    }

                    // The title is refreshed only when there is no custom title and the
                    // change-title link is already shown. Otherwise it keeps its current text.
                    if (TextUtils.isEmpty(customTitle) && tvChangeTitle.getVisibility() == View.VISIBLE) {
                        tvProductTitle.setText(productShowName + " " + specText);
                    }
                    supplyRequest.properties = propertyItemEntityList;


                    //重置价格框
                    rlPriceLarge.setVisibility(View.VISIBLE);


                    // Shows the large-price row with its empty hint and makes the price block
                    // clickable once a spec exists.
                    llPublishPrice.setClickable(true);
                    tvPriceLarge.setHint(getString(R.string.publish_purchase_price_empty));
                }
                break;

            case REQUEST_CODE_STOCK:
                if (resultCode == RESULT_OK) {
                    // A missing extra counts as 1.
                    int stock = data.getIntExtra(SelectIsStockActivity.isStockExtra, 1);
                    tvProductSaleDate.setHint("点这里填写上下市时间");
                    // Any previously set stock value, 1 or 2, clears the sale dates and their
                    // label. A value of 0 keeps them.
                    if (supplyRequest.in_stock == 2) {
                        supplyRequest.start_sale_year_month = "";
                        supplyRequest.end_sale_year_month = "";
                        tvProductSaleDate.setText("");
                    }
                    if (supplyRequest.in_stock == 1) {
                        supplyRequest.start_sale_year_month = "";
                        supplyRequest.end_sale_year_month = "";
                        tvProductSaleDate.setText("");
                    }

                    // The hint colour follows the new choice: 1 uses the grey colour, 2 uses the
                    // other colour. Both make the date field clickable.
                    if (stock == 1) {
                        tvProductSaleDate.setHintTextColor(getResources().getColor(R.color.color_999999));
                        tvProductSaleDate.setClickable(true);
                    } else if (stock == 2) {
                        tvProductSaleDate.setHintTextColor(getResources().getColor(R.color.cgn));
                        tvProductSaleDate.setClickable(true);
                    }
                    // Stored last, so the checks above compare against the previous value.
                    supplyRequest.in_stock = stock;
                }
                break;
            case REQUEST_CODE_SALE_DATE:
                if (resultCode == RESULT_OK) {
                    String onSaleDate = data.getStringExtra("onSaleDate");
                    String offSaleDate = data.getStringExtra("offSaleDate");
                    supplyRequest.start_sale_year_month = onSaleDate;
                    supplyRequest.end_sale_year_month = offSaleDate;
                    // The tilde appears only when an end month is present. An empty end gives just
                    // the converted start month.
                    tvProductSaleDate.setText(SelectableSaleDateEntity.convert2Str(onSaleDate) +
                            (TextUtils.isEmpty(offSaleDate) ? "" : "~") +
                            SelectableSaleDateEntity.convert2Str(offSaleDate));
                }
                break;
            case REQUEST_CODE_SERVICE:
                if (resultCode == RESULT_OK) {
                    String stringExtra = data.getStringExtra("service_option");

                    // The tag objects are kept for re-opening the picker, and their ids go into
                    // service_tags for the server. The label shows the joined names, or is cleared
                    // when the list is null or empty.
                    supplyRequest.serviceTagEntities = JsonHelper.fromJsonArray(stringExtra, ServiceTagEntity[].class);

                    // 服务标签 ID
                    supplyRequest.service_tags = ProductPropertyManager.toServiceOptionIds(supplyRequest.serviceTagEntities);

                    // 服务标签 NAME
                    if (supplyRequest.serviceTagEntities != null && supplyRequest.serviceTagEntities.size() > 0) {
                        tvProductService.setText(ProductPropertyManager.joinServiceOptionNames(supplyRequest.serviceTagEntities));
                    } else {
                        tvProductService.setText("");
                    }
                }
                break;
            case REQUEST_CODE_PRICE:
                if (resultCode == RESULT_OK) {
                    // Redraws the price rows from supplyRequest.supply_price and allows adding
                    // pictures.
                    showPriceInfo();
                    if (uploadView != null)
                        uploadView.setIsCanAddPic(true);
                    // When both units are non-negative, price_unit wins because it is assigned
                    // last. For example, a single unit of 3 and price_unit 5 give
                    // supply_amount_unit 5.
                    if (supplyRequest.supply_price.price_unit_single >= 0)
                        supplyRequest.supply_amount_unit = supplyRequest.supply_price.price_unit_single;
                    if (supplyRequest.supply_price.price_unit >= 0)
                        supplyRequest.supply_amount_unit = supplyRequest.supply_price.price_unit;
                }
                break;
            case REQUEST_CODE_IDENTITY:
                if (resultCode == RESULT_OK) {
                    String identityName = data.getStringExtra(SelectUserIdentityActivity.EXTRA_IDENTITY_NAME);
                    // A missing type becomes 0, which checkForm treats as not chosen.
                    userIdentity = data.getIntExtra(SelectUserIdentityActivity.EXTRA_IDENTITY_TYPE, 0);
                    if (!TextUtils.isEmpty(identityName))
                        tvUserIdentity.setText(identityName);
                    btnConfirmPublish.setEnabled(checkForm(false));
                }
                break;
            case REQUEST_CODE_EDIT_PRODUCT:
                if (resultCode == RESULT_OK) {
                    // The JSON is parsed twice, and the second result becomes supplyRequest.
                    // Invalid or empty JSON keeps the old request untouched. The form is checked
                    // on the new request before fillFromRequest redraws it.
                    if (parsePublishEntity(data) != null) {
                        supplyRequest = parsePublishEntity(data);
                        btnConfirmPublish.setEnabled(checkForm(false));
                        fillFromRequest(supplyRequest);
                    }
                }
                break;
            // 选择图片、视频返回
            case 1111:
            case 2222:
                // Picture (1111) and video (2222) picks are passed straight to the upload view,
                // which handles its own results.
                if (uploadView != null)
                    uploadView.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Returns null when the extra is missing or empty, or when JSON parsing throws. Callers treat
     * null as nothing to apply.
     */
    private SupplyApi.SupplyEditPublishRequestV12 parsePublishEntity(Intent data) {
        SupplyApi.SupplyEditPublishRequestV12 publishEntity = null;
        String publishEntityStr = data.getStringExtra("publishProductEntity_str");

        if (!TextUtils.isEmpty(publishEntityStr)) {
            try {
                publishEntity = (SupplyApi.SupplyEditPublishRequestV12) JsonHelper.fromJson(publishEntityStr,
                        SupplyApi.SupplyEditPublishRequestV12.class);
            } catch (Exception e) {
                // 异常由 EventHandler 切面上报
                publishEntity = null;
            }
        }
        return publishEntity;
    }

    /**
     * 保存地址信息
     */
    private void saveLocation(final LocationEntity entity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
    }

    // 展示大宗、小量、单件价格
    private void showPriceInfo() {
        // Shown only when supply_price exists and at least one of large, small or single price is
        // non-empty. Otherwise the generic supply-price placeholder is shown instead. Each tier's
        // row is visible only when its price is non-empty, and showing any row hides the
        // placeholder.
        if (supplyRequest.supply_price != null && (!TextUtils.isEmpty(supplyRequest.supply_price.price_large) || !TextUtils.isEmpty(supplyRequest.supply_price.price_small) || !TextUtils.isEmpty(supplyRequest.supply_price.price_single))) {
            if (!TextUtils.isEmpty(supplyRequest.supply_price.price_large)) {
                tvPriceLarge.setHint("");
                rlPriceLarge.setVisibility(View.VISIBLE);
                tvSupplyPrice.setVisibility(View.GONE);
                tvPriceLarge.setText(supplyRequest.supply_price.price_large.trim() + StringUtil.getPriceUnit(supplyRequest.supply_price.price_unit));
            } else {
                rlPriceLarge.setVisibility(View.GONE);
            }
            // Large tier threshold: amount, unit, then "起". For example, amount "100" shows "100"
            // + unit + "起".
            if (!TextUtils.isEmpty(supplyRequest.supply_price.price_large_amount)) {
                tvPriceLargeThreshold.setText(supplyRequest.supply_price.price_large_amount.trim() + StringUtil.getUnit(supplyRequest.supply_price.price_unit) + "起");
            } else {
                tvPriceLargeThreshold.setText("");
            }

            if (!TextUtils.isEmpty(supplyRequest.supply_price.price_small)) {
                rlPriceSmall.setVisibility(View.VISIBLE);
                tvSupplyPrice.setVisibility(View.GONE);
                tvPriceSmall.setText(supplyRequest.supply_price.price_small.trim() + StringUtil.getPriceUnit(supplyRequest.supply_price.price_unit));
            } else {
                rlPriceSmall.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(supplyRequest.supply_price.price_small_amount)) {
                // With both amounts present, the small tier shows a range up to the large
                // threshold. For example, "10" and "100" give "10~100" + unit. Without a large
                // amount it shows "10" + unit + "起".
                if (!TextUtils.isEmpty(supplyRequest.supply_price.price_large_amount)) {
                    tvPriceSmallThreshold.setText(supplyRequest.supply_price.price_small_amount.trim() + "~" + supplyRequest.supply_price.price_large_amount.trim() + StringUtil.getUnit(supplyRequest.supply_price.price_unit));
                } else {
                    tvPriceSmallThreshold.setText(supplyRequest.supply_price.price_small_amount.trim() + StringUtil.getUnit(supplyRequest.supply_price.price_unit) + "起");
                }
            } else {
                tvPriceSmallThreshold.setText("");
            }

            if (!TextUtils.isEmpty(supplyRequest.supply_price.price_single)) {
                rlPriceSingle.setVisibility(View.VISIBLE);
                tvSupplyPrice.setVisibility(View.GONE);
                // The single price uses price_unit_single for the price and price_unit for the
                // bracketed amount, and its threshold text is fixed.
                if (!TextUtils.isEmpty(supplyRequest.supply_price.price_single_amount)) {
                    tvPriceSingle.setText(supplyRequest.supply_price.price_single.trim() + StringUtil.getPriceUnit(supplyRequest.supply_price.price_unit_single) + "(" + supplyRequest.supply_price.price_single_amount.trim() + StringUtil.getUnit(supplyRequest.supply_price.price_unit) + ")");
                } else {
                    tvPriceSingle.setText(supplyRequest.supply_price.price_single + StringUtil.getPriceUnit(supplyRequest.supply_price.price_unit_single));
                }
                tvPriceSingleThreshold.setText("一件起售");
            } else {
                rlPriceSingle.setVisibility(View.GONE);
            }
        } else {
            tvSupplyPrice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定品种
     */
    private void bindProduct(final Product entity) {
        // breed_id is cleared first. Third-level entries keep it at 0; other entries set it again
        // inside the async callback below. The breed label stops being clickable after the first
        // bind.
        supplyRequest.breed_id = 0;
        tvProductBreed.setClickable(false);
        // A third-level entry is stored as the category itself. Any other entry is a variety whose
        // getUpid() is its category.
        if (entity.isThirdLevelProduct()) {
            // 换了品类时清空规格
            if (productId > 0 && entity.getId() != productId) {
                // The spec label is cleared only when a category was already set and it differs
                // from the new one.
                tvProductSpec.setText("");
            }

            // For a new publish, refreshProductName then rebuilds the labels and media from
            // supplyRequest.
            productId = entity.getId();
            tvProductBreed.setText(entity.getName());
            supplyRequest.product_id = entity.getId();
            productShowName = entity.getName();
            if (supplyStatus == -1) {
                refreshProductName();
            }
        } else {
            // 换了上级品类时清空规格
            if (productId > 0 && entity.getUpid() != productId) {
                // For varieties the comparison uses the parent id, since productId always holds
                // the category.
                tvProductSpec.setText("");
            }
            // productId changes at once, while the request's ids change only when the parent name
            // arrives.
            productId = entity.getUpid();

            // The parent's name is looked up through RxDao, and the result is applied on the main
            // thread.
            RxDao.create(IProductDao.class)
                    .map((IProductDao productDao) -> productDao.getProductNameById(entity.getUpid()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String upName) {
                            // The label reads parent(variety), with the variety's product name
                            // used when its own name is empty. For example, "Fruit(Apple)".
                            tvProductBreed.setText(upName + "(" + (TextUtils.isEmpty(entity.getName()) ? entity.getProductName() : entity.getName()) + ")");
                            supplyRequest.product_id = entity.getUpid();
                            supplyRequest.breed_id = entity.getId();
                            productShowName = entity.getName();
                            if (supplyStatus == -1) {
                                refreshProductName();
                            }
                        }
                    });

        }
    }

    /**
     * Pushes the request's media into the upload view only when there is some. A new list is
     * handed over so the view does not share the request's list. The picture step hands its media
     * on as videoPicPreviewEntities (and product_img); they move into the upload view, whose
     * entities the publish sends as video_img, so they are sent once.
     */
    private void refreshVideoPics() {
        if (uploadView != null) {
            List<VideoPicUploadEntity> videoData = new ArrayList<VideoPicUploadEntity>();
            // Media already in video_img takes priority and is copied into a new list. The preview
            // list is converted only when video_img is empty.
            if (!ListUtil.isEmpty(supplyRequest.video_img)) {
                videoData.addAll(supplyRequest.video_img);
                uploadView.setVideoPicEntities(videoData);
                if (uploadView != null) {
                    uploadView.initGv();
                }
            } else if (!ListUtil.isEmpty(supplyRequest.videoPicPreviewEntities)) {
                List<String> pics = new ArrayList<>();
                List<VideoPreviewEntity> videos = new ArrayList<>();
                for (VideoPicPreviewEntity entity : supplyRequest.videoPicPreviewEntities) {
                    // file_type 1 becomes a video with preview and video URLs. Any other type
                    // keeps only its preview URL as a picture.
                    if (entity.file_type == 1) {
                        VideoPreviewEntity video = new VideoPreviewEntity();
                        video.setPre_url(entity.getPre_url());
                        video.setV_url(entity.getV_url());
                        videos.add(video);
                    } else {
                        pics.add(entity.getPre_url());
                    }
                }
                supplyRequest.product_img = null;
                supplyRequest.videoPicPreviewEntities = null;
                handleVideoPics(pics, videos);
            }
        }

    }

    /**
     * Each sub-page gets the current request as JSON. The spec, price, sale-time and location
     * pages all return through REQUEST_CODE_EDIT_PRODUCT. Confirm and save both go through
     * submitForm. On/off and delete ask for confirmation first.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_product_breed:
                // The category picker runs through the plugin helper and reports back under
                // REQUEST_CODE_CATEGORY.
                PluginWorkHelper.go2CommonCategorySelectForResult("source_publish_supply", REQUEST_CODE_CATEGORY);
                break;
            case R.id.tv_product_spec: // 规格
                StatServiceUtil.trackEvent("page_sale_product", "function", "product_spec");
                // This page is started with mode 1 and the serialized request. Its result replaces
                // supplyRequest in onActivityResult.
                startActivityForResult(ProductPropertyV2Activity.getIntent2Me(1, JsonHelper.toJson(supplyRequest)), REQUEST_CODE_EDIT_PRODUCT);
                break;
            case R.id.ll_publish_price:
                StatServiceUtil.trackEvent("page_sale_product", "function", "product_price");
                startActivityForResult(SupplyPublishPriceActivity.getIntent2Me(1, JsonHelper.toJson(supplyRequest)), REQUEST_CODE_EDIT_PRODUCT);
                break;
            case R.id.tv_product_sale_date:
                StatServiceUtil.trackEvent("page_sale_product", "function", "product_sale_time");
                //点击进入上下市时间操作
                startActivityForResult(SupplyTimeActivity.getIntent2Me(1, JsonHelper.toJson(supplyRequest)), REQUEST_CODE_EDIT_PRODUCT);
                break;
            case R.id.tv_product_location:
                StatServiceUtil.trackEvent("page_sale_product", "function", "publish_location");
                startActivityForResult(SupplyLocalityActivity.getIntent2Me(1, JsonHelper.toJson(supplyRequest)), REQUEST_CODE_EDIT_PRODUCT);

                break;
            case R.id.ll_product_title:
            case R.id.tv_change_title:
                StatServiceUtil.trackEvent("page_sale_product", "function", "product_title");

                // Asks the server whether custom titles are allowed before the title editor opens.
                checkCustomTitle();
                break;
            case R.id.tv_product_service:
                //  点击进入物流服务操作
                StatServiceUtil.trackEvent("page_sale_product", "function", "product_service");
                // When no service tag configuration is loaded, the click does nothing.
                ArrayList serviceTagConfigs = SupplyPurchaseManager.getInstance().getServiceTagConfigs();
                if (serviceTagConfigs != null) {
                    startActivityForResult(SelectServiceOptionActivity.getIntent2Me(serviceTagConfigs, supplyRequest.serviceTagEntities), REQUEST_CODE_SERVICE);
                }
                break;
            case R.id.tv_product_extra:
                //  点击进入特征描述
                StatServiceUtil.trackEvent("page_sale_product", "function", "product_feature");
                startActivityForResult(EditProductDescribeActivity.getIntent2Me(supplyRequest.additional), REQUEST_CODE_DESCRIBE);

                break;
            case R.id.btn_contact_phone_verify:
                StatServiceUtil.trackEvent("page_sale_product", "function", "check_phone_num");

                // 请求验证码
                String phoneNum = etContactPhone != null ? etContactPhone.getText().toString() : "";

                // The same checks as the phone field. An empty or malformed number shows a toast
                // and sends no captcha request.
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtil.show(getString(R.string.publish_fill_contact_phone));
                    return;
                }

                if (!phoneNum.matches("^[1][0-9]{10}$")) {
                    ToastUtil.show(getString(R.string.publish_fill_valid_contact_phone));
                    return;
                }

                hideImm();
                DialogHelper.showProgressDialog(FirstPublishSupplyActivity.this);

                final String finalPhoneNum = phoneNum;
                // Requests a captcha for the number. A good status passes the number to
                // PhoneNumberManager.verifyPhone. An error status shows the server message, and a
                // network error only closes the progress dialog.
                api.fetch((IAPIRequest) new SmsVerifyApi.GetSmsCaptchaRequest(finalPhoneNum), new APICallback<SmsVerifyApi.GetSmsCaptchaResponse>() {
                    @Override
                    public void onSuccess(SmsVerifyApi.GetSmsCaptchaResponse response) {
                        DialogHelper.closeProgressDialog();
                        if (response.isStatusError()) {
                            ToastUtil.show(response.getMsg());
                        } else {
                            PhoneNumberManager.getInstance().verifyPhone(finalPhoneNum, FirstPublishSupplyActivity.this);
                        }
                    }

                    @Override
                    public void onError(APIError error) {
                        DialogHelper.closeProgressDialog();
                    }
                });
                break;
            case R.id.tv_user_identity:
                StatServiceUtil.trackEvent("page_sale_product", "function", "user_identity");

                startActivityForResult(SelectUserIdentityActivity.getIntent2Me(userIdentity), REQUEST_CODE_IDENTITY);
                break;
            case R.id.bt_confirm_publish:    // 发布按钮
                StatServiceUtil.trackEvent("page_sale_product", "function", "publish_product");

                // Counts the click before submitForm runs its checks, so rejected attempts are
                // counted too.
                publishClickCount++;
                submitForm();
                break;
            case R.id.tv_publish_purchase_reminder:
                // 发布规范说明页
                StatServiceUtil.trackEvent("page_sale_product", "function", "publish_standard");
                PluginWorkHelper.jumpWebPage("http://news.example/jczx/67_1.html?no_head=1");
                break;
            case R.id.btn_save_product:
                // 保存修改
                StatServiceUtil.trackEvent("page_sale_product", "function", "save_product");
                submitForm();
                break;
            case R.id.btn_on_off_product:// 上架和下架操作

                // The dialog text is chosen by the same rule as the action below: status 1 closes,
                // anything else opens.
                String dialogText = SupplyApp.getInstance().getString(R.string.publish_supply_dialog_close);
                if (supplyStatus != 1) {
                    dialogText = SupplyApp.getInstance().getString(R.string.publish_supply_dialog_open);
                }
                PopupViewManager.getInstance().showConfirmDialog(this, dialogText, "", false, "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (supplyStatus == 1) {
                            closeSupply(1);
                        } else {
                            openSupply();
                        }
                    }
                }, "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                break;
            case R.id.btn_delete_product: {

                StatServiceUtil.trackEvent("page_sale_product", "function", "del_product");
                PopupViewManager.getInstance().showConfirmDialog(this, SupplyApp.getInstance().getString(R.string.publish_supply_dialog_del), "", false, "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogHelper.showProgressDialog(FirstPublishSupplyActivity.this);
                        // Deletes by supplyId and finishes the page only when the server reports
                        // success.
                        final SupplyApi.SupplyDelRequestV5 deleteRequest = new SupplyApi.SupplyDelRequestV5(supplyId);
                        api.fetch(deleteRequest, new APICallback<SupplyApi.SupplyDelResponseV5>() {
                            @Override
                            public void onSuccess(SupplyApi.SupplyDelResponseV5 response) {
                                DialogHelper.closeProgressDialog();

                                if (response.isStatusError()) {
                                    ToastUtil.showInCenter(response.getMsg());
                                    return;

                                }

                                ToastUtil.showInCenter("删除成功！");

                                finish();

                            }

                            @Override
                            public void onError(APIError error) {
                                DialogHelper.closeProgressDialog();
                                ToastUtil.showInCenter("删除失败,请稍候重试！");
                            }
                        });

                    }
                }, "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                break;
            }
        }
    }

    /**
     * need_customize 0 shows the membership upgrade dialog. Any other value opens the title editor
     * with the current name, spec text and custom title.
     */
    private void checkCustomTitle() {
        showProgressDialog();

        api.fetch(new SupplyApi.JudgeCustomizeTitleRequest(), new APICallback<SupplyApi.JudgeCustomizeTitleResponse>() {
            @Override
            public void onSuccess(SupplyApi.JudgeCustomizeTitleResponse response) {
                closeProgressDialog();
                if (response.isStatusError()) {
                    ToastUtil.show(response.getMsg());
                    return;
                }

                int need_customize = response.getNeed_customize();
                if (need_customize == 0) {
                    DialogHelper.showConfirmDialog(FirstPublishSupplyActivity.this, "当前不是高级会员", "升级为高级会员后，才可修改标题，确定升级高级会员？");
                } else {
                    startActivityForResult(ChangeProductTitleActivity
                            .getIntent2Me(productShowName, specText, customTitle), REQUEST_CODE_TITLE);
                }
            }

            @Override
            public void onError(APIError error) {
                closeProgressDialog();
                ToastUtil.show("请求失败");
            }
        });
    }

    /**
     * Sends supplyId to the open endpoint and finishes on success. A server error shows its
     * message and keeps the page open.
     */
    final void openSupply() {
        showProgressDialog();

        final SupplyApi.SupplyOpenRequestV5 supplyOpenRequestV5 = new SupplyApi.SupplyOpenRequestV5(supplyId);
        api.fetch(supplyOpenRequestV5, new APICallback<SupplyApi.SupplyOpenResponseV5>() {
            @Override
            public void onSuccess(SupplyApi.SupplyOpenResponseV5 response) {
                closeProgressDialog();

                if (response.isStatusError()) {
                    ToastUtil.showInCenter(response.getMsg());
                } else {
                    ToastUtil.showInCenter("上架成功");
                    finish();
                }
            }

            @Override
            public void onError(APIError error) {
                closeProgressDialog();
                ToastUtil.showInCenter("上架失败,请稍候重试");
            }
        });
    }

    //以下为下架调用
    private void closeSupply(int status) {
        showProgressDialog();

        // The status is passed through to the server, and every caller passes 1.
        final SupplyApi.SupplyCloseRequestV5 supplyCloseRequestV5 = new SupplyApi.SupplyCloseRequestV5(supplyId, status);
        this.api.fetch(supplyCloseRequestV5, new APICallback<SupplyApi.SupplyCloseResponseV5>() {
            @Override
            public void onSuccess(SupplyApi.SupplyCloseResponseV5 response) {
                closeProgressDialog();
                if (response.isStatusError()) {
                    ToastUtil.showInCenter(response.getMsg());
                } else {
                    ToastUtil.showInCenter("下架成功");
                    finish();
                }
            }

            @Override
            public void onError(APIError error) {
                closeProgressDialog();
                ToastUtil.showInCenter("下架失败,请稍候重试");
            }
        });
    }

    /**
     * Bus receiver for the "off_confirm" tag. It closes the listing the same way as the on/off
     * dialog does.
     */
    @Receive(tag = "off_confirm", thread = 1)
    protected void onOffSupply(String tag) {
        closeSupply(1);
    }

    //若已预售， 必须选择供应时间
    private boolean checkStockStatus() {
        if (supplyRequest.in_stock == 0) {
            ToastUtil.show("请选择是否现货");
            return false;
        } else if (supplyRequest.in_stock == 2 && TextUtils.isEmpty(tvProductSaleDate.getText()))
            ToastUtil.show("请选择供货时间");
        else
            return true;
        return false;
    }

    /**
     * While the phone is unverified and the contact field exists, this always returns false. It
     * shows a toast for an empty number, an invalid number, or, for a valid one, a prompt to
     * verify. Only verification or a null field lets submission continue.
     */
    private boolean checkPhoneInput() {

        if (!PhoneNumberManager.getInstance().isPhoneVerified()) {
            if (etContactPhone != null) {
                if (TextUtils.isEmpty(etContactPhone.getText().toString())) {
                    ToastUtil.showInCenter(getString(R.string.publish_fill_contact_phone));
                    return false;
                }

                if (!etContactPhone.getText().toString().matches("^[1][0-9]{10}$")) {
                    ToastUtil.showInCenter(getString(R.string.publish_fill_valid_contact_phone));
                    return false;
                }

                ToastUtil.showInCenter(getString(R.string.publish_verify_phone_number));
                return false;
            }
        }

        return true;
    }

    private void submitForm() {
        // 先校验联系电话，再校验表单
        if (checkPhoneInput()) {
            // The field checks show toasts here. The mode then picks the path: a new publish may
            // first send the name and identity, while edit mode goes to confirmEditSupply.
            if (checkForm(true)) {
                if (supplyStatus == -1) {
                    // The name and identity are sent only when the phone was unverified at bind
                    // time and nicknameSet is still false.
                    if (!phoneVerified && !nicknameSet) {
                        // 先提交姓名和身份
                        submitNickName();
                    } else {
                        confirmV12();
                    }
                } else {
                    confirmEditSupply();
                }
            }
        }
    }

    /**
     * Checks run in a fixed order, and the first one that fails decides the toast when isShowToast
     * is true. The order is: properties, a non-empty price tier, in_stock other than 0,
     * location_id above 0, media, then phone verification. For example, a full form with
     * location_id 0 fails with the address toast.
     */
    private boolean checkForm(boolean isShowToast) {
        if (supplyRequest.properties == null) {
            if (isShowToast) ToastUtil.show("请输入货品规格");
        } else if (supplyRequest.supply_price == null ||
                (TextUtils.isEmpty(supplyRequest.supply_price.price_large) &&
                        TextUtils.isEmpty(supplyRequest.supply_price.price_single) &&
                        TextUtils.isEmpty(supplyRequest.supply_price.price_small))) {

            if (isShowToast) ToastUtil.show("请输入货品价格");
        } else if (supplyRequest.in_stock == 0) {
            //是否现货

            if (isShowToast) ToastUtil.show("请选择供货时间");
        } else if (supplyRequest.location_id <= 0) {
            // Both "全国" (0) and market locations (-1) fail this check.
            if (isShowToast) ToastUtil.show("请输入供货地址");
        } else if (!hasMedia) {
            //是否包含图像或者视频信息
            if (isShowToast) ToastUtil.show("请选择上传图片和视频");
        } else if (!PhoneNumberManager.getInstance().isPhoneVerified()) {
            if (!PhoneNumberManager.getInstance().isPhoneVerified()) {
                if (isShowToast) ToastUtil.show("请填写手机号验证");
                return false;
            }
            if (TextUtils.isEmpty(etUserName.getText().toString())) {
                if (isShowToast) ToastUtil.show("请填写您的姓名");
                return false;
            }
            if (userIdentity == 0) {
                if (isShowToast) ToastUtil.show("请选择您的卖家身份");
                return false;
            }
            return true;
        } else {
            return true;
        }
        return false;
    }

    private ArrayList<KeyValueEntity> buildPriceUnits(List<Integer> price_units){

        ArrayList<KeyValueEntity> pickerArr = new ArrayList<>();
        if(price_units != null){
            for(Integer i : price_units){

                KeyValueEntity ket = new KeyValueEntity();
                ket.setKey(""+i);
                ket.setValue(StringUtil.getPriceUnit(i));
                pickerArr.add(ket);
            }
        }

        return pickerArr;
    }


    /**
     * 唤起焦点
     */
    private void requestFocusView(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    /*
    * 确定发布
    * */
    public void confirmV12() {
        // Publishing needs a verified phone; otherwise verification is started and nothing is
        // sent. The submitting flag then blocks a second request while one is in flight.
        if (!PhoneNumberManager.getInstance().isPhoneVerified()) {
            PhoneNumberManager.getInstance().verifyPhone("", this);
            return;
        }
        if (submitting) return;
        if (!checkForm(true)) return;
        // While uploads are unfinished the user must confirm. Cancel sends nothing.
        if (!uploadFinished) {
            PopupViewManager.getInstance().showConfirmDialog(getActivity(), "图片或视频正在上传，确定发布货品吗？", "", false, SupplyApp.getInstance().getString(R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmPublishData();
                }
            }, SupplyApp.getInstance().getString(R.string.cancle), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            confirmPublishData();
        }
    }

    /**
     * submitting is set first so that repeated taps are ignored until a callback clears it. The
     * confirm button is disabled for the same span and re-enabled in both callbacks.
     */
    public void confirmPublishData() {
        submitting = true;
        if (supplyRequest != null) {
            // Media is taken from the upload view at send time, not from earlier assignments.
            supplyRequest.video_img = uploadView.getUpLoadEntities();

            DialogHelper.showProgressDialog(getActivity(), "发布中...");
            btnConfirmPublish.setEnabled(false);
            // The description label is the value that gets sent, so edits made after a description
            // result are included.
            if (!TextUtils.isEmpty(tvProductExtra.getText().toString())) {
                supplyRequest.additional = tvProductExtra.getText().toString();
            } else {
                supplyRequest.additional = "";
            }
            supplyRequest.customize_title = customTitle;
            api.fetchByPath(supplyRequest, PUBLISH_SUPPLY_PATH, new APICallback<SupplyApi.PublishSupplyResponseV5>() {

                @Override
                public void onSuccess(SupplyApi.PublishSupplyResponseV5 response) {
                    DialogHelper.closeProgressDialog();
                    submitting = false;
                    btnConfirmPublish.setEnabled(true);
                    if (response.isStatusError()) {
                        ToastUtil.showInCenter(response.getMsg());
                    } else {
                        //如果包含视频需要上传到服务端
                        publishSuccess(response.getSupply_id());
                        // After publishSuccess queues the video uploads, the page closes.
                        finish();
                    }
                }

                @Override
                public void onError(APIError error) {
                    submitting = false;
                    DialogHelper.closeProgressDialog();
                    btnConfirmPublish.setEnabled(true);
                    ToastUtil.showInCenter("发布失败,请稍候重试");
                }
            });
        }
    }

    /**
     * Queues an upload for each local video path, tagged with the new supply ids. Empty paths and
     * paths starting with "http" are skipped as already on the server.
     */
    public void publishSuccess(List<Long> supplyId) {
        if (uploadView != null && uploadView.getVideoPath() != null) {
            for (String v_path : (List<String>) (List) uploadView.getVideoPath()) {
                // 跳过空路径和已在服务端的视频
                if (TextUtils.isEmpty(v_path) || v_path.startsWith("http")) {
                    continue;
                }
                UploadVideoManagerV5.getInstance().uploadVideoFile(new UploadVideoEntityV5(v_path,
                        supplyId, 1));
            }
            finish();
        }
    }


    /**
     * Wraps a single id so that the list version can queue the uploads.
     */
    public void publishSuccess(long supplyId) {
        List<Long> sids = new ArrayList<>();
        sids.add(supplyId);
        publishSuccess(sids);
    }

    /**
     * Leaves immediately when both the breed and spec labels are empty. Otherwise a dialog asks:
     * the give-up button leaves, and the keep-publishing button stays.
     */
    @Override
    public void onBackPressed() {
        StatServiceUtil.trackEvent("page_sale_product", "function", "back");
        if (TextUtils.isEmpty(tvProductBreed.getText().toString()) && TextUtils.isEmpty(tvProductSpec.getText().toString())) {
            super.onBackPressed();
        } else {
            View v = LayoutInflater.from(this).inflate(R.layout.view_edit_price_dialog, null);
            TextView tv_1 = (TextView) v.findViewById(R.id.tv_1);
            TextView tv_2 = (TextView) v.findViewById(R.id.tv_2);
            tv_1.setText(getString(R.string.publish_supply_pre_sale_tip));
            tv_2.setVisibility(View.GONE);
            PopupViewManager.getInstance().showConfirmDialog(this, getString(R.string.publish_supply_pre_sale_tip),
                    getString(R.string.publish_supply_pre_sale_tip_detail), false, getString(R.string.publish_supply_give_up_publish),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FirstPublishSupplyActivity.super.onBackPressed();
                        }

                    }, getString(R.string.publish_supply_try_publish), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).setGuideFromLocal(YmtCollegeGuideView.Style.STYLE_PUBLISH_SUPPLY);

        }
    }

    /**
     * Drops the upload view reference. Later calls that check uploadView for null then skip their
     * view work.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SavedPicPath.getInstance().removeList();
        uploadView = null;
    }

    /**
     * The keyboard closes when y drops by more than 10 between calls. For example, oldY 300 and y
     * 280 give 20, so it hides.
     */
    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        // 向上滑动超过 10 时收起键盘
        if (keyboardShown
                && (oldY - y) > 10) {
            hideImm();
            keyboardShown = false;
        }
    }

    // 编辑时查看供应的详细信息
    private void loadEditInfo() {

        // Only runs when supplyId is set. A null response closes the dialog and leaves the form as
        // it is.
        if (supplyId != 0) {
            showProgressDialog();
            final SupplyApi.SupplyEditInfoRequestV12 updateRequest = new SupplyApi.SupplyEditInfoRequestV12(supplyId);
            api.fetch(updateRequest, new APICallback<SupplyApi.SupplyEditInfoResponseV12>() {
                @Override
                public void onSuccess(SupplyApi.SupplyEditInfoResponseV12 response) {
                    closeProgressDialog();
                    if (response == null) {
                        return;
                    }
                    // Fields are copied one by one into the existing request, so any field not
                    // listed keeps its current value.
                    supplyRequest.product_id = response.product_id;
                    supplyRequest.breed_id = response.breed_id;
                    supplyRequest.start_sale_year_month = response.start_sale_year_month;
                    supplyRequest.end_sale_year_month = response.end_sale_year_month;
                    supplyRequest.additional = response.additional;
                    supplyRequest.supply_price = response.supply_price;
                    supplyRequest.supply_amount = response.supply_amount;
                    supplyRequest.supply_amount_unit = response.supply_amount_unit;
                    supplyRequest.location_id = response.location_id;
                    supplyRequest.in_stock = response.in_stock;
                    supplyRequest.properties = response.properties;
                    supplyRequest.customize_title = response.customize_title; // 自定义标题
                    supplyRequest.serviceTagEntities = response.serviceTagEntities;

                    // 服务标签 ID
                    supplyRequest.service_tags = ProductPropertyManager.toServiceOptionIds(response.serviceTagEntities);

                    productId = supplyRequest.product_id;
                    breedId = supplyRequest.breed_id;
                    customTitle = supplyRequest.customize_title;

                    // The breed label gets the full "category - variety" name and is locked.
                    // fillFromRequest then shows the tail name in the title.
                    tvProductBreed.setText(getEntityProductShowName(supplyRequest, false));
                    tvProductBreed.setClickable(false);
                    fillFromRequest(supplyRequest);
                    // Server media is loaded into the upload view, and the SKU limit is checked
                    // with the freshly set ids.
                    handleVideoPics(response.pics, response.videos);
                    checkSkuLimit(productId, breedId);
                }

                @Override
                public void onError(APIError error) {
                    closeProgressDialog();
                    ToastUtil.showInCenter("加载更新信息失败");
                }


            });

        }
    }

    /**
     * Builds upload entities from server URLs, videos first and then pictures. Every URL must be
     * non-empty and start with "http". The first bad entry returns at once without touching the
     * upload view or video_img. For example, a picture list whose second entry is empty changes
     * nothing.
     */
    private void handleVideoPics(List<String> pics, List<VideoPreviewEntity> videos) {
        List<VideoPicUploadEntity> data = new ArrayList<>();

        if (videos != null && videos.size() > 0) {
            for (VideoPreviewEntity pic : videos) {
                if (!TextUtils.isEmpty(pic.getV_url()) && (pic.getV_url().startsWith("http"))) {
                    VideoPicUploadEntity api = new VideoPicUploadEntity();
                    api.setFile_type(1);

                    api.setPre_url(pic.getPre_url());
                    api.setV_url(pic.getV_url());
                    data.add(api);
                } else {
                    return;
                }
            }
        }
        if (pics != null && pics.size() > 0) {
            for (String pic : pics) {
                if (!TextUtils.isEmpty(pic) && pic.startsWith("http")) {
                    VideoPicUploadEntity api = new VideoPicUploadEntity();
                    api.setFile_type(0);
                    api.setPre_url(pic);

                    // The upload URL for each picture comes from SavedPicPath.getUploadPic, given
                    // its preview URL.
                    api.setP_url(SavedPicPath.getUploadPic(pic));
                    data.add(api);
                } else {
                    return;
                }
            }
        }

        // Loads the list into the view and mirrors it into video_img, so a publish with no further
        // change resends the same media.
        uploadView.handleServerList(data);

        supplyRequest.video_img = data;
    }

    /**
     * Redraws every form field from the given request. It does not change supplyRequest, except
     * that it may save a city to preferences. It also refreshes specText, productShowName and the
     * title label.
     */
    private void fillFromRequest(final SupplyApi.SupplyEditPublishRequestV12 request) {
        if (request.properties != null) {


            // An empty property list shows "规格暂无". A non-empty formatted text below then replaces
            // the label and specText.
            if (request.properties.size() == 0) {
                specText = "";
                tvProductSpec.setText("规格暂无");
            }
            String newSpecText = ProductPropertyManager.formatPropertyValues(request.properties);
            if (!TextUtils.isEmpty(newSpecText)) {
                specText = newSpecText;
                tvProductSpec.setText(newSpecText);
            }
        }


        if (request.supply_price != null) {
            showPriceInfo();
        } else {
            tvSupplyPrice.setVisibility(View.VISIBLE);
        }
        // The sale-date text is shown first, and in_stock 1 then replaces it with "现货".
        if (!TextUtils.isEmpty(request.start_sale_year_month)) {
            tvProductSaleDate.setText(SelectableSaleDateEntity.convert2Str(request.start_sale_year_month)
                    + (TextUtils.isEmpty(request.end_sale_year_month) ? "" : "~")
                    + SelectableSaleDateEntity.convert2Str(request.end_sale_year_month));
        }
        if (request.in_stock == 1) {
            tvProductSaleDate.setText("现货");
        }

        if (request.location_id > 0) {
            // The city name comes from the city DAO. The long id is converted through
            // Integer.parseInt, which throws for ids outside int range.
            String city = ((ICityDao) ImplFactory.getImpl(ICityDao.class)).getCityNameById(Integer.parseInt("" + request.location_id));
            tvProductLocation.setText(city);
            // The city is saved to preferences only when the id differs from lastLocationId.
            if (lastLocationId != request.location_id) {
                lastLocationId = request.location_id;
                LocationEntity entity = new LocationEntity();
                entity.setCity_id(Integer.parseInt(String.valueOf(request.location_id)));
                entity.setDisplayName(city);
                SupplyPrefrences.getInstance().saveLocationEntity(entity);
            }
        }
        // An id of 0 shows "全国". Negative (market) ids leave the label unchanged.
        if (request.location_id == 0) {
            tvProductLocation.setText("全国");
        }


        // Service tags and the description are written only when non-empty, so existing labels are
        // not cleared.
        String serviceTags = ProductPropertyManager.joinServiceOptionNames(request.serviceTagEntities);
        if (!TextUtils.isEmpty(serviceTags)) {
            tvProductService.setText(serviceTags);
        }

        if (!TextUtils.isEmpty(request.additional)) {
            tvProductExtra.setText(request.additional);
        }

        // 上下架状态按钮
        if (supplyStatus == 1) {
            btnOnOffProduct.setText(getStringById(R.string.publish_supply_activityV5_close));
        } else if (supplyStatus == 0) {
            btnOnOffProduct.setText(getStringById(R.string.publish_supply_activityV5_open));
        } else if (supplyStatus == 2) {
            btnOnOffProduct.setText(getStringById(R.string.publish_supply_activityV5_open));
        }

        // Once a request has been drawn, adding pictures is allowed.
        if (uploadView != null)
            uploadView.setIsCanAddPic(true);

        // Only the last name part is used. For example, "Fruit - Apple" becomes "Apple".
        productShowName = getEntityProductShowName(request, true);
        if (!TextUtils.isEmpty(customTitle)) {
            tvProductTitle.setText(productShowName + " " + customTitle);
        } else {
            tvProductTitle.setText(productShowName + " " + specText);
        }
        tvChangeTitle.setVisibility(View.VISIBLE);
    }

    private String getStringById(int id) {
        return getString(id);
    }

    /**
     * Locks the breed label with the full name, then redraws the form and moves any preview media
     * into the upload view.
     */
    final void refreshProductName() {

        tvProductBreed.setText(getEntityProductShowName(supplyRequest, false));
        tvProductBreed.setClickable(false);
        productId = supplyRequest.product_id;
        fillFromRequest(supplyRequest);
        refreshVideoPics();
    }

    private void confirmEditSupply() {
        // The same guard order as confirmV12, leading to saveEditSupply.
        if (!PhoneNumberManager.getInstance().isPhoneVerified()) {
            PhoneNumberManager.getInstance().verifyPhone("", this);
            return;
        }
        if (submitting) return;
        if (!checkForm(true)) return;
        if (!uploadFinished) {
            PopupViewManager.getInstance().showConfirmDialog(getActivity(), "图片或视频正在上传，确定发布货品吗？", "", false, SupplyApp.getInstance().getString(R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveEditSupply();
                }
            }, SupplyApp.getInstance().getString(R.string.cancle), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            saveEditSupply();
        }
    }

    /**
     * The save button is disabled and submitting is set until a callback runs. Both callbacks
     * restore them.
     */
    final void saveEditSupply() {
        submitting = true;
        if (supplyRequest != null) {
            supplyRequest.video_img = uploadView.getUpLoadEntities();
            DialogHelper.showProgressDialog(getActivity(), "保存修改中");
            btnSaveProduct.setEnabled(false);

            // supply_id is set only on this path, so the edit endpoint knows which listing to
            // change.
            supplyRequest.supply_id = supplyId;

            if (!TextUtils.isEmpty(tvProductExtra.getText().toString())) {
                supplyRequest.additional = tvProductExtra.getText().toString();
            } else {
                supplyRequest.additional = "";
            }

            // 服务标签 ID
            supplyRequest.service_tags = ProductPropertyManager.toServiceOptionIds(supplyRequest.serviceTagEntities);

            // The service ids are recomputed from the tag objects just before sending. Success
            // finishes the page, while a server error shows its message and keeps the form.
            api.fetchByPath(supplyRequest, EDIT_SUPPLY_PATH, new APICallback<SupplyApi.SupplyEditResponseV12>() {

                //修改信息回调
                @Override
                public void onSuccess(SupplyApi.SupplyEditResponseV12 response) {

                    submitting = false;
                    DialogHelper.closeProgressDialog();
                    btnSaveProduct.setEnabled(true);
                    if (response.isStatusError()) {
                        ToastUtil.showInCenter(response.getMsg());
                    } else {
                        finish();
                    }


                }

                @Override
                public void onError(APIError error) {
                    submitting = false;
                    DialogHelper.closeProgressDialog();
                    btnSaveProduct.setEnabled(true);
                    ToastUtil.showInCenter("修改失败,请稍候重试");
                }
            });


        }
    }

    /**
     * Records whether every picked file has finished uploading, for the confirm dialogs.
     */
    @Override
    public void onUpload(boolean finished, List<VideoPicUploadEntity> upLoadEntities) {
        uploadFinished = finished;
    }

    // 以下为数据草稿功能
    final void saveDraft() {
        // The draft is sent to the server with its result ignored. It is cached locally only when
        // a large price exists, together with the current time.
        SupplyApi.UpLoadSupplyDraftRequest supplyDraftEntity = new SupplyApi.UpLoadSupplyDraftRequest();


        if (!TextUtils.isEmpty(tvProductExtra.getText().toString())) {
            supplyDraftEntity.additional = tvProductExtra.getText().toString();
        } else {
            supplyDraftEntity.additional = "";
        }

        //图片视频配置
        if ((uploadView.getUpLoadEntities() != null) && (uploadView.getUpLoadEntities().size() > 0)) {
            // Media is copied only when the upload view has entries.
            supplyDraftEntity.video_img = uploadView.getUpLoadEntities();
        }

        //保存数据结构内容
        supplyDraftEntity.supply_price = supplyRequest.supply_price;
        supplyDraftEntity.product_id = supplyRequest.product_id;
        supplyDraftEntity.breed_id = supplyRequest.breed_id;
        supplyDraftEntity.location_id = supplyRequest.location_id;
        supplyDraftEntity.supply_amount_unit = supplyRequest.supply_amount_unit;
        supplyDraftEntity.properties = supplyRequest.properties;
        supplyDraftEntity.start_sale_year_month = supplyRequest.start_sale_year_month;
        supplyDraftEntity.customize_title = customTitle;
        supplyDraftEntity.in_stock = supplyRequest.in_stock;


        // 服务标签 ID
        if (supplyRequest.serviceTagEntities != null && supplyRequest.serviceTagEntities.size() > 0) {
            supplyDraftEntity.service_tags = ProductPropertyManager.toServiceOptionIds(supplyRequest.serviceTagEntities);
        }

        api.fetch(supplyDraftEntity, new APICallback<SupplyApi.UpLoadSupplyDraftResponse>() {
            @Override
            public void onSuccess(SupplyApi.UpLoadSupplyDraftResponse response) {

            }

            @Override
            public void onError(APIError error) {

            }
        });
        // Without a large-tier price nothing is cached, and the stored time stays unchanged.
        if (supplyDraftEntity.supply_price != null && !TextUtils.isEmpty(supplyDraftEntity.supply_price.price_large)) {
            FormCacheManager.cache(this, new Gson().toJson(supplyDraftEntity), DRAFT_KEY);
            SupplyPrefrences.getInstance().save(DRAFT_CREATE_TIME_KEY, System.currentTimeMillis());
        }
    }

    private void checkSkuLimit(long product, long breed) {
        // Skipped entirely while the phone is unverified.
        if (PhoneNumberManager.getInstance().isPhoneVerified()) {
            api.fetch(new SupplyApi.CheckSkuLimitRequest(product, breed), new APICallback<SupplyApi.CheckSkuLimitResponse>() {
                @Override
                public void onSuccess(SupplyApi.CheckSkuLimitResponse response) {
                    if (response == null) {
                        return;
                    }
                    // An error status (the seller is at the limit) shows the message and closes
                    // the page. Failures and null responses leave the page open.
                    if (response.status == 1) {
                        ToastUtil.show(response.msg);
                        finish();
                    }
                }

                @Override
                public void onError(APIError error) {
                }
            });

        }
    }

    /**
     * New publish only. The draft is dropped once its stamp is more than 300000 ms old; a missing
     * stamp reads as 0 and so always counts as expired.
     */
    final void restoreDraft() {
        if (supplyStatus == -1) {
            long createTime = SupplyPrefrences.getInstance().getLong(DRAFT_CREATE_TIME_KEY, 0);
            if (System.currentTimeMillis() - createTime > 5 * 60 * 1000) {//超过5分钟删除
                FormCacheManager.remove(this);
            } else {
                // A draft for another category or variety, or no draft at all, is ignored.
                String json = FormCacheManager.restore(this, DRAFT_KEY);
                SupplyApi.UpLoadSupplyDraftRequest supplyDraftEntity = new Gson().fromJson(json, SupplyApi.UpLoadSupplyDraftRequest.class);
                // 草稿不属于当前品类时不恢复
                if (supplyDraftEntity == null || supplyDraftEntity.product_id != productId || supplyDraftEntity.breed_id != breedId) {
                    return;
                }
                supplyRequest.product_id = supplyDraftEntity.product_id;
                supplyRequest.breed_id = supplyDraftEntity.breed_id;
                supplyRequest.additional = supplyDraftEntity.additional;

                // location_id is narrowed to int on the way in.
                supplyRequest.location_id = (int) supplyDraftEntity.location_id;
                supplyRequest.supply_amount_unit = supplyDraftEntity.supply_amount_unit;
                supplyRequest.supply_price = supplyDraftEntity.supply_price;
                supplyRequest.properties = supplyDraftEntity.properties;
                supplyRequest.start_sale_year_month = supplyDraftEntity.start_sale_year_month;
                customTitle = supplyDraftEntity.customize_title;
                productShowName = getEntityProductShowName(supplyRequest, true);
                productId = supplyRequest.product_id;
                supplyRequest.service_tags = supplyDraftEntity.service_tags;
                supplyRequest.serviceTagEntities = ProductPropertyManager.toServiceTags(supplyDraftEntity.service_tags);
                supplyRequest.in_stock = supplyDraftEntity.in_stock;



                // Older drafts with in_stock 0 but a start month are treated as pre-sale (2).
                if(supplyRequest.in_stock ==0 && !(TextUtils.isEmpty(supplyRequest.start_sale_year_month))){
                    supplyRequest.in_stock = 2;
                }
                // 服务标签 ID
                supplyRequest.serviceTagEntities = ProductPropertyManager.toServiceTags(supplyDraftEntity.service_tags);

                fillFromRequest(supplyRequest);
            }
        }
    }

    /**
     * Validates the name and identity again, sends them, and on success sets nicknameSet and
     * re-enters confirmV12. Failures keep the form open with a toast.
     */
    final void submitNickName() {
        String userName = etUserName.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.show("请填写您的姓名");
            return;
        }
        if (userIdentity == 0) {
            ToastUtil.show("请选择您的卖家身份");
            return;
        }
        showProgressDialog();
        // A hidden nickname is sent as an empty string.
        String realName = nickNameHidden ? "" : userName;
        final SupplyApi.SetUserNickNameRequest request = new SupplyApi.SetUserNickNameRequest(realName, userIdentity);
        api.fetch(request, new APICallback<SupplyApi.SetUserNickNameResponse>() {
            @Override
            public void onSuccess(SupplyApi.SetUserNickNameResponse response) {
                closeProgressDialog();
                if (response.isStatusError()) {
                    ToastUtil.show(response.getMsg());
                } else {
                    nicknameSet = true;
                    confirmV12();
                }
            }

            @Override
            public void onError(APIError error) {
                closeProgressDialog();
                ToastUtil.show("提交失败");
            }
        });
    }

    /**
     * Joins the category and variety names with " - " using synchronous DAO lookups on the
     * caller's thread. A missing product adds nothing. With isTail true only the last part is
     * returned. For example, "Fruit - Apple" becomes "Apple". Both ids at 0 give "".
     */
    public static String getEntityProductShowName(SupplyApi.SupplyEditPublishRequestV12 supplyRequest, boolean isTail) {
        StringBuilder nameBuilder = new StringBuilder();
        if (supplyRequest.product_id > 0) {
            Product product = ((IProductDao) ImplFactory.getImpl(IProductDao.class)).getProductById(supplyRequest.product_id);
            if (product != null) {
                nameBuilder.append(product.getProductName());
            }
        }
        if (supplyRequest.breed_id > 0) {
            if (nameBuilder.length() != 0) {
                nameBuilder.append(" - ");
            }
            Product product = ((IProductDao) ImplFactory.getImpl(IProductDao.class)).getProductById(supplyRequest.breed_id);
            if (product != null) {
                nameBuilder.append(product.getProductName());
            }
        }
        String name = nameBuilder.toString();
        if (TextUtils.isEmpty(name)) {
            name = "";
        } else {
            if (isTail && name.indexOf(" - ") != -1) {
                String[] split = name.split(" - ");
                name = split[split.length - 1];
            }
        }
        return name;
    }

    /**
     * Called by the upload view when its entities change. It updates hasMedia and re-checks the
     * form.
     */
    @Override
    public void dataChange() {
        if (uploadView.getVideoPicEntities() != null && uploadView.getVideoPicEntities().size() > 0) {
            hasMedia = true;
        } else {
            hasMedia = false;
        }
        btnConfirmPublish.setEnabled(checkForm(false));
    }

    final void loadUserIdentity() {
        SupplyApi.GetUserIdentifyRequest request = new SupplyApi.GetUserIdentifyRequest();
        api.fetch(request, new APICallback<SupplyApi.GetUserIdentifyResponse>() {
            @Override
            public void onSuccess(SupplyApi.GetUserIdentifyResponse response) {
                // A nonzero identity type counts as already set, so submitForm skips the nickname
                // step.
                if (response != null && response.type != 0) {
                    userIdentity = response.type;
                    nicknameSet = true;
                }
                // The draft is restored only after a successful identity fetch. Errors do nothing.
                restoreDraft();
            }

            @Override
            public void onError(APIError error) {

            }
        });
    }

    // 恢复地址
    private void restoreLocation() {
        // 新发布时才恢复上次的地址
        if (supplyStatus == -1 && supplyRequest.location_id < 0) {
            // Only new publishes whose request holds no place (-1) reuse the last location. A
            // stored id above 0 is applied; otherwise only the label shows "全国", and location_id
            // keeps its value from the request.
            LocationEntity entity = SupplyPrefrences.getInstance().getLocationEntity();
            if (entity != null) {
                if (entity.getLocationId() > 0) {
                    if (entity.isMarket()) {
                        supplyRequest.location_id = -1;
                        supplyRequest.market_id = entity.getLocationId();
                    } else {
                        // Only non-market places update lastLocationId, so fillFromRequest will
                        // not save the same city again.
                        lastLocationId = entity.getLocationId();
                        supplyRequest.location_id = entity.getLocationId();
                    }
                    if (!TextUtils.isEmpty(entity.getDisplayName())) {
                        tvProductLocation.setText(entity.getDisplayName());
                    }
                } else {
                    tvProductLocation.setText("全国");
                }
            }
        }

    }


}

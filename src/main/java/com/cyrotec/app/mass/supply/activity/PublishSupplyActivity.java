/*
 * Runs the form that publishes a new supply listing, or edits an existing one when launched with a
 * supply id and status. onCreate reads the launch extras to choose the mode, prepares the request
 * objects, binds the views, applies any product and properties passed in, loads the existing
 * listing in edit mode, and then restores a saved draft shortly afterwards. Each row opens a
 * sub-screen with startActivityForResult, and onActivityResult writes each answer into the shared
 * PublishProductEntity singleton and the request objects while unlocking the next row. trySubmit
 * validates the form and sends it through confirmV12 for a new listing or submitEdit for an edit.
 * The PublishProductEntity and SavedPicPath singletons carry state between this screen, its
 * sub-screens and the image fragment, and onDestroy clears both.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyrotec.app.fetchers.api.APIBaseCallback;
import com.cyrotec.app.fetchers.api.APIBaseRequest;
import com.cyrotec.app.fetchers.api.APICallback;
import com.cyrotec.app.fetchers.api.APIError;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.apiEntity.ExtraEntity;
import com.cyrotec.app.mass.apiEntity.KeyValueEntity;
import com.cyrotec.app.mass.apiEntity.LocationEntity;
import com.cyrotec.app.mass.apiEntity.VideoPicPreviewEntity;
import com.cyrotec.app.mass.apiEntity.WholesaleMarket;
import com.cyrotec.app.mass.database.dao.interfaces.ICityDao;
import com.cyrotec.app.mass.database.dao.interfaces.IProductDao;
import com.cyrotec.app.mass.database.dao.interfaces.IWholesaleMarketDao;
import com.cyrotec.app.mass.database.entity.Product;
import com.cyrotec.app.mass.manager.NativePageJumpManager;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UpdateVersionManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.pluginConnector.ImplFactory;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.mass.supply.SupplyApp;
import com.cyrotec.app.mass.supply.SupplyPrefrences;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.supply.apiEntity.ProductPropertyItemEntity;
import com.cyrotec.app.mass.supply.apiEntity.PropertyItemEntity;
import com.cyrotec.app.mass.supply.apiEntity.PublishProductEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyPriceEntity;
import com.cyrotec.app.mass.supply.view.PublishSupplyScrollView;
import com.cyrotec.app.mass.util.JsonHelper;
import com.cyrotec.app.mass.util.ReflectUtil;
import com.cyrotec.app.plugin.common.api.SmsVerifyApi;
import com.cyrotec.app.plugin.common.entity.SavedPicPath;
import com.cyrotec.app.plugin.common.entity.SelectableSaleDateEntity;
import com.cyrotec.app.plugin.common.entity.UploadVideoEntityV5;
import com.cyrotec.app.plugin.common.entity.VideoPreviewEntity;
import com.cyrotec.app.plugin.common.fragment.PublishImageFragment;
import com.cyrotec.app.plugin.common.manager.FormCacheManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.PopupViewManager;
import com.cyrotec.app.plugin.common.manager.SupplyPurchaseManager;
import com.cyrotec.app.plugin.common.manager.UploadVideoManagerV5;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.RxDao;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.rxbus.Receive;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@PageName(value = "发布货品|编辑货品页面v5")
@PageID(value = "page_publish_supply")
public class PublishSupplyActivity extends SupplyActivity implements View.OnClickListener, PublishSupplyScrollView.PublishSupplyScrollViewListener {

    /**
     * Grid fragment for pictures and videos, created in bindViews and set to null in onDestroy,
     * which is why most callers check it for null before use.
     */
    PublishImageFragment imageFragment;
    Button saveButton;//保存产品
    TextView breedView;
    Button confirmButton;
    EditText extraEdit;
    /**
     * Request codes 101 to 110 are the keys onActivityResult switches on to route each
     * sub-screen's answer. The codes 1111, 2222 and 1215 are handled there too, so every code must
     * stay distinct from those values.
     */
    private static final int REQUEST_SALE_DATE = 106;
    private static final int REQUEST_SUPPLY_AMOUNT = 107;
    private static final int REQUEST_IS_STOCK = 108;
    private static final int DEFAULT_COUNT = 6;
    /**
     * Static, so it is shared by every instance of this screen. onCreate resets it to 0, each
     * confirm click adds one before validation, and the validators append it to their error event
     * names, so the second failed attempt is tracked as "publish_error2".
     */
    public static int publishErrorCount = 0;
    /**
     * Local broadcast action; the receiver registered in onCreate calls initUnitData when it
     * arrives, which is how the price and package units reach this screen after a property load.
     */
    public static final String ACTION_PRODUCT_PROPERTY_DONE = "INTENT_PRODUCT_PROPERTY_DONE";

    private Drawable placeholderDrawable;

    /**
     * Key used both by saveDraft to cache the JSON draft and by restoreDraft to read it back, so
     * the two must agree.
     */
    private static final String DRAFT_CACHE_KEY = "user_publish_supply_product_draft";

    private LinearLayout phoneLayout;
    Button verifyButton;
    EditText phoneEdit;

    /**
     * Both ids arrive as strings and are parsed with Long.parseLong, so a non-numeric value throws
     * while the screen is created.
     */
    private static final String EXTRA_PRODUCT_ID = "product_id";
    private static final String EXTRA_BREED_ID = "breed_id";

    private TextView specView;//规格
    private TextView saleDateView;//有货时间
    private TextView locationView;//供货地址
    private TextView supplyAmountView;//供货量
    private TextView hiddenView;
    private TextView saleStateView;//有货状态
    private TextView extraView;//补充描述信息
    private TextView titleView;//显示的货品标题
    private TextView changeTitleView;//修改标题按钮
    private static final int REQUEST_DESCRIBE = 109;
    private static final int REQUEST_TITLE = 110;
    private BroadcastReceiver doneReceiver;

    private CheckBox assureCheckBox;
    private ImageView breedFilledIcon;
    private ImageView specFilledIcon;
    private ImageView priceFilledIcon;
    private ImageView saleFilledIcon;
    private ImageView saleDateFilledIcon;
    private ImageView amountFilledIcon;
    private ImageView locationFilledIcon;

    private static final int REQUEST_CATEGORY = 101;
    private static final int REQUEST_PROPERTY = 102;
    private static final int REQUEST_LOCATION = 103;
    private static final int REQUEST_PRICE = 104;
    private static final int REQUEST_LOGISTICS = 105;
    /**
     * Holds a supply_items list whose element 0 is created in onCreate; many methods call get(0)
     * on it, so that element must exist before bindViews or any result handler runs.
     */
    public SupplyApi.PublishSupplyRequestV5 publishRequestV5 = new SupplyApi.PublishSupplyRequestV5();
    /**
     * Request sent by confirmV12 for a new listing; its location, market and amount unit fields
     * are also copied into the draft by saveDraft.
     */
    public SupplyApi.PublishSupplyRequestV12 publishRequestV12 = new SupplyApi.PublishSupplyRequestV12();
    /**
     * Request sent by submitEdit when an existing listing is changed; fillEditForm and the
     * location result fill its location, market and unit fields.
     */
    public SupplyApi.SupplyEditRequestV12 editRequest = new SupplyApi.SupplyEditRequestV12();
    /**
     * Unit lists filled by initUnitData from the singleton; the price editor opens only when both
     * are non-empty, and resetForm clears them after a category change.
     */
    private List<Integer> priceUnits = new ArrayList<>();
    private List<Integer> packageUnits = new ArrayList<>();

    private LinearLayout photoLayout;
    private LinearLayout priceLayout;
    private LinearLayout editButtonsLayout;
    private LinearLayout titleLayout;

    private RelativeLayout largePriceLayout;
    private RelativeLayout smallPriceLayout;
    private RelativeLayout singlePriceLayout;
    private RelativeLayout assureLayout;
    private TextView largePriceView, largeThresholdView;
    private TextView smallPriceView, smallThresholdView;
    private TextView singlePriceView, singleThresholdView;
    private TextView logisticView;
    private Button onOffButton;
    private Button deleteButton;

    /**
     * Choices from StringUtil.getDateList; initDateList picks one of them as defaultDate.
     */
    private ArrayList<KeyValueEntity> dateList;

    /**
     * Preselected entry handed to SelectSaleDateActivity when the date row is tapped.
     */
    private KeyValueEntity defaultDate;
    private ImageView dateIcon;
    private ImageView specIcon;
    private ImageView amountIcon;
    private ImageView locationIcon;

    Handler delayHandler = new Handler();
    /**
     * Zero means a new listing; loadEditInfo returns at once in that case and only a non-zero id
     * is sent with open, close and edit requests.
     */
    long supplyId;
    public static final String SUPPLY_ID = "SUPPLY_ID";
    public static final String POSITION = "POSITION";
    public static final String ON_SALE = "ON_SALE";//供货单状态 开启/关闭
    public static final String INTENT_REMOVE_ITEM = "intentremoveitem";

    /**
     * Text form of the chosen properties; titleView shows it after productName whenever no custom
     * title has been set.
     */
    String propertyString;
    /**
     * Shown first in the title; set from the product or breed name in applyProduct, and from
     * breed_name, or product_name when that is empty, in fillEditForm and restoreDraft.
     */
    String productName = "";
    /**
     * Empty until the title editor returns a value; while empty every title update falls back to
     * propertyString, and its value is sent as customize_title.
     */
    String customTitle = "";
    String source = "";

    public static final String PAGE_FROM = "page_from";
    public static final String PUBLISH = "Publish";
    boolean isExtraFocused = false;
    /**
     * Parsed from the ON_SALE string extra; bindViews, trySubmit, restoreDraft and the on/off
     * dialog all branch on it, and -1 is what selects publishing instead of editing.
     */
    int supplyStatus = -1; //供货单状态  0表示关闭状态  1表示开启状态 2表示过期 -1表示为发布页  带入的参数为string类型
    int position = -1; //供货单位置
    /**
     * Passed to the image fragment under the PAGE_FROM key in bindViews.
     */
    public static String pageFrom = "publish_supply";

    public static final String EDIT_PUBLISH = "editPublish";
    /**
     * Refreshed in onResume from the login state and passed as a label to most click events, so
     * events after a login carry "signed".
     */
    String signStatus = "signed";//登录状态标志
    /**
     * Current product and breed ids; loadProductFromIntent fills them from extras, applyProduct
     * and fillEditForm overwrite productId, and restoreDraft compares both with the draft.
     */
    long productId = 0, breedId = 0;

    /**
     * Set before a publish or edit request is sent and cleared in both callback paths, so a second
     * tap while a request is in flight is ignored.
     */
    boolean isSubmitting = false;
    /**
     * Bundle keys read by the image fragment; bindViews stores the add-picture icon and the column
     * count under them.
     */
    public static String addPicImgIdKey = "add_pic_img_id";
    public String allowColumnKey = "allow_column";
    public boolean categoryChanged = true;
    private boolean isLoaded = false;

    /**
     * Sets up the screen in a fixed order: read the launch extras, choose the mode, prepare the
     * requests, register the broadcast receiver, bind views, then apply intent data, the date list
     * and edit info before a delayed draft restore.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The extras are strings because getIntent2MeFromSupplyList writes them with
        // String.valueOf; an absent or empty extra leaves supplyId 0, supplyStatus -1 and position
        // -1.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(SUPPLY_ID))) {
            supplyId = Long.parseLong(getIntent().getStringExtra(SUPPLY_ID));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(ON_SALE))) {
            supplyStatus = Integer.parseInt(getIntent().getStringExtra(ON_SALE));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(POSITION))) {
            position = Integer.parseInt(getIntent().getStringExtra(POSITION));
        }
        // Starts error numbering over for this screen, because the static counter survives from
        // any earlier instance.
        publishErrorCount = 0;
        setContentView(R.layout.activity_publish_supply);
        // With no status extra the screen is a new publish, so source becomes PUBLISH; any status
        // value means editing and source becomes EDIT_PUBLISH, which onBackPressed later reads.
        if (supplyStatus == -1) {
            source = PUBLISH;
            StatServiceUtil.trackKeyValue("publish_supply_create", "function", source);
        } else {
            source = EDIT_PUBLISH;
            StatServiceUtil.trackKeyValue("publish_supply_create", "function", source);
        }
        // One supply item with in_stock 1 is created up front because initUnitData,
        // initPropertyView, applyProduct and the result handlers call supply_items.get(0) without
        // checking the list.
        publishRequestV5.supply_items = new ArrayList<>();
        publishRequestV5.supply_items.add(new ProductPropertyItemEntity());
        publishRequestV5.supply_items.get(0).in_stock = 1;
        // Empty property lists and price entities keep later reads such as
        // publishRequestV12.supply_price.price_unit_single in the supply amount click from hitting
        // null.
        publishRequestV12.properties = new ArrayList<>();
        publishRequestV12.supply_price = new SupplyPriceEntity();
        editRequest.properties = new ArrayList<>();
        editRequest.supply_price = new SupplyPriceEntity();
        // Reloads the price and package units each time the property-done broadcast arrives.
        doneReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                initUnitData();
            }
        };
        UpdateVersionManager.getInstance().checkVersion();
        IntentFilter filter = new IntentFilter(ACTION_PRODUCT_PROPERTY_DONE);
        // Registered with LocalBroadcastManager here and unregistered in onDestroy, so the
        // receiver lives exactly as long as the screen.
        LocalBroadcastManager.getInstance(this).registerReceiver(doneReceiver, filter);
        // bindViews must run first, because loadProductFromIntent and initPropertyView write to
        // the views it looks up.
        bindViews();
        loadProductFromIntent(getIntent());
        initPropertyView(getIntent());
        initDateList();
        loadEditInfo();
        // Posted 50 ms later on the main thread, so restoreDraft runs after onCreate returns and
        // sees the product ids and properties already set from the launch intent.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                restoreDraft();
            }
        }, 50L);
    }

    /**
     * Reads the product and breed ids from the given intent, returning when both are zero; an
     * absent or empty extra keeps the field's current value. With no breed it looks up the
     * product, otherwise the breed, and applyProduct receives the row on the main thread, while
     * lookup errors are dropped.
     */
    private void loadProductFromIntent(Intent intent) {
        if (!TextUtils.isEmpty(intent.getStringExtra(EXTRA_PRODUCT_ID))) {
            productId = Long.parseLong(intent.getStringExtra(EXTRA_PRODUCT_ID));
        }
        if (!TextUtils.isEmpty(intent.getStringExtra(EXTRA_BREED_ID))) {
            breedId = Long.parseLong(intent.getStringExtra(EXTRA_BREED_ID));
        }

        if (productId == 0 && breedId == 0) {
            return;
        }

        // The lookup finishes asynchronously, so the icon, hint and SKU check below run before
        // applyProduct has filled in the names.
        if (breedId == 0) {//是品
            RxDao.create(IProductDao.class)
                    .map(iProductDao -> iProductDao.find(productId))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(product -> applyProduct(product), throwable -> {
                    });
        } else {//是种
            RxDao.create(IProductDao.class)
                    .map(iProductDao -> iProductDao.find(breedId))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(product -> applyProduct(product), throwable -> {
                    });
        }
        this.breedFilledIcon.setVisibility(View.VISIBLE);

        this.specView.setHint(getString(R.string.publish_purchase_spec_hint));
        // Asks the server whether this product or breed has hit a listing limit; checkSkuLimit
        // itself skips the call when the user is not logged in.
        checkSkuLimit(productId, breedId);
    }

    /**
     * Looks up every row, sets this activity as the click listener, mounts the image fragment, and
     * then configures buttons for the mode and the phone row for the login state.
     */
    private void bindViews() {
        setTitleText(getString(R.string.publish_supply_activityV5_title));
        PublishSupplyScrollView scrollView = (PublishSupplyScrollView) findViewById(R.id.scrollview_publish_supply);
        scrollView.setScrollViewListener(PublishSupplyActivity.this);

        final TextView tv_publish_purchase_reminder = (TextView) findViewById(R.id.tv_publish_purchase_reminder);
        tv_publish_purchase_reminder.setOnClickListener(PublishSupplyActivity.this);

        this.breedView = (TextView) findViewById(R.id.tv_product_breed);
        this.breedView.setOnClickListener(PublishSupplyActivity.this);

        this.specView = (TextView) findViewById(R.id.tv_product_spec);
        this.specView.setOnClickListener(PublishSupplyActivity.this);

        this.saleDateView = (TextView) findViewById(R.id.tv_product_sale_date);
        this.saleDateView.setOnClickListener(PublishSupplyActivity.this);

        this.locationView = (TextView) findViewById(R.id.tv_product_location);
        this.locationView.setOnClickListener(PublishSupplyActivity.this);

        this.supplyAmountView = (TextView) findViewById(R.id.tv_supply_amount);
        this.supplyAmountView.setOnClickListener(PublishSupplyActivity.this);

        // Clears the shared picture list before the fragment is created, so pictures left by an
        // earlier screen do not show up in this grid.
        SavedPicPath.getInstance().removeList();

        imageFragment = new PublishImageFragment();
        final Bundle bundle = PublishImageFragment.getBundle2Me(getApplicationContext(), 15, true, true, true);
        bundle.putBoolean("allowe_add", false);
        bundle.putString(PAGE_FROM, pageFrom);
        bundle.putInt(allowColumnKey, 4);
        bundle.putInt(addPicImgIdKey, R.drawable.icon_supply_photo);
        imageFragment.setArguments(bundle);
        getSupportFragmentManager().
                beginTransaction().replace(R.id.rl_product_photo, imageFragment).commit();

        confirmButton = (Button) findViewById(R.id.bt_confirm_publish);
        confirmButton.setOnClickListener(PublishSupplyActivity.this);
        // Stays disabled until the location step or checkAll(false) turns it on.
        confirmButton.setEnabled(false);

        extraEdit = (EditText) findViewById(R.id.et_product_extra);
        // Tracks whether the description field has focus, so onScrollChanged knows when to close
        // the keyboard.
        extraEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                extraEdit.requestFocus();
                isExtraFocused = true;
            } else {
                extraEdit.clearFocus();
                isExtraFocused = false;
            }
        });

        final LinearLayout ll_product_date = (LinearLayout) findViewById(R.id.ll_product_date);
        // Opens the date picker preselected with defaultDate from initDateList; the answer returns
        // under REQUEST_SALE_DATE.
        ll_product_date.setOnClickListener(v -> {
            Intent chooseDate = new Intent(PublishSupplyActivity.this, SelectSaleDateActivity.class);
            chooseDate.putExtra("chooseDate", defaultDate);
            startActivityForResult(chooseDate, REQUEST_SALE_DATE);
        });

        this.dateIcon = (ImageView) findViewById(R.id.iv_product_data);
        this.specIcon = (ImageView) findViewById(R.id.iv_product_spec);
        this.amountIcon = (ImageView) findViewById(R.id.iv_product_amount);
        this.locationIcon = (ImageView) findViewById(R.id.iv_product_location);

        this.largePriceLayout = (RelativeLayout) findViewById(R.id.rl_price_large);
        this.smallPriceLayout = (RelativeLayout) findViewById(R.id.rl_price_small);
        this.singlePriceLayout = (RelativeLayout) findViewById(R.id.rl_price_single);

        this.largePriceView = (TextView) findViewById(R.id.tv_price_large);
        this.largeThresholdView = (TextView) findViewById(R.id.tv_price_large_threshold);
        this.smallPriceView = (TextView) findViewById(R.id.tv_price_small);
        this.smallThresholdView = (TextView) findViewById(R.id.tv_price_small_threshold);
        this.singlePriceView = (TextView) findViewById(R.id.tv_price_single);
        this.singleThresholdView = (TextView) findViewById(R.id.tv_price_single_threshold);
        this.logisticView = (TextView) findViewById(R.id.tv_product_logistic);
        this.logisticView.setOnClickListener(PublishSupplyActivity.this);
        this.priceLayout = (LinearLayout) findViewById(R.id.ll_publish_price);
        this.priceLayout.setOnClickListener(PublishSupplyActivity.this);
        this.saveButton = (Button) findViewById(R.id.btn_save_product);
        this.saveButton.setOnClickListener(PublishSupplyActivity.this);
        this.onOffButton = (Button) findViewById(R.id.btn_on_off_product);
        this.onOffButton.setOnClickListener(PublishSupplyActivity.this);
        this.deleteButton = (Button) findViewById(R.id.btn_delete_product);
        this.deleteButton.setOnClickListener(PublishSupplyActivity.this);
        this.editButtonsLayout = (LinearLayout) findViewById(R.id.ll_edit_buttons);

        // A new publish hides the edit buttons; an edit hides the confirm button and help link and
        // shows save, on/off and delete instead.
        if (supplyStatus == -1) {
            this.editButtonsLayout.setVisibility(View.GONE);
        } else {
            this.editButtonsLayout.setVisibility(View.VISIBLE);
            this.confirmButton.setVisibility(View.GONE);
            tv_publish_purchase_reminder.setVisibility(View.GONE);
            // An expired listing (status 2) cannot be switched on or off here, so its button is
            // hidden.
            if (supplyStatus == 2) {
                this.onOffButton.setVisibility(View.GONE);
            }
        }

        phoneLayout = (LinearLayout) findViewById(R.id.ll_contact_phone);
        // The phone row and its verify button exist only when the user is not logged in; otherwise
        // phoneEdit stays null, which the click handler and checkPhone check for.
        if (!PhoneNumberManager.getInstance().isLoggedIn()) {
            phoneLayout.setVisibility(View.VISIBLE);
            verifyButton = (Button) findViewById(R.id.btn_contact_phone_verify);
            verifyButton.setOnClickListener(this);

            phoneEdit = (EditText) findViewById(R.id.et_contact_phone);
            phoneEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The verify button is enabled only while the phone field holds at least one
                    // character.
                    if (TextUtils.isEmpty(s.toString())) {
                        verifyButton.setEnabled(false);
                    } else {
                        verifyButton.setEnabled(true);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus)
                        phoneEdit.setHint("");
                    else
                        phoneEdit.setHint(getString(R.string.publish_fill_contact_phone));
                }
            });
        } else {
            phoneLayout.setVisibility(View.GONE);
        }

        this.breedFilledIcon = (ImageView) findViewById(R.id.iv_fill_product_breed);
        this.specFilledIcon = (ImageView) findViewById(R.id.iv_fill_product_spec);
        this.priceFilledIcon = (ImageView) findViewById(R.id.iv_fill_product_price);
        this.saleFilledIcon = (ImageView) findViewById(R.id.iv_fill_product_sale);
        this.saleDateFilledIcon = (ImageView) findViewById(R.id.iv_fill_product_sale_date);
        this.amountFilledIcon = (ImageView) findViewById(R.id.iv_fill_supply_amount);
        this.locationFilledIcon = (ImageView) findViewById(R.id.iv_fill_product_location);
        this.assureLayout = (RelativeLayout) findViewById(R.id.rl_assure_business);
        assureLayout.setOnClickListener(this);
        this.saleStateView = (TextView) findViewById(R.id.tv_product_sale);
        this.saleStateView.setOnClickListener(this);
        this.extraView = (TextView) findViewById(R.id.tv_product_extra);
        this.extraView.setOnClickListener(this);
        this.assureCheckBox = (CheckBox) findViewById(R.id.cb_is_assure_business);
        this.photoLayout = (LinearLayout) findViewById(R.id.ll_product_photo);

        this.titleView = (TextView) findViewById(R.id.tv_product_title);//显示的货品标题
        this.changeTitleView = (TextView) findViewById(R.id.tv_change_title);//修改标题按钮
        this.changeTitleView.setOnClickListener(this);
        this.titleLayout = (LinearLayout) findViewById(R.id.ll_product_title);
        titleLayout.setOnClickListener(this);

        // For a new listing every row after the spec row starts unclickable and is unlocked step
        // by step by the result handlers.
        if (supplyStatus == -1) {
            disableClicks();
        }
    }

    /**
     * Refreshes the login label each time the screen returns, since a login screen may have been
     * opened from here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        signStatus = PhoneNumberManager.getInstance().isLoggedIn() ? "signed" : "unsigned";
    }

    /**
     * Takes the price and package unit lists from the singleton only when price_items is
     * non-empty, and makes the first price unit the supply item's default. The fields then refer
     * to the singleton's own lists, because assignment shares the reference.
     */
    public void initUnitData() {
        if (PublishProductEntity.getInstance().price_items != null
                && PublishProductEntity.getInstance().price_items.size() > 0) {
            this.priceUnits = PublishProductEntity.getInstance().price_items;
            this.packageUnits = PublishProductEntity.getInstance().package_units;
            publishRequestV5.supply_items.get(0).price_unit = this.priceUnits.get(0);
        }
    }

    /**
     * Picks the default sale date from today's month and a day value equal to date/10+1. On 25
     * June: month 6, day 3, index 6*3-3 = 15. On 31 December: day 4 moves the month to 13, which
     * wraps to 1, and day becomes 1, giving index 1*3-1 = 2.
     */
    private void initDateList() {
        dateList = StringUtil.getDateList();
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int day = Calendar.getInstance().get(Calendar.DATE) / 10 + 1;
        if (day >= 4) {
            month = month + 1;
            day = 1;
        }
        if (month > 12) {
            month = month - 12;
        }
        int dateKey = month * 10 + day;
        defaultDate = dateList.get((month * 3) - day);
    }

    /**
     * Applies each sub-screen's answer to the singleton, the request objects and the views, and
     * unlocks the next row in the publish order: spec, price, stock state, sale date, amount,
     * location, then logistics, description and title.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A new category clears the whole form before loading the product from the returned
            // intent, so old specs and prices cannot stay with a different product.
            case REQUEST_CATEGORY:
                if (resultCode == RESULT_OK) {
                    categoryChanged = true;
                    resetForm();
                    loadProductFromIntent(data);
                    breedFilledIcon.setVisibility(View.VISIBLE);
                }
                break;
            case REQUEST_PROPERTY:
                if (resultCode == RESULT_OK) {
                    String propertyStr = data.getStringExtra("CONTENT");
                    // The property screen reports through ISCHECK whether a spec is required; the
                    // default is true, and false lets checkAll pass with an empty spec.
                    isPropertyChecked = data.getBooleanExtra("ISCHECK", true);
                    if (!TextUtils.isEmpty(propertyStr)) {
                        specView.setText(propertyStr);
                    } else {
                        specView.setHint(getString(R.string.publish_purchase_spec_empty));
                    }
                    PublishProductEntity.getInstance().properties = JsonHelper.parseArray(
                            data.getStringExtra("properties"), PropertyItemEntity[].class);
                    publishRequestV5.supply_items.get(0).properties = PublishProductEntity.getInstance().properties;
                    if (TextUtils.isEmpty(data.getStringExtra("properties"))) {
                        propertyString = "";
                    } else {
                        propertyString = PublishProductEntity.requirePropertyToStr(
                                JsonHelper.parseArray(data.getStringExtra("properties"), PropertyItemEntity[].class));
                    }
                    // The title is rebuilt only when no custom title exists and the title row is
                    // already showing, that is, after the location step.
                    if (TextUtils.isEmpty(customTitle) && changeTitleView.getVisibility() == View.VISIBLE) {
                        titleView.setText(productName + " " + propertyString);
                    }

                    publishRequestV12.properties = PublishProductEntity.getInstance().properties;
                    largePriceLayout.setVisibility(View.VISIBLE);
                    priceLayout.setClickable(true);
                    specFilledIcon.setVisibility(View.VISIBLE);
                    largePriceView.setHint(getString(R.string.publish_purchase_price_empty));
                    // A property change resets the price hint and disables confirm, so the user
                    // must pass the later steps again before publishing.
                    confirmButton.setEnabled(false);
                }
                break;
            // This screen's result is matched against 1, not RESULT_OK (-1), so any other code
            // leaves the form unchanged.
            case REQUEST_LOCATION:
                if (resultCode == 1) {
                    String locationStr = data.getStringExtra("result_extra_location_fullname");
                    LocationEntity locationEntity = data.getParcelableExtra("result_extra_location");

                    locationFilledIcon.setVisibility(View.VISIBLE);
                    logisticView.setHint(getString(R.string.publish_logistic_hint));
                    extraView.setHint(getString(R.string.publish_supply_product_des_hint));

                    photoLayout.setVisibility(View.VISIBLE);
                    logisticView.setClickable(true);
                    extraView.setClickable(true);

                    // A market choice is stored as location_id -1 with the market in market_id; a
                    // county choice stores its id in location_id with market_id 0, and all three
                    // requests get the same values.
                    if (locationEntity.isMarket()) {//全国或市场
                        publishRequestV5.location_id = -1;
                        publishRequestV5.market_id = locationEntity.getLocationId();
                        publishRequestV12.location_id = -1;
                        publishRequestV12.market_id = locationEntity.getLocationId();
                        editRequest.location_id = -1;
                        editRequest.market_id = locationEntity.getLocationId();
                    } else {//县级地址
                        publishRequestV5.location_id = locationEntity.getLocationId();
                        publishRequestV5.market_id = 0;
                        publishRequestV12.location_id = locationEntity.getLocationId();
                        publishRequestV12.market_id = 0;
                        editRequest.location_id = locationEntity.getLocationId();
                        editRequest.market_id = 0;
                    }

                    // The national choice overrides both branches above: an entity with location
                    // id 0 and market id 0 ends up as 0 and 0 in every request.
                    if (locationEntity.getLocationId() == 0 && locationEntity.getMarketId() == 0) {//全国
                        publishRequestV5.location_id = 0;
                        publishRequestV5.market_id = 0;
                        publishRequestV12.location_id = 0;
                        publishRequestV12.market_id = 0;
                        editRequest.location_id = 0;
                        editRequest.market_id = 0;
                    }

                    locationView.setText(locationStr);
                    // Remembering the location lets a later new publish prefill it in the supply
                    // amount step; saveLocation saves it again on a background thread only when it
                    // has a display name.
                    SupplyPrefrences.getInstance().saveLocationEntity(locationEntity);
                    saveLocation(locationEntity);

                    titleLayout.setClickable(true);
                    changeTitleView.setVisibility(View.VISIBLE);
                    titleView.setText(productName + " " + (TextUtils.isEmpty(customTitle) ? propertyString : customTitle));

                    // Location is the last required field for checkAll, so confirm is enabled here
                    // and picture adding follows checkAll(false).
                    confirmButton.setEnabled(true);
                    if (imageFragment != null) {
                        imageFragment.setIsCanAddPic(checkAll(false));
                    }
                }
                break;
            // showPriceViews copies the editor's price into the requests. The amount unit then
            // takes the single-item unit and is overridden by price_unit when that is set: single
            // 3 and unit 5 give 5; single 3 and unit -1 give 3.
            case REQUEST_PRICE:
                if (resultCode == RESULT_OK) {
                    showPriceViews();
                    priceFilledIcon.setVisibility(View.VISIBLE);
                    saleStateView.setHint("点这里选择有货情况");
                    amountIcon.setVisibility(View.INVISIBLE);
                    saleStateView.setClickable(true);
                    if (imageFragment != null) {
                        imageFragment.setIsCanAddPic(true);
                    }
                    if (publishRequestV12.supply_price.price_unit_single >= 0) {
                        publishRequestV12.supply_amount_unit = publishRequestV12.supply_price.price_unit_single;
                        editRequest.supply_amount_unit = editRequest.supply_price.price_unit_single;
                    }
                    if (publishRequestV12.supply_price.price_unit >= 0) {
                        publishRequestV12.supply_amount_unit = publishRequestV12.supply_price.price_unit;
                        editRequest.supply_amount_unit = editRequest.supply_price.price_unit;
                    }
                    // An amount entered before the price changed is shown again with the new
                    // unit's label.
                    if (!TextUtils.isEmpty(PublishProductEntity.getInstance().supply_amount)
                            && publishRequestV12.supply_amount_unit >= 0) {
                        supplyAmountView.setText(PublishProductEntity.getInstance().supply_amount
                                + StringUtil.getUnit(publishRequestV12.supply_amount_unit));
                    }
                }
                break;
            // The range is shown as start~end, or the start alone when the end is empty, after
            // each is converted by SelectableSaleDateEntity.convert2Str.
            case REQUEST_SALE_DATE:
                if (resultCode == RESULT_OK) {
                    saleDateFilledIcon.setVisibility(View.VISIBLE);
                    supplyAmountView.setHint("点这里填写供货量");
                    supplyAmountView.setClickable(true);
                    String startYearMonth = data.getStringExtra("onSaleDate");
                    String endYearMonth = data.getStringExtra("offSaleDate");
                    PublishProductEntity.getInstance().start_sale_year_month = startYearMonth;
                    PublishProductEntity.getInstance().end_sale_year_month = endYearMonth;
                    saleDateView.setText(SelectableSaleDateEntity.convert2Str(startYearMonth)
                            + (TextUtils.isEmpty(endYearMonth) ? "" : "~") + SelectableSaleDateEntity.convert2Str(endYearMonth));
                }
                break;
            // A non-empty amount is stored, shown with the current unit and unlocks the location
            // row; an empty answer clears the amount and its icon.
            case REQUEST_SUPPLY_AMOUNT:
                if (resultCode == RESULT_OK) {
                    String supplyAmount = data.getStringExtra(EditSupplyQuantityActivity.supplyAmountKey);
                    if (!TextUtils.isEmpty(supplyAmount)) {
                        supplyAmountView.setText(supplyAmount + StringUtil.getUnit(publishRequestV12.supply_amount_unit));
                        PublishProductEntity.getInstance().supply_amount = supplyAmount;
                        amountFilledIcon.setVisibility(View.VISIBLE);

                        locationView.setHint("点这里选择省市县");
                        locationView.setClickable(true);
                        // Only a new publish prefills the remembered location into the V5 and V12
                        // requests, using the same market and county rule as the location result,
                        // and unlocks logistics, description, photos, title and confirm at once.
                        if (supplyStatus == -1) {
                            LocationEntity recLocationEntity = SupplyPrefrences.getInstance().getLocationEntity();
                            if (recLocationEntity != null) {
                                if (recLocationEntity.isMarket()) {
                                    publishRequestV5.location_id = -1;
                                    publishRequestV5.market_id = recLocationEntity.getLocationId();
                                    publishRequestV12.location_id = -1;
                                    publishRequestV12.market_id = recLocationEntity.getLocationId();
                                } else {
                                    publishRequestV5.location_id = recLocationEntity.getLocationId();
                                    publishRequestV5.market_id = 0;
                                    publishRequestV12.location_id = recLocationEntity.getLocationId();
                                    publishRequestV12.market_id = 0;
                                }
                                if (!TextUtils.isEmpty(recLocationEntity.getDisplayName())) {
                                    locationView.setText(recLocationEntity.getDisplayName());
                                    locationFilledIcon.setVisibility(View.VISIBLE);
                                }
                                logisticView.setHint(getString(R.string.publish_logistic_hint));
                                extraView.setHint(getString(R.string.publish_supply_product_des_hint));

                                photoLayout.setVisibility(View.VISIBLE);
                                logisticView.setClickable(true);
                                extraView.setClickable(true);

                                confirmButton.setEnabled(true);

                                changeTitleView.setClickable(true);
                                titleLayout.setClickable(true);
                                changeTitleView.setVisibility(View.VISIBLE);
                                titleView.setText(productName + " " + (TextUtils.isEmpty(customTitle) ? propertyString : customTitle));

                                if (imageFragment != null) {
                                    imageFragment.setIsCanAddPic(checkAll(false));
                                }
                            }
                        }
                    } else {
                        supplyAmountView.setText("");
                        PublishProductEntity.getInstance().supply_amount = "";
                        amountFilledIcon.setVisibility(View.INVISIBLE);

                        locationView.setHint("");
                    }
                }
                break;
            // Any saved sale dates are cleared when the previous state was 1 or 2, before the new
            // value is stored below, because a change of stock state makes earlier dates invalid.
            // A missing extra counts as 1.
            case REQUEST_IS_STOCK:
                if (resultCode == RESULT_OK) {
                    int isStock = data.getIntExtra(SelectIsStockActivity.isStockExtra, 1);
                    saleFilledIcon.setVisibility(View.VISIBLE);
                    saleDateView.setHint("点这里填写上下市时间");
                    if (PublishProductEntity.getInstance().in_stock == 2) {
                        PublishProductEntity.getInstance().start_sale_year_month = "";
                        PublishProductEntity.getInstance().end_sale_year_month = "";
                        saleDateView.setText("");
                        saleDateFilledIcon.setVisibility(View.INVISIBLE);
                    }
                    if (PublishProductEntity.getInstance().in_stock == 1) {
                        PublishProductEntity.getInstance().start_sale_year_month = "";
                        PublishProductEntity.getInstance().end_sale_year_month = "";
                        saleDateView.setText("");
                        saleDateFilledIcon.setVisibility(View.INVISIBLE);
                    }
                    // State 1 (in stock now) unlocks both the date and amount rows; state 2
                    // (coming soon) unlocks the date row and leaves the amount row clickable only
                    // if an amount is already shown.
                    if (isStock == 1) {
                        saleStateView.setText("现在有货");
                        saleDateView.setHintTextColor(getResources().getColor(R.color.color_999999));
                        supplyAmountView.setHint("点这里填写供货量");
                        supplyAmountView.setClickable(true);
                        saleDateView.setClickable(true);
                    } else if (isStock == 2) {
                        saleStateView.setText("即将上市");
                        saleDateView.setHintTextColor(getResources().getColor(R.color.cgn));
                        supplyAmountView.setHint("");
                        saleDateView.setClickable(true);
                        if (TextUtils.isEmpty(supplyAmountView.getText().toString()))
                            supplyAmountView.setClickable(false);
                    }
                    publishRequestV5.supply_items.get(0).in_stock = isStock;
                    PublishProductEntity.getInstance().in_stock = isStock;
                }
                break;
            // The logistics screen writes its choices straight into the singleton, so only the
            // label is refreshed here, and only when at least one option was chosen.
            case REQUEST_LOGISTICS:
                if (resultCode == RESULT_OK && PublishProductEntity.getInstance().logistic_options != null
                        && PublishProductEntity.getInstance().logistic_options.size() > 0) {
                    logisticView.setText(PublishProductEntity.getInstance().toStringLogistics());
                }
                break;
            // An empty description clears both the label and the singleton's additional text.
            case REQUEST_DESCRIBE:
                if (resultCode == RESULT_OK) {
                    final String descContent = data.getStringExtra(EditProductDescribeActivity.productDescribeKey);
                    if (!TextUtils.isEmpty(descContent)) {
                        extraView.setText(descContent);
                        PublishProductEntity.getInstance().additional = descContent;
                    } else {
                        extraView.setText("");
                        PublishProductEntity.getInstance().additional = "";
                    }

                }
                break;
            // An empty title answer clears customTitle, so the title falls back to the property
            // text.
            case REQUEST_TITLE:
                if (resultCode == RESULT_OK) {
                    customTitle = data.getStringExtra(ChangeProductTitleActivity.customTitleKey);
                    if (TextUtils.isEmpty(customTitle)) {
                        titleView.setText(productName + " " + propertyString);
                    } else {
                        titleView.setText(productName + " " + customTitle);
                    }
                }
                break;
            // These codes come from the image fragment's own pickers and are forwarded unchanged,
            // whatever the result code.
            case 2222:
            case 1111:
                if (imageFragment != null) {
                    imageFragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
            // This result resubmits the form only when it reports key_has_verified as true.
            case 1215:
                if (resultCode == RESULT_OK && data.getBooleanExtra("key_has_verified", false)) {
                    trySubmit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * True when a spec must be filled; both property paths set it from the ISCHECK extra,
     * defaulting to true, and checkAll reads it.
     */
    private boolean isPropertyChecked;

    /**
     * Applies the spec passed in the launch intent, reading the same CONTENT, ISCHECK and
     * properties extras as the REQUEST_PROPERTY result, and unlocks the price row when a spec text
     * is present.
     */
    public void initPropertyView(Intent data) {
        String propertyStr = data.getStringExtra("CONTENT");
        isPropertyChecked = data.getBooleanExtra("ISCHECK", true);
        if (!TextUtils.isEmpty(propertyStr)) {
            specView.setText(propertyStr);
            specFilledIcon.setVisibility(View.VISIBLE);
            largePriceView.setHint(getString(R.string.publish_purchase_price_empty));
            priceLayout.setClickable(true);
        }
        if (TextUtils.isEmpty(data.getStringExtra("properties"))) {
            propertyString = "";
        } else {
            propertyString = PublishProductEntity.requirePropertyToStr(
                    JsonHelper.parseArray(data.getStringExtra("properties"), PropertyItemEntity[].class));
        }
        PublishProductEntity.getInstance().properties = JsonHelper.parseArray(
                data.getStringExtra("properties"), PropertyItemEntity[].class);
        publishRequestV5.supply_items.get(0).properties = PublishProductEntity.getInstance().properties;
        publishRequestV12.properties = PublishProductEntity.getInstance().properties;
        largePriceLayout.setVisibility(View.VISIBLE);
        // At launch the location is still empty, so checkAll(false) normally leaves confirm
        // disabled and picture adding off.
        confirmButton.setEnabled(checkAll(false));
        if (imageFragment != null)
            imageFragment.setIsCanAddPic(checkAll(false));
    }

    /**
     * Saves on a new thread, skipping null entities and those without a display name.
     */
    private void saveLocation(LocationEntity locationEntity) {
        Thread thread = new Thread(() -> {
            if (locationEntity != null && !TextUtils.isEmpty(locationEntity.getDisplayName())) {
                SupplyPrefrences.getInstance().saveLocationEntity(locationEntity);
            }
        });
        thread.start();
    }

    /**
     * Copies the singleton's price into both requests and shows each price row that has a value,
     * hiding the rest. With small amount 10 and large amount 50 the small threshold reads "10~50"
     * plus the unit; with only a small amount it reads "10" plus the unit and "起".
     */
    private void showPriceViews() {
        if (PublishProductEntity.getInstance().supply_price != null) {
            priceFilledIcon.setVisibility(View.VISIBLE);
            publishRequestV12.supply_price = PublishProductEntity.getInstance().supply_price;
            editRequest.supply_price = PublishProductEntity.getInstance().supply_price;
            if (!TextUtils.isEmpty(PublishProductEntity.getInstance().supply_price.price_large)) {
                largePriceView.setHint("");
                largePriceLayout.setVisibility(View.VISIBLE);
                largePriceView.setText(PublishProductEntity.getInstance().supply_price.price_large.trim()
                        + StringUtil.getPriceUnit(PublishProductEntity.getInstance().supply_price.price_unit));
            } else {
                largePriceLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(PublishProductEntity.getInstance().supply_price.price_large_amount)) {
                largeThresholdView.setText(PublishProductEntity.getInstance().supply_price.price_large_amount.trim()
                        + StringUtil.getUnit(PublishProductEntity.getInstance().supply_price.price_unit) + "起");
            } else {
                largeThresholdView.setText("");
            }
            if (!TextUtils.isEmpty(PublishProductEntity.getInstance().supply_price.price_small)) {
                smallPriceLayout.setVisibility(View.VISIBLE);
                smallPriceView.setText(PublishProductEntity.getInstance().supply_price.price_small.trim()
                        + StringUtil.getPriceUnit(PublishProductEntity.getInstance().supply_price.price_unit));
            } else {
                smallPriceLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(PublishProductEntity.getInstance().supply_price.price_small_amount)) {
                if (!TextUtils.isEmpty(PublishProductEntity.getInstance().supply_price.price_large_amount)) {
                    smallThresholdView.setText(PublishProductEntity.getInstance().supply_price.price_small_amount.trim() + "~" + PublishProductEntity.getInstance().supply_price.price_large_amount.trim() + StringUtil.getUnit(PublishProductEntity.getInstance().supply_price.price_unit));
                } else {
                    smallThresholdView.setText(PublishProductEntity.getInstance().supply_price.price_small_amount.trim() + StringUtil.getUnit(PublishProductEntity.getInstance().supply_price.price_unit) + "起");
                }
            } else {
                smallThresholdView.setText("");
            }

            // The single-item price uses its own unit, and its amount, when present, is shown in
            // brackets with the main unit.
            if (!TextUtils.isEmpty(PublishProductEntity.getInstance().supply_price.price_single)) {
                singlePriceLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(PublishProductEntity.getInstance().supply_price.price_single_amount))
                    singlePriceView.setText(PublishProductEntity.getInstance().supply_price.price_single.trim()
                            + StringUtil.getPriceUnit(PublishProductEntity.getInstance().supply_price.price_unit_single) + "("
                            + PublishProductEntity.getInstance().supply_price.price_single_amount.trim()
                            + StringUtil.getUnit(PublishProductEntity.getInstance().supply_price.price_unit) + ")");
                else
                    singlePriceView.setText(PublishProductEntity.getInstance().supply_price.price_single
                            + StringUtil.getPriceUnit(PublishProductEntity.getInstance().supply_price.price_unit_single));
                singleThresholdView.setText("一件起售");
            } else {
                singlePriceLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the product fields from a looked-up row. A third-level product is used directly; any
     * other row is treated as a breed whose parent (upid) is the product. When the product differs
     * from the current productId, specs, properties and the form are reset first.
     */
    private void applyProduct(Product product) {
        // Breed ids and the breed label are cleared before the branch, so a product chosen after a
        // breed does not keep the old breed.
        PublishProductEntity.getInstance().breed_id = 0;
        publishRequestV5.breed_id = 0;
        publishRequestV12.breed_id = 0;
        publishRequestV5.breed_name = "";
        breedView.setText("");
        if (product.isThirdLevelProduct()) {//是品
            if (productId > 0 && product.getId() != productId) {//不是同一个品
                specView.setText("");
                publishRequestV5.supply_items.get(0).properties = new ArrayList<>();
                publishRequestV12.properties = new ArrayList<>();
                PublishProductEntity.getInstance().product_id = 0;
                PublishProductEntity.getInstance().property_content = "";
                PublishProductEntity.getInstance().properties = new ArrayList<>();
                PublishProductEntity.getInstance().listEntities = new ArrayList<>();
                resetForm();
                publishRequestV5.supply_items.get(0).product_price = 0;
                publishRequestV5.supply_items.get(0).price_unit = StringUtil.getDeflutUnit();
            }
            publishRequestV5.product_id = product.getId();
            productId = product.getId();
            publishRequestV5.product_name = product.getProductName();
            breedView.setText(product.getName());
            PublishProductEntity.getInstance().product_name = product.getProductName();
            PublishProductEntity.getInstance().product_id = product.getId();
            publishRequestV12.product_id = product.getId();
            productName = product.getName();

            loadProperties(product.getId());
        } else {//是种
            PublishProductEntity.getInstance().breed_id = 0;
            if (productId > 0 && product.getUpid() != productId) {//不是同一个品
                specView.setText("");
                publishRequestV5.supply_items.get(0).properties = new ArrayList<>();
                PublishProductEntity.getInstance().product_id = 0;
                PublishProductEntity.getInstance().property_content = "";
                PublishProductEntity.getInstance().properties = new ArrayList<>();
                PublishProductEntity.getInstance().listEntities = new ArrayList<>();
                resetForm();
                publishRequestV5.supply_items.get(0).product_price = 0;
                publishRequestV5.supply_items.get(0).price_unit = StringUtil.getDeflutUnit();
                publishRequestV12.properties = new ArrayList<>();
            }
            publishRequestV5.breed_id = product.getId();
            publishRequestV5.product_id = product.getUpid();
            productId = product.getUpid();
            // The parent product name is looked up asynchronously; the breed label, names and V12
            // ids are set only when it arrives on the main thread.
            RxDao.create(IProductDao.class)
                    .map(dao -> dao.findNameById(product.getUpid()))
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                @Override
                public void call(String parentProductName) {
                    publishRequestV5.product_name = parentProductName;
                    PublishProductEntity.getInstance().product_name = parentProductName;
                    PublishProductEntity.getInstance().breed_name = product.getName();
                    PublishProductEntity.getInstance().breed_id = product.getId();
                    PublishProductEntity.getInstance().product_id = product.getUpid();
                    publishRequestV12.product_id = product.getUpid();
                    publishRequestV12.breed_id = product.getId();
                    breedView.setText(product.getName());
                    productName = product.getName();
                }
            });
            loadProperties(product.getUpid());
        }

        // Confirm and picture adding are recalculated from the current form without toasts.
        confirmButton.setEnabled(checkAll(false));
        if (imageFragment != null) {
            imageFragment.setIsCanAddPic(checkAll(false));
        }
    }

    /**
     * Asks the singleton to fetch the property data for this product id.
     */
    private void loadProperties(Long productId) {
        PublishProductEntity.getInstance().getProperty4Net(getActivity(), productId);
    }

    /**
     * Builds an intent with no extras, so the screen opens as a new publish.
     */
    public static Intent getIntent2Me(Context context) {
        return buildIntent(PublishSupplyActivity.class);
    }

    public static Intent getIntent2MeFromAgriResPublish(Context context, String selectedProductId) {
        Intent intent = buildIntent(PublishSupplyActivity.class);
        intent.putExtra("selected_product_id", selectedProductId);
        return intent;
    }

    //从供货列表进入编辑供货单
    public static Intent getIntent2MeFromSupplyList(Context context, long supplyId, int status, int position) {
        // Used when editing from the supply list; all three values are written as strings because
        // onCreate reads them with getStringExtra and parses them, and numeric extras would read
        // as null and leave edit mode off.
        Intent intent = buildIntent(PublishSupplyActivity.class);
        intent.putExtra(SUPPLY_ID, String.valueOf(supplyId));
        intent.putExtra(ON_SALE, String.valueOf(status));
        intent.putExtra(POSITION, String.valueOf(position));
        return intent;
    }

    /**
     * Builds the preview list the image fragment shows, videos first (file_type 1) and then images
     * (file_type 0), all with url_type 1. Any entry that is empty or does not start with "http"
     * ends the method early, and the shared list and grid are then left unchanged.
     */
    private void refreshPreviews() {
        List<VideoPicPreviewEntity> list = new ArrayList<>();
        List<String> productImg = PublishProductEntity.getInstance().product_img;
        if (PublishProductEntity.getInstance().net_video != null && PublishProductEntity.getInstance().net_video.size() > 0) {
            for (VideoPreviewEntity videoPreviewEntitiy : PublishProductEntity.getInstance().net_video) {
                if (!TextUtils.isEmpty(videoPreviewEntitiy.getV_url()) && videoPreviewEntitiy.getV_url().startsWith("http")) {
                    VideoPicPreviewEntity entity = new VideoPicPreviewEntity();
                    entity.setFile_type(1);
                    entity.setUrl_type(1);
                    entity.setPre_url(videoPreviewEntitiy.getPre_url());
                    entity.setV_url(videoPreviewEntitiy.getV_url());
                    list.add(entity);
                } else {
                    return;
                }
            }
        }
        if (productImg != null && productImg.size() > 0) {
            for (String key : productImg) {
                if (!TextUtils.isEmpty(key) && key.startsWith("http")) {
                    VideoPicPreviewEntity entity = new VideoPicPreviewEntity();
                    entity.setFile_type(0);
                    entity.setUrl_type(1);
                    entity.setPre_url(key);
                    // For images the preview uses the stored key, and the full address comes from
                    // SavedPicPath.getUploadPic.
                    entity.setV_url(SavedPicPath.getUploadPic(key));
                    list.add(entity);
                } else {
                    return;
                }
            }
        }
        SavedPicPath.getInstance().setVideo_pic_url_list(list);
        if (imageFragment != null) {
            imageFragment.initGv();
        }
    }

    /**
     * Each row first logs a click event, then opens its sub-screen when the earlier steps are
     * filled, or runs the chosen action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_product_breed://选择特级品／种
                StatServiceUtil.trackEvent("publish_supply_click", signStatus, "product_name", "", "");
                // The category picker is started with code 101, which matches REQUEST_CATEGORY, so
                // its answer reaches that case.
                PluginWorkHelper.go2CommonCategorySelectForResult("source_publish_supply", 101);
                break;
            case R.id.tv_product_spec://填写规格
                StatServiceUtil.trackEvent("publish_supply_click", signStatus, "property", "", "");
                if (isBreedFilled()) {
                    startActivityForResult(ProductPropertyActivity.getIntent2Me(this,
                            "" + productId, "1", productName), REQUEST_PROPERTY);
                }
                break;
            case R.id.ll_publish_price:
                StatServiceUtil.trackEvent("publish_supply_click", signStatus, "supply_price", "", "");
                // The price editor needs a product, a spec and both unit lists; the units arrive
                // through the property-done broadcast, so an empty list means that load has not
                // finished.
                if (isBreedFilled() && checkSpec(true)) {
                    if (priceUnits.size() > 0 && packageUnits.size() > 0) {
                        startActivityForResult(EditProductPriceActivity.getIntent2Me(this,
                                buildUnitEntities(priceUnits), buildUnitEntities(packageUnits)), REQUEST_PRICE);
                    } else {
                        ToastUtil.show("加载价格单位失败，从新选择货品规格");
                    }
                }
                break;
            case R.id.tv_product_sale_date:
                StatServiceUtil.trackEvent("publish_supply_click", signStatus, "sale_date", "", "");
                // The date picker opens only when a product, spec, price and stock state are all
                // set.
                if (!isBreedFilled() || !checkPrice(true) && false || !checkSpec(true) || !checkPrice(true) || !isSaleStateFilled()) {
                    break;
                }

                // Opens the date picker through the plugin helper. If that throws, the activity
                // class is loaded by name and its static getIntent2Me(int, String) is called by
                // reflection with the form as JSON. Renaming that class or changing that signature
                // breaks this fallback, and the failure is only printed.
                try {
                    // Stock state 1 opens the picker in its "now" mode, and any other state in its
                    // "later" mode.
                    PluginWorkHelper.go2SelectSaleDate(PublishProductEntity.getInstance().in_stock == 1
                                    ? "publish_supply_now" : "publish_supply_later",
                            PublishProductEntity.getInstance().start_sale_year_month,
                            PublishProductEntity.getInstance().end_sale_year_month,
                            REQUEST_SALE_DATE);
                } catch (Throwable throwable) {
                    // 插件跳转失败时通过反射打开选择上下市时间页面
                    try {
                        startActivityForResult((Intent) ReflectUtil.invokeStatic(getClassLoader().
                                        loadClass("com.cyrotec.app.mass.supply.activity.SelectSaleDateActivity"), "getIntent2Me",
                                new Object[]{1, JsonHelper.toJson(PublishProductEntity.getInstance())}),
                                REQUEST_SALE_DATE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.tv_product_location:
                StatServiceUtil.trackEvent("publish_supply_click", signStatus, "location", "", "");
                // The location picker needs a product, a spec and a price.
                if (!isBreedFilled() || !checkSpec(true) || !checkPrice(true)) {
                    break;
                }

                PluginWorkHelper.goSelectLocation(true, true, false, false, REQUEST_LOCATION);
                break;
            case R.id.ll_product_title:
            case R.id.tv_change_title://修改标题按钮
                StatServiceUtil.trackKeyValue("publish_supply_click", "function", "change_title");
                requestCustomTitle();
                break;
            case R.id.tv_product_extra:
                StatServiceUtil.trackKeyValue("publish_supply_click", "function", "product_desc");
                startActivityForResult(EditProductDescribeActivity.getIntent2Me(
                        PublishProductEntity.getInstance().additional), REQUEST_DESCRIBE);
                break;
            case R.id.btn_contact_phone_verify:
                StatServiceUtil.trackEvent("publish_supply_click", signStatus, "verify_phone", "", "");
                // The number must be 1 followed by ten digits: an 11-digit number starting with 1
                // passes, while a 10-digit number or one starting with 2 gets the invalid-number
                // toast.
                String phone = phoneEdit != null ? phoneEdit.getText().toString() : "";
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(getString(R.string.publish_fill_contact_phone));
                } else if (!phone.matches("^[1][0-9]{10}$")) {
                    ToastUtil.show(getString(R.string.publish_fill_valid_contact_phone));
                } else {
                    hideImm();
                    DialogHelper.showProgressDialog(this);
                    // Requests an SMS code for the number; the callback closes the progress dialog
                    // and shows only an error status.
                    api.fetch((IAPIRequest) new SmsVerifyApi.GetSmsCaptchaRequest(phone),
                            new APICallback<SmsVerifyApi.GetSmsCaptchaResponse>() {
                                @Override
                                public void callback(SmsVerifyApi.GetSmsCaptchaResponse getSmsCaptchaResponse) {
                                    DialogHelper.closeProgressDialog();
                                    if (getSmsCaptchaResponse != null && getSmsCaptchaResponse.isStatusError()) {
                                        ToastUtil.showInCenter(getSmsCaptchaResponse.error);
                                    }
                                }
                            });
                }
                break;
            case R.id.bt_confirm_publish:
                StatServiceUtil.trackEvent("publish_supply", "0", "publish_supply", "", "");
                StatServiceUtil.trackEvent("publish_supply_click", signStatus, "confirm_publish", "", "");
                // The counter goes up before validation, so each failed attempt is tracked under
                // its own number.
                publishErrorCount++;
                trySubmit();
                break;
            case R.id.tv_publish_purchase_reminder:
                StatServiceUtil.trackEvent("publish_supply_click", signStatus, "help", "", "");
                PluginWorkHelper.jumpWebPage("http://help.example/jczx/67_1.html?no_head=1");
                break;
            case R.id.btn_save_product:
                StatServiceUtil.trackEvent("supply_product_edit_click", "0", "save_product", "", "");
                trySubmit();
                break;
            case R.id.btn_on_off_product:
                // In status 1 the dialog confirms closing the listing (closeSupply with 2); in
                // status 0 it confirms opening it. Other statuses show the open message, but
                // confirming does nothing.
                String onOffMsg = SupplyApp.getInstance().
                        getString(R.string.publish_supply_dialog_close);
                if (supplyStatus != 1) {
                    onOffMsg = SupplyApp.getInstance().getString(R.string.publish_supply_dialog_open);
                }

                PopupViewManager.getInstance().showConfirmDialog(this, onOffMsg, "", false, "确定"
                        , () -> {
                            if (supplyStatus == 1) {//关闭供货单
                                closeSupply(2);
                            } else if (supplyStatus == 0) {//开启供货单
                                openSupply();
                            }
                        }, "取消", () -> {
                        });
                break;
            case R.id.btn_delete_product:
                StatServiceUtil.trackEvent("supply_product_edit_click", "0", "del_product", "", "");
                // Delete uses the same close request, with flag 3.
                PopupViewManager.getInstance().showConfirmDialog(this,
                        SupplyApp.getInstance().getString(R.string.publish_supply_dialog_del),
                        "", false, "确定"
                        ,
                        () -> {
                            closeSupply(3);
                        }, "取消", () -> {
                        });
                break;
            case R.id.tv_product_sale:
                StatServiceUtil.trackKeyValue("publish_supply_click", "function", "is_stock");
                startActivityForResult(SelectIsStockActivity.getIntent2Me(
                        PublishProductEntity.getInstance().in_stock), REQUEST_IS_STOCK);
                break;
            case R.id.tv_supply_amount:
                StatServiceUtil.trackKeyValue("publish_supply_click", "function", "supply_amount");
                // Picks the amount unit for the quantity editor with the same rule as the price
                // result: price_unit wins over the single-item unit when it is set.
                if (publishRequestV12.supply_price.price_unit_single >= 0) {
                    publishRequestV12.supply_amount_unit = publishRequestV12.supply_price.price_unit_single;
                }
                if (publishRequestV12.supply_price.price_unit >= 0) {
                    publishRequestV12.supply_amount_unit = publishRequestV12.supply_price.price_unit;
                }
                startActivityForResult(EditSupplyQuantityActivity.getIntent2Me(
                        PublishProductEntity.getInstance().supply_amount, publishRequestV12.supply_amount_unit
                ), REQUEST_SUPPLY_AMOUNT);
                break;
            case R.id.tv_product_logistic:
                StatServiceUtil.trackEvent("publish_supply_click", signStatus, "logistics", "", "");
                // Logistics needs checkAll to pass, which includes the location.
                if (isBreedFilled() && checkAll(true)) {
                    ExtraEntity extraEntity = SupplyPurchaseManager.getInstance().getLogistics();
                    if (extraEntity != null) {
                        startActivityForResult(SelectSupplyLogisticsActivity.getIntent2Me(
                                "选择物流方式", extraEntity.getOptions(), PublishProductEntity.getInstance().logistic_options),
                                REQUEST_LOGISTICS);
                    }
                }
                break;
            case R.id.rl_assure_business:
                NativePageJumpManager.openWebPage(this, "http://form.mikecrm.com/IkSWNf", "什么是担保交易");
                break;
            default:
                break;
        }
    }

    /**
     * 更改产品标题
     */
    private void requestCustomTitle() {
        // Asks the server whether titles can be changed: status 1 opens the title editor with the
        // custom title, or the property text when none exists, and status 2 shows the
        // pending-review notice. Other statuses and errors only close the progress dialog.
        showProgressDialog();
        api.fetch(new SupplyApi.JudgeCustomizeTitleRequest(), new APICallback<SupplyApi.JudgeCustomizeTitleResponse>() {
            @Override
            public void callback(SupplyApi.JudgeCustomizeTitleResponse response) {
                dismissProgressDialog();
                if (response.status == 1) {
                    startActivityForResult(ChangeProductTitleActivity.getIntent2Me(productName, TextUtils.isEmpty(customTitle) ? propertyString : customTitle), REQUEST_TITLE);
                } else if (response.status == 2) {
                    ToastUtil.show(getString(R.string.publish_supply_msgcheckV5_auditing_notice));
                }
            }

            @Override
            public void onError(APIError error) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Opens this listing on the server and closes the screen when checkResponse accepts the
     * answer; an error only dismisses the progress dialog.
     */
    final void openSupply() {
        showProgressDialog();
        SupplyApi.SupplyOpenRequestV5 openRequest = new SupplyApi.SupplyOpenRequestV5(supplyId);
        api.fetch(openRequest, new APIBaseCallback<SupplyApi.SupplyOpenResponseV5, SupplyApi.SupplyOpenRequestV5>() {
            @Override
            public void callback(APIBaseRequest<SupplyApi.SupplyOpenRequestV5, SupplyApi.SupplyOpenResponseV5> apiBaseRequest, SupplyApi.SupplyOpenResponseV5 supplyOpenResponseV5) {
                dismissProgressDialog();
                if (PublishSupplyActivity.this.checkResponse(apiBaseRequest, supplyOpenResponseV5)) {
                    finish();
                }
            }

            @Override
            public void onError(APIError error) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 关闭/删除供货单
     */
    private void closeSupply(int flag) {
        // Sends a close request with the given flag: 2 from the on/off dialog, 3 from delete and 1
        // from the off_confirm bus event. The screen closes when the response is accepted, and an
        // error shows the delete message for flag 3 and the take-down message otherwise.
        showProgressDialog();
        SupplyApi.SupplyCloseRequestV5 closeRequest = new SupplyApi.SupplyCloseRequestV5(supplyId, flag);
        this.api.fetch(closeRequest, new APIBaseCallback<SupplyApi.SupplyCloseResponseV5, SupplyApi.SupplyCloseRequestV5>() {
            @Override
            public void callback(APIBaseRequest<SupplyApi.SupplyCloseRequestV5, SupplyApi.SupplyCloseResponseV5> apiBaseRequest, SupplyApi.SupplyCloseResponseV5 supplyCloseResponseV5) {
                dismissProgressDialog();
                if (PublishSupplyActivity.this.checkResponse(apiBaseRequest, supplyCloseResponseV5)) {
                    finish();
                }
            }

            @Override
            public void onError(APIError error) {
                dismissProgressDialog();
                ToastUtil.show(flag == 3 ? "删除失败，请检查网络" : "下架失败，请检查网络");
            }
        });
    }

    /**
     * Bus receiver for the off_confirm tag; the message is ignored and the listing is closed with
     * flag 1.
     */
    @Receive(tag = "off_confirm", thread = 1)
    protected void onOffSupply(String msg) {
        closeSupply(1);
    }

    /**
     * Uses the breed name when it is set and otherwise the product name, and passes when that text
     * is non-empty; with no breed name and product name "X" it passes, with both empty it shows
     * the toast.
     */
    final boolean isBreedFilled() {
        final boolean isBreedFilled = !TextUtils.isEmpty(!TextUtils.isEmpty(publishRequestV5.breed_name) ?
                publishRequestV5.breed_name : publishRequestV5.product_name);
        if (!isBreedFilled)
            ToastUtil.show(getString(R.string.publish_purchase_breed_empty));
        return isBreedFilled;
    }

    /**
     * Passes when a stock state other than 0 is stored and the label shows text.
     */
    private boolean isSaleStateFilled() {
        final boolean isSaleStateFilled = PublishProductEntity.getInstance().in_stock != 0
                && !TextUtils.isEmpty(saleStateView.getText());
        if (!isSaleStateFilled) {
            ToastUtil.show("请选择是否现货");
        }
        return isSaleStateFilled;
    }

    /**
     * 校验有货情况及上市时间
     */
    private boolean isSaleDateFilled() {
        // Both stock states need the label; state 2 (pre-sale) also needs a sale date, while state
        // 1 passes without one.
        if (PublishProductEntity.getInstance().in_stock == 0 || TextUtils.isEmpty(saleStateView.getText())) {
            ToastUtil.show("请选择是否现货");
            return false;
        }
        if (PublishProductEntity.getInstance().in_stock == 2 // 表示预售货品的情况
                && TextUtils.isEmpty(saleDateView.getText())) {
            ToastUtil.show("请选择供货时间");
            return false;
        }
        return true;
    }

    /**
     * 未登录时需要先验证联系电话
     */
    private boolean checkPhone() {
        // When the user is not logged in and the phone row exists, this always returns false with
        // a toast that depends on the number, so submission goes on only after a login.
        if (!PhoneNumberManager.getInstance().isLoggedIn() && phoneEdit != null) {
            if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                ToastUtil.showInCenter(getString(R.string.publish_fill_contact_phone));
            } else if (!phoneEdit.getText().toString().matches("^[1][0-9]{10}$")) {
                ToastUtil.showInCenter(getString(R.string.publish_fill_valid_contact_phone));
            } else {
                ToastUtil.showInCenter(getString(R.string.publish_verify_phone_number));
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Runs the checks in order (product, spec, price, location, stock and date, amount, phone) and
     * stops at the first failure. When the fragment confirms but holds no pictures and no videos,
     * a dialog asks first, and its continue button publishes or saves just as the no-dialog path
     * does.
     */
    private void trySubmit() {
        if (isBreedFilled() && checkAll(true) && isSaleDateFilled() && checkAmount() && checkPhone()) {
            if (imageFragment != null &&
                    imageFragment.confirm() &&
                    (imageFragment.getFileNameList() == null || imageFragment.getFileNameList().size() == 0) &&
                    (imageFragment.getVideoPath() == null || imageFragment.getVideoPath().size() == 0)) {

                StatServiceUtil.trackEvent("publish_supply_click", signStatus, "show_add_pics_dialog", source, "");
                PopupViewManager.getInstance().showConfirmDialog(this, getString(R.string.publish_supply_no_pic_tips), getString(R.string.publish_supply_no_pic_tips_detail), false, getString(R.string.publish_supply_continue_publish)
                        , () -> {
                            if (supplyStatus == -1) {
                                confirmV12();
                            } else {
                                submitEdit();
                            }
                        }, getString(R.string.publish_supply_add_pics), () -> {
                            StatServiceUtil.trackEvent("publish_supply_click", signStatus, "only_cancel", source, "");
                        });
            } else {
                if (supplyStatus == -1) {
                    confirmV12();
                } else {
                    submitEdit();
                }
            }
        }
    }

    /**
     * Maps unit codes to key/value pairs for the price editor: the key is the code as text and the
     * value its price-unit label, so [3] becomes one entry with key "3". A null list gives an
     * empty result.
     */
    private ArrayList<KeyValueEntity> buildUnitEntities(List<Integer> input) {
        ArrayList<KeyValueEntity> results = new ArrayList<>();
        if (input != null) {
            for (Integer unit : input) {
                KeyValueEntity keyValueEntity = new KeyValueEntity();
                keyValueEntity.setKey("" + unit);
                keyValueEntity.setValue(StringUtil.getPriceUnit(unit));
                results.add(keyValueEntity);
            }
        }
        return results;
    }

    /**
     * Rows such as layouts and text views may not be focusable by default, and requestFocus does
     * nothing on a view that cannot take focus, so both flags are set first.
     */
    private void focusView(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    /**
     * 检验货品规格是否填写
     *
     * @return true ：验证通过
     * false：验证失败
     */
    private boolean checkSpec(boolean alert) {
        // Used to gate the sub-screens; unlike checkAll it requires a spec even when
        // isPropertyChecked is false.
        boolean result = true;
        if (TextUtils.isEmpty(specView.getText().toString().trim())) {
            if (alert) {
                StatServiceUtil.trackEvent("publish_supply", "0", "publish_error" + publishErrorCount, "" + UserInfoManager.getInstance().getUserId(), "请填写货品规格");
                StatServiceUtil.trackEvent("publish_supply_click", signStatus, "publish_error" + publishErrorCount, "" + UserInfoManager.getInstance().getUserId(), "请填写货品规格");
                ToastUtil.showInCenter(getString(R.string.publish_fill_property));
                focusView(specView);
            }
            result = false;
        }

        return result;
    }

    /**
     * 检验货品价格是否填写
     *
     * @return true ：验证通过
     * false：验证失败
     */
    private boolean checkPrice(boolean alert) {
        // Passes when any one of the large, small or single prices is filled; supply_price in the
        // singleton must not be null here.
        boolean result = true;
        if (TextUtils.isEmpty(PublishProductEntity.getInstance().supply_price.price_large)
                && TextUtils.isEmpty(PublishProductEntity.getInstance().supply_price.price_small)
                && TextUtils.isEmpty(PublishProductEntity.getInstance().supply_price.price_single)) {
            if (alert) {
                StatServiceUtil.trackEvent("publish_supply", "0", "publish_error" + publishErrorCount, "" + UserInfoManager.getInstance().getUserId(), "请填写货品价格");
                StatServiceUtil.trackEvent("publish_supply_click", signStatus, "publish_error" + publishErrorCount, "" + UserInfoManager.getInstance().getUserId(), "请填写货品价格");
                ToastUtil.showInCenter(getString(R.string.publish_fill_price));
                focusView(priceLayout);
            }
            result = false;
        }

        return result;
    }

    /**
     * 检验供货量是否填写
     */
    private boolean checkAmount() {
        // Checks the shown label rather than the singleton, so an amount counts only once it is
        // displayed.
        boolean isAmountFilled = true;
        if (TextUtils.isEmpty(supplyAmountView.getText())) {
            ToastUtil.show("请填写供货量");
            isAmountFilled = false;
        }
        return isAmountFilled;
    }

    /**
     * Checks the spec (only when isPropertyChecked is true), then the price, then the location,
     * and returns true only when all three pass. With alert on, the first failing check logs two
     * events, shows a toast and focuses its row; with alert off it is used silently to gate
     * confirm and picture adding.
     */
    final boolean checkAll(boolean alert) {//信息完整性校验
        boolean result = false;
        if (isPropertyChecked && TextUtils.isEmpty(specView.getText().toString().trim())) {
            if (alert) {
                StatServiceUtil.trackEvent("publish_supply", "0", "publish_error" + publishErrorCount, "" + UserInfoManager.getInstance().getUserId(), "请填写货品规格");
                StatServiceUtil.trackEvent("publish_supply_click", signStatus, "publish_error" + publishErrorCount, "" + UserInfoManager.getInstance().getUserId(), "请填写货品规格");
                ToastUtil.showInCenter(getString(R.string.publish_fill_property));
                focusView(specView);
            }
        } else if (TextUtils.isEmpty(PublishProductEntity.getInstance().supply_price.price_large)
                && TextUtils.isEmpty(PublishProductEntity.getInstance().supply_price.price_small)
                && TextUtils.isEmpty(PublishProductEntity.getInstance().supply_price.price_single)) {
            if (alert) {
                StatServiceUtil.trackEvent("publish_supply", "0", "publish_error" + publishErrorCount, "" + UserInfoManager.getInstance().getUserId(), "请填写货品价格");
                StatServiceUtil.trackEvent("publish_supply_click", signStatus, "publish_error" + publishErrorCount, "" + UserInfoManager.getInstance().getUserId(), "请填写货品价格");
                ToastUtil.showInCenter(getString(R.string.publish_fill_price));
                focusView(priceLayout);
            }
        } else if (TextUtils.isEmpty(locationView.getText().toString())) {
            if (alert) {
                StatServiceUtil.trackEvent("publish_supply", "0", "publish_error" + publishErrorCount, "" + UserInfoManager.getInstance().getUserId(), "请选择供货地址");
                StatServiceUtil.trackEvent("publish_supply_click", signStatus, "publish_error" + publishErrorCount, "" + UserInfoManager.getInstance().getUserId(), "请选择供货地址");
                ToastUtil.showInCenter(getString(R.string.publish_fill_location));
                focusView(locationView);
            }
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Publishes a new listing. When the user is not logged in it opens the login and logs the
     * failure; otherwise, with no request in flight, it validates again, copies the singleton's
     * price, description, logistics, amount, stock and dates into the V12 request, and sends it.
     */
    public void confirmV12() {//发布货品
        if (!PhoneNumberManager.getInstance().isLoggedIn()) {// 未登录
            PhoneNumberManager.getInstance().goLogin("", this);
            StatServiceUtil.trackEvent("publish_supply", "0", "publish_error" + publishErrorCount, "" + UserInfoManager.getInstance().getUserId(), "没有登陆");
            StatServiceUtil.trackEvent("publish_supply_click", signStatus, "publish_error" + publishErrorCount, "" + UserInfoManager.getInstance().getUserId(), "没有登陆");
        } else if (!isSubmitting && checkAll(true) && isSaleDateFilled() && imageFragment.confirm() && checkAmount()) {
            // Confirm is disabled and the flag set before the request goes out; both callback
            // paths undo them, so the user can try again after a failure.
            isSubmitting = true;
            if (publishRequestV12 != null) {
                publishRequestV12.product_img = imageFragment.getFileNameList();
                publishRequestV12.supply_price = PublishProductEntity.getInstance().supply_price;
                DialogHelper.showProgressDialog(getActivity(), "发布中...");
                confirmButton.setEnabled(false);
                if (!TextUtils.isEmpty(PublishProductEntity.getInstance().additional)) {
                    publishRequestV12.additional = PublishProductEntity.getInstance().additional;
                } else {
                    publishRequestV12.additional = "";
                }
                publishRequestV12.logistic_options = PublishProductEntity.getInstance().getLogisticList();
                publishRequestV12.supply_amount = PublishProductEntity.getInstance().supply_amount;
                if (assureCheckBox.isChecked()) {
                    publishRequestV12.can_buy_now = 1;
                } else {
                    publishRequestV12.can_buy_now = 0;
                }

                publishRequestV12.in_stock = PublishProductEntity.getInstance().in_stock;
                publishRequestV12.start_sale_year_month = PublishProductEntity.getInstance().start_sale_year_month;
                publishRequestV12.end_sale_year_month = PublishProductEntity.getInstance().end_sale_year_month;
                publishRequestV12.customize_title = customTitle;
                api.fetch(publishRequestV12, new APIBaseCallback<SupplyApi.PublishSupplyResponseV5, SupplyApi.PublishSupplyRequestV12>() {
                    @Override
                    public void callback(APIBaseRequest<SupplyApi.PublishSupplyRequestV12, SupplyApi.PublishSupplyResponseV5> request, SupplyApi.PublishSupplyResponseV5 data) {
                        DialogHelper.closeProgressDialog();
                        isSubmitting = false;
                        confirmButton.setEnabled(true);
                        // A failed transport only closes the dialog; a reply with an error status
                        // shows the server's message, and success continues to publishSuccess with
                        // the created product ids.
                        if (request.isSuccessful()) {
                            if (data.isStatusOk()) {
                                publishSuccess(data.products);
                            } else {
                                ToastUtil.showInCenter(data.getError());
                            }
                        }
                    }

                    @Override
                    public void onError(APIError error) {
                        DialogHelper.closeProgressDialog();
                        isSubmitting = false;
                        confirmButton.setEnabled(true);
                    }
                });
            }
        }
    }

    /**
     * Starts an upload for each local video path, linked to the new product ids, and then closes
     * the screen.
     */
    public void publishSuccess(List<Long> products) {
        if (imageFragment != null && imageFragment.getVideoPath() != null) {
            for (String videoKey : imageFragment.getVideoPath()) {
                // 跳过空路径和已上传的网络地址
                if (TextUtils.isEmpty(videoKey) || videoKey.startsWith("http")) {
                    continue;
                }
                UploadVideoEntityV5 upload = new UploadVideoEntityV5(videoKey, products, 1);
                UploadVideoManagerV5.getInstance().uploadVideoFile(upload);
            }
        }
        finish();
    }

    /**
     * Wraps a single id in a list for the list overload.
     */
    public void publishSuccess(long productId) {
        List<Long> products = new ArrayList<>();
        products.add(productId);
        publishSuccess(products);
    }

    /**
     * Leaves at once when both the product and spec labels are empty; otherwise a dialog asks
     * before the entered data is discarded, and only its give-up button calls the superclass back
     * handler.
     */
    @Override
    public void onBackPressed() {
        if (source.equals(EDIT_PUBLISH)) {
            StatServiceUtil.trackEvent("editPublish_supply_click", "0", "back", "", "");
        } else {
            StatServiceUtil.trackEvent("publish_supply_click", signStatus, "back", "", "");
        }

        if (TextUtils.isEmpty(breedView.getText().toString()) && TextUtils.isEmpty(specView.getText().toString())) {
            super.onBackPressed();
            return;
        }

        View view = LayoutInflater.from(this).inflate(R.layout.view_edit_price_dialog, null);
        TextView textView1 = (TextView) view.findViewById(R.id.tv_1);
        TextView textView2 = (TextView) view.findViewById(R.id.tv_2);
        textView1.setText(getString(R.string.publish_supply_pre_sale_tip));
        textView2.setVisibility(View.GONE);
        StatServiceUtil.trackEvent("publish_supply_click", signStatus, "show_quit_dialog", "", "");
        PopupViewManager.getInstance().showConfirmDialog(this
                , getString(R.string.publish_supply_pre_sale_tip)
                , getString(R.string.publish_supply_pre_sale_tip_detail)
                , false
                , getString(R.string.publish_supply_give_up_publish)
                , () -> {
                    StatServiceUtil.trackEvent("publish_supply_click", signStatus, "only_exit", "", "");
                    PublishSupplyActivity.super.onBackPressed();
                }
                , getString(R.string.publish_supply_try_publish)
                , () -> {
                    StatServiceUtil.trackEvent("publish_supply_click", signStatus, "only_cancel", "", "");
                }
        );
    }

    /**
     * Clearing the shared singletons makes the next publish or edit start from an empty form, and
     * the broadcast receiver is unregistered to match its registration in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PublishProductEntity.getInstance().setInstanceNull();
        SavedPicPath.getInstance().removeList();
        if (doneReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(doneReceiver);
        }
        imageFragment = null;
    }

    private String getStringRes(int resId) {
        return getString(resId);
    }

    /**
     * Clears every field after the product row, hides the small and single price rows, keeps the
     * large price row's space with INVISIBLE, resets stock to 1, clears the pictures and unit
     * lists, and resets the singleton's properties.
     */
    private void resetForm() {
        breedView.setHint("");
        specView.setText("");
        specView.setHint("");
        locationView.setHint("");
        saleDateView.setHint("");
        extraEdit.setHint("");
        extraEdit.setText("");
        logisticView.setHint("");
        logisticView.setText("");
        extraView.setText("");
        largePriceView.setText("");
        largeThresholdView.setText("");
        largePriceLayout.setVisibility(View.INVISIBLE);
        smallPriceLayout.setVisibility(View.GONE);
        singlePriceLayout.setVisibility(View.GONE);
        publishRequestV5.supply_items.get(0).in_stock = 1;
        this.locationView.setText("");
        if (imageFragment != null)
            imageFragment.clearPicGridView(false);

        this.priceUnits.clear();
        this.packageUnits.clear();

        PublishProductEntity.getInstance().resetProperty();
    }

    /**
     * Closes the keyboard when the description field has focus and the view scrolls back up by
     * more than 10 pixels: oldy 300 and y 280 differ by 20, which triggers it.
     */
    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        if (isExtraFocused && oldy - y > 10) {
            hideImm();
            extraEdit.clearFocus();
            isExtraFocused = false;
        }
    }

    /**
     * In edit mode, loads the listing, fills the singleton from the response and then the form; a
     * missing entity or a rejected response leaves the form empty.
     */
    private void loadEditInfo() {
        if (supplyId == 0) {
            return;
        }
        showProgressDialog();
        SupplyApi.SupplyEditInfoRequestV12 pushRequest = new SupplyApi.SupplyEditInfoRequestV12(supplyId);
        api.fetch(pushRequest, new APIBaseCallback<SupplyApi.SupplyEditInfoResponseV12, SupplyApi.SupplyEditInfoRequestV12>() {
            @Override
            public void callback(APIBaseRequest<SupplyApi.SupplyEditInfoRequestV12, SupplyApi.SupplyEditInfoResponseV12> request,
                                 SupplyApi.SupplyEditInfoResponseV12 data) {
                dismissProgressDialog();
                if (checkResponse(request, data)) {
                    if (data.entity != null) {
                        PublishProductEntity.getInstance().fillEntity(data.entity);

                        fillEditForm();
                    }
                }
            }

            @Override
            public void onError(APIError error) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Shows the loaded listing and locks the product row, since an edit cannot change the product.
     * It sets the edit request's unit and location, shows all rows unlocked, rebuilds the picture
     * previews and reloads the property data for the product.
     */
    final void fillEditForm() {
        breedView.setText(PublishProductEntity.getInstance().product_name + " "
                + PublishProductEntity.getInstance().breed_name);
        breedView.setClickable(false);
        breedFilledIcon.setVisibility(View.VISIBLE);
        productId = PublishProductEntity.getInstance().product_id;
        publishRequestV5.product_name = PublishProductEntity.getInstance().product_name;
        publishRequestV5.breed_name = PublishProductEntity.getInstance().breed_name;
        if (!TextUtils.isEmpty(PublishProductEntity.getInstance().toStrProperty())) {
            propertyString = PublishProductEntity.requirePropertyToStr(PublishProductEntity.getInstance().properties);
            specView.setText(PublishProductEntity.getInstance().toStrProperty());//规格
        } else {
            propertyString = "";
            specView.setText("规格暂无");//规格
        }
        specFilledIcon.setVisibility(View.VISIBLE);
        //价格
        showPriceViews();

        if (PublishProductEntity.getInstance().in_stock == 1) {
            saleStateView.setText("现在有货");
            saleFilledIcon.setVisibility(View.VISIBLE);
            saleDateView.setHintTextColor(getResources().getColor(R.color.color_999999));
        } else if (PublishProductEntity.getInstance().in_stock == 2) {
            saleStateView.setText("即将上市");
            saleFilledIcon.setVisibility(View.VISIBLE);
            saleDateView.setHintTextColor(getResources().getColor(R.color.cgn));
        }

        saleStateView.setHint("点这里选择有货情况");
        if (!TextUtils.isEmpty(PublishProductEntity.getInstance().start_sale_year_month)) {
            saleDateView.setText(SelectableSaleDateEntity.convert2Str(PublishProductEntity.getInstance().start_sale_year_month)
                    + (TextUtils.isEmpty(PublishProductEntity.getInstance().end_sale_year_month) ? "" : "~")
                    + SelectableSaleDateEntity.convert2Str(PublishProductEntity.getInstance().end_sale_year_month));
            saleDateFilledIcon.setVisibility(View.VISIBLE);
        }
        saleDateView.setHint("点这里填写上下市时间");

        // 起售单位选单件 还是配置单位
        if (PublishProductEntity.getInstance().supply_price.price_unit_single >= 0) {
            editRequest.supply_amount_unit = PublishProductEntity.getInstance().supply_price.price_unit >= 0
                    ? PublishProductEntity.getInstance().supply_price.price_unit
                    : PublishProductEntity.getInstance().supply_price.price_unit_single;
        } else if (PublishProductEntity.getInstance().supply_price.price_unit >= 0) {
            editRequest.supply_amount_unit = PublishProductEntity.getInstance().supply_price.price_unit;
        }

        if (!TextUtils.isEmpty(PublishProductEntity.getInstance().supply_amount)) {
            supplyAmountView.setText(PublishProductEntity.getInstance().supply_amount + StringUtil.getUnit(editRequest.supply_amount_unit));
            amountFilledIcon.setVisibility(View.VISIBLE);
        }

        supplyAmountView.setHint("请填写供货量");
        // A market is resolved to its short name and stored as location -1; a county is resolved
        // to its city name with market 0; both ids at 0 show the national label.
        if (PublishProductEntity.getInstance().market_id > 0) {//市场
            WholesaleMarket recLocationEntity = ImplFactory.getImpl(IWholesaleMarketDao.class).getMarket(PublishProductEntity.getInstance().market_id);
            if (recLocationEntity != null) {
                locationView.setText(recLocationEntity.getShortName());
                locationFilledIcon.setVisibility(View.VISIBLE);
            }
            editRequest.market_id = PublishProductEntity.getInstance().market_id;
            editRequest.location_id = -1;
        } else if (PublishProductEntity.getInstance().location_id > 0) {//县级地址
            locationView.setText(ImplFactory.getImpl(ICityDao.class).getCityName(PublishProductEntity.getInstance().location_id));
            editRequest.location_id = PublishProductEntity.getInstance().location_id;
            editRequest.market_id = 0;
            locationFilledIcon.setVisibility(View.VISIBLE);
        }
        if (PublishProductEntity.getInstance().location_id == 0 && PublishProductEntity.getInstance().market_id == 0) {
            editRequest.location_id = 0;
            editRequest.market_id = 0;
            locationView.setText("全国");
            locationFilledIcon.setVisibility(View.VISIBLE);
        }
        locationView.setHint("点这里选择省市县");

        if (!TextUtils.isEmpty(PublishProductEntity.getInstance().toStringLogistics())) {
            logisticView.setText(PublishProductEntity.getInstance().toStringLogistics());
        }
        logisticView.setHint("请点击选择物流方式");

        if (!TextUtils.isEmpty(PublishProductEntity.getInstance().additional)) {
            extraView.setText(PublishProductEntity.getInstance().additional);
        }
        extraView.setHint(getString(R.string.publish_supply_product_des_hint));

        if (PublishProductEntity.getInstance().can_buy_now == 1) {
            assureCheckBox.setChecked(true);
        } else {
            assureCheckBox.setChecked(false);
        }

        photoLayout.setVisibility(View.VISIBLE);
        // Status 2 gets the same label as status 0, but its button was hidden in bindViews.
        if (supplyStatus == 1) {//打开的供货单
            this.onOffButton.setText(getStringRes(R.string.publish_supply_activityV5_close));//下架
        } else if (supplyStatus == 0) {//下架的供货单
            this.onOffButton.setText(getStringRes(R.string.publish_supply_activityV5_open));//上架
        } else if (supplyStatus == 2) {//过期的供货单
            this.onOffButton.setText(getStringRes(R.string.publish_supply_activityV5_open));//上架
        }

        if (imageFragment != null) {
            imageFragment.setIsCanAddPic(true);
        }

        //供货信息
        refreshPreviews();
        loadProperties(PublishProductEntity.getInstance().product_id);

        // The breed name, when present, becomes the title's leading part instead of the product
        // name.
        productName = TextUtils.isEmpty(PublishProductEntity.getInstance().breed_name) ?
                PublishProductEntity.getInstance().product_name : PublishProductEntity.getInstance().breed_name;
        if (!TextUtils.isEmpty(customTitle)) {
            titleView.setText(productName + " " + customTitle);
        } else {
            titleView.setText(productName + " " + propertyString);
        }
        changeTitleView.setVisibility(View.VISIBLE);
    }

    /**
     * Saves changes to an existing listing with the same guards and callback handling as
     * confirmVfirst, copying ids and fields from the singleton into the edit request; the
     * description is taken from the visible label.
     */
    final void submitEdit() {
        if (!PhoneNumberManager.getInstance().isLoggedIn()) {// 未登录
            PhoneNumberManager.getInstance().goLogin("", this);
        } else if (!isSubmitting && checkAll(true) && isSaleDateFilled() && imageFragment != null
                && imageFragment.confirm() && checkAmount()) {
            isSubmitting = true;
            if (editRequest != null) {
                editRequest.product_img = imageFragment.getFileNameList();
                editRequest.supply_price = PublishProductEntity.getInstance().supply_price;
                DialogHelper.showProgressDialog(getActivity(), "保存修改中");
                saveButton.setEnabled(false);
                editRequest.supply_id = supplyId;
                editRequest.product_id = PublishProductEntity.getInstance().product_id;
                editRequest.breed_id = PublishProductEntity.getInstance().breed_id;
                editRequest.logistic_options = PublishProductEntity.getInstance().getLogisticList();
                editRequest.supply_amount = PublishProductEntity.getInstance().supply_amount;

                if (!TextUtils.isEmpty(extraView.getText().toString())) {
                    editRequest.additional = extraView.getText().toString();
                } else {
                    editRequest.additional = "";
                }
                editRequest.properties = PublishProductEntity.getInstance().properties;
                editRequest.in_stock = PublishProductEntity.getInstance().in_stock;
                editRequest.start_sale_year_month = PublishProductEntity.getInstance().start_sale_year_month;
                editRequest.end_sale_year_month = PublishProductEntity.getInstance().end_sale_year_month;
                editRequest.customize_title = customTitle;
                if (assureCheckBox.isChecked()) {
                    editRequest.can_buy_now = 1;
                } else {
                    editRequest.can_buy_now = 0;
                }
                api.fetch(editRequest, new APIBaseCallback<SupplyApi.SupplyEditResponseV12, SupplyApi.SupplyEditRequestV12>() {
                    @Override
                    public void callback(APIBaseRequest<SupplyApi.SupplyEditRequestV12, SupplyApi.SupplyEditResponseV12> request,
                                         SupplyApi.SupplyEditResponseV12 data) {
                        DialogHelper.closeProgressDialog();
                        saveButton.setEnabled(true);
                        isSubmitting = false;
                        if (request.isSuccessful()) {
                            if (data.isStatusOk()) {
                                finish();
                            } else {
                                ToastUtil.showInCenter(data.getError());
                            }
                        }
                    }

                    @Override
                    public void onError(APIError error) {
                        DialogHelper.closeProgressDialog();
                        saveButton.setEnabled(true);
                        isSubmitting = false;
                    }
                });
            }
        }
    }

    /**
     * Sends the current form to the server as a draft and ignores the reply. The form is also
     * cached locally under DRAFT_CACHE_KEY, with the picture and video previews, but only when a
     * large price is present.
     */
    final void saveDraft() {//保存草稿
        SupplyApi.UpLoadSupplyDraftRequest request = new SupplyApi.UpLoadSupplyDraftRequest();
        if (!TextUtils.isEmpty(extraView.getText().toString())) {
            request.additional = extraView.getText().toString();
        } else {
            request.additional = "";
        }
        if (imageFragment.getFileNameList() != null && imageFragment.getFileNameList().size() > 0) {
            request.product_img = imageFragment.getFileNameList();
        }
        request.supply_price = PublishProductEntity.getInstance().supply_price;

        request.product_id = productId;
        request.breed_id = breedId;
        if (PublishProductEntity.getInstance().getLogisticList() != null && PublishProductEntity.getInstance().getLogisticList().size() > 0) {
            request.logistic_options = PublishProductEntity.getInstance().getLogisticList();
        }
        if (!TextUtils.isEmpty(supplyAmountView.getText().toString())) {
            request.supply_amount = PublishProductEntity.getInstance().supply_amount;
        }

        if (assureCheckBox.isChecked()) {
            request.can_buy_now = 1;
        } else {
            request.can_buy_now = 0;
        }

        request.market_id = publishRequestV12.market_id;
        request.location_id = publishRequestV12.location_id;
        request.supply_amount_unit = publishRequestV12.supply_amount_unit;
        if (imageFragment.getFileNameList() != null) {
            request.product_img = imageFragment.getFileNameList();
        }
        request.properties = PublishProductEntity.getInstance().properties;

        request.in_stock = PublishProductEntity.getInstance().in_stock;
        request.start_sale_year_month = PublishProductEntity.getInstance().start_sale_year_month;
        request.end_sale_year_month = PublishProductEntity.getInstance().end_sale_year_month;
        request.customize_title = customTitle;
        api.fetch(request, new APIBaseCallback<SupplyApi.UpLoadSupplyDraftResponse, SupplyApi.UpLoadSupplyDraftRequest>() {
            @Override
            public void callback(APIBaseRequest<SupplyApi.UpLoadSupplyDraftRequest, SupplyApi.UpLoadSupplyDraftResponse> request, SupplyApi.UpLoadSupplyDraftResponse data) {
            }

            @Override
            public void onError(APIError error) {
            }
        });

        // Without a large price the local draft is not cached, since restoreDraft re-renders the
        // form only past a filled large price.
        if (request.supply_price == null || TextUtils.isEmpty(request.supply_price.price_large)) {
            return;
        }
        request.pic_video = SavedPicPath.getInstance().getVideo_pic_url_list();
        FormCacheManager.cache(this, new Gson().toJson(request), DRAFT_CACHE_KEY);
    }

    /**
     * 新发布时先禁用后续填写项的点击
     */
    private void disableClicks() {
        // Every row locked here is unlocked by the result of the step before it, so the user fills
        // the form in order.
        priceLayout.setClickable(false);
        saleStateView.setClickable(false);
        saleDateView.setClickable(false);
        supplyAmountView.setClickable(false);
        locationView.setClickable(false);
        logisticView.setClickable(false);
        extraView.setClickable(false);
        changeTitleView.setClickable(false);
        titleLayout.setClickable(false);
    }

    /**
     * @param productId  品ID
     * @param breedId    种ID
     */
    private void checkSkuLimit(long productId, long breedId) {
        // Runs only for logged-in users. When the server returns status 1, a dialog shows its
        // message and button texts, and the right button opens the returned page when one is
        // given.
        if (PhoneNumberManager.getInstance().isLoggedIn()) {
            SupplyApi.CheckSkuLimitRequest checkSkuRequest = new SupplyApi.CheckSkuLimitRequest(productId, breedId);
            api.fetch(checkSkuRequest, new APIBaseCallback<SupplyApi.CheckSkuLimitResponse, SupplyApi.CheckSkuLimitRequest>() {
                @Override
                public void callback(APIBaseRequest<SupplyApi.CheckSkuLimitRequest, SupplyApi.CheckSkuLimitResponse> apiBaseRequest, SupplyApi.CheckSkuLimitResponse checkSkuLimitResponse) {
                    if (checkSkuLimitResponse != null && checkSkuLimitResponse.status == 1) {
                        PopupViewManager.getInstance().showConfirmDialog(PublishSupplyActivity.this, checkSkuLimitResponse.resultMessage,
                                "", false, checkSkuLimitResponse.rightText,
                                () -> {
                                    if (!TextUtils.isEmpty(checkSkuLimitResponse.jumpUrl)) {
                                        PluginWorkHelper.jumpWebPage(checkSkuLimitResponse.jumpUrl);
                                    }
                                }, checkSkuLimitResponse.leftText, () -> {
                                });
                    }
                }

                @Override
                public void onError(APIError error) {
                }
            });
        }
    }

    /**
     * 恢复草稿
     */
    final void restoreDraft() {
        // Restores the cached draft only for a new publish, and only when its product id, breed id
        // and properties JSON match the current form. It then replays the steps in order, stopping
        // where the draft stopped: an unknown stock state, an empty amount, or location -1 with
        // market 0.
        if (supplyStatus == -1) {
            String json = FormCacheManager.restore(this, DRAFT_CACHE_KEY);
            // When no draft is cached the JSON is null, Gson.fromJson returns null, and the check
            // below skips the restore.
            SupplyApi.UpLoadSupplyDraftRequest request = new Gson().fromJson(json, SupplyApi.UpLoadSupplyDraftRequest.class);

            if (request != null
                    && request.product_id == productId
                    && request.breed_id == breedId
                    && JsonHelper.toJson(request.properties).equals(JsonHelper.toJson(PublishProductEntity.getInstance().properties))) {

                PublishProductEntity.getInstance().product_id = request.product_id;
                PublishProductEntity.getInstance().breed_id = request.breed_id;
                PublishProductEntity.getInstance().additional = request.additional;
                PublishProductEntity.getInstance().can_buy_now = request.can_buy_now;
                // The draft stores these ids as longs, while the singleton holds ints.
                PublishProductEntity.getInstance().location_id = (int) request.location_id;
                PublishProductEntity.getInstance().market_id = (int) request.market_id;
                PublishProductEntity.getInstance().supply_amount = request.supply_amount;
                PublishProductEntity.getInstance().supply_amount_unit = request.supply_amount_unit;
                PublishProductEntity.getInstance().supply_price = request.supply_price;
                PublishProductEntity.getInstance().properties = request.properties;
                PublishProductEntity.getInstance().initLogisticList(request.logistic_options);

                PublishProductEntity.getInstance().in_stock = request.in_stock;
                PublishProductEntity.getInstance().start_sale_year_month = request.start_sale_year_month;
                PublishProductEntity.getInstance().end_sale_year_month = request.end_sale_year_month;
                customTitle = request.customize_title;
                productName = TextUtils.isEmpty(PublishProductEntity.getInstance().breed_name) ?
                        PublishProductEntity.getInstance().product_name : PublishProductEntity.getInstance().breed_name;
                breedView.setText(PublishProductEntity.getInstance().product_name
                        + " " + (TextUtils.isEmpty(PublishProductEntity.getInstance().breed_name) ? "" : PublishProductEntity.getInstance().breed_name));
                breedFilledIcon.setVisibility(View.VISIBLE);
                productId = PublishProductEntity.getInstance().product_id;
                if (!TextUtils.isEmpty(PublishProductEntity.getInstance().toStrProperty())) {
                    specView.setText(PublishProductEntity.getInstance().toStrProperty());//规格
                    propertyString = PublishProductEntity.requirePropertyToStr(PublishProductEntity.getInstance().properties);
                } else {
                    specView.setText("规格暂无");//规格
                    propertyString = "";
                }

                largePriceView.setHint(getString(R.string.publish_purchase_price_empty));
                specFilledIcon.setVisibility(View.VISIBLE);
                //价格
                if (PublishProductEntity.getInstance().supply_price != null
                        && !TextUtils.isEmpty(PublishProductEntity.getInstance().supply_price.price_large)) {
                    showPriceViews();

                    saleStateView.setHint("点这里选择有货情况");
                    saleStateView.setClickable(true);

                    if (PublishProductEntity.getInstance().in_stock == 1) {
                        saleStateView.setText("现在有货");
                        saleFilledIcon.setVisibility(View.VISIBLE);
                        saleDateView.setHintTextColor(getResources().getColor(R.color.color_999999));

                        saleDateView.setHint("点这里填写上下市时间");
                        supplyAmountView.setHint("请填写供货量");
                        supplyAmountView.setClickable(true);
                        saleDateView.setClickable(true);
                    } else if (PublishProductEntity.getInstance().in_stock == 2) {
                        saleStateView.setText("即将上市");
                        saleFilledIcon.setVisibility(View.VISIBLE);
                        saleDateView.setHintTextColor(getResources().getColor(R.color.cgn));

                        saleDateView.setHint("点这里填写上下市时间");
                        saleDateView.setClickable(true);
                    } else return;
                    if (!TextUtils.isEmpty(PublishProductEntity.getInstance().start_sale_year_month)) {
                        saleDateView.setText(SelectableSaleDateEntity.convert2Str(PublishProductEntity.getInstance().start_sale_year_month)
                                + (TextUtils.isEmpty(PublishProductEntity.getInstance().end_sale_year_month) ? "" : "~")
                                + SelectableSaleDateEntity.convert2Str(PublishProductEntity.getInstance().end_sale_year_month));
                        saleDateFilledIcon.setVisibility(View.VISIBLE);
                        supplyAmountView.setHint("请填写供货量");
                        supplyAmountView.setClickable(true);
                    }
                    // 起售单位选单件 还是配置单位
                    if (PublishProductEntity.getInstance().supply_price.price_unit_single >= 0) {
                        editRequest.supply_amount_unit = PublishProductEntity.getInstance().supply_price.price_unit;
                    } else if (PublishProductEntity.getInstance().supply_price.price_unit >= 0) {
                        editRequest.supply_amount_unit = PublishProductEntity.getInstance().supply_price.price_unit;
                    }
                    if (!TextUtils.isEmpty(PublishProductEntity.getInstance().supply_amount)) {
                        supplyAmountView.setText(PublishProductEntity.getInstance().supply_amount + StringUtil.getUnit(editRequest.supply_amount_unit));
                        amountFilledIcon.setVisibility(View.VISIBLE);

                        locationView.setHint("点这里选择省市县");
                        locationView.setClickable(true);
                    } else return;

                    // Location -1 with market 0 means no place was chosen, so the rows after the
                    // location stay locked.
                    if (PublishProductEntity.getInstance().location_id == -1 && PublishProductEntity.getInstance().market_id == 0) {
                        return;
                    }
                    logisticView.setHint(getString(R.string.publish_logistic_hint));
                    extraView.setHint(getString(R.string.publish_supply_product_des_hint));

                    photoLayout.setVisibility(View.VISIBLE);
                    logisticView.setClickable(true);
                    extraView.setClickable(true);

                    confirmButton.setEnabled(true);
                    titleLayout.setClickable(true);
                    changeTitleView.setVisibility(View.VISIBLE);

                    if (PublishProductEntity.getInstance().market_id > 0) {
                        WholesaleMarket recLocationEntity = ImplFactory.getImpl(IWholesaleMarketDao.class).getMarket(PublishProductEntity.getInstance().market_id);
                        if (recLocationEntity != null) {
                            locationView.setText(recLocationEntity.getShortName());
                            locationFilledIcon.setVisibility(View.VISIBLE);
                        }
                        publishRequestV12.market_id = PublishProductEntity.getInstance().market_id;
                        publishRequestV12.location_id = -1;
                    } else if (PublishProductEntity.getInstance().location_id > 0) {
                        String address = ImplFactory.getImpl(ICityDao.class).getCityName(PublishProductEntity.getInstance().location_id);
                        if (!TextUtils.isEmpty(address)) {
                            locationView.setText(address);
                            locationFilledIcon.setVisibility(View.VISIBLE);
                        }
                        publishRequestV12.location_id = PublishProductEntity.getInstance().location_id;
                        publishRequestV12.market_id = 0;
                    }

                    if (PublishProductEntity.getInstance().location_id == 0 && PublishProductEntity.getInstance().market_id == 0) {
                        publishRequestV12.location_id = 0;
                        publishRequestV12.market_id = 0;
                        locationView.setText("全国");
                        locationFilledIcon.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(PublishProductEntity.getInstance().toStringLogistics())) {
                        logisticView.setText(PublishProductEntity.getInstance().toStringLogistics());
                    }
                    if (!TextUtils.isEmpty(PublishProductEntity.getInstance().additional)) {
                        extraView.setText(PublishProductEntity.getInstance().additional);
                    }
                    extraView.setHint(getString(R.string.publish_supply_product_des_hint));

                    if (PublishProductEntity.getInstance().can_buy_now == 1) {
                        assureCheckBox.setChecked(true);
                    } else {
                        assureCheckBox.setChecked(false);
                    }
                    photoLayout.setVisibility(View.VISIBLE);
                    if (supplyStatus == 1) {//打开的供货单
                        this.onOffButton.setText(getStringRes(R.string.publish_supply_activityV5_close));//下架
                    } else if (supplyStatus == 0) {//下架的供货单
                        this.onOffButton.setText(getStringRes(R.string.publish_supply_activityV5_open));//上架
                    }

                    if (supplyStatus != -1) {
                        if (imageFragment != null) {
                            imageFragment.setIsCanAddPic(true);
                        }
                        //供货信息
                        refreshPreviews();
                    }
                    if (!TextUtils.isEmpty(customTitle)) {
                        titleView.setText(productName + " " + customTitle);
                    } else {
                        titleView.setText(productName + " " + propertyString);
                    }

                    loadProperties(PublishProductEntity.getInstance().product_id);
                    // The draft's picture and video previews are put back into the shared list and
                    // the grid is redrawn from it.
                    SavedPicPath.getInstance().setVideo_pic_url_list(request.pic_video);
                    if (imageFragment != null) {
                        imageFragment.initGv();
                    }
                }
            }
        }
    }

}

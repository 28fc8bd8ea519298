/*
 * Runs a simplified supply-publishing form, but onCreate immediately forwards to a weex page
 * carrying the title and seller-guide flags and then finishes. The form itself is built only when
 * the presenter calls initPage: readIntentArgs, then initView, which either sets up every section
 * at once or first offers a locally saved draft that stays valid for a day. Each editable section
 * re-runs requestPublishValidation on change. That method checks the fields in a fixed order,
 * styles the publish button and, on success, rebuilds the publishRequest that the publish click
 * sends through the presenter. Presenter callbacks fill the product tabs, price units and
 * specification popup, and leaving with media or a title, by back or the home key, stores a draft.
 */
package com.cyrotec.app.mass.supply.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.apiEntity.KeyValueEntity;
import com.cyrotec.app.mass.database.entity.Product;
import com.cyrotec.app.mass.manager.LocationProvider;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.YMTIntent;
import com.cyrotec.app.mass.permissionUtil.utils.PermissionListener;
import com.cyrotec.app.mass.permissionUtil.utils.YMTPermissionHelper;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyPrefrences;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.supply.apiEntity.AdvanceOptionEntity;
import com.cyrotec.app.mass.supply.apiEntity.PropertyListEntity;
import com.cyrotec.app.mass.supply.apiEntity.QueryInfoEntity;
import com.cyrotec.app.mass.supply.apiEntity.SkuEntity;
import com.cyrotec.app.mass.supply.presenter.PublishSupplySimplePresenter;
import com.cyrotec.app.mass.supply.utils.PriceUtil;
import com.cyrotec.app.mass.supply.view.SelectQueryTabPop;
import com.cyrotec.app.mass.supply.view.SelectSpecicicationPop;
import com.cyrotec.app.mass.util.DisplayUtil;
import com.cyrotec.app.mass.util.JsonHelper;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.entity.SavedPicPath;
import com.cyrotec.app.plugin.common.entity.SubLocationEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.PopupViewManager;
import com.cyrotec.app.plugin.common.manager.UniversalConfigManager;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.RxPrefrences;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.plugin.common.view.CommonPopupView;
import com.cyrotec.app.plugin.common.view.LocationSelectView;
import com.cyrotec.app.plugin.common.view.LoginGuideDialog;
import com.cyrotec.app.plugin.common.view.PanelFilterView;
import com.cyrotec.app.plugin.common.view.PanelFilterWindow;
import com.cyrotec.app.plugin.common.view.UpLoadMediaView;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.LogUtil;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements the presenter's view interface, so the presenter drives initPage, showProductTab,
 * initPriceUnitDialog, initSpecificaiontWindow, delDraft and hasParam on this activity.
 */
@PageName(value = "简化货品发布")
@PageID(value = "publish_supply_simple")
public class PublishSupplySimpleActivity extends YmtPluginActivity implements PublishSupplySimplePresenter.IView {

    /**
     * Request code for the advance option screen; its result is read only when the result code is
     * RESULT_OK.
     */
    public static final int REQUEST_ADVANCE_OPTION = 4750;
    /**
     * Both onCreate and readIntentArgs read this extra; readIntentArgs truncates it to 28
     * characters before showing it as the title.
     */
    public static final String EXTRA_PARAM_TITLE = "param_title";
    public static final String EXTRA_CATEGORY_NAME = "category_name";
    public static final String EXTRA_FROM_SELLER_GUIDE = "from_seller_guide";

    private UpLoadMediaView mediaView;
    private TextView productTabView;
    private EditText titleEdit;
    private EditText introEdit;
    private TextView priceUnitView;
    private TextView priceView;
    TextView locationView;
    Button publishButton;

    private List<QueryInfoEntity> productTabList;
    QueryInfoEntity selectedQuery;
    SubLocationEntity subLocation;

    /**
     * 从品类选择页选回的自定义类目
     */
    QueryInfoEntity customQuery;

    /**
     * Holds the message of the first failed check in requestPublishValidation and is reset to
     * empty on a pass; the publish click shows it only when it is non-empty.
     */
    String validationMessage;

    /**
     * Set by the media upload callback, and forced to true when draft media is restored because
     * that media was already uploaded.
     */
    boolean mediaUploaded;
    /**
     * Becomes true once the user picks a tab other than the first while a category came from the
     * intent; after that, showProductTab leaves the tab list and selection untouched.
     */
    boolean productTabLocked;
    private QueryInfoEntity categoryQuery;
    /**
     * Only the first SKU feeds getPrice, the unit chosen from a returned SKU list and the shown
     * price.
     */
    List<SkuEntity> skuList;
    List<PropertyListEntity> propertyList;
    ArrayList<AdvanceOptionEntity> advanceOptions;
    ArrayList<KeyValueEntity> priceUnitList;
    SelectSpecicicationPop specificationPop;

    private LinearLayout locationLayout;
    private LinearLayout advanceLayout;
    LinearLayout specificationLayout;
    private LinearLayout priceUnitLayout;

    private UpLoadMediaView.Builder mediaBuilder;
    /**
     * -1 means no unit yet; it is set from the first price unit key, from a draft, or from the
     * first returned SKU.
     */
    int selectedUnit = -1;

    /**
     * Rebuilt on every passing validation, so the publish click sends whatever the most recent
     * pass captured.
     */
    SupplyApi.SimpleSupplyPublishRequest publishRequest;
    private LocationProvider locationProvider;
    private LocationSelectView locationSelectView;
    PanelFilterWindow locationFilterWindow;

    private FrameLayout locationTotalView;

    private HomeWatcherReceiver homeWatcher;
    /**
     * Local preference store that holds the draft save time and the draft JSON under the two
     * DRAFT_ keys.
     */
    private RxPrefrences draftPrefs;

    public static final String MSG_FILL_TITLE = "请先填写标题";
    public static final String PRICE_UNIT = "元/斤";
    public static final String VERSION_TAG = "simple_publish_3.0";
    public static final String STAT_PAGE_KEY = "supply_publish_simple";
    public static final String EXTRA_CATEGORY_ID = "category_id";
    public static final String DEFAULT_PRICE = "0.00";
    public static final String SOURCE_TAG = "source_publish_simple_supply";

    /**
     * Stores the save time in milliseconds; 0 is the "no draft" marker that setupDraftCheck tests
     * for.
     */
    public static final String DRAFT_TIME_KEY = "draft_time";
    public static final String DRAFT_INSTANCE_KEY = "draft_instance";

    private boolean hasParamTitle;
    private String paramTitle;

    /**
     * -1 means the intent carried no category; otherwise it is the parsed category id, and it
     * controls tab insertion and tab locking.
     */
    int categoryId = -1;
    private QueryInfoEntity reselectQuery;
    private int screenWidth;
    private boolean showMediaPicker;
    /**
     * Non-null only while a draft is being restored; setup steps read it, and
     * initSpecificaiontWindow clears it after applying the draft properties.
     */
    SupplyApi.SimpleSupplyDraftRequest draftRequest;
    public static final int REQUEST_SELECT_PRODUCT = 4638;

    PublishSupplySimplePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        draftPrefs = RxPrefrences.create(this);
        presenter = new PublishSupplySimplePresenter(this);

        paramTitle = getIntent().getStringExtra(EXTRA_PARAM_TITLE);
        boolean fromSellerGuide = getIntent().getBooleanExtra(EXTRA_FROM_SELLER_GUIDE, false);

        // Builds a route made of the page name followed by query-style parameters, e.g. a title "a
        // b" gives "publish_supply&param_title=a+b".
        StringBuilder uri = new StringBuilder("publish_supply");

        if (!TextUtils.isEmpty(paramTitle)) {
            // The one-argument URLEncoder.encode uses the platform default charset.
            uri.append("&param_title=").append(URLEncoder.encode(paramTitle));
        }
        if (fromSellerGuide) {
            // Appending the boolean writes the literal text "true".
            uri.append("&from_seller_guide=").append(fromSellerGuide);
        }
        PluginWorkHelper.goWeex(uri.toString());
        // The activity closes right after handing off to the weex page.
        finish();
    }

    @Override
    public void initPage(boolean showMediaPicker) {
        // Stored before initView because setupMediaView reads it to decide whether to open the
        // media picker.
        this.showMediaPicker = showMediaPicker;
        readIntentArgs();
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver instance is registered on every resume and unregistered in onPause, so at
        // most one is active while the page is in the foreground.
        registerHomeReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (homeWatcher != null) {
            // Unregistering can throw, e.g. when the receiver was never registered; the exception
            // is logged and ignored.
            try {
                unregisterReceiver(homeWatcher);
            } catch (Exception e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void readIntentArgs() {
        String tempCategoryId = getIntent().getStringExtra(EXTRA_CATEGORY_ID);
        String tempCategoryName = getIntent().getStringExtra(EXTRA_CATEGORY_NAME);

        // Both the id and the name must be present; if only one of them is supplied, no category
        // is preset.
        if (!TextUtils.isEmpty(tempCategoryId) && !TextUtils.isEmpty(tempCategoryName)) {
            // The id must be numeric text, because Integer.parseInt throws on anything else.
            categoryId = Integer.parseInt(tempCategoryId);
            categoryQuery = new QueryInfoEntity();
            categoryQuery.bottom_id = categoryId;
            categoryQuery.bottom_name = tempCategoryName;
            // selectedQuery is a separate object with the same id and name as categoryQuery, so
            // resetting or reselecting a tab never changes categoryQuery.
            selectedQuery = new QueryInfoEntity();
            selectedQuery.bottom_name = tempCategoryName;
            selectedQuery.bottom_id = categoryId;
            // The tab list starts with only this category until the presenter delivers its own
            // list to showProductTab.
            productTabList = new ArrayList<>();
            productTabList.add(selectedQuery);
            presenter.loadPropertiesByUnit(selectedQuery);
        }

        paramTitle = getIntent().getStringExtra(EXTRA_PARAM_TITLE);
        if (!TextUtils.isEmpty(paramTitle)) {
            hasParamTitle = true;
            // A 35-character title keeps only its first 28 characters.
            if (paramTitle.length() > 28) {
                paramTitle = paramTitle.substring(0, 28);
            }
        }
        boolean fromSellerGuide = getIntent().getBooleanExtra(EXTRA_FROM_SELLER_GUIDE, false);
        LogUtil.debug("from_seller_guide", fromSellerGuide);
        // Publishing is initialised right away only when the page was opened from the seller
        // guide.
        if (fromSellerGuide) {
            presenter.initPublish();
        }
    }

    protected void initView() {
        mediaView = (UpLoadMediaView) findViewById(R.id.publish_upload_imag_video);

        productTabView = (TextView) findViewById(R.id.tv_product_tab);
        titleEdit = (EditText) findViewById(R.id.edt_title);
        introEdit = (EditText) findViewById(R.id.edt_introduction);
        priceUnitLayout = (LinearLayout) findViewById(R.id.ll_price_unit);
        priceView = (TextView) findViewById(R.id.tv_price);
        priceUnitView = (TextView) findViewById(R.id.tv_unit);
        locationLayout = (LinearLayout) findViewById(R.id.ll_location);
        locationView = (TextView) findViewById(R.id.tv_location);
        advanceLayout = (LinearLayout) findViewById(R.id.ll_advance);
        specificationLayout = (LinearLayout) findViewById(R.id.ll_specification);
        publishButton = (Button) findViewById(R.id.btn_check_publish);


        // A preset title skips the draft prompt entirely, and the form is built at once.
        if (hasParamTitle) {
            setupAllViews();
        } else {
            // 检测草稿
            setupDraftCheck();
        }
        // 初始化标题
        setTitleText("发布供应");
    }

    /**
     * Each section installs its listeners and, when draftRequest is set, copies its part of the
     * draft into the views; the publish setup ends with a validation pass that sets the button's
     * initial look.
     */
    final void setupAllViews() {
        setupMediaView();
        setupTitle();
        setupIntroduction();
        setupPriceUnit();
        setupSpecificationEntry();
        setupAdvanceOption();
        setupPublishButton();
        setupHelpButton();
        setupLocation();
    }

    private void setupHelpButton() {
        // The help button appears only when the client config holds a non-empty link under this
        // key.
        JSONObject jsonObject = UniversalConfigManager.getInstance().getYmtConfigJsonObj("client_config");
        if (jsonObject != null) {
            String jump = jsonObject.optString("simple_supply_publish_help");
            if (!TextUtils.isEmpty(jump)) {
                TextView textView = getRightBtn();
                textView.setText("帮助");
                textView.setTextColor(getResources().getColor(R.color.color_00ac8b));
                textView.setTextSize(DisplayUtil.getDimenSize(R.dimen.px_32));
                textView.setOnClickListener(view -> PluginWorkHelper.jump(jump));
            }
        }
    }

    private void setupAdvanceOption() {
        advanceLayout.setOnClickListener(v -> {
            trackEvent("to_select_advance_option");
            // The advance option screen needs a chosen category, a unit other than -1 and a
            // non-zero price; otherwise a toast explains what is missing.
            if (selectedQuery == null) {
                ToastUtil.show("请输入标题");
            } else if (selectedUnit != -1 && getPrice() != 0L) {
                startActivityForResult(AdvanceOptionActivity.getIntent2Me(selectedUnit, selectedQuery.getBottomId(),
                        advanceOptions), REQUEST_ADVANCE_OPTION);
            } else {
                ToastUtil.show("请输入价格和单位");
            }
        });

        // Draft advance options are kept only when the draft list is non-empty.
        if (hasDraftRequest() && !ListUtil.isEmpty(draftRequest.advanced)) {
            advanceOptions = draftRequest.advanced;
        }
    }

    private void setupPublishButton() {
        publishButton.setOnClickListener(v -> {
            trackEvent("check_publish");
            // A passing validation has just rebuilt publishRequest, so the request sent below
            // reflects the current field values.
            if (requestPublishValidation()) {
                if (!PhoneNumberManager.getInstance().isLogin()) {
                    LoginGuideDialog dialog = new LoginGuideDialog(this);
                    // When the user is not logged in, publishing is deferred until the login
                    // dialog reports a successful login.
                    dialog.setOnLoginListener(() -> {
                        trackEvent("login_guide");
                        presenter.publishSimpleSupply(publishRequest);
                    });
                    dialog.show();
                } else {
                    presenter.publishSimpleSupply(publishRequest);
                }
            } else if (!TextUtils.isEmpty(validationMessage)) {
                ToastUtil.show(validationMessage);
            }
        });
        requestPublishValidation();
    }

    private void setupSpecificationEntry() {
        specificationLayout.setOnClickListener(v -> {
            trackEvent("to_select_specification");
            // With no properties, the toast depends on the state: a chosen category means the
            // category has no specifications, while no category means a title is still needed.
            if (ListUtil.isEmpty(propertyList)) {
                if (selectedQuery != null) {
                    ToastUtil.showInCenter("暂无规格");
                } else {
                    ToastUtil.show(MSG_FILL_TITLE);
                }
            } else if (specificationPop != null) {
                // The keyboard is hidden first so that the popup is not covered by the soft input.
                hideKeyboard(specificationLayout);
                specificationPop.toggle(getWindow().getDecorView());
            }
        });

    }

    /**
     * Called by the presenter after properties load; an empty list leaves specificationPop null,
     * so the specification entry shows a toast instead of a popup.
     */
    @Override
    public void initSpecificaiontWindow(List<PropertyListEntity> propertyList) {
        this.propertyList = propertyList;
        if (!ListUtil.isEmpty(propertyList)) {
            specificationPop = new SelectSpecicicationPop(this, propertyList);
            // Draft properties are pre-selected before init() so that the popup starts with the
            // saved choices.
            if (hasDraftRequest() && !ListUtil.isEmpty(draftRequest.properties)) {
                LogUtil.debug("bind spec" + draftRequest.properties.size());
                specificationPop.setSelectedItems(draftRequest.properties);
                // Clearing the draft means later property reloads, such as after a tab change, do
                // not reapply the saved selections, and any step that checks hasDraftRequest
                // afterwards sees no draft.
                this.draftRequest = null;
            }
            specificationPop.init();
            specificationPop.setOnDismissListener(() -> {
            });
        } else {
            specificationPop = null;
        }
        LogUtil.debug("in spec window");
    }


    private void setupIntroduction() {
        introEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    trackEvent("edit_detail");
                }
            }
        });
        introEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-validates so that the button look and publishRequest stay current.
                requestPublishValidation();
            }
        });

        if (hasDraftRequest() && !TextUtils.isEmpty(draftRequest.additional)) {
            introEdit.setText(draftRequest.additional);
            // The cursor is moved to the end of the restored text.
            introEdit.setSelection(draftRequest.additional.length());
        }
    }

    /**
     * fromCurrent picks the action when permission is granted: locate the device, or open the
     * picker; a denial always falls back to the picker.
     */
    private void requestLocationPermission(final boolean fromCurrent) {
        YMTPermissionHelper.getInstance().requestPermissions(new PermissionListener() {
            @Override
            public void onGranted(Context context, String permission) {
                if (fromCurrent) {
                    requestCurrentLocation();
                } else {
                    showLocationPicker();

                }
            }

            @Override
            public void onDenied(Context context, String permission) {
                showLocationPicker();
            }

            @Override
            public void onAnalyze(Context context, boolean allGranted, String permission) {
            }
        }, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
    }

    private void setupLocation() {
        final SubLocationEntity locationEntity = SupplyPrefrences.getInstance().getLocation();
        // A cached location that reports itself available is reused; otherwise permission is
        // requested so the device location can be resolved.
        if (locationEntity != null && locationEntity.isAvaliable()) {
            locationView.setText(locationEntity.name);
            this.subLocation = locationEntity;
        } else {
            requestLocationPermission(true);
        }

        locationLayout.setOnClickListener(v -> {
            trackEvent("to_select_location");
            showLocationPicker();
        });
    }


    final void requestCurrentLocation() {
        // The provider is kept in a field so that onDestroy can stop it if the page closes before
        // a fix arrives.
        LocationProvider provider = locationProvider = new LocationProvider();
        provider.requestLocation(this, bdLocation -> {
            // The provider is stopped on the first callback, so only one location result is used.
            provider.stop();
            // Both a country code and an adcode are required; without them, the label asks the
            // user to choose an address and subLocation stays unchanged.
            if (bdLocation != null && !TextUtils.isEmpty(bdLocation.getCountryCode())
                    && !TextUtils.isEmpty(bdLocation.getAdCode())) {

                SubLocationEntity locationEntity = new SubLocationEntity();
                // The adcode string is parsed as a long, so it must be numeric.
                locationEntity.adcode = Long.parseLong(bdLocation.getAdCode());
                locationEntity.country_code = bdLocation.getCountryCode();
                locationEntity.name = bdLocation.getAddrStr();
                // The resolved location is cached so that setupLocation can reuse it next time.
                SupplyPrefrences.getInstance().setLocation(locationEntity);

                locationView.setText(locationEntity.name);
                subLocation = locationEntity;
            } else {
                locationView.setText("请选择供货地址");
            }
        });
    }


    private void setupPriceUnit() {
        priceUnitLayout.setOnClickListener(v -> {
            trackEvent("to_edit_price_unit");
            // An empty unit list means the presenter has not yet delivered units for a category,
            // so the user is told to fill in the title first.
            if (ListUtil.isEmpty(priceUnitList)) {
                ToastUtil.showInCenter(MSG_FILL_TITLE);
            } else {
                // Opens the SKU editor with the current unit, the unit list as encoded JSON and
                // the SKU list as encoded JSON; with no SKUs, sku_list is sent as an empty string.
                PluginWorkHelper.goWeexForResult(new StringBuilder().append("sku_edit_list&selected_unit=")
                        .append(selectedUnit).append("&").append("unit_list=")
                        .append(URLEncoder.encode(JsonHelper.toJson(priceUnitList))).append("&").append("sku_list=")
                        .append(URLEncoder.encode(ListUtil.isEmpty(skuList) ? "" : JsonHelper.toJson(skuList)))
                        .toString());
            }
        });
        // Defaults are shown first so that applyDraftPriceUnit can overwrite them with draft
        // values.
        priceView.setText(DEFAULT_PRICE);
        priceUnitView.setText(PRICE_UNIT);
        applyDraftPriceUnit();
    }

    /**
     * Runs both at setup and after the presenter supplies units, so a draft unit and price
     * override the default first unit whichever arrives last, as long as draftRequest is still
     * set.
     */
    private void applyDraftPriceUnit() {
        if (hasDraftRequest()) {
            // Only a unit above -1 and a price above 0 are treated as present in the draft.
            if (draftRequest.unit > -1) {
                selectedUnit = draftRequest.unit;
                priceUnitView.setText(StringUtil.getPriceUnit(selectedUnit));
            }
            if (draftRequest.price > 0) {
                priceView.setText(PriceUtil.formatPrice(draftRequest.price));
            }
            if (!ListUtil.isEmpty(draftRequest.supplies_sku)) {
                skuList = draftRequest.supplies_sku;
            }
        }
    }

    private void setupTitle() {
        if (screenWidth >= 1920) {
            showKeyboardDelayed(titleEdit);
        }
        // The product tab is visible from the start only when the intent supplied a category;
        // otherwise showProductTab makes it visible later.
        if (categoryId > -1) {
            productTabView.setVisibility(View.VISIBLE);
            productTabView.setText(selectedQuery.getShowStr4Tab());
        } else {
            productTabView.setVisibility(View.GONE);
        }
        titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    trackEvent("edit_title");
                }
            }
        });
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                requestPublishValidation();
            }
        });
        productTabView.setOnClickListener(v -> showCategoryTabPop());

        // A preset title fills the field first.
        if (!TextUtils.isEmpty(paramTitle)) {
            titleEdit.setText(paramTitle);
            titleEdit.setSelection(paramTitle.length());
        }

        // Draft text is applied after the preset title, so a draft title wins when both exist.
        if (hasDraftRequest() && !TextUtils.isEmpty(draftRequest.title)) {
            titleEdit.setText(draftRequest.title);
            titleEdit.setSelection(draftRequest.title.length());
        }
    }

    private boolean hasDraftRequest() {
        return draftRequest != null;
    }

    /**
     * Requires categoryQuery, which is set only when the intent carried a category; the tab list
     * is reduced to that single entry.
     */
    final void resetCategoryTab() {
        selectedQuery = new QueryInfoEntity();
        selectedQuery.bottom_id = categoryQuery.bottom_id;
        selectedQuery.bottom_name = categoryQuery.bottom_name;
        productTabView.setText(categoryQuery.getShowStr4Tab());

        productTabList.clear();
        productTabList.add(categoryQuery);

    }

    final void showCategoryTabPop() {
        // The popup receives the current list and selection, and the listener below updates both.
        SelectQueryTabPop selectQueryTabPop = new SelectQueryTabPop(PublishSupplySimpleActivity.this, productTabList, selectedQuery);
        selectQueryTabPop.setOnTabClickListener(entity -> {
            // indexOf relies on QueryInfoEntity equality to locate the clicked entry in the list.
            int position = productTabList.indexOf(entity);
            productTabView.setText(entity.getShowStr4Tab());
            selectedQuery = productTabList.get(position);
            presenter.loadPropertiesByUnit(selectedQuery);
            // Choosing any entry other than the first, when a category came from the intent, locks
            // the tabs against replacement by showProductTab.
            if (categoryId != -1 && position > 0) {
                productTabLocked = true;
            }
        });
        selectQueryTabPop.toggleDropDown(productTabView);
    }

    private void setupMediaView() {

        // The shared SavedPicPath state is cleared before the media view is built, so it starts
        // without earlier selections.
        SavedPicPath.getInstance().removeList();
        SavedPicPath.getInstance().removeMap();
        SavedPicPath.getInstance().clearPicPath();

        // The file size limit is 5 * 1024 * 1024 = 5,242,880 bytes.
        mediaBuilder = new UpLoadMediaView.Builder()
                .setSource("publish_supply_form")
                .setAdd_pic_img_id(R.drawable.icon_add_pic)
                .setBucket("sells")
                .setEmpty_photo_count(0)
                .setMax_record_time(15)
                .setMax_file_byte(5 * 1024 * 1024)
                .setCompress_level(4)
                .setList_style(1)
                .setShow_first_tab(true);

        // The upload callback records whether every file has been uploaded, and validation re-runs
        // immediately.
        mediaView.setUploadFileCallback((uploaded, files) -> {
            mediaUploaded = uploaded;
            requestPublishValidation();
        });
        mediaView.setDataChangeListener(() -> requestPublishValidation());

        // Draft media is handed to the view before initView so that the view starts with it.
        if (hasDraftRequest() && !ListUtil.isEmpty(draftRequest.video_img)) {
            mediaView.handleDraftList(draftRequest.video_img);
            mediaView.setVideoPicEntities(draftRequest.video_img);
            // 草稿中的图片和视频均已上传
            mediaUploaded = true;
        }
        mediaView.initView(PublishSupplySimpleActivity.this, mediaBuilder);
        // The picker opens automatically only for a fresh form when the presenter asked for it.
        if (!hasDraftRequest() && showMediaPicker) {
            PluginWorkHelper.startMediaPick(mediaBuilder);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: {
                if (data != null) {
                    String result = data.getStringExtra("list");
                    if (!TextUtils.isEmpty(result)) {
                        List<SkuEntity> skus = JsonHelper.fromJsonList(result, SkuEntity[].class);
                        LogUtil.debug("sku", skus);
                        skuList = skus;
                        // The first SKU's unit becomes the selected unit.
                        int newUnit = skuList.get(0).unit;
                        // A unit change invalidates previously chosen advance options, so they are
                        // dropped with a notice.
                        if (!ListUtil.isEmpty(advanceOptions) && newUnit != selectedUnit) {
                            ToastUtil.show("单位变更, 请重新填写交易选项");
                            advanceOptions = null;
                        }
                        selectedUnit = newUnit;
                        String unit = StringUtil.getPriceUnit(selectedUnit);
                        priceUnitView.setText(unit);
                        // The price is divided by 100 for display, e.g. a stored 1250 shows as
                        // "12.5".
                        String price = String.valueOf(skuList.get(0).price / 100.0);
                        priceView.setText(price);
                        requestPublishValidation();
                    }
                }
                break;
            }

            case REQUEST_ADVANCE_OPTION: {
                if (resultCode == RESULT_OK) {
                    // Options are replaced only on RESULT_OK.
                    advanceOptions = data.getParcelableArrayListExtra("selected_option");
                }

                break;
            }

            case REQUEST_SELECT_PRODUCT: {
                if (data != null) {
                    Product product = (Product) data.getSerializableExtra(Product.class.getSimpleName());
                    if (product != null) {
                        // A previous custom product is removed first, so the list holds at most
                        // one custom entry.
                        if (customQuery != null && productTabList.contains(customQuery)) {
                            productTabList.remove(customQuery);
                        }

                        QueryInfoEntity newQuery = new QueryInfoEntity();
                        newQuery.bottom_id = product.getId();
                        newQuery.bottom_name = product.getName();

                        boolean found = false;
                        int foundIndex = -1;
                        // The loop does not break, so if several entries share the id, the last
                        // match is selected.
                        for (int i = 0; i < productTabList.size(); i++) {
                            if (productTabList.get(i).bottom_id == newQuery.bottom_id) {
                                found = true;
                                foundIndex = i;
                            }
                        }

                        if (found) {
                            customQuery = null;
                            selectedQuery = productTabList.get(foundIndex);
                        } else {
                            customQuery = newQuery;
                            selectedQuery = customQuery;
                            // A new custom product is inserted just before the last tab, matching
                            // the layout that showProductTab builds.
                            productTabList.add(productTabList.size() - 1, customQuery);
                        }

                        String showStr = selectedQuery.getShowStr4Tab();
                        productTabView.setText(showStr);
                        presenter.loadPropertiesByUnit(selectedQuery);
                    }
                }
                break;
            }

            case 9877: {

                // The media view receives this result only when the result code matches this
                // value.
                if (resultCode == 9876) {
                    if (mediaView != null) {
                        trackEvent("select_image_video");
                        mediaView.onActivityResult(requestCode, resultCode, data);
                    }
                }

                break;
            }

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any pending location request, detaches the presenter and releases the media view's
        // receivers before the activity is destroyed.
        if (locationProvider != null) {
            locationProvider.stop();
        }

        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }

        if (mediaView != null) {
            mediaView.unRegisterReceiver();
            mediaView = null;
        }

        // The shared picture list is cleared again so that it does not carry over to the next
        // page.
        SavedPicPath.getInstance().removeList();
        super.onDestroy();
    }


    /**
     * A single sentinel with bottom_id -1 is created lazily and reused, so repeated calls insert
     * the same instance.
     */
    private QueryInfoEntity getReselectQuery() {
        if (reselectQuery == null) {
            reselectQuery = new QueryInfoEntity();
            reselectQuery.bottom_id = -1;
            reselectQuery.bottom_name = "重选一个";
        }
        return reselectQuery;
    }

    @Override
    public void showProductTab(List<QueryInfoEntity> productTabList) {
        // Each insert goes before the last element, e.g. [A, B, G] becomes [A, B, C, G], then [A,
        // B, C, X, G] with the custom entry, then [A, B, C, X, R, G] with the reselect sentinel.
        if (categoryId != -1) {
            productTabList.add(productTabList.size() - 1, categoryQuery);
        }

        if (customQuery != null) {
            productTabList.add(productTabList.size() - 1, customQuery);
        }


        // 在末项前加入"重选一个"
        productTabList.add(productTabList.size() - 1, getReselectQuery());

        // When locked, the list is left as is and the user's selection stands.
        if (!productTabLocked) {
            QueryInfoEntity tabEntity;
            // If the first entry is a go-selector, the second entry becomes the default tab.
            if (productTabList.get(0).isGoSelector()) {
                tabEntity = productTabList.get(1);
            } else {
                tabEntity = productTabList.get(0);
            }

            if (selectedQuery != null) {
                // Properties reload only if the default tab differs from the current selection.
                if (!selectedQuery.equals(tabEntity)) {
                    presenter.loadPropertiesByUnit(tabEntity);

                    // A category change drops advance options; when a price was set, the price
                    // display resets and the SKUs are cleared as well.
                    if (!ListUtil.isEmpty(advanceOptions)) {
                        ToastUtil.show("品类变更, 请重新填写交易选项");
                        if (getPrice() > 0) {
                            ToastUtil.showInCenter("品类变更, 请重新填写交易选项");
                            priceView.setText(DEFAULT_PRICE);
                            skuList = null;
                        }
                        advanceOptions = null;
                    }
                }
            } else {
                presenter.loadPropertiesByUnit(tabEntity);
            }

            // The presenter's list replaces the current one, and the default tab becomes the
            // selection.
            this.productTabList = productTabList;
            selectedQuery = tabEntity;
            String showStr = tabEntity.getShowStr4Tab();
            productTabView.setText(showStr);
            productTabView.setVisibility(View.VISIBLE);
            requestPublishValidation();
        }
    }

    @Override
    public void initPriceUnitDialog(ArrayList<KeyValueEntity> priceUnitList) {

        // The first entry is the default unit; its key must parse as an int, and the list must be
        // non-empty.
        KeyValueEntity keyValueEntity = priceUnitList.get(0);

        selectedUnit = Integer.parseInt(keyValueEntity.getKey());
        LogUtil.debug("unit", selectedUnit);

        priceUnitView.setText(keyValueEntity.getValue());
        // Draft values are applied after the default so that a restored unit overrides it.
        applyDraftPriceUnit();

        this.priceUnitList = priceUnitList;

    }

    private void showKeyboardDelayed(EditText editText) {
        // The 200 ms delay lets the layout settle before focus and the soft keyboard are requested
        // on the main thread.
        Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            editText.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });

    }

    private void hideKeyboard(View view) {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    final void showLocationPicker() {
        // The picker window is built once and reused on later calls, so its listeners are attached
        // only once.
        if (locationFilterWindow == null) {

            locationSelectView = new LocationSelectView(this);
            locationTotalView = (FrameLayout) locationSelectView.getTotalView();
            if (locationTotalView != null) {
                // Tapping the outer view dismisses the window without a selection.
                locationTotalView.setOnClickListener(v -> {
                    if (locationFilterWindow != null) {
                        locationFilterWindow.dismiss();
                    }
                });
            }

            locationSelectView.setOnFilterListener((name, entity) -> {
                trackEvent("select_location");
                // A null entity keeps the previous location, but validation still runs and the
                // window still closes.
                if (entity != null) {
                    subLocation = entity;
                    locationView.setText(name);
                    // A fresh entity with id, name, adcode and country code is cached; the label
                    // uses the selected name.
                    SubLocationEntity locationEntity = new SubLocationEntity();
                    locationEntity.id = entity.id;
                    locationEntity.name = name;
                    locationEntity.adcode = entity.adcode;
                    locationEntity.country_code = entity.country_code;
                    // 保存到缓存中
                    SupplyPrefrences.getInstance().setLocation(locationEntity);
                }
                requestPublishValidation();
                if (locationFilterWindow != null) {
                    locationFilterWindow.dismiss();
                }
            });
            locationFilterWindow = PanelFilterWindow.create((PanelFilterView) locationSelectView);

        }

        // The picker is shown anchored to the bottom of the window.
        locationFilterWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Checks run in order and stop at the first failure: media present, media uploaded, title,
     * category, introduction, SKUs, price above 0, unit, available location.
     */
    final boolean requestPublishValidation() {
        boolean pass = true;


        if (ListUtil.isEmpty(mediaView.getUpLoadEntities())) {
            pass = false;
            validationMessage = "请选择图片或视频";
        } else if (!mediaUploaded) {
            pass = false;
            validationMessage = "图片或视频未上传完成";
        } else if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
            pass = false;
            validationMessage = "请输入标题";
        } else if (selectedQuery == null) {
            pass = false;
            validationMessage = "请选择有效的品类标签";
        } else if (TextUtils.isEmpty(introEdit.getText().toString().trim())) {
            pass = false;
            validationMessage = "请输入介绍";

        } else if (ListUtil.isEmpty(skuList)) {
            pass = false;
            validationMessage = "请输入有效的规格和价格";
        } else if (getPrice() <= 0) {
            pass = false;
            validationMessage = "请输入价格";
        } else if (selectedUnit == -1) {
            pass = false;
            validationMessage = "请选择有效的单位";
        } else if (subLocation == null || !subLocation.isAvaliable()) {
            pass = false;
            validationMessage = "请选择有效的地址";
        }

        int drawable;
        // The button is styled to show the result, but it stays clickable; the click handler
        // re-validates.
        drawable = pass ? R.drawable.shape_btn_2_normal : R.drawable.shape_btn_not_enable;
        publishButton.setBackgroundResource(drawable);

        if (pass) {
            validationMessage = "";
            // Only a passing form rebuilds publishRequest, so the request always comes from a
            // complete form.
            buildPublishRequest();
        }
        return pass;
    }

    /**
     * Title and introduction are trimmed; properties come from the popup only if one exists.
     */
    private SupplyApi.SimpleSupplyPublishRequest buildPublishRequest() {
        publishRequest = new SupplyApi.SimpleSupplyPublishRequest();
        publishRequest.video_img = mediaView.getUpLoadEntities();
        publishRequest.title = titleEdit.getText().toString().trim();
        if (selectedQuery != null) {
            publishRequest.product_id = selectedQuery.getBottomId();
        }

        publishRequest.additional = introEdit.getText().toString().trim();
        publishRequest.price = getPrice();
        publishRequest.unit = selectedUnit;

        if (subLocation != null) {
            publishRequest.adcode = subLocation.adcode;
            publishRequest.country_code = subLocation.country_code;
            publishRequest.location_id = subLocation.id;
        }

        if (specificationPop != null) {
            publishRequest.properties = specificationPop.getSelectedItems();
        }
        publishRequest.advanced = advanceOptions;
        publishRequest.supplies_sku = skuList;
        return publishRequest;
    }

    /**
     * Returns the first SKU's price, or 0 when there are no SKUs; validation treats 0 as no price.
     */
    final long getPrice() {
        long result = 0l;
        if (!ListUtil.isEmpty(skuList)) {
            result = skuList.get(0).price;
        }
        return result;
    }

    final void trackEvent(String action) {
        StatServiceUtil.trackEvent(STAT_PAGE_KEY, "function", action);
    }


    @Override
    public void onBackPressed() {
        this.trackEvent("back");
        // With media or a non-empty title, the user is asked whether to keep a draft; otherwise
        // back proceeds normally.
        if (hasUnsavedContent()) {

            PopupViewManager.getInstance().showConfirmDialog(PublishSupplySimpleActivity.this, "您即将关闭当前操作，\n是否保存当前填充内容为草稿？", getString(R.string.publish_supply_pre_sale_tip_detail), false, "是", (dialog, which) -> {
                dialog.dismiss();
                // On "yes", a publish-supply broadcast is sent and back proceeds; the draft is
                // then passed to the presenter and also written to local preferences.
                LocalBroadcastManager.getInstance(this).sendBroadcast(new YMTIntent("action_publish_supply"));
                PublishSupplySimpleActivity.super.onBackPressed();
                presenter.saveDraft(buildDraftRequest());
                trackEvent("give_up_publish");
                saveDraft(buildDraftRequest());
            }, "否", (dialog, which) -> {
                dialog.dismiss();
                trackEvent("cancel_draft");
                // On "no", the page closes without saving a draft.
                PublishSupplySimpleActivity.this.finish();
            });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Null checks allow this to run from the home-key receiver before the views are bound;
     * whitespace-only titles count as content.
     */
    private boolean hasUnsavedContent() {
        return (mediaView != null && !ListUtil.isEmpty(mediaView.getUpLoadEntities()))
                || (titleEdit != null && !TextUtils.isEmpty(titleEdit.getText().toString()));
    }

    /**
     * Unlike the publish request, text is kept untrimmed, and advance options and SKUs are copied
     * only when non-empty.
     */
    final SupplyApi.SimpleSupplyDraftRequest buildDraftRequest() {

        SupplyApi.SimpleSupplyDraftRequest draftRequest = new SupplyApi.SimpleSupplyDraftRequest();
        draftRequest.video_img = mediaView.getUpLoadEntities();
        draftRequest.title = titleEdit.getText().toString();
        if (selectedQuery != null) {
            draftRequest.product_id = selectedQuery.getBottomId();
        }
        draftRequest.additional = introEdit.getText().toString();
        draftRequest.price = getPrice();
        draftRequest.unit = selectedUnit;

        if (subLocation != null) {
            draftRequest.adcode = subLocation.adcode;
            draftRequest.country_code = subLocation.country_code;
            draftRequest.location_id = subLocation.id;
        }

        if (specificationPop != null) {
            draftRequest.properties = specificationPop.getSelectedItems();
        }
        if (!ListUtil.isEmpty(advanceOptions)) {
            draftRequest.advanced = advanceOptions;
        }


        if (!ListUtil.isEmpty(skuList)) {
            draftRequest.supplies_sku = skuList;
        }

        return draftRequest;
    }

    private void registerHomeReceiver() {
        homeWatcher = new HomeWatcherReceiver();
        // Home and recent-apps presses close system dialogs, which this filter catches.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeWatcher, intentFilter);
    }

    final void saveDraft(SupplyApi.SimpleSupplyDraftRequest supplyDraftRequest) {
        // The time is written first; setupDraftCheck tests it before reading the JSON.
        draftPrefs.put(DRAFT_TIME_KEY, System.currentTimeMillis());
        draftPrefs.put(DRAFT_INSTANCE_KEY, new Gson().toJson(supplyDraftRequest));
    }

    @Override
    public void delDraft() {
        // A time of 0 and an empty instance mark the draft as gone for both setupDraftCheck and
        // restoreDraft.
        draftPrefs.put(DRAFT_TIME_KEY, 0l);
        draftPrefs.put(DRAFT_INSTANCE_KEY, "");
    }

    @Override
    public boolean hasParam() {
        return hasParamTitle;
    }

    private void setupDraftCheck() {
        // A draft saved 23 hours ago (82,800,000 ms) triggers the prompt; one saved 25 hours ago
        // is discarded and a fresh form is set up.
        draftPrefs.getLong(DRAFT_TIME_KEY, 0L).observeOn(AndroidSchedulers.mainThread()).subscribe(time -> {
            long now = System.currentTimeMillis();
            // 草稿在24小时内有效
            if (time != 0L && now - time <= 86400000L) {
                hideKeyboard(publishButton);
                // Starting over deletes the draft and builds an empty form; continuing restores
                // the draft into the form.
                CommonPopupView.Popup_3.show(this, "继续编辑上一次草稿 ?", "",
                        "重新发布", v -> {
                            delDraft();
                            setupAllViews();
                        },
                        "继续编辑", v -> restoreDraft(), false);
            } else {
                setupAllViews();
                delDraft();
            }
        });
    }

    final void restoreDraft() {
        // An empty string or a null parse emits nothing, so the form is set up only when a draft
        // object is read back.
        draftPrefs.getString(DRAFT_INSTANCE_KEY, "").filter(s -> !TextUtils.isEmpty(s)).map(s -> new Gson().fromJson(s, SupplyApi.SimpleSupplyDraftRequest.class)).filter(request -> request != null).observeOn(AndroidSchedulers.mainThread()).subscribe(aDraftRequest -> {
            PublishSupplySimpleActivity.this.draftRequest = aDraftRequest;
            setupAllViews();
            // The stored draft is deleted once applied, and a final validation reflects the
            // restored fields.
            delDraft();
            requestPublishValidation();
        });
    }

    /**
     * Saves a draft locally when the home key closes system dialogs and the form has media or a
     * title.
     */
    public class HomeWatcherReceiver extends BroadcastReceiver {
        private static final String REASON_EXTRA = "reason";
        private static final String REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            LogUtil.debug("intentAction", intentAction);

            if (TextUtils.equals(intentAction, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(REASON_EXTRA);
                LogUtil.debug("reason", reason);
                // Only the reason "homekey" triggers a save; other reasons for closing dialogs are
                // ignored.
                if (TextUtils.equals(REASON_HOME_KEY, reason)) {
                    LogUtil.debug("home");
                    if (hasUnsavedContent()) {

                        saveDraft(buildDraftRequest());
                    }
                }
            }

        }
    }
}

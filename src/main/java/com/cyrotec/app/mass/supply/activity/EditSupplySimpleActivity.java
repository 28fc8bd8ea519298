/*
 * Edits an existing simple supply listing. onCreate reads the supply id and on-sale flag from the
 * intent, opens a Weex publish page in edit mode with those values and finishes at once. The rest
 * of the class is a native edit form around one shared field, supplyInfo: loadSupplyInfo fetches
 * it, bindSupplyInfo fills the views and fetches unit and property options, and onClick launches
 * the editor screens. onActivityResult writes each editor's result back into supplyInfo and
 * revalidates, and submitEdit sends supplyInfo as an edit request. Save, delete, open and close
 * report back to the list through local broadcasts that carry position and onSale, and both
 * onClick and onActivityResult do nothing while supplyInfo is null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.database.dao.interfaces.ICityDao;
import com.cyrotec.app.mass.database.entity.Product;
import com.cyrotec.app.mass.manager.YMTIntent;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.pluginConnector.ImplFactory;
import com.cyrotec.app.mass.pluginConnector.YmtResponse;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyApp;
import com.cyrotec.app.mass.supply.api.ProductApi;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.supply.apiEntity.AdvanceOptionEntity;
import com.cyrotec.app.mass.supply.apiEntity.AdvanceSubOptionEntity;
import com.cyrotec.app.mass.supply.apiEntity.PropertyListEntity;
import com.cyrotec.app.mass.supply.apiEntity.PublishProductEntity;
import com.cyrotec.app.mass.supply.apiEntity.QueryInfoEntity;
import com.cyrotec.app.mass.supply.apiEntity.SkuEntity;
import com.cyrotec.app.mass.supply.manager.ProductPropertyManager;
import com.cyrotec.app.mass.supply.presenter.PublishSupplySimplePresenter;
import com.cyrotec.app.mass.supply.utils.PriceUtil;
import com.cyrotec.app.mass.util.JsonHelper;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.entity.SavedPicPath;
import com.cyrotec.app.plugin.common.entity.SubLocationEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.PopupViewManager;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.plugin.common.view.UpLoadMediaView;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.LogUtil;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

@PageName(value = "简化货品编辑")
@PageID(value = "edit_supply_simple")
public class EditSupplySimpleActivity extends YmtPluginActivity implements View.OnClickListener {

    /**
     * Extra keys shared by getIntent2Me, the intent readers and the broadcasts sent after save,
     * delete, open or close.
     */
    public static final String EXTRA_SUPPLY_ID = "SUPPLY_ID";
    public static final String EXTRA_POSITION = "POSITION";
    public static final String EXTRA_ON_SALE = "ON_SALE";

    /**
     * Broadcast action sent after a successful delete, close or open, each time with the item's
     * position and onSale.
     */
    public static final String ACTION_REMOVE_ITEM = "intentremoveitem"; // 删除条目广播

    public static final String SOURCE_EDIT_SIMPLE_SUPPLY = "source_edit_simple_supply";
    /**
     * Request codes that route onActivityResult, which also handles the literal codes 9877, 1 and
     * 4750.
     */
    public static final int REQUEST_CODE_PRODUCT = 3654;
    public static final int REQUEST_CODE_SPECIFICATION = 7987;
    public static final int REQUEST_CODE_TITLE = 3956;
    public static final int REQUEST_CODE_SKU = 8694;
    public static final int REQUEST_CODE_LOCATION = 7684;
    public static final int REQUEST_CODE_INTRODUCTION = 5583;

    /**
     * Page name passed to StatServiceUtil by trackClick.
     */
    public static final String STAT_PAGE_NAME = "supply_edit_simple";
    long supplyId;
    int position;
    /**
     * A value of 1 shows the take-down label and makes the toggle close the supply, 2 hides the
     * toggle button, and any other value makes the toggle open the supply.
     */
    int onSale;
    /**
     * Set to true in initUploadView because media loaded from the server is already uploaded, then
     * updated by the upload callback; validateForm refuses to save while it is false.
     */
    boolean mediaUploadFinished;
    private Button btnSaveProduct;
    /**
     * Property options filled by getUnitSpecifacationByTabId; the specification click only opens
     * its editor when this list is non-empty.
     */
    ArrayList<PropertyListEntity> propertyList;
    /**
     * Unit codes from the property response. The price click does nothing while this list is
     * empty, and its first entry becomes the default unit when none is set.
     */
    List<Integer> priceItems;
    /**
     * Working copy of the supply; every editor result changes it in place and submitEdit reads
     * from it.
     */
    SupplyApi.SimpleSupplyInfoResponse supplyInfo;
    /**
     * Set by validateForm to the first failed check and shown when a save is refused.
     */
    private String validationMessage;
    private TextView tvTitle;
    private TextView tvProduct;
    private TextView tvSpecification;
    private LinearLayout llSkuContainer;
    private TextView tvLocation;
    private TextView tvIntroduction;
    private TextView tvAdvanceOption;
    private UpLoadMediaView uploadMediaView;
    ImageView ivSearchRecommend;
    TextView tvSearchRecommend;
    private ImageView ivRecommendHelp;
    private Button btnDeleteProduct;
    private Button btnOnOffProduct;
    /**
     * Recommendation flag as loaded; submitEdit compares it with the final stall value to pick the
     * "recommend" or "not_recommend" result.
     */
    int originalStall = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        // extraText accepts long, int or string extras through String.valueOf, so the typed values
        // put by getIntent2Me parse here. A missing extras bundle yields null, and
        // Long.parseLong(null) throws NumberFormatException.
        supplyId = Long.parseLong(extraText(intent, EXTRA_SUPPLY_ID));
        onSale = Integer.parseInt(extraText(intent, EXTRA_ON_SALE));
        // Route string for the Weex publish page with edit=true plus the id and flag; finish()
        // then takes this activity off the back stack.
        PluginWorkHelper.goWeex("publish_supply&edit=true&SUPPLY_ID=" + supplyId + "&ON_SALE=" + onSale);
        finish();
    }

    private static String extraText(Intent intent, String key) {
        Bundle extras = intent.getExtras();
        // When the bundle exists but the key is absent, get returns null and String.valueOf turns
        // it into the text "null".
        return extras == null ? null : String.valueOf(extras.get(key));
    }

    private void readIntentParams() {
        Intent intent = getIntent();
        supplyId = Long.parseLong(intent.getStringExtra(EXTRA_SUPPLY_ID));
        position = Integer.parseInt(intent.getStringExtra(EXTRA_POSITION));
        onSale = Integer.parseInt(intent.getStringExtra(EXTRA_ON_SALE));
        // -1 in any field is treated as bad input: a toast is shown and the activity finishes.
        if (supplyId == -1 || position == -1 || onSale == -1) {
            ToastUtil.show("参数错误");
            finish();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText("修改供应");
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvProduct = (TextView) findViewById(R.id.tv_product);
        llSkuContainer = (LinearLayout) findViewById(R.id.ll_sku_container);
        tvLocation = (TextView) findViewById(R.id.tv_location);
        tvIntroduction = (TextView) findViewById(R.id.tv_introduction);
        tvSpecification = (TextView) findViewById(R.id.tv_specification);
        btnDeleteProduct = (Button) findViewById(R.id.btn_delete_product);
        btnOnOffProduct = (Button) findViewById(R.id.btn_on_off_product);
        btnSaveProduct = (Button) findViewById(R.id.btn_save_product);
        uploadMediaView = (UpLoadMediaView) findViewById(R.id.publish_upload_imag_video);
        tvAdvanceOption = findViewById(R.id.tv_advance_option);
        ivRecommendHelp = findViewById(R.id.iv_recommend_help);
        ivSearchRecommend = findViewById(R.id.rb_search_recommend);
        tvSearchRecommend = findViewById(R.id.tv_search_recommend);

        tvTitle.setOnClickListener(this);
        tvProduct.setOnClickListener(this);
        tvSpecification.setOnClickListener(this);
        llSkuContainer.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
        tvIntroduction.setOnClickListener(this);
        tvAdvanceOption.setOnClickListener(this);
        btnSaveProduct.setOnClickListener(this);
        btnDeleteProduct.setOnClickListener(this);
        btnOnOffProduct.setOnClickListener(this);
        ivRecommendHelp.setOnClickListener(this);
        tvSearchRecommend.setOnClickListener(this);

        // Label reflects the action the toggle will perform: take down when on sale (1), otherwise
        // put up.
        btnOnOffProduct.setText(onSale == 1 ? "下架" : "上架");

        if (onSale == 2) {
            btnOnOffProduct.setVisibility(View.GONE);
        }

    }

    private void trackClick(String function) {
        StatServiceUtil.trackEvent(STAT_PAGE_NAME, "function", function);
    }

    @Override
    public void onClick(View v) {

        LocalLog.log(v);

        // Every action below reads or changes supplyInfo, so clicks before the supply has loaded
        // are ignored.
        if (supplyInfo == null)
            return;

        switch (v.getId()) {
            case R.id.tv_title:
                trackClick("title");
                // The current title is passed as both arguments to the title editor; the new title
                // returns under REQUEST_CODE_TITLE.
                startActivityForResult(ChangeProductTitleActivity.getIntent2Me(tvTitle.getText().toString(), tvTitle.getText().toString()), REQUEST_CODE_TITLE);
                break;
            case R.id.tv_location:
                trackClick("location");
                startActivityForResult(SelectLocationNetActivity.getIntent2Me(), REQUEST_CODE_LOCATION);
                break;
            case R.id.rb_search_recommend:
            case R.id.tv_search_recommend:
                // Turning the recommendation off only changes local state. Turning it on goes
                // through requestSearchRecommend, which sets stall to 1 only after the server
                // check succeeds, so this branch returns early to skip the UI update below.
                if (supplyInfo != null) {
                    if (supplyInfo.stall == 1) {
                        supplyInfo.stall = 0;
                    } else {
                        requestSearchRecommend();
                        return;
                    }
                    // Reached only after stall was set to 0, so the colour chosen on the next line
                    // is always the grey one.
                    ivSearchRecommend.setImageResource(R.drawable.icon_search_unchecked);
                    tvSearchRecommend.setTextColor(supplyInfo.stall == 1 ? getResources().getColor(R.color.color_00ac8b) : getResources().getColor(R.color.color_999999));
                }
                break;
            case R.id.iv_recommend_help:
                if (supplyInfo != null) {
                    // Opens the help page linked by stall_cms from the loaded supply.
                    PluginWorkHelper.jump(supplyInfo.stall_cms);
                }
                break;
            case R.id.tv_product:
                trackClick("product");
                // The chosen category comes back as a serialized Product under
                // REQUEST_CODE_PRODUCT and is handled in onActivityResult.
                PluginWorkHelper.go2CommonCategorySelectForResult(SOURCE_EDIT_SIMPLE_SUPPLY, REQUEST_CODE_PRODUCT);
                break;
            case R.id.tv_specification:
                trackClick("specification");
                if (!ListUtil.isEmpty(propertyList)) {
                    // Passes the available options and the current selection; the new selection
                    // returns as "selected_specification".
                    startActivityForResult(ProductPropertySimpleActivity.getIntent2Me(propertyList, (ArrayList) supplyInfo.properties), REQUEST_CODE_SPECIFICATION);
                } else {
                    ToastUtil.show("暂无规格");
                }
                break;
            case R.id.ll_sku_container:
                trackClick("price");
                if (!ListUtil.isEmpty(priceItems)) {
                    // Builds a Weex route with the selected unit and URL-encoded JSON of the unit
                    // list and current SKUs; an empty SKU list is sent as an empty string.
                    PluginWorkHelper.goWeexForResult("sku_edit_list" +
                            "&selected_unit=" + supplyInfo.unit + "&" +
                            "unit_list=" + URLEncoder.encode(JsonHelper.toJson(PublishSupplySimplePresenter.toPriceUnitEntities(priceItems))) + "&" +
                            "sku_list=" + URLEncoder.encode(ListUtil.isEmpty(supplyInfo.supplies_sku) ? "" : JsonHelper.toJson(supplyInfo.supplies_sku))
                    );
                }

                break;
            case R.id.tv_advance_option:
                trackClick("advance_option");
                // A unit of -1 means no unit is set yet, and the trade options depend on the unit.
                // The breed id is sent when positive, otherwise the product id.
                if (supplyInfo.unit == -1) {
                    ToastUtil.showMessage("请输入价格和单位");
                } else {
                    startActivityForResult(
                            AdvanceOptionActivity.getIntent2Me(supplyInfo.unit, supplyInfo.breed_id > 0 ? supplyInfo.breed_id : supplyInfo.product_id, supplyInfo.advanced),
                            4750);
                }

                break;
            case R.id.tv_introduction:
                trackClick("introduction");
                startActivityForResult(EditProductDescribeActivity.getIntent2Me(supplyInfo.additional), REQUEST_CODE_INTRODUCTION);
                break;
            case R.id.btn_delete_product:
                trackClick("delete");
                confirmDelete();
                break;
            case R.id.btn_save_product:
                trackClick("save");
                // Only a fully valid form is submitted; otherwise the message from the first
                // failed check is shown.
                if (validateForm()) {
                    submitEdit();
                } else {
                    ToastUtil.show(validationMessage);
                }
                break;
            case R.id.btn_on_off_product:
                trackClick("on_off");
                confirmToggleSale();
                break;
        }
    }

    private void submitEdit() {
        if (supplyInfo == null)
            return;

        SupplyApi.SimpleSupplyEditRequest request = new SupplyApi.SimpleSupplyEditRequest();
        request.supply_id = supplyId;
        request.stall = supplyInfo.stall;
        request.title = supplyInfo.title.trim();
        // getBottomId chooses the product id to send from the two category levels, the product id
        // and the breed id.
        request.product_id = QueryInfoEntity.getBottomId(supplyInfo.category_id_lvl1, supplyInfo.category_id_lvl2,
                supplyInfo.product_id, supplyInfo.breed_id);

        request.price = supplyInfo.price;
        request.unit = supplyInfo.unit;
        request.properties = supplyInfo.properties;
        // Media is read from the upload view at submit time, so additions and removals made in the
        // view are included.
        request.video_img = uploadMediaView.getUpLoadEntities();
        request.adcode = supplyInfo.adcode;
        request.location_id = supplyInfo.location_id;
        request.country_code = supplyInfo.country_code;
        request.additional = supplyInfo.additional.trim();
        request.advanced = supplyInfo.advanced;
        request.supplies_sku = supplyInfo.supplies_sku;

        showProgressDialog();
        // Failures show a toast. Responses with an error status are filtered out, so nothing else
        // happens for them, and success is handled on the main thread.
        rxAPI.fetch(request)
                .doOnError(throwable -> ToastUtil.show("保存失败"))
                .filter(simpleSupplyInfoResponse -> !simpleSupplyInfoResponse.isStatusError())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(simpleSupplyInfoResponse -> {
                    // Tells the list screen which position was edited and under which on-sale
                    // state.
                    Intent intent = new YMTIntent("intentedititem");
                    ToastUtil.show("保存成功");
                    intent.putExtra(EXTRA_POSITION, position);
                    intent.putExtra(EXTRA_ON_SALE, onSale);
                    LocalBroadcastManager.getInstance(SupplyApp.getContext()).sendBroadcast(intent);

                    // Clears the shared picture list and records position and on-sale state in the
                    // same singleton for later readers.
                    SavedPicPath.getInstance().removeList();

                    SavedPicPath.getInstance().position = position;
                    SavedPicPath.getInstance().on_sale = onSale;
                    // "recommend" is returned only when the recommendation flag differs from the
                    // value loaded; for example, loaded 0 and saved 1 gives "recommend".
                    intent.putExtra("result", request.stall == this.originalStall ? "not_recommend" : "recommend");

                    setResult(RESULT_OK, intent);
                    finish();
                });
    }

    /**
     * Checks run in a fixed order and the first failure sets the message, so an empty media list
     * is reported before a missing title. Returns false without touching the message or the button
     * when supplyInfo is null.
     */
    final boolean validateForm() {
        boolean valied = false;
        if (supplyInfo != null) {
            valied = true;
            if (ListUtil.isEmpty(uploadMediaView.getUpLoadEntities())) {
                valied = false;
                validationMessage = "请选择图片或视频";
            } else if (!mediaUploadFinished) {
                valied = false;
                validationMessage = "图片或视频未上传完成";
            } else if (TextUtils.isEmpty(supplyInfo.title.trim())) {
                valied = false;
                validationMessage = "请输入标题";
            } else if (supplyInfo.product_id <= 0 && supplyInfo.category_id_lvl1 <= 0) {
                valied = false;
                validationMessage = "请选择有效的品类";
            } else if (TextUtils.isEmpty(supplyInfo.additional.trim())) {
                valied = false;
                validationMessage = "请输入介绍";
            } else if (supplyInfo.price <= 0) {
                valied = false;
                validationMessage = "请输入价格";
            } else if (ListUtil.isEmpty(supplyInfo.supplies_sku)) {
                valied = false;
                validationMessage = "请输入有效的规格和价格";
            } else if (supplyInfo.unit == -1) {
                valied = false;
                validationMessage = "请选择有效的单位";
            } else if (supplyInfo.location_id <= 0) {
                valied = false;
                validationMessage = "请选择有效的地址";
            }
            // The save button's background mirrors validity after every check, including the
            // checks made by the upload callbacks and at the end of onActivityResult.
            btnSaveProduct.setBackgroundResource(valied ? R.drawable.shape_btn_2_normal : R.drawable.shape_btn_not_enable);

            if (valied) {
                validationMessage = "";
            }
        }
        return valied;
    }

    /**
     * Resets the shared SavedPicPath singleton before configuring the upload view, so pictures
     * left from an earlier form do not carry over.
     */
    private void initUploadView(SupplyApi.SimpleSupplyInfoResponse supplyInfo) {
        SavedPicPath.getInstance().removeList();
        SavedPicPath.getInstance().removeMap();
        SavedPicPath.getInstance().clearPicPath();

        uploadMediaView = (UpLoadMediaView) findViewById(R.id.publish_upload_imag_video);
        // Five-column grid, "sells" bucket, 15 as the maximum record time, and a file limit of 5 *
        // 1024 * 1024 = 5,242,880 bytes.
        UpLoadMediaView.Builder builder = new UpLoadMediaView.Builder()
                .setSource("publish_supply_form")
                .setGrid_column(5)
                .setAdd_pic_img_id(R.drawable.icon_add_pic)
                .setBucket("sells")
                .setEmpty_photo_count(0)
                .setMax_record_time(15)
                .setMax_file_byte(5 * 1024 * 1024)
                .setCompress_level(4)
                .setList_style(0)
                .setShow_first_tab(true);

        uploadMediaView.initView(this, builder);

        mediaUploadFinished = true;

        // Each upload progress report stores the finished flag and revalidates, so save stays
        // blocked while a file is still uploading.
        uploadMediaView.setUploadFileCallback((is_finished, upLoadEntities) -> {
            mediaUploadFinished = is_finished;
            validateForm();
        });

        uploadMediaView.setDataChangeListener(() -> {
            validateForm();
        });

        // Seeds the view with the server's media only when some exists; otherwise the grid starts
        // empty.
        if (!ListUtil.isEmpty(supplyInfo.video_img)) {
            uploadMediaView.handleServerList(supplyInfo.video_img);
            uploadMediaView.setVideoPicEntities(supplyInfo.video_img);
            uploadMediaView.initGv();
        }
    }


    /**
     * Shows a toast and finishes when the status check returns an error status; a successful check
     * triggers no further action.
     */
    private void checkSupplyStatus() {
        showProgressDialog();
        rxAPI.fetch(new SupplyApi.SimpleSupplyCheckRequest())
                .doOnError(throwable -> ToastUtil.show("网络错误"))
                .filter(simpleSupplyCheckResponse -> {

                    if (simpleSupplyCheckResponse.isStatusError()) {
                        finishWithToast("网络错误");
                    }
                    return !simpleSupplyCheckResponse.isStatusError();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    private void loadSupplyInfo() {
        showProgressDialog();
        // Records the supply id in the shared PublishProductEntity before fetching, so other
        // screens using that singleton see the supply being edited.
        PublishProductEntity.getInstance().supply_id = supplyId;
        // Both a failed request and an error-status response close the screen; only a good
        // response reaches bindSupplyInfo.
        rxAPI.fetch(new SupplyApi.SimpleSupplyInfoRequest(supplyId))
                .doOnError(throwable -> finishWithToast("供应信息错误"))
                .filter(supplyInfoResponse -> {
                    if (supplyInfoResponse.isStatusError()) {
                        finishWithToast("供应信息错误");
                    }
                    return !supplyInfoResponse.isStatusError();
                })
                .subscribe(this::bindSupplyInfo);
    }

    private void finishWithToast(String message) {
        ToastUtil.showMessage(message);
        finish();
    }

    private void bindSupplyInfo(SupplyApi.SimpleSupplyInfoResponse supplyInfoResponse) {

        // Assigned first because the helpers below and getUnitSpecifacationByTabId return early
        // while supplyInfo is null.
        supplyInfo = supplyInfoResponse;
        // Remembered for the comparison made in submitEdit.
        originalStall = supplyInfoResponse.stall;
        tvTitle.setText(TextUtils.isEmpty(supplyInfoResponse.title) ? "" : supplyInfoResponse.title);
        tvProduct.setText(getProductTitle(supplyInfoResponse));
        tvSpecification.setText(getSpecificationText(supplyInfoResponse));
        renderSkuList(supplyInfoResponse);
        tvLocation.setText(TextUtils.isEmpty(supplyInfoResponse.location_name) ? "" : supplyInfoResponse.location_name);
        tvIntroduction.setText(TextUtils.isEmpty(supplyInfoResponse.additional) ? "" : supplyInfoResponse.additional);
        tvAdvanceOption.setText(getAdvanceOptionStr(supplyInfoResponse.advanced));
        ivSearchRecommend.setImageResource(supplyInfoResponse.stall == 1 ? R.drawable.icon_search_checked : R.drawable.icon_search_unchecked);
        ivSearchRecommend.setOnClickListener(this);
        tvSearchRecommend.setTextColor(supplyInfoResponse.stall == 1 ? getResources().getColor(R.color.color_00ac8b) : getResources().getColor(R.color.color_999999));
        tvSearchRecommend.setOnClickListener(this);
        initUploadView(supplyInfoResponse);

        // Uses the product id when positive, else the first-level category id, else 0, which
        // getUnitSpecifacationByTabId skips. For example, product_id 0 and category_id_lvl1 12
        // gives 12.
        getUnitSpecifacationByTabId(supplyInfo.product_id > 0 ? supplyInfo.product_id : supplyInfo.category_id_lvl1 > 0 ? supplyInfo.category_id_lvl1 : 0);
    }

    /**
     * Rebuilds the container with one inflated row per SKU, so it can be called again after the
     * SKU list changes.
     */
    private void renderSkuList(SupplyApi.SimpleSupplyInfoResponse simpleSupplyInfoResponse) {
        llSkuContainer.removeAllViews();

        for (SkuEntity skuEntity :
                simpleSupplyInfoResponse.supplies_sku) {
            LinearLayout container = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_sku_item, llSkuContainer, false);

            TextView tvSkuItemName = (TextView) container.findViewById(R.id.tv_sku_item_name);
            TextView tvSkuItemPrice = (TextView) container.findViewById(R.id.tv_sku_item_price);

            tvSkuItemName.setText(skuEntity.title);
            tvSkuItemPrice.setText(formatSkuPrice(skuEntity));

            llSkuContainer.addView(container);
        }
    }

    /**
     * Looks up the city name through the ICityDao implementation from ImplFactory; ids of 0 or
     * below give an empty string.
     */
    private String getLocationName(SupplyApi.SimpleSupplyInfoResponse simpleSupplyInfoResponse) {
        return simpleSupplyInfoResponse.location_id <= 0 ? "" :
                ((ICityDao) ImplFactory.getImpl(ICityDao.class)).getCityNameById((int) simpleSupplyInfoResponse.location_id);
    }

    private String formatSkuPrice(SkuEntity skuEntity) {
        String price;
        // A price of 0 or less, or a negative unit, shows the no-price text. Otherwise the text is
        // PriceUtil.fenToYuan of the price, a space, then the unit label from
        // StringUtil.getPriceUnit.
        if (skuEntity.price <= 0 || skuEntity.unit < 0) {
            price = "暂无价格";
        } else {
            String unit = StringUtil.getPriceUnit(skuEntity.unit);
            price = PriceUtil.fenToYuan(skuEntity.price) + " " + unit;
        }
        return price;
    }

    private String getSpecificationText(SupplyApi.SimpleSupplyInfoResponse supplyInfoResponse) {
        String specificationText;

        // The assignment inside the condition runs only when the list is non-empty; an empty list
        // or an empty formatted text gives the placeholder.
        if (ListUtil.isEmpty(supplyInfoResponse.properties) || TextUtils.isEmpty(specificationText = ProductPropertyManager.formatAllPropertyValues(supplyInfoResponse.properties))) {
            specificationText = "规格暂无";
        }

        return specificationText;

    }

    /**
     * Examples: product "P" with breed "B" gives "P - B"; product "P" with parent "C" and no breed
     * gives "C - P"; only parent "C" gives "C"; a product with no parent and no breed gives "".
     */
    private String getProductTitle(SupplyApi.SimpleSupplyInfoResponse simpleSupplyInfoResponse) {
        String productTitle = "";
        String childName = "";
        String breedName = "";
        String parentName = "";
        if (!TextUtils.isEmpty(simpleSupplyInfoResponse.breed_name))
            breedName = simpleSupplyInfoResponse.breed_name;
        if (!TextUtils.isEmpty(simpleSupplyInfoResponse.product_name))
            childName = simpleSupplyInfoResponse.product_name;
        if (!TextUtils.isEmpty(simpleSupplyInfoResponse.cid1_name))
            parentName = simpleSupplyInfoResponse.cid1_name;

        if (!TextUtils.isEmpty(breedName) && !TextUtils.isEmpty(childName)) {
            productTitle = childName + " - " + breedName;
        } else if (!TextUtils.isEmpty(childName) && !TextUtils.isEmpty(parentName)) {
            productTitle = parentName + " - " + childName;
        } else if (!TextUtils.isEmpty(parentName)) {
            productTitle = parentName;
        }

        return productTitle;
    }

    /**
     * Extras are put as long and int values, which the String.valueOf conversion in onCreate
     * accepts.
     */
    public static Intent getIntent2Me(long supplyId, int position, int onSale) {
        Intent intent = newIntent(EditSupplySimpleActivity.class);
        intent.putExtra(EXTRA_SUPPLY_ID, supplyId);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_ON_SALE, onSale);

        return intent;
    }

    private void confirmDelete() {
        // The delete tap is tracked before the dialog, so it is counted even when the user
        // cancels.
        StatServiceUtil.trackEvent("page_sale_product", "function", "del_product");

        PopupViewManager.getInstance().showConfirmDialog(this, SupplyApp.getContext().getString(R.string.publish_supply_dialog_del), "", false, "确定", (dialogInterface, i) -> {

            dialogInterface.dismiss();
            showProgressDialog();//显示加载动画

            api.fetch(new SupplyApi.SupplyDelRequestV5(supplyId), new APICallback() {

                @Override
                public void onComplete(IAPIRequest request, IAPIResponse response) {
                    dismissProgressDialog();
                    // On an error status the dialog is dismissed and the screen stays open with no
                    // message.
                    if (response.isStatusError()) {
                        return;
                    }

                    ToastUtil.showMessage("商品删除成功");
                    Intent intent = new YMTIntent(ACTION_REMOVE_ITEM);//发送删除条目广播
                    intent.putExtra(EXTRA_POSITION, position);
                    intent.putExtra(EXTRA_ON_SALE, onSale);
                    LocalBroadcastManager.getInstance(SupplyApp.getContext()).sendBroadcast(intent);
                    finish();
                }
            });
        }, "取消", (dialogInterface, i) -> {

            dialogInterface.dismiss();

        });
    }

    private void confirmToggleSale() {
        String dialog_title = SupplyApp.getContext().getString(R.string.publish_supply_dialog_close);
        // The close prompt is used only when the supply is on sale (1); any other value uses the
        // open prompt.
        if (onSale != 1) {
            dialog_title = SupplyApp.getContext().getString(R.string.publish_supply_dialog_open);
        }

        PopupViewManager.getInstance().showConfirmDialog(this, dialog_title, "", false, "确定", (dialogInterface, i) -> {

            dialogInterface.dismiss();

            if (onSale == 1) {
                StatServiceUtil.trackEvent("page_sale_product", "function", "close_product");//关闭商品
                // Status 0 is passed with the supply id to the close request.
                requestCloseProduct(0);
            } else {
                StatServiceUtil.trackEvent("page_sale_product", "function", "open_product");//打开商品
                openSupply();
            }
        }, "取消", (dialogInterface, i) -> {

            dialogInterface.dismiss();

        });
    }

    private void requestCloseProduct(int status) {

        showProgressDialog();

        SupplyApi.SupplyCloseRequestV5 mSupplyCloseRequest = new SupplyApi.SupplyCloseRequestV5(supplyId, status);

        api.fetch(mSupplyCloseRequest, new APICallback() {

            @Override
            public void onComplete(IAPIRequest request, IAPIResponse response) {
                dismissProgressDialog();
                if (response.isStatusError()) {
                    return;
                }
                // Closing sends the same remove broadcast as deletion, with position and onSale,
                // before finishing with a toast.
                Intent intent = new YMTIntent(ACTION_REMOVE_ITEM);//发送取消发布广播
                intent.putExtra(EXTRA_POSITION, position);
                intent.putExtra(EXTRA_ON_SALE, onSale);
                LocalBroadcastManager.getInstance(SupplyApp.getContext()).sendBroadcast(intent);

                finishWithToast(SupplyApp.getContext().getString(R.string.publish_supply_suc_close));
            }
        });
    }

    final void openSupply() {
        showProgressDialog();

        SupplyApi.SupplyOpenRequestV5 request = new SupplyApi.SupplyOpenRequestV5(supplyId);

        api.fetch(request, new APICallback() {

            @Override
            public void onComplete(IAPIRequest request, IAPIResponse response) {
                dismissProgressDialog();
                if (response.isStatusError()) {
                    return;
                }
                // Opening also sends the remove broadcast, so the list screen treats the item the
                // same way after open, close or delete.
                Intent intent = new YMTIntent(ACTION_REMOVE_ITEM);
                intent.putExtra(EXTRA_POSITION, position);
                intent.putExtra(EXTRA_ON_SALE, onSale);
                LocalBroadcastManager.getInstance(SupplyApp.getContext()).sendBroadcast(intent);

                finishWithToast(SupplyApp.getContext().getString(R.string.publish_supply_suc_open));
            }
        });
    }

    /**
     * Fetches the price units and property options for a category or product id; ids of 0 or
     * below, or a null supplyInfo, skip the request.
     */
    public void getUnitSpecifacationByTabId(long tabId) {

        if (tabId <= 0 || supplyInfo == null) {
            return;
        }

        showProgressDialog();
        rxAPI.fetch(new ProductApi.GetProductPropertyRequestV5(tabId))
                .doOnError(throwable -> ToastUtil.show("无规格, 单位信息"))
                .filter(GetProductPropertyResponseV5 -> !GetProductPropertyResponseV5.isStatusError())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GetProductPropertyResponseV5 -> {
                    // priceItems is replaced only when the response has units, so an empty list
                    // keeps the previous units.
                    if (!ListUtil.isEmpty(GetProductPropertyResponseV5.price_items)) {
                        priceItems = GetProductPropertyResponseV5.price_items;
                        // 编辑页面, 单位可能没有回填
                        if (supplyInfo.unit == -1) {
                            // Example: after a product change the unit is reset to -1, so a
                            // response with units [3, 5] sets the unit to 3.
                            supplyInfo.unit = GetProductPropertyResponseV5.price_items.get(0);
                        }
                    }
                    // Replaced on every successful response, even when the new list is empty or
                    // null.
                    propertyList = (ArrayList<PropertyListEntity>) GetProductPropertyResponseV5.properties;

                });
    }

    private long resolveProductId(Product product) {
        // A third-level product gives its own id, any other product gives its parent id.
        return product.isThirdLevelProduct() ? product.getId() : product.getUpid();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every branch below writes into supplyInfo.
        if (supplyInfo == null) {
            return;
        }

        switch (requestCode) {
            case 9877:
                trackClick("image_video");
                // The media picker's result is forwarded to the upload view only under result code
                // 9876.
                if (resultCode == 9876 && this.uploadMediaView != null) {
                    this.uploadMediaView.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case REQUEST_CODE_TITLE:
                if (resultCode == RESULT_OK && data != null) {
                    String newTitle = data.getStringExtra(ChangeProductTitleActivity.customTitleKey);

                    tvTitle.setText(newTitle);

                    supplyInfo.title = newTitle;
                }
                break;
            case REQUEST_CODE_PRODUCT:
                if (data != null) {
                    Product product = (Product) data.getSerializableExtra(Product.class.getSimpleName());
                    if (product != null) {

                        // Re-picking the current category leaves everything unchanged; a different
                        // one resets breed, properties, unit, trade options and SKUs, which all
                        // depend on the category.
                        if (!isSameProduct(product)) {
                            long id = product.getId();
                            String name = product.getName();
                            supplyInfo.product_id = id;
                            supplyInfo.product_name = name;
                            supplyInfo.breed_id = 0;
                            supplyInfo.breed_name = "";
                            tvProduct.setText(supplyInfo.product_name);

                            // 品类发生变化, 规格应被重置
                            if (!ListUtil.isEmpty(supplyInfo.properties)) {
                                supplyInfo.properties = new ArrayList<>();
                                tvSpecification.setText("暂无规格");
                                ToastUtil.show("品类变更, 请重新选择规格");
                            }

                            // 品类发生变化, 交易选项应被重置
                            supplyInfo.unit = -1;
                            if (!ListUtil.isEmpty(supplyInfo.advanced)) {
                                supplyInfo.advanced = null;
                                tvAdvanceOption.setText("暂无交易选项");
                                ToastUtil.showMessage("品类变更, 请重新填写交易选项");
                            }

                            // 品类发生变化, 报价应被重置
                            if (!ListUtil.isEmpty(supplyInfo.supplies_sku)) {
                                ToastUtil.show("品类变更, 请重新填写报价");
                                llSkuContainer.removeAllViews();
                                View container = LayoutInflater.from(this).inflate(R.layout.view_empty_sku, llSkuContainer, false);
                                llSkuContainer.addView(container);
                                // The SKU list becomes null, so validateForm rejects a save until
                                // new prices are entered.
                                supplyInfo.supplies_sku = null;
                            }

                            // Fetches units and options for the newly chosen product.
                            getUnitSpecifacationByTabId(supplyInfo.product_id);
                        }
                        break;
                    }
                }
                // A missing intent or product returns here and skips the final validateForm, which
                // the break above still reaches.
                return;
            case REQUEST_CODE_SPECIFICATION:
                if (resultCode == RESULT_OK && data != null) {
                    // The property editor returns its selection under "selected_specification",
                    // and the summary text is rebuilt from it.
                    ArrayList specification = data.getParcelableArrayListExtra("selected_specification");
                    supplyInfo.properties = specification;
                    tvSpecification.setText(getSpecificationText(supplyInfo));
                }
                break;
            case 1:
                if (data != null) {
                    // Results under this code carry a JSON array of SkuEntity under "list"; an
                    // empty string leaves the SKUs unchanged.
                    String skuListStr = data.getStringExtra("list");
                    if (!TextUtils.isEmpty(skuListStr)) {
                        List<SkuEntity> skuEntities = JsonHelper.fromJsonArray(skuListStr, SkuEntity[].class);
                        LogUtil.log("sku", skuEntities);
                        supplyInfo.supplies_sku = skuEntities;
                        renderSkuList(supplyInfo);

                        // The first SKU decides the supply's unit and price. For example, with
                        // trade options set, unit 3 and a first SKU in unit 5, the options are
                        // cleared and the unit becomes 5.
                        int unit = supplyInfo.supplies_sku.get(0).unit;
                        if (!ListUtil.isEmpty(supplyInfo.advanced) && unit != supplyInfo.unit) {
                            ToastUtil.showMessage("单位变更, 请重新填写交易选项");
                            supplyInfo.advanced = null;
                            tvAdvanceOption.setText("暂无交易选项");
                        }

                        supplyInfo.unit = unit;
                        supplyInfo.price = supplyInfo.supplies_sku.get(0).price;
                    }
                }

                break;
            case REQUEST_CODE_LOCATION:
                if (resultCode == RESULT_OK && data != null) {
                    //获取地址
                    final SubLocationEntity subLocationEntity = data.getParcelableExtra("selected_location");

                    // Stores the picked location's id, adcode and country code for submitEdit, and
                    // shows the display string returned with it.
                    supplyInfo.location_id = subLocationEntity.id;
                    supplyInfo.adcode = subLocationEntity.adcode;
                    supplyInfo.country_code = subLocationEntity.country_code;

                    tvLocation.setText(data.getStringExtra("location_str"));
                }
                break;
            case REQUEST_CODE_INTRODUCTION:
                // An empty description clears both the view and supplyInfo.additional to "", which
                // validateForm then rejects.
                if (resultCode == RESULT_OK) {
                    String introduction = data.getStringExtra(EditProductDescribeActivity.productDescribeKey);
                    if (!TextUtils.isEmpty(introduction)) {
                        tvIntroduction.setText(introduction);
                        supplyInfo.additional = introduction;
                    } else {
                        tvIntroduction.setText("");
                        supplyInfo.additional = "";
                    }
                }
                break;
            case 4750:
                if (resultCode == RESULT_OK) {
                    // Result for the trade-option editor launched with code 4750.
                    supplyInfo.advanced = data.getParcelableArrayListExtra("selected_option");
                    tvAdvanceOption.setText(getAdvanceOptionStr(supplyInfo.advanced));
                }
                break;
        }

        // Refreshes the save button state after any handled result.
        validateForm();
    }

    /**
     * A third-level pick matches only when no breed is set and product_id equals its id; any other
     * pick matches only when a breed is set and equals its id. For example, breed 0 and product 40
     * matches a third-level pick with id 40.
     */
    private boolean isSameProduct(Product product) {
        boolean isSameProduct = true;

        if (product.isThirdLevelProduct()) {
            if (supplyInfo.breed_id > 0) {
                isSameProduct = false;
            } else if (supplyInfo.product_id != product.getId()) {
                isSameProduct = false;
            }
        } else {
            if (supplyInfo.breed_id <= 0) {
                isSameProduct = false;
            } else if (supplyInfo.breed_id != product.getId()) {
                isSameProduct = false;
            }
        }

        return isSameProduct;
    }


    /**
     * Joins the option texts with ", ". Types 1 and 2 add each sub-option's display name, type 3
     * adds name, value and suffix, type 5 adds name and value, and other types add nothing. For
     * example, a type 1 entry with options "A" and "B" followed by a type 3 entry "X", "5", "kg"
     * gives "A, B, X5kg".
     */
    public String getAdvanceOptionStr(ArrayList<AdvanceOptionEntity> advanced) {
        String advanceOptionStr = "暂无交易选项";
        if (!ListUtil.isEmpty(advanced)) {
            StringBuilder sb = new StringBuilder("");
            for (int i = 0; i < advanced.size(); i++) {
                AdvanceOptionEntity advanceOptionEntity = advanced.get(i);
                switch (advanceOptionEntity.choose_type) {
                    case 1:
                    case 2:
                        for (int j = 0; j < advanceOptionEntity.options.size(); j++) {
                            AdvanceSubOptionEntity advanceSubOptionEntity = advanceOptionEntity.options.get(j);
                            // The separator is added only when both the text so far and the new
                            // piece are non-empty, so no text starts with a comma.
                            if (!TextUtils.isEmpty(advanceSubOptionEntity.display_name) && !TextUtils.isEmpty(sb.toString())) {
                                sb.append(", ");
                            }
                            sb.append(advanceSubOptionEntity.display_name);
                        }
                        break;
                    case 3:
                        StringBuilder singleInputSb = new StringBuilder("");
                        singleInputSb.append(advanceOptionEntity.display_name).append(advanceOptionEntity.value).append(advanceOptionEntity.suffix);
                        if (!TextUtils.isEmpty(sb.toString()) && !TextUtils.isEmpty(singleInputSb.toString())) {
                            sb.append(", ");
                        }
                        sb.append(singleInputSb.toString());
                        break;
                    case 5:
                        StringBuilder multiInputSb = new StringBuilder("");
                        multiInputSb.append(advanceOptionEntity.display_name).append(advanceOptionEntity.value);
                        if (!TextUtils.isEmpty(sb.toString()) && !TextUtils.isEmpty(multiInputSb.toString())) {
                            sb.append(", ");
                        }
                        sb.append(multiInputSb.toString());
                        break;
                }
            }
            // Options that produce no text fall back to the same placeholder as an empty list.
            if (TextUtils.isEmpty(sb)) {
                sb.append("暂无交易选项");
            }
            advanceOptionStr = sb.toString();
        }
        return advanceOptionStr;
    }

    /**
     * Asks the server whether this supply may be recommended. Only a successful answer sets stall
     * to 1 and checks the icon, and the dialog is dismissed on error, on error status and on
     * success.
     */
    private void requestSearchRecommend() {
        showProgressDialog();
        rxAPI.fetch(new SupplyApi.SearchCheckRequest(supplyId))
                .doOnError(throwable -> {
                    ToastUtil.show("网络错误");
                    DialogHelper.dismissDialog();
                })
                .filter(new Func1<YmtResponse, Boolean>() {
                    @Override
                    public Boolean call(YmtResponse response) {
                        if (response.isStatusError()) {
                            DialogHelper.dismissDialog();
                        }

                        return !response.isStatusError();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (supplyInfo != null) {
                        supplyInfo.stall = 1;
                        ivSearchRecommend.setImageResource(supplyInfo.stall == 1 ? R.drawable.icon_search_checked : R.drawable.icon_search_unchecked);
                        tvSearchRecommend.setTextColor(supplyInfo.stall == 1 ? getResources().getColor(R.color.color_00ac8b) : getResources().getColor(R.color.color_999999));
                    }
                    DialogHelper.dismissDialog();
                });
    }

    @Override
    protected void onDestroy() {
        // Unregisters the upload view's receiver before the activity is destroyed.
        if (this.uploadMediaView != null) {
            this.uploadMediaView.unRegisterReceiver();
        }
        super.onDestroy();
    }
}

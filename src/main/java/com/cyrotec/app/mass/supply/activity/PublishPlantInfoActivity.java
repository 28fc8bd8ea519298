/*
 * Screen that collects a list of planting entries and, for users without a bound phone, also a
 * phone with a requested SMS code, a name, an identity and a location before publishing. Each
 * entry arrives as JSON in the "publishProductEntity_str" extra, either on the launching intent or
 * in a PublishPlantSupplyActivity result. handleProductIntent builds a PlantInfoEntity and looks
 * up its product, and addPlantInfoEntity names the entry and then appends or replaces it according
 * to submitMode. The confirm button is re-enabled or disabled through isFormValid(false) whenever
 * a field, phoneVerified, identity or location changes. On confirm, unbound users go through
 * SetUserNickNameRequest first, and only its success leads to PublishPlantInfoRequest, which
 * finishes the screen.
 */
package com.cyrotec.app.mass.supply.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.APICallback;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.database.dao.interfaces.ICityDao;
import com.cyrotec.app.mass.database.dao.interfaces.IProductDao;
import com.cyrotec.app.mass.database.entity.Product;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.mass.supply.adapter.PlantInfoGridViewAdapter;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.supply.apiEntity.PlantInfoEntity;
import com.cyrotec.app.mass.supply.view.PublishSupplyScrollView;
import com.cyrotec.app.mass.util.JsonHelper;
import com.cyrotec.app.plugin.common.api.SmsVerifyApi;
import com.cyrotec.app.plugin.common.manager.PopupViewManager;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.RxDao;
import com.cyrotec.app.plugin.common.view.ExpandableHeightGridView;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 发布品种和期别信息
 */
@PageID(value = "page_publish_plant")
@PageName(value = "种植信息")
public class PublishPlantInfoActivity extends SupplyActivity implements View.OnClickListener {
    private ExpandableHeightGridView plantInfoGridView;
    EditText contactPhoneEdit;//联系电话
    Button verifyPhoneButton;
    EditText userNameEdit;
    TextView userIdentityView;
    TextView userLocationView;
    TextView confirmView;
    private LinearLayout userInfoLayout;
    /**
     * Flipped by each tap on a grid cell that holds an edit or delete icon, then pushed to the
     * adapter; nothing here resets it.
     */
    public boolean isEditing = false;//是否在编辑中
    /**
     * Filled from the location picker and sent with SetUserNickNameRequest; 0 counts as missing
     * only while the location label is also blank.
     */
    long locationId;
    /**
     * Shared by reference with plantInfoAdapter, so every add or set must be followed by
     * notifyDataSetChanged to show. The whole list is sent in PublishPlantInfoRequest, and confirm
     * refuses it when empty.
     */
    List<PlantInfoEntity> plantInfoList;
    PlantInfoGridViewAdapter plantInfoAdapter;

    //submitMode  1:编辑已有item  0:新增item
    public static final int REQUEST_ADD_PLANT = 1000;
    public static final int REQUEST_UPDATE_PLANT = 1001;
    public static final int REQUEST_USER_IDENTITY = 1002;
    public static final int REQUEST_LOCATION = 1003;
    /**
     * 0 makes addPlantInfoEntity append, any other value makes it overwrite the adapter's selected
     * position. The default is 0, so an entry from the launching intent is appended.
     */
    public int submitMode;
    /**
     * Set true as soon as the SMS code request succeeds; isFormValid requires it for unbound
     * users.
     */
    public boolean phoneVerified = false;//验证码已验证
    /**
     * Captured once in initViews and decides which submit path confirm takes; isFormValid instead
     * asks PhoneNumberManager on each call.
     */
    public boolean phoneBound = false;//用户已绑定手机号
    /**
     * 0 means nothing chosen and fails isFormValid; filled from the identity picker result or from
     * requestUserIdentify.
     */
    int identityType;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_publish_plant_layout);
        // submitMode is still 0 here, so this entry is appended. The product lookup finishes
        // later, and addPlantInfoEntity needs plantInfoList and plantInfoAdapter from initViews by
        // then.
        handleProductIntent(getIntent());
    }

    /**
     * Binds the views and listeners, creates the shared list and adapter, then sets the user-info
     * block's visibility and the initial confirm state.
     */
    protected void initViews() {
        setTitleText("种养信息");
        plantInfoGridView = (ExpandableHeightGridView) findViewById(R.id.gv_plant_info);
        contactPhoneEdit = (EditText) findViewById(R.id.et_contact_phone);
        verifyPhoneButton = (Button) findViewById(R.id.btn_contact_phone_verify);
        verifyPhoneButton.setOnClickListener(this);
        userNameEdit = (EditText) findViewById(R.id.et_user_name);
        userIdentityView = (TextView) findViewById(R.id.tv_user_identity);
        userIdentityView.setOnClickListener(this);
        userLocationView = (TextView) findViewById(R.id.tv_user_location);
        userLocationView.setOnClickListener(this);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(this);
        userInfoLayout = (LinearLayout) findViewById(R.id.ll_user_info);
        PublishSupplyScrollView scrollView = (PublishSupplyScrollView) findViewById(R.id.sv_plant_info);

        // Re-evaluates the form on every keystroke without toasts, so confirm follows the phone
        // field as it is typed.
        contactPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                confirmView.setEnabled(isFormValid(false));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // On focus, scrolls the field's top to the top of the scroll view to keep it above the
        // keyboard; findViewById may return null, hence the check.
        contactPhoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {//处理输入框被遮挡问题
                if (hasFocus) {
                    if (scrollView != null) {
                        scrollView.scrollTo(0, v.getTop());
                    }
                }
            }
        });
        userNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {//处理输入框被遮挡问题
                if (hasFocus) {
                    if (scrollView != null) {
                        scrollView.scrollTo(0, v.getTop());
                    }
                }
            }
        });
        userNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                confirmView.setEnabled(isFormValid(false));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        plantInfoList = new ArrayList<>();
        plantInfoAdapter = new PlantInfoGridViewAdapter(plantInfoList, this);
        plantInfoGridView.setAdapter(plantInfoAdapter);

        // Each cell's kind is told apart by the child view it holds. An add icon or the add-info
        // wrapper opens PublishPlantSupplyActivity for a new entry, and an edit or delete icon
        // toggles editing for that position.
        plantInfoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (view.findViewById(R.id.iv_add_plant) != null) {//添加产品
                    Intent intent = new Intent(PublishPlantInfoActivity.this, PublishPlantSupplyActivity.class);
                    startActivityForResult(intent, REQUEST_ADD_PLANT);
                } else if (view.findViewById(R.id.iv_edit_position) != null || view.findViewById(R.id.iv_delete_position) != null) {//可编辑列表
                    // Each tap flips the mode, so tapping a second cell while editing turns
                    // editing off but still records the new position.
                    isEditing = !isEditing;
                    plantInfoAdapter.setIsEditing(isEditing);
                    plantInfoAdapter.setEditingPosition(position);
                    plantInfoAdapter.notifyDataSetChanged();
                } else if (view.getId() == R.id.ll_add_plant_info_wrap) {//添加种养信息
                    Intent intent = new Intent(PublishPlantInfoActivity.this, PublishPlantSupplyActivity.class);
                    startActivityForResult(intent, REQUEST_ADD_PLANT);
                }
            }
        });


        // Only unbound users see and must fill the user-info block; phoneBound fixes which submit
        // path confirm uses.
        if (!PhoneNumberManager.getInstance().isPhoneBound()) { //如果未绑定手机号
            phoneBound = false;
            userInfoLayout.setVisibility(View.VISIBLE);
        } else {
            phoneBound = true;
            userInfoLayout.setVisibility(View.GONE);
        }
        // For users with a bound phone, isFormValid returns true at once, so confirm starts
        // enabled.
        confirmView.setEnabled(isFormValid(false));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_user_identity: //用户身份
                StatServiceUtil.trackEvent("page_plant_info", "function", "user_identity");
                Intent intent = SelectUserIdentityActivity.getIntent2Me(identityType);
                startActivityForResult(intent, REQUEST_USER_IDENTITY);
                break;
            case R.id.tv_user_location: //用户所在地
                StatServiceUtil.trackEvent("page_plant_info", "function", "user_location");
                Intent intent2 = SupplyLocalityActivity.getIntent2Me(1, "");
                startActivityForResult(intent2, REQUEST_LOCATION);
                break;
            case R.id.tv_confirm://提交种植信息
                StatServiceUtil.trackEvent("page_plant_info", "function", "publish_plant_info");
                // An empty list is rejected before either request path runs.
                if (plantInfoList.size() == 0) {
                    ToastUtil.show("请添加种植信息");
                    return;
                }
                // Unbound users first save name, identity and location; submitUserInfo goes on to
                // submitPlantInfo only on success.
                if (phoneBound) {//已绑定手机号
                    submitPlantInfo();
                } else {
                    submitUserInfo();
                }
                break;
            case R.id.btn_contact_phone_verify://获取验证码
                StatServiceUtil.trackEvent("page_plant_info", "function", "check_phone_num");
                //检查手机号是否有效
                String phoneText = contactPhoneEdit!=null?contactPhoneEdit.getText().toString():"";
                if (TextUtils.isEmpty(phoneText)) {
                    ToastUtil.show(getString(R.string.publish_fill_contact_phone));
                    return;
                }
                if (!phoneText.matches("^[1][0-9]{10}$")) {
                    ToastUtil.show(getString(R.string.publish_fill_valid_contact_phone));
                    return;
                }

                hideImm();
                final String mobile = phoneText;
                DialogHelper.showProgressDialog(PublishPlantInfoActivity.this);
                // The progress dialog opened above is closed in onFinish.
                api.fetch((IAPIRequest) new SmsVerifyApi.GetSmsCaptchaRequest(mobile), new APICallback<SmsVerifyApi.GetSmsCaptchaResponse>() {
                    @Override
                    public void onSuc(SmsVerifyApi.GetSmsCaptchaResponse getSmsCaptchaResponse) {
                        if (!TextUtils.isEmpty(getSmsCaptchaResponse.msg)) {
                            PopupViewManager.getInstance().showGetCodeSuccessTip(PublishPlantInfoActivity.this, getSmsCaptchaResponse.msg);
                        }
                        // Success of the code request alone marks the phone verified, which
                        // enables confirm once the other fields are filled.
                        phoneVerified = true;
                        confirmView.setEnabled(isFormValid(false));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        DialogHelper.closeProgressDialog(PublishPlantInfoActivity.this);
                    }
                });
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled picker leaves the form unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_ADD_PLANT:
                // submitMode must be set before handleProductIntent, because addPlantInfoEntity
                // reads it only when the product lookup completes.
                submitMode = 0;
                handleProductIntent(data);
                break;
            case REQUEST_UPDATE_PLANT:
                submitMode = 1;
                handleProductIntent(data);
                break;
            case REQUEST_USER_IDENTITY: //选择用户身份
                String userIdentityName = data.getStringExtra(SelectUserIdentityActivity.EXTRA_IDENTITY_NAME);
                // A missing extra gives 0, which isFormValid treats as no identity chosen.
                identityType = data.getIntExtra(SelectUserIdentityActivity.EXTRA_IDENTITY_TYPE, 0);
                if (!TextUtils.isEmpty(userIdentityName)) {
                    userIdentityView.setText(userIdentityName);
                }
                confirmView.setEnabled(isFormValid(false));
                break;
            case REQUEST_LOCATION://选择所在地
                // The location picker returns the same JSON request type as the product picker,
                // and only location_id is used from it.
                String publishSupplyEntityStr = data.getStringExtra("publishProductEntity_str");
                if (!TextUtils.isEmpty(publishSupplyEntityStr)) {
                    try {
                        SupplyApi.PublishSupplyRequestV12 publishSupplyRequest = JsonHelper.fromJson(publishSupplyEntityStr, SupplyApi.PublishSupplyRequestV12.class);
                        if (publishSupplyRequest != null) {
                            locationId= publishSupplyRequest.location_id;
                            // Id 0 is shown as "全国" with no lookup. Any other id is resolved to a
                            // name on an io thread and shown on the main thread.
                            if (locationId== 0) {
                                userLocationView.setText("全国");
                            } else {
                                RxDao.create(ICityDao.class).subscribeOn(Schedulers.io())
                                        .map(city -> city.getCityName(Integer.parseInt("" + locationId)))
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(cityName -> {
                                            userLocationView.setText(cityName);
                                        });
                            }
                        }
                        // This runs while the city lookup may still be pending, but locationId is
                        // already non-zero, so the location check passes either way.
                        confirmView.setEnabled(isFormValid(false));
                    } catch (Exception e) {
                    }
                }
                break;

        }
    }

    /**
     * Returns true only when the phone is bound or the field is absent. Otherwise it returns false
     * and toasts the first problem: empty, malformed, or else a prompt to verify.
     */
    private boolean checkContactPhone() {
        if (!PhoneNumberManager.getInstance().isPhoneBound() && contactPhoneEdit!=null) {
            if (TextUtils.isEmpty(contactPhoneEdit.getText().toString())) {
                ToastUtil.showTip(getString(R.string.publish_fill_contact_phone));
            } else if (!contactPhoneEdit.getText().toString().matches("^[1][0-9]{10}$")) {
                ToastUtil.showTip(getString(R.string.publish_fill_valid_contact_phone));
            } else {
                ToastUtil.showTip(getString(R.string.publish_verify_phone_number));
            }
            return false;
        }
        return true;
    }

    //提交用户信息 姓名/身份/所在地
    private void submitUserInfo() {
        String trueName = userNameEdit.getText().toString();
        // Validation runs with toasts here, so the user sees why nothing was sent.
        if (!isFormValid(true)) {
            return;
        }
        showProgressDialog();

        // On success the progress dialog stays open and submitPlantInfo continues the flow. On
        // error the dialog is closed and the default error handling runs.
        api.fetch(new SupplyApi.SetUserNickNameRequest(trueName, identityType, locationId), new APICallback<SupplyApi.SetUserNickNameResponse>() {
            @Override
            public void onSuc(SupplyApi.SetUserNickNameResponse response) {
                //提交种养过程表单
                submitPlantInfo();

            }

            @Override
            public boolean onError(int errorCode, String error) {
                closeProgressDialog();
                return super.onError(errorCode, error);
            }
        });
    }


    //提交种植信息表单
    final void submitPlantInfo() {
        showProgressDialog();

        // Sends the whole plantInfoList. Success finishes the screen, and an error closes the
        // progress dialog.
        api.fetch(new SupplyApi.PublishPlantInfoRequest(plantInfoList), new APICallback<SupplyApi.PublishPlantInfoResponse>() {
            @Override
            public void onSuc(SupplyApi.PublishPlantInfoResponse response) {
                finish();

            }

            @Override
            public boolean onError(int errorCode, String error) {
                closeProgressDialog();
                return super.onError(errorCode, error);
            }
        });
    }

    /**
     * Copies product, breed and sale year-month range from the JSON extra into a new
     * PlantInfoEntity. It then looks up the product by breed_id when that is non-zero, else by
     * product_id, and passes it to addPlantInfoEntity on the main thread. Parse failures and
     * lookup errors are dropped, leaving the list unchanged.
     */
    private void handleProductIntent(Intent data) {
        String publishSupplyEntityStr = data.getStringExtra("publishProductEntity_str");
        if (!TextUtils.isEmpty(publishSupplyEntityStr)) {
            try {
                SupplyApi.PublishSupplyRequestV12 publishSupplyRequest = JsonHelper.fromJson(publishSupplyEntityStr, SupplyApi.PublishSupplyRequestV12.class);
                if (publishSupplyRequest != null) {
                    PlantInfoEntity plantInfo = new PlantInfoEntity();
                    plantInfo.product_id = publishSupplyRequest.product_id;
                    plantInfo.breed_id = publishSupplyRequest.breed_id;
                    plantInfo.start_date = publishSupplyRequest.start_sale_year_month;
                    plantInfo.end_date = publishSupplyRequest.end_sale_year_month;
                    // For example, product_id 12 with breed_id 0 looks up 12, while breed_id 34
                    // looks up 34.
                    if (publishSupplyRequest.breed_id == 0) {
                        RxDao.create(IProductDao.class)
                                .map(mProductDao -> mProductDao.getProductById(publishSupplyRequest.product_id))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(product -> addPlantInfoEntity(product, plantInfo), throwable -> {

                                });
                    } else {
                        RxDao.create(IProductDao.class)
                                .map(mProductDao -> mProductDao.getProductById(publishSupplyRequest.breed_id))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(product -> addPlantInfoEntity(product, plantInfo), throwable -> {

                                });
                    }

                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * A third-level product names the entry with its own name. Any other product gets its parent's
     * name, found through getUpid, put in front: parent "A" and product "B" give "A B", while an
     * empty parent name leaves "B". submitMode 0 appends the entry, and any other value replaces
     * the adapter's selected position.
     */
    final void addPlantInfoEntity(Product product, PlantInfoEntity plantInfo) {
        if (product.isThirdLevelProduct()) {
            plantInfo.product_name = product.getName();
            if (submitMode == 0) {//新增种养信息
                plantInfoList.add(plantInfo);

            } else {//编辑种养信息
                // getSelectedPosition must be a valid index into plantInfoList, or set throws
                // IndexOutOfBoundsException.
                plantInfoList.set(plantInfoAdapter.getSelectedPosition(), plantInfo);
            }
            plantInfoAdapter.notifyDataSetChanged();
        } else {
            // Errors in the parent-name lookup are ignored, and in that case the entry is never
            // stored.
            RxDao.create(IProductDao.class)
                    .map(mProductDao -> mProductDao.getProductName(product.getUpid()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(String parentName) {
                            String fullName = "";
                            if (!TextUtils.isEmpty(parentName)) {
                                fullName = parentName + " " + product.getName();
                            } else {
                                fullName = product.getName();
                            }
                            plantInfo.product_name = fullName;
                            if (submitMode == 0) {//新增种养信息
                                plantInfoList.add(plantInfo);

                            } else {//编辑种养信息
                                plantInfoList.set(plantInfoAdapter.getSelectedPosition(), plantInfo);
                            }
                            plantInfoAdapter.notifyDataSetChanged();
                        }
                    });

        }
    }

    /**
     * With entries in the list, a confirm dialog asks before leaving: the give-up button runs the
     * normal back action, and the other button stays here. With an empty list it leaves at once
     * and sends the local "action_publish_supply" broadcast.
     */
    @Override
    public void onBackPressed() {
        StatServiceUtil.trackEvent("page_plant_info", "function", "back");
        if (plantInfoList != null && plantInfoList.size() > 0) {
            View messageDlgLayout = LayoutInflater.from(this).inflate(R.layout.view_edit_price_dialog, null);
            TextView titleText = (TextView) messageDlgLayout.findViewById(R.id.tv_1);
            TextView messageText = (TextView) messageDlgLayout.findViewById(R.id.tv_2);
            titleText.setText(getString(R.string.publish_supply_pre_sale_tip));
            messageText.setVisibility(View.GONE);

            PopupViewManager.getInstance().showConfirmDialog(this,
                    getString(R.string.publish_supply_pre_sale_tip),
                    getString(R.string.publish_supply_pre_sale_tip_detail),
                    false,
                    getString(R.string.publish_supply_give_up_publish),
                    new Runnable() {
                        @Override
                        public void run() {
                            // Qualified with the outer class so the call reaches the activity's
                            // superclass rather than this overridden method, which would show the
                            // dialog again.
                            PublishPlantInfoActivity.super.onBackPressed();
                        }
                    },
                    getString(R.string.publish_supply_try_publish),
                    new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
        } else {
            super.onBackPressed();

            // Only the empty-list path sends this broadcast; leaving through the dialog does not.
            Intent supplyNum = new Intent("action_publish_supply");
            LocalBroadcastManager.getInstance(this).sendBroadcast(supplyNum);

        }
    }

    //是否符合提交条件
    private boolean isFormValid(boolean showToastTip) {
        // Bound users pass with no further checks. For unbound users the checks stop at the first
        // failure, in this order: phone empty, phone not 1 plus 10 digits, code not requested,
        // name empty, identity 0, then location. With showToastTip false it only returns the
        // result, and the listeners use it to enable confirm.
        if (!PhoneNumberManager.getInstance().isPhoneBound()) {
            if (!PhoneNumberManager.getInstance().isPhoneBound() && contactPhoneEdit != null) {
                if (TextUtils.isEmpty(contactPhoneEdit.getText().toString())) {
                    if(showToastTip)ToastUtil.showTip(getString(R.string.publish_fill_contact_phone));
                    return false;
                }
                if (!contactPhoneEdit.getText().toString().matches("^[1][0-9]{10}$")) {
                    if(showToastTip)ToastUtil.showTip(getString(R.string.publish_fill_valid_contact_phone));
                    return false;
                }
                if (!phoneVerified) {
                    if(showToastTip)ToastUtil.showTip(getString(R.string.publish_verify_phone_number));
                    return false;
                }
            }
            if (TextUtils.isEmpty(userNameEdit.getText().toString())) {
                if(showToastTip)ToastUtil.show("请填写您的姓名");
                return false;
            }
            if (identityType == 0) {
                if(showToastTip)ToastUtil.show("请选择您的卖家身份");
                return false;
            }
            // Fails only when the id is 0 and the label is blank, so the label "全国" with id 0
            // passes.
            if (locationId == 0 && TextUtils.isEmpty(userLocationView.getText().toString().trim())) {
                if(showToastTip)ToastUtil.show("请选择所在地省市县");
                return false;
            }

        }
        return true;
    }

    /**
     * Fetches the user's saved identity, fills identityType and its label, then re-checks the
     * form. A null response changes nothing, and errors get the callback's default handling.
     */
    final void requestUserIdentify() {
        api.fetch(new SupplyApi.GetUserIdentifyRequest(), new APICallback<SupplyApi.GetUserIdentifyResponse>() {
            @Override
            public void onSuc(SupplyApi.GetUserIdentifyResponse response) {
                if (response != null) {
                    identityType = response.identify;
                    if (!TextUtils.isEmpty(response.identify_name)) {
                        userIdentityView.setText(response.identify_name);
                    }
                    confirmView.setEnabled(isFormValid(false));
                }
            }

        });
    }

}

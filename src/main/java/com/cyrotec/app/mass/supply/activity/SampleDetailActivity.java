/*
 * Sample detail screen built on SupplyDetailActivity: it loads the sample by the id in its launch
 * intent and fills the bottom bar with three buttons. The first two buttons use listener classes
 * that route clicks through EventHandler advice to doGoChat and doCallPhone. The third checks
 * login, asks the server whether the sample can be ordered, and then builds a purchase intention.
 * initView must run before fillPageBottomSection, because the latter writes to tagView.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.supply.apiEntity.PublishProductEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.view.ThreeButton;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import rx.android.schedulers.AndroidSchedulers;

@PageName(value = "样品详情页面")
@PageID(value = "page_sample_detail")
public class SampleDetailActivity extends SupplyDetailActivity {

    /**
     * Intent extra that holds the sample id as a decimal string; getSampleId parses it back.
     */
    public static final String EXTRA_SAMPLE_ID = "sample_id";
    private static JoinPoint.StaticPart exceptionStaticPart = null;
    ThreeButton bottomButtons;
    TextView tagView;
    View extraView;
    /**
     * Set as soon as a purchase intention is attempted, even when the phone check then stops it.
     */
    boolean purchaseClicked;
    String purchaseSource = "sample_detail";

    static {
        Factory factory = new Factory("SampleDetailActivity.java", SampleDetailActivity.class);
        exceptionStaticPart = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.activity.SampleDetailActivity", "java.lang.Throwable", "e"), 128);
    }

    /**
     * Stores the id as a string, so 42 becomes "42", and getSampleId turns that back into 42.
     */
    public static Intent getIntent2Me(long supply_id) {
        Intent intent = newIntent(SampleDetailActivity.class);
        intent.putExtra(EXTRA_SAMPLE_ID, supply_id + "");
        return intent;
    }

    @Override
    protected void fillPageBottomSection(SupplyApi.SupplyDetailResponseV5 result) {
        bottomButtons = (ThreeButton) findViewById(R.id.vs_supply_detail_bottom_style3);
        bottomButtons.setVisibility(View.VISIBLE);
        TextView button_1 = bottomButtons.getButton_1();
        button_1.setOnClickListener(SampleDetailActivity$$Lambda$1.create(this));

        TextView button_2 = bottomButtons.getButton_2();
        button_2.setOnClickListener(SampleDetailActivity$$Lambda$2.create(this));


        TextView button_3 = bottomButtons.getButton_3();
        // Stock only chooses the button-3 background: the active colour above zero and grey at
        // zero. The click chain below never reads it.
        boolean isCanBuy = result.stock > 0;
        ((View) button_3.getParent()).setBackgroundResource(isCanBuy ? R.drawable.selector_00ac8b_to_018d72 : R.color.color_e2e2e2);
        // Clicks pass only while checkLogin() returns false, and responses with a status error are
        // dropped. A thrown error reaches the empty handler and ends the subscription, so button 3
        // stops reacting after that.
        RxView.clicks(button_3)
                .filter(v -> !checkLogin())
                .doOnNext(v -> showProgressDialog())
                .flatMap(n -> rxAPI.fetch(new SupplyApi.JudgeSampleOrderRequest(getSampleId())))
                .filter(r -> !r.isStatusError())//判断样品能不能下单接口成功
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> submitPurchaseIntention(result), throwable -> {
                    // errors are ignored
                });

        int hor = getResources().getDimensionPixelSize(R.dimen.px_6);
        int ver = getResources().getDimensionPixelSize(R.dimen.px_2);
        tagView.setPadding(hor, ver, hor, ver);

        tagView.setText(result.sample_weight);
    }


    @Override
    protected void initView() {
        super.initView();
        tagView = (TextView) findViewById(R.id.tv_sample_weight);
        extraView = findViewById(R.id.ll_supply_detail_extra);
        extraView.setVisibility(View.GONE);
    }

    private void submitPurchaseIntention(SupplyApi.SupplyDetailResponseV5 result) {
        if (detailResponse == null) {
            return;
        }
        purchaseClicked = true;
        // stop here when the phone number check intercepts
        if (PhoneNumberManager.getInstance().checkPhoneNumber("", this)) {
            return;
        }

        // The name falls back from breed_name to product_name to supply_name, taking the first one
        // that isn't empty.
        String productName = "";
        if (!TextUtils.isEmpty(detailResponse.breed_name)) {
            productName = detailResponse.breed_name;
        } else if (!TextUtils.isEmpty(detailResponse.product_name)) {
            productName = detailResponse.product_name;
        } else {
            productName = detailResponse.supply_name;
        }
        String properties = PublishProductEntity.propertyToStr(detailResponse.properties);

        // Joins the seller's cert tag ids with commas: tags [3, 7] build "3,7,", and removing the
        // trailing comma leaves "3,7". No tags leaves it empty.
        StringBuilder citerialIds = new StringBuilder("");
        if (detailResponse.seller_info.seller_cert_tags != null && detailResponse.seller_info.seller_cert_tags.size() > 0) {
            for (Integer id : detailResponse.seller_info.seller_cert_tags) {
                citerialIds.append(id + ",");
            }
            if (citerialIds.length() > 1) {
                citerialIds.deleteCharAt(citerialIds.length() - 1);
            }
        }

        // Keeps the first run of digits and drops the rest, so "500g" becomes "500" and "1.5kg"
        // becomes "1", because the dot ends the run.
        String weightS = result.sample_weight.replaceAll("([0-9]+).*", "$1");

        // The price falls back from price_large to price_small to price_single, using the first
        // one that isn't empty.
        PluginWorkHelper.createPurchaseIntention(detailResponse.seller_info.seller_name + "", citerialIds.toString(), detailResponse.seller_info.seller_customer_id + "", getSampleId() + "", "4",
                purchaseSource, productName, properties, "-1", detailResponse.supply_address, detailResponse.distance, TextUtils.isEmpty(detailResponse.supply_price.price_large) ? (TextUtils.isEmpty(detailResponse.supply_price.price_small) ? detailResponse.supply_price.price_single : detailResponse.supply_price.price_small) : detailResponse.supply_price.price_large, detailResponse.supply_price.price_unit + "",
                weightS, "", result.sample_weight_unit + "");
    }

    /**
     * Ignores customer_id and requests the sample by the id from the intent.
     */
    @Override
    protected IAPIRequest<SupplyApi.SupplyDetailResponseV5> getRequest(long customer_id) {
        return new SupplyApi.SampleDetailRequestV5(getSampleId());
    }

    /**
     * Returns -1 when the extra is missing or isn't a number. The parse failure is caught and
     * passed to EventHandler.handleException instead of propagating.
     */
    final long getSampleId() {
        String sample_id = "";
        long sample_id_i = -1;
        try {
            sample_id = getIntent().getStringExtra(EXTRA_SAMPLE_ID);
            sample_id_i = Long.parseLong(sample_id);
        } catch (Throwable e) {
            JoinPoint joinPoint = Factory.makeJP(exceptionStaticPart, this, null, e);
            EventHandler.getInstance().handleException(joinPoint);
        }
        return sample_id_i;
    }

}

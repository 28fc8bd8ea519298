/*
 * A card view that inflates a customer-info layout and fills it from a CustomerInfo: avatar, name,
 * location, identity type name, tag icons, a star drawable and rating text. setData stores the
 * info and customer id, renders each field, then calls setAssessmentNum with the last stored
 * count. The click listeners on the rating, tag row and avatar read the stored customerId when
 * tapped and pass it to PluginWorkHelper. setAssessmentNum may be called before setData; the count
 * is kept and the text is only written once customerInfo is set.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyrotec.app.mass.apiEntity.UserIdentityCategoryEntity;
import com.cyrotec.app.plugin.common.entity.YmtTagEntity;
import com.cyrotec.app.plugin.common.manager.YmtTagsConfigManager;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.CustomerInfo;
import com.cyrotec.app.plugin.common.view.CircleImageView;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.UserIdentityCategoryManager;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 客户信息
 */
public class CustomerInfoView extends FrameLayout {
    private CircleImageView avatarView;
    private TextView nameView;
    private TextView locationView;
    private TextView customerTypeView;
    private TextView assessmentView;
    private TextView descView;
    private LinearLayout tagContainer;
    private boolean enabled;
    /**
     * Last count given to setAssessmentNum, starting at 0; setData reuses it so the rating text
     * follows the new info.
     */
    private int assessmentNum;
    private ImageView imageView;
    private CustomerInfo customerInfo;
    /**
     * Read by the click listeners at tap time, so a tap before setData passes 0.
     */
    long customerId;

    public CustomerInfoView(Context context) {
        super(context);
        initViews();
    }

    public CustomerInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Runs from both constructors; setData and setAssessmentNum dereference the views bound here.
     */
    private void initViews() {
        inflate(getContext(), R.layout.view_shop_customer_info_new, this);
        tagContainer = (LinearLayout) findViewById(R.id.ll_shop_customer_tag);
        descView = (TextView) findViewById(R.id.tv_shop_customer_info_desc);
        assessmentView = (TextView) findViewById(R.id.tv_shop_customer_info_assessment);
        customerTypeView = (TextView) findViewById(R.id.tv_shop_customer_info_customer_type);
        locationView = (TextView) findViewById(R.id.tv_shop_customer_info_location);
        nameView = (TextView) findViewById(R.id.tv_shop_customer_info_customer_name);
        avatarView = (CircleImageView) findViewById(R.id.iv_shop_customer_info_avatar);

        // Each listener reads customerId when clicked, not when attached, so it always uses the id
        // from the latest setData.
        assessmentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalLog.log(v);
                PluginWorkHelper.showUserReceivedComment(customerId);
                StatServiceUtil.b("user_received_comment_page", "", "", "shop", "");
            }
        });
        tagContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalLog.log(v);
                PluginWorkHelper.showUserAuthInfo(customerId);
            }
        });
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalLog.log(v);
                PluginWorkHelper.showUserCard(customerId);
            }
        });
    }

    public void setData(CustomerInfo customerInfo, long customerId) {
        // A null info returns early and leaves the previous content and customerId unchanged.
        if (customerInfo == null) {
            return;
        }
        this.customerId = customerId;
        this.customerInfo = customerInfo;
        String imageUrl = customerInfo.getAvatar();
        // An empty avatar URL skips loading, so a previously shown image stays.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().displayImage(imageUrl, avatarView);
        }

        nameView.setText(customerInfo.getCustomer_name().replace("\n", " "));
        locationView.setText(customerInfo.getLocation());
        setCustomerType(customerInfo);
        addTags(customerInfo);
        // show_star5 indexes the six-entry drawable array, so only 0 to 5 are valid; for example 3
        // selects assessment_level3.
        assessmentView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(assessmentLevelDrawables[this.customerInfo.getShow_star5()]),null,null,null);
        // Re-applies the stored count so the score and suffix come from the new customerInfo.
        setAssessmentNum(assessmentNum);
    }

    private void addTags(CustomerInfo customerInfo) {
        // Cleared first so repeated setData calls do not stack tag icons.
        tagContainer.removeAllViews();
        if (!TextUtils.isEmpty(customerInfo.getUser_tags())) {
            // Tags are comma-separated integers; "3,7" looks up ids 3 and 7. A non-numeric piece
            // makes parseInt throw NumberFormatException, and ids with no entity are skipped.
            String[] arr = customerInfo.getUser_tags().split(",");
            YmtTagEntity tagEntity;
            for (int i = 0; i < arr.length; i++) {
                int tagId = Integer.parseInt(arr[i]);
                tagEntity = YmtTagsConfigManager.a().a(1, tagId);
                if (tagEntity != null) {
                    tagContainer.addView(createTagView(tagEntity));
                }
            }
        }
    }

    /**
     * Indexed by show_star5 in setData.
     */
    public static final int[] assessmentLevelDrawables = {R.drawable.assessment_level0,R.drawable.assessment_level1
            ,R.drawable.assessment_level2,R.drawable.assessment_level3,R.drawable.assessment_level4,R.drawable.assessment_level5};

    /**
     * Builds a fixed-size icon using the px_56 by px_68 dimension resources with px_10 padding on
     * every side; the image loads from big_icon.
     */
    private View createTagView(YmtTagEntity entity) {
        ImageView imageView = new ImageView(getContext());
        Resources resources = getResources();
        imageView.setLayoutParams(new ViewGroup.LayoutParams(resources.getDimensionPixelSize(R.dimen.px_56),
                resources.getDimensionPixelSize(R.dimen.px_68)));
        int pdtop = resources.getDimensionPixelSize(R.dimen.px_10);
        imageView.setPadding(pdtop, pdtop, pdtop, pdtop);
        ImageLoader.getInstance().displayImage(entity.big_icon, imageView);
        return imageView;
    }

    /**
     * Searches each top category's sub types and writes the name of the first whose type_id equals
     * the customer's user type; if none matches, the view keeps its earlier text.
     */
    private void setCustomerType(CustomerInfo customerInfo) {
        UserIdentityCategoryManager manager = UserIdentityCategoryManager.getInstance();
        ArrayList<UserIdentityCategoryEntity> userIdCategories = (ArrayList<UserIdentityCategoryEntity>) (ArrayList) manager.getUserIdCategories();
        // stop at the first matching sub type
        outer:
        for (UserIdentityCategoryEntity topType : userIdCategories) {
            Iterator iterator = topType.sub_types.iterator();
            while (iterator.hasNext()) {
                UserIdentityCategoryEntity.UserIdentityCategorySubTypeEntity subTypeEntity =
                        (UserIdentityCategoryEntity.UserIdentityCategorySubTypeEntity) iterator.next();
                if (subTypeEntity.type_id == customerInfo.getUser_type()) {
                    customerTypeView.setText(subTypeEntity.name);
                    break outer;
                }
            }
        }
    }

    /**
     * 评价数
     *
     * @param assessmentNum
     */
    public void setAssessmentNum(int assessmentNum) {
        // Stored even when customerInfo is still null, so setData can apply it later.
        this.assessmentNum = assessmentNum;
        if (customerInfo != null) {
            String show_score5 = customerInfo.getShow_score5();
            String str = "";
            // Suffix cases: count 0 with star 0 gives "暂无评价"; count 0 with a nonzero star gives an
            // empty suffix; count 12 gives " (12评价)".
            if (assessmentNum == 0) {
                if(customerInfo.getShow_star5() == 0){
                    str = "暂无评价";
                }
            } else {
                str = " (" + assessmentNum + "评价)";
            }
            // The score and suffix fill the assessment_num format string, and the result is parsed
            // as HTML before display.
            assessmentView.setText(Html.fromHtml(getResources().getString(R.string.assessment_num,
                    show_score5, str)));
        }
    }

}

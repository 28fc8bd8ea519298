/*
 * One step of a multi-page supply publishing flow, where the seller attaches product images or
 * video before moving on to pricing. onCreate reads an optional label text and a comma-separated
 * list of example image URLs from a store reached through YMTApp. It then builds the title from
 * the inherited publishRequest and hosts a PublishImageVideoFragment that holds the chosen media.
 * Activity results with codes 1111 and 2222 go to that fragment. dataChange shows the confirm
 * button only while the fragment holds media. On confirm, the fragment's lists are copied into
 * publishRequest, which is then either handed back to an edit page or serialized as JSON for
 * SupplyPublishPriceActivity.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.PublishProductEntity;
import com.cyrotec.app.mass.util.JsonHelper;
import com.cyrotec.app.plugin.common.entity.SelectableSaleDateEntity;
import com.cyrotec.app.plugin.common.fragment.PublishImageVideoFragment;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.view.ShowBigBitmapPopPublish;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 供应发布：上传图片
 */
@PageName(a = "供应图片|供应图片选择")
@PageID(a = "page_supply_upload_img")
public class SupplyPublishImgActivity extends SupplyFlowActivity implements PublishImageVideoFragment.DataChangeListener {

    /**
     * Bundle key under which pageSource is passed to the fragment.
     */
    public static final String PAGE_FROM_KEY="page_from";
    /**
     * Static and not final, so a new value is seen by every later instance of this activity.
     */
    public static String pageSource = "publish_supply";

    TextView confirmText;

    TextView exampleLabel;
    LinearLayout exampleLayout;
    ImageView exampleImage1;
    ImageView exampleImage2;
    ImageView exampleImage3;
    /**
     * Index-aligned with exampleBigDrawables: entry i is the thumbnail, and entry i of the other
     * array is the full-size image shown when that thumbnail is tapped.
     */
    int exampleDrawables[] = {R.drawable.example1, R.drawable.example2, R.drawable.example3};
    int exampleBigDrawables[] = {R.drawable.example1_big, R.drawable.example2_big, R.drawable.example3_big};
    /**
     * Null when the stored string is empty. It is used only when it has at least three entries,
     * and entries after the third are ignored.
     */
    List<String> examplePics;
    PublishImageVideoFragment publishFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supply_publish_img);
        String exampleText = YMTApp.Y().Z().c().getString("key_example_text", "");
        String exampleImgs = YMTApp.Y().Z().c().getString("key_example_pics", "");
        if (!TextUtils.isEmpty(exampleImgs)) {
            // Parsed before bindViews so the size check there sees the list. Fewer than three
            // comma-separated entries, such as "a,b", keep the bundled drawables.
            examplePics = Arrays.asList(exampleImgs.split(","));
        }
        // Depends on publishRequest, which is inherited from SupplyFlowActivity.
        initJoinPoints();
        // bindViews must run before the label text is set, because it is what assigns
        // exampleLabel. An empty text keeps the label from the layout.
        bindViews();
        if (!TextUtils.isEmpty(exampleText))
            exampleLabel.setText(exampleText);
    }

    /**
     * Builds the subtitle from the request. When in_stock is 1 it reads "您要卖现货". Otherwise it
     * shows the start sale period, followed by "~" and the end period only when
     * end_sale_year_month is non-empty. The property text and product name are then appended.
     */
    private void initJoinPoints() {
        StringBuilder builder = new StringBuilder("您要卖");
        if (publishRequest.in_stock == 1) {
            builder.append("现货");
        } else {
            builder.append(SelectableSaleDateEntity.convert2Str(publishRequest.start_sale_year_month))
                    .append(TextUtils.isEmpty(publishRequest.end_sale_year_month) ? "" : "~")
                    .append(SelectableSaleDateEntity.convert2Str(publishRequest.end_sale_year_month));
        }
        initProgressTitleBar("有图有真相", builder.append(PublishProductEntity.requirePropertyToStr(publishRequest.properties)).append(FirstPublishSupplyActivity.getEntityProductShowName(publishRequest, false)).toString(), 7, 4);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void bindViews() {
        confirmText = (TextView) findViewById(R.id.tv_confirm);

        exampleLabel = (TextView) findViewById(R.id.label_example);
        exampleLayout = (LinearLayout) findViewById(R.id.ll_example);

        exampleImage1 = (ImageView) findViewById(R.id.iv_example1);
        exampleImage2 = (ImageView) findViewById(R.id.iv_example2);
        exampleImage3 = (ImageView) findViewById(R.id.iv_example3);

        // The bundled drawables go in first, so the thumbnails are filled even without remote
        // examples. With three or more URLs, ImageLoader replaces them.
        exampleImage1.setImageResource(exampleDrawables[0]);
        exampleImage2.setImageResource(exampleDrawables[1]);
        exampleImage3.setImageResource(exampleDrawables[2]);

        if (!ListUtil.isEmpty(examplePics) && examplePics.size() > 2) {
            ImageLoader.getInstance().displayImage(examplePics.get(0), exampleImage1);
            ImageLoader.getInstance().displayImage(examplePics.get(1), exampleImage2);
            ImageLoader.getInstance().displayImage(examplePics.get(2), exampleImage3);
        }

        publishFragment = new PublishImageVideoFragment();
        Bundle bundle = PublishImageVideoFragment.getBundle2Me(getApplicationContext(), 15, true, true, true);
        bundle.putCharSequence("hint", "全面上传清晰真实的产品包装登记证号/生产许可证/执行标准号/生产企业等");
        bundle.putBoolean("allowe_add", true);
        bundle.putString(PAGE_FROM_KEY, pageSource);
        bundle.putInt("add_pic_img_id", R.drawable.icon_add_pic);
        publishFragment.setArguments(bundle);
        // commit schedules the transaction rather than running it at once, so the fragment is not
        // attached when this line returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.rl_product_img_container, publishFragment).commit();

        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatServiceUtil.c("page_supply_img", "function", "continue");
                // Both lists are written into publishRequest before the check, so a rejected tap
                // still overwrites them. Only the video/picture entities are tested for emptiness.
                publishRequest.product_img = publishFragment.getFileNameList();
                publishRequest.videoPicPreviewEntities = publishFragment.getVideoPicEntities();
                if (ListUtil.isEmpty(publishRequest.videoPicPreviewEntities)) {
                    ToastUtil.a("请按照示例提供对应的图片");
                    return;
                }

                // fromEditPage is inherited. On an edit, the result goes back through
                // setPurchaseResult. Otherwise the whole request travels to the price page as JSON
                // under "publishProductEntity_str".
                if (fromEditPage) {
                    setPurchaseResult();
                } else {
                    Intent intent = newIntent(SupplyPublishPriceActivity.class);
                    intent.putExtra("publishProductEntity_str", (JsonHelper.a(publishRequest)));
                    startActivity(intent);
                }
            }
        });
        exampleImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatServiceUtil.c("page_supply_img", "function", "sample_click");
                // Uses the same three-entry test as bindViews, so the enlarged image matches the
                // source of the thumbnail. The second argument is the example's index.
                if (examplePics != null && examplePics.size() > 2) {
                    new ShowBigBitmapPopPublish(examplePics.get(0), 0, null, SupplyPublishImgActivity.this).show(view);
                } else {
                    new ShowBigBitmapPopPublish(exampleBigDrawables[0], 0, null, SupplyPublishImgActivity.this).show(view);
                }
            }
        });
        exampleImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatServiceUtil.c("page_supply_img", "function", "sample_click");
                if (examplePics != null && examplePics.size() > 2) {
                    new ShowBigBitmapPopPublish(examplePics.get(1), 1, null, SupplyPublishImgActivity.this).show(view);
                } else {
                    new ShowBigBitmapPopPublish(exampleBigDrawables[1], 1, null, SupplyPublishImgActivity.this).show(view);
                }
            }
        });
        exampleImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatServiceUtil.c("page_supply_img", "function", "sample_click");
                if (examplePics != null && examplePics.size() > 2) {
                    new ShowBigBitmapPopPublish(examplePics.get(2), 2, null, SupplyPublishImgActivity.this).show(view);
                } else {
                    new ShowBigBitmapPopPublish(exampleBigDrawables[2], 2, null, SupplyPublishImgActivity.this).show(view);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 1111 and 2222 are passed on to the fragment; any other code is
        // ignored here.
        switch (requestCode) {
            case 1111:
            case 2222:
                if (publishFragment != null) {
                    publishFragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    /**
     * from is stored as a String, so 1 becomes "1". puyc is stored unchanged under the same key
     * the confirm button uses.
     */
    public static Intent getIntent2Me(int from, String puyc) {
        Intent intent = newIntent(SupplyPublishImgActivity.class);
        intent.putExtra("isFromEditPage", "" + from);
        intent.putExtra("publishProductEntity_str", puyc);
        return intent;
    }

    /**
     * Keeps the confirm button hidden while the fragment has no entities, in line with the empty
     * check in the confirm handler.
     */
    @Override
    public void dataChange() {
        if (ListUtil.isEmpty(publishFragment.getVideoPicEntities())) {
            confirmText.setVisibility(View.GONE);
        } else {
            confirmText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Records the back event before the default back handling runs.
        StatServiceUtil.c("page_supply_img", "function", "back");
        super.onBackPressed();
    }
}

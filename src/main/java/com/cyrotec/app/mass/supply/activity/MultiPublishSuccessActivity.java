/*
 * Shows the page that follows a successful simple publish, built from the "type", "title" and
 * "supply_id" intent extras. readParams validates and parses these extras before the layout is
 * built. The parsed type then chooses the page's action. Type 1 shows a single republish button.
 * Type 2 shows one tappable chip per title in a flow layout. A close icon and a link to the
 * published supply's detail page are shown in both cases.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.view.FlowLayout;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.LogUtil;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

/**
 * 极简发布成功页面
 */
@PageName(value = "极简发布|多品类发布成功页")
@PageID(value = "multi_publish_success")
public class MultiPublishSuccessActivity extends YmtPluginActivity {
    /**
     * Extra key holding the page type as a decimal string. Only "1" and "2" are accepted.
     */
    public static final String typeKey = "type";
    public static final String titleKey = "title";
    private int type;
    /**
     * Filled only when type is 2, from a JSON array of strings such as ["apples","pears"], and
     * stays null otherwise.
     */
    private ArrayList<String> titles;
    String supplyId;


    /**
     * Reads the intent extras into type, titles and supplyId. On any bad input it shows a toast
     * and calls finish(). finish() does not return from onCreate, so the caller keeps running with
     * whatever fields were set before the failure.
     */
    void readParams(){
        Intent intent = getIntent();
        String typeStr = intent.getStringExtra(typeKey);
        String titleStr = intent.getStringExtra(titleKey);
        supplyId = intent.getStringExtra("supply_id");

        // Both type and supply_id are required. The title extra is checked later, and only for
        // type 2.
        if (TextUtils.isEmpty(typeStr) || TextUtils.isEmpty(supplyId)){
            LogUtil.debug("MultiPublishSuccessActivity", "param str has empty");
            ToastUtil.show("数据错误");
            finish();
            return;
        }

        try {
            // A non-numeric value such as "abc" throws NumberFormatException here, which the catch
            // below handles. In that case type stays 0.
            type = Integer.parseInt(typeStr);
            switch (type){
                case 1: {break;}
                case 2: {
                    if (TextUtils.isEmpty(titleStr)){
                        throw new Exception("type = 2, titles cannot empty");
                    }
                    Gson mGson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic type Collection<String>
                    // at run time. For a Collection type Gson creates an ArrayList, and that is
                    // what allows the result to be stored in titles.
                    Type listType = new TypeToken<Collection<String>>() {
                    }.getType();

                    // Malformed JSON throws here and is handled by the same catch as the type
                    // errors.
                    titles = mGson.fromJson(titleStr, listType);
                    break;
                }
                default:{
                    throw new Exception("type error");
                }
            }

            LogUtil.debug(new Object[]{"type", type, "titles", titles, "supply_id", supplyId});

        }catch (Exception e){
            LocalLog.log(e);
            LogUtil.debug(new Object[]{"MultiPublishSuccessActivity parse str exception", e.getMessage()});
            ToastUtil.show("数据错误");

            // Even after this call, onCreate still inflates the layout. A failed parse leaves type
            // at 0, an unknown type or titles at null, so neither republish branch below is shown.
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the type checks below, because those checks read the fields it sets.
        readParams();

        setContentView(R.layout.activity_multi_publish_success);
        ImageView ivClose = (ImageView) findViewById(R.id.iv_close_page);
        TextView tvToSupplyDetail = (TextView) findViewById(R.id.tv_to_supply_detail);
        FlowLayout flRepublish = (FlowLayout) findViewById(R.id.fl_multi_publish_suply);
        Button btnRepublish = (Button) findViewById(R.id.btn_republish);
        TextView tvMultiPublishHintBottomY = (TextView) findViewById(R.id.tv_multi_publish_hint_bottom);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalLog.log(v);
                finish();
            }
        });

        tvToSupplyDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalLog.log(v);
                finish();
                // supplyId is non-empty here whenever readParams passed its first check.
                PluginWorkHelper.goMineSupplyDetail(supplyId);
            }
        });

        // Type 1 shows only the single republish button.
        if (type == 1) {
            btnRepublish.setVisibility(View.VISIBLE);
            btnRepublish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LocalLog.log(view);
                    finish();
                    PluginWorkHelper.jump("publish_supply_simple");
                    StatServiceUtil.trackEvent("simple_publish_3.0", "function", "republish");
                }
            });
        }else if (type == 2 && titles != null){
            flRepublish.setVisibility(View.VISIBLE);
            tvMultiPublishHintBottomY.setVisibility(View.VISIBLE);

            int itemOffset = getResources().getDimensionPixelSize(R.dimen.px_24);
            flRepublish.setHorizontalSpacing(itemOffset);
            flRepublish.setVerticalSpacing(itemOffset);

            // Each title becomes a green rounded chip. Its padding and text size come from pixel
            // dimension resources.
            for (String title : titles){
                TextView tvPublish = new TextView(this);
                int padding1 = getResources().getDimensionPixelSize(R.dimen.px_36);
                int padding2 = getResources().getDimensionPixelSize(R.dimen.px_10);
                tvPublish.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.px_28));
                tvPublish.setPadding(padding1, padding2, padding1, padding2);
                tvPublish.setBackground(getResources().getDrawable(R.drawable.selector_green_white_coner_4px));
                tvPublish.setTextColor(getResources().getColorStateList(R.color.selector_text_corlor_green_press_white));
                tvPublish.setText(title);

                tvPublish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LocalLog.log(view);
                        finish();
                        // Reopens simple publish with the tapped title prefilled. For example,
                        // "apples" becomes "publish_supply_simple?param_title=apples".
                        PluginWorkHelper.jump("publish_supply_simple?param_title=" + title);
                        StatServiceUtil.trackEvent("simple_publish_3.0", "function", "success_page_product");
                    }
                });

                flRepublish.addView(tvPublish);
            }
        }
    }
}

/*
 * Shows a section header with a title, an optional subtitle and an optional "more" link, all taken
 * from one DisplayDescEntity. setUpData hides the whole header when the entity is null or the
 * title is empty. Otherwise it shows or hides the subtitle and the more text separately, each by
 * its own field. Tapping the more text opens moreLink with the product-selection request code when
 * moreLink is not empty.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.plugin.common.entity.DisplayDescEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.view.NewCategoryView;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class SearchSupplyTitleView extends LinearLayout {

    private TextView titleText;
    private TextView subtitleText;
    private TextView moreText;
    public SearchSupplyTitleView(Context context) {
        super(context);
        initView();
    }

    public SearchSupplyTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        LayoutInflater.from(getContext()).inflate(
                R.layout.view_search_supply_title_layout, this);

        titleText = (TextView) findViewById(R.id.tv_title);
        subtitleText = (TextView) findViewById(R.id.tv_sub_title);
        moreText = (TextView) findViewById(R.id.tv_more);
    }

    public void setUpData(final DisplayDescEntity entity){
        // A null entity hides the header and leaves the child texts as they were.
        if(entity == null){
            setVisibility(GONE);
            return;
        }
        // The header's own visibility depends only on the title, so a subtitle or more text alone
        // never shows.
        if(!TextUtils.isEmpty(entity.title)){
            titleText.setText(entity.title);
            setVisibility(VISIBLE);
        }else{
            setVisibility(GONE);
        }
        if(!TextUtils.isEmpty(entity.subtitle)){
            subtitleText.setText(entity.subtitle);
            subtitleText.setVisibility(VISIBLE);
        }else{
            subtitleText.setVisibility(GONE);
        }
        if(!TextUtils.isEmpty(entity.more)){
            moreText.setText(entity.more);
            moreText.setVisibility(VISIBLE);
            // The listener captures this entity, so each call replaces it with one bound to the
            // newest data.
            moreText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LocalLog.log(v);
                    // When moreLink is empty, a tap only logs.
                    if(!TextUtils.isEmpty(entity.moreLink)){
                        PluginWorkHelper.jumpForResult(entity.moreLink, NewCategoryView.REQUEST_CODE_SELECT_PRODUCT);
                    }
                }
            });
        }else{
            moreText.setVisibility(GONE);
        }
    }
}

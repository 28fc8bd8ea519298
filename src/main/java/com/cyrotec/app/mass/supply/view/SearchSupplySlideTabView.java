/*
 * Lays out a titled horizontal row of image tabs, one per node. Each tab's size is scaled from the
 * section's design width and height against a 750-unit screen width. setUpView sets the title
 * first, then hides the row if either dimension is zero or there are no nodes. Otherwise it
 * rebuilds every tab, loads each image at the tab's size, and makes a tap open the node's
 * actionTarget. The tab width does not depend on the node count.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.util.DisplayUtil;
import com.cyrotec.app.plugin.common.entity.SearchCategoryEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.view.NewCategoryView;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class SearchSupplySlideTabView extends LinearLayout {
    private SearchSupplyTitleView titleView;
    private LinearLayout tabContainer;
    public SearchSupplySlideTabView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public SearchSupplySlideTabView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(
                R.layout.view_search_supply_slide_tab_layout, this);
        titleView = (SearchSupplyTitleView) findViewById(R.id.title_tag);
        tabContainer = (LinearLayout) findViewById(R.id.ll_slide_tag);
    }

    public void setUpView(final SupplyItemInSupplyListEntity entity) {
        // Runs before the visibility check, so the title is filled even when the row is then
        // hidden.
        titleView.setUpData(entity.displayDesc);

        // The zero checks stop the height calculation below from dividing by zero.
        if ( entity.displayDesc.height ==0 || entity.displayDesc.width == 0 || entity.nodes == null || entity.nodes.size() == 0) {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);
        int space = getResources().getDimensionPixelSize(R.dimen.px_6);
        // Multiplies before dividing to keep integer precision. A design width of 300 on a
        // 1080-pixel screen gives 300*1080/750 = 432 pixels, and a design height of 150 then gives
        // 150*432/300 = 216, which keeps the 2:1 ratio.
        int width = entity.displayDesc.width*DisplayUtil.getScreenWidth()/750;
        int height = entity.displayDesc.height*width/entity.displayDesc.width;

        if (tabContainer != null) {
            // Clears the tabs from an earlier call so that repeated setUpView calls do not stack
            // duplicate tabs.
            tabContainer.removeAllViews();
        }

            for (int i = 0; i < entity.nodes.size(); i++) {

                ImageView button;

                button = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,height);
                button.setLayoutParams(params);
                // Only tabs before the last get a px_6 right margin, so there is no gap after the
                // final tab.
                if (i != entity.nodes.size() - 1) {
                    params.setMargins(0, 0, space, 0);
                }
                if (entity.nodes.get(i).displayDesc != null && !TextUtils.isEmpty(entity.nodes.get(i).displayDesc.img)) {
                    // The image URL goes through PicUtil with the tab's pixel size. Nodes without
                    // displayDesc or img keep a blank tab that can still be tapped.
                    ImageLoadManager.loadImage(getContext(), PicUtil.PicUrlParse(entity.nodes.get(i).displayDesc.img, width, height), button);
                }
                // Copied into a final local so that each listener keeps its own node's target.
                final String actionTarget = entity.nodes.get(i).actionTarget;
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LocalLog.log(v);

                        if (!TextUtils.isEmpty(actionTarget)) {
                            PluginWorkHelper.jumpForResult(actionTarget, NewCategoryView.REQUEST_CODE_SELECT_PRODUCT);
                        }

                    }
                });
                tabContainer.addView(button);

            }

        }
    }

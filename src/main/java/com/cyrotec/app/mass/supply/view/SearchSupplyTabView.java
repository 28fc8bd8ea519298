/*
 * Builds a titled row of equal-width image tabs sized to share the screen width, one tab per node.
 * setUpView fills the title, then hides the row when the column count, either design dimension or
 * the node list is zero or missing. Otherwise it clears and recreates each tab. Each tap logs an
 * analytics event with the section title and the target, then opens the target with the
 * product-selection request code.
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
import com.cyrotec.app.util.StatServiceUtil;

public class SearchSupplyTabView extends LinearLayout {
    private SearchSupplyTitleView titleView;
    private LinearLayout tabContainer;

    public SearchSupplyTabView(Context context) {
        super(context);
        initView();

    }

    public SearchSupplyTabView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(
                R.layout.view_search_supply_tab_layout, this);
        titleView = (SearchSupplyTitleView) findViewById(R.id.title_tag);
        tabContainer = (LinearLayout) findViewById(R.id.ll_tag);
    }

    public void setUpView(final SupplyItemInSupplyListEntity entity) {
        // Set before the guard below, so the title is filled even if the row is hidden.
        titleView.setUpData(entity.displayDesc);

        int count = entity.displayDesc.count;
        // Count and width are used as divisors below, so a zero in either hides the row instead of
        // dividing by zero.
        if (count == 0 || entity.displayDesc.height ==0 || entity.displayDesc.width == 0 || entity.nodes == null || entity.nodes.size() == 0) {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);
        int space = getResources().getDimensionPixelSize(R.dimen.px_6);
        // Splits the screen, minus count-1 gaps, into count equal widths, and integer division
        // drops the remainder. On a 1080-pixel screen with four columns and a 6-pixel gap, (1080 -
        // 18) / 4 = 265. The width comes from displayDesc.count, not from the number of nodes.
        int width = (DisplayUtil.getScreenWidth() - (count - 1) * space) / count;
        // Keeps the design aspect ratio; for example, a 2:1 design gives a height of 132 for a
        // width of 265.
        int height = entity.displayDesc.height*width/entity.displayDesc.width;
        if (tabContainer != null) {
            tabContainer.removeAllViews();
        }

            for (int i = 0; i < entity.nodes.size(); i++) {

                ImageView button;
                    button = new ImageView(getContext());

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,height);
                button.setLayoutParams(params);
                // Every tab except the last gets a right margin, which matches the count-1 gaps
                // reserved in the width.
                if (i != entity.nodes.size() - 1) {
                    params.setMargins(0, 0, space, 0);
                }
                if (entity.nodes.get(i).displayDesc != null && !TextUtils.isEmpty(entity.nodes.get(i).displayDesc.img)) {
                    ImageLoadManager.loadImage(getContext(), PicUtil.PicUrlParse(entity.nodes.get(i).displayDesc.img, width, height), button);
                }
                final String actionTarget = entity.nodes.get(i).actionTarget;
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LocalLog.log(v);
                        // The event is logged on every tap, even when actionTarget is empty and
                        // nothing opens.
                        StatServiceUtil.trackEvent(new String[]{"tab_recommend", "source", entity.displayDesc.title, "url", actionTarget});
                        if (!TextUtils.isEmpty(actionTarget)) {
                            PluginWorkHelper.jumpForResult(actionTarget, NewCategoryView.REQUEST_CODE_SELECT_PRODUCT);
                        }

                    }
                });
                tabContainer.addView(button);

            }

        }
    }

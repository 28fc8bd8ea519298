/*
 * Shows a titled row of checkable tags, one per node, that work as a single choice. Tapping a tag
 * writes its checked state back into the node and clears any other checked tag. The registered
 * OnRefreshListener hears about each tap through onRefresh. It also hears, through
 * tagRefreshSupply, about each other cleared tag whose action is "query". Tag views are matched to
 * nodes by index, so the children of tagContainer must stay in node order. setNewStyle must be
 * called before setUpView for its layout choice to take effect.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.util.DisplayUtil;
import com.cyrotec.app.plugin.common.util.OnSingleClickListenerUtil;
import com.cyrotec.app.plugin.common.entity.SearchCategoryEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class SearchSupplyTagView extends LinearLayout {

    /**
     * Child i holds the CheckBox for node i, and click handling casts children by that index.
     */
    LinearLayout tagContainer;
    public OnRefreshListener refreshListener;
    private SearchSupplyTitleView titleView;
    /**
     * Chooses which button layout each tag is inflated from; it is read only while tags are being
     * built.
     */
    private boolean newStyle;//是否使用新的按钮样式
    public SearchSupplyTagView(Context context) {
        super(context);
        initView();
    }

    public SearchSupplyTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        LayoutInflater.from(getContext()).inflate(
                R.layout.view_search_supply_tag_layout, this);
        tagContainer = (LinearLayout) findViewById(R.id.rg_tag);
        titleView = (SearchSupplyTitleView) findViewById(R.id.title_tag);
    }

    public void setUpView(final SupplyItemInSupplyListEntity entity) {
        // A null entity or an empty node list hides the view; the title is set only when there is
        // something to show.
        if (entity == null || entity.nodes == null || entity.nodes.size() == 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);

        titleView.setUpData(entity.displayDesc);
        if (tagContainer != null) {
            // Removing the old tags keeps child indices equal to node indices after a rebuild.
            tagContainer.removeAllViews();
        }

        // Four tags share the screen width minus px_100. If the screen is 1080 pixels and px_100
        // is 100 pixels, each tag is (1080 - 100) / 4 = 245 pixels wide.
        int width = (DisplayUtil.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.px_100)) / 4;
        int height = getResources().getDimensionPixelSize(R.dimen.px_56);

            for (int i = 0; i < entity.nodes.size(); i++) {
                final CheckBox button;
                if (newStyle) {
                    button = (CheckBox) LayoutInflater.from(getContext()).inflate(
                            R.layout.view_search_supply_button2, null);
                } else {
                    button = (CheckBox) LayoutInflater.from(getContext()).inflate(
                            R.layout.view_search_supply_button, null);
                }

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,height);
                // Every tag, including the last, gets a px_14 right margin.
                params.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.px_14), 0);
                button.setLayoutParams(params);
                button.setText(entity.nodes.get(i).displayDesc.title);
                tagContainer.addView(button);
                // A checked value of 1 means selected; any other value shows the tag unchecked.
                if (entity.nodes.get(i).displayDesc.checked ==1) {
                    button.setChecked(true);
                } else {
                    button.setChecked(false);
                }

                final int index = i;
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        LocalLog.log(v);

                        String actionTarget = "";

                        // A click inside the fast-click window skips the state sync. In that case
                        // actionTarget stays empty, but onRefresh below still fires.
                        if (!OnSingleClickListenerUtil.isFastClick()) {
                            for (int i = 0; i < entity.nodes.size(); i++) {

                                if (i == index) {
                                    // The CheckBox has already toggled itself by this point, so
                                    // isChecked gives the new state. Tapping a checked tag
                                    // therefore unchecks it and stores 0.
                                    entity.nodes.get(index).displayDesc.checked = button.isChecked()?1:0;
                                    actionTarget = entity.nodes.get(index).actionTarget;

                                } else if (((CheckBox) tagContainer.getChildAt(i)).isChecked()) {
                                    ((CheckBox) tagContainer.getChildAt(i)).setChecked(false);
                                    entity.nodes.get(i).displayDesc.checked = 0;
                                    // Only cleared tags whose action is "query" trigger
                                    // tagRefreshSupply, with false as the second argument.
                                    if (refreshListener != null && "query".equals(entity.nodes.get(i).action)) {
                                        refreshListener.tagRefreshSupply(entity.nodes.get(i).actionTarget, false);
                                    }
                                }

                            }
                        }
                        if(refreshListener != null){
                            // Receives the whole section, the tapped node and its target, so the
                            // listener sees the checked flags already updated by the loop above.
                            refreshListener.onRefresh(entity, entity.nodes.get(index), actionTarget);
                        }
                    }
                });
            }
        }

    public OnRefreshListener getOnRefreshListener() {
        return refreshListener;
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setNewStyle(boolean newStyle) {
        this.newStyle = newStyle;
    }

    /**
     * For each tap, tagRefreshSupply fires once for every cleared "query" tag, and all of those
     * calls come before the single onRefresh call.
     */
    public interface OnRefreshListener {
        void onRefresh(SupplyItemInSupplyListEntity entity, SearchCategoryEntity item, String actionTarget);

        void tagRefreshSupply(String actionTarget, boolean b);
    }
}

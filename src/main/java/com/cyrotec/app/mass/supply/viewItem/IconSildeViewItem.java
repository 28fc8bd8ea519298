/*
 * Horizontally scrolling row of category icons with captions. initView inflates the layout and
 * attaches a SildeAdapter, and initData then sets a horizontal LinearLayoutManager and passes the
 * list to the adapter. For each position the adapter sets margins, rounds the icon's corners,
 * loads the image and shows the title. A click finishes the current activity and jumps to the
 * item's action target when one is set.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.plugin.common.util.RecyclerViewHolderUtil;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.adapter.CommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.entity.SearchCategoryEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.view.CommonRoundImageView;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.List;

/**
 * 图标滑动
 */
public class IconSildeViewItem extends LinearLayout {
    private RecyclerView rv_icon_silde;
    private SildeAdapter adapter;

    public IconSildeViewItem(Context context) {
        super(context);
        initView(context);
    }

    public IconSildeViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_icon_silde, this);
        rv_icon_silde = (RecyclerView) findViewById(R.id.rv_icon_silde);

        // The adapter is attached right away, so initData only has to supply the layout manager
        // and the data.
        adapter = new SildeAdapter(context);
        rv_icon_silde.setAdapter(adapter);
    }

    public void initData(List<SearchCategoryEntity> data) {
        // Each initData call creates a new horizontal layout manager that replaces the previous
        // one.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_icon_silde.setLayoutManager(linearLayoutManager);
        adapter.updateData(data);
    }

    class SildeAdapter extends CommonRecyclerAdapter {
        public SildeAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayouId() {
            return R.layout.item_silde_layout;
        }

        @Override
        protected void getItemView(RecyclerViewHolderUtil holder, int position) {
            // Fresh params on every bind keep a recycled item from carrying margins from an
            // earlier position. Example: position 0 gets px_32 on both sides and later positions
            // get px_32 on the right only, so the first icon sits the same gap from the edge as
            // the gap between icons.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            if(position == 0) {//第一项额外留出左边距
                // Top and bottom are read back from the fresh params, so they stay at their
                // defaults.
                layoutParams.setMargins(IconSildeViewItem.this.getContext().getResources().getDimensionPixelOffset(R.dimen.px_32), layoutParams.topMargin,
                        IconSildeViewItem.this.getContext().getResources().getDimensionPixelOffset(R.dimen.px_32), layoutParams.bottomMargin);
            } else {
                layoutParams.setMargins(0, layoutParams.topMargin,
                        IconSildeViewItem.this.getContext().getResources().getDimensionPixelOffset(R.dimen.px_32), layoutParams.bottomMargin);
            }

            holder.getView(R.id.rl_item).setLayoutParams(layoutParams);
            // The cast assumes the adapter holds only SearchCategoryEntity items; any other type
            // throws here.
            final SearchCategoryEntity data = (SearchCategoryEntity) getItem(position);

            CommonRoundImageView ic_icon = (CommonRoundImageView) holder.getView(R.id.iv_supply_icon);
            // Rounds all four corners with a px_8 radius; it is set on every bind because item
            // views are reused.
            ic_icon.setRoundCircle(context.getResources().getDimensionPixelSize(R.dimen.px_8), context.getResources().getDimensionPixelSize(R.dimen.px_8), CommonRoundImageView.Type.TYPE_ALL);

            ImageLoadManager.loadImage(IconSildeViewItem.this.getContext(), data.displayDesc.img, ic_icon);
            ((TextView)holder.getView(R.id.tv_desc)).setText(data.displayDesc.title);

            // A null or empty actionTarget makes the tap do nothing beyond logging.
            holder.getView(R.id.rl_item).setOnClickListener(v ->
            {
                LocalLog.log(v);
                //有跳转目标时关闭当前页面并跳转
                if (!TextUtils.isEmpty(data.actionTarget)) {
                    // The current activity is closed before the jump, so the target replaces it
                    // instead of stacking on top of it.
                    YmtPluginApp.getInstance().getCurrentActivity().finish();
                    PluginWorkHelper.jump(data.actionTarget);
                }
            });
        }
    }
}

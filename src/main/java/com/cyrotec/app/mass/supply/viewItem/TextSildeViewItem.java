/*
 * Horizontally scrolling row of text-only category chips. initView inflates the shared slide
 * layout and attaches a SildeAdapter, and initData sets a horizontal LinearLayoutManager and
 * passes the list to the adapter. Each item gets position-based margins and its title, and a click
 * finishes the current activity and jumps to the item's action target when one is set.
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
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.List;

/**
 * 文字滑动
 */
public class TextSildeViewItem extends LinearLayout {
    private RecyclerView rv_icon_silde;
    private SildeAdapter adapter;

    public TextSildeViewItem(Context context) {
        super(context);
        initView(context);
    }

    public TextSildeViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public void initView(Context context) {
        // Uses the view_icon_silde layout and the rv_icon_silde id, so the container layout is the
        // same as the icon row's.
        LayoutInflater.from(getContext()).inflate(R.layout.view_icon_silde, this);
        rv_icon_silde = (RecyclerView) findViewById(R.id.rv_icon_silde);

        adapter = new SildeAdapter(context);
        rv_icon_silde.setAdapter(adapter);
    }

    public void initData(List<SearchCategoryEntity> data) {
        // Each initData call replaces the layout manager with a new horizontal one before the data
        // goes in.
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
            return R.layout.item_text_layout;
        }

        @Override
        protected void getItemView(RecyclerViewHolderUtil holder, int position) {
            // Fresh params on every bind keep a recycled chip from keeping an earlier position's
            // margins.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            if(position == 0) {//第一项额外留出左边距
                // Example: position 0 gets px_24 on the left and px_32 on the right, while later
                // positions get 0 on the left and px_32 on the right.
                layoutParams.setMargins(TextSildeViewItem.this.getContext().getResources().getDimensionPixelOffset(R.dimen.px_24), layoutParams.topMargin,
                        TextSildeViewItem.this.getContext().getResources().getDimensionPixelOffset(R.dimen.px_32), layoutParams.bottomMargin);
            } else {
                layoutParams.setMargins(0, layoutParams.topMargin,
                        TextSildeViewItem.this.getContext().getResources().getDimensionPixelOffset(R.dimen.px_32), layoutParams.bottomMargin);
            }
            holder.getView(R.id.rl_item).setLayoutParams(layoutParams);

            // The cast assumes the adapter holds only SearchCategoryEntity items.
            final SearchCategoryEntity data = (SearchCategoryEntity) getItem(position);
            ((TextView) holder.getView(R.id.tv_desc)).setText(data.displayDesc.title);
            // A null or empty actionTarget makes the tap only log.
            holder.getView(R.id.rl_item).setOnClickListener(v ->
            {
                LocalLog.log(v);
                //有跳转目标时关闭当前页面并跳转
                if (!TextUtils.isEmpty(data.actionTarget)) {
                    // The current activity is finished first, so the jump target takes its place.
                    YmtPluginApp.getInstance().getCurrentActivity().finish();
                    PluginWorkHelper.jump(data.actionTarget);
                }
            });
        }
    }
}

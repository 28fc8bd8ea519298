/*
 * Shows a titled grid of suggested words taken from one supply-list entry. Tapping a word closes
 * the current page and jumps to that word's url. Both constructors run initView, which inflates
 * the layout and looks up the title and grid views. Only after that can initData fill them.
 * initData builds a fresh adapter and a grid layout sized by the entry's column_style, then passes
 * the entry's list to the adapter, which binds each SupplySuggestItem's name and click handler.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.plugin.common.adapter.CommonRecyclerAdapter;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplySuggestItem;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.RecyclerViewHolderUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.ArrayList;

/**
 * 换个词试试
 */

public class ChangeWordViewItem extends LinearLayout {
    private RecyclerView rv_change_word;
    private TextView tv_change_word;
    private ChangeWordViewAdapaer adapter;
    public ChangeWordViewItem(Context context) {
        super(context);
        initView(context);
    }

    public ChangeWordViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflates into this LinearLayout itself, so the two views found next are its children; the
     * fields stay null until this has run.
     */
    public void initView(Context ctx) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_change_word, this);//绑定布局
        rv_change_word = findViewById(R.id.rv_change_word);
        tv_change_word = findViewById(R.id.tv_change_word);
    }

    /**
     * Null data leaves the view untouched. Each call replaces the adapter, so items from an
     * earlier call are not kept.
     */
    public void initData(SupplyItemInSupplyListEntity data) {

        if (data != null) {
            adapter = new ChangeWordViewAdapaer(getContext());
            rv_change_word.setAdapter(adapter);
            ArrayList itemList = data.list;
            // A null title keeps whatever text the title view already shows.
            if (data.title != null) {
                tv_change_word.setText(data.title);//设置标题
            }
            // column_style is the span count, so a value of 3 lays the words out three per row;
            // GridLayoutManager rejects a span count below 1.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), data.column_style);
            rv_change_word.setLayoutManager(gridLayoutManager);
            // A null list leaves the new adapter empty, so the grid shows no words.
            if (adapter != null && itemList != null) {
                adapter.updateData(itemList);
            }

        }
    }

    static class ChangeWordViewAdapaer extends CommonRecyclerAdapter {


        public ChangeWordViewAdapaer(Context context) {
            super(context);
        }

        @Override
        protected int getLayouId() {
            return R.layout.item_change_word_layout;
        }

        @Override
        protected void getItemView(RecyclerViewHolderUtil holder, int position) {

            // Every element of the entry's list must be a SupplySuggestItem, or this cast throws
            // ClassCastException.
            final SupplySuggestItem item = (SupplySuggestItem) getItem(position);
            TextView tv_change_word_item = (TextView) holder.getView(R.id.tv_change_word_item);

            // Items without a name get neither text nor a click listener from this method.
            if (item != null && item.name != null) {
                tv_change_word_item.setText(item.name);
                holder.getView(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Ignores a second tap that comes too soon after the first on this view.
                        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                            return;
                        }
                        // An empty or null url makes the tap do nothing.
                        if (!TextUtils.isEmpty(item.url)) {//点击跳转
                            // Closes the page on screen before the jump, so the target page takes
                            // its place instead of being stacked on top of it.
                            BaseYMTApp.getApp().getCurrentActivity().finish();//finish掉当前页面

                            PluginWorkHelper.jump(item.url);

                            // The click is logged with the word appended, and only when the name
                            // is non-empty.
                            if (!TextUtils.isEmpty(item.name)) {
                                StatServiceUtil.c("supply_list_item", "function", "换个词搜索：" + item.name);
                            }
                        }
                    }
                });
            }
        }
    }
}

/*
 * Renders a row that shows a grid of category shortcuts, or hides itself when there are no
 * entries. Each cell shows the entry's image icon, or, when there is no icon URL, the first
 * character of its name. Tapping a cell jumps to the entry's target URL. onCreateView must run
 * before the grid is filled, because it stores the Context that the inner adapter uses to inflate
 * cells and read resources. The adapter reads the navigations field on every call rather than
 * keeping a copy of it.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.CategoryNavigationEntity;
import com.cyrotec.app.mass.util.DisplayUtil;
import com.cyrotec.app.plugin.common.adapter.YmtCommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.view.CircleImageView;

import java.util.List;

public class CategoryNavigationViewItem implements YmtCommonRecyclerAdapter.IViewItem {
    /**
     * Read directly by gridAdapter. getCount treats null as zero cells.
     */
    public List<CategoryNavigationEntity> navigations;
    /**
     * Stays null until onCreateView runs. The adapter's getView needs it to inflate cells and to
     * read the border colour and width.
     */
    public Context context;

    public CategoryNavigationViewItem(List<CategoryNavigationEntity> navigations) {
        this.navigations = navigations;
    }


    @Override
    public View onCreateView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_navigation, null);
        // Inflating with a null parent leaves the view without layout params, so they are set
        // here: the width is the full screen width from DisplayUtil and the height wraps the grid.
        view.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void onConfigView(View view) {
        GridView gl_navigation = (GridView) view.findViewById(R.id.gl_navigation);
        // With no entries the whole row becomes GONE, so it takes no space. Otherwise it is made
        // visible again, because a reused view may still be GONE from an earlier bind.
        if (ListUtil.isEmpty(navigations)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            gl_navigation.setAdapter(gridAdapter);
        }
    }

    /**
     * One adapter per item, bound to this item's navigations and context.
     */
    private BaseAdapter gridAdapter = new BaseAdapter() {
        private ViewHolder holder;

        @Override
        public int getCount() {
            return navigations == null ? 0 : navigations.size();
        }

        @Override
        public Object getItem(int position) {
            return navigations.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every cell reports id 0, so ids cannot tell cells apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CategoryNavigationEntity entity = (CategoryNavigationEntity) getItem(position);
            // A new cell is inflated and its icon border styled only once. The holder is stored as
            // the view's tag, so a recycled cell reuses its looked-up views and keeps its styling.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.grid_item_navigatioon, null);
                holder = new ViewHolder();
                holder.iv_icon = (CircleImageView) convertView.findViewById(R.id.iv_icon);
                holder.iv_icon.setBorderColor(context.getResources().getColor(R.color.color_e2e2e2));
                holder.iv_icon.setBorderWidth(context.getResources().getDimensionPixelSize(R.dimen.px_1));
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tv_icon = (TextView) convertView.findViewById(R.id.tv_icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Without an icon, the first character of the name stands in for it
            if (!TextUtils.isEmpty(entity.icon)) {
                ImageLoadManager.loadImage(context, entity.icon, holder.iv_icon);
                holder.tv_icon.setVisibility(View.GONE);
            } else {
                holder.tv_icon.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(entity.name)) {
                    // For example, the name "Fruit" shows "F" in place of the icon. If the name is
                    // also empty, the text is not changed.
                    holder.tv_icon.setText(entity.name.substring(0, 1));
                }
            }
            holder.tv_name.setText(entity.name);
            // The listener is set again on every bind, so a recycled cell opens the entry at its
            // current position.
            convertView.setOnClickListener(v -> jumpToTarget(entity, v));

            return convertView;
        }
    };

    class ViewHolder {
        public CircleImageView iv_icon;
        public TextView tv_name;
        public TextView tv_icon;
    }

    /**
     * The view argument is not used. Only the entry's target_url is passed to
     * PluginWorkHelper.jump.
     */
    static void jumpToTarget(CategoryNavigationEntity entity, View v) {
        PluginWorkHelper.jump(entity.target_url);
    }
}

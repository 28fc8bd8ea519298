/*
 * Shows the first suggestion of a supply-list entity as a single icon-and-label row that opens
 * that suggestion's link when tapped. Both constructors call initView, so the child views exist
 * before setUpView binds data. setUpView hides the whole row when the entity is null or its list
 * is null or empty.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class SearchLeftIconView extends LinearLayout {

    private TextView labelView;
    private ImageView iconView;

    private int iconSize;
    private int iconMargin;

    public SearchLeftIconView(Context context) {
        super(context);
        initView();
    }

    public SearchLeftIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * The layout is inflated with this as its parent, so its views attach directly under this
     * LinearLayout and findViewById on this finds them. Calling it a second time would attach
     * another copy of the layout.
     */
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_search_left_icon_layout, this);
        iconView = (ImageView) findViewById(R.id.iv_left_pic);
        labelView = (TextView) findViewById(R.id.tv_left_pic);
        iconSize = getResources().getDimensionPixelSize(R.dimen.px_24);
        iconMargin = getResources().getDimensionPixelSize(R.dimen.px_11);
    }

    /**
     * 设置数据
     */
    public void setUpView(final SupplyItemInSupplyListEntity entity) {
        if (entity != null && entity.list != null && entity.list.size() != 0) {
            setVisibility(VISIBLE);
            // Only the first list element is used. An empty icon URL skips loading, so the image
            // view keeps whatever a previous bind put there.
            if (!TextUtils.isEmpty(entity.list.get(0).icon)) {
                ImageLoadManager.loadImage(getContext(), entity.list.get(0).icon, iconView);
            }
            labelView.setText(entity.list.get(0).name);

            //设置点击事件
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LocalLog.log(v);
                    //跳转
                    if (!TextUtils.isEmpty(entity.list.get(0).url)) {
                        PluginWorkHelper.jump(entity.list.get(0).url);
                    }
                }
            });
        } else {
            setVisibility(GONE);
        }
    }
}

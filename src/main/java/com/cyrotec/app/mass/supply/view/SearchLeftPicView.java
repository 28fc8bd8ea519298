/*
 * Builds a flowing set of tappable text chips, one per suggestion in the entity's list, next to an
 * optional left-hand picture. initView inflates the layout and reads the chip padding once.
 * setUpView then clears the FlowLayout and recreates every chip, so binding the same view again
 * never stacks old chips. Each chip's listener passes the chip name and the entity's position to
 * StatServiceUtil.a, then opens the item's URL if it has one. A null entity or an empty list hides
 * the view.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplySuggestItem;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.view.FlowLayout;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.StatServiceUtil;

public class SearchLeftPicView extends LinearLayout {

    private ImageView picView;
    private FlowLayout flowLayout;
    private int paddingHorizontal; //文字左右间距
    private int paddingVertical;//文字上下间距
    public SearchLeftPicView(Context context) {
        super(context);
        initView();
    }

    public SearchLeftPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_search_left_pic_layout, this);
        picView = (ImageView) this.findViewById(R.id.iv_left_pic);
        flowLayout = (FlowLayout) this.findViewById(R.id.fl_left_pic);
        // px_24 becomes the left and right padding and px_11 the top and bottom padding of every
        // chip built in setUpView.
        paddingHorizontal = getResources().getDimensionPixelSize(R.dimen.px_24);
        paddingVertical = getResources().getDimensionPixelSize(R.dimen.px_11);
    }

    /**
     * 设置数据
     */
    public void setUpView(final SupplyItemInSupplyListEntity entity) {
        if (entity != null && entity.list != null && entity.list.size() != 0) {
            setVisibility(VISIBLE);

            // An empty left_pic skips loading, so picView keeps whatever image a previous bind
            // loaded.
            if (!TextUtils.isEmpty(entity.left_pic)) {
                ImageLoadManager.loadImage(getContext(), entity.left_pic, picView);
            }
            //防止数据刷新重复
            if (flowLayout != null) {
                flowLayout.removeAllViews();
            }
            for (int i = 0; i < entity.list.size(); i++) {
                TextView label = new TextView(getContext());
                // RelativeLayout.LayoutParams only carries a wrap-content width and height here.
                // The FlowLayout receives it with the chip through addView.
                label.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                label.setBackgroundColor(getResources().getColor(R.color.color_ebebeb));
                label.setTextColor(getResources().getColor(R.color.color_666666));
                // COMPLEX_UNIT_PX makes setTextSize use the px_28 pixel value as given, instead of
                // treating the number as sp and scaling it again.
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.px_28));
                label.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                label.setText(entity.list.get(i).name);

                //设置每个点击事件
                final SupplySuggestItem item = entity.list.get(i);
                final String name = entity.list.get(i).name;
                label.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LocalLog.log(v);
                        StatServiceUtil.a(new String[]{"left_pic_recommend", "select",
                                name, "position", "" + entity.position});
                        //跳转
                        if (!TextUtils.isEmpty(item.url)) {
                            PluginWorkHelper.jump(item.url);
                        }
                    }
                });
                // Chips are appended in list order, and the FlowLayout places them after those
                // already added.
                flowLayout.addView(label);
            }
        } else {
            setVisibility(GONE);
        }
    }
}

/*
 * Fills a horizontally scrolling strip with one card per suggestion in the entity's list. Each
 * card shows an image and a name and opens the item's URL when tapped. initView inflates the strip
 * and reads the image request size once. setUpView empties the strip and rebuilds every card, so
 * rebinding a reused view does not duplicate cards. A null entity or an empty list hides the whole
 * view.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplySuggestItem;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.StatServiceUtil;

public class SearchSlideView extends LinearLayout {

    HorizontalScrollView scrollView;
    LinearLayout slideContainer;
    int imageWidth;
    int imageHeight;
    public SearchSlideView(Context context) {
        super(context);
        initView();
    }

    public SearchSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_search_slide_layout, this);
        scrollView = (HorizontalScrollView) this.findViewById(R.id.hs_slide);
        slideContainer = (LinearLayout) findViewById(R.id.ll_slide);
        // These two sizes are used only to build the image request URL. The card itself is sized
        // separately in setUpView.
        imageWidth = getResources().getDimensionPixelSize(R.dimen.px_180);
        imageHeight = getResources().getDimensionPixelSize(R.dimen.px_100);
    }


    /**
     * 设置数据
     */
    public void setUpView(final SupplyItemInSupplyListEntity entity) {
        // An entity with at least one list item makes the view visible again, even if an earlier
        // bind hid it.
        if (entity != null && entity.list != null && entity.list.size() != 0) {
            setVisibility(VISIBLE);
            //防止数据刷新重复
            if (slideContainer != null) {
                slideContainer.removeAllViews();
            }
            for (int i = 0; i < entity.list.size(); i ++) {
                View guideLayout = View.inflate(getContext(), R.layout.view_slide_guide_layout, null);
                // LayoutParams here resolves to LinearLayout.LayoutParams through this class's
                // superclass. Each card is px_180 wide and px_144 tall with a px_14 gap on its
                // right. The width matches the px_180 image request width.
                LayoutParams layoutParams = new LayoutParams(getResources().getDimensionPixelSize(R.dimen.px_180), getResources().getDimensionPixelSize(R.dimen.px_144));
                layoutParams.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.px_14), 0);
                guideLayout.setLayoutParams(layoutParams);
                ImageView image = (ImageView) guideLayout.findViewById(R.id.iv_slide);
                ((TextView) guideLayout.findViewById(R.id.tv_slide)).setText(entity.list.get(i).name);
                // Only a non-empty icon is turned into a sized URL by PicUtil.PicUrlParse and
                // loaded. Otherwise the freshly inflated image view is left as the layout defines
                // it.
                String imgUrl = null;
                if (!TextUtils.isEmpty(entity.list.get(i).icon)) {
                    imgUrl = PicUtil.PicUrlParse(entity.list.get(i).icon, imageWidth, imageHeight);
                    ImageLoadManager.loadImage(getContext(), imgUrl, image);
                }
                //设置每个点击事件
                final SupplySuggestItem item = entity.list.get(i);
                final String name = entity.list.get(i).name;
                guideLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LocalLog.log(v);
                        StatServiceUtil.a(new String[]{"slide_recommend", "select",
                                name,"position", "" + entity.position});
                        //跳转
                        if (!TextUtils.isEmpty(item.url)) {
                            PluginWorkHelper.jump(item.url);
                        }
                    }
                });
                // Cards are appended in list order, so the first list item comes first in the
                // container.
                slideContainer.addView(guideLayout);
            }
        } else {
            setVisibility(GONE);
        }
    }
}

/*
 * Card for a brand search result: an image with rounded corners, the name, activity text,
 * description, address, medal tags and a grid of the brand's supplies. Both constructors run
 * initViews to find the child views that setUpView then fills from a SupplyItemInSupplyListEntity.
 * setUpView hides the card for null input. A click on the card opens the brand's target_url, and a
 * click on a grid cell opens that supply's target_url, both through PluginWorkHelper.jump.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.adapter.SupplyBrandGridViewAdapter;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.view.CommonRoundImageView;
import com.cyrotec.app.plugin.common.view.MultipleTagView;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class SearchBrandView extends LinearLayout{
    private CommonRoundImageView brandImage;
    private TextView brandName;
    private TextView activityView;
    private MultipleTagView medalTags;
    private TextView descView;
    private TextView tagsView;
    private GridView suppliesGrid;

    public SearchBrandView(Context context) {
        super(context);
        initViews();
    }

    public SearchBrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_search_brand_layout, this);
        brandImage = (CommonRoundImageView) findViewById(R.id.iv_brand_img);
        // Both size arguments are the px_8 dimension, with type TYPE_ALL.
        brandImage.setRoundCircle(getContext().getResources().getDimensionPixelSize(R.dimen.px_8),
                getContext().getResources().getDimensionPixelSize(R.dimen.px_8), CommonRoundImageView.Type.TYPE_ALL);
        brandName = (TextView) findViewById(R.id.tv_brand_name);
        activityView = (TextView) findViewById(R.id.tv_brand_activity);
        medalTags = (MultipleTagView) findViewById(R.id.uv_model_tag);
        descView = (TextView) findViewById(R.id.tv_brand_desc);
        tagsView = (TextView) findViewById(R.id.tv_brand_tags);
        suppliesGrid = (GridView) findViewById(R.id.gv_supply_info);
    }

    public void setUpView(final SupplyItemInSupplyListEntity entity) {
        if (entity == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        ImageLoadManager.loadImage(getContext(), entity.brand_img, brandImage);
        if (!TextUtils.isEmpty(entity.brand_name)) {
            String name = entity.brand_name;
            // A name longer than 15 characters is cut to 15 with "..." appended, so a 20-character
            // name shows 18 characters.
            if (entity.brand_name.length() > 15){
                name = entity.brand_name.substring(0, 15) + "...";
            }
            brandName.setText(name);
        }else{
            // Setting "" explicitly means a card bound again doesn't keep the previous brand's
            // name.
            brandName.setText("");
        }
        // A null or empty activity is shown as empty text.
        activityView.setText((TextUtils.isEmpty(entity.brand_activity) ? "" : entity.brand_activity) + "");

        descView.setText(entity.brand_desc);
        // This view shows the brand address, not tags.
        tagsView.setText(entity.brand_address);
        // The medal tag view is shown only when there is at least one tag.
        if (entity.medal_tags != null && entity.medal_tags.size() > 0){
            medalTags.setVisibility(VISIBLE);
            medalTags.setUpView(entity.medal_tags);
        }else{
            medalTags.setVisibility(GONE);
        }

        // The listener is replaced on every bind and captures this entity, so a click goes to the
        // brand bound most recently.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalLog.log(v);
                PluginWorkHelper.jump(entity.target_url);
            }
        });

        // When ListUtil reports the supplies list empty, the grid is hidden and keeps whatever
        // adapter it had before.
        if (ListUtil.isEmpty(entity.supplies)){
            suppliesGrid.setVisibility(View.GONE);
        }else{
            suppliesGrid.setVisibility(View.VISIBLE);
            // Each bind builds a new adapter over the current supplies list.
            SupplyBrandGridViewAdapter adapter = new SupplyBrandGridViewAdapter(entity.supplies, getContext());
            suppliesGrid.setAdapter(adapter);
            suppliesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position is used as an index into entity.supplies, the same list given to
                    // the adapter.
                    PluginWorkHelper.jump(entity.supplies.get(position).target_url);
                }
            });
        }
    }
}

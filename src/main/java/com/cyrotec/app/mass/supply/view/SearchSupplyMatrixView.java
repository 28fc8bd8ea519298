/*
 * Shows a titled grid of category shortcuts built from a SupplyItemInSupplyListEntity, and hides
 * itself when there are no nodes. initSubFunctions picks the column count and icon size, builds a
 * new adapter and grid layout manager on each call, and passes the section's displayDesc to the
 * embedded title view. The inner adapter puts each node's icon and title into a cell. When a cell
 * is tapped, it opens the node's actionTarget through PluginWorkHelper with the product-selection
 * request code. The adapter is given the same list reference that categories holds.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.plugin.common.entity.SearchCategoryEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.YMTGridLayoutManager;
import com.cyrotec.app.plugin.common.view.NewCategoryView;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;
import java.util.List;

public class SearchSupplyMatrixView extends LinearLayout {
    /**
     * Holds the entity's node list as passed in, or null when the entity is null; the adapter
     * receives this same list.
     */
    private List<SearchCategoryEntity> categories = new ArrayList<>();

    private Context context;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private MainPageSubFunctionItemAdapter adapter;
    private View spaceView;
    private SearchSupplyTitleView titleView;

    public SearchSupplyMatrixView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public SearchSupplyMatrixView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Runs from both constructors and must finish before initSubFunctions, because that method
     * uses the recyclerView and titleView found here.
     */
    private void initViews(){
        LayoutInflater.from(context).inflate(R.layout.view_search_supply_matrix, this);
        recyclerView = (RecyclerView) findViewById(R.id.gv_sub_functions);
        titleView = (SearchSupplyTitleView) findViewById(R.id.title_matrix);
        spaceView = findViewById(R.id.view_space);
    }

    public void initSubFunctions(SupplyItemInSupplyListEntity supplyItemInSupplyListEntity){
        // This is assigned before the empty check, so a call with no data also drops the previous
        // list.
        categories = supplyItemInSupplyListEntity != null ? supplyItemInSupplyListEntity.nodes : null;
        // Null, missing or empty nodes hide the whole view and return before any adapter exists,
        // which is why getItemCount can assume a non-null list.
        if (supplyItemInSupplyListEntity == null || supplyItemInSupplyListEntity.nodes == null || supplyItemInSupplyListEntity.nodes.size()==0){
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);
        // The default grid is four columns with px_102 icons. Only a count of exactly 5 switches
        // to five columns with the smaller px_86 icons; any other count keeps four.
        int spanCount = 4;
        int itemSize = getResources().getDimensionPixelSize(R.dimen.px_102);

        if (supplyItemInSupplyListEntity.displayDesc.count==5){
            spanCount = supplyItemInSupplyListEntity.displayDesc.count;
            itemSize =  getResources().getDimensionPixelSize(R.dimen.px_86);
        }



        layoutManager = new YMTGridLayoutManager(context, spanCount);//设置显示多少列
        // A new adapter is made on every call rather than reused, so each call rebinds the grid
        // from scratch.
        adapter = new MainPageSubFunctionItemAdapter(context, categories,itemSize);


        recyclerView.setAdapter(adapter);

        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Sets the same list the constructor already received and notifies, which redraws the grid
        // with that data.
        adapter.updateData(categories);
        titleView.setUpData(supplyItemInSupplyListEntity.displayDesc);


    }


    /**
     * Caches the cell's clickable root, icon and title views so that binding does not repeat the
     * lookups.
     */
    private class MainPageFunctionItemViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layout;
        public ImageView imageView;
        public TextView titleText;

        public MainPageFunctionItemViewHolder(View v) {
            super(v);
            layout = (LinearLayout) v.findViewById(R.id.ll_main_page_sub_function_item);
            imageView = (ImageView) v.findViewById(R.id.iv_main_page_sub_func_item);
            titleText = (TextView) v.findViewById(R.id.tv_main_page_sub_func_title);
        }
    }

    class MainPageSubFunctionItemAdapter extends
            RecyclerView.Adapter<MainPageFunctionItemViewHolder> {
        private Context context;
        private List<SearchCategoryEntity> entities;
        /**
         * Pixel edge length used for both the width and height of each icon; initSubFunctions
         * chooses it from the column count.
         */
        private int itemSize;

        @Override
        public void onBindViewHolder(MainPageFunctionItemViewHolder holder,int position){
            bindItemViewHolder(holder,position);
        }

        @Override
        public MainPageFunctionItemViewHolder onCreateViewHolder(ViewGroup parent,int viewType){
            return createItemViewHolder(parent,viewType);
        }

        public void updateData(List<SearchCategoryEntity> lists) {
            entities = lists;
            notifyDataSetChanged();
        }


        public MainPageSubFunctionItemAdapter(Context context,
                                              List<SearchCategoryEntity> entities, int itemSize) {
            this.context = context;
            this.entities = entities;
            this.itemSize = itemSize;
        }

        public MainPageFunctionItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_search_supply_matrix, null);
            return new MainPageFunctionItemViewHolder(contentView);
        }

        public void bindItemViewHolder(MainPageFunctionItemViewHolder holder, int position) {
            final SearchCategoryEntity item = entities.get(position);
            // Resets the icon to the bundled drawable before any remote load, so a recycled cell
            // never keeps the picture of the item it showed before. The bundled drawable stays
            // when img is empty.
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.imageView.setImageResource(R.drawable.icon_supply_search_matrix);
            LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) holder.imageView.getLayoutParams(); //取图片控件当前的布局参数
            // Forces a square icon of itemSize pixels, for example px_86 on each side in the
            // five-column grid.
            linearParams.width = itemSize;
            linearParams.height = itemSize;
            holder.imageView.setLayoutParams(linearParams);
            // Items without displayDesc get an empty title and no click listener.
            if (item.displayDesc != null) {
                if (!TextUtils.isEmpty(item.displayDesc.img)) {
                    ImageLoader.getInstance().displayImage(item.displayDesc.img,holder.imageView);
                }
                holder.titleText.setText(item.displayDesc.title);

                // The listener captures this item, so tapping a recycled cell always acts on the
                // node currently bound to it.
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        LocalLog.log(v);

                        String clickUrl = item.actionTarget;
                        // When actionTarget is empty, a tap only logs.
                        if (!TextUtils.isEmpty(clickUrl)) {

                            // Any exception from the jump is logged and swallowed so that a bad
                            // target does not end the tap handler abruptly.
                            try {
                                PluginWorkHelper.jumpForResult(clickUrl, NewCategoryView.REQUEST_CODE_SELECT_PRODUCT);
                            } catch (Exception e) {
                                LocalLog.log(e);
                                e.printStackTrace();
                            }

                        }
                    }
                });

            } else {
                holder.titleText.setText("");
                // Clearing the listener stops a recycled cell from keeping the previous item's
                // action.
                holder.layout.setOnClickListener(null);
            }


        }

        @Override
        public int getItemCount() {
            return entities.size();
        }
    }
}

/*
 * Shows a supply entry's video and image pages as a horizontal pager with an "n/total" counter.
 * setData stores the entity and callback, fills MyAdapter with entity.video and scrolls to the
 * page saved in entity.position. The pager listener registered in initListener then updates
 * currentPage, writes the new page back to entity.position and reports it through
 * ItemPositionCallback. Because the page is kept in the entity, a view bound again to that entity
 * reopens on the page the user left. setData must run before any page selection is reported,
 * because the listener reads callback and pages without null checks.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cyrotec.app.util.LogUtil;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.listener.OnViewPagerListener;
import com.cyrotec.app.mass.supply.manager.ThemeLayoutManager;
import com.cyrotec.app.plugin.common.adapter.BaseRecyclerViewAdapter;
import com.cyrotec.app.plugin.common.entity.ImageUrlEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

import java.util.List;

public class ThemeVideoImgItem extends LinearLayout {
    private RecyclerView mRecyclerView;
    private ThemeLayoutManager themeLayoutManager;
    private MyAdapter mAdapter;
    /**
     * Pages of the current entity; its size is the total shown in the counter and passed to the
     * callback.
     */
    List<ImageUrlEntity> pages;
    TextView tv_index;
    ItemPositionCallback callback;

    SupplyItemInSupplyListEntity mEntity;
    /**
     * Zero-based index of the visible page; the counter adds one to it.
     */
    int currentPage =0;

    public ThemeVideoImgItem(Context context) {
        super(context);
        initView();
        initListener();
    }


    public ThemeVideoImgItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initListener();
    }

    public void initView() {
        // Inflates into this LinearLayout itself, so the views below are found in this view's own
        // tree.
        inflate(getContext(), R.layout.view_theme_video_img, this);

        tv_index = findViewById(R.id.tv_index);
        mRecyclerView=findViewById(R.id.rv_list);
        // initListener registers the pager listener on this layout manager, so both constructors
        // must call initView before initListener.
        themeLayoutManager = new ThemeLayoutManager(getContext(), ThemeLayoutManager.HORIZONTAL, false);
        mAdapter = new MyAdapter(getContext(),themeLayoutManager);

        mRecyclerView.setLayoutManager(themeLayoutManager);

    }




    public void setData(SupplyItemInSupplyListEntity entity,ItemPositionCallback callback) {
        mEntity = entity;
        this.callback= callback;
        pages= entity.video;

        // With null or empty pages nothing is bound: the adapter stays unattached and the counter
        // keeps its old text, though the entity and callback are still stored.
        if(pages!=null&&pages.size()!=0){
            mAdapter.updateData(pages);
            mRecyclerView.setAdapter(mAdapter);
            // Restores the page saved in the entity, for example index 2 if the user last swiped
            // to the third page.
            mRecyclerView.scrollToPosition(mEntity.position);
            // The label uses currentPage, taken from entity.position. For example, currentPage 0
            // with 5 pages shows "1/5".
            currentPage = mEntity.position;
            tv_index.setText((currentPage+1)+"/"+pages.size());

            Log.e("ThemeVideoImg","position="+mEntity.position);
        }

    }

    private void initListener() {
        themeLayoutManager.setPagerListener(new OnViewPagerListener() {



            @Override
            public void onInitComplete() {

            }


            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.e("ThemeVideoImg", "onPageRelease释放位置:" + position + " 下一页:" + isNext);
            }

            @Override
            public void onPageSelected(int position, boolean isNext) {
                Log.e("ThemeVideoImg", "onPageSelected释放位置:" + position + " 下一页:" + isNext);

                // The selected position is zero-based: position 2 of 5 pages reports (2, 5) to the
                // callback and shows "3/5".
                currentPage=position;
                callback.onCurrentPosition(position, pages.size());
                if(mEntity!=null){
                    // Saved into the entity so the next setData with this entity scrolls back to
                    // this page.
                    mEntity.position=position;
                }

                tv_index.setText((currentPage+1)+"/"+pages.size());

            }
        });

    }


    /**
     * Notified on each page selection with the zero-based page index and the page count.
     */
    public interface ItemPositionCallback{
        void onCurrentPosition(int position, int total);
    }



    /**
     * Binds one ImageUrlEntity per page; its data list is replaced through updateData in setData.
     */
    class MyAdapter extends BaseRecyclerViewAdapter {

        public MyAdapter(Context context, LinearLayoutManager layoutManager) {
            super(context, layoutManager);
        }

        @Override
        public ViewHolder initViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_imgage_and_video, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void configViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ImageUrlEntity entity = (ImageUrlEntity) (dataItemList.get(position));
            ViewHolder holded = (ViewHolder) holder;
            if (entity != null && holded != null) {

                // Without a preview URL no load is started, so the image view keeps whatever it
                // showed before.
                if (!TextUtils.isEmpty(entity.pre_url)) {
                    ImageLoadManager.loadImage(ThemeVideoImgItem.this.getContext(), entity.pre_url,  holded.iv_image, R.drawable.default_supply_icon_new, R.drawable.default_supply_icon_new);
                }

                LogUtil.m(position+"--"+ entity.pre_url);

                // The pause icon is shown only on the first page, and only when that page has a
                // video URL.
                if(position==0){

                    if( entity.v_url!=null&&!TextUtils.isEmpty(entity.v_url)){
                        holded.iv_pause.setVisibility(VISIBLE);
                    }else {
                        holded.iv_pause.setVisibility(GONE);
                    }

                }else {
                    holded.iv_pause.setVisibility(GONE);
                }
            }


            // Both the whole page and fl_click open the outer entity's target_url, so every page
            // leads to the same place. Repeated fast taps are dropped by XClickUtil, keyed on this
            // listener's own hashCode and the tapped view.
            holded.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (XClickUtil.isFastDoubleClick(hashCode(), v))
                        return;

                    PluginWorkHelper.jump(mEntity.target_url);

                }
            });

            holded.fl_click.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (XClickUtil.isFastDoubleClick(hashCode(), v))
                        return;

                    //跳转详情
                    PluginWorkHelper.jump(mEntity.target_url);

                }
            });
        }


        /**
         * Looks up each page's views once, when the page layout is inflated.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private ImageView iv_image;
            private FrameLayout fl_click;
            private FrameLayout fl_video;
            private ImageView iv_pause;


            public ViewHolder(View itemView) {
                super(itemView);
                fl_click=itemView.findViewById(R.id.fl_click);
                fl_video=itemView.findViewById(R.id.video_player);
                iv_image = itemView.findViewById(R.id.iv_image);
                iv_pause =itemView.findViewById(R.id.iv_pause);

            }
        }

    }


}

/*
 * Shows a full-screen popup with a drawer panel holding a grid of hot location entities, where at
 * most one entity is selected. initPopup builds the popup, its buttons and the grid, and must run
 * before togglePopup or bindProduct; togglePopup then opens or closes it below an anchor view.
 * Grid taps toggle the selection and report it through OnFilterListener as a selection or as a
 * reset with the affected actionTarget. The confirm button reports the current selection and the
 * reset button clears it. bindProduct restores a selection from an actionTarget, and the adapter
 * highlights the selected entity by its title.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;
import com.cyrotec.app.plugin.common.adapter.YmtBaseAdapter;
import com.cyrotec.app.plugin.common.entity.SearchCategoryEntity;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.view.Panel;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.LogUtil;

import java.util.List;

public class HotLocationPannel {


    private Context context;
    /**
     * Shared by the grid adapter and by the tap and bind lookups; grid positions index straight
     * into this list.
     */
    final List<SearchCategoryEntity> entities;
    PopupWindow popupWindow;
    OnFilterListener filterListener;
    PopupWindow.OnDismissListener dismissListener;
    /**
     * The single highlighted entity, or null; it is changed by taps, by reset and by bindProduct.
     */
    SearchCategoryEntity selectedEntity;
    Panel drawerPanel;

    public String getActionKey() {
        return actionKey;
    }

    public void togglePopup(View parentView) {
        if (popupWindow != null) {
            // Opening goes through showPopupWindow so the height fits below the anchor on newer
            // releases, and then the drawer panel is opened.
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                showPopupWindow(popupWindow, parentView);
                popupWindow.update();
                drawerPanel.setOpen(true, true);
            }
        }
    }

    public void setDismissListener(PopupWindow.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }




    public HotLocationPannel(Context context,List<SearchCategoryEntity> entities) {
        this.context = context;
        this.entities = entities;

        // actionKey comes from the first entity only, as the part of its actionTarget before the
        // first "="; for "area=12" it is "area". A target with no "=" gives the whole string. A
        // target made only of "=" splits to an empty array, which the length check guards.
        if(!ListUtil.isEmpty(entities)){
            SearchCategoryEntity temp = entities.get(0);
            if(temp!=null && !TextUtils.isEmpty(temp.actionTarget)){
                String[] kk = temp.actionTarget.split("=");
                if(kk.length > 0){
                    actionKey = kk[0];
                }
            }
        }
    }

    private String actionKey;



    public void initPopup() {
        View locationPopupView = View.inflate(context, R.layout.view_location_net_filter, null);
        FrameLayout flRoot = (FrameLayout) locationPopupView.findViewById(R.id.fl_root);
        // A tap on the root frame closes the popup.
        flRoot.setOnClickListener(v->{
            LocalLog.log(v);
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        });

        drawerPanel = (Panel) locationPopupView.findViewById(R.id.p_location_filter_drawer);
        drawerPanel.setOnPanelListener(new Panel.OnPanelListener() {
            @Override
            public void onPanelOpened(Panel panel) {

            }

            @Override
            public void onPanelClosed(Panel panel) {
                    // Closing the drawer also closes the popup, so the two stay in step.
                    popupWindow.dismiss();
            }
        });


        View tvCheckHotPannelPannel = locationPopupView.findViewById(R.id.tv_check_hot_pannel);
        View tvResetHotPannel = locationPopupView.findViewById(R.id.tv_reset_hot_pannel);

        tvCheckHotPannelPannel.setOnClickListener(v->{
            LocalLog.log(v);
            // The popup closes before the listener runs, and nothing is reported when no entity is
            // selected.
            popupWindow.dismiss();
            if(selectedEntity!=null && filterListener!=null) {
                filterListener.onFilterSelected(selectedEntity.actionTarget,selectedEntity.displayDesc.title);
            }
        });

        tvResetHotPannel.setOnClickListener(v-> {
                LocalLog.log(v);
                // The target of the cleared selection is captured first; with nothing selected,
                // the listener receives an empty string.
                String actionTarget ="";
                if(selectedEntity!=null){
                    actionTarget = selectedEntity.actionTarget;
                }
                selectedEntity = null;
                if(filterListener!=null){
                    filterListener.onFilterReset(actionTarget);
                }
                popupWindow.dismiss();
            });

        // The popup is full-screen and focusable, and the root click handler above turns a tap on
        // its backdrop into a dismiss.
        popupWindow = new PopupWindow(locationPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4D000000")));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Every dismissal, whether from a button, the backdrop or the drawer, closes the drawer
        // panel and then tells the outside dismiss listener.
        popupWindow.setOnDismissListener(()-> {
            drawerPanel.setOpen(false, true);
            if(dismissListener!=null){
                dismissListener.onDismiss();
            }
        });

        GridView gv_location_net = (GridView) locationPopupView.findViewById(R.id.gv_location_net);
        adapter = new Adapter(entities,context);
        gv_location_net.setAdapter(adapter);
        gv_location_net.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String actionTarget = "";
                // Tapping the selected entity again clears it and reports a reset with its
                // actionTarget. Tapping any other entity replaces the selection and reports it.
                // The popup stays open in both cases.
                if(entities.get(position).equals(selectedEntity)){
                    actionTarget = selectedEntity.actionTarget;
                    selectedEntity = null;
                }
                else {
                    selectedEntity = entities.get(position);
                }
                // The grid is redrawn before the listener is told, so the highlight follows the
                // new selection.
                adapter.notifyDataSetChanged();

                if(selectedEntity!=null && filterListener!=null){
                    filterListener.onFilterSelected(selectedEntity.actionTarget,selectedEntity.displayDesc.title);
                }
                else if(selectedEntity==null && filterListener!=null ){
                    filterListener.onFilterReset(actionTarget);
                }
            }
        });
    }


    public interface OnFilterListener{
        void onFilterSelected(String actionTarget,String title);
        void onFilterReset(String actionTarget);
    }


    // On API 24+ the popup height is limited to the space below the anchor view.
    public static void showPopupWindow(PopupWindow popupWindow, View mTargetView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            mTargetView.getGlobalVisibleRect(visibleFrame);

            int screenHeight = mTargetView.getResources().getDisplayMetrics().heightPixels;
            // Example: with a 1920 px screen and an anchor whose visible bottom is at 400 px, the
            // popup is 1520 px tall. Older releases keep the MATCH_PARENT height.
            int windowHeight = screenHeight - visibleFrame.bottom;

            popupWindow.setHeight(windowHeight);
            popupWindow.showAsDropDown(mTargetView);
        } else {
            popupWindow.showAsDropDown(mTargetView);
        }
    }


    public boolean bindProduct(String key,boolean isFilter,String title,String actionTarget,SupplyOptionEntity entity) {
        boolean isBind = false;
        LogUtil.a("bind product in",isFilter);
        // Every entity is checked, and the last one whose actionTarget equals the given one
        // becomes selected; the given actionTarget must be non-null here. If none match, the
        // previous selection stays and false is returned.
        if(isFilter) {
            for(SearchCategoryEntity temp : entities){
                LogUtil.a("bind product in",actionTarget,temp.actionTarget);
                if(actionTarget.equals(temp.actionTarget)){
                    isBind = true;
                    selectedEntity = temp;
                }
            }

        }
        else {
            // Without a filter, the selection is cleared and false is returned.
            selectedEntity = null;
            isBind = false;
        }
        // Needs initPopup to have created the adapter.
        adapter.notifyDataSetChanged();
        return isBind;
    }


    public void setOnFilterListener(OnFilterListener filterListener) {
        this.filterListener = filterListener;
    }


    class Adapter extends YmtBaseAdapter<SearchCategoryEntity> {
        public Adapter(List<SearchCategoryEntity> list, Context context) {
            super(list, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            View rootView;
            // Cells are recycled: a new cell is inflated and tagged with its Holder, and a reused
            // cell gets its Holder back from the tag.
            if (convertView == null) {
                rootView = LayoutInflater.from(mContext).inflate(R.layout.view_common_sizer_item, null);
                holder = new Holder(rootView);
                rootView.setTag(holder);
            } else {
                rootView = convertView;
                holder = (Holder) convertView.getTag();
            }

            // Every third cell (positions 2, 5, 8 and so on) hides the icon; all other cells show
            // it.
            boolean isShowIcon = (position+1) % 3 == 0;
            holder.iconView.setVisibility(isShowIcon ? View.GONE : View.VISIBLE);

            SearchCategoryEntity entity = mList.get(position);

            if (!TextUtils.isEmpty(entity.displayDesc.title)) {
                // Titles over six characters show their first five plus an ellipsis, so "ABCDEFGH"
                // becomes "ABCDE…"; titles of six or fewer are shown whole.
                if(entity.displayDesc.title.length()>6) {
                    String tag = entity.displayDesc.title.substring(0, 5) + "…";
                    holder.titleView.setText(tag);
                }
                else {
                    holder.titleView.setText(entity.displayDesc.title);
                }
            } else {
                holder.titleView.setText("");
            }
            // Selection is matched by title, not by entity, so every entity sharing the selected
            // title is drawn bold on color_e2e2e2. All other cells are reset explicitly, because
            // recycled cells carry their previous style.
            if(selectedEntity!=null && selectedEntity.displayDesc.title!=null && selectedEntity.displayDesc.title.equals(entity.displayDesc.title)){
                holder.titleView.setBackgroundResource(R.color.color_e2e2e2);
                holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            else {
                holder.titleView.setBackgroundResource(R.color.color_ffffff);
                holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            return rootView;
        }

        class Holder {
            View itemView;
            TextView titleView;
            View iconView;

            public Holder(View itemView) {
                this.itemView = itemView;
                titleView = (TextView) itemView.findViewById(R.id.tv_common_sizer_item);
                iconView = itemView.findViewById(R.id.iv_common_sizer_item);
            }
        }

    }


    /**
     * Created in initPopup; bindProduct and grid taps refresh it.
     */
    Adapter adapter;



}

/*
 * Shows a full-screen popup that hosts a bottom drawer panel with a product property picker, and
 * reports the properties the user picked. Callers construct it, optionally call setSelectedItems,
 * then must call init before toggle or getSelectedItems, since init creates the popup, the panel
 * and the property view. However the popup is dismissed, the drawer is closed and the listener
 * given to setOnDismissListener is called.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.PropertyItemEntity;
import com.cyrotec.app.mass.supply.apiEntity.PropertyListEntity;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.view.Panel;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.List;

public class SelectSpecicicationPop {
    private Context context;

    /**
     * Does nothing until init has run. Showing pins the popup to the bottom of the anchor's window
     * and then animates the drawer open; hiding dismisses, and the dismiss listener closes the
     * drawer.
     */
    public void toggle(View view){
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                popupWindow.update();
                drawerPanel.setOpen(true,true);
            }
        }
    }
    /**
     * Delegates to the property view, so init must run first; init puts that view in no-check
     * mode.
     */
    public List<PropertyItemEntity> getSelectedItems(){
        return propertyView.getSelectedNoCheck();
    }
    private ProductPropertyViewV2 propertyView;

    public SelectSpecicicationPop(Context context, List<PropertyListEntity> propertyLists) {
        this.context = context;
        this.propertyLists = propertyLists;
    }

    private List<PropertyListEntity> propertyLists;

    Panel drawerPanel;

    public void init() {
        View view = View.inflate(context, R.layout.view_panel_bottom_specification, null);
        FrameLayout rootLayout = view.findViewById(R.id.fl_root);
        // Tapping the root area around the drawer closes the popup.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalLog.log(v);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        drawerPanel = (Panel) view.findViewById(R.id.specification_drawer);
        drawerPanel.setOnPanelListener(new Panel.OnPanelListener() {
            @Override
            public void onPanelOpened(Panel panel) {
            }

            @Override
            public void onPanelClosed(Panel panel) {
                popupWindow.dismiss();
            }
        });
        propertyView = (ProductPropertyViewV2) view.findViewById(R.id.view_spec);
        propertyView.setNoCheck(true);
        TextView tvCheck = view.findViewById(R.id.tv_check_specification);


        // Data is bound before preselected items are filled in, and selections are applied only
        // here, so setSelectedItems must come before init to appear on screen.
        propertyView.bindData(propertyLists);
        if (!ListUtil.isEmpty(selectedItems)) {
            propertyView.fillData(selectedItems);
        }

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4D000000")));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The popup keeps its own listener, which closes the drawer and then calls the stored
        // caller listener, so setOnDismissListener works whether it is called before or after
        // init.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                drawerPanel.setOpen(false, true);
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }


    PopupWindow popupWindow;


    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
    }


    PopupWindow.OnDismissListener dismissListener;
    private List<PropertyItemEntity> selectedItems;

    public void setSelectedItems(List<PropertyItemEntity> selectedItems) {
        this.selectedItems = selectedItems;
    }
}

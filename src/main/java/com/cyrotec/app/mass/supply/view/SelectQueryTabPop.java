/*
 * Builds a drop-down popup of tappable query tabs, one text chip per entity, laid out in a flow
 * layout under an anchor view. The constructor builds the whole popup at once, so the entity list
 * is fixed from then on, and toggleDropDown shows or hides it. Tapping a chip records it in
 * selectedEntity, tells the registered listener, then closes the popup; the close icon only closes
 * it.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.QueryInfoEntity;
import com.cyrotec.app.plugin.common.view.FlowLayout;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.List;

public class SelectQueryTabPop {
    private Context context;
    public QueryInfoEntity selectedEntity;

    /**
     * Dismisses when showing; otherwise drops the popup below the anchor, with no horizontal shift
     * and a vertical gap of the px_8 dimension.
     */
    public void toggleDropDown(View view) {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                int padding = context.getResources().getDimensionPixelSize(R.dimen.px_8);
                popupWindow.showAsDropDown(view, 0, padding);
                popupWindow.update();
            }
        }
    }

    /**
     * Passes straight to the popup, which initView creates during construction, so this can be
     * called any time after the constructor returns.
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        popupWindow.setOnDismissListener(onDismissListener);
    }

    public SelectQueryTabPop(Context context, List<QueryInfoEntity> entities, QueryInfoEntity selectedEntity) {
        this.context = context;
        this.entities = entities;
        this.selectedEntity = selectedEntity;
        initView();
    }

    private List<QueryInfoEntity> entities;

    private void initView() {
        View view = View.inflate(context, R.layout.view_select_query_tab_pop, null);
        ImageView ivClose = view.findViewById(R.id.iv_close_dialog);
        FlowLayout flowLayout = view.findViewById(R.id.fl_tab_container);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalLog.log(v);
                popupWindow.dismiss();
            }
        });
        // Each entity gets its own chip; an empty list leaves the flow layout empty, but the popup
        // is still built.
        for (QueryInfoEntity entity : entities) {
            TextView textView = new TextView(context);
            textView.setBackground(context.getResources().getDrawable(R.drawable.bg_dfdfdf_radius_4px));
            int paddingVertical = context.getResources().getDimensionPixelSize(R.dimen.px_4);
            int paddingHorizontal = context.getResources().getDimensionPixelSize(R.dimen.px_16);
            textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setText(entity.getShowStr());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LocalLog.log(v);
                    // The listener field is read at click time, so a listener set after
                    // construction still receives taps.
                    selectedEntity = entity;
                    if (tabClickListener != null) {
                        tabClickListener.onTabClick(entity);
                    }
                    popupWindow.dismiss();
                }
            });
            flowLayout.addView(textView);
        }
        // Full width, with height wrapping the chips; the last argument makes the popup focusable,
        // so it takes key events such as back.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set alongside setOutsideTouchable; on older Android versions a
        // popup needs one for outside taps to dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    PopupWindow popupWindow;

    /**
     * Reports the extra flag of the first entity only, as if it describes the whole list; an empty
     * list yields false.
     */
    public boolean hasExtra() {
        if (!entities.isEmpty()) {
            return entities.get(0).isExtra();
        }
        return false;

    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.tabClickListener = onTabClickListener;
    }

    OnTabClickListener tabClickListener;

    public interface OnTabClickListener {
        void onTabClick(QueryInfoEntity queryInfoEntity);
    }
}

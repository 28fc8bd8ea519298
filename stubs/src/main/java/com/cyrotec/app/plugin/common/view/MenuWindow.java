package com.cyrotec.app.plugin.common.view;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrotec.app.plugin.common.YmtPluginActivity;

import java.util.List;

/** Stand-in for the host's pop-up menu: the screen's onCreateMenu items, each running its action. */
public class MenuWindow extends PopupWindow {
    public static class MenuItem {
        public final int icon;
        public final String title;
        public final Runnable action;

        MenuItem(int icon, String title, Runnable action) {
            this.icon = icon;
            this.title = title;
            this.action = action;
        }
    }

    private final LinearLayout list;

    public MenuWindow(Activity activity) {
        super(new LinearLayout(activity), -2, -2, true);
        list = (LinearLayout) getContentView();
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
    }

    public static MenuItem newMenu(int icon, String title, Runnable action) {
        return new MenuItem(icon, title, action);
    }

    public void setMenuAdapter(YmtPluginActivity activity) {
        List<MenuItem> items = activity.onCreateMenu();
        list.removeAllViews();
        if (items == null) return;
        for (MenuItem item : items) {
            TextView row = new TextView(list.getContext());
            row.setText(item.title);
            row.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
            row.setOnClickListener(v -> {
                dismiss();
                item.action.run();
            });
            list.addView(row);
        }
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    public static MenuItem newMenu(int icon, String title, View.OnClickListener listener) {
        return new MenuItem(icon, title, () -> listener.onClick(null));
    }
}

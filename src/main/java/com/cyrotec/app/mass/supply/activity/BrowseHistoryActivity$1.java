package com.cyrotec.app.mass.supply.activity;

import android.widget.CompoundButton;

class BrowseHistoryActivity$1 implements CompoundButton.OnCheckedChangeListener {
    final BrowseHistoryActivity activity;

    BrowseHistoryActivity$1(BrowseHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecks fire this listener with false and are ignored. The button is rechecked because
        // uncheckAllTabs clears it too.
        if (isChecked) {
            this.activity.uncheckAllTabs();
            buttonView.setChecked(true);
            this.activity.viewPager.setCurrentItem(0);
        }
    }
}

package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import com.cyrotec.app.plugin.common.entity.SelectableSaleDateEntity;

/**
 * Delayed UI step after a date tap. It hides the list, writes the pick into publishRequest, and
 * moves to the next step.
 */
class SelectSaleDateActivity$2 implements Runnable{
    final  SelectSaleDateActivity activity;
    final  SelectableSaleDateEntity entity;

     SelectSaleDateActivity$2(SelectSaleDateActivity activity, SelectableSaleDateEntity entity){
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void run() {
        activity.dateRecyclerView.setVisibility(View.GONE);
        if (activity.selectionMode == 1) {
            // Months below 10 get a leading zero, matching startYearMonth in onDateSelected.
            activity.startDateText.setText(SelectableSaleDateEntity.convert2Str(entity.month, entity.selectedPeriod));
            activity.publishRequest.start_sale_year_month = ""
                    + entity.year
                    + "-" + (entity.month >= 10 ? entity.month : "0" + entity.month)
                    + entity.selectedPeriod;
            // Picking a start leads straight into end picking.
            activity.showEndSelection();
        } else if (activity.selectionMode == 2) {
            activity.endDateText.setText(SelectableSaleDateEntity.convert2Str(entity.month, entity.selectedPeriod));
            activity.startDateText.setVisibility(View.VISIBLE);
            activity.labelView.setVisibility(View.VISIBLE);
            activity.dateRecyclerView.setVisibility(View.GONE);
            activity.endDateText.setVisibility(View.VISIBLE);
            activity.publishRequest.end_sale_year_month = ""
                    + entity.year
                    + "-" + (entity.month >= 10 ? entity.month : "0" + entity.month)
                    + entity.selectedPeriod;
        }
        // The done button is shown once both start and end are set.
        activity.showDoneIfComplete();
    }
}

/*
 * Stacks a filter query bar above a same-style tag row in a vertical layout and fills both from
 * one supply list item. The query bar is always visible. The same-style row starts hidden, and
 * setView shows it only when the item carries same-style data. setOptionEntityImp must run before
 * setView, which otherwise returns without updating anything. getViewHeight measures the result at
 * screen width.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyrotec.app.mass.supply.manager.OptionEntityImp;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;

public class HeadStickyView extends LinearLayout {
    private OptionEntityImp optionEntity;
    private SupplyFragmentQueryWithTagView queryView;
    private SupplyFragmentQueryTag2 sameStyleView;

    public void setOptionEntityImp(OptionEntityImp optionEntityImp) {
        optionEntity = optionEntityImp;
    }

    public HeadStickyView(Context context) {
        super(context);
        initView();
    }

    public HeadStickyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HeadStickyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HeadStickyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Every constructor builds the two children here, so they exist before any setter is called.
     */
    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        queryView = new SupplyFragmentQueryWithTagView(getContext());
        queryView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(queryView);

        sameStyleView = new SupplyFragmentQueryTag2(getContext());
        sameStyleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(sameStyleView);

        queryView.setVisibility(View.VISIBLE);
        sameStyleView.setVisibility(View.GONE);
    }

    public void setView(SupplyItemInSupplyListEntity entity){
        // Without the option entity neither child can be configured, so the call is dropped.
        if (optionEntity == null) {
            return;
        }
        queryView.setOptionEntityImp(optionEntity);
        queryView.setView(entity);

        // Only a non-null sameStyleEntry reveals the row, which gets the option entity before its
        // content is set up.
        if(entity.sameStyleEntry != null){
            sameStyleView.setVisibility(View.VISIBLE);
            sameStyleView.setOptionEntityImp(optionEntity);
            sameStyleView.setUpView(entity.sameStyleEntry);
        }

    }

    /** The measured height at full screen width: the filter bar, and the same-style row when shown. */
    public int getViewHeight() {
        // An exact screen-width spec with an unspecified height lets the children report their
        // natural height, so this works before layout; a row that is GONE adds nothing.
        measure(MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return getMeasuredHeight();
    }
}

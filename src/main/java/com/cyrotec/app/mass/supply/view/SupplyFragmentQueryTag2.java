/*
 * Shows a horizontally scrolling row of selectable filter tabs, one for each "tab2" node. Each
 * tab's view tag holds that node's action target, and its selected state mirrors whether
 * SupplyInfoUtil.matchesFilter finds that target in the SupplyOptionEntity owned by
 * optionEntityImp. A click toggles the tab and applies the filter to that entity; bus events
 * re-sync all tabs through dataChange, and the bus subscription exists only while the window is
 * visible. The scroll offset is saved in optionEntityImp's query tag and restored whenever
 * setUpView runs. Without setOptionEntityImp before setUpView, tabs start unselected, clicks
 * change no filter and the scroll offset is not saved.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;
import com.cyrotec.app.mass.supply.manager.OptionEntityImp;
import com.cyrotec.app.mass.supply.utils.SupplyInfoUtil;
import com.cyrotec.app.plugin.common.entity.SearchCategoryEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.util.SizeUtil;
import com.cyrotec.app.plugin.common.view.MyScrollView;
import com.cyrotec.app.rxbus.Receive;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.HashMap;

public class SupplyFragmentQueryTag2 extends FrameLayout {

    /**
     * Shared option state; every use is null-checked, so the view still works without it but
     * neither persists nor restores anything.
     */
    OptionEntityImp optionEntityImp;
    private LinearLayout tabContainer;
    private MyScrollView scrollView;
    /**
     * Non-null exactly while subscribed to the bus; only toggleEventBinding changes it.
     */
    private UnBinder unBinder;


    public HashMap<String, HotLocationPannel> hotLocationPanels =new HashMap<String,HotLocationPannel>();


    public SupplyFragmentQueryTag2(@NonNull Context context) {
        super(context);
        init();
    }

    public SupplyFragmentQueryTag2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SupplyFragmentQueryTag2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOptionEntityImp(OptionEntityImp optionEntityImp) {
        this.optionEntityImp = optionEntityImp;
    }

    /**
     * Called by every constructor; the inflated layout must contain both ids or the scroll
     * listener setup below fails.
     */
    public void init() {
        inflate(getContext(), R.layout.view_supply_query_tag_2, this);
        scrollView = (MyScrollView) findViewById(R.id.sc_query_tag_2);
        tabContainer = (LinearLayout) findViewById(R.id.ll_query_tab_2);

        // The offset received here is stored under setmScrollY and later passed back as the x
        // argument of scrollTo in setScrollStatus.
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollX) {

                // 记录滚动位置
                if (optionEntityImp!=null)
                    optionEntityImp.getQueryTag().setmScrollY(scrollX);

            }

        });
    }

    /**
     * Builds the tabs only on the first call; while tabs exist, later calls ignore the argument
     * and just restore the scroll offset and selection.
     */
    public void setUpView(SupplyItemInSupplyListEntity supplyItemInSupplyListEntity) {
        if (tabContainer != null) {
            if (tabContainer.getChildCount() > 0) {
                if (optionEntityImp != null) {
                    setScrollStatus(optionEntityImp.getQueryTag().getmScrollY());
                    dataChange(optionEntityImp.getSupplyOptionEntity());
                }
                return;
            }

            for (int i = 0; i < supplyItemInSupplyListEntity.nodes.size(); i++) {
                SearchCategoryEntity node = supplyItemInSupplyListEntity.nodes.get(i);
                // Nodes with any other style are skipped, and tabs keep the order of the node
                // list.
                if (node.style.equals("tab2")) {
                    final TextView view = createEllipsizedTabView();
                    view.setText(node.displayDesc.title);
                    // The action target is read back with a String cast in onClick and dataChange.
                    view.setTag(node.actionTarget);
                    view.setBackground(getResources().getDrawable(R.drawable.selector_drawer_filter));
                    view.setTextColor(getResources().getColorStateList(R.color.selector_drawer_filter_text));
                    if (optionEntityImp != null)
                        view.setSelected(SupplyInfoUtil.matchesFilter(optionEntityImp.getSupplyOptionEntity(), node.actionTarget));
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LocalLog.log(v);
                            // The toggle comes first so that applyFilter receives the new selected
                            // state.
                            view.setSelected(!view.isSelected());
                            if (optionEntityImp != null)
                                SupplyInfoUtil.applyFilter(optionEntityImp.getSupplyOptionEntity(), (String) view.getTag(), view.isSelected(), true);
                        }
                    });
                    tabContainer.addView(view);
                }
            }
            // Restores the saved offset once all tabs have been added.
            if (optionEntityImp != null)
                setScrollStatus(optionEntityImp.getQueryTag().getmScrollY());
        }
    }

    /**
     * y is used as the horizontal offset; for example setScrollStatus(120) scrolls 120 px to the
     * right with no vertical movement.
     */
    public void setScrollStatus(int y) {
        scrollView.scrollTo(y, 0);
    }

    /**
     * Only SelectObserverDrawableText children are updated, and createTabView produces that type,
     * so every tab built by setUpView is re-checked against the new entity.
     */
    @Receive(tag = {"date_change", "date_change_not_request"})
    public void dataChange(SupplyOptionEntity supplyOptionEntity) {
        if (tabContainer != null) {
            for(int i=0;i<tabContainer.getChildCount();i++){
                if(tabContainer.getChildAt(i) instanceof SelectObserverDrawableText){
                    String tag = (String) tabContainer.getChildAt(i).getTag();
                    tabContainer.getChildAt(i).setSelected(SupplyInfoUtil.matchesFilter(supplyOptionEntity, tag));
                }
            }
        }
    }

    /**
     * Binding twice creates no second subscription, and unbinding twice is harmless.
     */
    private void toggleEventBinding(boolean attach) {
        if (attach) {
            if (unBinder == null) {
                unBinder = RxEvents.getInstance().binding(this);
            }
        } else {
            if (unBinder != null) {
                unBinder.unbind();
                unBinder = null;
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // INVISIBLE and GONE both unbind, so events posted while the window is hidden are not
        // received.
        toggleEventBinding(visibility == VISIBLE);
    }

    /**
     * Height is fixed at px_50 and width wraps the text. Sizes come from SizeUtil.px, and the text
     * size is applied in raw pixels.
     */
    private TextView createTabView() {
        final SelectObserverDrawableText textView = new SelectObserverDrawableText(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, SizeUtil.px(R.dimen.px_50));
        layoutParams.rightMargin = SizeUtil.px(R.dimen.px_16);
        textView.setLayoutParams(layoutParams);
        int py = SizeUtil.px(R.dimen.px_4);
        int px = SizeUtil.px(R.dimen.px_16);
        textView.setPadding(px, py, px, py);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtil.px(R.dimen.px_24));
        return textView;
    }

    /**
     * Keeps each tab to one line and cuts long titles with a trailing ellipsis.
     */
    private TextView createEllipsizedTabView() {
        final TextView textView = createTabView();
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setBackground(getResources().getDrawable(R.drawable.selector_drawer_filter));
        textView.setTextColor(getResources().getColorStateList(R.color.selector_drawer_filter_text));
        return textView;
    }
}

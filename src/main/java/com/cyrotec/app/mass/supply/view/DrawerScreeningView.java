/*
 * Drawer panel of supply filters made of a min/max price pair, one update toggle, and two tag
 * groups (features and shop levels) built from an options response. resetView hands an entity to
 * SearchSupplyOptionPresenter, and the presenter's supplyDataGeted callback passes it with the
 * response to bindOptions. bindOptions stores the result of clone() as filterOption, builds the
 * views on the first bind, and only refreshes them afterwards. Clicks and typed prices write into
 * that working entity at once, but confirm is what normalizes the prices and delivers the entity
 * to the listener and to RxEvents. Prices are int cents, and both 0 and -1 mean no bound.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.supply.apiEntity.QueryEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;
import com.cyrotec.app.mass.supply.presenter.SearchSupplyOptionPresenter;
import com.cyrotec.app.mass.supply.utils.SupplyInfoUtil;
import com.cyrotec.app.plugin.common.util.OnSingleClickListenerUtil;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.PriceTextWatcher;
import com.cyrotec.app.plugin.common.util.SizeUtil;
import com.cyrotec.app.plugin.common.view.FlowLayout;
import com.cyrotec.app.plugin.common.view.ListenerScrollView;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DrawerScreeningView extends FrameLayout implements SearchSupplyOptionPresenter.IView {

    /**
     * maxPriceView and minPriceView stay null until the first bindOptions. hideKeyboard is passed
     * maxPriceView and does nothing until then.
     */
    EditText maxPriceView;
    private EditText minPriceView;

    private DrawerFilterListener filterListener;
    private SearchSupplyOptionPresenter presenter;
    private FlowLayout featureLayout;
    private FlowLayout levelLayout;
    private FlowLayout updateLayout;
    /**
     * Holds the tag string of every feature and level option from the first bind. requestStatue
     * scans it.
     */
    private List<String> queryKeys = new ArrayList<>();
    /**
     * The working entity, null until bindOptions runs. confirm and resetFilters return early while
     * it is null.
     */
    SupplyOptionEntity filterOption;


    /**
     * Receives the working entity itself on every confirm, including one triggered by reset.
     */
    public interface DrawerFilterListener {
        void onFilterChanged(SupplyOptionEntity supplyOptionEntity);
    }

    public DrawerScreeningView(@NonNull Context context) {
        super(context);
        initView();
    }

    public DrawerScreeningView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DrawerScreeningView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 关闭键盘
     */
    private void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null view is possible before the first bind, and the call is then skipped.
        if (inputMethodManager != null && view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void initView() {
        // The layout is attached to this FrameLayout, but the price fields and flow layouts are
        // looked up only in bindOptions.
        inflate(getContext(), R.layout.view_drawer_filter_v2, this);
        findViewById(R.id.tv_drawer_reset).setOnClickListener(v -> {
            LocalLog.log(v);
            btnReset();
        });
        findViewById(R.id.tv_drawer_check).setOnClickListener(v -> {
            LocalLog.log(v);
            confirm();
        });
        ((ListenerScrollView) findViewById(R.id.sc_drawer_filter)).setOnScrollListener(new ListenerScrollView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // Any scroll of the drawer hides the keyboard opened from either price field.
                hideKeyboard(maxPriceView);
            }
        });

        // resetView builds a presenter again only if this one is null.
        presenter = new SearchSupplyOptionPresenter(this);
    }


    /**
     * Prices are normalized before anyone is notified, so the listener and the "date_change" event
     * both see swapped bounds and 0 turned into -1.
     */
    final void confirm() {
        hideKeyboard(maxPriceView);
        if (filterOption == null) return;
        normalizePrices();
        if (filterListener != null) {
            filterListener.onFilterChanged(filterOption);
        }
        // The event is posted whether or not a listener is set.
        RxEvents.getInstance().post("date_change", filterOption);
    }

    /**
     * Rapid repeat clicks are ignored. A reset is followed by confirm, so the cleared filters are
     * published straight away.
     */
    public void btnReset() {
        if (OnSingleClickListenerUtil.isFastClick()) return;
        hideKeyboard(maxPriceView);
        resetFilters();
        confirm();
    }


    /**
     * Binding happens later, when the presenter calls supplyDataGeted with an options response.
     */
    public void resetView(SupplyOptionEntity filterOption) {
        if (presenter == null) {
            presenter = new SearchSupplyOptionPresenter(this);
        }
        presenter.loadOptions(filterOption);
    }


    /**
     * Returns the price in cents, truncating anything below a cent: "12.34" gives 1234 and
     * "12.345" gives 1234.5, truncated to 1234. Null or empty text gives -1, and unparsable text
     * is logged and also gives -1.
     */
    private int priceToCents(String price) {
        try {
            if (!TextUtils.isEmpty(price)) {
                return (int) new BigDecimal(price).movePointRight(2).doubleValue();
            }
        } catch (NumberFormatException e) {
            LocalLog.log(e);
        }
        return -1;
    }

    /**
     * Swaps the bounds only when min exceeds a max that is set. For example, min 5000 and max 2000
     * become min 2000 and max 5000, and the fields show "20.0" and "50.0". A max of 0 or -1 never
     * triggers a swap. Afterwards a remaining 0 on either side becomes -1.
     */
    private void normalizePrices() {
        if (filterOption.filter_price_min > filterOption.filter_price_max
                && filterOption.filter_price_max != 0
                && filterOption.filter_price_max != -1) {
            int tmp = filterOption.filter_price_max;
            filterOption.filter_price_max = filterOption.filter_price_min;
            filterOption.filter_price_min = tmp;
            maxPriceView.setText(filterOption.filter_price_max / 100.0d + "");
            minPriceView.setText(filterOption.filter_price_min / 100.0d + "");
        }
        if (filterOption.filter_price_max == 0) {
            filterOption.filter_price_max = -1;
        }
        if (filterOption.filter_price_min == 0) {
            filterOption.filter_price_min = -1;
        }
    }

    /**
     * Called from the min field's text watcher, so the typed value reaches filterOption before
     * confirm.
     */
    final void setMinPrice(String price) {
        filterOption.filter_price_min = priceToCents(price);
    }

    final void setMaxPrice(String price) {
        filterOption.filter_price_max = priceToCents(price);
    }

    /**
     * Returns true if the given entity has any active filter: update value 3, a positive price
     * bound, or any tag listed in queryKeys. It checks the entity passed in, not filterOption.
     */
    public boolean requestStatue(SupplyOptionEntity filterOption) {
        if (filterOption.filter_update == 3) {
            return true;
        }
        if (filterOption.filter_price_min > 0 || filterOption.filter_price_max > 0) {
            return true;
        }
        for (String key : queryKeys) {
            if (isTagSelected(filterOption, key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears only the tags that appear in the feature and level groups, so other entries in the
     * filter_operations lists are kept. A child without a tag is given "", which matches neither
     * prefix and removes nothing.
     */
    private void resetFilters() {
        if (filterOption == null) return;
        filterOption.filter_update = -1;
        filterOption.filter_price_min = -1;
        filterOption.filter_price_max = -1;
        if (featureLayout != null) {
            for (int i = 0; i < featureLayout.getChildCount(); i++) {
                if (featureLayout.getChildAt(i) instanceof TextView) {
                    String tag = "";
                    if (((TextView) featureLayout.getChildAt(i)).getTag() != null) {
                        tag = (String) ((TextView) featureLayout.getChildAt(i)).getTag();
                    }
                    removeTagFilter(filterOption, tag);
                }
            }
        }
        if (levelLayout != null) {
            for (int i = 0; i < levelLayout.getChildCount(); i++) {
                if (levelLayout.getChildAt(i) instanceof TextView) {
                    String tag = "";
                    if (((TextView) levelLayout.getChildAt(i)).getTag() != null) {
                        tag = (String) ((TextView) levelLayout.getChildAt(i)).getTag();
                    }
                    removeTagFilter(filterOption, tag);
                }
            }
        }
        // Redraws the price fields and selection states from the cleared entity.
        refreshViews();
    }

    /**
     * 刷新显示
     */
    private void refreshViews() {
        if (filterOption == null) {
            return;
        }

        if (minPriceView != null) {
            if (filterOption.filter_price_min == 0 || filterOption.filter_price_min == -1) {
                minPriceView.setText("");
            } else {
                // The price is shown without a trailing ".0": 1500 shows "15" and 1550 shows
                // "15.5". The cursor is placed at the end.
                String num = filterOption.filter_price_min / 100.0d + "";
                if (num.endsWith(".0")) {
                    num = num.substring(0, num.indexOf("."));
                }
                minPriceView.setText(num);
                minPriceView.setSelection(num.length());
            }
        }
        if (maxPriceView != null) {
            if (filterOption.filter_price_max == 0 || filterOption.filter_price_max == -1) {
                maxPriceView.setText("");
            } else {
                String num = filterOption.filter_price_max / 100.0d + "";
                if (num.endsWith(".0")) {
                    num = num.substring(0, num.indexOf("."));
                }
                maxPriceView.setText(num);
                maxPriceView.setSelection(num.length());
            }
        }
        if (updateLayout != null) {
            // Every child takes the same flag. bindOptions puts exactly one view here.
            for (int i = 0; i < updateLayout.getChildCount(); i++) {
                if (updateLayout.getChildAt(i) instanceof TextView) {
                    ((TextView) updateLayout.getChildAt(i)).setSelected(filterOption.filter_update == 3);
                }
            }
        }
        if (featureLayout != null) {
            for (int i = 0; i < featureLayout.getChildCount(); i++) {
                if (featureLayout.getChildAt(i) instanceof TextView) {
                    String tag = "";
                    if (((TextView) featureLayout.getChildAt(i)).getTag() != null) {
                        tag = (String) ((TextView) featureLayout.getChildAt(i)).getTag();
                    }
                    ((TextView) featureLayout.getChildAt(i)).setSelected(isTagSelected(filterOption, tag));
                }
            }
        }
        if (levelLayout != null) {
            for (int i = 0; i < levelLayout.getChildCount(); i++) {
                if (levelLayout.getChildAt(i) instanceof TextView) {
                    String tag = "";
                    if (((TextView) levelLayout.getChildAt(i)).getTag() != null) {
                        tag = (String) ((TextView) levelLayout.getChildAt(i)).getTag();
                    }
                    ((TextView) levelLayout.getChildAt(i)).setSelected(isTagSelected(filterOption, tag));
                }
            }
        }
    }

    private void bindOptions(SupplyOptionEntity filterOption, SupplyApi.GetSupplyOptionsResponse response) {
        this.filterOption = filterOption.clone();
        // Once any group exists the views are already built, so a later bind only refreshes them.
        // A later bind does not apply a new response's query or shop_level lists, and it adds no
        // duplicate watchers or listeners.
        if (updateLayout != null || featureLayout != null || levelLayout != null) {
            refreshViews();
            return;
        }
        if (!queryKeys.isEmpty()) {
            queryKeys.clear();
        }
        View featureTitleView = findViewById(R.id.tv_drawer_feature_title);
        featureLayout = (FlowLayout) findViewById(R.id.fl_feature);
        featureLayout.setHorizontalSpacing(SizeUtil.px(R.dimen.px_22));
        View levelTitleView = findViewById(R.id.tv_drawer_level_title);
        levelLayout = (FlowLayout) findViewById(R.id.fl_level);
        levelLayout.setHorizontalSpacing(SizeUtil.px(R.dimen.px_22));
        maxPriceView = (EditText) findViewById(R.id.et_filter_max_price);
        minPriceView = (EditText) findViewById(R.id.et_filter_min_price);
        // The fields are filled before the watchers are attached, so this setText does not write
        // back into filterOption.
        minPriceView.setText("");
        if (filterOption.filter_price_min != 0 && filterOption.filter_price_min != -1) {
            minPriceView.setText(filterOption.filter_price_min / 100.0d + "");
        }
        maxPriceView.setText("");
        if (filterOption.filter_price_max != 0 && filterOption.filter_price_max != -1) {
            maxPriceView.setText(filterOption.filter_price_max / 100.0d + "");
        }
        // Each field gets a PriceTextWatcher built with 9999999.0 and a second one whose
        // afterPrice stores the price through setMaxPrice or setMinPrice.
        maxPriceView.addTextChangedListener(new PriceTextWatcher(9999999.0));
        minPriceView.addTextChangedListener(new PriceTextWatcher(9999999.0));
        maxPriceView.addTextChangedListener(new PriceTextWatcher() {
            @Override
            public void afterPrice(String s) {
                setMaxPrice(s);
            }
        });
        minPriceView.addTextChangedListener(new PriceTextWatcher() {
            @Override
            public void afterPrice(String s) {
                setMinPrice(s);
            }
        });
        updateLayout = (FlowLayout) findViewById(R.id.fl_update);
        updateLayout.setHorizontalSpacing(SizeUtil.px(R.dimen.px_22));
        TextView updateOptionView = createDefaultTextView();
        updateOptionView.setSelected(filterOption.filter_update == 3);
        updateOptionView.setText("最近三天");
        // The lambda reads this.filterOption when clicked, so it updates whichever working entity
        // the latest bind stored. It toggles filter_update between 3 and -1.
        updateOptionView.setOnClickListener(v -> {
            LocalLog.log(v);
            updateOptionView.setSelected(!updateOptionView.isSelected());
            this.filterOption.filter_update = updateOptionView.isSelected() ? 3 : -1;
        });
        updateLayout.removeAllViews();
        updateLayout.addView(updateOptionView);
        // The title and group are made visible only when the response has entries.
        if (!ListUtil.isEmpty(response.query)) {
            featureTitleView.setVisibility(View.VISIBLE);
            featureLayout.setVisibility(View.VISIBLE);
            featureLayout.removeAllViews();
            for (QueryEntity queryEntity : response.query) {
                // -2 is WRAP_CONTENT, so feature chips size to their text with px_16 side padding.
                TextView optionView = createTagTextView(-2, SizeUtil.px(R.dimen.px_16));
                optionView.setText(queryEntity.name);
                optionView.setTag(queryEntity.query);
                optionView.setSelected(isTagSelected(filterOption, queryEntity.query));
                // Both feature and level keys go into queryKeys, so requestStatue counts a
                // selection in either group.
                queryKeys.add(queryEntity.query);
                optionView.setOnClickListener(v -> {
                    LocalLog.log(v);
                    optionView.setSelected(!optionView.isSelected());
                    // The chip's tag, its new selected state and false are passed to
                    // SupplyInfoUtil.applyFilter on the working entity.
                    SupplyInfoUtil.applyFilter(this.filterOption, (String) optionView.getTag(), optionView.isSelected(), false);
                });
                featureLayout.addView(optionView);
            }
        }
        if (!ListUtil.isEmpty(response.shop_level)) {
            levelTitleView.setVisibility(View.VISIBLE);
            levelLayout.setVisibility(View.VISIBLE);
            levelLayout.removeAllViews();
            for (QueryEntity queryEntity : response.shop_level) {
                // Level chips use the fixed px_152 width instead of wrapping their text.
                TextView optionView = createDefaultTextView();
                optionView.setText(queryEntity.name);
                optionView.setTag(queryEntity.query);
                optionView.setSelected(isTagSelected(filterOption, queryEntity.query));
                queryKeys.add(queryEntity.query);
                optionView.setOnClickListener(v -> {
                    LocalLog.log(v);
                    optionView.setSelected(!optionView.isSelected());
                    SupplyInfoUtil.applyFilter(this.filterOption, (String) optionView.getTag(), optionView.isSelected(), false);
                });
                levelLayout.addView(optionView);
            }
        }
    }

    /**
     * The "filter_operations_and" test must come first because such a tag also contains
     * "filter_operations". In reverse order the wrong list would be checked. Returns true only if
     * every parsed id is present in the list. An empty parse result, an empty list, or a tag
     * matching neither prefix returns false.
     */
    private boolean isTagSelected(SupplyOptionEntity filterOption, String tag) {
        if (tag.contains("filter_operations_and")) {
            List<Integer> filters = SupplyInfoUtil.parseFilterOperations(tag);
            if (!ListUtil.isEmpty(filters) && !ListUtil.isEmpty(filterOption.filter_operations_and)) {
                return filterOption.filter_operations_and.containsAll(filters);
            }
        } else if (tag.contains("filter_operations")) {
            List<Integer> filters = SupplyInfoUtil.parseFilterOperations(tag);
            if (!ListUtil.isEmpty(filters) && !ListUtil.isEmpty(filterOption.filter_operations)) {
                return filterOption.filter_operations.containsAll(filters);
            }
        }
        return false;
    }

    /**
     * Uses the same prefix order as isTagSelected and removes every parsed id from the matching
     * list. An empty parse or an empty list leaves the list unchanged.
     */
    private void removeTagFilter(SupplyOptionEntity filterOption, String tag) {
        if (tag.contains("filter_operations_and")) {
            List<Integer> filters = SupplyInfoUtil.parseFilterOperations(tag);
            if (!ListUtil.isEmpty(filters) && !ListUtil.isEmpty(filterOption.filter_operations_and)) {
                filterOption.filter_operations_and.removeAll(filters);
            }
        } else if (tag.contains("filter_operations")) {
            List<Integer> filters = SupplyInfoUtil.parseFilterOperations(tag);
            if (!ListUtil.isEmpty(filters) && !ListUtil.isEmpty(filterOption.filter_operations)) {
                filterOption.filter_operations.removeAll(filters);
            }
        }
    }

    private TextView createTextViewWithWidth(int width) {
        TextView textView = new TextView(getContext());
        // Height is fixed at px_50 and width comes from the caller. Text size is set in raw pixels
        // from px_24.
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(width, SizeUtil.px(R.dimen.px_50));
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtil.px(R.dimen.px_24));
        return textView;
    }

    private TextView createDefaultTextView() {
        // Fixed px_152 width with no side padding, used for the update and level options.
        return createTagTextView(SizeUtil.px(R.dimen.px_152), 0);
    }

    /**
     * margin is applied as left and right padding, not as a layout margin.
     */
    private TextView createTagTextView(int width, int margin) {
        TextView optionView = createTextViewWithWidth(width);
        optionView.setMaxLines(1);
        optionView.setEllipsize(TextUtils.TruncateAt.END);
        optionView.setBackground(getResources().getDrawable(R.drawable.selector_drawer_filter));
        optionView.setTextColor(getResources().getColorStateList(R.color.selector_drawer_filter_text));
        optionView.setPadding(margin, 0, margin, 0);
        return optionView;
    }

    public void setFilterListener(DrawerFilterListener filterListener) {
        this.filterListener = filterListener;
    }

    @Override
    public void supplyDataGeted(SupplyOptionEntity filterOption, IAPIResponse optionsEntity, boolean isError) {
        // Only a GetSupplyOptionsResponse leads to a bind. isError is not read, and any other
        // response type is dropped.
        if (optionsEntity instanceof SupplyApi.GetSupplyOptionsResponse) {
            bindOptions(filterOption, ((SupplyApi.GetSupplyOptionsResponse) optionsEntity));
        }
    }

    @Override
    public void supplyDataGetError() {

    }
}

/*
 * A side-drawer filter panel for supply listings: location chips with a location grid, category
 * chips with a product grid, a min/max price range, a recent-update toggle, feature and shop-level
 * tags, and spec option tags. initData fills these from a SupplyOptionEntity and a
 * GetSupplyOptionsResponse, keeping the first option as baseOptions; taps then edit shared state
 * (selectedLocation, selectedProduct, prices, recentThreeDays, filterOperations,
 * filterOperationsAnd, filterSpecs). requestFilter copies baseOptions, lays that state over it and
 * passes the result to DrawerFilterListener.onFilterChanged. resetView snapshots the widget state
 * and onCloseDrawer puts it back unless the last request came from the confirm or reset button.
 * initData must run before reset, bind or requestFilter, and setTag2 before the confirm or reset
 * button is used.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyrotec.app.mass.database.entity.Product;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.supply.apiEntity.OptionEntity;
import com.cyrotec.app.mass.supply.apiEntity.QueryEntity;
import com.cyrotec.app.mass.supply.apiEntity.SpecEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;
import com.cyrotec.app.mass.util.JsonHelper;
import com.cyrotec.app.plugin.common.util.OnSingleClickListenerUtil;
import com.cyrotec.app.plugin.common.adapter.YmtBaseAdapter;
import com.cyrotec.app.plugin.common.api.CategoryApi;
import com.cyrotec.app.mass.supply.api.SupplyApi.LocationSublistRequest;
import com.cyrotec.app.mass.supply.api.SupplyApi.LocationSublistResponse;
import com.cyrotec.app.plugin.common.entity.SubLocationEntity;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.PriceTextWatcher;
import com.cyrotec.app.plugin.common.util.RxAPI;
import com.cyrotec.app.plugin.common.util.SizeUtil;
import com.cyrotec.app.plugin.common.view.FlowLayout;
import com.cyrotec.app.plugin.common.view.ListenerScrollView;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.LogUtil;
import com.cyrotec.app.util.ToastUtil;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

public class DrawerFilterView extends FrameLayout {
    private View resetButton;
    private View checkButton;
    /**
     * Children of featureLayout and levelLayout are built in the same order as featureQueries and
     * shopLevels, so bind can turn a list index into a child index; updateLayout only ever holds
     * the one recent-update toggle.
     */
    private FlowLayout updateLayout, levelLayout, featureLayout;

    /**
     * Integer ids taken from the filter_operations parameter of each selected feature or level
     * tag; applyOperations adds them on select and removes them on deselect. List.removeAll drops
     * every copy of an id, so when two selected tags share an id, deselecting either removes it
     * for both.
     */
    private List<Integer> filterOperations = new ArrayList<>();
    /**
     * Same as filterOperations, but fed from the filter_operations_and parameter of the tag
     * queries.
     */
    private List<Integer> filterOperationsAnd = new ArrayList<>();
    private List<Integer> specIds = new ArrayList<>();
    /**
     * One FilterSpecsBean per spec that has at least one option picked; the spec click handler
     * finds an entry with indexOf on a fresh bean carrying only spec_id, so finding an existing
     * entry depends on how FilterSpecsBean defines equals.
     */
    List<SupplyOptionEntity.FilterSpecsBean> filterSpecs = new ArrayList<>();

    /**
     * Snapshot written by saveState and read by restoreState, keyed by string names; values are
     * boxed ints and booleans, nested per-layout maps, the selectedLocation object and copies of
     * the two operation lists.
     */
    private HashMap<String, Object> savedState = new HashMap<>();


    /**
     * Backs the full product grid; its own selectedProduct only drives grid highlighting and is
     * set apart from the outer selectedProduct field.
     */
    ProductAdapter productAdapter;

    
    private DrawerFilterListener filterListener;

    /**
     * Set by initFilterViews so later initData calls skip rebuilding the price, update, feature,
     * level and spec views; reset clears it to force a rebuild.
     */
    private boolean specsLoaded;

    /**
     * Empties and drops the snapshot. restoreState checks for a null map, but saveState calls
     * savedState.isEmpty directly, so resetView must not run after this.
     */
    public void onDestory() {
        if (!savedState.isEmpty()) savedState.clear();
        savedState = null;
    }

    
    /**
     * Puts every filter back to the values in baseOptions and sends a request. Clearing
     * specsLoaded, leafCategory and locationLoaded before initData makes initData rebuild the
     * spec, product and (unless closed) location views from the fresh option; emptying the price
     * fields runs their watchers, so parsePrice("") leaves minPrice and maxPrice at -1.
     * reset(true) from the button notifies the listener; reset(false) only fires onBeforeRequest.
     */
    public void reset(boolean clickUpdate) {
        SupplyOptionEntity optionDeepCopy = JsonHelper.a(JsonHelper.a(baseOptions), SupplyOptionEntity.class);
        if (OnSingleClickListenerUtil.a())
            return;
        // Location handling is skipped once closeLocation has run; otherwise the grid scrolls to
        // its top and selectedLocation is pointed back at the base location id and name.
        if (!locationClosed) {
            buildLocationParam(false);
            locationScroll.fullScroll(ScrollView.FOCUS_UP);
            if (selectedLocation == null) selectedLocation = new SubLocationEntity();
            // These writes change the existing selectedLocation object in place, and saveState
            // stores that same object, so the snapshot sees the base location too.
            selectedLocation.id = optionDeepCopy.location_id;
            selectedLocation.name = optionDeepCopy.location_name;
        }
        buildProductParam(false);
        hideKeyboard(maxPriceEdit);
        // All three flags must be false before initData so that each guarded section of initData
        // runs again.
        specsLoaded = false;
        leafCategory = false;
        locationLoaded = false;
        // optionsResponse is the response kept by the previous initData call, so the rebuild uses
        // the same server lists as the first build.
        initData(optionDeepCopy, optionsResponse);
        // With no product chosen yet, selectedProduct starts from the defaults in baseOptions.
        if (selectedProduct == null) {
            selectedProduct = new Product();
            loadProduct(baseOptions);
        }
        // Runs after the null branch above, so selectedProduct always ends with the level, id and
        // name derived from the reset option.
        loadProduct(optionDeepCopy);
        // Set after initData, so it overrides the value initFilterViews read from filter_update
        // for the next request.
        recentThreeDays = false;
        maxPriceEdit.setText("");
        minPriceEdit.setText("");
        // Assigned after initData, so tag taps from here on add to and remove from these lists.
        filterOperations = optionDeepCopy.filter_operations;
        filterOperationsAnd = optionDeepCopy.filter_operations_and;
        filterSpecs = optionDeepCopy.filter_specs;
        requestFilter(clickUpdate, true, false);
    }

    /**
     * With clickUpdate and forbiddenCommon both false, requestFilter builds and logs the option
     * but calls no listener method; its visible effect is setting restoring to false, so a later
     * onCloseDrawer restores the snapshot.
     */
    private void reloadData(boolean clickProduct) {
        requestFilter(false, false, false);
    }

    /**
     * forbiddenCommon true makes requestFilter call onFilterChanged with restore false, without
     * the queryTag pass and without onBeforeRequest.
     */
    private void requestAndNotify(boolean checked) {
        requestFilter(false, false, true);
    }

    /**
     * Copied from clickUpdate on every request; onCloseDrawer restores the snapshot only while
     * this is false, so closing after the confirm or reset button keeps the edits, while closing
     * after plain tag taps rolls them back.
     */
    private boolean restoring = false;

    /**
     * Builds the outgoing option and, depending on the flags, notifies the listener. Nothing
     * happens past price normalisation without a listener. The option starts as a JsonHelper.a
     * result from baseOptions, and each filter is laid over it; empty operation or spec lists
     * leave the base values in place. Shown callers never pass clickUpdate and forbiddenCommon
     * both true, so the listener is called at most once per request.
     */
    final void requestFilter(boolean clickUpdate, boolean reset, boolean forbiddenCommon) {
        LogUtil.a("request");
        hideKeyboard(maxPriceEdit);
        normalizePrices();
        if (filterListener != null) {
            // Only reset and the confirm button pass reset true, so onBeforeRequest fires just for
            // those two.
            if (reset)
                filterListener.onBeforeRequest();
            SupplyOptionEntity option = JsonHelper.a(JsonHelper.a(baseOptions), SupplyOptionEntity.class);
            // No listener call at all when the option cannot be built.
            if (option == null) return;

            // A null selectedLocation keeps the base location_id.
            if (selectedLocation != null) {
                option.location_id = selectedLocation.id;
            }

            // Prices are in hundredths, already normalised so that an unset bound is -1.
            option.filter_price_min = minPrice;
            option.filter_price_max = maxPrice;

            // An empty spec list leaves the base filter_specs, so deselecting every spec option
            // sends whatever baseOptions held.
            if (!ListUtil.isEmpty(filterSpecs)) {
                option.filter_specs = filterSpecs;
            }

            // The update toggle maps to 3 when on and -1 when off, the same value initFilterViews
            // tests when reading an option back.
            option.filter_update = recentThreeDays ? 3 : -1;

            if (!ListUtil.isEmpty(filterOperations)) {
                option.filter_operations = filterOperations;
            }

            if (!ListUtil.isEmpty(filterOperationsAnd)) {
                option.filter_operations_and = filterOperationsAnd;
            }

            LogUtil.a("peotct", selectedProduct);

            if (selectedProduct != null) {
                long id = selectedProduct.id;

                LogUtil.a("id", id);
                // All four product ids are cleared first so only the one matching the selected
                // level is sent; level 0 (no positive id) or any other level leaves all four at
                // -1. Example: level 3, id 120 gives product_id 120 and -1 for the rest.
                option.category_id = -1;
                option.category_id_lv2 = -1;
                option.product_id = -1;
                option.breed_id = -1;
                switch (selectedProduct.level) {
                    case 1:
                        option.category_id = id;
                        break;
                    case 2:
                        option.category_id_lv2 = id;
                        break;
                    case 3:
                        option.product_id = id;
                        break;
                    case 4:
                        option.breed_id = id;
                        break;
                }
            }

            // True when the filters match baseOptions; passed to the listener as updateNotInclude.
            boolean fl = checkFilterChanged(option, clickUpdate);

            LogUtil.a("request", option.see());

            restoring = clickUpdate;

            // On confirm or reset, each feature and level tag reports its selected state, label
            // and query tag to queryTag before the listener hears of the change, so queryTag must
            // have been set with setTag2. The tags were set to item.query in initFilterViews,
            // hence the String cast.
            if (restoring) {
                for (int i = 0; i < featureLayout.getChildCount(); i++) {
                    View cv = featureLayout.getChildAt(i);
                    if (cv instanceof TextView) {
                        TextView tv = (TextView) cv;
                        String v = (String) tv.getTag();
                        // Level tags are reported under the same filter_operations key as feature
                        // tags.
                        queryTag.bind("filter_operations", cv.isSelected(), "" + tv.getText().toString(), v, null);
                    }
                }
                for (int i = 0; i < levelLayout.getChildCount(); i++) {
                    View cv = levelLayout.getChildAt(i);
                    if (cv instanceof TextView) {
                        TextView tv = (TextView) cv;
                        String v = (String) tv.getTag();
                        queryTag.bind("filter_operations", cv.isSelected(), "" + tv.getText().toString(), v, null);
                    }
                }
                filterListener.onFilterChanged(option, fl, clickUpdate);
            }

            // Used by requestAndNotify, reached from bind.
            if(forbiddenCommon) {
                filterListener.onFilterChanged(option, fl, clickUpdate);
            }
        }
    }

    /**
     * Each constructor calls initView, so the layout and its buttons exist before initData.
     */
    public DrawerFilterView(@NonNull Context context) {
        super(context);
        initView();
    }

    public DrawerFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DrawerFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * findFocus can return null when nothing is focused; that case is skipped along with a missing
     * input service.
     */
    private void hideKeyboard(View view) {
        InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Inflates the layout, wires the reset and confirm buttons and hides the location and product
     * chip rows and titles until data fills them. The location and product FlowLayouts are found
     * here because initLocationPanel and initProductPanel use them without looking them up.
     */
    public void initView() {

        inflate(getContext(), R.layout.view_drawer_filter, this);

        resetButton = findViewById(R.id.tv_drawer_reset);
        // reset(true) sends the base filters and notifies the listener with restore true.
        resetButton.setOnClickListener(view -> reset(true));

        checkButton = findViewById(R.id.tv_drawer_check);
        // Confirm: clickUpdate true reports tags to queryTag and notifies the listener; reset true
        // also fires onBeforeRequest first.
        checkButton.setOnClickListener(view -> requestFilter(true, true, false));

        locationLayout = findViewById(R.id.fl_location);
        locationLayout.setHorizontalSpacing(SizeUtil.px(R.dimen.px_22));
        locationLayout.setVisibility(GONE);

        productLayout = findViewById(R.id.fl_product);
        productLayout.setHorizontalSpacing(SizeUtil.px(R.dimen.px_22));
        productLayout.setVisibility(GONE);

        productTitle = findViewById(R.id.tv_drawer_product_title);
        productTitle.setVisibility(GONE);

        locationTitle = findViewById(R.id.tv_drawer_location_title);
        locationTitle.setVisibility(GONE);

        ListenerScrollView listenerScrollView = findViewById(R.id.sc_drawer_filter);
        listenerScrollView.setOnScrollListener(new ListenerScrollView.OnScrollListener() {

            @Override
            public void onTopReachListener() {

            }

            @Override
            public void onScrollListener(int moveDown) {
                // Any scroll hides the keyboard of whichever view holds focus.
                hideKeyboard(findFocus());
            }
        });
    }

    /**
     * Prices in hundredths of the typed amount, refreshed by parsePrice on every text change; -1
     * when empty or unparsable, and 0 when "0" is typed, which normalizePrices turns into -1.
     */
    private int minPrice;
    private int maxPrice;

    ScrollView locationScroll;

    /**
     * Children of the current category as fetched; the first eight are shown as chips whose child
     * index equals their list index, and moveProductToFront keeps that pairing when a later entry
     * is picked.
     */
    List<Product> productList;
    /**
     * Holds level 1 to 4 (0 when none) and the matching id; requestFilter maps the level onto one
     * of the four option id fields.
     */
    Product selectedProduct;

    /**
     * Taken from the response in initFilterViews; bind searches them by query string and uses
     * indexOf to reach the matching chip.
     */
    private List<QueryEntity> featureQueries;
    private List<QueryEntity> shopLevels;
    EditText maxPriceEdit;
    private EditText minPriceEdit;

    View productPanel;
    View locationPanel;
    View productTitle;
    private View locationTitle;

    View locationBottomSpace;

    /**
     * Copies the response into optionsResponse and builds each section only when its flag allows.
     * baseOptions is taken only on the first call, so later calls from reset never move the
     * reference point used for requests and change checks. baseOptions is assigned before
     * initLocationPanel because that method reads it.
     */
    public void initData(SupplyOptionEntity option, SupplyApi.GetSupplyOptionsResponse response) {
        optionsResponse = JsonHelper.a(JsonHelper.a(response), SupplyApi.GetSupplyOptionsResponse.class);

        if (this.baseOptions == null) this.baseOptions = option;
        // locationLoaded is only set when the location fetch succeeds, so a call made before that
        // still rebuilds the location panel.
        if (!locationLoaded && !locationClosed)
            initLocationPanel(option.location_id, option.location_name);
        if (!leafCategory)
            initProductPanel(option);
        // Passes the original response rather than optionsResponse, so the views and the stored
        // copy come from the same data.
        if (!specsLoaded)
            initFilterViews(option, response);

        // A location id below 1 hides location filtering; closeLocation sets locationClosed, which
        // nothing shown clears, so later initData and reset calls skip location work.
        if (option.location_id < 1) {
            closeLocation();
        }
    }

    /**
     * Turns typed decimal text into hundredths: "12.5" gives 1250 and "0.015" gives 1, as the cast
     * drops the fraction. Empty text gives -1, and text BigDecimal rejects, such as ".", is logged
     * and also gives -1.
     */
    private int parsePrice(String text) {
        try {
            int price = -1;
            if (!TextUtils.isEmpty(text))
                price = (int) new BigDecimal(text).movePointRight(2).doubleValue();
            return price;
        } catch (NumberFormatException e) {
            LocalLog.log(e);
        }
        return -1;
    }

    /**
     * Swaps the bounds when min exceeds a set max and rewrites both fields as decimals, then maps
     * 0 to -1. Example: min 5000 and max 2000 become min 2000 and max 5000, shown as "20.0" and
     * "50.0".
     */
    private void normalizePrices() {
        // A max of 0 or -1 counts as no upper bound, so no swap happens against it.
        if (minPrice > maxPrice && maxPrice != 0 && maxPrice != -1) {
            int tmp = maxPrice;
            maxPrice = minPrice;
            minPrice = tmp;

            // These setText calls run the field watchers, which parse the new text back to the
            // same swapped values.
            maxPriceEdit.setText("" + maxPrice / 100.0);
            minPriceEdit.setText("" + minPrice / 100.0);
        }
        // Done after the swap check so a typed "0" never takes part in ordering and is sent as
        // unset.
        if (maxPrice == 0) maxPrice = -1;
        if (minPrice == 0) minPrice = -1;
    }

    private void setMinPrice(String s) {
        minPrice = parsePrice(s);
    }

    private void setMaxPrice(String s) {
        maxPrice = parsePrice(s);
    }

    /**
     * Finds and wires the price fields, the recent-update toggle, feature tags, shop-level tags
     * and one group per spec with options. Each tag tap updates the shared filter state and calls
     * reloadData; the update toggle only flips its flag.
     */
    private void initFilterViews(SupplyOptionEntity option, SupplyApi.GetSupplyOptionsResponse response) {
        LinearLayout specLayout = findViewById(R.id.ll_drawer_spec_container);

        View featureTitle = findViewById(R.id.tv_drawer_feature_title);
        featureLayout = findViewById(R.id.fl_feature);
        featureLayout.setHorizontalSpacing(SizeUtil.px(R.dimen.px_22));

        View levelTitle = findViewById(R.id.tv_drawer_level_title);
        levelLayout = findViewById(R.id.fl_level);
        featureLayout.setHorizontalSpacing(SizeUtil.px(R.dimen.px_22));

        maxPriceEdit = findViewById(R.id.et_filter_max_price);
        minPriceEdit = findViewById(R.id.et_filter_min_price);

        double defaultMaxPrice = 9999999; //1000W
        // Each run of this method adds these watchers again to the same two fields.
        maxPriceEdit.addTextChangedListener(new PriceTextWatcher(defaultMaxPrice));
        minPriceEdit.addTextChangedListener(new PriceTextWatcher(defaultMaxPrice));

        // Keeps maxPrice and minPrice in step with the text, including text set from code by
        // reset, normalizePrices and restoreState.
        maxPriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setMaxPrice(s.toString());
            }
        });
        minPriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setMinPrice(s.toString());
            }
        });

        // filter_update 3 is the value requestFilter writes when the toggle is on.
        recentThreeDays = option.filter_update == 3;

        updateLayout = findViewById(R.id.fl_update);
        updateLayout.setHorizontalSpacing(SizeUtil.px(R.dimen.px_22));
        final TextView tvOfUpdate = createTagView();
        tvOfUpdate.setSelected(recentThreeDays);
        tvOfUpdate.setText("最近三天");
        // The toggle only changes the flag; the change reaches the server with the next request.
        tvOfUpdate.setOnClickListener(view -> {
            tvOfUpdate.setSelected(!tvOfUpdate.isSelected());
            recentThreeDays = tvOfUpdate.isSelected();
        });

        // Cleared before adding, so a rebuild after reset leaves exactly one toggle.
        updateLayout.removeAllViews();
        updateLayout.addView(tvOfUpdate);


        // Set even when the response lists are empty, so an empty response is not asked for again
        // until reset.
        specsLoaded = true;
        // featureItems
        featureQueries = response.query;
        shopLevels = response.shop_level;
        List<SpecEntity> specEntities = response.specs;

        // With no feature queries, the title and layout keep whatever visibility and children they
        // already had.
        if (!ListUtil.isEmpty(featureQueries)) {
            featureTitle.setVisibility(VISIBLE);
            featureLayout.setVisibility(VISIBLE);

            featureLayout.removeAllViews();
            for (QueryEntity item : featureQueries) {
                // Feature tags wrap their content with padding, while other tags use the fixed
                // width from createTagView.
                TextView tv = createFeatureView(ViewGroup.LayoutParams.WRAP_CONTENT, SizeUtil.px(R.dimen.px_16));
                String tagName = item.name;
                tv.setText(tagName);
                // The raw query string is kept on the view; the click handler, bind and
                // requestFilter all read it back from the tag.
                tv.setTag(item.query);
                // Toggle first, then apply, so applyOperations adds the query's ids on select and
                // removes them on deselect.
                tv.setOnClickListener(view -> {
                    String query = (String) view.getTag();
                    tv.setSelected(!tv.isSelected());
                    applyOperations(query, tv.isSelected());
                    reloadData(true);
                });
                featureLayout.addView(tv);
            }
        }

        if (!ListUtil.isEmpty(shopLevels)) {
            levelTitle.setVisibility(VISIBLE);
            levelLayout.setVisibility(VISIBLE);

            levelLayout.removeAllViews();
            for (QueryEntity item : shopLevels) {
                TextView tv = createTagView();
                String tagName = item.name;
                tv.setText(tagName);
                tv.setTag(item.query);
                tv.setOnClickListener(view -> {
                    String query = (String) view.getTag();
                    tv.setSelected(!tv.isSelected());
                    applyOperations(query, tv.isSelected());
                    reloadData(true);
                });
                levelLayout.addView(tv);
            }
        }

        // With no specs the old spec groups stay in place.
        if (!ListUtil.isEmpty(specEntities)) {
            specLayout.removeAllViews();
            for (int i = 0; i < specEntities.size(); i++) {
                SpecEntity entity = specEntities.get(i);
                if (!ListUtil.isEmpty(entity.options)) {
                    List<OptionEntity> options = entity.options;
                    View sv = inflate(getContext(), R.layout.view_drawer_filter_spec_item, null);

                    TextView specNameTV = sv.findViewById(R.id.tv_drawer_spec_name);
                    FlowLayout flowSpecLayout = sv.findViewById(R.id.fl_spec);

                    flowSpecLayout.setHorizontalSpacing(SizeUtil.px(R.dimen.px_22));

                    // Only the group built at index 0 shows the section title; when the first spec
                    // has no options, no group shows it.
                    if (i == 0) {
                        View title = sv.findViewById(R.id.tv_drawer_spec_title);
                        title.setVisibility(View.VISIBLE);
                    }

                    specNameTV.setText(entity.name);
                    flowSpecLayout.removeAllViews();
                    for (OptionEntity item : options) {
                        TextView tv = createTagView();
                        String tagName = item.name;
                        tv.setText(tagName);

                        // Handles one option tap for this spec. Only the tapped child toggles; in
                        // a radio spec the others are deselected. Selecting finds or adds the
                        // spec's bean, clears it first for a radio spec, adds the option id and
                        // reloads. Example: radio spec with A picked, tap B: B becomes selected,
                        // the bean goes from [A] to [B] and A is deselected.
                        tv.setOnClickListener(view -> {
                            SupplyOptionEntity.FilterSpecsBean filter = new SupplyOptionEntity.FilterSpecsBean();
                            filter.spec_id = entity.id;
                            // Looked up before the loop and reused for both the select and
                            // deselect paths.
                            int indexF = filterSpecs.indexOf(filter);
                            int clickedIndex = flowSpecLayout.indexOfChild(view);
                            for (int j = 0; j < flowSpecLayout.getChildCount(); j++) {
                                View child = flowSpecLayout.getChildAt(j);
                                if (j == clickedIndex) {
                                    // The child's new state decides whether this is a select or a
                                    // deselect.
                                    child.setSelected(!child.isSelected());
                                    if (child.isSelected()) {
                                        if (indexF == -1) {
                                            filterSpecs.add(filter);
                                        } else {
                                            filter = filterSpecs.get(indexF);
                                        }
                                        // a radio spec keeps only one option
                                        if (entity.isRadio()) {
                                            // The bean object from the list is edited directly, so
                                            // the change shows in filterSpecs without re-adding
                                            // it.
                                            filter.options.clear();
                                        }
                                        filter.options.add(Integer.valueOf(item.id));
                                        reloadData(true);
                                    } else if (indexF != -1) {
                                        // Remove is called with an Integer object, so it removes
                                        // that value rather than a position. A reload only happens
                                        // when the spec's last option goes and the bean is
                                        // dropped; removing one of several options waits for the
                                        // next request.
                                        filterSpecs.get(indexF).options.remove(Integer.valueOf(item.id));
                                        if (filterSpecs.get(indexF).options.size() == 0) {
                                            filterSpecs.remove(indexF);
                                            reloadData(true);
                                        }
                                    }
                                } else if (entity.isRadio()) {
                                    // Keeps a single highlighted option in a radio spec, matching
                                    // the single id left in its bean.
                                    child.setSelected(false);
                                }
                            }
                        });
                        flowSpecLayout.addView(tv);
                    }

                    specLayout.addView(sv);
                }
            }
        }
    }

    /**
     * URL-decodes a tag query, splits it into parameters and adds or removes the ids listed under
     * filter_operations and filter_operations_and, each turned into a List<Integer> by
     * JsonHelper.b. A query without either parameter changes nothing.
     */
    private void applyOperations(String query, boolean checked) {
        HashMap<String, String> map = makeParameters(URLDecoder.decode(query));
        String operations = map.get("filter_operations");
        if (!TextUtils.isEmpty(operations)) {
            List<Integer> list = JsonHelper.b(operations, Integer[].class);
            if (!ListUtil.isEmpty(list)) {
                // addAll can add an id that is already present, so a list can hold duplicates.
                if (checked) filterOperations.addAll(list);
                else filterOperations.removeAll(list);
            }
        }

        operations = map.get("filter_operations_and");
        if (!TextUtils.isEmpty(operations)) {
            List<Integer> list = JsonHelper.b(operations, Integer[].class);
            if (!ListUtil.isEmpty(list)) {
                if (checked) filterOperationsAnd.addAll(list);
                else filterOperationsAnd.removeAll(list);
            }
        }
    }

    /**
     * Splits a query string on '&' and then '=' into a map. Example: "a=1&b=x=y&c" gives a=1 and
     * b=x=y, and c is dropped. Because split drops trailing empty strings, "a=" yields one part
     * and is also dropped; repeated keys keep the last value; empty input gives an empty map.
     */
    public HashMap<String, String> makeParameters(String input) {
        HashMap<String, String> result = new HashMap<>();
        // Both split arguments are regular expressions, so '&' and '=' are escaped.
        String[] s = input.split("\\&");
        if (s.length > 0) {
            for (int i = 0; i < s.length; i++) {
                if (s[i] != null) {
                    String parameters[] = s[i].split("\\=");
                    // Two parts is a plain key and value; a single part, with no '=' or an empty
                    // value, is skipped.
                    if (parameters.length == 2) {
                        result.put(parameters[0], parameters[1]);
                    } else if (parameters.length >= 3) {
                        // the value itself contains '=', join the remaining parts back
                        String value = "";
                        for (int j = 1; j < parameters.length - 1; j++) {
                            value += parameters[j] + "=";
                        }
                        value += parameters[parameters.length - 1];
                        result.put(parameters[0], value);
                    }
                }
            }
        }
        return result;
    }


    /**
     * The most specific positive id decides the level: breed 4, product 3, second-level category
     * 2, category 1, otherwise 0; a null option gives 0. productId uses the same precedence, so
     * the two always describe the same field.
     */
    private int productLevel(SupplyOptionEntity option) {
        if (option != null) {
            if (option.breed_id > 0) {
                return 4;
            } else if (option.product_id > 0) {
                return 3;
            } else if (option.category_id_lv2 > 0) {
                return 2;
            } else if (option.category_id > 0) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Grid adapter for the full product list, highlighting the item whose name and id both equal
     * its own selectedProduct.
     */
    class ProductAdapter extends YmtBaseAdapter<Product> {
        Product selectedProduct;

        public ProductAdapter(List<Product> list, Context context) {
            super(list, context);
        }

        @Override
        public View getView(int i, View itemView, ViewGroup viewGroup) {
            Holder holder = null;
            if (itemView == null) {
                itemView = LayoutInflater.from(mContext).inflate(R.layout.view_common_sizer_item, null);
                holder = new Holder(itemView);
                itemView.setTag(holder);
            } else {
                holder = (Holder) itemView.getTag();
            }
            // Two columns: the divider icon is hidden on every second item, so i = 1, 3, 5 end
            // their row without it.
            boolean isLastItemInSameLine = (i + 1) % 2 == 0;
            holder.iconView.setVisibility(isLastItemInSameLine ? View.GONE : View.VISIBLE);

            Product product = (Product) mList.get(i);
            if (!TextUtils.isEmpty(product.getName())) {
                if (product.name.length() > 4) {
                    holder.nameText.setText(product.name);
                } else {
                    holder.nameText.setText(product.name);
                }
            }

            // Both name and id must match, so a product with a null name is never highlighted.
            if (selectedProduct != null && selectedProduct.name != null && selectedProduct.name.equals(product.name) && selectedProduct.id == product.id) {
                holder.nameText.setBackgroundResource(R.color.color_e2e2e2);
                holder.nameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                holder.nameText.setBackgroundResource(R.color.color_ffffff);
                holder.nameText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            return itemView;
        }

        class Holder {
            View rootView;
            TextView nameText;
            View iconView;

            public Holder(View rootView) {
                this.rootView = rootView;
                nameText = (TextView) rootView.findViewById(R.id.tv_common_sizer_item);
                iconView = rootView.findViewById(R.id.iv_common_sizer_item);
            }
        }
    }

    /**
     * Moves the picked product from currentIndex to list position 7 and replaces the eighth chip
     * with a selected chip for selectedProduct. Example: picking entry 12 moves it to index 7 and
     * entries 7 to 11 shift to 8 to 12. Callers only pass an index of 8 or more, so the list has
     * at least eight entries, and they set selectedProduct with its name first.
     */
    private void moveProductToFront(int currentIndex) {
        // remove runs before add, so the target index 7 refers to the shortened list.
        productList.add(7, productList.remove(currentIndex));
        // Child 7 is the eighth chip; the expand view sits after the chips and is not touched.
        productLayout.removeViewAt(7);
        for(int j = 0; j < productLayout.getChildCount(); j++){
            productLayout.getChildAt(j).setSelected(false);
        }
        final TextView tv = createTagView();
        tv.setText(shortenName(selectedProduct.name));

        // The replacement chip hides the chip row and title and reopens the grid with no
        // highlighted item.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productLayout.setVisibility(GONE);
                productTitle.setVisibility(GONE);
                productAdapter.selectedProduct = null;
                showProductPanel();
            }
        });
        tv.setSelected(true);
        productLayout.addView(tv, 7);
    }

    /**
     * Wires the product grid and loads the children of the current category, whose id comes from
     * productId (0 when nothing is set). Chips are built only when the first child is a leaf: up
     * to eight of them, plus an expand view and a grid of up to 20 entries when there are more
     * than eight. The back button's lambda reads productPanel when clicked, so assigning it on the
     * next line is enough.
     */
    private void initProductPanel(SupplyOptionEntity option) {
        View backView = findViewById(R.id.iv_drawer_filter_product_back);
        // Hides the grid panel without changing any selection.
        backView.setOnClickListener(view -> {
            productPanel.setVisibility(GONE);
            productPanel.setAnimation(createOutAnimation());
        });
        productPanel = findViewById(R.id.ll_drawer_filter_product);

        productGrid = findViewById(R.id.gv_product);
        productAdapter = new ProductAdapter(null, getContext());

        productGrid.setAdapter(productAdapter);
        productGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view2, int position, long id) {
                // getItem may return null; such a tap is ignored.
                Product item = (Product) productAdapter.getItem(position);

                if (item == null) return;

                LogUtil.a("position", position);

                // The grid highlight and the outer selection are updated separately; the outer
                // Product is reused and overwritten field by field when it exists.
                productAdapter.selectedProduct = item;

                if (selectedProduct == null) selectedProduct = new Product();
                selectedProduct.id = item.id;
                selectedProduct.level = item.level;
                selectedProduct.name = item.name;

                productPanel.setVisibility(GONE);
                productPanel.setAnimation(createOutAnimation());
                // Grid positions 0 to 7 map directly onto the eight chips, so the chip at that
                // index becomes the selected one.
                if (position < 8) {
                    for (int j = 0; j < productLayout.getChildCount(); j++) {
                        productLayout.getChildAt(j).setSelected(j == position);
                    }
                } else {
                    // 当前index需要前移至第8位
                    moveProductToFront(position);
                }
                buildProductParam(false);
                reloadData(true);
            }
        });
        // Errors are shown by fetchSubCategories and responses with a status error are filtered
        // out, so this callback only sees successful responses.
        fetchSubCategories(productId(option)).subscribe(subListResponse -> {
            if (!ListUtil.isEmpty(subListResponse.result)) {
                productList = subListResponse.result;
                productLayout.removeAllViews();
                // Only the first entry is tested; when it is a leaf, leafCategory stops initData
                // from rebuilding this panel.
                if (((Product) subListResponse.result.get(0)).is_leaf == 1) {
                    leafCategory = true;
                    productTitle.setVisibility(GONE);
                    productLayout.setVisibility(GONE);
                    // Shows at most eight chips: min(size, 8).
                    for (int i = 0; i < (subListResponse.result.size() > 8 ? 8 : subListResponse.result.size()); i++) {
                        Product product = (Product) subListResponse.result.get(i);
                        TextView tv = createTagView();
                        tv.setText(shortenName(product.name));
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The chips act as a single choice: all are cleared and only the
                                // tapped one takes its new state. Deselecting puts selectedProduct
                                // back to the values in baseOptions.
                                boolean checked = !v.isSelected();
                                for (int j = 0; j < productLayout.getChildCount(); j++) {
                                    productLayout.getChildAt(j).setSelected(false);
                                }
                                v.setSelected(checked);
                                if (checked) {
                                    selectedProduct = JsonHelper.a(JsonHelper.a(product), Product.class);
                                } else {
                                    loadProduct(baseOptions);
                                }
                                reloadData(true);
                            }
                        });
                        productLayout.addView(tv);
                    }
                    // The expand view and grid are only set up when there are more than eight
                    // entries; with eight or fewer the grid gets no data.
                    if (subListResponse.result.size() > 8) {
                        if (subListResponse.result.size() > 20) {
                            List<Product> list = new ArrayList<>();
                            // The first 20 are copied into a new list for the grid, while
                            // productList keeps the full result.
                            list.addAll(subListResponse.result.subList(0, 20));
                            subListResponse.result = list;
                        }
                        productAdapter.notifyDataSetChanged(subListResponse.result);
                        TextView expandView = createExpandView();
                        expandView.setText("全部品类");
                        expandView.setOnClickListener(view -> showProductPanel());
                        productLayout.addView(expandView);
                    }
                }
            }
        }, throwable -> {
            // 错误已在 doOnError 中处理
        });
    }

    private void buildProductParam(boolean fromBack) {
        String key = "";
        if (selectedProduct != null) {
            long id = selectedProduct.id;
            switch (selectedProduct.level) {
                case 1:
                    key = "category_id";
                    break;
                case 2:
                    key = "category_id_lv2";
                    break;
                case 3:
                    key = "product_id";
                    break;
                case 4:
                    key = "breed_id";
                    break;
                default:
                    break;
            }
            String result = key + "=" + selectedProduct.id;
        }
    }

    private void buildLocationParam(boolean fromBack) {
        if (selectedLocation != null) {
            String result = "location_id=" + selectedLocation.id;
        }
    }

    /**
     * Sets selectedProduct's level, id and name from the option, creating the Product when it is
     * null. Example: breed_id 0, product_id 120, category_id 5 gives level 3 and id 120; the name
     * always comes from product_name whatever the level.
     */
    private void loadProduct(SupplyOptionEntity option) {
        SupplyOptionEntity optionDeepCopy = JsonHelper.a(JsonHelper.a(option), SupplyOptionEntity.class);
        if (selectedProduct == null) selectedProduct = new Product();
        selectedProduct.level = productLevel(optionDeepCopy);
        selectedProduct.id = productId(optionDeepCopy);
        selectedProduct.name = optionDeepCopy.product_name;
    }

    /**
     * Points selectedLocation at the option's location id and name.
     */
    private void loadLocation(SupplyOptionEntity option) {
        SupplyOptionEntity optionDeepCopy = JsonHelper.a(JsonHelper.a(option), SupplyOptionEntity.class);

        // A new entity, as selectedLocation may be the entry a location grid shows.
        selectedLocation = new SubLocationEntity();
        selectedLocation.name = optionDeepCopy.location_name;
        selectedLocation.id = optionDeepCopy.location_id;

    }

    /**
     * Names longer than four characters keep their first three plus an ellipsis: "ABCDE" becomes
     * "ABC…"; a four-character name stays whole. A null name throws.
     */
    private String shortenName(String name) {
        return name.length() > 4 ? name.subSequence(0, 3) + "…" : name;
    }

    /**
     * Returns 0 when no id is positive, which fetchSubCategories then uses as the parent id.
     */
    private long productId(SupplyOptionEntity option) {
        long result = 0;
        if (option != null) {
            if (option.breed_id > 0) {
                result = option.breed_id;
            } else if (option.product_id > 0) {
                result = option.product_id;
            } else if (option.category_id_lv2 > 0) {
                result = option.category_id_lv2;
            } else if (option.category_id > 0) {
                result = option.category_id;
            }
        }
        return result;
    }


    /**
     * Chip row for locations: the first chip shows the base location, a selection chip may follow
     * at index 1, and the expand view comes last.
     */
    FlowLayout locationLayout;
    private GridView provinceGrid;
    private GridView cityGrid;
    GridView districtGrid;
    Adapter provinceAdapter;
    Adapter cityAdapter;
    Adapter districtAdapter;
    /**
     * Written by the grid handlers, updateLocationChips, bind, reset and restoreState;
     * requestFilter sends its id.
     */
    private SubLocationEntity selectedLocation;
    /**
     * First option given to initData; the template copied by requestFilter and reset and the
     * reference for checkFilterChanged.
     */
    SupplyOptionEntity baseOptions;

    /**
     * First-level entries from the location fetch, with the all entry at index 0; bind looks
     * locations up here.
     */
    List<SubLocationEntity> subLocations;
    List<SubLocationEntity> provinceLocations;
    List<SubLocationEntity> cityLocations;

    private GridView productGrid;
    FlowLayout productLayout;

    /**
     * Sets selectedLocation from baseOptions, wires the three grids, draws the base chip and
     * fetches child locations of locationID. A locationID of 0 or less turns on rootLocationMode
     * and a negative id is fetched as 0. On success, up to 20 entries plus a leading all entry go
     * into the province grid and the location chips start opening the panel.
     */
    private void initLocationPanel(long locationID, String optionName) {
        // Taken from baseOptions rather than the locationID and optionName arguments, which only
        // drive the fetch and the chip label.
        this.selectedLocation = new SubLocationEntity();
        this.selectedLocation.id = baseOptions.location_id;
        this.selectedLocation.name = baseOptions.location_name;

        locationPanel = findViewById(R.id.ll_drawer_filter_location);
        locationBottomSpace = findViewById(R.id.drawer_location_bottom_space);
        View backView = findViewById(R.id.iv_drawer_filter_location_back);
        backView.setOnClickListener(view -> {
            locationPanel.setVisibility(GONE);
            locationPanel.setAnimation(createOutAnimation());
        });
        locationScroll = findViewById(R.id.sv_drawer_filter_location);
        provinceGrid = findViewById(R.id.gv_province);
        cityGrid = findViewById(R.id.gv_city);
        districtGrid = findViewById(R.id.gv_end);

        provinceAdapter = new Adapter(null, getContext());
        cityAdapter = new Adapter(null, getContext());
        districtAdapter = new Adapter(null, getContext());

        provinceGrid.setAdapter(provinceAdapter);
        cityGrid.setAdapter(cityAdapter);
        districtGrid.setAdapter(districtAdapter);

        // Highlights the tapped province and rebuilds the chips from the adapters' selections.
        provinceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SubLocationEntity item = (SubLocationEntity) provinceAdapter.getItem(position);
                provinceAdapter.selectedLocation = item;
                provinceAdapter.notifyDataSetChanged();
                updateLocationChips(false, false, false);
            }
        });

        cityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                SubLocationEntity item = (SubLocationEntity) cityAdapter.getItem(position);

                // Entries with id below 1 are the all entries. updateLocationChips replaces
                // selectedLocation with the deepest adapter selection whenever any adapter has
                // one, so the assignment here only stands when none does.
                if (item.id < 1) {
                    // 选择全部
                    selectedLocation = provinceAdapter.selectedLocation;
                    districtAdapter.notifyDataSetChanged();
                    updateLocationChips(false, false, false);
                    return;
                }
                districtAdapter.selectedLocation = item;
                districtAdapter.notifyDataSetChanged();
                updateLocationChips(false, false, false);
            }
        });

        districtGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                SubLocationEntity item = (SubLocationEntity) districtAdapter.getItem(position);

                // The district all entry falls back to the city selection; refreshLocation(false)
                // is the same as updateLocationChips(false, false, false).
                if (item.id < 1) {
                    selectedLocation = cityAdapter.selectedLocation;
                    refreshLocation(false);
                    return;
                }

                districtAdapter.selectedLocation = item;
                updateLocationChips(false, false, false);
            }
        });

        // Example: -1 and 0 both give rootLocationMode and a fetch of 0; 15 fetches its children
        // in normal mode.
        long baseLid = locationID;
        if(baseLid <= 0) {
            rootLocationMode = true;
        }
        // Clamped after the mode check, so -1 still counts as root but is fetched, and used for
        // the all entry, as 0.
        if(baseLid < 0) {
            baseLid = 0;
        }

        locationLayout.removeAllViews();
        TextView tv = createTagView();
        if (!TextUtils.isEmpty(optionName)) {
            tv.setText(shortenName(optionName));
        } else tv.setText("全国");

        locationLayout.addView(tv);
        long finalBaseLid = baseLid;
        // finalBaseLid is a final copy so the lambda can use the clamped id.
        fetchLocations(baseLid).subscribe(sublistResponse -> {
            setLocationEnabled(true);
            if (!ListUtil.isEmpty(sublistResponse.data)) {
                // Cuts the list to 20 before adding the all entry, giving at most 21; the all
                // entry is inserted through the subList view, which writes into the backing list.
                if (sublistResponse.data.size() > 20) {
                    sublistResponse.data = sublistResponse.data.subList(0, 20);
                }
                // The all entry carries the parent id, so choosing it selects the parent location
                // itself (0 at the root).
                sublistResponse.data.add(0, allLocation(finalBaseLid));
                subLocations = sublistResponse.data;
                provinceAdapter.notifyDataSetChanged(sublistResponse.data);
                TextView expandView = createExpandView();
                expandView.setText("选择县市");
                expandView.setOnClickListener(view -> showLocationPanel());
                locationLayout.addView(expandView);
                // Set only on a non-empty success, so an empty or failed fetch lets initData try
                // again.
                locationLoaded = true;
                tv.setOnClickListener(view -> showLocationPanel());
            }
        }, throwable -> {
            // 错误已在 doOnError 中处理
        });
    }

    /**
     * True when the starting location id is 0 or less; chips then show the selected path instead
     * of a single selection chip.
     */
    private boolean rootLocationMode;

    /**
     * Builds the leading all entry for a level; its id is the parent id passed in.
     */
    private SubLocationEntity allLocation(long locationID) {
        SubLocationEntity subLocation = new SubLocationEntity();
        subLocation.id = locationID;
        subLocation.name = "全部";
        return subLocation;
    }

    private void refreshLocation(boolean fromReload) {
        updateLocationChips(fromReload, false, false);
    }

    /**
     * Collects the province, city and district selections in that order, makes the deepest one
     * selectedLocation, redraws the chips, closes the panel and reloads. Shown callers pass false
     * for all three flags, so only the path from the non-empty check onward runs for them.
     */
    final void updateLocationChips(boolean fromReload, boolean fromSliding, boolean fromBack) {
        List<SubLocationEntity> selectedLocationEntities = new ArrayList<>();
        if (provinceAdapter.selectedLocation != null) {
            selectedLocationEntities.add(provinceAdapter.selectedLocation);
        }
        if (cityAdapter.selectedLocation != null) {
            selectedLocationEntities.add(cityAdapter.selectedLocation);
        }
        if (districtAdapter.selectedLocation != null) {
            selectedLocationEntities.add(districtAdapter.selectedLocation);
        }

        // Drops the deepest selection; this needs at least one adapter selection, as remove(-1) on
        // an empty list throws.
        if (fromReload) {
            // With fromSliding in root mode, the chips are replaced by a single default chip,
            // selectedLocation becomes id -1 and the method returns without reloading.
            selectedLocationEntities.remove(selectedLocationEntities.size() - 1);

            if(fromSliding && rootLocationMode) {
                List<Integer> removeChips = new ArrayList<>();
                for(int i = 0; i < locationLayout.getChildCount(); i++) {
                    // Every index but the last is collected and then child 0 is removed that many
                    // times, so only the final child, the expand view, survives.
                    if(i < locationLayout.getChildCount() - 1) {
                        removeChips.add(i);
                    }
                }
                for(int i : removeChips) {
                    locationLayout.removeViewAt(0);
                }

                final TextView chip = createTagView();
                chip.setText("全国");
                chip.setOnClickListener(view -> showLocationPanel());

                // Id -1 is the value requestFilter then sends as location_id.
                selectedLocation = new SubLocationEntity();
                selectedLocation.id = -1;

                locationLayout.addView(chip, 0);
                locationPanel.setVisibility(View.GONE);
                locationPanel.setAnimation(createOutAnimation());

                return;
            }
        }

        // The deepest non-null selection wins: with province and city chosen, the city becomes
        // selectedLocation.
        if (!ListUtil.isEmpty(selectedLocationEntities)) {
            selectedLocation = selectedLocationEntities.get(selectedLocationEntities.size() - 1);

            // Root mode rebuilds the whole row as selected chips followed by a new expand view.
            if(rootLocationMode) {
                // With three levels the middle one is dropped. Example: [province, city, district]
                // shows chips for the province and the district.
                if (selectedLocationEntities.size() == 3) {
                    selectedLocationEntities.remove(1);
                }
                locationLayout.removeAllViews();
                for (SubLocationEntity item : selectedLocationEntities) {
                    TextView itemView = createTagView();
                    itemView.setText(shortenName(item.name));
                    itemView.setSelected(true);
                    itemView.setOnClickListener(view -> showLocationPanel());
                    locationLayout.addView(itemView);
                }
                TextView expandView = createExpandView();
                expandView.setText("选择县市");
                expandView.setOnClickListener(view -> showLocationPanel());
                locationLayout.addView(expandView);
            } else {
                // Normal mode shows a single selection chip: with two levels the deeper one is
                // kept; with three, get(0) below still picks the province.
                if(selectedLocationEntities.size() == 2) {
                    selectedLocationEntities.remove(0);
                }
                // More than two children means base chip, old selection chip and expand view, so
                // index 1 is the old selection; the first time there are only two and nothing is
                // removed.
                if(locationLayout.getChildCount() > 2) {
                    locationLayout.removeViewAt(1);
                }

                final TextView chip = createTagView();
                chip.setText(shortenName(selectedLocationEntities.get(0).name));
                chip.setSelected(true);
                chip.setOnClickListener(view -> showLocationPanel());
                locationLayout.addView(chip, 1);
            }
        }

        // Reached on every non-returning path, so each chip change closes the panel and reloads.
        locationPanel.setVisibility(View.GONE);
        locationPanel.setAnimation(createOutAnimation());

        buildLocationParam(fromBack);
        reloadData(true);
    }

    /**
     * Slides the location panel in over the drawer.
     */
    final void showLocationPanel() {
        locationPanel.setVisibility(VISIBLE);
        locationPanel.setAnimation(createInAnimation());
    }

    /**
     * The product panel also refreshes its adapter so a cleared grid selection shows at once.
     */
    final void showProductPanel() {
        productPanel.setVisibility(VISIBLE);
        productPanel.setAnimation(createInAnimation());
        productAdapter.notifyDataSetChanged();
    }

    /**
     * Grid adapter for one level of locations, highlighting the entry whose name and id equal its
     * selectedLocation; since it compares values rather than identity, any equal SubLocationEntity
     * works as the selection.
     */
    class Adapter extends YmtBaseAdapter<SubLocationEntity> {
        public SubLocationEntity selectedLocation;

        public Adapter(List<SubLocationEntity> list, Context context) {
            super(list, context);
        }

        @Override
        public View getView(int i, View itemView, ViewGroup viewGroup) {
            Holder holder = null;
            if (itemView == null) {
                itemView = LayoutInflater.from(mContext).inflate(R.layout.view_common_sizer_item, null);
                holder = new Holder(itemView);
                itemView.setTag(holder);
            } else {
                holder = (Holder) itemView.getTag();
            }
            // Three columns: the divider icon is hidden on i = 2, 5, 8 and so on.
            boolean isLastItemInSameLine = (i + 1) % 3 == 0;
            holder.iconView.setVisibility(isLastItemInSameLine ? View.GONE : View.VISIBLE);

            SubLocationEntity location = (SubLocationEntity) mList.get(i);
            // Shortened the same way as shortenName; an empty name leaves the recycled view's
            // previous text.
            if (!TextUtils.isEmpty(location.name)) {
                if (location.name.length() > 4) {
                    holder.nameText.setText(location.name.substring(0, 3) + "…" );
                } else {
                    holder.nameText.setText(location.name);
                }
            }

            // Both name and id must match for the bold highlighted style.
            if (selectedLocation != null && selectedLocation.name != null && selectedLocation.name.equals(location.name) && selectedLocation.id == location.id) {
                holder.nameText.setBackgroundResource(R.color.color_e2e2e2);
                holder.nameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                holder.nameText.setBackgroundResource(R.color.color_ffffff);
                holder.nameText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            return itemView;
        }

        class Holder {
            View rootView;
            TextView nameText;
            View iconView;

            public Holder(View rootView) {
                this.rootView = rootView;
                nameText = (TextView) rootView.findViewById(R.id.tv_common_sizer_item);
                iconView = rootView.findViewById(R.id.iv_common_sizer_item);
            }
        }
    }

    /**
     * Fixed-width text view the same width as a tag, used for expand views.
     */
    private TextView createWideTextView() {
        return createTextView(SizeUtil.px(R.dimen.px_152));
    }

    /**
     * Plain centred text view sized for a FlowLayout: the given width, the px_50 height and the
     * px_24 text size.
     */
    private TextView createTextView(int dimenPx) {
        TextView textView = new TextView(getContext());
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(dimenPx, SizeUtil.px(R.dimen.px_50));
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtil.px(R.dimen.px_24));
        return textView;
    }

    /**
     * Standard fixed-width tag with no horizontal padding.
     */
    final TextView createTagView() {
        return createFeatureView(SizeUtil.px(R.dimen.px_152), 0);
    }

    /**
     * Single-line, end-ellipsized tag whose background and text colours come from selectors, so
     * setSelected alone switches its look; gap pads both sides.
     */
    private TextView createFeatureView(int widthDimen, int gap) {
        final TextView tv = createTextView(widthDimen);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);

        // Resources are loaded without a theme argument.
        Drawable drawable = getResources().getDrawable(R.drawable.selector_drawer_filter);
        tv.setBackground(drawable);

        ColorStateList colorStateList = getResources().getColorStateList(R.color.selector_drawer_filter_text);
        tv.setTextColor(colorStateList);

        tv.setPadding(gap, 0, gap, 0);

        return tv;
    }

    final TextView createExpandView() {
        TextView textView = createWideTextView();
        Drawable drawable = getResources().getDrawable(R.drawable.bg_drawer_filter_expand);
        textView.setBackground(drawable);
        return textView;
    }

    /**
     * Slides in from the right over 200 ms (makeInAnimation with fromLeft false).
     */
    private Animation createInAnimation() {
        Animation inAnim = AnimationUtils.makeInAnimation(getContext(), false);
        inAnim.setDuration(200);
        return inAnim;
    }

    /**
     * Slides out to the right over 200 ms (makeOutAnimation with toRight true).
     */
    final Animation createOutAnimation() {
        Animation outAnim = AnimationUtils.makeOutAnimation(getContext(), true);
        outAnim.setDuration(200);
        return outAnim;
    }

    /**
     * Disables the location grids as soon as the observable is built and re-enables them on error
     * (with a toast) and on a status-error response, which is filtered out; on success the
     * subscriber in initLocationPanel re-enables them.
     */
    private Observable<LocationSublistResponse> fetchLocations(long parentLocationID) {
        // The grids must already exist, which holds because initLocationPanel assigns them before
        // fetching.
        setLocationEnabled(false);
        // RxAPI.fetch is given the view itself along with the request.
        return RxAPI.fetch(new LocationSublistRequest(parentLocationID), DrawerFilterView.this)
                .doOnError(throwable -> {
                    ToastUtil.a("位置信息请求失败");
                    setLocationEnabled(true);
                }).filter(sublistResponse -> {
                    if (sublistResponse.isStatusError()) {
                        setLocationEnabled(true);
                    }
                    return !sublistResponse.isStatusError();
                });
    }

    /**
     * Shows a toast on error and drops status-error responses, so subscribers only receive
     * successful category lists.
     */
    private Observable<CategoryApi.SubListResponse> fetchSubCategories(long id) {
        return RxAPI.fetch(new CategoryApi.SubListRequest(id), DrawerFilterView.this)
                .doOnError(throwable -> {
                    ToastUtil.a("供应信息请求失败");
                }).filter(subListResponse -> {
                    return !subListResponse.isStatusError();
                });
    }

    /**
     * Needs the grids found by initLocationPanel.
     */
    final void setLocationEnabled(boolean enabled) {
        provinceGrid.setEnabled(enabled);
        cityGrid.setEnabled(enabled);
        districtGrid.setEnabled(enabled);
    }

    /**
     * Set when the first fetched child category is a leaf; stops initData from rebuilding the
     * product panel until reset clears it.
     */
    boolean leafCategory;
    /**
     * Mirrors the recent-update toggle; requestFilter sends it as filter_update 3 or -1.
     */
    boolean recentThreeDays;

    /**
     * Set when the location fetch returns data; keeps initData from rebuilding the location panel.
     */
    boolean locationLoaded;

    /**
     * Set only by closeLocation; initData and reset then leave location handling alone.
     */
    private boolean locationClosed;

    /**
     * Set through setTag2; requestFilter reports every feature and level tag to it when
     * clickUpdate is true.
     */
    private SupplyQueryTag2 queryTag;

    /**
     * Applies one filter item from outside to both state and chips, then notifies the listener.
     * Operation keys find the feature or level tag with the same query, apply its ids and set its
     * chip; location_id selects or clears a first-level location; any other key is handled as a
     * product. entity is read only in the location and product branches when checked is true, so
     * it must be non-null there.
     */
    public void bind(String key, boolean checked, String label, String query, SupplyOptionEntity entity) {
        LogUtil.a("bind");
        // Both operation keys search both tag lists, since matching is by query string.
        if (key.equals("filter_operations_and") || key.equals("filter_operations")) {
            LogUtil.a("operation checck");
            if (!ListUtil.isEmpty(featureQueries)) {
                for (QueryEntity item : featureQueries) {
                    LogUtil.a("entity", item.query, "bind", query);
                    if (item.query.equals(query)) {
                        LogUtil.a("query check");
                        applyOperations(query, checked);
                        int index = featureQueries.indexOf(item);
                        LogUtil.a("index", index);
                        // The list index doubles as the child index because initFilterViews builds
                        // both from the same list in order.
                        featureLayout.getChildAt(index).setSelected(checked);
                        LogUtil.a("fl", featureLayout.getChildAt(index).isSelected());
                    }
                }
            }
            if (!ListUtil.isEmpty(shopLevels)) {
                for (QueryEntity item : shopLevels) {
                    if (item.query.equals(query)) {
                        applyOperations(query, checked);
                        int index = shopLevels.indexOf(item);
                        levelLayout.getChildAt(index).setSelected(checked);
                    }
                }
            }
        } else if (key.equals("location_id")) {
            // Unchecking, or having no locations loaded, clears the province highlight and
            // selection chip and returns to the base location.
            if (!checked || ListUtil.isEmpty(subLocations)) {
                provinceAdapter.selectedLocation = null;
                provinceAdapter.notifyDataSetChanged();

                if(locationLayout.getChildCount() > 2) {
                    locationLayout.removeViewAt(1);
                }

                loadLocation(baseOptions);
                if (filterListener != null)
                    reloadData(false);
            } else {
                // Only the first-level list is searched, by entity.location_id.
                SubLocationEntity selected = null;
                for (SubLocationEntity location : subLocations) {
                    if (location.id == entity.location_id) {
                        selected = location;
                        break;
                    }
                }

                // An unknown location still notifies the listener, then returns so the call at the
                // end does not run a second time.
                if (selected == null) {
                    requestAndNotify(false);
                    return;
                }

                // The field and the province highlight get their own objects; the adapter matches
                // by name and id, so the highlight still works.
                selectedLocation = JsonHelper.a(JsonHelper.a(selected), SubLocationEntity.class);
                provinceAdapter.selectedLocation = JsonHelper.a(JsonHelper.a(selectedLocation), SubLocationEntity.class);
                provinceAdapter.notifyDataSetChanged();

                int index = subLocations.indexOf(selected);

                // Replaces any old selection chip at index 1 with one for the new location.
                if(locationLayout.getChildCount() > 2) {
                    locationLayout.removeViewAt(1);
                }
                final TextView chip = createTagView();
                chip.setText(shortenName(selected.name));
                chip.setSelected(true);
                chip.setOnClickListener(view -> showLocationPanel());
                locationLayout.addView(chip, 1);
            }
        } else {
            // All chips are cleared first, so only the bound product, if found, ends up selected.
            for (int i = 0; i < productLayout.getChildCount(); i++) {
                productLayout.getChildAt(i).setSelected(false);
            }
            // Unchecking puts selectedProduct back to baseOptions.
            if (!checked) {
                loadProduct(baseOptions);

                if (filterListener != null)
                    reloadData(false);
            } else if (!ListUtil.isEmpty(productList)) {
                // Matched by productId(entity), the most specific positive id in the entity.
                Product selected = null;
                for (Product item : productList) {
                    if (item.id == productId(entity)) {
                        selected = item;
                        break;
                    }
                }

                int index = -1;

                if (selected != null) {
                    selectedProduct = JsonHelper.a(JsonHelper.a(selected), Product.class);
                    index = productList.indexOf(selected);
                }

                // Entries 0 to 7 already have chips; later ones are moved into the eighth slot.
                if (index > -1) {
                    if (index > 7) {
                        // 当前index需要前移至第8位
                        moveProductToFront(index);
                    } else {
                        productLayout.getChildAt(index).setSelected(checked);
                    }
                }
            }
        }

        // Notifies the listener with restore false, so onCloseDrawer will still restore the
        // snapshot.
        requestAndNotify(false);
    }

    /**
     * Hides the location chips and title and blocks later location rebuilds.
     */
    public void closeLocation() {
        locationClosed = true;
        locationLayout.setVisibility(GONE);
        locationTitle.setVisibility(GONE);
    }

    public void setFilterListener(DrawerFilterListener filterListener) {
        this.filterListener = filterListener;
    }


    /**
     * Hides both panels; when the last request did not come from the confirm or reset button, the
     * snapshot from resetView is put back. No request is sent.
     */
    public void onCloseDrawer() {
        if (productPanel != null) {
            productPanel.setVisibility(GONE);
            productPanel.setAnimation(createOutAnimation());
        }
        if (locationPanel != null) {
            locationPanel.setVisibility(GONE);
            locationPanel.setAnimation(createOutAnimation());
        }

        // restoring was set from clickUpdate by the last requestFilter call.
        if(!restoring){
            restoreState();
        }
    }

    /**
     * Treats two lists as equal when their sizes match and l0 contains every element of l1.
     * Duplicates can match unequal lists: [1,2,2] and [1,1,2] count as equal. Both lists must be
     * non-null.
     */
    private boolean sameElements(List l0, List l1) {
        LogUtil.a(l0, l1);
        if (l0.size() == l1.size()) {
            LogUtil.a("size equals");
            if (l0.size() == 0) {
                LogUtil.a("size equals 0");
                return true;
            } else {
                LogUtil.a(l0.containsAll(l1));
                return l0.containsAll(l1);
            }
        } else {
            LogUtil.a("size unEquals");
            return false;
        }
    }

    /**
     * Drops running panel animations, hides both panels and snapshots the current filters, so a
     * later onCloseDrawer can roll back to this point.
     */
    public void resetView() {
        if ((locationPanel != null) && (productPanel != null)) {
            locationPanel.setAnimation(null);
            productPanel.setAnimation(null);
            locationPanel.setVisibility(View.GONE);
            productPanel.setVisibility(View.GONE);
        }
        // Needs savedState, so it cannot run after onDestory.
        saveState();
    }

    /**
     * Returns true only when nothing differs from baseOptions: no price above 0, the same
     * filter_update, the same operation and spec lists and the same product id. Location is not
     * compared. The lists are taken from the fields, not from option, so an empty field list
     * against a non-empty base list counts as changed. Example: minPrice 1000 returns false at the
     * first test.
     */
    private boolean checkFilterChanged(SupplyOptionEntity option, boolean flag) {
        if (baseOptions.location_id == -1)
            baseOptions.location_id = -1;
        if (option.location_id == -1)
            option.location_id = -1;
        // Any set price counts as a change, whatever baseOptions held.
        if ((maxPrice > 0) || (minPrice > 0)) {
            LogUtil.a("price");
            return false;

        } else if (baseOptions.filter_update != option.filter_update) {
            LogUtil.a("update");
            return false;

        } else if (!sameElements(baseOptions.filter_operations, filterOperations)) {
            LogUtil.a("opera");
            return false;

        } else if (!sameElements(baseOptions.filter_operations_and, filterOperationsAnd)) {
            LogUtil.a("opera_and");
            return false;

        } else if (!sameElements(baseOptions.filter_specs, filterSpecs)) {
            LogUtil.a("spec");
            return false;
        } else if (productId(baseOptions) != productId(option)) {
            LogUtil.a("product");
            return false;
        }
        LogUtil.a("true");
        return true;
    }

    /**
     * Records prices, the text and selected state of each child of the update, feature and level
     * rows (keyed "content" and "checked" plus the child index), the location, the toggle flag and
     * copies of both operation lists. filterSpecs is not recorded.
     */
    private void saveState() {
        if (!savedState.isEmpty())
            savedState.clear();
        savedState.put("filter_price_min", minPrice);
        savedState.put("filter_price_max", maxPrice);

        if (updateLayout != null) {
            HashMap<String, Object> updateViewTag = new HashMap<String, Object>();
            for (int i = 0; i < updateLayout.getChildCount(); i++) {
                if (updateLayout.getChildAt(i) instanceof TextView) {
                    TextView tx = (TextView) updateLayout.getChildAt(i);
                    updateViewTag.put("content" + i, tx.getText().toString());
                    updateViewTag.put("checked" + i, tx.isSelected());
                }
            }
            savedState.put("fl_update", updateViewTag);
        }

        if (featureLayout != null) {
            HashMap<String, Object> featureViewTag = new HashMap<String, Object>();
            for (int i = 0; i < featureLayout.getChildCount(); i++) {
                if (featureLayout.getChildAt(i) instanceof TextView) {
                    TextView tx = (TextView) featureLayout.getChildAt(i);
                    featureViewTag.put("content" + i, tx.getText().toString());
                    featureViewTag.put("checked" + i, tx.isSelected());
                }
            }
            savedState.put("fl_feature", featureViewTag);
        }
        if (levelLayout != null) {
            HashMap<String, Object> levelViewTag = new HashMap<String, Object>();
            for (int i = 0; i < levelLayout.getChildCount(); i++) {
                if (levelLayout.getChildAt(i) instanceof TextView) {
                    TextView tx = (TextView) levelLayout.getChildAt(i);
                    levelViewTag.put("content" + i, tx.getText().toString());
                    levelViewTag.put("checked" + i, tx.isSelected());
                }
            }
            savedState.put("fl_level", levelViewTag);
        }
        // Stored by reference, so later in-place edits of this object, such as reset's id and name
        // writes, also change the snapshot.
        savedState.put("locationResult", selectedLocation);
        savedState.put("update3", recentThreeDays);
        // Copied, so later add and remove calls on the live lists leave the snapshot as it was.
        savedState.put("filter_operations", new ArrayList<>(filterOperations));
        savedState.put("filter_operations_and", new ArrayList<>(filterOperationsAnd));
    }

    /**
     * Puts the snapshot back into the fields and views; a null or empty snapshot does nothing.
     */
    private void restoreState() {
        if (savedState != null && !savedState.isEmpty()) {
            // Each price is read back as the boxed int saveState stored; the field is emptied and
            // then given the amount divided by 100 when it was set, and its text watcher reparses
            // whatever text ends up in it.
            if (savedState.get("filter_price_min") != null && minPriceEdit != null) {
                minPrice = (int) savedState.get("filter_price_min");
                minPriceEdit.setText("");
                if (minPrice != 0 && minPrice != -1) {
                    double original = (double) minPrice / 100;
                    minPriceEdit.setText(original + "");
                }
            } else if (minPriceEdit != null) {
                minPriceEdit.setText("");
            }
            if (savedState.get("filter_price_max") != null && maxPriceEdit != null) {
                maxPrice = (int) savedState.get("filter_price_max");
                maxPriceEdit.setText("");
                if (maxPrice != 0 && maxPrice != -1) {
                    double original = (double) maxPrice / 100;
                    maxPriceEdit.setText(original + "");
                }
            } else if (maxPriceEdit != null) {
                maxPriceEdit.setText("");
            }

            // Rows are restored by child position, so they only line up if the rows were not
            // rebuilt between save and restore.
            if (savedState.get("fl_update") != null && updateLayout != null) {
                HashMap<String, Object> updateViewTag = (HashMap<String, Object>) savedState.get("fl_update");
                for (int i = 0; i < updateLayout.getChildCount(); i++) {
                    if (updateLayout.getChildAt(i) instanceof TextView) {
                        if ((updateViewTag.get("content" + i) != null) && (updateViewTag.get("checked" + i) != null)) {
                            TextView tx = (TextView) updateLayout.getChildAt(i);
                            tx.setText((String) updateViewTag.get("content" + i));
                            tx.setSelected((boolean) updateViewTag.get("checked" + i));
                        }
                    }
                }
            }

            if (savedState.get("fl_feature") != null && featureLayout != null) {
                HashMap<String, Object> featureViewTag = (HashMap<String, Object>) savedState.get("fl_feature");
                for (int i = 0; i < featureLayout.getChildCount(); i++) {
                    if (featureLayout.getChildAt(i) instanceof TextView) {
                        if ((featureViewTag.get("content" + i) != null) && (featureViewTag.get("checked" + i) != null)) {
                            TextView tx = (TextView) featureLayout.getChildAt(i);
                            tx.setText((String) featureViewTag.get("content" + i));
                            tx.setSelected((boolean) featureViewTag.get("checked" + i));
                        }
                    }
                }
            }
            if (savedState.get("fl_level") != null && featureLayout != null) {
                HashMap<String, Object> levelViewTag = (HashMap<String, Object>) savedState.get("fl_level");
                for (int i = 0; i < levelLayout.getChildCount(); i++) {
                    if (levelLayout.getChildAt(i) instanceof TextView) {
                        if ((levelViewTag.get("content" + i) != null) && (levelViewTag.get("checked" + i) != null)) {
                            TextView tx = (TextView) levelLayout.getChildAt(i);
                            tx.setText((String) levelViewTag.get("content" + i));
                            tx.setSelected((boolean) levelViewTag.get("checked" + i));
                        }
                    }
                }
            }
            if (savedState.get("optionEntity") != null) {
                SupplyOptionEntity option = (SupplyOptionEntity) savedState.get("optionEntity");
                if (selectedLocation != null) selectedLocation.id = option.location_id;
                filterSpecs = option.filter_specs;
                recentThreeDays = option.filter_update == 3;
                filterOperations = option.filter_operations;
                filterOperationsAnd = option.filter_operations_and;
            }
            // The location and the operation lists are assigned after the optionEntity block, so
            // they win over its values.
            if (savedState.get("locationResult") != null) {
                selectedLocation = (SubLocationEntity) savedState.get("locationResult");
            }
            if (savedState.get("update3") != null) {
                recentThreeDays = (boolean) savedState.get("update3");
            }
            if (savedState.get("filter_operations") != null) {
                filterOperations = (List<Integer>) savedState.get("filter_operations");
            }
            if (savedState.get("filter_operations_and") != null) {
                filterOperationsAnd = (List<Integer>) savedState.get("filter_operations_and");
            }
        }
    }
    /**
     * The response given to the latest initData call; reset hands it back to initData.
     */
    private SupplyApi.GetSupplyOptionsResponse optionsResponse;

    /**
     * Receives each built option: updateNotInclude is the checkFilterChanged result (true when
     * nothing differs from baseOptions) and restore is the clickUpdate flag.
     */
    public interface DrawerFilterListener {
        void onFilterChanged(SupplyOptionEntity option, boolean updateNotInclude, boolean restore);

        /**
         * Called only before requests made with reset true: the reset and confirm buttons.
         */
        void onBeforeRequest();
    }


    /**
     * Must be called before the confirm or reset button is used, as requestFilter then calls
     * queryTag.bind.
     */
    public void setTag2(SupplyQueryTag2 queryTag2) {
        this.queryTag = queryTag2;
    }
}

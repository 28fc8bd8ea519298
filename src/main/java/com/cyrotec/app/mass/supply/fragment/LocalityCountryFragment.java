/*
 * Shows the cities of one province as a titled grid of tappable cells and reports the tapped city
 * to the host. newInstance stores the province id and name as fragment arguments, and onCreate
 * reads them back. onCreateView inflates the layout once, caches it and calls makeData, which
 * queries cities by province id through RxDao and, on the main thread, appends a header and a grid
 * of cells to rootLayout. onCreate, onCreateView and makeData each build a join point and hand a
 * closure to EventHandler.handleAround, and the matching static body does the real work. The host
 * set in onAttach must implement OnCountrySelectListener.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.apiEntity.City;
import com.cyrotec.app.mass.database.dao.interfaces.ICityDao;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.util.DisplayUtil;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.util.RxDao;
import com.cyrotec.app.plugin.common.view.FlowLayout;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 市
 */
@PageID(value = "sub_supply_country")
@PageName(value = "一级品类列表|一级品类列表")
public class LocalityCountryFragment extends YmtPluginFragment {
    /**
     * Argument keys written by newInstance and read by restoreArguments, so both sides must use
     * these same constants.
     */
    public static final String PROVINCE_ID = "province_id";
    public static final String PROVINCE_NAME = "province_name";
    // Join point descriptions for the methods routed through EventHandler.
    private static JoinPoint.StaticPart staticPartOnCreate = null;
    private static JoinPoint.StaticPart staticPartOnCreateView = null;
    private static JoinPoint.StaticPart staticPartMakeData = null;
    /**
     * Container found by bindViews; loadCityList appends the header and then the city grid to it,
     * so it must be bound before makeData runs.
     */
    LinearLayout rootLayout;
    /**
     * Cached root view kept across onCreateView calls, so the layout is inflated and the cities
     * loaded only while this is null.
     */
    private View fragmentView;
    String provinceName;
    /**
     * Filled from the arguments in restoreArguments, used for the city query and passed back with
     * each selected city; 0 when the key is missing.
     */
    int provinceId;

    /**
     * Host set in onAttach and cleared in onDetach, so cell clicks check it for null.
     */
    OnCountrySelectListener listener;

    static {
        // Runs once at class load so the three static parts exist before any lifecycle method
        // passes them to Factory.makeJP.
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("LocalityCountryFragment.java", LocalityCountryFragment.class);
        staticPartOnCreate = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.cyrotec.app.mass.supply.fragment.LocalityCountryFragment",
                "android.os.Bundle", "savedInstanceState", "", "void"), 56);
        staticPartOnCreateView = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView",
                "com.cyrotec.app.mass.supply.fragment.LocalityCountryFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 65);
        staticPartMakeData = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "makeData", "com.cyrotec.app.mass.supply.fragment.LocalityCountryFragment",
                "", "", "", "void"), 82);
    }

    /**
     * Packs the province into the arguments bundle, which the framework keeps across fragment
     * re-creation, so onCreate reads it back from there rather than relying on fields.
     */
    public static LocalityCountryFragment newInstance(int provinceId, String provinceName) {
        LocalityCountryFragment fragment = new LocalityCountryFragment();
        Bundle params = new Bundle();
        params.putInt(PROVINCE_ID, provinceId);
        params.putString(PROVINCE_NAME, provinceName);

        fragment.setArguments(params);
        return fragment;
    }

    /**
     * Body of onCreate, reached through the first closure. The superclass onCreate runs first;
     * then the id and name are read from the arguments, falling back to 0 and the default name
     * literal when a key is absent. With no arguments at all, the fields keep their Java defaults
     * of 0 and null.
     */
    static final void restoreArguments(LocalityCountryFragment fragment, Bundle savedInstanceState, JoinPoint point) {
        fragment.callSuperOnCreate(savedInstanceState);
        if (fragment.getArguments() != null) {
            fragment.provinceId = fragment.getArguments().getInt(PROVINCE_ID, 0);
            fragment.provinceName = fragment.getArguments().getString(PROVINCE_NAME, "城市");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint point = Factory.makeJP(staticPartOnCreate, this, this, savedInstanceState);
        EventHandler handler = EventHandler.getInstance();
        // The order here (fragment, bundle, join point) must match the slots the first closure
        // casts, or its run fails with a ClassCastException.
        Object[] args = {this, savedInstanceState, point};
        handler.handleAround(((AroundClosure) new LocalityCountryFragment$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
    }

    /**
     * Body of onCreateView, reached through the second closure. The first call inflates the layout
     * without attaching it, binds rootLayout and starts the city load; later calls reuse the
     * cached view.
     */
    static final View createViewBody(LocalityCountryFragment fragment, LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState, JoinPoint point) {
        if (fragment.fragmentView == null) {
            fragment.fragmentView = inflater.inflate(R.layout.fragment_province, container, false);
            fragment.bindViews(fragment.fragmentView);
            fragment.makeData();
        } else {
            // A view can have only one parent, so a cached view still attached to an old container
            // is detached first; adding it again otherwise throws.
            if (fragment.fragmentView.getParent() != null) {
                ((ViewGroup) fragment.fragmentView.getParent()).removeView(fragment.fragmentView);
            }
        }
        return fragment.fragmentView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        JoinPoint point = Factory.makeJP(staticPartOnCreateView, this, this, new Object[]{inflater, container, savedInstanceState});
        EventHandler handler = EventHandler.getInstance();
        // Slot order must match the casts in the second closure; the cast assumes handleAround
        // hands back the View that createViewBody built.
        Object[] args = {this, inflater, container, savedInstanceState, point};
        return (View) handler.handleAround(((AroundClosure) new LocalityCountryFragment$AjcClosure3(args))
                .linkClosureAndJoinPoint(69648));
    }

    private void bindViews(View fragmentView) {
        rootLayout = (LinearLayout) fragmentView.findViewById(R.id.lv_product_root);
    }

    /**
     * Body of makeData, reached through the third closure. The DAO is mapped to the province's
     * city list, and results are observed on the Android main thread, where views may be touched.
     */
    static final void loadCityList(LocalityCountryFragment fragment, JoinPoint point) {
        RxDao.create(ICityDao.class)
                .map(iCityDao -> iCityDao.getCitiesByProvinceId(fragment.provinceId))
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(data -> {
                    if (!fragment.isAdded()) {
                        // The cached view is dropped so that the next onCreateView builds and loads it again.
                        fragment.fragmentView = null;
                        return;
                    }
                    // Header first, then grid, so the province name sits above its cities; an
                    // empty list still adds the header and an empty grid.
                    fragment.rootLayout.addView(fragment.createHeaderView(fragment.provinceName));
                    fragment.rootLayout.addView(fragment.buildCityFlowLayout(data));
                });
    }

    /**
     * Wraps loadCityList in a join point and the third closure; only createViewBody calls it, once
     * per freshly inflated view.
     */
    private void makeData() {
        JoinPoint point = Factory.makeJP(staticPartMakeData, this, this);
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {this, point};
        handler.handleAround(((AroundClosure) new LocalityCountryFragment$AjcClosure5(args)).linkClosureAndJoinPoint(69648));
    }

    /**
     * 创建城市列表
     */
    private View buildCityFlowLayout(final List<City> categories) {
        FlowLayout flowLayout = new FlowLayout(getContext());
        flowLayout.setLayoutParams(new FlowLayout.LayoutParams(FlowLayout.LayoutParams.MATCH_PARENT, FlowLayout.LayoutParams.WRAP_CONTENT));
        Resources resources = getResources();

        // Each cell is a quarter of the screen width with zero spacing, so four span the screen.
        // On a 1080 px screen each cell is 270 px; integer division also gives 270 for 1081 px,
        // leaving 1 px unused.
        int singleW = DisplayUtil.getScreenWidth() / 4;
        int singleH = resources.getDimensionPixelSize(R.dimen.px_98);
        ColorStateList selectTagColors = resources.getColorStateList(R.color.selector_rb_select_tag_text_color_666666);
        TextView textView;
        for (final City city : categories) {
            // A cell inflated with a null parent loses its layout's own params, so FlowLayout
            // params are set explicitly below.
            textView = (TextView) View.inflate(getContext(), R.layout.view_locality, null);

            FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(singleW, singleH);
            params.setHorizontalSpacing(0);
            params.setVerticalSpacing(0);
            textView.setLayoutParams(params);
            textView.setBackgroundResource(R.drawable.selector_rb_select_tag_bg);
            textView.setTextColor(
                    selectTagColors);
            final String categoryName = city.getName();
            textView.setSingleLine();
            textView.setText(categoryName);
            flowLayout.addView(textView);

            // Reports the city captured for this iteration with the fragment's provinceId, and
            // does nothing once onDetach has cleared the listener.
            textView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCountrySelect(city, provinceId);
                }
            });
        }
        return flowLayout;
    }

    /**
     * Builds the province title: full width, with top, bottom and left margins from dimensions,
     * and gray text centered vertically.
     */
    final TextView createHeaderView(String text) {
        Resources resource = getResources();
        TextView tvTitle = new TextView(getContext());
        tvTitle.setText(text);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = resource.getDimensionPixelSize(R.dimen.px_32);
        layoutParams.bottomMargin = resource.getDimensionPixelSize(R.dimen.px_20);
        layoutParams.leftMargin = resource.getDimensionPixelSize(R.dimen.px_24);
        tvTitle.setLayoutParams(layoutParams);
        tvTitle.setGravity(Gravity.CENTER_VERTICAL);
        tvTitle.setTextColor(resource.getColor(R.color.color_999999));
        // setTextSize(float) reads its value as sp, so the pixel dimension is converted to sp
        // first to keep the designed size.
        float textSize = DisplayUtil.pxToSp(resource.getDimension(R.dimen.px_28));
        tvTitle.setTextSize(textSize);
        return tvTitle;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnCountrySelectListener) {
            listener = (OnCountrySelectListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnCitySelectListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host reference stops later clicks from reaching a detached activity.
        listener = null;
    }

    /**
     * Callback for a tapped city; provinceId is the id this fragment was created with.
     */
    public interface OnCountrySelectListener {
        void onCountrySelect(City city, int provinceId);
    }

    /**
     * Lets the static restoreArguments run the superclass onCreate, which a super call can reach
     * only from an instance method.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}

/*
 * Shows a grid of province names loaded through ICityDao and reports the user's pick to the host
 * activity. onAttach takes the host as the OnProvinceSelectListener. onCreateView inflates the
 * layout once and starts makeData, which fetches provinces and, back on the main thread, appends a
 * header and a four-column FlowLayout of tappable labels to rootLayout. Each label carries a
 * CityClickListener that calls back through the shared listener field. createLocalityLayout builds
 * the same kind of grid in two columns for LocalityEntity items, using LocalityClickListener.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.app.Activity;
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

import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.apiEntity.City;
import com.cyrotec.app.mass.database.dao.interfaces.ICityDao;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyApp;
import com.cyrotec.app.mass.supply.apiEntity.LocalityEntity;
import com.cyrotec.app.mass.util.DisplayUtil;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.RxDao;
import com.cyrotec.app.plugin.common.view.FlowLayout;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

@PageName("一级品类列表|一级品类列表")
@PageID("sub_supply_province")
public class LocalityProvinceFragment extends YmtPluginFragment {

    /**
     * Bundle keys written by newInstance and read back in onCreate; both values are stored as
     * longs.
     */
    public static final String PRODUCT_ID_KEY = "product_id";
    public static final String BREED_ID_KEY = "breed_id";
    /**
     * Set in initView before makeData starts, so it exists when the subscriber appends the header
     * and grid to it.
     */
    LinearLayout rootLayout;
    private long productId;
    private long breedId;
    private View rootView;
    /**
     * Package-private so the click listener classes can reach it; set in onAttach and cleared in
     * onDetach.
     */
    OnProvinceSelectListener listener;

    /**
     * The ids go into the arguments Bundle rather than fields, so they are kept when the system
     * recreates the fragment.
     */
    public static LocalityProvinceFragment newInstance(long productId, long breedId) {

        Bundle args = new Bundle();
        args.putLong(PRODUCT_ID_KEY, productId);
        args.putLong(BREED_ID_KEY, breedId);
        LocalityProvinceFragment instance = new LocalityProvinceFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key falls back to 0, and with no arguments at all both ids keep their default
        // of 0.
        if (getArguments() != null) {
            productId = getArguments().getLong(PRODUCT_ID_KEY, 0);
            breedId = getArguments().getLong(BREED_ID_KEY, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is built and the query started only the first time; later calls reuse the
        // cached view, so provinces are not loaded or appended twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_province, container, false);
            initView(rootView);
            makeData();
        } else {
            // A view can have only one parent, so the cached view is detached from its old
            // container first; adding it again otherwise throws IllegalStateException.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }

    private void initView(View rootView) {
        rootLayout = (LinearLayout) rootView.findViewById(R.id.lv_product_root);
    }

    private void makeData() {
        DialogHelper.showProgressDialog(getAttachActivity());
        // The progress dialog shown above is dismissed in the subscriber; observeOn moves the
        // result to the main thread because views may only be changed there.
        RxDao.create(ICityDao.class)
                .map(new Func1<ICityDao, List<City>>() {
                    @Override
                    public List<City> call(ICityDao iCityDao) {
                        return iCityDao.getProvinces();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<City>>() {
                    @Override
                    public void call(List<City> cities) {
                        DialogHelper.dismissDialog();
                        // The fragment may have been detached while the query ran; the dialog is
                        // still closed, but nothing is added then.
                        if (getAttachActivity() != null) {
                            rootLayout.addView(createHeaderView("请选择"));
                            rootLayout.addView(createCityLayout(cities));
                        }
                    }
                });
    }

    /**
     * One fixed-size cell per city: on a 1080 px screen each cell is 1080 / 4 = 270 px wide, and
     * integer division drops any remainder. An empty list yields an empty FlowLayout.
     */
    private View createCityLayout(List<City> cities) {
        FlowLayout flowLayout = new FlowLayout(getAttachActivity());
        flowLayout.setLayoutParams(new FlowLayout.LayoutParams(FlowLayout.LayoutParams.MATCH_PARENT, FlowLayout.LayoutParams.WRAP_CONTENT));

        Resources resources = getResources();
        int colCount = 4;
        int width = DisplayUtil.getScreenWidth() / colCount;
        int height = resources.getDimensionPixelSize(R.dimen.px_98);
        ColorStateList colorStateList = resources.getColorStateList(R.color.selector_rb_select_tag_text_color_666666);

        for (City city : cities) {
            TextView cityTextView = (TextView) View.inflate(getAttachActivity(), R.layout.view_locality, null);
            FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(width, height);

            layoutParams.setHorizontalSpacing(0);
            layoutParams.setVerticalSpacing(0);
            cityTextView.setLayoutParams(layoutParams);
            cityTextView.setBackgroundResource(R.drawable.selector_rb_select_tag_bg);
            cityTextView.setTextColor(colorStateList);

            String name = city.getName();
            cityTextView.setSingleLine();
            cityTextView.setText(name);
            flowLayout.addView(cityTextView);
            // Each label gets its own listener holding its City, so a tap reports exactly that
            // city.
            cityTextView.setOnClickListener(CityClickListener.create(this, city));
        }

        return flowLayout;
    }

    /**
     * Same grid as createCityLayout but in two columns, so each cell is 540 px on a 1080 px
     * screen, and the labels show path_name.
     */
    private View createLocalityLayout(List<LocalityEntity> localityEntities) {
        FlowLayout flowLayout = new FlowLayout(getAttachActivity());
        flowLayout.setLayoutParams(new FlowLayout.LayoutParams(FlowLayout.LayoutParams.MATCH_PARENT, FlowLayout.LayoutParams.WRAP_CONTENT));

        Resources resources = getResources();
        int colCount = 2;
        int width = DisplayUtil.getScreenWidth() / colCount;
        int height = resources.getDimensionPixelSize(R.dimen.px_98);
        ColorStateList colorStateList = resources.getColorStateList(R.color.selector_rb_select_tag_text_color_666666);

        for (LocalityEntity localityEntity : localityEntities) {
            TextView cityTextView = (TextView) View.inflate(getAttachActivity(), R.layout.view_locality, null);
            FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(width, height);

            layoutParams.setHorizontalSpacing(0);
            layoutParams.setVerticalSpacing(0);
            cityTextView.setLayoutParams(layoutParams);
            cityTextView.setBackgroundResource(R.drawable.selector_rb_select_tag_bg);
            cityTextView.setTextColor(colorStateList);

            String name = localityEntity.path_name;
            cityTextView.setSingleLine();
            cityTextView.setText(name);
            flowLayout.addView(cityTextView);
            cityTextView.setOnClickListener(LocalityClickListener.create(this, localityEntity));
        }

        return flowLayout;
    }

    /**
     * Builds the grey section title; when the fragment is not attached it falls back to the app's
     * current activity for context and resources.
     */
    private TextView createHeaderView(String initText) {
        Activity activity = getAttachActivity();
        if (activity == null) {
            activity = SupplyApp.a().getCurrentActivity();
        }
        Resources resources = activity.getResources();
        TextView textView = new TextView(activity);
        textView.setText(initText);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.px_32);
        layoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.px_20);
        layoutParams.leftMargin = resources.getDimensionPixelSize(R.dimen.px_24);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(resources.getColor(R.color.color_999999));
        // The dimension is read in pixels and converted with px2dip first, because setTextSize
        // treats its argument as scaled pixels.
        textView.setTextSize(DisplayUtil.px2dip(resources.getDimension(R.dimen.px_28)));
        return textView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host lacks the callback interface, so listener is non-null while the
        // fragment is attached.
        if (context instanceof OnProvinceSelectListener) {
            listener = (OnProvinceSelectListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnProductSelectListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference so a detached fragment no longer points at the activity.
        listener = null;
    }

    /**
     * Implemented by the host activity: onProvinceSelect receives a tapped province and
     * onLocalitySelect a tapped locality.
     */
    public interface OnProvinceSelectListener {
        void onProvinceSelect(City city);

        void onLocalitySelect(LocalityEntity city);
    }
}

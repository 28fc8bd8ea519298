/*
 * Shows the cities of one province as a title above a grid of tappable labels, and reports a tap
 * to the host. newInstance puts the province id and name into the fragment arguments, and onCreate
 * reads them back. onCreateView inflates the layout once and starts an Rx query for that
 * province's cities through the city DAO. When the list arrives on the main thread, a title and a
 * four-column flow grid are added to the root layout, and each label's click calls the listener
 * taken from the host context in onAttach. The subscription is cancelled in onDestroy and the
 * listener is dropped in onDetach.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.annotation.SuppressLint;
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
import com.cyrotec.app.mass.util.DisplayUtil;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.util.RxDao;
import com.cyrotec.app.plugin.common.view.FlowLayout;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

@PageID("sub_supply_city")
@PageName("一级品类列表|一级品类列表")
public class LocalityCityFragment extends YmtPluginFragment {

    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them.
     */
    public static final String PROVINCE_ID_KEY = "province_id";
    public static final String PROVINCE_NAME_KEY = "province_name";
    /**
     * Kept across onCreateView calls, so the layout is inflated and the city query started only
     * once per fragment instance.
     */
    private View rootView;
    LinearLayout rootLayout;
    int provinceId;
    String provinceName;
    OnCitySelectListener listener;
    /**
     * Held so onDestroy can cancel a query that has not delivered yet.
     */
    private Subscription citySubscription;


    /**
     * The values go into the arguments Bundle rather than fields, so Android can restore them when
     * it re-creates the fragment.
     */
    public static LocalityCityFragment newInstance(int provinceId, String provinceName) {
        LocalityCityFragment fragment = new LocalityCityFragment();
        Bundle args = new Bundle();
        args.putInt(PROVINCE_ID_KEY, provinceId);
        args.putString(PROVINCE_NAME_KEY, provinceName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments at all, provinceId stays 0 and provinceName stays null. The "城市"
        // default covers only a missing or null name, for example newInstance(3, null).
        if(getArguments() != null) {
            provinceId = getArguments().getInt(PROVINCE_ID_KEY, 0);
            provinceName = getArguments().getString(PROVINCE_NAME_KEY, "城市");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // On the first call, the views are bound before makeData runs, because the query's
        // subscriber adds views to rootLayout.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_province, container, false);
            bindViews(rootView);
            makeData();
        }else {
            // Reused view: detach it from its old parent before returning it
            ViewGroup viewGroup = (ViewGroup)rootView.getParent();
            // A view that already has a parent cannot be added again, so it is removed from the
            // old container first.
            if (viewGroup != null){
                viewGroup.removeView(rootView);
            }
        }

        return rootView;
    }

    private void bindViews(View rootView) {
        // The grid and title are added to this layout, so it must be set before any query result
        // arrives.
        rootLayout = (LinearLayout) rootView.findViewById(R.id.lv_product_root);
    }

    private void makeData() {
        // observeOn moves only the delivery of the result to the main thread, where views may be
        // changed. The thread the query itself runs on is set by RxDao.
        citySubscription = RxDao.create(ICityDao.class)
            .map(cityDao -> cityDao.queryCitiesByProvinceId(provinceId))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((List<City> cities) -> {
                // The title is added before the grid, so it sits on top. An empty city list still
                // adds the title and an empty grid.
                rootLayout.addView(createTitleView(provinceName));
                View locality = buildCityLayout(cities);
                rootLayout.addView(locality);
            });
    }

    private View buildCityLayout(List<City> cities) {

        // Built in code with full width and wrapped height, so its height grows with the number of
        // rows.
        FlowLayout flowLayout = new FlowLayout(getAttachContext());
        flowLayout.setLayoutParams(new FlowLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final Resources resources = getResources();
        // Four cells per row using integer division. A 1080 px screen gives 270 px cells, and a
        // 1081 px screen also gives 270, leaving 1 px unused.
        int cellWidth = (DisplayUtil.getScreenWidth() / 4);
        int cellHeight = resources.getDimensionPixelSize(R.dimen.px_98);

        // One color state list is shared by every label, so all of them react to their selected or
        // pressed state the same way.
        @SuppressLint("ResourceType") ColorStateList colorStateList = resources.getColorStateList(R.color.selector_rb_select_tag_text_color_666666);

        for (City city : cities) {

            // Inflated with no parent, so its layout params are set explicitly below.
            TextView tvLocality = (TextView) TextView.inflate(getAttachContext(), R.layout.view_locality, null);
            FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(cellWidth, cellHeight);
            // Zero spacing lets four cells of a quarter width each fill a row exactly; any spacing
            // would push the fourth cell to the next row.
            lp.setHorizontalSpacing(0);
            lp.setVerticalSpacing(0);
            tvLocality.setLayoutParams(lp);
            tvLocality.setBackgroundResource(R.drawable.selector_rb_select_tag_bg);
            tvLocality.setTextColor(colorStateList);
            String name = city.getName();
            // Single line keeps every cell at the fixed height, whatever the city name's length.
            tvLocality.setSingleLine();
            tvLocality.setText(name);
            flowLayout.addView(tvLocality);
            // The lambda captures this city, and it reads listener at click time, so taps after
            // onDetach do nothing.
            tvLocality.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCitySelect(city, provinceId);
                }
            });
        }

        return flowLayout;
    }

    /**
     * Builds the province title with margins and text size taken from dimension resources.
     */
    final TextView createTitleView(String name) {
        Resources resources = getResources();
        TextView tvTitle = new TextView(getAttachContext());
        tvTitle.setText(name);
        ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams) lp).topMargin = resources.getDimensionPixelSize(R.dimen.px_32);
        ((LinearLayout.LayoutParams) lp).bottomMargin = resources.getDimensionPixelSize(R.dimen.px_20);
        ((LinearLayout.LayoutParams) lp).leftMargin = resources.getDimensionPixelSize(R.dimen.px_24);
        tvTitle.setLayoutParams(lp);
        tvTitle.setGravity(Gravity.CENTER_VERTICAL);
        tvTitle.setTextColor(resources.getColor(R.color.color_999999));
        // setTextSize takes sp, so the pixel dimension is converted to sp first.
        tvTitle.setTextSize(DisplayUtil.pxToSp(resources.getDimension(R.dimen.px_28)));
        return tvTitle;
    }


    /**
     * The host activity must implement this, or onAttach throws.
     */
    public interface OnCitySelectListener {
        void onCitySelect(City city, int provinceId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is taken as the listener. Any other context fails at once with a
        // RuntimeException.
        if (context instanceof OnCitySelectListener) {
            listener = (OnCitySelectListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnCitySelectListener");
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling keeps a late query result from adding views to a destroyed fragment.
        if (citySubscription != null) {
            citySubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity after it detaches.
        listener = null;
    }
}

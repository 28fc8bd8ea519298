/*
 * Shows one level of a region hierarchy as a title above a grid of tappable tags, and tells the
 * hosting Activity which entry was tapped. getNewInstance packs the title, level and list into the
 * arguments, onCreate reads them back, and onCreateView builds the views from those fields.
 * onAttach requires the host to implement OnProvinceSelectListener and keeps it until onDetach
 * clears it. Each tag click sends the fragment's level and the tapped entity to that host.
 * fetchSublist wraps a sublist request for a parent id with an error toast and a status filter.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.plugin.common.util.RxAPI;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.plugin.common.entity.SubLocationEntity;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.FlowLayout;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.mass.util.DisplayUtil;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 地址选择 fragment，以标签形式展示某一层级的地区
 */
@PageName("货品发布简化|地址选择 fragment")
@PageID("location_net_fragment")
@NBSInstrumented
public class LocationNetFragment extends YmtPluginFragment {
    /**
     * Argument keys used by getNewInstance to write the Bundle and by onCreate to read it back.
     */
    public static final String LOCATION_LIST_KEY = "location_list";
    public static final String TITLE_KEY = "title_string";
    public static final String LEVEL_KEY = "level";

    /**
     * Level values for callers to pass in; the fragment does not check the level and only hands it
     * back to the listener.
     */
    public static final int LEVEL_PROVINCE = 0;
    public static final int LEVEL_CITY = 1;
    public static final int LEVEL_DISTRICT = 2;
    private View rootView;
    private LinearLayout rootLayout;
    private ArrayList<SubLocationEntity> locations;
    private String title;
    /**
     * Read in onCreate and sent unchanged with every tag click, so the host can tell which level
     * made the selection.
     */
    int level;

    public interface OnProvinceSelectListener {
        void onLocalitySelect(int level, SubLocationEntity localityBean);
    }

    /**
     * The list must not be null, because createLocationTags loops over it when the view is built.
     */
    public static LocationNetFragment getNewInstance(String title, int level, ArrayList<SubLocationEntity> locations) {
        LocationNetFragment fragment = new LocationNetFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(LOCATION_LIST_KEY, locations);
        bundle.putString(TITLE_KEY, title);
        bundle.putInt(LEVEL_KEY, level);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Set in onAttach and reset to null in onDetach, so it is only non-null while the fragment is
     * attached.
     */
    @Nullable
    OnProvinceSelectListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These reads assume the fragment was built with getNewInstance; without arguments
        // getArguments() returns null and onCreate fails.
        title = getArguments().getString(TITLE_KEY);
        locations = getArguments().getParcelableArrayList(LOCATION_LIST_KEY);
        level = getArguments().getInt(LEVEL_KEY);
    }

    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The root view is cached, so the title and tags are built only once and reused when the
        // view is recreated. In the else branch the cached view is first removed from its old
        // parent, because a View that already has a parent cannot be added to another one.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_location_net, container, false);
            bindViews(rootView);
            // The content is added only while an Activity is present, since createLocationTags
            // builds its views with getActivity().
            if (getActivity() != null) {
                rootLayout.addView(createTitleView(title));
                rootLayout.addView(this.createLocationTags(locations));
            }
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        return rootView;
    }


    private void bindViews(View rootView) {
        rootLayout = (LinearLayout) rootView.findViewById(R.id.lv_product_root);
    }

    /**
     * Errors show a toast and are still passed on to the subscriber. Responses whose status is an
     * error are filtered out, so the subscriber gets no item for them.
     */
    private Observable<SupplyApi.LocationSublistResponse> fetchSublist(long parentId) {
        return RxAPI.fetch(new SupplyApi.LocationSublistRequest(parentId), LocationNetFragment.this).
                doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.show("位置信息请求失败");
                    }
                }).
                filter(new Func1<SupplyApi.LocationSublistResponse, Boolean>() {
                    @Override
                    public Boolean call(SupplyApi.LocationSublistResponse locationSublistResponse) {
                        return !locationSublistResponse.isStatusError();
                    }
                });
    }

    private View createLocationTags(List<SubLocationEntity> locations) {
        FlowLayout layout = new FlowLayout(getActivity());

        layout.setLayoutParams(new FlowLayout.LayoutParams(FlowLayout.LayoutParams.MATCH_PARENT, FlowLayout.LayoutParams.WRAP_CONTENT));

        Resources resources = getResources();
        // Each tag takes a quarter of the screen width with zero spacing, so rows hold four tags;
        // for example, a 1080px screen gives 270px tags.
        int width = DisplayUtil.getScreenWidth() / 4;
        int height = resources.getDimensionPixelSize(R.dimen.px_98);
        // One selector-based color list is shared by all tags, so the text color follows each
        // tag's state.
        ColorStateList colorStateList = resources.getColorStateList(R.color.selector_rb_select_tag_text_color_666666);

        for (final SubLocationEntity locationBean : locations) {
            TextView view = (TextView) View.inflate(getActivity(), R.layout.view_locality, null);

            FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(width, height);
            lp.setHorizontalSpacing(0);
            lp.setVerticalSpacing(0);

            view.setLayoutParams(lp);
            view.setBackgroundResource(R.drawable.selector_rb_select_tag_bg);

            view.setTextColor(colorStateList);
            String name = locationBean.name;
            view.setSingleLine();
            view.setText(name);
            layout.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fast repeat taps are dropped; the check uses this click handler's own
                    // hashCode() together with the tapped view.
                    if (!XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        LocalLog.log(v);
                        // listener is set whenever the fragment is attached, because onAttach
                        // throws if the host does not implement the interface.
                        listener.onLocalitySelect(level, locationBean);
                    }

                }
            });
        }
        return layout;
    }

    private TextView createTitleView(String title) {
        Activity activity = getActivity();
        // 尚未附加到 Activity 时退回到当前 Activity
        if (activity == null) {
            activity = BaseYMTApp.getApp().getCurrentActivity();
        }
        // Resources come from the resolved activity, so the fallback above also works before the
        // fragment is attached.
        Resources resources = activity.getResources();
        TextView textView = new TextView(activity);
        textView.setText(title);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(FlowLayout.LayoutParams.MATCH_PARENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = resources.getDimensionPixelSize(R.dimen.px_32);
        lp.bottomMargin = resources.getDimensionPixelSize(R.dimen.px_20);
        lp.leftMargin = resources.getDimensionPixelSize(R.dimen.px_24);
        textView.setLayoutParams(lp);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(resources.getColor(R.color.color_999999));
        // setTextSize treats its value as sp by default, so the pixel dimension is converted
        // first.
        textView.setTextSize(DisplayUtil.pxToSp(resources.getDimension(R.dimen.px_28)));
        return textView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The fragment refuses to attach to a host that cannot receive selections, so the problem
        // shows up at attach time and not on the first tap.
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
        // Clearing the reference stops the fragment from holding on to the Activity after it
        // detaches.
        listener = null;
    }
}

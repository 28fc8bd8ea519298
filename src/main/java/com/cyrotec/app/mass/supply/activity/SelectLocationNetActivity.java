/*
 * Walks the user down a location hierarchy one level at a time: each level's children are fetched
 * from SupplyApi by the parent's id, starting from a root entity with id 0, and shown in a
 * LocationNetFragment. The fragment reports each pick through onLocalitySelect, which stores it by
 * level and requests the next level. A pick whose sublist comes back empty ends the walk,
 * returning that entity and the joined names of the stored levels as the activity result.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.fragment.LocationNetFragment;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.plugin.common.entity.SubLocationEntity;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

@PageID(value = "select_location_net")
@PageName(value = "货品发布简化|发货地址选择")
public class SelectLocationNetActivity extends YmtPluginActivity implements LocationNetFragment.OnProvinceSelectListener {
    public static final String EXTRA_LOCATION_STR = "location_str";
    public static final String EXTRA_SELECTED_LOCATION = "selected_location";
    /**
     * Picks at levels 0, 1 and 2, set in onLocalitySelect; deeper picks are not stored, so they
     * add nothing to the location string.
     */
    private SubLocationEntity firstLevel;
    private SubLocationEntity secondLevel;
    private SubLocationEntity thirdLevel;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_location_net);
        SubLocationEntity subLocationEntity = new SubLocationEntity();
        subLocationEntity.id = 0;
        // If this root list is empty there is nothing to choose, so the level-0 branch below shows
        // a failure toast and closes.
        loadSublocations(0, subLocationEntity, "请选择");
    }

    /**
     * i is the depth being loaded, equal to the number of levels already picked; subLocationEntity
     * is the parent whose children are fetched.
     */
    private void loadSublocations(final int i, final SubLocationEntity subLocationEntity, final String str) {
        showProgressDialog();
        this.rxAPI.fetch(new SupplyApi.LocationSublistRequest(subLocationEntity.id)).doOnError(new Action1<Throwable>() {
            public void call(Throwable th) {
                ToastUtil.show("位置信息请求失败");
            }
        }).filter(new Func1<SupplyApi.LocationSublistResponse, Boolean>() {
            public Boolean call(SupplyApi.LocationSublistResponse locationSublistResponse) {
                // A status error closes the activity, and returning false keeps the subscriber
                // from running.
                if (locationSublistResponse.isStatusError()) {
                    ToastUtil.show("位置信息请求失败");
                    SelectLocationNetActivity.this.finish();
                }
                return !locationSublistResponse.isStatusError();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<SupplyApi.LocationSublistResponse>() {
            public void call(SupplyApi.LocationSublistResponse locationSublistResponse) {
                if (ListUtil.isEmpty(locationSublistResponse.data)) {
                    // i >= 1 means subLocationEntity is a real pick with no children, so it is the
                    // final choice.
                    if (i >= 1) {
                        Intent intent = new Intent();
                        intent.putExtra("selected_location", subLocationEntity);
                        intent.putExtra("location_str", buildLocationString(i));
                        // The keys match EXTRA_SELECTED_LOCATION and EXTRA_LOCATION_STR.
                        SelectLocationNetActivity.this.setResult(RESULT_OK, intent);
                    } else {
                        ToastUtil.show("位置信息请求失败");
                    }
                    SelectLocationNetActivity.this.finish();
                    return;
                }
                // The first list replaces the container without animation or back stack, so Back
                // leaves the activity; deeper lists are back-stacked, so Back returns to the
                // parent list.
                showFragment(LocationNetFragment.getNewInstance(str, i, (ArrayList) locationSublistResponse.data), i != 0);
            }
        }, new Action1<Throwable>() {
            // Subscribing without an error action would make RxJava raise
            // OnErrorNotImplementedException.
            public void call(Throwable th) {
                // The failure was already reported by doOnError.
            }
        });
    }

    /**
     * Concatenates names with no separator: for level 2 it returns firstLevel.name +
     * secondLevel.name.
     */
    private String buildLocationString(int level) {
        StringBuilder sb = new StringBuilder();
        if (level > 0)
            sb.append(firstLevel.name);
        if (level > 1)
            sb.append(secondLevel.name);
        if (level > 2)
            sb.append(thirdLevel.name);
        return sb.toString();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText("发货地址");
    }

    final void showFragment(Fragment fragment, boolean z) {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        if (z) {
            beginTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        beginTransaction.replace(R.id.fl_common_product_select_wrap, fragment);
        if (z) {
            beginTransaction.addToBackStack(fragment.getClass().getName());
        }
        // Allowing state loss lets a late network response still swap fragments after the
        // activity's state has been saved.
        beginTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onLocalitySelect(int i, SubLocationEntity subLocationEntity) {
        // The level field is set just after the request starts; buildLocationString reads it only
        // once the response reaches the main thread.
        loadSublocations(i + 1, subLocationEntity, subLocationEntity.name);
        if (i == 0) {
            firstLevel = subLocationEntity;
        } else if (i == 1) {
            secondLevel = subLocationEntity;
        } else if (i == 2) {
            thirdLevel = subLocationEntity;
        }
    }

    public static Intent getIntent2Me() {
        return newIntent(SelectLocationNetActivity.class);
    }
}

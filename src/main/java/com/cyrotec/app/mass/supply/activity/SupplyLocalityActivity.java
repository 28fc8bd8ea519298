/*
 * Lets the user pick where the goods are located by drilling down from province to city to county
 * lists, then writes the chosen id into the inherited publishRequest. Each list is a fragment
 * whose selection callback comes back here. A level is skipped when the database has no children
 * under it. onCreate and onResume do not do their work directly: they hand a closure to the
 * EventHandler lifecycle aspect, which calls performOnCreate or performOnResume. Those closures
 * need the static join-point parts that the static initializer creates.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.apiEntity.City;
import com.cyrotec.app.mass.database.dao.interfaces.ICityDao;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.supply.apiEntity.LocalityEntity;
import com.cyrotec.app.mass.supply.apiEntity.PublishProductEntity;
import com.cyrotec.app.mass.supply.fragment.LocalityCityFragment;
import com.cyrotec.app.mass.supply.fragment.LocalityCountryFragment;
import com.cyrotec.app.mass.supply.fragment.LocalityProvinceFragment;
import com.cyrotec.app.plugin.common.entity.SelectableSaleDateEntity;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.RxDao;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

import rx.android.schedulers.AndroidSchedulers;

@PageName(a = "产地选择|产地选择")
@PageID(a = "page_supply_locality")
public class SupplyLocalityActivity extends SupplyFlowActivity implements LocalityCityFragment.OnCitySelectListener,
		LocalityCountryFragment.OnCountrySelectListener,
		LocalityProvinceFragment.OnProvinceSelectListener {

	// onCreate runs through the lifecycle aspect, which proceeds into performOnCreate
	@Override
	public void onCreate(Bundle bundle) {
		// The join point is built from the static part set in initStaticParts, and the bundle is
		// its argument.
		JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, bundle);
		EventHandler.aspectOf().aroundPageLifecycle(new AroundClosure(new Object[]{this, bundle, joinPoint}) {
			@Override
			public Object run(Object[] args) {
				// run ignores its args and reads the captured state, whose order matches the array
				// passed to the closure: activity, bundle, join point.
				Object[] closureState = this.state;
				((SupplyLocalityActivity) closureState[0]).performOnCreate((Bundle) closureState[1], (JoinPoint) closureState[2]);
				return null;
			}
		}.linkClosureAndJoinPoint(69648));
	}

	/**
	 * super.onCreate must run before setContentView. publishRequest must be non-null before the
	 * title and the province fragment read product_id and breed_id.
	 */
	private void performOnCreate(Bundle bundle, JoinPoint joinPoint) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_flow_supply_locality);

		// If the superclass left no request, an empty one is created so the field reads below
		// cannot hit null.
		if (publishRequest == null) {
			publishRequest = new SupplyApi.SupplyEditPublishRequestV12();
		}
		initJoinPoints();
		bindViews();
		showProvinceFragment();

	}

	private void initJoinPoints() {
		StringBuilder titlePrefixSb = new StringBuilder("您要卖");

		// A product_id of zero or less means no product has been chosen yet, so the title gets an
		// empty subtitle.
		if(publishRequest.product_id<=0){  //产品未选择
			initProgressTitleBar("货在哪里？", "", 7, 6);
		}else{
			if (publishRequest.in_stock == 1) {//现货
				titlePrefixSb.append("现货");
			} else {
				// The sale period is the start month, then "~" and the end month. The "~" is added
				// only when end_sale_year_month is non-empty.
				titlePrefixSb.append(SelectableSaleDateEntity.convert2Str(publishRequest.start_sale_year_month))
						.append(TextUtils.isEmpty(publishRequest.end_sale_year_month) ? "" : "~")
						.append(SelectableSaleDateEntity.convert2Str(publishRequest.end_sale_year_month));
			}
			// The subtitle continues the prefix with the property text and then the product
			// display name.
			initProgressTitleBar("货在哪里？", titlePrefixSb.append(PublishProductEntity.requirePropertyToStr(publishRequest.properties)).append(FirstPublishSupplyActivity.getEntityProductShowName(publishRequest, false)).toString(), 7, 6);
		}
	}

	/**
	 * Back-stacked levels slide in and are keyed by class name, so Back returns to the previous
	 * list. The province root is not stacked, so Back from it falls through to the default
	 * handling. commitAllowingStateLoss lets the asynchronous database callbacks commit even after
	 * state has been saved.
	 */
	private void showFragment(Fragment fragment, boolean pushToBackStack) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (pushToBackStack) {
			transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
		}
		transaction.replace(R.id.fl_common_product_select_wrap, fragment);
		if (pushToBackStack) {
			transaction.addToBackStack(fragment.getClass().getName());
		}
		transaction.commitAllowingStateLoss();
	}

	private void showProvinceFragment() {
		showFragment(LocalityProvinceFragment.newInstance(publishRequest.product_id, publishRequest.breed_id), false);
	}

	@Override
	public void onBackPressed() {
		// The back statistic is recorded before the default back handling runs.
		StatServiceUtil.c("page_supply_locality", "function", "back");
		super.onBackPressed();
	}


	private void bindViews() {
	}

	public static Intent getIntent2Me(int isFromEditPage, String jsonString) {
		Intent intent = createIntent(SupplyLocalityActivity.class);
		// The int is stored as a string extra, so 1 becomes "1".
		intent.putExtra("isFromEditPage", "" + isFromEditPage);
		intent.putExtra("publishProductEntity_str", jsonString);
		return intent;
	}


	/**
	 * This must be set by the static initializer before onCreate builds a join point from it.
	 */
	private static JoinPoint.StaticPart onCreateStaticPart;


	static {
		initStaticParts();
	}


	private static void initStaticParts() {
		Factory factory = new Factory("SupplyLocalityActivity.java", SupplyLocalityActivity.class);
		onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.cyrotec.app.mass.supply.activity.SupplyLocalityActivity", "android.os.Bundle", "bundle", "", "void"), 36);
		onResumeStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onResume", "com.cyrotec.app.mass.supply.activity.SupplyLocalityActivity", "", "", "", "void"), 90);
	}


	// onResume runs through the lifecycle aspect, which proceeds into performOnResume
	@Override
	protected void onResume() {
		JoinPoint joinPoint = Factory.makeJP(onResumeStaticPart, this, this);
		EventHandler.aspectOf().aroundPageLifecycle(new AroundClosure(new Object[]{this, joinPoint}) {
			@Override
			public Object run(Object[] args) {
				Object[] closureState = this.state;
				((SupplyLocalityActivity) closureState[0]).performOnResume((JoinPoint) closureState[1]);
				return null;
			}
		}.linkClosureAndJoinPoint(69648));
	}



	private void performOnResume(JoinPoint joinPoint) {
		super.onResume();
	}

	private static JoinPoint.StaticPart onResumeStaticPart;

	@Override
	public void onProvinceSelect(City city) {
		StatServiceUtil.a(new String[]{"page_supply_locality", "function", "selected", "select", "province"});
		// An id of -1 is the "all" entry and is stored as location 0.
		if (city.getId() == -1) {
			selectLocality(0);
			//所有
		} else {
			//查询该省(直辖市)是否有二级地点(区/县）
			RxDao.create(ICityDao.class).map(cityDao -> cityDao.findByParentId(city.getId()))
					.observeOn(AndroidSchedulers.mainThread()).subscribe(cities -> {

				// The child query runs inside map, and the result is delivered on the main thread.
				// If the province has no children, the province itself becomes the locality.
				if(ListUtil.isEmpty(cities)){//如果该省下没有市了。
					selectLocality(city.getId());
				}else{
					showFragment(LocalityCityFragment.newInstance(city.getId(), city.getName()), true);
				}
			});

		}
	}

	@Override
	public void onCitySelect(City city, int parentId) {
		StatServiceUtil.a(new String[]{"page_supply_locality", "function", "selected", "select", "city"});
		RxDao.create(ICityDao.class).map(cityDao -> cityDao.findCountiesByParentId(city.getId()))
				.observeOn(AndroidSchedulers.mainThread()).subscribe(counties -> {
			// An id of -1 stands for the whole parent, so a city -1 under parent 5 stores location
			// 5.
			if (ListUtil.isEmpty(counties)) {
				// id -1 stands for the whole parent area
				selectLocality(city.getId() != -1 ? city.getId() : parentId);
			} else {
				showFragment(LocalityCountryFragment.newInstance(city.getId(), city.getName()), true);
			}
		});
	}

	@Override
	public void onCountrySelect(City city, int parentId) {
		StatServiceUtil.a(new String[]{"page_supply_locality", "function", "selected", "select", "country"});
		// The same -1 rule applies here, and no further level exists below counties.
		selectLocality(city.getId() != -1 ? city.getId() : parentId);
	}


	@Override
	public void onLocalitySelect(LocalityEntity localityInfo) {
		selectLocality(localityInfo.location_id);
	}

	/**
	 * The id is always stored first, so both branches see it in publishRequest.
	 */
	private void selectLocality(int locationId) {//设置产地
		publishRequest.location_id = locationId;
		// In edit mode the result goes back to the caller instead of continuing the publish flow.
		if (fromEditPage) {//来自编辑页
			setPurchaseResult();
		} else {
			startActivity(FirstPublishSupplyActivity.getIntent2Me(publishRequest));
		}
	}
}

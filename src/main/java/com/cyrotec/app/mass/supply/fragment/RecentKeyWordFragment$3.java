package com.cyrotec.app.mass.supply.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.plugin.common.entity.SearchEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Opens the supply hall for a clicked recent keyword, routing the click through EventHandler
 * first.
 */
class RecentKeyWordFragment$3 implements AdapterView.OnItemClickListener {
	private static JoinPoint.StaticPart onItemClickStaticPart = null;
	final RecentKeyWordFragment fragment;
	/**
	 * This is the list the adapter shows. Positions index straight into it, so it must not change
	 * after the listener is set.
	 */
	final ArrayList results;

	RecentKeyWordFragment$3(RecentKeyWordFragment outer, ArrayList arraylist) {
		super();
		fragment = outer;
		results = arraylist;
	}

	public void onItemClick(AdapterView adapterview, View view,
							int position, long id) {
		JoinPoint point = Factory.makeJP(onItemClickStaticPart, this, this, new Object[]{adapterview, view, Conversions.intObject(position), Conversions.longObject(id)});
		EventHandler handler = EventHandler.getInstance();
		Object arrobject[] = {this, adapterview, view, Conversions.intObject(position), Conversions.longObject(id), point};
		handler.aroundClickEvent((new RecentKeyWordFragment$3$AjcClosure1(arrobject)).linkClosureAndJoinPoint(69648));
	}

	/**
	 * Tracks the click with the keyword as label, then searches that keyword in the supply hall
	 * under the recent-search stat channel.
	 */
	static final void onItemClickImpl(RecentKeyWordFragment$3 listener, AdapterView adapterview, View view, int position, long id, JoinPoint jp) {
		StatServiceUtil.trackEvent("browse_history", "click", "recent_keyword", "", ((SearchEntity) listener.results.get(position)).searchString);
		PluginWorkHelper.goSupplyHall(((SearchEntity) listener.results.get(position)).searchString, RecentKeyWordFragment.statChannelJson);
	}

	private static void initStaticParts() {
		Factory fac = new Factory("RecentKeyWordFragment.java", RecentKeyWordFragment$3.class);
		onItemClickStaticPart = fac.makeSJP("method-execution", fac.makeMethodSig("1", "onItemClick", "com.cyrotec.app.mass.supply.fragment.RecentKeyWordFragment$3", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 103);
	}

	static {
		initStaticParts();
	}

}

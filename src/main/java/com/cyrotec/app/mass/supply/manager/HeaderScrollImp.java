package com.cyrotec.app.mass.supply.manager;

import com.cyrotec.app.plugin.common.view.SwipeRefreshLayoutWithHeaderView;

/**
 * Both callbacks carry a key naming the caller, so one listener can serve several nested lists.
 */
public interface HeaderScrollImp extends SwipeRefreshLayoutWithHeaderView.LinkageListener {

    /**
     * 滚动联动
     * @param dx 横向滚动距离
     * @param dy 纵向滚动距离
     */
    public void onScrolled(int dx, int dy,String key);

    /**
     * 嵌套层回到顶部
     */
    public void onBackHeader(String key);

}

package com.cyrotec.app.mass.supply.listener;

/**
 * Callbacks for paged lists: setup finished, a page was released, and a page was selected with a
 * bottom flag.
 */
public interface OnViewPagerListener {
    //初始化操作
    void onInitComplete();

    //释放当前位置
    void onPageRelease(boolean isNext, int position);

    //选中当前位置
    void onPageSelected(int position, boolean isBottom);
}

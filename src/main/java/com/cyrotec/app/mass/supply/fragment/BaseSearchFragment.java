/*
 * Base search-page fragment that stores a HeaderScrollImp in a protected field, so subclasses can
 * pass scroll and back-to-header events on for a key. The field is null until setHeaderScroll is
 * called, and subclasses must check it before use.
 */
package com.cyrotec.app.mass.supply.fragment;

import com.cyrotec.app.mass.supply.manager.HeaderScrollImp;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.stat.annotation.PageInfo;

@PageInfo(pageName = "供应-搜索基础页面V2",
        pageSubtitle = "",
        owner = "李明",business = "jishi")
public class BaseSearchFragment extends YmtPluginFragment {
    protected HeaderScrollImp headerScroll;

    public HeaderScrollImp getHeaderScroll() {
        return headerScroll;
    }

    public void setHeaderScroll(HeaderScrollImp headerScroll) {
        this.headerScroll = headerScroll;
    }
}

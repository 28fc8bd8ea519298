/*
 * Shows search suggestions as one text row each and renders each suggestion string as HTML. When
 * highlighting is on and a keyword is set, each literal occurrence of the keyword is wrapped in a
 * colored font tag. Rows are recycled from convertView; the icon view is looked up but left
 * unchanged.
 */
package com.cyrotec.app.mass.supply.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.utils.ViewHolderUtil;
import com.cyrotec.app.plugin.common.entity.SearchEntity;

import java.util.List;
import java.util.regex.Pattern;

public class SearchSuggestAdapter extends com.cyrotec.app.plugin.common.adapter.YmtBaseAdapter<SearchEntity> {
    private boolean highlight;
    private String keyword;

    public SearchSuggestAdapter(List<SearchEntity> items, Context context) {
        super(items, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = View.inflate(getContext(), R.layout.item_search_suggest, null);
        } else {
            view = convertView;
        }
        ImageView iv_seach_suggest_icon = (ImageView) ViewHolderUtil.findCachedView(view, R.id.iv_seach_suggest_icon);
        TextView tv_search_suggest_text = (TextView) ViewHolderUtil.findCachedView(view, R.id.tv_search_suggest_text);
        SearchEntity entity = (SearchEntity) getItem(position);
        String s = entity.searchString;
        // Highlighting needs both the flag and a non-empty keyword. The match is case-sensitive:
        // with keyword "tea", "green tea" becomes green <font color='#333333'>tea</font>, while
        // "Tea" is left untouched.
        if(isHighlight() && !TextUtils.isEmpty(keyword)){
            // 关键字按字面匹配，$1 为匹配到的原文
            s = s.replaceAll("("+Pattern.quote(keyword)+")", "<font color='#333333'>$1</font>");
        }
        // Html.fromHtml parses the whole string, so markup-like characters in the suggestion
        // itself are read as HTML too, not only the inserted tag.
        tv_search_suggest_text.setText(Html.fromHtml(s));
        return view;
    }

    public boolean isHighlight() {
        return highlight;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}

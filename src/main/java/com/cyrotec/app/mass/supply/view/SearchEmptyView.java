/*
 * Empty-result hint for a search, made of an optional title and a message, both rendered from HTML
 * strings in the entity. setUpView hides the view for null input; otherwise it fills the texts and
 * shows the view.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;

/**
 * 搜索的下一级空提示
 */
public class SearchEmptyView extends LinearLayout {
    public SearchEmptyView(Context context) {
        super(context);
        initViews();
    }

    public SearchEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Both are assigned in initViews, which each constructor calls before setUpView can be used.
     */
    TextView titleView;
    TextView emptyTextView;

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_search_empty_layout, this);
        titleView = (TextView) findViewById(R.id.next_title);
        emptyTextView = (TextView) findViewById(R.id.empty_text);
    }

    public void setUpView(SupplyItemInSupplyListEntity item) {
        if (item == null) {
            setVisibility(GONE);
            return;
        }

        // The title is replaced only when extra and its title are present; otherwise the previous
        // text stays.
        if (item.extra != null && !TextUtils.isEmpty(item.extra.title)) {
            titleView.setText(Html.fromHtml("" + item.extra.title));
        }
        // Concatenating with "" always gives fromHtml a String; if item.title is null, the text
        // "null" is rendered.
        emptyTextView.setText(Html.fromHtml("" + item.title));
        setVisibility(VISIBLE);
    }
}

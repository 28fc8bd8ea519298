package com.cyrotec.app.mass.supply.view;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.plugin.common.util.HtmlLinkHandler;

/**
 * Adapter over the dialog's notice strings. Count and items are read live from couponInfo.notice.
 */
class BottomCouponDialog$2 extends BaseAdapter {
    final BottomCouponDialog dialog;

    BottomCouponDialog$2(BottomCouponDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        return dialog.couponInfo.notice.size();
    }

    @Override
    public Object getItem(int i) {
        return dialog.couponInfo.notice.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // A new TextView is built for every row; the passed-in view is not reused.
        TextView noticeTextView = new TextView(dialog.getContext());
        noticeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.getContext().getResources().getDimensionPixelSize(R.dimen.px_24));
        noticeTextView.setTextColor(dialog.getContext().getResources().getColor(R.color.color_999999));
        // Empty notices become GONE rows, but they still count as positions in the list.
        if (TextUtils.isEmpty(dialog.couponInfo.notice.get(i))) {
            noticeTextView.setVisibility(View.GONE);
        }
        Spanned noticeSpanned = Html.fromHtml(dialog.couponInfo.notice.get(i));
        HtmlLinkHandler.fillHtmlLinkTextView(dialog.getContext(), noticeTextView, noticeSpanned);
        return noticeTextView;
    }
}

package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/** Stand-in for the host's seller-reply line under a comment: hidden when there is no reply. */
public class CommentReplyView extends TextView {
    public CommentReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReply(String reply) {
        setVisibility(TextUtils.isEmpty(reply) ? GONE : VISIBLE);
        setText("商家回复：" + reply);
    }
}

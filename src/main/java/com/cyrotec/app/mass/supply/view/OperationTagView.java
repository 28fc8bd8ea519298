/*
 * Shows a horizontal row of operation-scale tags looked up by id. The constructors inflate the
 * layout and keep its inner container. setInfo clears that container, resolves each id through
 * YmtTagsConfigManager and adds one styled TextView per tag, built by createTagView. The view
 * turns INVISIBLE, keeping its space, when the list is null or empty, when a tag fails, or when no
 * tag ends up in the container. createTagView takes text, fill and stroke colors from the entity's
 * color strings, with fixed defaults when a string is empty or fails to parse.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.plugin.common.entity.YmtTagEntity;
import com.cyrotec.app.plugin.common.manager.YmtTagsConfigManager;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 经营规模标签view
 */
public class OperationTagView extends LinearLayout {
    /**
     * One static part per catch clause: the per-tag catch in setInfo and the three color catches
     * in createTagView.
     */
    private static JoinPoint.StaticPart tagExceptionPart = null;
    private static JoinPoint.StaticPart textColorExceptionPart = null;
    private static JoinPoint.StaticPart bgColorExceptionPart = null;
    private static JoinPoint.StaticPart strokeColorExceptionPart = null;

    /**
     * The same context given to the superclass constructor, kept for building tag views and
     * reading resources.
     */
    private Context context;
    private LinearLayout tagContainer;

    static {
        initJoinPoints();
    }

    // Join points of the exception handlers in setInfo and createTagView
    private static void initJoinPoints() {
        Factory factory = new Factory("OperationTagView.java", OperationTagView.class);
        tagExceptionPart = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.view.OperationTagView", "java.lang.Exception",
                "e"), 78);
        textColorExceptionPart = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.view.OperationTagView", "java.lang.Exception",
                "e"), 101);
        bgColorExceptionPart = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.view.OperationTagView", "java.lang.Exception",
                "e"), 112);
        strokeColorExceptionPart = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.view.OperationTagView", "java.lang.Exception",
                "e"), 119);
    }

    public OperationTagView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public OperationTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_operation_tag, this);
        // Tags are added to this inner container rather than to this view, so removeAllViews in
        // setInfo leaves the inflated layout in place.
        tagContainer = (LinearLayout) findViewById(R.id.ll_operation_tag);
    }

    /**
     * 设置数据
     *
     * @param dataList
     */
    public void setInfo(ArrayList<Integer> dataList) {
        // Null or empty input hides the view but leaves the previous tags in the container.
        if (dataList == null || dataList.size() <= 0) {
            setVisibility(INVISIBLE);
            return;
        }
        setVisibility(VISIBLE);
        //移除所有View
        tagContainer.removeAllViews();
        tagContainer.setOrientation(HORIZONTAL);

        // Once a failing tag sets INVISIBLE, nothing later in the loop sets VISIBLE again. One bad
        // id therefore hides the whole row even if other tags are added.
        for (int i = 0; i < dataList.size(); i++) {
            try {
                int tagId = dataList.get(i);
                // A null entity makes createTagView throw at getNameFull, which lands in the catch
                // below.
                YmtTagEntity ymtTagEntity = YmtTagsConfigManager.getInstance().getYmtTagById(3, tagId);
                TextView tagView = createTagView(ymtTagEntity);
                if (tagView != null) {
                    // Every tag but the last gets new params with a right margin of px_6, or 12 px
                    // if the context has no resources. The last tag keeps the params from
                    // createTagView and so has no trailing gap.
                    if (i != dataList.size() - 1) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.px_30));
                        layoutParams.rightMargin = context.getResources() != null ? context.getResources().getDimensionPixelSize(R.dimen.px_6) : 12;
                        tagView.setLayoutParams(layoutParams);
                    }
                    tagContainer.addView(tagView);
                } else {
                    OperationTagView.this.setVisibility(INVISIBLE);
                }
            } catch (Exception e) {
                JoinPoint point = Factory.makeJP(tagExceptionPart, this, null, e);
                EventHandler.A().a(point);
                OperationTagView.this.setVisibility(INVISIBLE);
                e.printStackTrace();
            }
        }
        // Also covers a list where every entry failed.
        if (tagContainer.getChildCount() == 0) {
            //都没有经营规模标签时
            OperationTagView.this.setVisibility(INVISIBLE);
        }
    }

    /**
     * 创建TagView
     *
     * @param ymtTagEntity
     * @return
     */
    private TextView createTagView(YmtTagEntity ymtTagEntity) {
        TextView textView = new TextView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.px_30));
        textView.setLayoutParams(params);
        textView.setText(ymtTagEntity.getNameFull());
        // Both the px_30 height and the px_22 text size are read as pixel values from resources.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.px_22));

        // Text color falls back to Color.GREEN when the entity has no color string or the string
        // fails to parse.
        int textColor = Color.GREEN;
        try {
            if (!TextUtils.isEmpty(ymtTagEntity.color)) {
                textColor = Color.parseColor(ymtTagEntity.color);
            }
        } catch (Exception e) {
            JoinPoint point = Factory.makeJP(textColorExceptionPart, this, null, e);
            EventHandler.A().a(point);
        }

        textView.setTextColor(textColor);
        textView.setBackgroundResource(R.drawable.bg_operation_tag_solid_with_corners);
        textView.setGravity(Gravity.CENTER);

        // mutate gives this view its own copy of the background, so recoloring it does not change
        // other views using the same drawable. The cast needs the drawable resource to be a
        // gradient shape; any other type throws into setInfo's catch.
        GradientDrawable solidDrawable = (GradientDrawable) textView.getBackground().mutate();
        // As a color int, -1 is opaque white; this fill is used when unauth_bg is empty or fails
        // to parse.
        int unAuthBgColor = -1;
        try {
            if (!TextUtils.isEmpty(ymtTagEntity.unauth_bg)) {
                unAuthBgColor = Color.parseColor(ymtTagEntity.unauth_bg);
            }
        } catch (Exception e) {
            JoinPoint point = Factory.makeJP(bgColorExceptionPart, this, null, e);
            EventHandler.A().a(point);
            unAuthBgColor = -1;
        }
        solidDrawable.setColor(unAuthBgColor);

        // Stroke color comes from bg, also opaque white by default, and the stroke width is px_1.
        int color = -1;
        try {
            if (!TextUtils.isEmpty(ymtTagEntity.bg)) {
                color = Color.parseColor(ymtTagEntity.bg);
            }
        } catch (Exception e) {
            JoinPoint point = Factory.makeJP(strokeColorExceptionPart, this, null, e);
            EventHandler.A().a(point);
        }
        solidDrawable.setStroke(getResources().getDimensionPixelSize(R.dimen.px_1), color);
        return textView;
    }
}

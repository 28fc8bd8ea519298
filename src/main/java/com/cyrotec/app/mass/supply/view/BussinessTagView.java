/*
 * Draws a coloured right triangle filling the lower-right half of a square view, with a short tag
 * name printed in its corner. The constructors take text size and padding from resources.
 * setTagInfo looks the tag up by id, takes its short name and colours, then asks for layout and a
 * redraw. onMeasure sizes the square from the text width, and onDraw draws at that size. A colour
 * that fails to parse falls back to white text on green, and other failures in setTagInfo are
 * logged.
 */
package com.cyrotec.app.mass.supply.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.plugin.common.entity.YmtTagEntity;
import com.cyrotec.app.plugin.common.manager.YmtTagsConfigManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BussinessTagView extends View {
    private static JoinPoint.StaticPart textColorCatchPart = null;
    private static JoinPoint.StaticPart backgroundColorCatchPart = null;
    private static JoinPoint.StaticPart tagInfoCatchPart = null;
    private Paint textPaint;
    /**
     * Defaults used until setTagInfo sets colours, and the fallbacks when a colour string is empty
     * or fails to parse.
     */
    private int textColor = Color.WHITE;
    private int backgroundColor = Color.GREEN;
    /**
     * width and height are set in onMeasure and read by onDraw, so drawing depends on an earlier
     * measure pass.
     */
    private int width;
    private int height;
    private int padding;
    /**
     * Starts empty, so before setTagInfo the view measures as a square of twice the padding.
     */
    private String tagText = "";

    static {
        initStaticParts();
    }

    // join points of the catch clauses, reported to EventHandler
    private static void initStaticParts() {
        Factory factory = new Factory("BussinessTagView.java", BussinessTagView.class);
        textColorCatchPart = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.view.BussinessTagView", "java.lang.Exception",
                "e"), 99);
        backgroundColorCatchPart = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.view.BussinessTagView", "java.lang.Exception",
                "e"), 104);
        tagInfoCatchPart = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.view.BussinessTagView", "java.lang.Exception",
                "e"), 108);
    }

    public BussinessTagView(Context context) {
        super(context);
        initPaint(context);
    }

    public BussinessTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public BussinessTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint(context);
    }

    @TargetApi(21)
    public BussinessTagView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint(context);
    }


    private void initPaint(Context context) {
        textPaint = new Paint();
        // Text size and padding are pixel sizes read from dimension resources.
        textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.px_24));
        padding = getResources().getDimensionPixelSize(R.dimen.px_4);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Text 30 px wide with 4 px padding gives (30 + 4) × 2 = 68, so the view is 68 × 68; the
        // size depends only on the text.
        width = (int) textPaint.measureText(tagText);

        width += padding;
        width *= 2;
        height = width;

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint tagPaint = new Paint();
        tagPaint.setColor(backgroundColor);
        tagPaint.setStyle(Paint.Style.FILL);

        Path path = new Path();
        // The path runs bottom-left, bottom-right, top-right and back, filling the triangle below
        // the diagonal from bottom-left to top-right.
        path.moveTo(0, height);
        path.lineTo(width, height);
        path.lineTo(width, 0);
        path.close();
        canvas.drawPath(path, tagPaint);

        textPaint.setColor(textColor);
        // The text ends padding from the right edge, with its baseline padding plus px_2 above the
        // bottom; in the 68 px example with 30 px text it starts at x = 68 − 30 − 4 = 34.
        canvas.drawText(tagText, width - textPaint.measureText(tagText) - padding, height - padding - getResources().getDimensionPixelSize(R.dimen.px_2), textPaint);
    }

    //设置标签样式并重绘
    public void setTagInfo(int tagId) {
        try {
            // A null entity makes reading name_short throw, and the outer catch logs it before any
            // field changes.
            YmtTagEntity ymtTagEntity = YmtTagsConfigManager.getInstance().getYmtTagById(4, tagId);
            tagText = ymtTagEntity.name_short;
            try {
                // Color.parseColor throws IllegalArgumentException for text it cannot read; the
                // catch logs it and keeps white.
                textColor = !TextUtils.isEmpty(ymtTagEntity.color) ? Color.parseColor(ymtTagEntity.color) : Color.WHITE;
            } catch (Exception e) {
                JoinPoint point = Factory.makeJP(textColorCatchPart, this, null, e);
                EventHandler.getInstance().logHandlerException(point);
                textColor = Color.WHITE;
            }
            try {
                // The same rule applies to the background, falling back to green.
                backgroundColor = !TextUtils.isEmpty(ymtTagEntity.bg) ? Color.parseColor(ymtTagEntity.bg) : Color.GREEN;
            } catch (Exception e) {
                JoinPoint point = Factory.makeJP(backgroundColorCatchPart, this, null, e);
                EventHandler.getInstance().logHandlerException(point);
                backgroundColor = Color.GREEN;
            }
            // The size comes only from the tag text, so a new text needs a new layout as well as
            // a redraw.
            requestLayout();
            invalidate();
        } catch (Exception e) {
            JoinPoint point = Factory.makeJP(tagInfoCatchPart, this, null, e);
            EventHandler.getInstance().logHandlerException(point);
            e.printStackTrace();
        }
    }
}

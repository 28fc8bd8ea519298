/*
 * Draws a small corner badge: a filled right triangle over the lower-right half of a square, with
 * short tag text in its bottom-right corner. setTagInfo looks up a tag by id, stores its short
 * name and colors, and requests a new measure and draw. onMeasure sizes the square from the text
 * width, and onDraw reuses the size and textWidth computed there. Missing or unparseable colors
 * fall back to white text on green.
 */
package com.cyrotec.app.mass.supply.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.plugin.common.entity.YmtTagEntity;
import com.cyrotec.app.plugin.common.manager.YmtTagsConfigManager;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class ThemeRecyclerView extends View {

    /**
     * size and textWidth are written in onMeasure and read in onDraw; padding is fixed once in
     * init.
     */
    private int textColor = Color.WHITE, bgColor = Color.GREEN, size, textWidth, padding;
    private Paint textPaint;
    private String text = "";

    public ThemeRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public ThemeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThemeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ThemeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        textPaint = new Paint();
        int textSizeDimen = context.getResources().getDimensionPixelSize(R.dimen.px_24);
        textPaint.setTextSize(textSizeDimen);
        padding = getResources().getDimensionPixelSize(R.dimen.px_4);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored. The side is twice the text width plus padding, so text
        // measuring 30px with padding 4 gives a square of (30+4)*2 = 68px.
        textWidth = (int) textPaint.measureText(text);
        textWidth += padding;// 加上边距
        textWidth *= 2;
        size = textWidth;
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint bgPaint = new Paint();
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.FILL);

        // The path runs bottom-left, bottom-right, top-right, so the fill sits below the diagonal;
        // textWidth equals size here.
        Path path = new Path();
        path.moveTo(0, size);
        path.lineTo(textWidth, size);
        path.lineTo(textWidth, 0);
        path.close();

        canvas.drawPath(path, bgPaint);

        textPaint.setColor(textColor);

        // Right-aligns the text, padding in from the right edge: in the 68px example x = 68 - 30 -
        // 4 = 34. y is the text baseline, raised off the bottom by padding plus px_2.
        float x = textWidth - textPaint.measureText(text) - padding;
        float y = size - padding  - getResources().getDimensionPixelSize(R.dimen.px_2);
        canvas.drawText(text, x, y, textPaint);
    }

    public void setTagInfo(int tagId) {

        try {
            YmtTagEntity tagEntity = YmtTagsConfigManager.getInstance().getYmtTagById(4, tagId);
            // With no matching tag the view is hidden and its text and colors stay as they were;
            // a later matching tag shows it again.
            if (tagEntity == null) {
                setVisibility(GONE);
                return;
            }

            setVisibility(VISIBLE);
            text = tagEntity.name_short;
            try {
                textColor = TextUtils.isEmpty(tagEntity.color) ? Color.WHITE : Color.parseColor(tagEntity.color);
            } catch (Exception e) {
                LocalLog.log(e, "com/ymt360/app/mass/supply/view/ThemeRecyclerView");
                textColor = Color.WHITE;
            }
            try {
                bgColor = TextUtils.isEmpty(tagEntity.bg) ? Color.GREEN : Color.parseColor(tagEntity.bg);
            } catch (Exception e) {
                LocalLog.log(e, "com/ymt360/app/mass/supply/view/ThemeRecyclerView");
                bgColor = Color.GREEN;
            }
            // The size comes from the text, so a new text needs a new layout as well as a redraw.
            requestLayout();
            invalidate();
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/mass/supply/view/ThemeRecyclerView");
            e.printStackTrace();
        }

    }
}

/*
 * Draws a separately assigned drawable, not its own bitmap, shifted by offsetY; nothing is drawn
 * while that drawable is null.
 */
package com.cyrotec.app.mass.supply.view;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class URLDrawable extends BitmapDrawable {
    // drawable that is actually drawn, shifted down by offsetY
    public Drawable drawable;
    private int offsetY;

    @Override
    public void draw(Canvas canvas) {
        // save and restore bracket the translation so it does not carry over to later drawing on
        // the same canvas.
        canvas.save();
        canvas.translate(0, offsetY);

        if (drawable != null) {
            drawable.draw(canvas);
        }
        canvas.restore();
    }

    public int getOffsetY() {
        return this.offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }
}

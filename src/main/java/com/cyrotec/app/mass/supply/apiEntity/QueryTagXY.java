/*
 * Mutable pair of x and y scroll offsets, both starting at 0, read and written through plain
 * getters and setters.
 */
package com.cyrotec.app.mass.supply.apiEntity;

public class QueryTagXY {
    private int mScrollX = 0;
    private int mScrollY = 0;

    public int getmScrollX() {
        return mScrollX;
    }

    public void setmScrollX(int mScrollX) {
        this.mScrollX = mScrollX;
    }

    public int getmScrollY() {
        return mScrollY;
    }

    public void setmScrollY(int mScrollY) {
        this.mScrollY = mScrollY;
    }
}

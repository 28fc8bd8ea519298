/*
 * Layout manager that scrolls horizontally and uses a PagerSnapHelper so the list settles one page
 * at a time, reporting page events to an OnViewPagerListener. scrollHorizontallyBy records the
 * latest dx, and its sign chooses every flag that is reported. When scrolling goes idle with dx
 * above zero, it reports the snapped page as selected and whether that page is the last item. Each
 * detaching child reports a selection flagged by dx above zero. Events are dropped until
 * setPagerListener provides a listener.
 */
package com.cyrotec.app.mass.supply.manager;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;

import com.cyrotec.app.mass.supply.listener.OnViewPagerListener;

public class ThemeLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {
    private PagerSnapHelper snapHelper;

    /**
     * The snap helper is created here but only attached in onAttachedToWindow, once a RecyclerView
     * exists.
     */
    public ThemeLayoutManager(Context context) {
        super(context);

        snapHelper = new PagerSnapHelper();
    }

    public ThemeLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);

        snapHelper = new PagerSnapHelper();
    }


    @Override
    public void onAttachedToWindow(RecyclerView view) {
        // Removing before adding keeps a single registration when the same RecyclerView is
        // attached again.
        view.removeOnChildAttachStateChangeListener(this);
        view.addOnChildAttachStateChangeListener(this);
        // SnapHelper ignores a repeat attach to the same RecyclerView, so reattaching does not
        // double its fling handling.
        snapHelper.attachToRecyclerView(view);
        super.onAttachedToWindow(view);
    }

    private OnViewPagerListener pageListener;
    /**
     * Holds the last requested horizontal step. Above zero means moving toward later items. Zero
     * or below counts as backward for selection, but zero counts as forward for release.
     */
    private int scrollDx;

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {

    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        // Any child leaving the window, including recycled ones, reports its own position as
        // selected.
        handlePageSelected(view);
    }

    /**
     * The second argument is only whether the last step was forward; it does not check for the
     * last item. For example, dx=12 gives true and dx=-12 or 0 gives false.
     */
    public void handlePageSelected(View view) {
        if (scrollDx > 0) {
            if (pageListener != null) {
                Log.e("lm", "释放位置2:");
                pageListener.onPageSelected(getPosition(view), true);
            }
        } else {
            if (pageListener != null) {
                Log.e("lm", "释放位置3:");
                pageListener.onPageSelected(getPosition(view), false);
            }
        }
    }

    public void setPagerListener(OnViewPagerListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // findSnapView returns the child nearest the snap point, or null when there are no
            // children, which skips reporting.
            View view = snapHelper.findSnapView(this);

            int position = view != null ? getPosition(view) : RecyclerView.NO_POSITION;
            if (pageListener != null && view != null) {
                // Only forward movement reports on idle. For example, with 5 items, settling on
                // index 4 after dx=40 calls onPageSelected(4, true), while a backward swipe
                // reports nothing here.
                if (scrollDx > 0) {
                    Log.e("lm", "释放位置=:" + scrollDx);
                    pageListener.onPageSelected(position, position == getItemCount() - 1);
                }
            }
        }
        super.onScrollStateChanged(state);
    }

    public void notifyPageReleased(View view) {
        // Zero counts as forward here, so dx=0 gives isNext=true even though handlePageSelected
        // would pass false.
        if (scrollDx >= 0) {
            if (pageListener != null) {
                pageListener.onPageRelease(true, getPosition(view));
            }

        } else {
            if (pageListener != null) {
                pageListener.onPageRelease(false, getPosition(view));
            }
        }

    }

    @Override
    public boolean canScrollHorizontally() {
        // Always true, so horizontal scrolling is enabled whatever orientation was passed to the
        // constructor.
        return true;
    }


    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The requested dx is recorded before delegating, not the amount actually consumed, so a
        // fling against the last page still leaves a positive value.
        scrollDx = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}

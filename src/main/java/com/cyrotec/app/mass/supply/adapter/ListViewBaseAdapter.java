/*
 * Base for list adapters that hold an activity and a raw list of items. Subclasses only supply
 * getView, while the count, item lookup and ids come from the list, and each id is simply the
 * row's position. It also offers a height-collapsing animation that callers run on a row view
 * through hideWithAnimation.
 */
package com.cyrotec.app.mass.supply.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ListViewBaseAdapter extends BaseAdapter {
    protected Activity activity;
    protected List items;

    public ListViewBaseAdapter(Activity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows until setItems supplies data.
        return (null == items) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // An empty list yields null instead of an index error; otherwise the position indexes
        // straight into the list.
        return (items.size() == 0) ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

    public void setItems(List items) {
        this.items = items;
    }

    public List getItems() {
        return items;
    }

    private void slideView(final View view, Animation.AnimationListener animationListener, final boolean show, int duration) {
        // The height is read once, when the animation is built, so the view must already have been
        // measured for the frames to start from its real height.
        final int targetHeight = view.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The final frame switches visibility instead of setting a height, so the layout
                // height keeps the value from the previous frame.
                if (interpolatedTime == 1) {
                    view.setVisibility(show ? View.VISIBLE : View.GONE);
                } else {
                    // The height grows from 0 when showing and shrinks from full height when
                    // hiding; for a 200 px row being hidden, interpolatedTime 0.25 gives 200 - 50
                    // = 150.
                    int height = (show ? (int) (targetHeight * interpolatedTime)
                            : targetHeight - (int) (targetHeight * interpolatedTime));
                    view.getLayoutParams().height = height;
                    view.requestLayout();
                }

            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }

        };
        if (animationListener != null) {
            animation.setAnimationListener(animationListener);
        }
        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    /**
     * Collapses the view over 300 ms and marks it GONE at the end; the optional listener is how
     * callers learn that the collapse has finished.
     */
    public void hideWithAnimation(View view, Animation.AnimationListener animationListener) {
        slideView(view, animationListener, false, 300);
    }

}

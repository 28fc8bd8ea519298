/*
 * Auto-scrolling banner: a ViewPager of suggestion items with a row of indicator dots, advanced by
 * a one-thread scheduler. setUpView and setUpBanner take the list, build the dots and the adapter,
 * and start the scheduler through restartScheduler. ScrollTask runs on the scheduler thread and
 * posts each page advance to the UI thread through the Activity context. A drag stops the
 * scheduler and lifting the finger restarts it. Losing window focus or visibility stops it, and
 * regaining either one restarts it. The same two callbacks bind this view to RxEvents and unbind
 * it.
 */
package com.cyrotec.app.mass.supply.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.adapter.BannerViewPagerAdapter;
import com.cyrotec.app.mass.util.DisplayUtil;
import com.cyrotec.app.plugin.common.entity.MainPageDataPageStructEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplySuggestItem;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SearchBannerView extends LinearLayout {

    /**
     * Seconds between auto-advances, and also the delay before the first one; setUpBanner sets it
     * to the item count, so 4 items means a page change every 4 seconds.
     */
    private int intervalSeconds = 1;
    private List<SupplySuggestItem> suggestItems;
    ViewPager viewPager;
    private ImageView[] dots;
    ScheduledThreadPoolExecutor scheduler;
    /**
     * Set true on a drag and false on down, up and cancel; both the scheduler thread and the UI
     * thread read it to skip an advance.
     */
    boolean userTouching = false;

    /**
     * Index of the shown page; swipes update it through PageChangeListener and ScrollTask advances
     * it, wrapping at the item count.
     */
    int currentPosition = 0;

    private BannerViewPagerAdapter pagerAdapter;
    private ScrollTask scrollTask;
    /**
     * RxEvents binding handle; null means unbound, and the focus and visibility callbacks rebind
     * or unbind it.
     */
    UnBinder rxBinder;
    private View rootView;
    private Context context;
    private LinearLayout bannerLayout;
    MainPageDataPageStructEntity pageData;
    private String subtitle;

    public SearchBannerView(Context context) {
        super(context);
        initView(context);
    }

    public SearchBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.view_main_page_banner, this);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_nav_topic);
        bannerLayout = (LinearLayout) rootView.findViewById(R.id.ll_banner);
        // Keeping currentPosition in step with manual swipes makes auto-scroll continue from the
        // page the user left on.
        viewPager.setOnPageChangeListener(new PageChangeListener());
        viewPager.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // A tap without movement never stops the scheduler, but ACTION_UP still
                    // restarts it, which resets the wait before the next advance.
                    case MotionEvent.ACTION_DOWN:
                        userTouching = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        userTouching = true;
                        if (scheduler != null) {
                            if (scheduler.getQueue() != null) {
                                // A drag shuts the scheduler down at once so no advance competes
                                // with the finger; the field stays set, and restartScheduler
                                // replaces it on release.
                                scheduler.getQueue().clear();
                            }
                            scheduler.shutdownNow();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        userTouching = false;
                        restartScheduler();
                        break;
                }
                // Returning false leaves the event to the ViewPager, so manual swiping still
                // works.
                return false;
            }
        });
        // The view stays hidden until setUpBanner receives a non-empty list.
        rootView.setVisibility(View.GONE);
        rxBinder = RxEvents.getInstance().binding(this);
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            currentPosition = arg0;
        }
    }

    public void setUpView(SupplyItemInSupplyListEntity data){
        if (data == null) {
            // Null data hides only the inner banner layout; the scheduler is left running.
            bannerLayout.setVisibility(GONE);
            return;
        }
        setUpBanner(data);
    }

    private void setUpBanner(final SupplyItemInSupplyListEntity data) {
        if (data.list == null || data.list.size() == 0) {
            bannerLayout.setVisibility(View.GONE);
            return;
        }else {
            bannerLayout.setVisibility(VISIBLE);
        }


        suggestItems = data.list;
        // The interval equals the item count, e.g. 5 items give a 5-second period.
        intervalSeconds = data.list.size();
        if (suggestItems != null) {
            rootView.setVisibility(View.VISIBLE);
            // The dots are built first because their array is handed to the adapter in
            // setupAdapter.
            createDots();
            setupAdapter(suggestItems,data);
        } else{
            rootView.setVisibility(View.GONE);
        }

        restartScheduler();
        // Resetting after scheduling is still in time, because the first advance only runs after
        // intervalSeconds.
        currentPosition = 0;
    }

    /**
     * Clears pending work from any existing scheduler, interrupts it, and replaces it with a new
     * one-thread executor running a fresh ScrollTask. A shut-down executor rejects new tasks,
     * which is why a new one is built each time. It is called on touch release, by setUpBanner, on
     * focus gain and on becoming visible.
     */
    final void restartScheduler() {

        if (scheduler != null) {
            if (scheduler.getQueue() != null) {
                scheduler.getQueue().clear();
            }
            scheduler.shutdownNow();
            scheduler = null;
        }

        scheduler = new ScheduledThreadPoolExecutor(1);
        scheduleScrollTask();
    }

    private void scheduleScrollTask() {
        if (scrollTask != null) {
            scrollTask = null;
        }
        scrollTask = new ScrollTask();
        // The period must be positive; intervalSeconds starts at 1 and is only reassigned to a
        // list size of at least 1. If this runs before any data, ScrollTask finds suggestItems
        // null and does nothing.
        scheduler.scheduleAtFixedRate(scrollTask,
                intervalSeconds, intervalSeconds,
                TimeUnit.SECONDS);
    }

    private void setupAdapter(List<SupplySuggestItem> suggestItems,SupplyItemInSupplyListEntity pageData) {
        pagerAdapter = new BannerViewPagerAdapter(context, pageData, suggestItems,dots);
        viewPager.setAdapter(pagerAdapter);
    }


    /**
     * Checks userTouching once on the scheduler thread and again on the UI thread, since a drag
     * can start in between. With 3 items the position runs 0, 1, 2, 0.
     */
    class ScrollTask implements Runnable {

        private ScrollTask() {
        }

        @Override
        public void run() {
            if (suggestItems != null && suggestItems.size() > 0) {
                if (userTouching) {
                    return;
                }
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (userTouching || suggestItems == null || suggestItems.size() == 0) {
                            return;
                        }
                        currentPosition = (currentPosition + 1) % suggestItems.size();
                        viewPager.setCurrentItem(currentPosition);
                    }
                });
            }
        }

    }

    /**
     * Gaining focus rebinds RxEvents if needed and restarts the scheduler. Losing focus always
     * unbinds and, when a scheduler exists, clears and shuts it down without nulling it, since
     * restartScheduler replaces it later.
     */
    @Override
    public void onWindowFocusChanged(boolean focused) {
        super.onWindowFocusChanged(focused);
        if (focused) {
            if (rxBinder == null) {
                rxBinder = RxEvents.getInstance().binding(this);
            }
            restartScheduler();
        } else {
            if (scheduler != null) {
                if (rxBinder != null && !rxBinder.isUnbind()) {
                    rxBinder.unbind();
                    rxBinder = null;
                }
                try {
                    if (scheduler.getQueue() != null) {
                        scheduler.getQueue().clear();
                    }
                    scheduler.shutdown();
                    // shutdownNow also interrupts a running task, which shutdown alone would let
                    // finish.
                    scheduler.shutdownNow();
                } catch (Exception e) {
                    LocalLog.log(e);
                }
            } else {
                if (rxBinder != null && !rxBinder.isUnbind()) {
                    rxBinder.unbind();
                    rxBinder = null;
                }
            }
        }

    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility != View.VISIBLE && scheduler != null) {
            try {
                if (scheduler != null) {
                    scheduler.remove(scrollTask);
                    if (scheduler.getQueue() != null) {
                        scheduler.getQueue().clear();
                    }
                    scheduler.shutdown();
                    scheduler.shutdownNow();
                    scheduler = null;
                }
                if (scrollTask != null) {
                    scrollTask = null;
                }
            } catch (Exception e) {
                LocalLog.log(e);
            }
        } else if (visibility == View.VISIBLE) {
            restartScheduler();
        }

        if (visibility == View.VISIBLE) {
            if (rxBinder == null) {
                rxBinder = RxEvents.getInstance().binding(this);
            }
        } else {
            if (rxBinder != null && !rxBinder.isUnbind()) {
                rxBinder.unbind();
                rxBinder = null;
            }
        }

    }

    /**
     * Builds one 10dp dot per item, each with a 7dp left margin. The first dot uses the
     * guide_white drawable and the rest guide_black. The array is then passed to the adapter.
     */
    private void createDots() {
        dots = new ImageView[suggestItems.size()];
        LinearLayout layoutDot = (LinearLayout) rootView.findViewById(R.id.ll_dots);
        layoutDot.removeAllViews();
        for (int i = 0; i < suggestItems.size(); i++) {
            ImageView dot = new ImageView(context);
            int width = DisplayUtil.dpToPx(10.0F);
            int height = DisplayUtil.dpToPx(10.0F);
            int mLeft = DisplayUtil.dpToPx(7.0F);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            layoutParams.setMargins(mLeft, 0, 0, 0);
            dot.setLayoutParams(layoutParams);
            dots[i] = dot;
            if (i == 0) {
                dots[i].setBackgroundResource(R.drawable.guide_white);
            } else
                dots[i].setBackgroundResource(R.drawable.guide_black);

            layoutDot.addView(dots[i]);
        }

        // With one item or none there is nothing to page between, so the dot row is hidden.
        if (suggestItems.size() <= 1) {
            layoutDot.setVisibility(View.GONE);
        }

    }



}

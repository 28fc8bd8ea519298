/*
 * Shows a ticking countdown: a count of seconds left is shown as an optional day field plus
 * two-digit hours, minutes and seconds, inflated into this layout. While the view is attached, a
 * runnable posted on the view calls refresh once a second. Each refresh renders the current value,
 * then lowers it by one (never below zero) and reports the new value to the listener. On detach
 * the ticking stops and the time is stamped, so the next attach subtracts the whole seconds that
 * passed. setCurrent replaces the count and listener, and setStyle can switch the digits to a
 * highlighted look.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;

import java.text.DecimalFormat;

/**
 * 倒计时
 *
 */
public class CountDownView extends LinearLayout {

    /**
     * Reposts itself 1000 ms after each refresh, so one posted instance keeps ticking until
     * removeCallbacks stops it.
     */
    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            refresh();
            postDelayed(this, 1000);
        }
    };

    /**
     * Seconds still to show; refresh lowers it by one per call and clamps it at zero.
     */
    private long remainingSeconds;
    public static final int STYLE_NORMAL = 0x00;
    public static final int STYLE_HIGHLIGHT = 0x01;

    private TextView dayView;
    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;
    private TextView dayTextView;
    private TextView hourColonView;
    private TextView minuteColonView;
    private IOnCountDownTimeChanged listener;
    /**
     * Wall-clock milliseconds at the last detach; -1 means never detached, so attach subtracts
     * nothing.
     */
    private long detachedAt = -1;

    public interface IOnCountDownTimeChanged {
        public void onCountDownTimeChanged(long seconds);
    }

    public CountDownView(Context context) {
        super(context);
        initViews();
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();

    }

    private void initViews() {
        inflate(getContext(), R.layout.view_count_down, this);

        dayView = (TextView) findViewById(R.id.tv_day);
        dayTextView = (TextView) findViewById(R.id.tv_day_text);
        hourView = (TextView) findViewById(R.id.tv_hour);
        minuteView = (TextView) findViewById(R.id.tv_minute);
        secondView = (TextView) findViewById(R.id.tv_second);
        hourColonView = (TextView) findViewById(R.id.tv_hour_colon);
        minuteColonView = (TextView) findViewById(R.id.tv_minute_colon);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clearing any pending tick first keeps a single tick chain even if attach happens twice
        // without a detach.
        removeCallbacks(tickRunnable);
        if (detachedAt != -1) {
            // Integer division drops partial seconds: 100 left, detached 7500 ms ago gives 100 - 7
            // = 93; a gap longer than the count clamps to 0.
            remainingSeconds = Math.max(0, remainingSeconds - (System.currentTimeMillis() - detachedAt) / 1000);
        }

        refresh();
        // The first tick waits a full second because refresh just ran.
        postDelayed(tickRunnable, 1000);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tickRunnable);
        detachedAt = System.currentTimeMillis();
    }

    public void setCurrent(long remainingSeconds, IOnCountDownTimeChanged listener) {
        this.remainingSeconds = remainingSeconds;
        this.listener = listener;
        // After any detach, the stamp moves to now so the next attach only subtracts time since
        // this new value was set; while never detached it stays -1.
        if (detachedAt != -1) {
            detachedAt = System.currentTimeMillis();
        }

        // Shows the new value at once, which also counts down by one and notifies the new
        // listener.
        refresh();
    }

    /**
     * @param style see varibles starts with STYLE_
     */
    public void setStyle(int style) {
        // Only STYLE_HIGHLIGHT changes anything; STYLE_NORMAL and unknown values leave the current
        // look as it is, so a highlight is not reverted here.
        switch (style) {
            case STYLE_HIGHLIGHT:
                applyHighlightStyle();
                break;
            case STYLE_NORMAL:
            default:
        }
    }

    private void applyHighlightStyle() {
        int foreColor = getResources().getColor(R.color.color_ff7901);
        int backgroundColor = getResources().getColor(R.color.color_ffffff);
        int textSize = getResources().getDimensionPixelSize(R.dimen.px_24);
        int itemSize = getResources().getDimensionPixelSize(R.dimen.px_36);

        // set textview color
        dayView.setTextColor(foreColor);
        hourView.setTextColor(foreColor);
        minuteView.setTextColor(foreColor);
        secondView.setTextColor(foreColor);

        // set textview size
        hourView.getLayoutParams().height = itemSize;
        hourView.getLayoutParams().width = itemSize;
        minuteView.getLayoutParams().height = itemSize;
        minuteView.getLayoutParams().width = itemSize;
        secondView.getLayoutParams().height = itemSize;
        secondView.getLayoutParams().width = itemSize;
        dayView.getLayoutParams().height = itemSize;
        dayView.getLayoutParams().width = itemSize;

        dayView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        hourView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        minuteView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        secondView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // set texview background
        dayView.setBackgroundColor(backgroundColor);
        hourView.setBackgroundColor(backgroundColor);
        minuteView.setBackgroundColor(backgroundColor);
        secondView.setBackgroundColor(backgroundColor);

        // The day label and colons take the background colour as their text colour, not the orange
        // digit colour.
        dayTextView.setTextColor(backgroundColor);
        hourColonView.setTextColor(backgroundColor);
        minuteColonView.setTextColor(backgroundColor);
    }

    final void refresh() {

        // Example: 90061 seconds gives 1 day, 25 % 24 = 1 hour, 1501 % 60 = 1 minute and 1 second.
        long days = remainingSeconds / 60 / 60 / 24;
        long hours = remainingSeconds / 60 / 60 % 24;
        long minutes = remainingSeconds / 60 % 60;
        long seconds = remainingSeconds % 60;

        // Below one day the day number and its label are hidden, while hours always show, even as
        // "00".
        if (days != 0) {
            dayView.setText(formatNumber(days));
            dayView.setVisibility(VISIBLE);
            dayTextView.setVisibility(VISIBLE);
        } else {
            dayView.setVisibility(GONE);
            dayTextView.setVisibility(GONE);
        }
        hourView.setText(formatNumber(hours));
        minuteView.setText(formatNumber(minutes));
        secondView.setText(formatNumber(seconds));

        // The value drops after rendering, so the screen shows the value from before this tick and
        // the listener gets the next one; at zero, every later tick keeps reporting 0.
        remainingSeconds--;
        if (remainingSeconds < 0) {
            remainingSeconds = 0;
        }

        if (this.listener != null) {
            this.listener.onCountDownTimeChanged(remainingSeconds);
        }
    }

    private String formatNumber(long num) {
        // Pads to at least two digits: 5 becomes "05", while 123 days stays "123".
        DecimalFormat format = new DecimalFormat("00");
        return format.format(num);
    }
}

package com.cyrotec.app.mass.supply.activity;

import android.os.AsyncTask;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.util.LogUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Background task that syncs the activity calendar with the server date. When the current period
 * has moved, it rebuilds the lists.
 */
class SelectSaleDateActivity$1 extends AsyncTask{

    private static JoinPoint.StaticPart ioErrorPart;
    final  SelectSaleDateActivity activity;

    static {
        initStaticParts();
    }

    /**
     * Descriptor for the IOException handler logged in fetchServerTime.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("SelectSaleDateActivity.java", SelectSaleDateActivity$1.class);
        ioErrorPart = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.activity.SelectSaleDateActivity$1",
                "java.io.IOException", "e"), 189);
    }

    SelectSaleDateActivity$1(SelectSaleDateActivity activity){
        super();
        this.activity = activity;
    }
    @Override
    protected Object doInBackground(Object[] params) {
        // Runs off the UI thread; the params are unused.
        return fetchServerTime((Void[])params);
    }
    @Override
    protected void onPostExecute(Object modified) {
        refreshDates((Boolean)modified);
    }

    // Syncs the calendar with the server date and rebuilds the dates when the current period changed
    protected Boolean fetchServerTime(Void... params) {
        URLConnection uc = null;
        try {
            URL url = new URL("http://www.market.example");
            uc = url.openConnection();
            uc.connect();
            // getDate is the response Date header in milliseconds.
            long serverTimeMillis = uc.getDate();
            activity.calendar.setTimeInMillis(serverTimeMillis);
            if (activity.currentEntity != null) {
                // Periods are days 1-10, 11-20 and 21 on. Day 15 gives (14)/10+1 = 2. Day 31 is
                // fixed to 3, since the formula would give 4.
                int currentDate = activity.calendar.get(Calendar.DATE);
                if (activity.currentEntity.year != activity.calendar.get(Calendar.YEAR)
                        || activity.currentEntity.month != activity.calendar.get(Calendar.MONTH) + 1
                        || activity.currentEntity.minPeriodOfMonth != (currentDate == 31 ? 3 : (currentDate - 1) / 10 + 1)) {
                    LogUtil.e("currentDate: " + activity.calendar.get(Calendar.YEAR)
                            + "-" + (activity.calendar.get(Calendar.MONTH) + 1)
                            + "-" + activity.calendar.get(Calendar.DATE));
                    // Rebuilds from Calendar.getInstance, so the server time set above is not
                    // kept.
                    activity.resetDatesFromToday();
                    return true;
                }
            }
        } catch (IOException e) {
            // A failed connection is logged, and the lists are left as they were.
            JoinPoint errorPoint = Factory.makeJP(ioErrorPart, this, null, e);
            EventHandler.getInstance().logHandlerException(errorPoint);
            e.printStackTrace();
        } finally {
            if (uc instanceof HttpURLConnection) {
                ((HttpURLConnection) uc).disconnect();
            }
        }
        return false;
    }

    /**
     * Runs on the UI thread and refreshes the list only when it is visible. Mode 1 is start
     * picking and 2 is end picking.
     */
    protected void refreshDates(Boolean modified) {
        if (modified) {
            if (activity.dateRecyclerView.isShown() && activity.dateListAdapter != null) {
                if (activity.selectionMode == 1) {
                    activity.dateListAdapter.updateData(activity.displayedDates);
                } else if (activity.selectionMode == 2) {
                    activity.dateListAdapter.updateData(activity.endDates);
                }
            }
        }
    }
}

/*
 * Keeps a per-day browsing history of supply ids in shared preferences, stored as JSON of an
 * ordered map from yyyy-MM-dd keys to ordered id sets. parseAndRecord turns a string id into a
 * long and passes any non-zero id to recordBrowseHistory. recordBrowseHistory adds the id under
 * today's key on an IO thread, drops days outside the window and writes the result back while
 * holding the class lock. After each write it posts a refresh event on the main thread.
 */
package com.cyrotec.app.mass.supply.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.supply.SupplyApp;
import com.cyrotec.app.plugin.common.util.RxPrefrences;
import com.cyrotec.app.rxbus.RxEvents;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BrowseHistoryUtil {
    private static JoinPoint.StaticPart numberFormatCatchPart = null;
    private static JoinPoint.StaticPart parseCatchPart = null;
    /**
     * SimpleDateFormat is not thread-safe, so every format and parse here locks on this instance;
     * other users of this public field need the same lock.
     */
    public static final SimpleDateFormat DATE_FORMAT;

    static {
        initStaticParts();
        DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    }

    // join points of the catch clauses, reported to EventHandler
    private static void initStaticParts() {
        Factory factory = new Factory("BrowseHistoryUtil.java", BrowseHistoryUtil.class);
        numberFormatCatchPart = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.utils.BrowseHistoryUtil",
                "java.lang.NumberFormatException", "e"), 30);
        parseCatchPart = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.utils.BrowseHistoryUtil",
                "java.text.ParseException", "e"), 65);
    }

    public static void parseAndRecord(String tempSupplyId) {
        long tempId = 0;
        try {
            // Non-numeric text and null both throw NumberFormatException here, leaving tempId at
            // 0, so nothing is recorded; an input of "0" is skipped the same way.
            tempId = Long.parseLong(tempSupplyId);
        } catch (NumberFormatException e) {
            JoinPoint point = Factory.makeJP(numberFormatCatchPart, null, null, e);
            EventHandler.getInstance().logHandlerException(point);
            e.printStackTrace();
        }
        if (tempId != 0) {
            recordBrowseHistory(tempId);
        }
    }


    /**
     * 最多记录一个月的浏览履历
     */
    public static void recordBrowseHistory(final long supplyId) {
        final String currentDate;
        // Today's key is taken on the calling thread before the asynchronous work, so a record
        // made just before midnight is filed under the day of the call.
        synchronized (DATE_FORMAT) {
            currentDate = DATE_FORMAT.format(System.currentTimeMillis());
        }

        // Subscribing starts the work: doOnNext runs on an IO thread, and the subscriber runs on
        // the main thread after each emission.
        RxPrefrences.create(SupplyApp.getContext()).getString("browse_supply_history")
                .subscribeOn(Schedulers.io())
                .doOnNext(str -> {
                    synchronized (BrowseHistoryUtil.class) {
                    // The value is read again under the lock so concurrent records each see the
                    // latest write.
                    String stored = RxPrefrences.create(SupplyApp.getContext()).sharedPreferences().getString("browse_supply_history", str);
                    LinkedHashMap<String, LinkedHashSet<Long>> recordLinkedHashMap = new Gson().fromJson(stored, new TypeToken<LinkedHashMap<String, LinkedHashSet<Long>>>() {
                    }.getType());
                    if (recordLinkedHashMap == null) {
                        recordLinkedHashMap = new LinkedHashMap<>();
                    }

                    if (recordLinkedHashMap.get(currentDate) == null) {
                        LinkedHashSet<Long> supplyIdLinkedHashMap = new LinkedHashSet<>();
                        supplyIdLinkedHashMap.add(supplyId);
                        recordLinkedHashMap.put(currentDate, supplyIdLinkedHashMap);
                    } else {
                        //有可能该supplyId已经插入过了,先删除.
                        if (recordLinkedHashMap.get(currentDate).contains(supplyId)) {
                            // Removing and then re-adding moves a repeated id to the end of the
                            // set's insertion order, so within a day the most recently browsed id
                            // comes last.
                            recordLinkedHashMap.get(currentDate).remove(supplyId);
                        }
                        recordLinkedHashMap.get(currentDate).add(supplyId);
                    }

                    //最多记录30天
                    Iterator<String> iterator = recordLinkedHashMap.keySet().iterator();
                    while (iterator.hasNext()) {
                        String keyDate = iterator.next();
                        Date date = null;
                        try {
                            synchronized (DATE_FORMAT) {
                                date = DATE_FORMAT.parse(keyDate);
                            }
                        } catch (ParseException e) {
                            JoinPoint point = Factory.makeJP(parseCatchPart, null, null, e);
                            EventHandler.getInstance().logHandlerException(point);
                            e.printStackTrace();
                        }
                        // Keys parse to midnight of their day, and the limit is 2,592,000,000 ms.
                        // A key from 29 days ago survives, since 29 days plus the time of day is
                        // under the limit. A key from 30 days ago is dropped unless it is exactly
                        // midnight, and unparseable keys are dropped as well.
                        if (date == null || System.currentTimeMillis() - date.getTime() > 30L * 24 * 3600 * 1000) {
                            iterator.remove();
                        }
                    }

                    // commit writes synchronously before the lock is released, so the next waiting
                    // record reads this result.
                    RxPrefrences.create(SupplyApp.getContext()).sharedPreferences().edit().putString("browse_supply_history", new Gson().toJson(recordLinkedHashMap)).commit();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    // Listeners on refresh_browse_history hear of the change on the main thread
                    // only after the write is done.
                    RxEvents.getInstance().post("refresh_browse_history", new Object());
                });
    }

}

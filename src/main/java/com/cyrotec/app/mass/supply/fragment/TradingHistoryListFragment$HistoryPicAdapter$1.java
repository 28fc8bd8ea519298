package com.cyrotec.app.mass.supply.fragment;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.apiEntity.VideoPicPreviewEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for one preview cell. Item and position are fixed when the cell is bound.
 */
class TradingHistoryListFragment$HistoryPicAdapter$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final TradingHistoryListFragment.HistoryPicAdapter adapter;
    final VideoPicPreviewEntity item;
    final int position;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("TradingHistoryListFragment.java", TradingHistoryListFragment$HistoryPicAdapter$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.fragment.TradingHistoryListFragment$HistoryPicAdapter$1", "android.view.View", "v", "", "void"), 265);
    }

    TradingHistoryListFragment$HistoryPicAdapter$1(TradingHistoryListFragment.HistoryPicAdapter adapter, VideoPicPreviewEntity item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    // Opens the picture gallery for images, the video player otherwise.
    static final void handleOnClick(TradingHistoryListFragment$HistoryPicAdapter$1 listener, View v, JoinPoint joinPoint) {
        // Pictures sit first in the adapter, so for a picture the position is also its index in
        // picUrls. With 3 pictures and a video, tapping the second picture opens the gallery of
        // all 3 at index 1.
        if (listener.item.getUrl_type() == 0) {
            PluginWorkHelper.goBigPic(listener.adapter.picUrls.toArray(new String[0]), listener.position, listener.item.getPre_url(), "评价图片");
        } else {
            // Videos open the player with the video URL and the preview URL from the same entity.
            PluginWorkHelper.goVideoPlayerActivity(listener.adapter.getFragment().getContext(), listener.item.getV_url(), "2", listener.item.getPre_url(), "");
        }
    }

    static final void trackOnClick(TradingHistoryListFragment$HistoryPicAdapter$1 listener, View v, JoinPoint joinPoint) {
        EventHandler.A().c(new TradingHistoryListFragment$HistoryPicAdapter$1$AjcClosure1(new Object[]{listener, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View v) {
        // Any throwable, checked ones included, goes back to the caller unchanged.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            EventHandler.A().a(new TradingHistoryListFragment$HistoryPicAdapter$1$AjcClosure3(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked throwables pass without a
        // throws clause. This never returns normally; the return type only lets callers write
        // "throw rethrow(...)".
        throw (T) thrown;
    }
}

/*
 * A LinearLayout that inflates the supply evaluation layout into itself and caches its child views
 * in initViews, so setInfo can fill them from a deal amount and the first trading history item: up
 * to three media thumbnails with video markers, a total count, text, title, time, commenter and
 * star score. Clicks on the view pass through EvaluateListClickListener, whose onClick hands a
 * closure to EventHandler.aroundClick; that closure calls jumpToEvaluateList, which hands a second
 * closure wrapping trackClick to EventHandler.aroundClickBody, and trackClick reports the click
 * and jumps to the plugin URL.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.apiEntity.VideoPicPreviewEntity;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.TradingHistoryItemEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.view.FiveStarsView;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SupplyEvaluateView extends LinearLayout {
    private TextView picCountView;
    private TextView contentView;
    private View picsLayout;
    private View pic1Container;
    private ImageView pic1Image;
    private View pic2Container;
    private ImageView pic2Image;
    private View pic3Container;
    private ImageView pic3Image;
    private TextView evaluateTimeView;
    private TextView evaluaterNameView;
    private FiveStarsView starsView;
    private TextView dealAmountView;
    private View listEntryView;
    private TextView commentTypeView;
    private View commentContainer;
    private ImageView pic1VideoCover;
    private ImageView pic2VideoCover;
    private ImageView pic3VideoCover;

    public SupplyEvaluateView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Both constructors inflate and bind the child views immediately, so setInfo may be called
     * right after construction.
     */
    public SupplyEvaluateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void setInfo(String dealAmount, String pluginUrl, String supplyId, String extra_info, ArrayList<TradingHistoryItemEntity> history_items) {

        dealAmountView.setText(dealAmount);
        // Attached before the empty check so the entry stays clickable even when there are no
        // comments; listEntryView is this view itself, since inflate with a root returns that
        // root.
        listEntryView.setOnClickListener(new EvaluateListClickListener(this, supplyId, pluginUrl));

        // Null or empty history hides the whole comment block and skips all of the media, text and
        // star updates below.
        if (history_items == null || history_items.size() == 0) {
            commentContainer.setVisibility(GONE);
            return;
        }

        commentContainer.setVisibility(VISIBLE);

        // Only the first history item is displayed; the rest of the list is not read.
        ArrayList<String> pics = history_items.get(0).pic;
        ArrayList<VideoPicPreviewEntity> videos = history_items.get(0).video;

        // Pictures come first with url_type 0, then videos with url_type 1, so with 2 pictures and
        // 2 videos the slots show picture, picture, video and the count label shows 4.
        ArrayList<VideoPicPreviewEntity> items = new ArrayList<>();
        if (pics != null && pics.size() > 0) {
            for (String url : pics) {
                VideoPicPreviewEntity entity = new VideoPicPreviewEntity();
                entity.setPre_url(url);
                entity.setUrl_type(0);
                items.add(entity);
            }
        }

        if (videos != null && videos.size() > 0) {
            for (VideoPicPreviewEntity entity : videos) {
                // This sets url_type on the history item's own video entities rather than on
                // copies.
                entity.setUrl_type(1);
                items.add(entity);
            }
        }
        if (items.size() > 0) {
            picsLayout.setVisibility(VISIBLE);
            ImageLoadManager.loadImage(getContext(),
                    items.get(0).getPre_url(), pic1Image);
            if (items.get(0).getUrl_type() == 1) { // 视频
                pic1VideoCover.setVisibility(VISIBLE);
            } else {
                pic1VideoCover.setVisibility(GONE);

            }
            // With a single item, both the second and third slots are hidden here.
            if (items.size() > 1) {
                pic2Container.setVisibility(VISIBLE);
                ImageLoadManager.loadImage(getContext(),
                        items.get(1).getPre_url(), pic2Image);
                if (items.get(1).getUrl_type() == 1) { // 视频
                    pic2VideoCover.setVisibility(VISIBLE);
                } else {
                    pic2VideoCover.setVisibility(GONE);

                }
            } else {
                pic2Container.setVisibility(GONE);
                pic3Container.setVisibility(GONE);

            }

            if (items.size() > 2) {
                pic3Container.setVisibility(VISIBLE);

                ImageLoadManager
                        .loadImage(
                                getContext(),
                                items.get(2).getPre_url(), pic3Image);
                if (items.get(2).getUrl_type() == 1) { // 视频
                    pic3VideoCover.setVisibility(VISIBLE);
                } else {
                    pic3VideoCover.setVisibility(GONE);

                }
            } else {
                pic3Container.setVisibility(GONE);
            }

            // The count label appears only when some items have no slot, that is, when there are
            // more than three.
            if (items.size() > 3) {
                picCountView.setVisibility(VISIBLE);
                picCountView.setText("共" + items.size() + "张");
            } else {
                picCountView.setVisibility(GONE);
            }

        } else {
            picsLayout.setVisibility(GONE);
        }

        if (TextUtils.isEmpty(history_items.get(0).content)) {
            contentView.setVisibility(GONE);
        } else {
            contentView.setVisibility(VISIBLE);
            contentView.setText(history_items.get(0).content);
        }

        commentTypeView.setText(history_items.get(0).title);
        evaluateTimeView.setText(history_items.get(0).created_time);
        evaluaterNameView.setText(history_items.get(0).commenter_name);
        // Star size and padding are set from dimensions on every call, before the score is
        // applied.
        starsView.setStarSize(getResources().getDimensionPixelSize(R.dimen.px_24));
        starsView.setStarPadding(getResources().getDimensionPixelSize(R.dimen.px_6));
        starsView.setScroe(history_items.get(0).show_star5);
    }

    private void initViews() {
        // Inflating with this as root attaches the layout directly to this LinearLayout; every
        // findViewById call below depends on that having happened.
        listEntryView = LayoutInflater.from(getContext()).inflate(R.layout.view_supply_evaluation, this);
        dealAmountView = (TextView) findViewById(R.id.tv_deal_amount);
        contentView = (TextView) findViewById(R.id.tv_content);
        commentContainer = findViewById(R.id.view_content);
        commentTypeView = (TextView) findViewById(R.id.tv_comment_type);
        evaluateTimeView = (TextView) findViewById(R.id.tv_evaluate_time);
        evaluaterNameView = (TextView) findViewById(R.id.tv_evaluater);
        picCountView = (TextView) findViewById(R.id.tv_evaluate_pic_count);

        picsLayout = findViewById(R.id.ll_pics);
        pic1Container = findViewById(R.id.view_pic_1);
        pic2Container = findViewById(R.id.view_pic_2);
        pic3Container = findViewById(R.id.view_pic_3);
        pic1Image = (ImageView) findViewById(R.id.iv_evaluate_1);
        pic2Image = (ImageView) findViewById(R.id.iv_evaluate_2);
        pic3Image = (ImageView) findViewById(R.id.iv_evaluate_3);
        pic1VideoCover = (ImageView) findViewById(R.id.iv_evaluate_1_cover);
        pic2VideoCover = (ImageView) findViewById(R.id.iv_evaluate_2_cover);
        pic3VideoCover = (ImageView) findViewById(R.id.iv_evaluate_3_cover);
        starsView = (FiveStarsView) findViewById(R.id.fsv);
    }

    static class EvaluateListClickListener implements View.OnClickListener {
        /**
         * Built once per class in the static initializer and reused by every onClick to create a
         * per-click JoinPoint.
         */
        private static JoinPoint.StaticPart clickJoinPoint = null;
        final SupplyEvaluateView evaluateView;
        final String supplyId;
        final String pluginUrl;

        static {
            initJoinPoint();
        }

        private static void initJoinPoint() {
            Factory factory = new Factory("SupplyEvaluateView.java", EvaluateListClickListener.class);
            // Describes a public onClick(View v) returning void on this listener as a
            // method-execution join point, used as the static part for every click.
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.view.SupplyEvaluateView$EvaluateListClickListener", "android.view.View", "v", "", "void"), 53);
        }

        EvaluateListClickListener(SupplyEvaluateView evaluateView, String supplyId, String pluginUrl) {
            this.evaluateView = evaluateView;
            this.supplyId = supplyId;
            this.pluginUrl = pluginUrl;
        }

        // actual click body: report the click and open the evaluation list
        static final void trackClick(EvaluateListClickListener listener, View view, JoinPoint joinPoint) {
            // Reports the click with the supply id as its label before navigating to the stored
            // plugin URL.
            StatServiceUtil.trackEvent("supply_details_click", "function", "to_supply_evaluate_list", listener.supplyId, "");
            PluginWorkHelper.jump(listener.pluginUrl);
        }

        // inner around advice wrapping the click body
        static final void jumpToEvaluateList(EvaluateListClickListener listener, View view, JoinPoint joinPoint) {
            EventHandler handler = EventHandler.getInstance();
            // Same argument order as in onClick, because AjcClosure1.run reads listener, view and
            // join point back by index.
            Object[] args = {listener, view, joinPoint};
            handler.aroundClickBody(new SupplyEvaluateView$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        }

        @Override
        public void onClick(View view) {
            try {
                // The JoinPoint records this listener as both this and target, and the clicked
                // view as the sole argument.
                JoinPoint makeJP = Factory.makeJP(clickJoinPoint, this, this, view);
                EventHandler handler = EventHandler.getInstance();
                Object[] args = {this, view, makeJP};
                // The click body is reached only through EventHandler; this closure's run calls
                // jumpToEvaluateList with these three values.
                handler.aroundClick(new SupplyEvaluateView$1$AjcClosure3(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Any throwable from the handler chain, checked or not, propagates unchanged to
                // the caller.
                throw rethrow(throwable);
            }
        }

        // rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased, so the original throwable is thrown as is;
            // the RuntimeException return type only lets callers write throw rethrow(...).
            throw (T) thrown;
        }
    }
}

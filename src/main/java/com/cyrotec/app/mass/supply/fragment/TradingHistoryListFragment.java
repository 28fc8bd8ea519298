/*
 * Shows a scrolling list of past trade reviews, each with stars, text, amount, time, a reply and a
 * grid of picture and video previews, and asks the host activity for more rows when scrolling
 * stops at the bottom. Lifecycle and click entry points build an AspectJ join point and pass a
 * closure to EventHandler, and the closure calls back into a static handle method that holds the
 * body. handleOnCreate builds the view tree once, and onCreateView only hands it back. historyList
 * is shared: the adapter reads it, updateHistory and appendHistory change it, and the scroll
 * listener uses its size as the paging offset.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.apiEntity.VideoPicPreviewEntity;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.activity.TradingHistoryActivity;
import com.cyrotec.app.mass.supply.apiEntity.TradingHistoryItemEntity;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.view.CommentReplyView;
import com.cyrotec.app.plugin.common.view.ExpandableHeightGridView;
import com.cyrotec.app.plugin.common.view.FiveStarsView;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@PageName(a = "历史交易记录|历史交易记录")
@PageID(a = "sub_trading_history_list")
public class TradingHistoryListFragment extends YmtPluginFragment {

    /**
     * Join-point descriptors for onCreate and onCreateView, filled once by the static initializer
     * before any instance exists and reused by every Factory.makeJP call.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;
    private static JoinPoint.StaticPart onCreateViewStaticPart = null;
    /**
     * Package-private so LoadMoreScrollListener can read the last visible position; set in
     * handleOnCreate.
     */
    ListView listView;
    /**
     * Rows shown by TradingHistoryAdapter; starts as the arguments' history_list or stays null,
     * and getCount treats null as zero rows.
     */
    ArrayList<TradingHistoryItemEntity> historyList;
    /**
     * Paging gate, true by default; only setCanLoadMore changes it.
     */
    boolean canLoadMore = true;
    private TradingHistoryAdapter adapter;
    private LinearLayout emptyView;
    /**
     * Inflated once in handleOnCreate and returned by every onCreateView call.
     */
    private View rootView;

    static {
        initJoinPoints();
    }

    /**
     * Records each method's name, declaring type, parameter types and names and return type, so
     * the join points built later describe the real signatures.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("TradingHistoryListFragment.java", TradingHistoryListFragment.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.cyrotec.app.mass.supply.fragment.TradingHistoryListFragment",
                "android.os.Bundle", "savedInstanceState", "", "void"), 47);
        onCreateViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView",
                "com.cyrotec.app.mass.supply.fragment.TradingHistoryListFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 77);
    }

    // Body of onCreate, run through the event handler's around advice.
    static final void handleOnCreate(TradingHistoryListFragment fragment, Bundle savedInstanceState, JoinPoint joinPoint) {
        // super.onCreate cannot be called from a static method, so it goes through the instance
        // helper superOnCreate.
        fragment.superOnCreate(savedInstanceState);
        // Inflating with a null parent here rather than in onCreateView lets the same tree be
        // returned each time the fragment's view is recreated.
        fragment.rootView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.fragment_trading_history_list, null);
        fragment.listView = (ListView) fragment.rootView.findViewById(R.id.lv_history);
        fragment.emptyView = (LinearLayout) fragment.rootView.findViewById(R.id.ll_empty);
        // The adapter is bound before historyList is read from the arguments; this works because
        // getCount and getView read the field on demand.
        fragment.adapter = fragment.new TradingHistoryAdapter();
        fragment.listView.setAdapter(fragment.adapter);

        if (fragment.getArguments() != null) {
            // The key matches getBundle2Me; a missing key yields null, which the adapter shows as
            // an empty list.
            fragment.historyList = (ArrayList<TradingHistoryItemEntity>) fragment.getArguments().get("history_list");
        }
        fragment.listView.setOnScrollListener(new LoadMoreScrollListener(fragment));
        // ListView shows this view whenever the adapter reports zero rows.
        fragment.listView.setEmptyView(fragment.emptyView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The state array order (fragment, bundle, join point) must match the indices
        // AjcClosure1.run casts.
        JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
        EventHandler handler = EventHandler.A();
        Object[] state = {this, savedInstanceState, joinPoint};
        handler.b(new TradingHistoryListFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    // Body of onCreateView: detaches the cached root view from any previous parent.
    static final View handleOnCreateView(TradingHistoryListFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint joinPoint) {
        // A View can have only one parent, and addView throws IllegalStateException otherwise, so
        // the reused root is removed from the container it was attached to last time.
        if (fragment.rootView.getParent() != null) {
            ((ViewGroup) fragment.rootView.getParent()).removeView(fragment.rootView);
        }
        return fragment.rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The join point gets only the three arguments, while the closure state adds the fragment
        // first and the join point last to match AjcClosure3's five indices.
        JoinPoint joinPoint = Factory.makeJP(onCreateViewStaticPart, this, this, new Object[]{inflater, container, savedInstanceState});
        EventHandler handler = EventHandler.A();
        Object[] state = {this, inflater, container, savedInstanceState, joinPoint};
        // The closure's result is the root view from handleOnCreateView, cast back here.
        return (View) handler.b(new TradingHistoryListFragment$AjcClosure3(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Replaces rows in place when a list already exists, so the adapter keeps reading the same
     * object: history [a, b] with list [c] becomes [c], and a null list just empties it. Without
     * an existing list, the passed reference itself is adopted, even if it is null. Needs onCreate
     * to have run, since the adapter is created there.
     */
    public void updateHistory(ArrayList<TradingHistoryItemEntity> list) {
        if (this.historyList != null) {
            this.historyList.clear();
            if (list != null) {
                this.historyList.addAll(list);
            }
        } else {
            this.historyList = list;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds the next page after the current rows: 20 rows plus a page of 10 gives 30, which becomes
     * the next loadMore offset. A null page only refreshes; with no existing list, the page
     * reference is adopted.
     */
    public void appendHistory(ArrayList<TradingHistoryItemEntity> list) {
        if (this.historyList != null) {
            if (list != null) {
                this.historyList.addAll(list);
            }
        } else {
            this.historyList = list;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Read on each idle scroll by LoadMoreScrollListener; false stops further loadMore requests
     * until it is set true again.
     */
    public void setCanLoadMore(boolean canLoad) {
        this.canLoadMore = canLoad;
    }

    /**
     * Builds the arguments that handleOnCreate reads, storing the list as a Serializable under the
     * same history_list key.
     */
    public static Bundle getBundle2Me(ArrayList<TradingHistoryItemEntity> list) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("history_list", list);
        return bundle;
    }

    /**
     * Binds historyList rows. holder is overwritten on every getView call, so it is valid only
     * within the current call.
     */
    private class TradingHistoryAdapter extends BaseAdapter {
        private ViewHolder holder;
        @Override
        public int getCount() {
            return historyList == null ? 0 : historyList.size();
        }

        @Override
        public Object getItem(int position) {
            return historyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TradingHistoryItemEntity entity = historyList.get(position);
            // A fresh row looks up its views once and gets its own HistoryPicAdapter bound to its
            // grid; recycled rows reuse both through the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_trading_history, null);
                holder = new ViewHolder();
                holder.typeView = (TextView) convertView.findViewById(R.id.tv_comment_type);
                holder.starsView = (FiveStarsView) convertView.findViewById(R.id.fsv);
                holder.traderInfoView = (TextView) convertView.findViewById(R.id.tv_trader_info);
                holder.contentView = (TextView) convertView.findViewById(R.id.tv_conent);
                holder.amountView = (TextView) convertView.findViewById(R.id.tv_amount);
                holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
                holder.dividerView = (ImageView) convertView.findViewById(R.id.iv_diviver);
                holder.picsGrid = (ExpandableHeightGridView) convertView.findViewById(R.id.gv_pics);
                holder.picAdapter = new HistoryPicAdapter();
                holder.picsGrid.setAdapter(holder.picAdapter);
                holder.replyView = (CommentReplyView) convertView.findViewById(R.id.comment_reply);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Label text, color and star size are set on every bind because recycled rows share
            // these views.
            holder.typeView.setTextColor(getResources().getColor(R.color.color_999999));
            holder.typeView.setText("用户评价");
            holder.starsView.setStarSize(getResources().getDimensionPixelSize(R.dimen.px_25));

            holder.replyView.setReply(entity.reply);

            // A score of 0 hides the stars; any other value is passed to setScroe.
            if (entity.show_star5 != 0) {
                holder.starsView.setVisibility(View.VISIBLE);
                holder.starsView.setScroe(entity.show_star5);
            } else {
                holder.starsView.setVisibility(View.GONE);
            }
            // The text line is hidden only when both content and supply_spec are empty; either one
            // is enough to show it.
            if (TextUtils.isEmpty(entity.content) && TextUtils.isEmpty(entity.supply_spec)) {
                holder.contentView.setVisibility(View.GONE);
            } else {
                holder.contentView.setVisibility(View.VISIBLE);
                // Placeholders are swapped with String.replace rather than String.format, and each
                // value is HTML-escaped first because Html.fromHtml renders the template's markup;
                // content a<b becomes a&lt;b and shows literally. A null value becomes an empty
                // string.
                String str = getString(R.string.trading_history_content_template);
                str = str.replace("%1$s", entity.content == null ? "" : TextUtils.htmlEncode(entity.content));
                str = str.replace("%2$s", entity.supply_spec == null ? "" : TextUtils.htmlEncode(entity.supply_spec));
                holder.contentView.setText(Html.fromHtml(str));
            }
            holder.traderInfoView.setText(entity.commenter_from + " " + entity.commenter_name);
            holder.timeView.setText(entity.created_time);
            holder.amountView.setText(entity.cost);

            // setMedia refills this row's own pic adapter and returns whether any picture or video
            // was added, which decides grid visibility.
            if (holder.picAdapter.setMedia(entity.pic, entity.video)) {
                holder.picsGrid.setVisibility(View.VISIBLE);
            } else {
                holder.picsGrid.setVisibility(View.GONE);
            }
            // Only the last row hides its divider: with 5 rows, position 4 has none and positions
            // 0 to 3 show it.
            if (position == getCount() - 1) {
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        private class ViewHolder {
            public TextView typeView;
            public FiveStarsView starsView;
            public TextView traderInfoView;
            public TextView contentView;
            public TextView timeView;
            public TextView amountView;
            public ExpandableHeightGridView picsGrid;
            public HistoryPicAdapter picAdapter;
            public ImageView dividerView;
            public CommentReplyView replyView;
        }
    }

    /**
     * Feeds one row's preview grid. items holds pictures first, then videos, so each picture's
     * position in items equals its index in picUrls, which handleOnClick relies on when opening
     * the gallery.
     */
    class HistoryPicAdapter extends BaseAdapter {
        private ArrayList<VideoPicPreviewEntity> items = new ArrayList<>();
        ArrayList<String> picUrls;
        private ViewHolder viewHolder;
        private class ViewHolder
        {
            public ImageView previewImage;
            public ImageView playIcon;
        }

        private HistoryPicAdapter() {}

        /**
         * Lets the static PreviewClickListener reach the enclosing fragment's context.
         */
        TradingHistoryListFragment getFragment() {
            return TradingHistoryListFragment.this;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final VideoPicPreviewEntity item = (VideoPicPreviewEntity) getItem(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_trading_history_imgs, null);
                viewHolder = new ViewHolder();
                viewHolder.playIcon = (ImageView)convertView.findViewById(R.id.iv_play);
                viewHolder.previewImage = (ImageView)convertView.findViewById(R.id.iv_preview);
                convertView.setTag(viewHolder);
            }
            else {
                viewHolder = (ViewHolder)convertView.getTag();
            }

            // url_type 0 marks a picture and any other value a video; setMedia assigns 0 and 1.
            if (item.getUrl_type() == 0)
            {
                viewHolder.playIcon.setVisibility(View.GONE);//图片
            }
            else{
                viewHolder.playIcon.setVisibility(View.VISIBLE);//视频
            }
            // Every entry, picture or video, shows its pre_url passed through PicUtil.PicUrl4Scale
            // with px_140 as both width and height.
            ImageLoadManager.loadImage(getContext(), PicUtil.PicUrl4Scale(item.getPre_url(), getResources().getDimensionPixelSize(R.dimen.px_140), getResources().getDimensionPixelSize(R.dimen.px_140)), viewHolder.previewImage);

            // A new listener is set on every bind, so recycled cells open the item and position
            // they now show, not those from earlier binds.
            viewHolder.previewImage.setOnClickListener(new PreviewClickListener(this, item, position));
            return convertView;
        }

        /**
         * Rebuilds items from scratch on each call: for pics [p1, p2] and one video v, items
         * becomes [p1 type 0, p2 type 0, v type 1]. Video entities are added as the same objects,
         * with url_type set to 1 in place. Returns false when both lists are null or empty, true
         * otherwise.
         */
        public boolean setMedia(ArrayList<String> picList, ArrayList<VideoPicPreviewEntity> videoList) {
            items.clear();
            picUrls = picList;
            boolean hasMedia = false;

            //图片
            if (picList!=null)
            {
                for (String url:picList)
                {
                    VideoPicPreviewEntity videoPicPreviewEntity = new VideoPicPreviewEntity();
                    videoPicPreviewEntity.setUrl_type(0);
                    videoPicPreviewEntity.setPre_url(url);
                    items.add(videoPicPreviewEntity);
                    hasMedia = true;
                }
            }

            //视频
            if (videoList!=null)
            {
                for(VideoPicPreviewEntity itemUrl:videoList)
                {
                    itemUrl.setUrl_type(1);
                    items.add(itemUrl);
                    hasMedia = true;
                }
            }

            // Refresh runs even when the result is false, because the cleared items must stop
            // showing.
            notifyDataSetChanged();
            return hasMedia;
        }

        /**
         * Static, so it keeps the adapter, item and position as fields instead of an outer
         * reference. A click travels onClick, AjcClosure3, trackOnClick, AjcClosure1,
         * handleOnClick, and each state array is ordered listener, view, join point.
         */
        static class PreviewClickListener implements View.OnClickListener {
            private static JoinPoint.StaticPart onClickStaticPart = null;
            final TradingHistoryListFragment.HistoryPicAdapter adapter;
            final VideoPicPreviewEntity item;
            final int position;

            static {
                initJoinPoints();
            }

            private static void initJoinPoints() {
                Factory factory = new Factory("TradingHistoryListFragment.java", PreviewClickListener.class);
                onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.fragment.TradingHistoryListFragment$HistoryPicAdapter$PreviewClickListener", "android.view.View", "v", "", "void"), 265);
            }

            PreviewClickListener(TradingHistoryListFragment.HistoryPicAdapter adapter, VideoPicPreviewEntity item, int position) {
                this.adapter = adapter;
                this.item = item;
                this.position = position;
            }

            // Opens the picture gallery for images, the video player otherwise.
            static final void handleOnClick(PreviewClickListener listener, View v, JoinPoint joinPoint) {
                // Pictures open the gallery over all of picUrls, starting at this item's position;
                // videos pass v_url and pre_url to the player.
                if (listener.item.getUrl_type() == 0) {
                    PluginWorkHelper.goBigPic(listener.adapter.picUrls.toArray(new String[0]), listener.position, listener.item.getPre_url(), "评价图片");
                } else {
                    PluginWorkHelper.goVideoPlayerActivity(listener.adapter.getFragment().getContext(), listener.item.getV_url(), "2", listener.item.getPre_url(), "");
                }
            }

            static final void trackOnClick(PreviewClickListener listener, View v, JoinPoint joinPoint) {
                // Wraps the same three values in the closure whose run calls handleOnClick;
                // trackOnClick itself never opens the preview.
                EventHandler.A().c(new TradingHistoryListFragment$HistoryPicAdapter$1$AjcClosure1(new Object[]{listener, v, joinPoint}).linkClosureAndJoinPoint(69648));
            }

            @Override
            public void onClick(View v) {
                // onClick cannot declare checked exceptions, so anything thrown while the closures
                // run is passed to rethrow.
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
                // T is inferred at the call site, so no throws clause is demanded, and the erased
                // cast lets the original throwable, checked or not, propagate unchanged. The
                // RuntimeException return type only lets callers write throw rethrow(...); no
                // value is ever returned.
                throw (T) thrown;
            }
        }
    }

    /**
     * Bridge so the static handleOnCreate can run the superclass onCreate on this instance.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Requests the next page when scrolling stops on the last item.
    static class LoadMoreScrollListener implements AbsListView.OnScrollListener {
        final TradingHistoryListFragment fragment;

        LoadMoreScrollListener(TradingHistoryListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            // All four must hold: scrolling stopped, the last row is visible, paging is on, and
            // the host is TradingHistoryActivity. The current size is the offset: with 20 rows and
            // index 19 visible, loadMore(20) is called, and again on each idle stop at the bottom
            // until canLoadMore is false or new rows move the end.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && this.fragment.listView.getLastVisiblePosition() == this.fragment.historyList.size() - 1 && this.fragment.canLoadMore && this.fragment.getActivity() instanceof TradingHistoryActivity) {
                ((TradingHistoryActivity) this.fragment.getActivity()).loadMore(this.fragment.historyList.size());
            }
        }

        /**
         * Required by the interface; paging is decided only when scrolling settles.
         */
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    }
}

/*
 * Shows a supply's trading history as a summary header plus five filtered tabs (all, good, middle,
 * bad, pic) in a ViewPager, each tab a TradingHistoryListFragment filled page by page from
 * EvaluationApi. onCreate and onClick do not run their logic directly: they wrap it in AspectJ
 * closures handed to EventHandler's around advice, and those closures' run methods call
 * onCreateBody and, through onClickAround, onClickBody. onCreateBody parses the ids, binds the
 * views and installs the adapter, which creates each fragment on first use and calls
 * requestHistory; loadMore fetches later pages for the visible tab. currentTab, the cached
 * fragments and the two ids are the state these paths share, and every successful reply refreshes
 * the header through updateSummary.
 */
package com.cyrotec.app.mass.supply.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.activityBase.YmtFragmentStatePagerAdapter;
import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.mass.supply.api.EvaluationApi;
import com.cyrotec.app.mass.supply.fragment.TradingHistoryListFragment;
import com.cyrotec.app.plugin.common.view.FiveStarsView;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import java.text.NumberFormat;

import org.apache.http.Header;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@PageName(value = "历史交易记录页|历史交易记录页")
@PageID(value = "page_trading_history")
public class TradingHistoryActivity extends SupplyActivity implements View.OnClickListener {
    /**
     * Static join point descriptions, built once by initJoinPoints at class load. The two catch
     * parts describe the id-parsing failures reported to EventHandler; the other two describe
     * onCreate and onClick for the around advice.
     */
    private static JoinPoint.StaticPart supplyIdCatchPart;
    private static JoinPoint.StaticPart customerIdCatchPart;
    private static JoinPoint.StaticPart onCreatePart;
    private static JoinPoint.StaticPart onClickPart;

    /**
     * Page size sent with every history request; a reply with fewer rows than this marks the tab
     * as having no more pages.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Index of the visible pager page, 0 to 4, written only by onPageSelected; loadMore reads it
     * to pick both the fragment and the filter tab sent to the server.
     */
    int currentTab;

    private LinearLayout allLayout, goodLayout, middleLayout, badLayout, picLayout;
    private TextView allCountView, goodCountView, middleCountView, badCountView, picCountView;
    private ImageView allIndicator, goodIndicator, middleIndicator, badIndicator, picIndicator;
    private TextView allTitleView, goodTitleView, middleTitleView, badTitleView, picTitleView;
    private FiveStarsView starsView;
    private TextView totalScoreView;
    private TextView costView;
    private TextView orderCountView;
    private ViewPager viewPager;
    /**
     * Ids parsed from the launch intent in onCreateBody and sent with every history request;
     * supplyId is also the label on each click stat event.
     */
    private long supplyId;
    private long customerId;

    /**
     * Real onCreate logic, reached only when OnCreateClosure.run is invoked. Because it is static
     * and takes the activity explicitly, it reaches super.onCreate through superOnCreate, and that
     * call comes first because Android throws SuperNotCalledException for an onCreate that never
     * reaches super.
     */
    static final void onCreateBody(final TradingHistoryActivity activity, Bundle bundle, JoinPoint point) {
        activity.superOnCreate(bundle);
        String supplyIdStr = activity.getIntent().getStringExtra("supply_id");
        // Long.parseLong throws NumberFormatException for a missing (null) or non-numeric extra.
        // The catch reports it to EventHandler and leaves supplyId unchanged, which is 0 on a
        // fresh activity.
        try {
            activity.supplyId = Long.parseLong(supplyIdStr);
        } catch (final NumberFormatException e) {
            // The catch join point carries the activity and the exception, so the handler can tell
            // which parse failed; the stack trace is still printed afterwards.
            JoinPoint catchPoint = Factory.makeJP(supplyIdCatchPart, activity, null, e);
            EventHandler.getInstance().handleException(catchPoint);
            e.printStackTrace();
        }
        String customerIdStr = activity.getIntent().getStringExtra("customer_id");
        // Same parsing for the customer id, except that a failure sets it to 0 explicitly: an
        // extra of "abc" means every request goes out with customerId 0.
        try {
            activity.customerId = Long.parseLong(customerIdStr);
        } catch (final NumberFormatException e) {
            JoinPoint catchPoint = Factory.makeJP(customerIdCatchPart, activity, null, e);
            EventHandler.getInstance().handleException(catchPoint);
            activity.customerId = 0;
            e.printStackTrace();
        }

        // Every findViewById below needs this layout set first. updateSummary, updateTabStyles and
        // onClickBody all assume the view fields bound here are non-null.
        activity.setContentView(R.layout.activity_trading_history);
        activity.setTitleText("历史交易记录");
        activity.getTitleBar().getTitleView().setTextColor(0xFF333333);
        activity.allLayout = (LinearLayout) activity.findViewById(R.id.ll_all);
        activity.goodLayout = (LinearLayout) activity.findViewById(R.id.ll_good);
        activity.middleLayout = (LinearLayout) activity.findViewById(R.id.ll_middle);
        activity.badLayout = (LinearLayout) activity.findViewById(R.id.ll_bad);
        activity.picLayout = (LinearLayout) activity.findViewById(R.id.ll_pic);

        activity.allCountView = (TextView) activity.findViewById(R.id.tv_all_count);
        activity.goodCountView = (TextView) activity.findViewById(R.id.tv_good_count);
        activity.middleCountView = (TextView) activity.findViewById(R.id.tv_middle_count);
        activity.badCountView = (TextView) activity.findViewById(R.id.tv_bad_count);
        activity.picCountView = (TextView) activity.findViewById(R.id.tv_pic_count);

        activity.allTitleView = (TextView) activity.findViewById(R.id.tv_all_title);
        activity.goodTitleView = (TextView) activity.findViewById(R.id.tv_good_title);
        activity.middleTitleView = (TextView) activity.findViewById(R.id.tv_middle_title);
        activity.badTitleView = (TextView) activity.findViewById(R.id.tv_bad_title);
        activity.picTitleView = (TextView) activity.findViewById(R.id.tv_pic_title);

        activity.costView = (TextView) activity.findViewById(R.id.tv_cost);
        activity.orderCountView = (TextView) activity.findViewById(R.id.tv_order_count);

        activity.allIndicator = (ImageView) activity.findViewById(R.id.iv_indicator_all);
        activity.goodIndicator = (ImageView) activity.findViewById(R.id.iv_indicator_good);
        activity.middleIndicator = (ImageView) activity.findViewById(R.id.iv_indicator_middle);
        activity.badIndicator = (ImageView) activity.findViewById(R.id.iv_indicator_bad);
        activity.picIndicator = (ImageView) activity.findViewById(R.id.iv_indicator_pic);

        activity.starsView = (FiveStarsView) activity.findViewById(R.id.fsv);
        activity.starsView.setStarPadding(activity.getResources().getDimensionPixelSize(R.dimen.px_12));
        activity.starsView.setStarSize(activity.getResources().getDimensionPixelSize(R.dimen.px_30));
        activity.totalScoreView = (TextView) activity.findViewById(R.id.tv_total_score);

        activity.viewPager = (ViewPager) activity.findViewById(R.id.vp_history);

        // The activity itself listens on all five tab layouts; onClick sends each tap through the
        // advice to onClickBody.
        activity.allLayout.setOnClickListener(activity);
        activity.badLayout.setOnClickListener(activity);
        activity.goodLayout.setOnClickListener(activity);
        activity.middleLayout.setOnClickListener(activity);
        activity.picLayout.setOnClickListener(activity);

        // Pages are created lazily. The first time the pager asks for a position, a fragment is
        // made, cached in the matching field and given its first page by requestHistory, with the
        // position as the filter tab (0 all, 1 good, 2 middle, 3 bad, 4 pic). Later calls return
        // the cached fragment without a new request.
        activity.viewPager.setAdapter(new YmtFragmentStatePagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                Fragment fragment = null;
                switch (i) {
                    case 0:
                        if (activity.allFragment == null) {
                            activity.allFragment = new TradingHistoryListFragment();
                            activity.requestHistory(activity.allFragment, i);
                        }
                        fragment = activity.allFragment;
                        break;
                    case 1:
                        if (activity.goodFragment == null) {
                            activity.goodFragment = new TradingHistoryListFragment();
                            activity.requestHistory(activity.goodFragment, i);
                        }
                        fragment = activity.goodFragment;
                        break;
                    case 2:
                        if (activity.middleFragment == null) {
                            activity.middleFragment = new TradingHistoryListFragment();
                            activity.requestHistory(activity.middleFragment, i);
                        }
                        fragment = activity.middleFragment;
                        break;
                    case 3:
                        if (activity.badFragment == null) {
                            activity.badFragment = new TradingHistoryListFragment();
                            activity.requestHistory(activity.badFragment, i);
                        }
                        fragment = activity.badFragment;
                        break;
                    case 4:
                        if (activity.picFragment == null) {
                            activity.picFragment = new TradingHistoryListFragment();
                            activity.requestHistory(activity.picFragment, i);
                        }
                        fragment = activity.picFragment;
                        break;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                // Five pages, one per tab, so getItem only sees positions 0 to 4 and its null
                // fallback is not reached.
                return 5;
            }

        });
        // With a limit of 1 the pager also builds the neighbours of the shown page, so opening on
        // page 0 creates pages 0 and 1 and fires both of their first requests.
        activity.viewPager.setOffscreenPageLimit(1);
        activity.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps currentTab in step with swipes as well as tab taps, since onClickBody only
                // moves the pager and relies on this callback for the rest.
                activity.currentTab = i;
                activity.updateTabStyles();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Page 0 is already current on a fresh pager, so updateTabStyles is called explicitly to
        // paint the first tab instead of waiting for a page-change callback.
        activity.viewPager.setCurrentItem(0);
        activity.updateTabStyles();
    }

    /**
     * One cached list fragment per tab, null until the pager first asks for that page; loadMore
     * and onActivityResult read these fields directly.
     */
    TradingHistoryListFragment allFragment;
    TradingHistoryListFragment goodFragment;
    TradingHistoryListFragment middleFragment;
    TradingHistoryListFragment badFragment;
    TradingHistoryListFragment picFragment;

    /**
     * Loads the first page (offset 0) of one tab into the given fragment, replacing its list. The
     * callback keeps a reference to that fragment, so the reply lands there even if the user has
     * switched tabs in the meantime.
     */
    final void requestHistory(final TradingHistoryListFragment fragment, int tab) {
        showProgressDialog();
        this.api.fetch(new EvaluationApi.TradingHistoryRequest(supplyId, tab, 0,
                        PAGE_SIZE, customerId),
                new APICallback() {
                    @Override
                    public void onSuccess(IAPIRequest req, IAPIResponse response) {
                        dismissProgressDialog();

                        // On a status error, closing the dialog is all that happens. On success
                        // the header counts are refreshed from the reply, whichever tab asked for
                        // it.
                        if (!response.isStatusError()) {
                            EvaluationApi.TradingHistoryResponse resp = (EvaluationApi.TradingHistoryResponse) response;
                            updateSummary(resp);
                            if (resp.result != null) {
                                // A short page ends paging: with PAGE_SIZE 10, a reply of 7 rows
                                // turns load-more off, while exactly 10 rows leaves it on so that
                                // one more request can find out.
                                if (resp.result.size() < PAGE_SIZE) {
                                    fragment.setCanLoadMore(false);
                                }
                                fragment.updateHistory(resp.result);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message, Header[] headers) {
                        super.onFailure(errorCode, message, headers);
                        dismissProgressDialog();
                        // On failure the fragment is handed null in place of a list, and a toast
                        // asks the user to retry.
                        fragment.updateHistory(null);
                        ToastUtil.show("请求失败，请稍后重试");
                    }
                });
    }

    /**
     * Fetches the next page for the visible tab, sending skip where requestHistory sends 0, and
     * appends the rows instead of replacing them. Both the tab and the fragment are fixed when the
     * call starts, and a currentTab outside 0 to 4 falls back to the all tab.
     */
    public void loadMore(int skip) {
        final TradingHistoryListFragment fragment = currentTab == 0 ? allFragment :
                (currentTab == 1 ? goodFragment :
                        (currentTab == 2 ? middleFragment :
                                (currentTab == 3 ? badFragment :
                                        (currentTab == 4 ? picFragment : allFragment))));


        showProgressDialog();
        this.api.fetch(new EvaluationApi.TradingHistoryRequest(supplyId, currentTab, skip, PAGE_SIZE, customerId),
                new APICallback() {
                    @Override
                    public void onSuccess(IAPIRequest req, IAPIResponse response) {
                        dismissProgressDialog();
                        if (!response.isStatusError()) {
                            EvaluationApi.TradingHistoryResponse resp = (EvaluationApi.TradingHistoryResponse) response;
                            updateSummary(resp);
                            if (resp.result != null) {
                                if (resp.result.size() < PAGE_SIZE) {
                                    fragment.setCanLoadMore(false);
                                }
                                // appendHistory adds to the rows already shown, whereas
                                // requestHistory replaces them through updateHistory.
                                fragment.appendHistory(resp.result);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message, Header[] headers) {
                        super.onFailure(errorCode, message, headers);
                        dismissProgressDialog();
                        // A failed page leaves the rows already loaded in place; only the dialog
                        // is closed and a toast shown.
                        ToastUtil.show("请求失败，请稍后重试");
                    }
                });
    }

    /**
     * Fills the header from one reply: the five tab counts, the score text, total cost, order
     * count and the star widget. It runs on each successful reply, so the last reply to arrive
     * decides what is shown.
     */
    private void updateSummary(EvaluationApi.TradingHistoryResponse resp) {
        allCountView.setText("" + resp.all_count);
        goodCountView.setText("" + resp.good_count);
        middleCountView.setText("" + resp.normal_count);
        badCountView.setText("" + resp.bad_count);
        picCountView.setText("" + resp.media_count);

        totalScoreView.setText("" + resp.star);

        java.text.NumberFormat format = NumberFormat.getNumberInstance();
        // A negative total_cost hides the cost row. Zero or more shows it, formatted with the
        // default locale's grouping: 12345.5 becomes "12,345.5" under a US locale.
        if (resp.total_cost >= 0) {
            findViewById(R.id.ll_cost).setVisibility(View.VISIBLE);
            costView.setText("" + format.format(resp.total_cost));
            costView.setText("" + format.format(resp.total_cost));
        } else {
            findViewById(R.id.ll_cost).setVisibility(View.GONE);
        }
        // The order count reuses all_count, the same figure shown on the all tab.
        orderCountView.setText("" + resp.all_count);
        // The int cast drops the fraction, so a star value of 4.8 passes 4 to the widget while the
        // score text shows 4.8.
        starsView.setScroe((int) resp.star);
    }

    /**
     * Restyles the five tabs for currentTab. The chosen tab's count and title take color_00ac8b
     * and its indicator shows; the others return to color_black and color_black_3 with their
     * indicators INVISIBLE, which keeps their space so the row does not shift. A currentTab
     * outside 0 to 4 changes nothing.
     */
    final void updateTabStyles() {
        if (currentTab == 0) {
            allCountView.setTextColor(getResources().getColor(R.color.color_00ac8b));
            goodCountView.setTextColor(getResources().getColor(R.color.color_black));
            middleCountView.setTextColor(getResources().getColor(R.color.color_black));
            badCountView.setTextColor(getResources().getColor(R.color.color_black));
            picCountView.setTextColor(getResources().getColor(R.color.color_black));

            allTitleView.setTextColor(getResources().getColor(R.color.color_00ac8b));
            goodTitleView.setTextColor(getResources().getColor(R.color.color_black_3));
            middleTitleView.setTextColor(getResources().getColor(R.color.color_black_3));
            badTitleView.setTextColor(getResources().getColor(R.color.color_black_3));
            picTitleView.setTextColor(getResources().getColor(R.color.color_black_3));


            allIndicator.setVisibility(View.VISIBLE);
            goodIndicator.setVisibility(View.INVISIBLE);
            middleIndicator.setVisibility(View.INVISIBLE);
            badIndicator.setVisibility(View.INVISIBLE);
            picIndicator.setVisibility(View.INVISIBLE);
        } else if (currentTab == 1) {
            allCountView.setTextColor(getResources().getColor(R.color.color_black));
            goodCountView.setTextColor(getResources().getColor(R.color.color_00ac8b));
            middleCountView.setTextColor(getResources().getColor(R.color.color_black));
            badCountView.setTextColor(getResources().getColor(R.color.color_black));
            picCountView.setTextColor(getResources().getColor(R.color.color_black));

            allTitleView.setTextColor(getResources().getColor(R.color.color_black_3));
            goodTitleView.setTextColor(getResources().getColor(R.color.color_00ac8b));
            middleTitleView.setTextColor(getResources().getColor(R.color.color_black_3));
            badTitleView.setTextColor(getResources().getColor(R.color.color_black_3));
            picTitleView.setTextColor(getResources().getColor(R.color.color_black_3));

            allIndicator.setVisibility(View.INVISIBLE);
            goodIndicator.setVisibility(View.VISIBLE);
            middleIndicator.setVisibility(View.INVISIBLE);
            badIndicator.setVisibility(View.INVISIBLE);
            picIndicator.setVisibility(View.INVISIBLE);
        } else if (currentTab == 2) {
            allCountView.setTextColor(getResources().getColor(R.color.color_black));
            goodCountView.setTextColor(getResources().getColor(R.color.color_black));
            middleCountView.setTextColor(getResources().getColor(R.color.color_00ac8b));
            badCountView.setTextColor(getResources().getColor(R.color.color_black));
            picCountView.setTextColor(getResources().getColor(R.color.color_black));

            allTitleView.setTextColor(getResources().getColor(R.color.color_black_3));
            goodTitleView.setTextColor(getResources().getColor(R.color.color_black_3));
            middleTitleView.setTextColor(getResources().getColor(R.color.color_00ac8b));
            badTitleView.setTextColor(getResources().getColor(R.color.color_black_3));
            picTitleView.setTextColor(getResources().getColor(R.color.color_black_3));

            allIndicator.setVisibility(View.INVISIBLE);
            goodIndicator.setVisibility(View.INVISIBLE);
            middleIndicator.setVisibility(View.VISIBLE);
            badIndicator.setVisibility(View.INVISIBLE);
            picIndicator.setVisibility(View.INVISIBLE);
        } else if (currentTab == 3) {
            allCountView.setTextColor(getResources().getColor(R.color.color_black));
            goodCountView.setTextColor(getResources().getColor(R.color.color_black));
            middleCountView.setTextColor(getResources().getColor(R.color.color_black));
            badCountView.setTextColor(getResources().getColor(R.color.color_00ac8b));
            picCountView.setTextColor(getResources().getColor(R.color.color_black));

            allTitleView.setTextColor(getResources().getColor(R.color.color_black_3));
            goodTitleView.setTextColor(getResources().getColor(R.color.color_black_3));
            middleTitleView.setTextColor(getResources().getColor(R.color.color_black_3));
            badTitleView.setTextColor(getResources().getColor(R.color.color_00ac8b));
            picTitleView.setTextColor(getResources().getColor(R.color.color_black_3));

            allIndicator.setVisibility(View.INVISIBLE);
            goodIndicator.setVisibility(View.INVISIBLE);
            middleIndicator.setVisibility(View.INVISIBLE);
            badIndicator.setVisibility(View.VISIBLE);
            picIndicator.setVisibility(View.INVISIBLE);
        } else if (currentTab == 4) {
            allCountView.setTextColor(getResources().getColor(R.color.color_black));
            goodCountView.setTextColor(getResources().getColor(R.color.color_black));
            middleCountView.setTextColor(getResources().getColor(R.color.color_black));
            badCountView.setTextColor(getResources().getColor(R.color.color_black));
            picCountView.setTextColor(getResources().getColor(R.color.color_00ac8b));

            allTitleView.setTextColor(getResources().getColor(R.color.color_black_3));
            goodTitleView.setTextColor(getResources().getColor(R.color.color_black_3));
            middleTitleView.setTextColor(getResources().getColor(R.color.color_black_3));
            badTitleView.setTextColor(getResources().getColor(R.color.color_black_3));
            picTitleView.setTextColor(getResources().getColor(R.color.color_00ac8b));

            allIndicator.setVisibility(View.INVISIBLE);
            goodIndicator.setVisibility(View.INVISIBLE);
            middleIndicator.setVisibility(View.INVISIBLE);
            badIndicator.setVisibility(View.INVISIBLE);
            picIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Real click logic, reached only when OnClickBodyClosure.run is invoked. It logs a stat event
     * carrying supplyId and moves the pager to the tab's page; onPageSelected then updates
     * currentTab and the styles. Views other than the five tab layouts are ignored.
     */
    static final void onClickBody(TradingHistoryActivity activity, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.ll_all:
                StatServiceUtil.trackEvent("trade_history", "click", "all_history", activity.supplyId + "", "");//全部评论
                activity.viewPager.setCurrentItem(0);
                break;
            case R.id.ll_good:
                StatServiceUtil.trackEvent("trade_history", "click", "good_history", activity.supplyId + "", "");//好评
                activity.viewPager.setCurrentItem(1);
                break;
            case R.id.ll_middle:
                StatServiceUtil.trackEvent("trade_history", "click", "middle_history", activity.supplyId + "", "");//中评
                activity.viewPager.setCurrentItem(2);
                break;
            case R.id.ll_bad:
                StatServiceUtil.trackEvent("trade_history", "click", "bad_history", activity.supplyId + "", "");//差评
                activity.viewPager.setCurrentItem(3);
                break;
            case R.id.ll_pic:
                StatServiceUtil.trackEvent("trade_history", "click", "pic_history", activity.supplyId + "", "");//有图
                activity.viewPager.setCurrentItem(4);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1215 is handled here. RESULT_OK reloads the first page of the all tab
        // when it is the one showing, RESULT_CANCELED closes the activity, and any other result
        // only reaches super.
        if (resultCode == Activity.RESULT_OK && requestCode == 1215) {
            if (currentTab == 0) {
                requestHistory(allFragment, currentTab);
            }
        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == 1215) {
            finish();
        }
    }

    /**
     * Builds the launch intent. Both ids travel as strings and are parsed in onCreateBody, where a
     * missing or non-numeric value is reported and ends up as 0 on a fresh activity.
     */
    public static Intent getIntent2Me(final Context context, String supplyId, String customerId) {
        Intent intent = makeIntent(TradingHistoryActivity.class);
        intent.putExtra("supply_id", supplyId);
        intent.putExtra("customer_id", customerId);
        return intent;
    }

    // Join point descriptions handed to the EventHandler advice.
    private static void initJoinPoints() {
        // Each static part pairs a kind (exception-handler or method-execution) with a signature
        // built from class, type and parameter names; onCreate, onClick and the catch blocks later
        // combine these with live objects through Factory.makeJP.
        Factory factory = new Factory("TradingHistoryActivity.java", TradingHistoryActivity.class);
        supplyIdCatchPart = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.activity.TradingHistoryActivity", "java.lang.NumberFormatException", "e"), 61);
        customerIdCatchPart = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.activity.TradingHistoryActivity", "java.lang.NumberFormatException", "e"), 67);
        onCreatePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.cyrotec.app.mass.supply.activity.TradingHistoryActivity", "android.os.Bundle", "bundle", "", "void"), 57);
        onClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.TradingHistoryActivity", "android.view.View", "v", "", "void"), 358);
    }

    static {
        // Runs at class load, so every static part is set before any onCreate, onClick or catch
        // block builds a JoinPoint from it.
        initJoinPoints();
    }

    // Inner around advice for clicks; runs onClickBody.
    static final void onClickAround(TradingHistoryActivity activity, View view, JoinPoint point) {
        EventHandler handler = EventHandler.getInstance();
        // The order activity, view, join point must match the casts in OnClickBodyClosure.run.
        Object[] state = {activity, view, point};
        // Second advice layer: the outer onClick advice reaches this method through
        // OnClickClosure, and here the inner advice gets a closure whose run calls onClickBody.
        handler.aroundOnClickBody(new TradingHistoryActivity$OnClickBodyClosure(state).linkClosureAndJoinPoint(69648));
    }

    // Runs onCreateBody through the EventHandler around advice.
    @Override
    public void onCreate(Bundle bundle) {
        // The join point has this activity as both this and target, with the bundle as its
        // argument. The advice receives a closure whose run calls onCreateBody, and the state
        // order must match the casts in OnCreateClosure.run.
        JoinPoint point = Factory.makeJP(onCreatePart, this, this, bundle);
        EventHandler handler = EventHandler.getInstance();
        Object[] state = {this, bundle, point};
        handler.aroundOnCreate(new TradingHistoryActivity$OnCreateClosure(state).linkClosureAndJoinPoint(69648));
    }

    // Runs onClickAround through the EventHandler around advice.
    @Override
    public void onClick(View view) {
        // The catch covers any Throwable from the advice and hands it to rethrow, so onClick keeps
        // the listener's signature and the exception propagates without wrapping.
        try {
            JoinPoint point = Factory.makeJP(onClickPart, this, this, view);
            EventHandler handler = EventHandler.getInstance();
            Object[] state = {this, view, point};
            handler.aroundOnClick(new TradingHistoryActivity$OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw TradingHistoryActivity.<RuntimeException>rethrow(thrown);
        }
    }

    // Rethrows any throwable from the advice unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // unchanged. The method never returns; callers write throw rethrow(...) only to satisfy
        // Java's flow rules.
        throw (T) thrown;
    }

    /**
     * onCreateBody is static and cannot use super, so this instance method gives it a way to reach
     * SupplyActivity.onCreate.
     */
    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}

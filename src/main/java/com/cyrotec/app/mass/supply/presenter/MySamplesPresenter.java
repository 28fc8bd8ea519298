/*
 * Presents the user's sample list and handles publishing a new sample. loadSamples either shows
 * only the publish form item or fetches the sample list. onPublishSample receives events through
 * the bus binding made in the constructor; it validates the form, sends the publish request and
 * reloads the list on success. publishItem and topBannerItem are public fields that this class
 * never assigns, and it reuses them in every refresh. detachView clears the view and ends the
 * event subscription.
 */
package com.cyrotec.app.mass.supply.presenter;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.cyrotec.app.fetchers.api.APIFactory;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.api.TakeSample;
import com.cyrotec.app.mass.supply.apiEntity.MySampleEntity;
import com.cyrotec.app.mass.supply.viewItem.MySamplesViewItem;
import com.cyrotec.app.mass.supply.viewItem.PublishSampleTopBannerViewItem;
import com.cyrotec.app.mass.supply.viewItem.PublishSampleViewItem;
import com.cyrotec.app.plugin.common.interfaces.IYmtBaseView;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.rxbus.Receive;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class MySamplesPresenter {

    public interface IView extends IYmtBaseView {

        void onRefresh(List items, boolean isSamples);
    }

    public PublishSampleViewItem publishItem;
    public PublishSampleTopBannerViewItem topBannerItem;
    IView view;
    private UnBinder eventUnBinder;
    public boolean published;

    public MySamplesPresenter(IView view) {
        this.view = view;
        eventUnBinder = RxEvents.getInstance().binding(this);
    }

    /**
     * When published is true, the list holds just publishItem and isSamples is false, with no
     * request made. Otherwise the list is fetched, and every refresh from the response starts with
     * topBannerItem.
     */
    public void loadSamples(boolean published) {
        this.published = published;
        List items = new ArrayList();
        if (published) {
            items.add(publishItem);
            view.onRefresh(items, false);
        } else {
            view.showProgressDialog();
            APIFactory.a(view).a(new TakeSample.MySamplesListRequest(), new APICallback<TakeSample.MySamplesListResponse>() {

                @Override
                public void a(IAPIRequest iapiRequest, TakeSample.MySamplesListResponse response) {
                    DialogHelper.dismissProgressDialog();
                    if (view == null) {
                        return;
                    }
                    items.add(topBannerItem);
                    // Outcomes: an empty list gives the banner plus publishItem with isSamples
                    // false; a non-empty list gives the banner plus one MySamplesViewItem per
                    // entity; an error status gives the banner alone with isSamples true.
                    if (!response.isStatusError()) {
                        if (response.list == null || response.list.size() == 0) {
                            items.add(publishItem);
                            view.onRefresh(items, false);
                        } else {
                            List<MySampleEntity> entities = response.list;
                            for (MySampleEntity entity : entities) {
                                items.add(new MySamplesViewItem(entity));
                            }
                            view.onRefresh(items, true);
                        }
                    } else {
                        view.onRefresh(items, true);
                    }
                }

                @Override
                public void a(int statusCode, String error_msg, Header[] headers) {
                    super.a(statusCode, error_msg, headers);
                    DialogHelper.dismissProgressDialog();
                    ToastUtil.a("服务暂不可用");
                }
            });
        }
    }

    /**
     * Invoked through MySamplesPresenter$$EventBinder. Checks run in order and stop at the first
     * failure: supply_id, amount, weight and duration_day must be positive, and unit must be at
     * least 0, so unit 0 passes.
     */
    @Receive(tag = "event_publish_sample")
    public void onPublishSample(PublishSampleViewItem publishItem) {
        if (publishItem.supply_id <= 0L) {
            ToastUtil.a("选择的货品id有误，请重选");
            return;
        }
        if (publishItem.amount <= 0L) {
            ToastUtil.a("请填写供样份数");
            return;
        }
        if (publishItem.weight <= 0) {
            ToastUtil.a("请填写每份数量");
            return;
        }
        if (publishItem.duration_day <= 0) {
            ToastUtil.a("请填写供样天数");
            return;
        }
        if (publishItem.unit < 0) {
            ToastUtil.a("请选择单位");
            return;
        }
        view.showProgressDialog();
        APIFactory.a(view).a(new TakeSample.PublishSampleRequest(publishItem.supply_id, publishItem.amount, publishItem.weight, publishItem.unit, publishItem.duration_day), new APICallback<TakeSample.PublishSampleResponse>() {

            @Override
            public void a(IAPIRequest iapiRequest, TakeSample.PublishSampleResponse response) {
                DialogHelper.dismissProgressDialog();
                // A response with an error status only dismisses the dialog.
                if (!response.isStatusError()) {
                    // Hides the soft keyboard using the window token of the decor view obtained
                    // from YMTApp.Y().G().
                    InputMethodManager im = (InputMethodManager) YMTApp.Y().G().getSystemService(Context.INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(YMTApp.Y().G().getWindow().getDecorView().getWindowToken(), 0);
                    // Clears the field publishItem, which the parameter of the same name shadows,
                    // so this may be a different object from the event's item. This runs even if
                    // the view has been detached.
                    MySamplesPresenter.this.publishItem.clearData();
                    ToastUtil.a("发布成功");
                    if (view == null) {
                        return;
                    }
                    // Reloads the fetched list so that the new sample appears.
                    loadSamples(false);
                }
            }

            @Override
            public void a(int statusCode, String error_msg, Header[] headers) {
                super.a(statusCode, error_msg, headers);
                DialogHelper.dismissProgressDialog();
                ToastUtil.a("服务暂不可用");
            }
        });
    }

    public void detachView() {
        view = null;
        // Unbinding ends the bus subscription, so later publish events no longer reach this
        // presenter.
        if (eventUnBinder != null) {
            eventUnBinder.unbind();
            eventUnBinder = null;
        }
    }
}

/*
 * Presenter for the simple supply-publishing screen: it sends check, initialisation,
 * title-splitting, property, draft and publish requests and feeds the results back to an IView.
 * Most Rx calls share one pattern: doOnError shows a message and finishes the view, a filter
 * finishes the view on a status error and drops that response, and the subscriber then updates the
 * view on the main thread. The error subscribers are empty because doOnError has already handled
 * the failure. After detachView clears the view, results that arrive later reach only the
 * null-guarded helpers.
 */
package com.cyrotec.app.mass.supply.presenter;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.apiEntity.KeyValueEntity;
import com.cyrotec.app.mass.pluginConnector.API;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.api.ProductApi;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.supply.apiEntity.PropertyListEntity;
import com.cyrotec.app.mass.supply.apiEntity.QueryInfoEntity;
import com.cyrotec.app.plugin.common.interfaces.IYmtBaseView;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.RxAPIFactory;
import com.cyrotec.app.plugin.common.util.RxPrefrences;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.util.LogUtil;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class PublishSupplySimplePresenter {
    /**
     * Relative path passed with every draft save request.
     */
    private final String draftPath = "supply_mgr/v12/supply/supply_draft";


    /**
     * Set by the constructor and cleared by detachView; asynchronous callbacks check it for null
     * before use.
     */
    IView view;

    public PublishSupplySimplePresenter(IView view) {
        this.view = view;
    }
    public void detachView(){
        view = null;
    }

    /**
     * Must be called while the view is attached, since showProgressDialog is called on it without
     * a null check.
     */
    public void checkSimpleSupply(){
        view.showProgressDialog();
        RxAPIFactory.getRxAPI(view).fetch(new SupplyApi.SimpleSupplyCheckRequest()).doOnError(e-> showErrorAndFinish("网络错误"))
                .filter(response -> {
                    if (response.isStatusError()) {
                        finishView();
                    }
                    return !response.isStatusError();
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(response->{
                   // An is_cover of 1 maps to true and any other value to false.
                   if(view!=null)  view.initPage(response.is_cover==1);
        }, e -> {});
    }

    /**
     * The response is not used; the call only finishes the view when the request fails or returns
     * a status error.
     */
    public void initPublish(){
        RxAPIFactory.getRxAPI(view).fetch(new ProductApi.InitPublishRequest()).doOnError(e -> showErrorAndFinish("网络错误"))
                .filter(response -> {
                    if (response.isStatusError()) {
                        finishView();
                    }
                    return !response.isStatusError();
                }).subscribe(response -> {}, e -> {});
    }

    /**
     * Shows the progress dialog directly, so the view must still be attached.
     */
    public void saveDraft(SupplyApi.SimpleSupplyDraftRequest request){
        view.showProgressDialog();
        API.a(request, draftPath, new APICallback() {
            @Override
            public void a(IAPIRequest request, IAPIResponse response) {
                StatServiceUtil.c("page_sale_product", "function", "Publish_Draft");
            }
        },"");
    }

    private void showUserMsg(String msg){
        if(view!=null)view.showUserMsg(msg);
    }

    /**
     * The null check lets late network callbacks run after detachView without failing.
     */
    final void finishView(){
        LogUtil.d("devtag", "finish");
        if(view!=null)view.finish();
    }

    /**
     * Shows the message before finishing so the user sees why the screen closed.
     */
    final void showErrorAndFinish(String msg){
        showUserMsg(msg);
        finishView();
    }

    private void showLoading(){
        if(view!=null)view.showProgressDialog();
    }

    public void splitSupplyTitle(String title,int from){
        RxAPIFactory.getRxAPI(view).fetch(new SupplyApi.SplitQueryRequest(title,from)).doOnError(e -> showErrorAndFinish("供应标题切词错误"))
                .filter(response -> {
                    if (response.isStatusError()) {
                        finishView();
                    }
                    return !response.isStatusError();
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                if (view != null && !ListUtil.isEmpty(response.result)) {
                    view.showProductTab(response.result);
                }
            }, e -> {});
    }

    public void loadPropertiesByUnit(QueryInfoEntity entity){
        // An id of -1 means there is no unit specification; the screen closes and no request is
        // sent. The else covers the whole request chain below.
        if(entity.getIdForUnitSpecification()==-1L)showErrorAndFinish("供应信息错误"); else

        RxAPIFactory.getRxAPI(view).fetch(new ProductApi.GetProductPropertyRequestV5(entity.getIdForUnitSpecification())).doOnError(e -> showErrorAndFinish("供应标题切词错误"))
                .filter(response -> {
                    if (response.isStatusError()) {
                        finishView();
                    }
                    return !response.isStatusError();
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                // Price units are built only when price_items is non-empty, but the specification
                // window below is set up on every successful response.
                if (!ListUtil.isEmpty(response.price_items)&&view!=null) {
                    view.initPriceUnitDialog(toPriceUnitEntities(response.price_items));
                }
                if(view!=null)view.initSpecificaiontWindow(response.properties);
            }, e -> {});
    }

    public void publishSimpleSupply(SupplyApi.SimpleSupplyPublishRequest request){
        view.showProgressDialog();
        // Unlike the other requests, a status error here is only filtered out and does not finish
        // the view.
        RxAPIFactory.getRxAPI(view).fetch(request).doOnError(e->showErrorAndFinish("发布失败")).filter(response -> !response.isStatusError()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            ToastUtil.c("发布成功");
            // The draft is deleted only when the view reports no parameter.
            if(view!=null && !view.hasParam()) view.delDraft();//删除草稿
            // The guide flag is written as 0 only when it is not already 0; a missing flag reads
            // as -1 and is reset.
            RxPrefrences.create("com.cyrotec.app.prefs").getInt("seller_publish_guide_new", -1).subscribe(integer -> {
                if (integer != 0) {
                    RxPrefrences.create("com.cyrotec.app.prefs").put("seller_publish_guide_new", 0);
                }
            });
            finishView();
        }, e -> {});
    }

    /**
     * A null list gives an empty list. Each integer becomes a key-value pair: 3 gives key "3" and
     * the value StringUtil.getPriceUnit(3), in input order.
     */
    public static ArrayList<KeyValueEntity> toPriceUnitEntities(List<Integer> nums){
        ArrayList<KeyValueEntity> list = new ArrayList<>();
        if(nums!=null)for(Integer item: nums){
            KeyValueEntity entity = new KeyValueEntity();
            entity.setKey(""+item);
            entity.setValue(StringUtil.getPriceUnit(item));
            list.add(entity);
        }
        return list;
    }

    public interface IView extends IYmtBaseView {
        void initPage(boolean isCover);//初始化页面

        void initSpecificaiontWindow(List<PropertyListEntity> properties);//初始化规格弹窗

        void initPriceUnitDialog(ArrayList<KeyValueEntity> units);//初始化价格单位

        void showProductTab(List<QueryInfoEntity> queryInfos);

        void delDraft();

        boolean hasParam();

        void finish();
    }
}

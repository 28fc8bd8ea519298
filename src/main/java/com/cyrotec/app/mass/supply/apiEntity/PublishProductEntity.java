/*
 * Holds the form state of a supply that is being published or edited, and moves that state between
 * screens, the server and local storage. One shared instance from getInstance is filled from a
 * loaded supply (fillEntity), from a publish request (publish2Th is), or by the UI field by field.
 * resetProperty clears the category-dependent parts. getProperty4Net fetches a category's
 * properties, price items and package units. PropertyListCallback stores them, broadcasts
 * INTENT_PRODUCT_PROPERTY_DONE and caches the entity as JSON keyed by product id, which
 * getInstance4Id reads back. Static helpers format properties, service tags and logistics for
 * display or requests. The constructor subscribes to the event bus so that onDeleteVideo can
 * handle video deletions.
 */
package com.cyrotec.app.mass.supply.apiEntity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.google.gson.Gson;
import com.cyrotec.app.activityBase.IStagPage;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.apiEntity.IdNameEntity;
import com.cyrotec.app.mass.apiEntity.SupplyPurchaseOptionEntity;
import com.cyrotec.app.mass.pluginConnector.API;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyApp;
import com.cyrotec.app.mass.supply.api.ProductApi;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.plugin.common.api.PublishVideoUploadApi;
import com.cyrotec.app.plugin.common.entity.PicNameEntity;
import com.cyrotec.app.plugin.common.entity.ServiceTagEntity;
import com.cyrotec.app.plugin.common.entity.VideoPreviewEntity;
import com.cyrotec.app.plugin.common.fragment.PublishImageFragment;
import com.cyrotec.app.plugin.common.manager.SupplyPurchaseManager;
import com.cyrotec.app.rxbus.Receive;
import com.cyrotec.app.rxbus.RxEvents;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 发布供应过程中使用的数据实体（单例）
 */
public class PublishProductEntity implements Serializable {
    /**
     * Set once by getInstance and never cleared in this class; setInstanceNull only resets fields.
     */
    private static PublishProductEntity mInstance = null;
    public long supply_id;
    public long product_id;
    /**
     * Product id of the most recent property request, so getProperty4Net can tell whether an
     * in-flight load is for the same category.
     */
    public long curr_product_id;//当前选择品类
    public int perfection;
    //主要图片
    public List<PicNameEntity> picture;
    /**
     * Image URLs rebuilt by publish2This and copied onto list items by this2SupplyItem.
     */
    public List<String> product_img;
    //视频
    public String product_name;
    public List<VideoPreviewEntity> net_video;
    public List<String> product_video;
    /**
     * The transient modifier makes Java serialization skip this field, and Gson skips transient
     * fields by default, so the JSON from saveInstance never contains local video paths.
     */
    public transient List<String> videoPath;
    //供应价格
    public double amount;
    public int price_type;
    public double price;
    public int price_unit;
    /**
     * Filled from the property response. getProperty4Net treats non-empty price_items and
     * package_units, together with listEntities, as proof that the category data is already
     * loaded.
     */
    public List<Integer> price_items = new ArrayList<>();
    public List<Integer> package_units = new ArrayList<>();
    public double amount_unit;
    //可供日期
    public List<SupplyPurchaseOptionEntity> logistic_options = new ArrayList<>();
    public int start_date;
    public String supply_amount;
    public int in_stock;
    public int supply_amount_unit;
    public String location_info;
    public int market_id;
    public int location_id;
    //主要参数
    public String start_sale_year_month = "";
    public String end_sale_year_month = "";
    /**
     * Property definitions for the current category. PropertyListCallback appends to it, and
     * getProperty4Net clears it before each new request.
     */
    public List<PropertyListEntity> listEntities = new ArrayList<>();
    public ArrayList<IdNameEntity> agriResBrands = new ArrayList<>();
    /**
     * Chosen property values, the list type that the static formatting helpers below take as
     * input.
     */
    public List<PropertyItemEntity> properties = new ArrayList<>();
    //商品详情
    public String additional;
    public long breed_id;
    public String breed_name;
    public String property_content;
    public SupplyAgriResEntity agriculture_resource;
    public long pic_supply_id;
    /**
     * True while a property request is in flight. It is package-private so that
     * PropertyListCallback can reset it on success or failure.
     */
    boolean isLoading = false;

    public boolean isCheck = true;
    public int can_buy_now = 0;
    public SupplyPriceEntity supply_price = new SupplyPriceEntity();
    public List<ServiceTagEntity> serviceTagEntities = new ArrayList<>();//服务标签，列表，标签多选


    public PublishProductEntity() {
        // Registers with the event bus so that @Receive methods such as onDeleteVideo are
        // delivered. Every instance built through this constructor registers, not only the shared
        // one.
        RxEvents.getInstance().binding(this);
    }

    /**
     * Creates the shared instance on the first call; later calls return the same object.
     */
    public static PublishProductEntity getInstance() {
        if (mInstance == null) {
            mInstance = new PublishProductEntity();
        }
        return mInstance;
    }


    /**
     * Leaves mInstance in place and only delegates to resetProperty.
     */
    public void setInstanceNull() {
        resetProperty();
    }

    /**
     * Clears only the category and form fields. Photos, videos, location, supply_id and
     * listEntities keep their values. Lists are cleared in place rather than replaced, so anyone
     * holding the same list reference sees it empty. supply_price alone is replaced with a new
     * object.
     */
    public void resetProperty() {
        product_id = 0;
        breed_id = 0;
        breed_name = "";
        if (price_items != null)
            price_items.clear();
        if (package_units != null) {
            package_units.clear();
        }
        if (logistic_options != null)
            logistic_options.clear();
        supply_amount = "";
        if (properties != null)
            properties.clear();
        property_content = "";
        supply_price = new SupplyPriceEntity();
        if (serviceTagEntities != null)
            serviceTagEntities.clear();
        additional = "";
    }

    /**
     * 获取品类属性，完成后发送 INTENT_PRODUCT_PROPERTY_DONE 广播
     *
     * @param activity
     */

    public void getProperty4Net(final Activity activity, final long curr_product_id) {
        // Cache hit: same product, and all three lists already filled. It only re-sends the done
        // broadcast and makes no request.
        if (this.product_id == curr_product_id && listEntities.size() > 0 && price_items.size() > 0 && package_units.size() > 0) {
            Intent intent1 = new Intent("INTENT_PRODUCT_PROPERTY_DONE");
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent1);
        } else {
            // Any other case drops the stale data first, even when a load for the same product is
            // still running.
            listEntities.clear();
            price_items.clear();
            package_units.clear();
            // A request starts unless one is already loading for this same id. For example, with a
            // load for 5 in flight, a call with 5 sends nothing, while a call with 7 sends a new
            // request and sets curr_product_id to 7.
            if (!isLoading || this.curr_product_id != curr_product_id) {
                isLoading = true;
                this.curr_product_id = curr_product_id;
                // The activity must implement IStagPage or this cast throws. The callback later
                // needs it to be a YmtPluginActivity as well.
                API.request(new ProductApi.GetProductPropertyRequestV5(curr_product_id),
                        new PropertyListCallback(this, curr_product_id, activity), (IStagPage) activity);
            }
        }
    }


    public void saveInstance() {
        Gson gson = new Gson();
        // Caches only complete data: a positive product_id plus non-empty price_items and
        // listEntities. The key is the id as a decimal string, so 123 becomes "123".
        if (product_id > 0 && price_items.size() > 0 && listEntities.size() > 0) {
            // Serializes the whole entity, so getInstance4Id later returns every non-transient,
            // non-static field as it stood at save time.
            String data = gson.toJson(this, PublishProductEntity.class);
            if (!TextUtils.isEmpty(data)) {
                SupplyApp.getInstance().getStorage().put("" + product_id, data);
            }
        }
    }

    public void clearInstance(long productId) {
        // Puts null under the same decimal-string key that saveInstance and getInstance4Id use.
        SupplyApp.getInstance().getStorage().put("" + productId, null);
    }

    /**
     * Returns a new entity decoded from the cached JSON, or null when the stored string is empty.
     * It does not replace the shared instance. Using this.getClass() means a subclass instance
     * decodes into the subclass.
     */
    public PublishProductEntity getInstance4Id(long productId) {
        Gson gson = new Gson();
        String s = SupplyApp.getInstance().getStorage().get("" + productId);
        if (!TextUtils.isEmpty(s)) {
            return gson.fromJson(s, this.getClass());
        }
        return null;
    }


    /**
     * Each option value is followed by a space. After every item except the list's last, a comma
     * is added if any of its values were non-empty. Items with an empty name are skipped. Example:
     * [red, blue], [big] gives "red blue ,big ". The last item's values are appended even when
     * empty.
     */
    public String toStrProperty() {
        String proStr = "";
        if (properties != null && properties.size() > 0) {
            StringBuilder builder = new StringBuilder();
            StringBuffer subBuffer = new StringBuffer();
            for (int i = 0; i < properties.size(); i++) {
                PropertyItemEntity subEntity = properties.get(i);
                if (subEntity != null && !TextUtils.isEmpty(subEntity.name)) {
                    if (i == properties.size() - 1) {
                        for (PropertyOptionEntityV5 optionEntity : subEntity.options) {
                            if (subEntity != null) {
                                builder.append(optionEntity.getValue(subEntity.unit)).append(" ");
                            }
                        }
                    } else {
                        subBuffer = new StringBuffer();
                        for (PropertyOptionEntityV5 buffEntity : subEntity.options) {
                            if (subEntity != null && !TextUtils.isEmpty(buffEntity.getValue(subEntity.unit))) {
                                builder.append(buffEntity.getValue(subEntity.unit)).append(" ");
                                subBuffer.append(buffEntity.getValue(subEntity.unit)).append("");
                            }
                        }

                        // Replaces a null unit with "" on the item itself, so this formatter
                        // changes the list it reads.
                        if (TextUtils.isEmpty(subEntity.unit)) {
                            subEntity.unit = "";
                        }
                        if (!TextUtils.isEmpty(subBuffer.toString())) {
                            builder.append(",");
                        }
                    }
                }
            }
            proStr = builder.toString();
        }
        return proStr;
    }


    /**
     * Same walk as toStrProperty, but with different separators. A non-last item's values each end
     * with ",", and a space follows the item. Example: [red, blue], [big] gives "red,blue, big ".
     * Nothing is trimmed, and the last item's values are added even when empty.
     */
    public static String propertyToStr(List<PropertyItemEntity> _list) {
        String proStr = "";
        if (_list != null && _list.size() > 0) {
            StringBuilder builder = new StringBuilder();
            StringBuilder subBuffer = new StringBuilder();
            for (int i = 0; i < _list.size(); i++) {
                PropertyItemEntity subEntity = _list.get(i);
                if (subEntity != null && !TextUtils.isEmpty(subEntity.name)) {
                    if (i == _list.size() - 1) {
                        for (PropertyOptionEntityV5 optionEntity : subEntity.options) {
                            builder.append(optionEntity.getValue(subEntity.unit)).append(" ");
                        }
                    } else {
                        // One builder is reused for every item and emptied first, so subBuffer
                        // only records whether the current item produced any value.
                        if (subBuffer.length() > 0) subBuffer.delete(0, subBuffer.length());
                        for (PropertyOptionEntityV5 buffEntity : subEntity.options) {
                            if (!TextUtils.isEmpty(buffEntity.getValue(subEntity.unit))) {
                                builder.append(buffEntity.getValue(subEntity.unit)).append(",");
                                subBuffer.append(buffEntity.getValue(subEntity.unit)).append("");
                            }
                        }

                        if (TextUtils.isEmpty(subEntity.unit)) {
                            subEntity.unit = "";
                        }
                        if (!TextUtils.isEmpty(subBuffer.toString())) {
                            builder.append(" ");
                        }
                    }
                }
            }
            proStr = builder.toString();
        }
        return proStr;
    }

    /**
     * 将服务选项转成字符串
     *
     * @param serviceTagEntities
     * @return
     */
    public static String serviceOptionToStr(List<ServiceTagEntity> serviceTagEntities) {
        String proStr = "";
        if (serviceTagEntities != null && serviceTagEntities.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < serviceTagEntities.size(); i++) {
                ServiceTagEntity subEntity = serviceTagEntities.get(i);
                if (subEntity != null && !TextUtils.isEmpty(subEntity.spec_name)) {
                    for (int j = 0; j < subEntity.options.size(); j++) {
                        SupplyPurchaseOptionEntity entity = subEntity.options.get(j);
                        if (j == subEntity.options.size() - 1) {
                            builder.append(entity.option_name).append(";");
                        } else {
                            builder.append(entity.option_name).append(",");
                        }
                    }
                }
            }
            proStr = builder.toString();
        }
        return proStr;
    }

    /**
     * 将服务标签转换为 spec_id 与 option_ids 的集合
     *
     * @param serviceTagEntities
     * @return
     */
    public static List<ServiceOptionIdsEntity> getServiceOptionIds(List<ServiceTagEntity> serviceTagEntities) {
        List<ServiceOptionIdsEntity> serviceOptionIdsEntities = new ArrayList<>();
        if (serviceTagEntities != null && serviceTagEntities.size() > 0) {
            for (ServiceTagEntity serv : serviceTagEntities) {
                if (serv.options != null && serv.options.size() > 0) {
                    ServiceOptionIdsEntity serviceOptionIdsEntity = new ServiceOptionIdsEntity();
                    serviceOptionIdsEntity.option_ids = new ArrayList<>();
                    serviceOptionIdsEntity.spec_id = serv.spec_id;
                    for (SupplyPurchaseOptionEntity detailServ : serv.options) {
                        serviceOptionIdsEntity.option_ids.add(detailServ.option_id);
                    }
                    serviceOptionIdsEntities.add(serviceOptionIdsEntity);
                }
            }
        }
        return serviceOptionIdsEntities;
    }

    /**
     * 从服务端的属性集，减配配置的属性集里面取值，封装成显示用的服务集(只是text)
     *
     * @param serviceOptionIdsEntities
     * @return
     */
    public static List<ServiceTagEntity> getServiceTags(List<ServiceOptionIdsEntity> serviceOptionIdsEntities) {
        List<ServiceTagEntity> serviceTagEntities = null;
        ArrayList<ServiceTagEntity> serviceTagConfigs = SupplyPurchaseManager.getInstance().getServiceTagConfigs();
        if (serviceTagConfigs != null && serviceTagConfigs.size() != 0) {
            serviceTagEntities = new ArrayList<>();
            if (serviceOptionIdsEntities != null && serviceOptionIdsEntities.size() > 0) {
                for (ServiceOptionIdsEntity serviceOptionIdsItem : serviceOptionIdsEntities) {
                    ServiceTagEntity serviceTagEntity = new ServiceTagEntity();
                    serviceTagEntity.spec_id = serviceOptionIdsItem.spec_id;
                    // The probe holds only spec_id, so the match depends on how
                    // ServiceTagEntity.equals compares.
                    if (serviceTagConfigs.indexOf(serviceTagEntity) != -1) {
                        ServiceTagEntity serviceTagUiEntity = serviceTagConfigs.get(serviceTagConfigs.indexOf(serviceTagEntity));
                        serviceTagEntity.spec_name = serviceTagUiEntity.spec_name;
                        serviceTagEntity.options = new ArrayList<>();
                        for (Integer optionId : serviceOptionIdsItem.option_ids) {
                            SupplyPurchaseOptionEntity supplyPurchaseOptionEntity = new SupplyPurchaseOptionEntity();
                            supplyPurchaseOptionEntity.option_id = optionId;
                            // The probe holds only option_id, so the match depends on how
                            // SupplyPurchaseOptionEntity.equals compares.
                            if (serviceTagUiEntity.options.indexOf(supplyPurchaseOptionEntity) != -1) {
                                serviceTagEntity.options.add(serviceTagUiEntity.options.get(serviceTagUiEntity.options.indexOf(supplyPurchaseOptionEntity)));
                            }
                        }
                        serviceTagEntities.add(serviceTagEntity);
                    }
                }
            }
        }

        return serviceTagEntities;
    }

    /**
     * 将规格参数转成字符串，只包含 spec_option_type 为 1 的属性
     *
     * @param _list
     * @return
     */
    public static String requirePropertyToStr(List<PropertyItemEntity> _list) {
        String proStr = "";
        if (_list != null && _list.size() > 0) {
            StringBuilder builder = new StringBuilder();
            StringBuilder subBuffer = new StringBuilder();
            for (int i = 0; i < _list.size(); i++) {
                PropertyItemEntity subEntity = _list.get(i);
                if (subEntity != null && !TextUtils.isEmpty(subEntity.name) && subEntity.spec_option_type == 1) {
                    if (i == _list.size() - 1) {
                        for (PropertyOptionEntityV5 optionEntity : subEntity.options) {
                            builder.append(optionEntity.getValue(subEntity.unit)).append(" ");
                        }
                    } else {
                        if (subBuffer.length() > 0) subBuffer.delete(0, subBuffer.length());
                        for (PropertyOptionEntityV5 buffEntity : subEntity.options) {
                            if (!TextUtils.isEmpty(buffEntity.getValue(subEntity.unit))) {
                                builder.append(buffEntity.getValue(subEntity.unit)).append(",");
                                subBuffer.append(buffEntity.getValue(subEntity.unit)).append("");
                            }
                        }

                        if (TextUtils.isEmpty(subEntity.unit)) {
                            subEntity.unit = "";
                        }
                        if (!TextUtils.isEmpty(subBuffer.toString())) {
                            builder.append(" ");
                        }
                    }
                }
            }
            proStr = builder.toString().trim();
            // Removes just one trailing comma.
            if (proStr.endsWith(",")) {
                proStr = proStr.substring(0, proStr.length() - 1);
            }
        }
        return proStr;
    }


    /** Takes every field of the given entity (a supply loaded for editing). */
    public void fillEntity(PublishProductEntity entity) {
        // Copies each instance field by reflection, including private and transient ones, as
        // shallow references, so both entities then share the same lists and nested objects. A
        // null entity makes f.get throw NullPointerException.
        for (java.lang.reflect.Field f : PublishProductEntity.class.getDeclaredFields()) {
            // Skipping static fields keeps mInstance from being overwritten.
            if (java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
            try {
                f.setAccessible(true);
                f.set(this, f.get(entity));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * 用发布请求中的数据填充当前对象
     *
     * @param request
     * @param newPics
     * @param videoPaths
     */
    public void publish2This(SupplyApi.PublishSupplyRequestV5 request, List<PicNameEntity> newPics, List<String> videoPaths) {
        product_id = request.product_id;//产品ID
        // Reads only the first supply item, so request.supply_items must hold at least one entry
        // or get(0) throws.
        price = request.supply_items.get(0).product_price;//供应价格
        price_unit = request.supply_items.get(0).price_unit;
        in_stock = request.supply_items.get(0).in_stock;//供应量
        price_type = request.supply_items.get(0).price_type;//批发零售
        additional = request.additional;
        properties = request.supply_items.get(0).properties;//参数集合
        // Narrowing casts: ids beyond the int range wrap around.
        location_id = (int) request.location_id;
        market_id = (int) request.market_id;
        start_date = request.supply_items.get(0).start_date;//起始供应时间
        agriculture_resource = request.agriculture_resource;
        videoPath = new ArrayList<>();
        // A non-null list is kept by reference, not copied. Null leaves the empty list created
        // above.
        if (videoPaths != null && videoPaths.size() >= 0) {
            videoPath = videoPaths;
        }
        // Keeps only names that contain "app/". A name starting with "app/" gets
        // PublishImageFragment.picUrl put in front of it. A name starting with http is kept
        // unchanged, and any other name is dropped. Example: "app/a.jpg" becomes picUrl +
        // "app/a.jpg", and "img/c.jpg" is dropped.
        product_img = new ArrayList<>();
        if (newPics != null && newPics.size() > 0) {
            for (int i = 0; i < newPics.size(); i++) {
                String filename = newPics.get(i).getFilename();
                if (!TextUtils.isEmpty(filename) && filename.contains("app/")) {
                    if (filename.startsWith("app/")) {
                        product_img.add(PublishImageFragment.picUrl + filename);
                    } else if (filename.startsWith("http")) {
                        product_img.add(filename);
                    }
                }
            }
        }
    }

    /**
     * Writes the edited values back onto a list item so the list can show the change. properties
     * and product_img are shared by reference, not copied.
     */
    public void this2SupplyItem(MySupplyProductItemEntity supplyItem) {
        supplyItem.price = this.price;//供应价格
        supplyItem.price_unit = this.price_unit;
        supplyItem.in_stock = this.in_stock;//供应量
        supplyItem.price_type = this.price_type;//批发零售
        supplyItem.additional = this.additional;
        supplyItem.properties = this.properties;//参数集合
        supplyItem.location_id = this.location_id;
        supplyItem.market_id = this.market_id;
        supplyItem.start_date = this.start_date;//起始供应时间
        // updated_time gets a fixed localized string resource rather than a computed time.
        supplyItem.updated_time = SupplyApp.getInstance().getString(R.string.my_supply_list_update_time);
        supplyItem.product_img = this.product_img;
        supplyItem.show_notice = 0;
        supplyItem.agriculture_resource = agriculture_resource;
        // Keeps the item's existing previews at the positions equalsVideo reports for each path,
        // in videoPath order. With no paths, or no existing previews, the item ends with an empty
        // list.
        if (videoPath != null && videoPath.size() > 0) {
            List<VideoPreviewEntity> videos = new ArrayList<>();
            if (supplyItem.product_video != null && supplyItem.product_video.size() > 0) {
                for (int i = 0; i < videoPath.size(); i++) {
                    int pos = supplyItem.equalsVideo(videoPath.get(i));
                    if (pos >= 0) {
                        videos.add(supplyItem.product_video.get(pos));
                    }
                }
            }
            supplyItem.product_video = videos;
        } else {
            supplyItem.product_video = new ArrayList<>();
        }
    }

    /**
     * Each option name is followed by ";", so two options give "a;b;". No options gives "".
     */
    public String toStringLogistics() {
        StringBuilder names = new StringBuilder();
        if (logistic_options != null && logistic_options.size() > 0) {
            for (SupplyPurchaseOptionEntity options : logistic_options) {
                names.append(options.option_name).append(";");
            }
        }
        return names.toString();
    }

    /**
     * Option ids in logistic_options order. It never returns null.
     */
    public List<Integer> getLogisticList() {
        List<Integer> option_ids = new ArrayList<Integer>();
        if (logistic_options != null && logistic_options.size() > 0) {
            for (SupplyPurchaseOptionEntity options : logistic_options) {
                option_ids.add(options.option_id);
            }
        }
        return option_ids;
    }


    /**
     * Rebuilds logistic_options by looking up each id among the manager's logistics options, in
     * the order the ids are given. Ids with no match are skipped. Null or empty input leaves the
     * list empty.
     */
    public void initLogisticList(List<Integer> option_ids) {
        if (logistic_options != null) {
            logistic_options.clear();
        } else {
            logistic_options = new ArrayList<SupplyPurchaseOptionEntity>();
        }
        if (option_ids != null && option_ids.size() > 0) {
            List<SupplyPurchaseOptionEntity> options = SupplyPurchaseManager.getInstance().getLogistics().getOptions();
            if (options != null && options.size() > 0) {
                for (Integer optionId : option_ids) {
                    for (SupplyPurchaseOptionEntity item : options) {
                        if (item.option_id == optionId) {
                            logistic_options.add(item);
                        }
                    }
                }
            }
        }
    }

    /**
     * Acts only when the event's type extra is "supply" and this entity has a supply id. A
     * non-zero pic_supply_id takes precedence: supply_id 10 with pic_supply_id 0 sends "10", while
     * pic_supply_id 25 sends "25". The boolean outcome is posted as
     * action_delete_publish_video_result.
     */
    @Receive(tag = "action_deletePublishVideo", thread = 2)
    protected void onDeleteVideo(Intent intent) {
        if (intent != null && "supply".equals(intent.getStringExtra("type")) && (supply_id != 0 || pic_supply_id != 0)) {
            String originalFileUrl = intent.getStringExtra("originalFileUrl");
            boolean deleteVideo = deleteVideo(pic_supply_id == 0 ? supply_id + "" : pic_supply_id + "", originalFileUrl);
            RxEvents.getInstance().post("action_delete_publish_video_result", deleteVideo);
        }
    }

    /**
     * Sends the delete request through the app's API fetcher and waits for the returned response,
     * so it must run off the main thread. It returns true only when a response arrives, its status
     * is not an error, and that status is 0.
     */
    private boolean deleteVideo(String supply_id, String originalFileUrl) {
        PublishVideoUploadApi.PublishVideoDelRequest delRequest = new PublishVideoUploadApi.PublishVideoDelRequest();
        delRequest.setSupply_id(supply_id);
        delRequest.setV_url(originalFileUrl);
        PublishVideoUploadApi.VideoDelResponse videoDelResponse = (PublishVideoUploadApi.VideoDelResponse) API.request((IAPIRequest) delRequest, YMTApp.getInstance().getApiFetcher());
        if (videoDelResponse != null && !videoDelResponse.isStatusError()) {
            return videoDelResponse.getStatus() == 0;

        }
        return false;
    }

    /**
     * Copies fields one to one into a new publish request; lists and nested objects are shared,
     * not copied. A null info throws NullPointerException.
     */
    public static com.cyrotec.app.mass.supply.api.SupplyPurchaseApi.PublishSupplyAgriResRequest agriResInfoToPublishRequest(com.cyrotec.app.mass.supply.api.SupplyPurchaseApi.SupplyAgriResInfoResResponse info) {
        com.cyrotec.app.mass.supply.api.SupplyPurchaseApi.PublishSupplyAgriResRequest request = new com.cyrotec.app.mass.supply.api.SupplyPurchaseApi.PublishSupplyAgriResRequest();
        request.product_id = info.product_id;
        request.breed_id = info.breed_id;
        request.logistic_options = info.logistic_options;
        request.location_id = info.location_id;
        request.market_id = info.market_id;
        request.additional = info.additional;
        request.agriculture_resource = info.agriculture_resource;
        request.supply_price = info.supply_price;
        request.properties = info.properties;
        request.video_img = info.video_img;
        request.on_sale_time = info.on_sale_time;
        request.can_buy_now = info.can_buy_now;
        return request;
    }

    /**
     * 处理品类属性请求的结果
     */
    static class PropertyListCallback extends APICallback {
        /**
         * productId is the id captured when the request was sent, which may differ from
         * curr_product_id when the reply arrives.
         */
        final PublishProductEntity outer;
        final long productId;
        final Activity act;

        PropertyListCallback(final PublishProductEntity outer, final long productId, final Activity act) {
            this.outer = outer;
            this.productId = productId;
            this.act = act;
        }

        @Override
        public void onSuccess(IAPIRequest request, IAPIResponse response) {
            // Cleared first on every reply, so that a later getProperty4Net can start a new
            // request.
            outer.isLoading = false;
            ProductApi.GetProductPropertyResponseV5 propertyResponseV5 = (ProductApi.GetProductPropertyResponseV5) response;
            if (!propertyResponseV5.isStatusError()) {
                outer.product_id = productId;
                // listEntities and agriResBrands are appended to, and listEntities depends on
                // getProperty4Net having cleared it. price_items and package_units are replaced
                // only when the response has entries.
                if (propertyResponseV5.properties != null && propertyResponseV5.properties.size() > 0)
                    outer.listEntities.addAll(propertyResponseV5.properties);
                if (propertyResponseV5.price_items != null && propertyResponseV5.price_items.size() > 0) {
                    if (outer.price_items == null)
                        outer.price_items = new ArrayList<>();
                    outer.price_items.clear();
                    outer.price_items.addAll(propertyResponseV5.price_items);
                }
                if (propertyResponseV5.package_units != null && propertyResponseV5.package_units.size() > 0) {
                    if (outer.package_units == null)
                        outer.package_units = new ArrayList<>();
                    outer.package_units.clear();
                    outer.package_units.addAll(propertyResponseV5.package_units);
                }
                if (propertyResponseV5.agrc_brands != null && propertyResponseV5.agrc_brands.size() > 0)
                    outer.agriResBrands.addAll(propertyResponseV5.agrc_brands);

                // Broadcasts before caching, and only on a non-error status. On an error status,
                // only the progress dialog is dismissed.
                Intent intent1 = new Intent("INTENT_PRODUCT_PROPERTY_DONE");
                LocalBroadcastManager.getInstance(act).sendBroadcast(intent1);
                outer.saveInstance();
            } else {
                // act must be a YmtPluginActivity, or this cast throws ClassCastException.
                if (act != null) {
                    ((YmtPluginActivity) act).dismissProgressDialog();
                }
            }
        }

        @Override
        public void onFailure(int statusCode, String content, Header[] headers) {
            // On a transport failure nothing is stored or broadcast, so the lists cleared by
            // getProperty4Net stay empty.
            outer.isLoading = false;
            if (act != null) {
                ((YmtPluginActivity) act).dismissProgressDialog();
            }
        }
    }
}

/*
 * Builds a vertical form of product property groups from a list of entities, with one title row
 * and one selection view per group, and keeps each selection view in itemViews under its list
 * index. bindData must run first, because fillData, checkAndShowError, checkSelectStatus and
 * getSelectedNoCheck all read the static propertyList it sets and the views it creates, matching
 * them by that shared index. A title-row click passes through the event handler's around advice
 * twice, via two closures, before resetStatusOnClick clears the group stored in the row's tag.
 * checkSelectStatus tells the hosting activity whether every required group has a selection.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.activity.ProductPropertyV2Activity;
import com.cyrotec.app.mass.supply.apiEntity.PropertyItemEntity;
import com.cyrotec.app.mass.supply.apiEntity.PropertyListEntity;
import com.cyrotec.app.mass.supply.apiEntity.PropertyOptionEntityV5;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ProductPropertyViewV2 extends LinearLayout implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickPoint = null;
    private Context context;
    private LinearLayout.LayoutParams titleLayoutParams, itemLayoutParams;
    /**
     * Field initializers run after the LinearLayout constructor, so getResources is usable here,
     * and the constructor body below reads these margins.
     */
    private int leftMargin = (int) getResources().getDimension(R.dimen.px_24);
    private int topMargin = (int) getResources().getDimension(R.dimen.px_16);
    private int itemTopMargin = (int) getResources().getDimension(R.dimen.px_24);
    private int dividerHeight = (int) getResources().getDimension(R.dimen.px_1);
    /**
     * This field is static, so every instance shares the list last set by bindData; index i here
     * matches key i in itemViews.
     */
    public static List<PropertyListEntity> propertyList;
    /**
     * Keys are positions in propertyList; entries skipped by addItemView get no key, so get
     * returns null for them.
     */
    public SparseArray<MyItemViewApi> itemViews = new SparseArray<>();
    /**
     * checkAndShowError clears and refills this list and then returns this same object.
     */
    private List<PropertyItemEntity> selectedItems = new ArrayList<>();

    static {
        initStaticParts();
    }

    // Join point metadata for the woven onClick
    private static void initStaticParts() {
        Factory factory = new Factory("ProductPropertyViewV2.java", ProductPropertyViewV2.class);
        onClickPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.view.ProductPropertyViewV2",
                        "android.view.View", "v", "", "void"), 39);
    }

    /**
     * Adds a title row and then a selection view for entry i; an entry that is null, has a
     * negative spec_layout_type or has a blank name adds nothing. Layout type 2 gets a
     * multi-select view and any other type gets a radio group, while spec_option_type 1 marks the
     * group as required in the hint text. The selection view is stored both in itemViews at i and
     * as the title's tag, which the click path reads.
     */
    private void addItemView(int i, PropertyListEntity entity) {
        if (entity == null || entity.spec_layout_type < 0 || TextUtils.isEmpty(entity.name)) {
            return;
        }
        ProductPropertyItemViewV2 itemView;
        View titleView = LayoutInflater.from(getContext()).inflate(R.layout.view_property_item_title_v2, null);
        TextView tvReset = (TextView) titleView.findViewById(R.id.reset);
        // Every title row shares this view as its listener, and the click path finds the group to
        // reset through the tag set below.
        titleView.setOnClickListener(this);
        titleView.setLayoutParams(titleLayoutParams);
        addView(titleView);
        if (entity.spec_layout_type == 2) {//多选
            ((TextView) titleView.findViewById(R.id.name)).setText(entity.name);
            if (entity.spec_option_type == 1) {
                tvReset.setText("（可多选／必填）");
            } else
                tvReset.setText("（可多选）");
            itemView = new ProductPropertyItemViewV2(getContext());
            itemView.setLayoutParams(itemLayoutParams);
            itemView.bindData(entity.options, entity.unit);
            addView(itemView);
            itemViews.append(i, itemView);
            titleView.setTag(itemView);
        } else {
            ((TextView) titleView.findViewById(R.id.name)).setText(entity.name);
            if (entity.spec_option_type == 1) {
                tvReset.setText("（必选）");
            } else {
                tvReset.setText("");
            }
            ProductPropertyItemRadioGroupV2 groupView = new ProductPropertyItemRadioGroupV2(getContext());
            groupView.setLayoutParams(itemLayoutParams);
            groupView.bindData(entity.options, entity.unit);
            addView(groupView);
            itemViews.append(i, groupView);
            titleView.setTag(groupView);
        }
    }

    public ProductPropertyViewV2(Context context) {
        this(context, null);
    }

    /**
     * Both layout params fill the width and indent by leftMargin; item views also get topMargin
     * below them, which spaces them from the next title.
     */
    public ProductPropertyViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        titleLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        itemLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleLayoutParams.setMargins(leftMargin, topMargin, 0, 0);
        itemLayoutParams.setMargins(leftMargin, itemTopMargin, 0, topMargin);
    }

    // The click body runs through the event handler's around advice
    @Override
    public void onClick(View v) {
        // The click body is wrapped in closure 3 with this view, the clicked view and the join
        // point, and if the around advice proceeds the closure calls onViewClick. rethrow$ passes
        // any Throwable from the advice on unchanged, checked ones included, without declaring it.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPoint, this, this, v);
            EventHandler handler = EventHandler.aspectOf();
            Object[] state = {this, v, joinPoint};
            handler.aroundOnClick(new ProductPropertyViewV2$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Both selection views added in addItemView implement this, since they are stored in
     * itemViews. getValus returns the chosen options, and the required checks treat null or empty
     * as no selection.
     */
    public interface MyItemViewApi {
        void resetStatus();

        void fillData(List<PropertyOptionEntityV5> options);

        void showError(String error);

        List<PropertyOptionEntityV5> getValus();
    }

    /**
     * Copies the entities into the static propertyList and adds one group per entry in list order,
     * passing each index so views and entities stay aligned; null or empty input hides the view
     * instead. New views are added after any already present, and nothing is removed first.
     */
    public void bindData(List<PropertyListEntity> entityList) {
        if (entityList != null && entityList.size() > 0) {
            propertyList = new ArrayList<>();
            propertyList.addAll(entityList);
            setVisibility(VISIBLE);
            for (int i = 0; i < entityList.size(); i++) {
                addItemView(i, entityList.get(i));
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * Preselects options: for each filled entity, every group whose spec_id equals its spec_id and
     * that has a view receives its options. For example, a filled entity with spec_id 7, where
     * propertyList index 2 holds spec_id 7, calls itemViews.get(2).fillData with its options.
     * Nothing happens before bindData or on null or empty input.
     */
    public void fillData(List<PropertyItemEntity> fillItems) {
        if (propertyList != null && propertyList.size() > 0 && fillItems != null && fillItems.size() > 0) {
            for (PropertyItemEntity filledEntity : fillItems) {
                long filledSpecId = filledEntity.spec_id;
                for (int i = 0; i < propertyList.size(); i++) {
                    if (propertyList.get(i) != null && propertyList.get(i).spec_id.longValue() == filledSpecId && itemViews.get(i) != null) {
                        itemViews.get(i).fillData(filledEntity.options);
                    }
                }
            }
        }
    }

    /**
     * Walks the groups in order and collects each group with a selection into selectedItems, with
     * its spec_id, name, unit and option type. The first required group (spec_option_type 1) with
     * no selection shows an error on its view, and the method returns null; required groups
     * without a view are skipped. For example, with group 0 selected and group 1 required and
     * empty, group 0 is collected, group 1 shows its error and the result is null. The result is
     * also null when no list is set.
     */
    public List<PropertyItemEntity> checkAndShowError() {
        if (propertyList != null && propertyList.size() > 0) {
            selectedItems.clear();
            //必填是否都选中
            for (int i = 0; i < propertyList.size(); i++) {
                if (propertyList.get(i) != null && propertyList.get(i).spec_option_type == 1) {
                    if (itemViews == null || itemViews.get(i) == null) {//必填的id没找到，应该无效，忽略错误
                        continue;
                    }
                    if (itemViews.get(i).getValus() == null || itemViews.get(i).getValus().size() <= 0) {
                        if(propertyList.get(i)==null){
                            itemViews.get(i).showError("有必选择项目没有选择");
                        }else {
                            itemViews.get(i).showError(propertyList.get(i).name + "为必选择项目");
                        }
                        return null;
                    }
                }
                if (itemViews.get(i) != null && itemViews.get(i).getValus().size() > 0) {
                    //组装选择了的数据
                    PropertyItemEntity item = new PropertyItemEntity(propertyList.get(i).spec_id.longValue(), itemViews.get(i).getValus());
                    item.name = propertyList.get(i).name;
                    item.unit = propertyList.get(i).unit;
                    item.spec_option_type = propertyList.get(i).spec_option_type;
                    selectedItems.add(item);
                }
            }
        } else {
            return null;
        }
        // The shared field is returned, so a later call changes a list the caller may still hold.
        return selectedItems;
    }

    /**
     * This is the innermost click body: the clicked title row's tag is the selection view stored
     * by addItemView, and resetStatus clears it; a view without a tag does nothing.
     */
    static final void resetStatusOnClick(ProductPropertyViewV2 propertyView, View view, org.aspectj.lang.JoinPoint joinPoint) {
        if (view.getTag() != null) {
            ((ProductPropertyViewV2.MyItemViewApi) view.getTag()).resetStatus();
        }
    }

    /**
     * Reached from closure 3, this wraps resetStatusOnClick in closure 1 for the handler's
     * aroundEvent advice.
     */
    static final void onViewClick(ProductPropertyViewV2 propertyView, View v, org.aspectj.lang.JoinPoint joinPoint) {
        EventHandler handler = EventHandler.aspectOf();
        Object[] state = {propertyView, v, joinPoint};
        handler.aroundEvent(new ProductPropertyViewV2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Logs a stat event and then tells a hosting ProductPropertyV2Activity whether its confirm
     * control may be enabled. It passes true when there are no groups or every required group with
     * a view has a selection, and false at the first required group with none. Other contexts get
     * no call.
     */
    public void checkSelectStatus() {
        StatServiceUtil.trackEvent("page_property", "function", "property");
        if (propertyList == null || propertyList.size() == 0) {//允许用户不填,直接退出
            if (context instanceof ProductPropertyV2Activity) {
                ((ProductPropertyV2Activity) context).initConfirmTvStatus(true);
            }
            return;
        }
        //必填是否都选中
        for (int i = 0; i < propertyList.size(); i++) {
            if (propertyList.get(i) != null && propertyList.get(i).spec_option_type == 1) {
                if (itemViews == null || itemViews.get(i) == null) {//必填的id没找到，应该无效，忽略错误
                    continue;
                }
                if (itemViews.get(i).getValus() == null || itemViews.get(i).getValus().size() <= 0) {
                    if (context instanceof ProductPropertyV2Activity) {
                        ((ProductPropertyV2Activity) context).initConfirmTvStatus(false);
                    }
                    return;
                }
            }
            if (itemViews.get(i) == null || itemViews.get(i).getValus().size() > 0) {

            }
        }
        if (context instanceof ProductPropertyV2Activity) {
            ((ProductPropertyV2Activity) context).initConfirmTvStatus(true);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so any Throwable is rethrown as is, and
     * the return type lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** True in the simple form, whose groups are all optional (read through getSelectedNoCheck). */
    public boolean noCheck;

    public void setNoCheck(boolean noCheck) {
        this.noCheck = noCheck;
    }

    /** The groups with a selection, in list order, with no group required. */
    public List<PropertyItemEntity> getSelectedNoCheck() {
        // A new list is built on each call, unlike checkAndShowError; no required check runs, no
        // error is shown, and the list is empty when propertyList is null.
        ArrayList<PropertyItemEntity> selected = new ArrayList<>();
        for (int i = 0; propertyList != null && i < propertyList.size(); i++) {
            if (itemViews.get(i) != null && itemViews.get(i).getValus().size() > 0) {
                PropertyItemEntity item = new PropertyItemEntity(propertyList.get(i).spec_id.longValue(), itemViews.get(i).getValus());
                item.name = propertyList.get(i).name;
                item.unit = propertyList.get(i).unit;
                item.spec_option_type = propertyList.get(i).spec_option_type;
                selected.add(item);
            }
        }
        return selected;
    }
}

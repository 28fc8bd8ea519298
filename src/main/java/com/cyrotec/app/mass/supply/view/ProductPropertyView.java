/*
 * Vertical form of product properties: bindData copies the entities into the static specList and,
 * for each one, adds a title row, a multi-select or single-choice content view and a divider,
 * keeping each content view in itemViews under the entity's list index. fillData and
 * checkAndShowError pair specList and itemViews by that shared index to set or read selections. A
 * click on a title runs through EventHandler's closures to resetItemStatus, which clears that
 * row's choices, and checkSelectStatus enables or disables the confirm control of a
 * ProductPropertyActivity host.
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
import com.cyrotec.app.mass.supply.activity.ProductPropertyActivity;
import com.cyrotec.app.mass.supply.apiEntity.PropertyItemEntity;
import com.cyrotec.app.mass.supply.apiEntity.PropertyListEntity;
import com.cyrotec.app.mass.supply.apiEntity.PropertyOptionEntityV5;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 属性选择控件
 */
public class ProductPropertyView extends LinearLayout implements View.OnClickListener {


    /**
     * Static description of onClick, set once in the static block and used for every click's join
     * point.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;


    private int horizontalMargin = (int) this.getResources().getDimension(R.dimen.px_24);//水平方向间隔
    private int verticalMargin = (int) this.getResources().getDimension(R.dimen.px_46);//垂直方向间隔

    private int contentTopMargin = (int) this.getResources().getDimension(R.dimen.px_32);//控件上边距

    private int dividerHeight = (int) this.getResources().getDimension(R.dimen.px_1);


    /**
     * Each parameter object is created once and shared by every row's title, divider or content
     * view.
     */
    private LayoutParams titleParams;
    private LayoutParams dividerParams;
    private LayoutParams contentParams;

    private Context context;

    public ProductPropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setOrientation(LinearLayout.VERTICAL);

        titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, dividerHeight);

        contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // Titles get a left margin and the larger vertical gap above them.
        titleParams.setMargins(horizontalMargin, verticalMargin, 0, 0);

        // Content sits a smaller gap below its title and keeps the larger gap below itself.
        contentParams.setMargins(horizontalMargin, contentTopMargin, 0, verticalMargin);
    }


    /**
     * Common face of the two content views, through which this form reads, clears, restores and
     * reports errors for a row without knowing which kind it is.
     */
    public interface MyItemViewApi {

        List<PropertyOptionEntityV5> getValus();

        void showError(String message);

        void resetStatus();

        void fillData(List<PropertyOptionEntityV5> data);
    }

    /**
     * 根据传入数据  初始化item
     */
    private void addPropertyItem(int position, PropertyListEntity itemEntity) {

        // A skipped entity adds no views and no itemViews entry, so lookups at its index return
        // null.
        if (itemEntity == null || itemEntity.spec_layout_type < 0 || TextUtils.isEmpty(itemEntity.name)) {
            return;
        }

        View titleView = LayoutInflater.from(this.getContext()).inflate(R.layout.view_property_item_title, null);
        TextView reset = (TextView) titleView.findViewById(R.id.reset);
        View divider = new View(this.getContext());
        divider.setBackgroundColor(this.getResources().getColor(R.color.color_e2e2e2));


        // The title's tag is set to its content view below, which resetItemStatus uses to find the
        // row to clear.
        titleView.setOnClickListener(this);

        titleView.setLayoutParams(titleParams);
        divider.setLayoutParams(dividerParams);

        this.addView(titleView);


        // Layout type 2 gives a multi-select row; any other type from 0 up gives a single-choice
        // group, with the hint text chosen by whether spec_option_type is 1, the required case.
        if (itemEntity.spec_layout_type == 2) {

            TextView label = (TextView) titleView.findViewById(R.id.name);
            label.setText(itemEntity.name);
            if (itemEntity.spec_option_type == 1) {
                reset.setText("（可多选／必填）");
            } else {
                reset.setText("（可多选）");
            }

            ProductPropertyItemView itemView = new ProductPropertyItemView(this.getContext());
            itemView.setLayoutParams(contentParams);
            itemView.bindData(itemEntity.options, itemEntity.unit);
            this.addView(itemView);
            // Keyed by the entity's index in the bound list, not by child position, so it stays
            // aligned with specList.
            itemViews.append(position, itemView);
            titleView.setTag(itemView);

        } else {

            TextView label = (TextView) titleView.findViewById(R.id.name);
            label.setText(itemEntity.name);
            if (itemEntity.spec_option_type == 1) {
                reset.setText("（必选）");
            } else {
                reset.setText("");
            }

            ProductPropertyItemRadioGroup itemView = new ProductPropertyItemRadioGroup(this.getContext());
            itemView.setLayoutParams(contentParams);
            itemView.bindData(itemEntity.options, itemEntity.unit);
            this.addView(itemView);

            itemViews.append(position, itemView);
            titleView.setTag(itemView);
        }

        // Each row ends with a divider one dimension resource high, after the title and content.
        this.addView(divider);

    }

    public ProductPropertyView(Context context) {
        this(context, null);
    }


    /**
     * Static, so a bind on any instance replaces the list every instance reads in fillData,
     * checkAndShowError and checkSelectStatus.
     */
    public static List<PropertyListEntity> specList;
    /**
     * Sparse because indexes of skipped entities have no entry.
     */
    public SparseArray<MyItemViewApi> itemViews = new SparseArray<MyItemViewApi>();// 记录位置 _下标 , _控件

    /**
     * Null or empty data hides the form and leaves specList and the old rows unchanged.
     */
    public void bindData(List<PropertyListEntity> data) {
        if (data == null || data.size() <= 0) {
            this.setVisibility(GONE);
            return;
        } else {

            specList = new ArrayList<PropertyListEntity>();
            specList.addAll(data);

            this.setVisibility(VISIBLE);
            // A second bind replaces the rows of the first.
            removeAllViews();
            // Clearing the map with the views keeps a stale row from answering for a new index.
            itemViews.clear();
            for (int i = 0; i < data.size(); i++) {
                addPropertyItem(i, data.get(i));
            }
        }
    }

    /**
     * For each saved item, every spec entry with the same spec_id has its content view check the
     * saved options; an id with no match is ignored.
     */
    public void fillData(List<PropertyItemEntity> data) {
        if (specList == null || specList.size() <= 0) {
            return;
        }
        if (data == null || data.size() <= 0) {
            return;
        }
        for (PropertyItemEntity itemEntity : data) {
            long id = itemEntity.spec_id;
            for (int i = 0; i < specList.size(); i++) {
                if (specList.get(i) != null && specList.get(i).spec_id == id) {
                    MyItemViewApi itemViewApi = itemViews.get(i);
                    if (itemViewApi != null) {
                        itemViewApi.fillData(itemEntity.options);
                    }
                }
            }
        }
    }


    /**
     * Clears the row whose content view the clicked title carries; a title with no tag does
     * nothing.
     */
    static final void resetItemStatus(ProductPropertyView propertyView, View v, JoinPoint joinPoint) {
        if (v.getTag() != null) {
            ((MyItemViewApi) v.getTag()).resetStatus();
        }
    }


    /**
     * Reused by each checkAndShowError call, so a list returned earlier is refilled by the next
     * call.
     */
    private List<PropertyItemEntity> selectedItems = new ArrayList<PropertyItemEntity>();

    /**
     * 获取选中的属性 并检查有没未选择的属性
     */
    public List<PropertyItemEntity> checkAndShowError() {

        // A null result means either nothing is bound or a required row is empty; an empty list
        // means nothing was chosen.
        if (specList == null || specList.size() <= 0) {
            return null;
        }
        selectedItems.clear();
        for (int i = 0; i < specList.size(); i++) {
            // spec_option_type 1 marks a required row; one without a content view is skipped
            // rather than reported.
            if (specList.get(i) != null && specList.get(i).spec_option_type == 1) {//必填项目
                if (itemViews == null || itemViews.get(i) == null) {
                    continue;
                }
                // The first required row with no choice shows a message naming it and stops the
                // whole check.
                if (itemViews.get(i).getValus() == null || itemViews.get(i).getValus().size() <= 0) {//必选项目没有选择  提示
                    if (specList.get(i) == null) {
                        itemViews.get(i).showError("有必选择项目没有选择");
                    } else {
                        itemViews.get(i).showError(specList.get(i).name + "为必选择项目");
                    }
                    return null;
                }
            }
            // Rows with no choice add nothing to the result.
            if (itemViews.get(i) == null || itemViews.get(i).getValus().size() <= 0) {
            } else {

                // Worked case: a row whose spec_id is 7 with two checked options yields one item
                // with id 7, those two options, and the row's name, unit and type copied from
                // specList.
                PropertyItemEntity itemEntity = new PropertyItemEntity(specList.get(i).spec_id, itemViews.get(i).getValus());
                itemEntity.name = specList.get(i).name;
                itemEntity.unit = specList.get(i).unit;
                itemEntity.spec_option_type = specList.get(i).spec_option_type;
                selectedItems.add(itemEntity);
            }
        }
        return selectedItems;
    }


    /**
     * Same required-row walk as checkAndShowError, but without messages: any empty required row
     * disables the confirm control, otherwise it is enabled.
     */
    public void checkSelectStatus() {

        if (specList == null || specList.size() == 0) {
            return;
        }

        for (int i = 0; i < specList.size(); i++) {
            if (specList.get(i) != null && specList.get(i).spec_option_type == 1) {//必填项目
                if (itemViews == null || itemViews.get(i) == null) {
                    continue;
                }
                if (itemViews.get(i).getValus() == null || itemViews.get(i).getValus().size() <= 0) {//必选项目没有选择
                    if (context instanceof ProductPropertyActivity) {
                        ((ProductPropertyActivity) context).initConfirmTvStatus(false);
                    }
                    // Returning here keeps the enabling call below from running.
                    return;
                }
            }
            if (itemViews.get(i) == null || itemViews.get(i).getValus().size() <= 0) {
            }
        }
        // Reached only when every required row with a content view has a choice.
        if (context instanceof ProductPropertyActivity) {
            ((ProductPropertyActivity) context).initConfirmTvStatus(true);
        }
    }


    /**
     * Inner advice step: wraps the same three values in the closure that calls resetItemStatus and
     * passes it to handleClickBody.
     */
    static final void onClickAdvice(ProductPropertyView productPropertyView, View view, JoinPoint joinPoint) {
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {productPropertyView, view, joinPoint};
        handler.handleClickBody(new ProductPropertyView$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ProductPropertyView.java", ProductPropertyView.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.view.ProductPropertyView", "android.view.View", "v", "", "void"), 37);
    }

    // click is routed through the event handler's around advice
    @Override
    public void onClick(View view) {
        // Title clicks arrive here because addPropertyItem registers this view as each title's
        // listener.
        try {
            // A new join point per click pairs the static part with this view and the clicked
            // title.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            EventHandler handler = EventHandler.getInstance();
            Object[] args = {this, view, joinPoint};
            // The outer closure calls onClickAdvice, so a click passes through handleClick and
            // then handleClickBody before the row is reset.
            handler.handleClick(new ProductPropertyView$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable from the handler leaves onClick unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable be thrown without being declared; the same
        // object is thrown.
        throw (T) thrown;
    }
}

/*
 * Builds a vertical form of option groups from a list of ServiceTagEntity. Each valid group gets a
 * title row followed by either a checkbox grid (input_type 2) or a ServiceOptionItemRadioGroup,
 * and that group view is stored in itemViews under the group's index in the bound list.
 * checkAndShowError gathers the checked options per group into new ServiceTagEntity results and
 * returns null when a required group is empty. checkSelectStatus uses that result to enable or
 * disable the confirm control of a hosting SelectServiceOptionActivity. bindData must run first,
 * since fillData, checkAndShowError and checkSelectStatus all read boundTags.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.apiEntity.SupplyPurchaseOptionEntity;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.activity.SelectServiceOptionActivity;
import com.cyrotec.app.plugin.common.entity.ServiceTagEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

import java.util.ArrayList;
import java.util.List;

public class ServiceOptionView extends LinearLayout implements View.OnClickListener {

    /**
     * Horizontal inset applied to both the title rows and the group views; group views also get
     * bottomMargin below them.
     */
    private int leftMargin = (int) getResources().getDimension(R.dimen.px_24);
    private int titleHeight = (int) getResources().getDimension(R.dimen.px_46);
    private int bottomMargin=(int) getResources().getDimension(R.dimen.px_32);
    private int dividerHeight = (int) getResources().getDimension(R.dimen.px_1);

    public interface MyItemViewApi {

        List<SupplyPurchaseOptionEntity> getValus();

        void showError(String string);

        void resetStatus();

        void fillData(List<SupplyPurchaseOptionEntity> options);

    }

    private Context context;

    private LinearLayout.LayoutParams titleParams;
    private LinearLayout.LayoutParams dividerParams;
    private LinearLayout.LayoutParams itemParams;

    /**
     * Keyed by the group's index in the bound tag list, so key i lines up with boundTags.get(i).
     * Groups skipped by addSpecView leave no entry, which is why the readers check for null.
     */
    public SparseArray<ServiceOptionView.MyItemViewApi> itemViews=new SparseArray<>();
    private List<ServiceTagEntity> selectedTags=new ArrayList<>();
    /**
     * This field is static, so every instance shares it and the last bindData wins. Each view
     * reads its own list, boundTags.
     */
    public static List<ServiceTagEntity> tagEntities;
    private List<ServiceTagEntity> boundTags;


    public ServiceOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        titleParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        dividerParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, dividerHeight);
        itemParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(leftMargin, 0, 0, 0);
        itemParams.setMargins(leftMargin, 0, 0, bottomMargin);
    }

    public ServiceOptionView(Context context) {
        this(context, null);
    }

    /**
     * Adds nothing for a null entry, a negative input_type or an empty spec_name. Each accepted
     * entry adds a title row and then its group view. The title row's tag holds that group view so
     * that onClick can reset it.
     */
    private void addSpecView(int i, final ServiceTagEntity entity) {
        if (entity != null && entity.input_type >= 0
                && !TextUtils.isEmpty(entity.spec_name)) {
            View titleView = LayoutInflater.from(getContext()).inflate(R.layout.view_service_item_title, null);
            TextView tv_reset = (TextView) titleView.findViewById(R.id.reset);
            TextView tv_desc = (TextView) titleView.findViewById(R.id.tv_desc);
            ImageView iv_desc_arrow = (ImageView) titleView.findViewById(R.id.iv_desc_arrow);
            titleView.setOnClickListener(ServiceOptionView.this);
            titleView.setLayoutParams(titleParams);
            // The description link opens target_url through PluginWorkHelper.jump, but only when a
            // description is present and the URL is non-empty.
            if(!TextUtils.isEmpty(entity.desc)){
                tv_desc.setText(entity.desc);
                tv_desc.setVisibility(VISIBLE);
                iv_desc_arrow.setVisibility(VISIBLE);
                tv_desc.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(entity.target_url))
                            PluginWorkHelper.jump(entity.target_url);
                    }
                });
            }else{
                tv_desc.setVisibility(GONE);
                iv_desc_arrow.setVisibility(GONE);
            }
            addView(titleView);
            // 2: 多选
            if (entity.input_type == 2) {
                // Multi-select groups never show the required label, even with spec_option_type 1,
                // though checkAndShowError still enforces that type for them.
                tv_reset.setText("");
                TextView tv_name = (TextView) titleView.findViewById(R.id.name);
                tv_name.setText(entity.spec_name);
                ServiceOptionItemView itemView = new ServiceOptionItemView(getContext());
                itemView.setLayoutParams(itemParams);
                itemView.bindData(entity.options, "");
                addView(itemView);
                itemViews.append(i,itemView);
                titleView.setTag(itemView);
            } else {
                TextView tv_name = (TextView) titleView.findViewById(R.id.name);
                tv_name.setText(entity.spec_name);
                // spec_option_type 1 is the same value that checkAndShowError treats as required.
                if(entity.spec_option_type==1){
                    tv_reset.setText("（必选）");
                }else {
                    tv_reset.setText("");
                }

                // itemViews.append takes a MyItemViewApi, so this group view implements that
                // interface as well.
                ServiceOptionItemRadioGroup itemView = new ServiceOptionItemRadioGroup(getContext());
                itemView.setLayoutParams(itemParams);
                itemView.bindData(entity.options, "");
                addView(itemView);
                itemViews.append(i, itemView);
                titleView.setTag(itemView);
            }
        }
    }

    public void bindData(List<ServiceTagEntity> tags) {
        if (tags != null && tags.size() > 0) {
            // The copy keeps later changes to the caller's list from shifting indices away from
            // the itemViews keys.
            tagEntities=new ArrayList<>();
            tagEntities.addAll(tags);
            boundTags = tagEntities;
            setVisibility(VISIBLE);
            // Views are appended below any rows from earlier calls, since nothing here removes
            // them.
            for (int i = 0; i < tags.size(); i++) {
                ServiceTagEntity entity = tags.get(i);
                addSpecView(i,entity);
            }
        } else {
            setVisibility(GONE);
        }
    }

    //填充规格的数据
    public void fillData(List<ServiceTagEntity> options){
        List<ServiceTagEntity> tagEntities = boundTags;
        if (tagEntities != null && tagEntities.size() > 0 &&options!=null && options.size() > 0) {
            // For each saved tag, every bound group with the same spec_id gets its options ticked.
            // For example, a saved tag with spec_id 7 fills the group at whichever index holds
            // spec_id 7.
            for (ServiceTagEntity temp : options	) {
                long spec_id=temp.spec_id;
                for (int i = 0; i < tagEntities.size(); i++) {
                    if(tagEntities.get(i)==null)continue;
                    if(tagEntities.get(i).spec_id==spec_id&&itemViews.get(i)!=null){
                        itemViews.get(i).fillData(temp.options);
                    }
                }
            }
        }
    }

    /**
     * Returns null when nothing is bound, or when a group with spec_option_type 1 has nothing
     * checked. In that case the first such group shows its message and later groups are not
     * examined. Otherwise it returns one new ServiceTagEntity per group with a selection, in group
     * order, inside the reused selectedTags list. For example, a required group A with one box
     * checked and an optional group B with none yield a list holding only A.
     */
    public List<ServiceTagEntity> checkAndShowError() {
        List<ServiceTagEntity> tagEntities = boundTags;
        if (tagEntities != null && tagEntities.size() > 0) {
            this.selectedTags.clear();
            for (int i = 0; i < tagEntities.size(); i++) {
                if(tagEntities.get(i) != null && tagEntities.get(i).spec_option_type == 1){
                    if (itemViews == null || itemViews.get(i)==null) continue;
                    if (itemViews.get(i).getValus() == null|| itemViews.get(i).getValus().size() <= 0) {
                        if (tagEntities.get(i)==null){
                            itemViews.get(i).showError("有必选择项目没有选择");
                        }else{
                            itemViews.get(i).showError(tagEntities.get(i).spec_name+"为必选择项目");
                        }
                        return null;
                    }
                }
                // A null tag entry never gets an item view, so whenever an item view exists here,
                // its tag entry is non-null.
                if(itemViews.get(i)!=null&&itemViews.get(i).getValus().size() > 0){
                    ServiceTagEntity serviceTagEntity=new ServiceTagEntity(tagEntities.get(i).spec_id,itemViews.get(i).getValus());
                    serviceTagEntity.spec_name=tagEntities.get(i).spec_name;
                    serviceTagEntity.spec_option_type=tagEntities.get(i).spec_option_type;
                    selectedTags.add(serviceTagEntity);
                }

            }

            return selectedTags;
        }else {
            return null;
        }

    }

    //点击检查状态
    public void checkSelectStatus(){
        List<ServiceTagEntity> tagEntities = boundTags;
        if (tagEntities == null || tagEntities.size() == 0) return;
        // Because this runs checkAndShowError, each click on an option can show the required-group
        // message until every required group has a selection.
        List<ServiceTagEntity> result = checkAndShowError();
        // The confirm button is disabled when validation fails or no group has a selection.
        if (result == null || result.size() == 0) {
            // The confirm state is pushed only when this view lives in a
            // SelectServiceOptionActivity; any other host gets no update.
            if (context instanceof SelectServiceOptionActivity) {
                ((SelectServiceOptionActivity) context).initConfirmTvStatus(false);
            }
            return;
        }

        for (int i = 0; i < tagEntities.size(); i++) {
            if (itemViews.get(i)!=null&&itemViews.get(i).getValus().size() <= 0) {
            }
        }
        if (context instanceof SelectServiceOptionActivity) {
            ((SelectServiceOptionActivity) context).initConfirmTvStatus(true);
        }
    }


    @Override
    public void onClick(View view) {
        // Only title rows register this listener, and their tag is the group view set in
        // addSpecView, so the cast holds for them.
        if (view.getTag()!=null){
            MyItemViewApi itemViewApi= (MyItemViewApi) view.getTag();
            itemViewApi.resetStatus();
        }
    }
}

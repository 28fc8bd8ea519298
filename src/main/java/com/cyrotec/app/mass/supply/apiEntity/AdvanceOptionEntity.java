/*
 * Describes one dynamic attribute of an advanced-options form, passed between components as a
 * Parcelable, and renders it as a list row whose layout depends on choose_type. A caller first
 * calls onCreateView, which stores the Context and inflates the layout. It then calls onConfigView
 * on that view, which fills in the title, value and hint and sets the click handlers. Choice rows
 * flip the selected flags of the sub-options in place. Input, date and jump rows post this entity
 * on the RxEvents bus under a key for each kind, for another component to handle.
 */
package com.cyrotec.app.mass.supply.apiEntity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.utils.ViewHolderUtil;
import com.cyrotec.app.plugin.common.adapter.YmtCommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.view.FlowLayout;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;

/**
 * 高级选项视图控制
 * choose_type:选择方式 1-单选；2-多选，3-填空，5-日期选择
 */
public class AdvanceOptionEntity implements Parcelable,YmtCommonRecyclerAdapter.IViewItem,YmtCommonRecyclerAdapter.IViewType {
    public int attr_id;                             //  动态属性id
    public String display_name;                     //  动态属性名称
    public int type;                                //  属性值数据类型
    public int choose_type;                         //  选择方式
    public int display;
    /**
     * For choose_type 3 this is the text shown before suffix, and for 5 it is the date text; empty
     * means not set, and the row then shows the placeholder.
     */
    public String value;                            //  输入数据
    public String icon;                             //  提示icon
    public String suffix;                           //  选择结果后缀
    public String hint;                             //  提示语
    public ArrayList<AdvanceSubOptionEntity> options;     //  选择选项
    public String option_page;                     //  选项值页面，非空时跳转选择
    /**
     * Set only by onCreateView, and read by the inline choice branch of onConfigView for
     * dimensions and inflation, so onCreateView must run first on the same instance. It is not
     * parcelled, so a copy rebuilt from a Parcel has it null until onCreateView runs.
     */
    private transient Context mContext;            //  onCreateView 时保存

    @Override
    public String toString() {
        // value is left out of this text, although it is parcelled.
        return "AdvanceOptionEntity{" +
                "attr_id=" + attr_id +
                ", display_name='" + display_name + '\'' +
                ", type=" + type +
                ", choose_type=" + choose_type +
                ", display=" + display +
                ", icon='" + icon + '\'' +
                ", suffix='" + suffix + '\'' +
                ", hint='" + hint + '\'' +
                ", options=" + options +
                ", option_page='" + option_page + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor field by field;
        // value and option_page come after the options list in both.
        dest.writeInt(this.attr_id);
        dest.writeString(this.display_name);
        dest.writeInt(this.type);
        dest.writeInt(this.choose_type);
        dest.writeInt(this.display);
        dest.writeString(this.icon);
        dest.writeString(this.suffix);
        dest.writeString(this.hint);
        dest.writeTypedList(this.options);
        dest.writeString(this.value);
        dest.writeString(this.option_page);
    }

    public AdvanceOptionEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, so reordering one side without
     * the other makes later fields read from the wrong place; mContext stays null here.
     */
    protected AdvanceOptionEntity(Parcel in) {
        this.attr_id = in.readInt();
        this.display_name = in.readString();
        this.type = in.readInt();
        this.choose_type = in.readInt();
        this.display = in.readInt();
        this.icon = in.readString();
        this.suffix = in.readString();
        this.hint = in.readString();
        this.options = in.createTypedArrayList(AdvanceSubOptionEntity.CREATOR);
        this.value = in.readString();
        this.option_page = in.readString();
    }

    /**
     * Parcel uses this factory to rebuild single instances and arrays of this type, as the
     * Parcelable contract requires.
     */
    public static final Parcelable.Creator<AdvanceOptionEntity> CREATOR = new Parcelable.Creator<AdvanceOptionEntity>() {
        @Override
        public AdvanceOptionEntity createFromParcel(Parcel source) {
            return new AdvanceOptionEntity(source);
        }

        @Override
        public AdvanceOptionEntity[] newArray(int size) {
            return new AdvanceOptionEntity[size];
        }
    };

    /**
     * Picks the row layout from choose_type. Single choice with a non-empty option_page gets the
     * jump row. Single choice without it and multiple choice share the inline select row. 3 gets
     * the text input row and 5 the date row. Any other value yields an empty plain View, so the
     * caller still gets a non-null view. Layouts are inflated without a parent.
     */
    public View onCreateView(Context context){
        mContext = context;
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View mShowView = null;
        switch (choose_type){
            case 1:
                //是否需要跳转
                if(!TextUtils.isEmpty(option_page)){
                    mShowView = mInflater.inflate(R.layout.item_advance_option_select_jump, null);
                } else {
                    mShowView = mInflater.inflate(R.layout.item_advance_option_select, null);
                }
                break;
            case 2:
                mShowView = mInflater.inflate(R.layout.item_advance_option_select, null);
                break;
            case 3:
                mShowView = mInflater.inflate(R.layout.item_advance_option_input, null);
                break;
            case 5:
                mShowView = mInflater.inflate(R.layout.item_advance_option_input_date, null);
                break;
            default:
                mShowView = new View(context);
                break;
        }
        return mShowView;
    }

    /**
     * The view passed in must come from the layout that onCreateView chose for the same
     * choose_type, because each branch looks up and casts child views by id. Default types bind
     * nothing.
     */
    public void onConfigView(View contentView){
        TextView mTitleView = null;
        TextView mValueView = null;
        TextView mHintView = null;
        TextView mTopHintView = null;
        FlowLayout mFlowLayout = null;
        TextView mResetTimeView = null;
        switch (choose_type){
            case 1:
            case 2:
                // The jump row summarises the options and forwards taps as an
                // advance_option_select_jump event that carries this entity.
                if(!TextUtils.isEmpty(option_page)){
                    mTitleView = (TextView) ViewHolderUtil.findCachedView(contentView,R.id.tv_title);
                    mValueView = (TextView) ViewHolderUtil.findCachedView(contentView, R.id.tv_value);
                    mTitleView.setText(TextUtils.isEmpty(display_name)?"":display_name);
                    // Each pass overwrites the value text, the hint and the listener, so with
                    // several options the last one decides what is shown. An empty list leaves the
                    // views untouched and sets no listener.
                    for (int i = 0 ; i < options.size(); i++){
                        if(!TextUtils.isEmpty(options.get(i).display_name)){
                            mValueView.setText(options.get(i).display_name);
                        } else {
                            mValueView.setText("请设置");
                        }

                        mHintView = (TextView) ViewHolderUtil.findCachedView(contentView, R.id.tv_hint);
                        if(!TextUtils.isEmpty(options.get(i).detail)){
                            mHintView.setVisibility(View.VISIBLE);
                            mHintView.setText(options.get(i).detail);
                        } else {
                            mHintView.setVisibility(View.GONE);
                        }

                        contentView.setOnClickListener(v -> {
                            LocalLog.log(v);
                            RxEvents.getInstance().post("advance_option_select_jump", this);
                        });
                    }
                } else {
                    // Boxes are collected in creation order, so index j in this list matches index
                    // j in options; the single-choice clearing below relies on that.
                    final ArrayList<CheckBox> mCheckBoxes = new ArrayList<>();
                    mTitleView = (TextView) ViewHolderUtil.findCachedView(contentView,R.id.tv_option_title);
                    mFlowLayout = (FlowLayout) ViewHolderUtil.findCachedView(contentView,R.id.fl_sub_option);
                    // Removes the chips from an earlier bind, so that binding the same view again
                    // does not add duplicates.
                    mFlowLayout.removeAllViews();
                    mFlowLayout.setHorizontalSpacing(mContext.getResources().getDimensionPixelSize(R.dimen.px_16));
                    mFlowLayout.setVerticalSpacing(mContext.getResources().getDimensionPixelSize(R.dimen.px_16));
                    mTitleView.setText(TextUtils.isEmpty(display_name)?"":display_name);
                    for (int i = 0 ; i < options.size(); i++){
                        LinearLayout mLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.view_advance_sub_option, mFlowLayout, false);
                        CheckBox mCheckBox = (CheckBox) mLayout.findViewById(R.id.cbx_sub_option);
                        AdvanceSubOptionEntity mSubOptionEntity = options.get(i);
                        mCheckBox.setChecked(mSubOptionEntity.selected);
                        mCheckBox.setText(TextUtils.isEmpty(mSubOptionEntity.display_name)?"":mSubOptionEntity.display_name);
                        // Copy of the loop index that the click lambda can capture.
                        int temPosition = i;
                        mLayout.setOnClickListener(v -> {
                            LocalLog.log(v);
                            // The model is toggled first and the box then mirrors it, so tapping
                            // an already selected option unselects it and can leave none selected.
                            mSubOptionEntity.selected = !mSubOptionEntity.selected;
                            mCheckBox.setChecked(mSubOptionEntity.selected);
                            // In single choice, every other box and its option are cleared.
                            // Example: with options A, B and C and A selected, tapping C sets C
                            // true, then clears boxes 0 and 1 together with A.selected and
                            // B.selected, leaving only C.
                            if(choose_type == 1){ //单选
                                for (int j = 0; j < mCheckBoxes.size(); j++){
                                    CheckBox box = mCheckBoxes.get(j);
                                    if(temPosition != j) {
                                        box.setChecked(false);
                                        if(options!=null && options.size()>j){
                                            options.get(j).selected = false;
                                        }
                                    }
                                }
                            }
                        });
                        // The box is added after its listener is set, but the listener reads the
                        // list only when tapped, and by then every box of this bind is in it.
                        mCheckBoxes.add(mCheckBox);
                        mFlowLayout.addView(mLayout);
                    }
                }
                break;
            case 3:
                mTitleView = (TextView) ViewHolderUtil.findCachedView(contentView,R.id.tv_title);
                mValueView = (TextView) ViewHolderUtil.findCachedView(contentView, R.id.tv_value);
                mTitleView.setText(TextUtils.isEmpty(display_name)?"":display_name);
                // Shows value, a space, then suffix, so a value of 50 with suffix kg reads "50
                // kg"; an empty value shows the placeholder instead.
                if(!TextUtils.isEmpty(value)){
                    mValueView.setText(value + " " + suffix);
                } else {
                    mValueView.setText("请设置");
                }

                mHintView = (TextView) ViewHolderUtil.findCachedView(contentView, R.id.tv_hint);
                if(!TextUtils.isEmpty(hint)){
                    mHintView.setVisibility(View.VISIBLE);
                    mHintView.setText(hint);
                } else {
                    mHintView.setVisibility(View.GONE);
                }

                // Tapping the row posts advance_option_input with this entity, so the handler can
                // edit value.
                contentView.setOnClickListener(v -> {
                    LocalLog.log(v);
                    RxEvents.getInstance().post("advance_option_input", AdvanceOptionEntity.this);
                }
                );
                break;
            case 5:
                mTitleView = (TextView) ViewHolderUtil.findCachedView(contentView,R.id.tv_title);
                mValueView = (TextView) ViewHolderUtil.findCachedView(contentView, R.id.tv_value);
                mResetTimeView = (TextView) ViewHolderUtil.findCachedView(contentView, R.id.tv_reset_time);
                mTitleView.setText(TextUtils.isEmpty(display_name)?"":display_name);
                // The reset control is shown only when a date is set.
                if(!TextUtils.isEmpty(value)){
                    mValueView.setText(value);
                    mResetTimeView.setVisibility(View.VISIBLE);
                } else {
                    mValueView.setText("请设置");
                    mResetTimeView.setVisibility(View.GONE);

                }

                mTopHintView = (TextView) ViewHolderUtil.findCachedView(contentView, R.id.tv_top_hint);
                mHintView = (TextView) ViewHolderUtil.findCachedView(contentView, R.id.tv_hint);
                // The date row always hides the lower hint and uses the top one; INVISIBLE rather
                // than GONE keeps the top hint's space when there is no hint.
                mHintView.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(hint)){
                    mTopHintView.setVisibility(View.VISIBLE);
                    mTopHintView.setText(hint);
                } else {
                    mTopHintView.setVisibility(View.INVISIBLE);
                }

                // Reset has its own event key, separate from the row tap that opens date input.
                mResetTimeView.setOnClickListener(v -> {
                    LocalLog.log(v);
                    RxEvents.getInstance().post("advance_option_reset_date_input", AdvanceOptionEntity.this);
                }
                );

                contentView.setOnClickListener(v -> {
                    LocalLog.log(v);
                    RxEvents.getInstance().post("advance_option_date_input", AdvanceOptionEntity.this);
                }
                );
                break;
            default:
                break;
        }

    }

    /**
     * The adapter gets choose_type as the view type, so each choose_type value gets its own view
     * type.
     */
    @Override
    public int getViewType() {
        return choose_type;
    }
}

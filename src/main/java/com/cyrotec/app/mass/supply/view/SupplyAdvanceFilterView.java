/*
 * Builds a white panel by hand, with two price fields, an options area filled from server data,
 * and reset and confirm buttons. The current entity is the single working state: setCurrent loads
 * it into the widgets, readSelection rebuilds it from them, and each listener call receives that
 * same object. A binding flag is raised while code sets check states, so only user taps fire
 * onOptionChanged. Reset and confirm also pass a summary label with current to the inherited
 * choose.
 */
package com.cyrotec.app.mass.supply.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.supply.apiEntity.OptionEntity;
import com.cyrotec.app.mass.supply.apiEntity.SpecEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;
import com.cyrotec.app.plugin.common.view.FlowLayout;
import com.cyrotec.app.plugin.common.view.PanelFilterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 高级筛选：价格区间、服务标签和规格选项，重置或确定后把筛选条件交给监听者。
 */
public class SupplyAdvanceFilterView extends PanelFilterView<SupplyOptionEntity> {
    /**
     * onOptionChanged follows each user toggle, onReset follows a clear, and onConfirm follows a
     * read of all widgets.
     */
    public interface OnFilterListener {
        void onOptionChanged(SupplyOptionEntity option);

        void onReset(SupplyOptionEntity option);

        void onConfirm(SupplyOptionEntity option);
    }

    private OnFilterListener optionListener;
    private SupplyOptionEntity current = new SupplyOptionEntity();
    private boolean binding;
    private final EditText priceMin, priceMax;
    private final LinearLayout optionsLayout;
    /** Each check box is tagged with {spec id (0 for a service tag), option id}. */
    private final List<CheckBox> checkBoxes = new ArrayList<>();

    public SupplyAdvanceFilterView(Activity activity, long categoryId, long productId, long breedId) {
        super(activity);
        setBackgroundColor(Color.WHITE);
        addView(label("价格(元)"));
        LinearLayout prices = new LinearLayout(activity);
        priceMin = priceField("最低价");
        priceMax = priceField("最高价");
        prices.addView(priceMin);
        prices.addView(priceMax);
        addView(prices);
        optionsLayout = new LinearLayout(activity);
        optionsLayout.setOrientation(VERTICAL);
        addView(optionsLayout);
        LinearLayout buttons = new LinearLayout(activity);
        Button reset = new Button(activity);
        reset.setText("重置");
        reset.setOnClickListener(v -> {
            // doClear ends with readSelection, so the listener sees an empty selection.
            doClear();
            if (optionListener != null) optionListener.onReset(current);
            choose("不限", current);
        });
        Button confirm = new Button(activity);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            readSelection();
            if (optionListener != null) optionListener.onConfirm(current);
            // Each service tag counts once, each spec counts once however many options it has, and
            // any price bound adds one. Two tags, three options of one spec and a minimum of 10
            // give 4, shown as 已选4项.
            int count = current.filter_operations.size() + current.filter_specs.size() + (current.filter_price_min > 0 || current.filter_price_max > 0 ? 1 : 0);
            choose(count == 0 ? "不限" : "已选" + count + "项", current);
        });
        buttons.addView(reset);
        buttons.addView(confirm);
        addView(buttons);
    }

    private TextView label(String text) {
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setPadding(20, 16, 20, 8);
        return label;
    }

    private EditText priceField(String hint) {
        EditText field = new EditText(getContext());
        field.setHint(hint);
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Zero width with weight 1 splits the row evenly between the two fields.
        field.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return field;
    }

    public void setOnFilterListener(OnFilterListener listener) {
        optionListener = listener;
    }

    /** Rebuilds the service tags and specs the server offers for the current category/product. */
    public void updateView(SupplyApi.GetSupplyOptionsResponse response, SupplyOptionEntity option) {
        // New boxes start unchecked, so setCurrent must follow this call to show a selection.
        optionsLayout.removeAllViews();
        checkBoxes.clear();
        // Service tags use spec id 0 in their tags, so a spec whose id is 0 would be read as a
        // service tag.
        if (response.operations != null && response.operations.size() > 0) addGroup("服务", 0, response.operations);
        if (response.specs != null) {
            for (SpecEntity spec : response.specs) addGroup(spec.name, spec.id, spec.options);
        }
    }

    private void addGroup(String title, int specId, List<OptionEntity> options) {
        optionsLayout.addView(label(title));
        FlowLayout flow = new FlowLayout(getContext());
        for (OptionEntity option : options) {
            CheckBox box = new CheckBox(getContext());
            box.setText(option.name);
            box.setTag(new int[]{specId, option.id});
            box.setOnCheckedChangeListener((button, checked) -> {
                // Returns early while setCurrent or doClear set states, so only user taps notify.
                if (binding) return;
                readSelection();
                if (optionListener != null) optionListener.onOptionChanged(current);
            });
            checkBoxes.add(box);
            flow.addView(box);
        }
        optionsLayout.addView(flow);
    }

    /** Shows the given options as checked; the panel keeps its own copy. */
    @Override
    public void setCurrent(SupplyOptionEntity option) {
        // A null option starts from an empty entity.
        current = option == null ? new SupplyOptionEntity() : option.clone();
        priceMin.setText(current.filter_price_min > 0 ? String.valueOf(current.filter_price_min) : "");
        priceMax.setText(current.filter_price_max > 0 ? String.valueOf(current.filter_price_max) : "");
        binding = true;
        for (CheckBox box : checkBoxes) {
            int[] ids = (int[]) box.getTag();
            // A probe bean carrying only the spec id finds that spec's entry through indexOf.
            SupplyOptionEntity.FilterSpecsBean spec = new SupplyOptionEntity.FilterSpecsBean();
            spec.spec_id = ids[0];
            int index = current.filter_specs.indexOf(spec);
            // Box {0, 3} is checked when 3 is in filter_operations; box {5, 11} is checked when
            // spec 5 is present and its options hold 11.
            box.setChecked(ids[0] == 0 ? current.filter_operations.contains(ids[1]) : index >= 0 && current.filter_specs.get(index).options.contains(ids[1]));
        }
        binding = false;
    }

    private void readSelection() {
        current.filter_price_min = parse(priceMin);
        current.filter_price_max = parse(priceMax);
        // Checked spec boxes are grouped per spec in the order first met: boxes {5, 11}, {5, 12},
        // {0, 3} give operations [3] and specs [5: 11, 12].
        current.filter_operations = new ArrayList<>();
        current.filter_specs = new ArrayList<>();
        for (CheckBox box : checkBoxes) {
            if (!box.isChecked()) continue;
            int[] ids = (int[]) box.getTag();
            if (ids[0] == 0) {
                current.filter_operations.add(ids[1]);
                continue;
            }
            SupplyOptionEntity.FilterSpecsBean spec = new SupplyOptionEntity.FilterSpecsBean();
            spec.spec_id = ids[0];
            if (!current.filter_specs.contains(spec)) current.filter_specs.add(spec);
            current.filter_specs.get(current.filter_specs.indexOf(spec)).options.add(ids[1]);
        }
    }

    private static int parse(EditText field) {
        String text = field.getText().toString().trim();
        // An empty field gives 0, which the summary count treats as no bound.
        if (TextUtils.isEmpty(text)) return 0;
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            // Non-numeric or too large text, such as 99999999999, gives Integer.MAX_VALUE.
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public void doClear() {
        priceMin.setText("");
        priceMax.setText("");
        // Raising binding stops each cleared box from notifying, and one readSelection follows
        // instead.
        binding = true;
        for (CheckBox box : checkBoxes) box.setChecked(false);
        binding = false;
        readSelection();
    }
}

/*
 * Opens from one of two intent builders and shows the product name, plus a title field hinted with
 * the spec text and prefilled with the current custom title. Tapping submit sends the trimmed
 * field text back with RESULT_OK and closes the screen.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyActivity;

/** Edits a supply's custom title: shows the product name, returns the entered title under customTitleKey. */
public class ChangeProductTitleActivity extends SupplyActivity {
    public static final String customTitleKey = "custom_title";
    private static final String PRODUCT_NAME = "product_name";
    private static final String SPEC_TEXT = "spec_text";

    /**
     * The single-text form uses one string as both hint and prefill, so the field opens already
     * holding the spec text.
     */
    public static Intent getIntent2Me(String productName, String specOrCustom) {
        return getIntent2Me(productName, specOrCustom, specOrCustom);
    }

    public static Intent getIntent2Me(String productName, String specText, String customTitle) {
        Intent intent = newIntent(ChangeProductTitleActivity.class);
        intent.putExtra(PRODUCT_NAME, productName);
        intent.putExtra(SPEC_TEXT, specText);
        intent.putExtra(customTitleKey, customTitle);
        return intent;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_change_title_layout);
        setTitleText("修改标题");
        ((TextView) findViewById(R.id.tv_product_name)).setText(getIntent().getStringExtra(PRODUCT_NAME));
        EditText titleEdit = (EditText) findViewById(R.id.et_custom_title);
        titleEdit.setHint(getIntent().getStringExtra(SPEC_TEXT));
        titleEdit.setText(getIntent().getStringExtra(customTitleKey));
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            // Trimming means input "  红富士 " returns "红富士", and a blank field returns an empty
            // string rather than null.
            setResult(RESULT_OK, new Intent().putExtra(customTitleKey, titleEdit.getText().toString().trim()));
            finish();
        });
    }
}

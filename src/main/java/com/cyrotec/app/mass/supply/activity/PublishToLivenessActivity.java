/*
 * Before a supply can be published, this screen asks the user to pass a face liveness check. The
 * button opens the face OCR plugin action with scenario 4. The close icon and the back key both
 * open the same confirmation popup, and only its confirm button closes the page.
 */
package com.cyrotec.app.mass.supply.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.plugin.common.OcrFlowBaseActivity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.view.CommonPopupView;
import com.cyrotec.app.tools.classmodifier.LocalLog;

@PageID(value = "publish_to_liveness")
@PageName(value = "发布货品实人认证")
public class PublishToLivenessActivity extends OcrFlowBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_to_liveness);

        Button btnFaceOcr = (Button) findViewById(R.id.btn_go_liveness);
        btnFaceOcr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalLog.log(v);
                // Hands off to the face OCR plugin action. This page stays open under it.
                PluginWorkHelper.jump("ymtaction://com.cyrotec.app.mass.face_ocr/getOcrAuthParam?scenario=4");
            }
        });

        ImageView ivClose = (ImageView) findViewById(R.id.iv_close_page);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LocalLog.log(view);
                showExitConfirm();
            }
        });
    }

    /**
     * Builds a two-button popup. "确定" finishes the page. "取消" only logs the click, which leaves
     * the popup's own dismiss behaviour to close it.
     */
    final void showExitConfirm(){
        CommonPopupView.Popup_3.show(this,
                "退出后供应将无法上架出售",
                "",
                "确定",
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalLog.log(v);
                finish();
            }
        },"取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LocalLog.log(v);
                    }
                }, true);
    }

    /**
     * The back key skips the default finish and asks for confirmation instead.
     */
    @Override
    public void onBackPressed() {
        showExitConfirm();
    }
}

/*
 * Fills the evaluation preview on the supply detail page once the trading-good evaluation request
 * succeeds. Only the first evaluation in the result is used. Its pictures and videos are merged
 * into one preview list, and up to three entries are loaded into the three image slots. Its text,
 * time, commenter name and star score go into the activity's views, along with the deal amount
 * from the detail response captured at construction.
 */
package com.cyrotec.app.mass.supply.activity;

import android.text.TextUtils;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.apiEntity.VideoPicPreviewEntity;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.api.EvaluationApi;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Callback for the evaluation request. It holds the activity whose views it writes and the detail
 * response whose deal amount it shows.
 */
class SupplyDetailActivity$4 extends APICallback<EvaluationApi.TradingGoodEvaluationResponse> {
    final SupplyDetailActivity activity;
    final SupplyApi.SupplyDetailResponseV5 val$detailResponse;

    SupplyDetailActivity$4(SupplyDetailActivity supplyDetailActivity, SupplyApi.SupplyDetailResponseV5 supplyDetailResponseV5) {
        this.activity = supplyDetailActivity;
        this.val$detailResponse = supplyDetailResponseV5;
    }

    @Override
    public void onSuccess(IAPIRequest request, EvaluationApi.TradingGoodEvaluationResponse tradingGoodEvaluationResponse) {
        // A null, error-status or empty response returns before any view is touched, so the
        // evaluation section keeps whatever state it had before the call.
        if (tradingGoodEvaluationResponse == null || tradingGoodEvaluationResponse.isStatusError() || tradingGoodEvaluationResponse.result == null || tradingGoodEvaluationResponse.result.size() <= 0) {
            return;
        }
        // Runs only after the guard has passed, before any evaluation view is filled.
        SupplyDetailActivity.access$2500(this.activity);
        ArrayList<String> picList = tradingGoodEvaluationResponse.result.get(0).pic;
        ArrayList<VideoPicPreviewEntity> videoList = tradingGoodEvaluationResponse.result.get(0).video;
        // Pictures are added first, then videos. With 2 pictures and 1 video, the slots show
        // picture, picture, video.
        ArrayList previewList = new ArrayList();
        if (picList != null) {
            Iterator<String> picIterator = picList.iterator();
            while (picIterator.hasNext()) {
                VideoPicPreviewEntity picEntity = new VideoPicPreviewEntity();
                picEntity.setPre_url(picIterator.next());
                // Pictures are tagged with url type 0; the slot code below shows a play icon only
                // for type 1.
                picEntity.setUrl_type(0);
                previewList.add(picEntity);
            }
        }
        if (videoList != null) {
            Iterator<VideoPicPreviewEntity> videoIterator = videoList.iterator();
            while (videoIterator.hasNext()) {
                // Video entities from the response are reused as they are and only retagged with
                // type 1, so their own preview URL is the one that gets loaded.
                VideoPicPreviewEntity videoEntity = videoIterator.next();
                videoEntity.setUrl_type(1);
                previewList.add(videoEntity);
            }
        }
        // Visibility 0 is View.VISIBLE and 8 is View.GONE throughout. With an empty list, the
        // whole image area is hidden instead.
        if (previewList.size() > 0) {
            ImageLoadManager.loadImage(this.activity, ((VideoPicPreviewEntity) previewList.get(0)).getPre_url(), this.activity.firstEvaluationImage);
            if (((VideoPicPreviewEntity) previewList.get(0)).getUrl_type() == 1) {
                this.activity.firstVideoIcon.setVisibility(0);
            } else {
                this.activity.firstVideoIcon.setVisibility(8);
            }
            if (previewList.size() > 1) {
                ImageLoadManager.loadImage(this.activity, ((VideoPicPreviewEntity) previewList.get(1)).getPre_url(), this.activity.secondEvaluationImage);
                if (((VideoPicPreviewEntity) previewList.get(1)).getUrl_type() == 1) {
                    this.activity.secondVideoIcon.setVisibility(0);
                } else {
                    this.activity.secondVideoIcon.setVisibility(8);
                }
            } else {
                // With a single entry, both remaining slots are hidden here. The size check below
                // then hides the third slot again, which changes nothing.
                this.activity.secondImageLayout.setVisibility(8);
                this.activity.thirdImageLayout.setVisibility(8);
            }
            if (previewList.size() > 2) {
                ImageLoadManager.loadImage(this.activity, ((VideoPicPreviewEntity) previewList.get(2)).getPre_url(), this.activity.thirdEvaluationImage);
                if (((VideoPicPreviewEntity) previewList.get(2)).getUrl_type() == 1) {
                    this.activity.thirdVideoIcon.setVisibility(0);
                } else {
                    this.activity.thirdVideoIcon.setVisibility(8);
                }
            } else {
                this.activity.thirdImageLayout.setVisibility(8);
            }
            // The count label appears only when there are more entries than the three slots. For
            // example, 5 entries fill the three slots and produce a label built from the number 5.
            if (previewList.size() > 3) {
                this.activity.imageCountText.setVisibility(0);
                this.activity.imageCountText.setText("共" + previewList.size() + "张");
            } else {
                this.activity.imageCountText.setVisibility(8);
            }
        } else {
            this.activity.evaluationImagesLayout.setVisibility(8);
        }
        // Null or empty content hides the text view rather than leaving a blank line.
        if (TextUtils.isEmpty(tradingGoodEvaluationResponse.result.get(0).content)) {
            this.activity.evaluationContentText.setVisibility(8);
        } else {
            this.activity.evaluationContentText.setVisibility(0);
            this.activity.evaluationContentText.setText(tradingGoodEvaluationResponse.result.get(0).content);
        }
        this.activity.dealAmountText.setText(this.val$detailResponse.deal_amount);
        this.activity.evaluationTimeText.setText(tradingGoodEvaluationResponse.result.get(0).created_time);
        this.activity.commenterNameText.setText(tradingGoodEvaluationResponse.result.get(0).commenter_name);
        // The star view is sized and padded with dimension resources converted to pixels, uses
        // star type 1, and shows the first evaluation's show_star5 value.
        this.activity.evaluationStarView.setStarSize(this.activity.getResources().getDimensionPixelSize(R.dimen.px_24));
        this.activity.evaluationStarView.setStarType(1);
        this.activity.evaluationStarView.setScroe(tradingGoodEvaluationResponse.result.get(0).show_star5);
        this.activity.evaluationStarView.setStarPadding(this.activity.getResources().getDimensionPixelSize(R.dimen.px_6));
        // The evaluation block becomes clickable only after a successful, non-empty load.
        this.activity.evaluationLayout.setOnClickListener(new SupplyDetailActivity$4$1(this));
    }
}

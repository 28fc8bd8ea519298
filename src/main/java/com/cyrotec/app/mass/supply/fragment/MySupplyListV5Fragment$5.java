package com.cyrotec.app.mass.supply.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyrotec.app.mass.supply.apiEntity.PublishProductEntity;
import com.cyrotec.app.plugin.common.entity.SavedPicPath;
import com.cyrotec.app.plugin.common.entity.VideoPreviewEntity;
import com.cyrotec.app.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Receiver for the local list broadcasts registered in setArg. POSITION and ON_SALE name an item
 * in the list of one status.
 */
class MySupplyListV5Fragment$5 extends BroadcastReceiver {
    final MySupplyListV5Fragment fragment;

    MySupplyListV5Fragment$5(MySupplyListV5Fragment _fragment) {
        this.fragment = _fragment;
    }

    @Override
    public void onReceive(Context paramContext, Intent intent) {
        // Remove drops the item at POSITION when it belongs to this list and is in range; a list
        // left empty reloads with a dialog. A broadcast for another status, or one with no
        // position, reloads without a dialog.
        if (intent.getAction().equals("intentremoveitem")) {
            int position = intent.getIntExtra("POSITION", -1);
            int onSale = intent.getIntExtra("ON_SALE", -1);
            if ((this.fragment.onSale == onSale) && (position >= 0)) {
                // This is the bounds check: position 4 needs at least 5 items.
                if ((this.fragment.productList != null) && (this.fragment.productList.size() >= position + 1)) {
                    this.fragment.productList.remove(position);
                    if (this.fragment.productList.size() > 0) {
                        if (this.fragment.adapter != null) {
                            this.fragment.adapter.notifyDataSetChanged();
                        }
                    } else {
                        this.fragment.getData(true, true);
                    }
                }
            } else {
                this.fragment.getData(true, false);
            }
        } else if (intent.getAction().equals("intentedititem")) {
            // Edit always reloads quietly. When the item belongs to this list,
            // PublishProductEntity writes into that item, and its instance is then cleared.
            int position = intent.getIntExtra("POSITION", -1);
            int onSale = intent.getIntExtra("ON_SALE", -1);
            this.fragment.getData(true, false);
            if ((this.fragment.onSale == onSale) && (position >= 0)) {
                if ((this.fragment.productList != null) && (this.fragment.productList.size() > 0) && (position < this.fragment.productList.size())) {
                    PublishProductEntity.getInstance().this2SupplyItem(this.fragment.productList.get(position));
                }
                PublishProductEntity.getInstance().setInstanceNull();
            }
        } else if (intent.getAction().equals("intentaddvideo")) {
            // For added videos, the part of ids before the first underscore is the supply id. The
            // matching item gets the new preview unless an equal entry is already there.
            int onSale = SavedPicPath.getInstance().on_sale;
            String ids = intent.getStringExtra("ids");
            String url = intent.getStringExtra("url");
            String preUrl = intent.getStringExtra("pre_url");
            intent.getIntExtra("data_type", -1);
            if ((this.fragment.productList != null) && (this.fragment.productList.size() > 0)) {
                LogUtil.logInfo("收到添加视频--------");
                int position = -1;
                if (!TextUtils.isEmpty(ids)) {
                    String[] idSplits = ids.split("_");
                    if ((idSplits != null) && (idSplits.length > 0) && (!TextUtils.isEmpty(idSplits[0]))) {
                        // Long.parseLong throws NumberFormatException when that part is not a
                        // number.
                        long priceId = Long.parseLong(idSplits[0]);
                        for (int i = 0; i < this.fragment.productList.size(); i++) {
                            if (this.fragment.productList.get(i).supply_id == priceId) {
                                position = i;
                                break;
                            }
                        }
                    }
                }
                if (position >= 0) {
                    List<VideoPreviewEntity> videoList = this.fragment.productList.get(position).product_video;
                    if (videoList == null) {
                        videoList = new ArrayList<>();
                    }
                    VideoPreviewEntity videoPreviewEntity = new VideoPreviewEntity();
                    videoPreviewEntity.setPre_url(preUrl);
                    videoPreviewEntity.setV_url(url);
                    if (!videoList.contains(videoPreviewEntity)) {
                        videoList.add(videoPreviewEntity);
                    }
                    // Writes the list back because a new list is created for an item that had no
                    // videos.
                    this.fragment.productList.get(position).product_video = videoList;
                    if (this.fragment.adapter != null) {
                        this.fragment.adapter.notifyItemChanged(position);
                    }
                }
                // Clears the shared saved marks after handling. With an empty list they are left
                // as they are.
                SavedPicPath.getInstance().on_sale = -1;
                SavedPicPath.getInstance().position = -1;
            }
        } else if (intent.getAction().equals("intentpubsupply")) {
            // Only the on-sale list (status 1) reloads for a new supply.
            if (this.fragment.onSale == 1) {
                this.fragment.getData(true, false);
            }
        }
    }
}

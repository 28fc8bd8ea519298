/*
 * Represents one supply listing being edited: ids, price data, images and videos, stock state, and
 * property lists before and after loading. Identity rests on the supply id alone: equals and
 * hashCode read only supply_id, so two items with the same supply_id count as equal in lists and
 * hash sets even when other fields differ.
 */
package com.cyrotec.app.mass.supply.apiEntity;

import android.text.TextUtils;

import com.cyrotec.app.plugin.common.entity.VideoPreviewEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MySupplyProductItemEntity implements Serializable {

    public long product_id;
    public int market_id;
    public String breed_name;
    public long supply_id;
    public long category_id;
    public double price;
    public String updated_time;
    public List<String> product_img;
    public List<VideoPreviewEntity> product_video;
    public String product_name;
    public int location_id;
    public String supply_amount;
    public String additional;//品节备注
    //0 已售出，2已停售，3审核中，4审核未通过,5 关闭交易，7更新中
    //supply_price: 4为参考价，5为一口价, 6面议
    public int in_stock;
    public List<PropertyListEntity> listEntities = new ArrayList<>();//网络获取前需要传进去的参数
    public List<PropertyItemEntity> properties = new ArrayList<>();//网络获取后的数据
    public String failure_cause;
    /**
     * Starts at -1, outside the listed codes 1 to 6, until assigned.
     */
    public int supply_amount_unit = -1; //存库单位 1万头，2万 只，3头，4只，5吨，6公斤
    public int price_type; //0:未知,1区间价,2固定价
    public int price_unit; //0:未选择 1:元/斤,2:元/吨,3:元/公斤 4 元/公凯 5元/次 6元/袋 7元/盒 8元/只
    public SupplyAgriResEntity agriculture_resource;
    public int show_notice; //是否显示相同资料存量，0不显示，1显示
    public int perfection;
    public int start_date;

    public SupplyPriceEntity supply_price;


    /**
     * 返回 product_video 中视频地址与给定地址相同的下标，没有则返回 -1
     */
    public int equalsVideo(String videoIds) {
        // Returns -1 early when there are no videos or the wanted URL is null or empty, so an
        // empty string never matches.
        if (product_video == null || product_video.size() <= 0 || TextUtils.isEmpty(videoIds)) {
            return -1;
        }

        // Scans in order and returns the first matching index; e.g. URLs [a, b, b] with "b" give
        // 1.
        for (int i = 0; i < product_video.size(); i++) {
            if (videoIds.equals(product_video.get(i).getV_url())) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MySupplyProductItemEntity other = (MySupplyProductItemEntity) obj;
        if (supply_id != other.supply_id) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its halves, as Long.hashCode does; e.g.
        // supply_id 4294967297 has high half 1 and low half 1, so it hashes to 0.
        return (int) (supply_id ^ (supply_id >>> 32));
    }
}

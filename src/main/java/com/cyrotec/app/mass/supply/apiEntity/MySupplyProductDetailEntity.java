/*
 * Describes one supply product in full: seller identity and avatar, location, price with type and
 * unit codes, images and videos, stock state, rating fields, counters and a list of the seller's
 * other supplies. Two nested classes give the shape of each other-supply entry and of the buy-now
 * status. All fields are public and mutable, and a few of them start with defaults instead of null
 * or zero.
 */
package com.cyrotec.app.mass.supply.apiEntity;

import com.cyrotec.app.plugin.common.entity.VideoPreviewEntity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MySupplyProductDetailEntity implements Serializable {
    public long product_id;
    public String breed_name;
    public long breed_id;
    public String product_name;
    public long customer_id;
    public String customer_name;
    public String user_tags;
    /**
     * customer_avatar, properties and customer_app_age start as empty strings, so they read as ""
     * rather than null unless assigned.
     */
    public String customer_avatar = "";
    public String location;
    public int location_id;
    public String properties = "";
    public String distance;
    public double product_price;
    public int price_type; //0:未知,1区间价,2固定价
    public int price_unit; //0:元/斤,1:元/吨,2:元/公斤 3 元/公凯 4元/次 5元/袋 6元/盒 7元/只
    public List<String> product_img;
    public int in_stock; //1在售，2停售，3更新中
    public int user_type; //1免费，2站酷，3 VIP
    public String time_str;
    public int customer_comment = 0;
    public List<MyProductListEntity> other_supply_list;
    public String customer_app_age = "";
    public int start_date; //开采时间
    public int score;
    public int show_star5;//1是，2否
    public String show_score5;//显示的评分必须是一位小数（示例:4.7,4.3）
    public String additional;//品节备注
    public String supply_location;//供应信息彩云地址
    public int order_count;//下单信息统计
    public int view_count;//浏览次数
    public SupplyDetailBuyNowEntity supply_status;//是否可以立即购买，是否停售
    public List<VideoPreviewEntity> product_video;

    /**
     * Non-static inner class, so creating one directly needs an enclosing
     * MySupplyProductDetailEntity instance.
     */
    public class MyProductListEntity implements Serializable {
        public long supply_id;
        public String product_name;
        public String breed_name;
        public double product_price;
        public int price_unit;
        public int in_stock;
        public List<String> product_img;
        public String source_tag;
        public Map<String, String> stag;
    }

    /**
     * Also a non-static inner class, tied to an enclosing detail instance in the same way.
     */
    public class SupplyDetailBuyNowEntity implements Serializable {
        /**
         * Starts at 1, the buy-now allowed value, until assigned.
         */
        public int can_buy_now = 1; //是否可以立即购买 1可以立即购买，2不可以购买
        public String click_popup; //点击弹出信息,购买页
    }
}

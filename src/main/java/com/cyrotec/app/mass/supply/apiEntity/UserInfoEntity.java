/*
 * Serializable user profile: name, nickname, avatar, credit score and level, type, trade count,
 * login days, locations, intro images and videos, comment counts and tag edit data. Some fields
 * are private behind getters and others are public. Only name has a setter.
 */
package com.cyrotec.app.mass.supply.apiEntity;

import com.cyrotec.app.mass.apiEntity.City;
import com.cyrotec.app.mass.apiEntity.VideoPicPreviewEntity;

import java.io.Serializable;
import java.util.List;

public class UserInfoEntity implements Serializable {
    private long merchant_id;
    private String name;

    private String trans_count;
    private String credit_score;

    private int credit_level;
    private int custom_type;
    private int login_days;

    /**
     * Both start empty, so their getters return an empty string rather than null unless a null is
     * assigned later.
     */
    private String avatar_url = "";
    private String nickname  = "";

    private List<City> location_info;

    public List<String> introduce_img;

    public List<VideoPicPreviewEntity> introduce_video;

    public int cnt_comment;
    public int cnt_be_commented;

    public String last_time_modify_usertag;// 上次标签编辑时间
    /**
     * Read through getModify_usertag_time_conf; it pairs with the last tag edit time above.
     */
    public int modify_usertag_time_conf;

    /**
     * Returns the held list itself rather than a copy, so a caller's changes to it show up in this
     * object.
     */
    public List<City> getLocation_info() {
        return location_info;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCredit_score() {
        return credit_score;
    }

    public int getCustom_type() {
        return custom_type;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getNickname() {
        return nickname;
    }

    public List<String> getIntroduce_img() {
        return introduce_img;
    }

    public List<VideoPicPreviewEntity> getIntroduce_video() {
        return introduce_video;
    }

    public String getLast_time_modify_usertag() {
        return last_time_modify_usertag;
    }

    public int getModify_usertag_time_conf() {
        return modify_usertag_time_conf;
    }
}

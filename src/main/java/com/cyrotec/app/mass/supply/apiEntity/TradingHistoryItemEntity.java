/*
 * Serializable record of one trade entry with its comment. It holds the commenter's name and
 * origin, the creation time, amount, cost, unit, spec text, title, content and reply, plus lists
 * of picture strings and video previews. It also carries a related id and the int fields commented
 * and show_star5, kept as given.
 */
package com.cyrotec.app.mass.supply.apiEntity;

import com.cyrotec.app.mass.apiEntity.VideoPicPreviewEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class TradingHistoryItemEntity implements Serializable{
    public long id;
    public String commenter_name;
    public String commenter_from;
    public String created_time;
    public int commented;
    public String amount;
    public String content;
    public ArrayList<String> pic;
    public ArrayList<VideoPicPreviewEntity> video;
    public String cost;
    public long related_id;
    public int unit;
    public String supply_spec;
    public String title;
    public String reply;
    public int show_star5;
}

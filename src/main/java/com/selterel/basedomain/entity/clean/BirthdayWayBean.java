/*
 * Serializable record of one room's birthday report: the report date, the room id and name, play
 * statistics, and the fans, gift senders, guards and fan-club entries chosen for it. Every value
 * is kept as a String exactly as set, counts and amounts included. Callers therefore parse numbers
 * themselves and must handle null or non-numeric text. Fields use snake_case names and each
 * accessor copies the field name, such as getFan_date, so renaming a field means renaming its
 * accessors too.
 */
package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

/**
 * Describe: 生日相关Bean
 */
public class BirthdayWayBean implements Serializable {

    /**
     * Date fields such as this one, gift_date, guard_date, longest_play_date, most_gift_date and
     * rpt_date are plain text, and no format is checked here.
     */
    private String fan_date;//粉丝信息采集日期
    private String fan_username;//粉丝用户名
    private String gift_date;//礼物信息采集日期
    private String gift_item;//礼物ID
    /**
     * Counts such as this one, most_gift_cnt and the total_ fields are strings, so "10" sorts
     * before "9" unless they are parsed first.
     */
    private String gift_item_cnt;//礼物数量
    private String gift_username;//礼物赠送者
    private String goim;//粉丝后援会
    private String guard_date;//守护采集日期
    private String guard_username;//守护用户名
    private String longest_play_date;//最长直播日期
    /**
     * Kept as text with no unit attached, like play_time and total_play_time.
     */
    private String longest_play_time;//最长直播时长
    private String most_gift_cnt;//最多礼物数量
    /**
     * Kept alongside most_gift_cnt; nothing ties the two together or checks them against the
     * totals.
     */
    private String most_gift_coin;//最多礼物币
    private String most_gift_date;//最多礼物日期
    private String play_time;//直播时长
    /**
     * An amount stored as text, so it must be parsed before any arithmetic.
     */
    private String richest_fan_amount;//充值金额
    /**
     * Paired with richest_fan_amount, but each one is set separately.
     */
    private String richest_fan_username;//充值最多的粉丝
    /**
     * The room id is a String here, unlike the int or long room ids in CardNeedInfo and
     * ViewHistory.
     */
    private String room_id;//直播间ID
    private String room_name;//直播间名称
    private String rpt_date;//报告日期
    /**
     * The total fields are independent of gift_item_cnt, and nothing here keeps the totals
     * consistent with the single values.
     */
    private String total_gift_cnt;//礼物数
    private String total_goim_cnt;//后援会人数
    private String total_play_cnt;//播放数
    private String total_play_time;//直播总时长
    /**
     * Separate from goim: both are independent strings, and setting one does not change the other.
     */
    private String goim_user_name;


    /**
     * The accessors below are plain get and set pairs with no checks or defaults, so a null that
     * is set comes back as null.
     */
    public String getFan_date() {
        return fan_date;
    }

    public void setFan_date(String fan_date) {
        this.fan_date = fan_date;
    }

    public String getFan_username() {
        return fan_username;
    }

    public void setFan_username(String fan_username) {
        this.fan_username = fan_username;
    }

    public String getGift_date() {
        return gift_date;
    }

    public void setGift_date(String gift_date) {
        this.gift_date = gift_date;
    }

    public String getGift_item() {
        return gift_item;
    }

    public void setGift_item(String gift_item) {
        this.gift_item = gift_item;
    }

    public String getGift_item_cnt() {
        return gift_item_cnt;
    }

    public void setGift_item_cnt(String gift_item_cnt) {
        this.gift_item_cnt = gift_item_cnt;
    }

    public String getGift_username() {
        return gift_username;
    }

    public void setGift_username(String gift_username) {
        this.gift_username = gift_username;
    }

    public String getGoim() {
        return goim;
    }

    public void setGoim(String goim) {
        this.goim = goim;
    }

    public String getGuard_date() {
        return guard_date;
    }

    public void setGuard_date(String guard_date) {
        this.guard_date = guard_date;
    }

    public String getGuard_username() {
        return guard_username;
    }

    public void setGuard_username(String guard_username) {
        this.guard_username = guard_username;
    }


    public String getLongest_play_date() {
        return longest_play_date;
    }

    public void setLongest_play_date(String longest_play_date) {
        this.longest_play_date = longest_play_date;
    }

    public String getLongest_play_time() {
        return longest_play_time;
    }

    public void setLongest_play_time(String longest_play_time) {
        this.longest_play_time = longest_play_time;
    }

    public String getMost_gift_cnt() {
        return most_gift_cnt;
    }

    public void setMost_gift_cnt(String most_gift_cnt) {
        this.most_gift_cnt = most_gift_cnt;
    }

    public String getMost_gift_coin() {
        return most_gift_coin;
    }

    public void setMost_gift_coin(String most_gift_coin) {
        this.most_gift_coin = most_gift_coin;
    }

    public String getMost_gift_date() {
        return most_gift_date;
    }

    public void setMost_gift_date(String most_gift_date) {
        this.most_gift_date = most_gift_date;
    }

    public String getPlay_time() {
        return play_time;
    }

    public void setPlay_time(String play_time) {
        this.play_time = play_time;
    }

    public String getRichest_fan_amount() {
        return richest_fan_amount;
    }

    public void setRichest_fan_amount(String richest_fan_amount) {
        this.richest_fan_amount = richest_fan_amount;
    }

    public String getRichest_fan_username() {
        return richest_fan_username;
    }

    public void setRichest_fan_username(String richest_fan_username) {
        this.richest_fan_username = richest_fan_username;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getRpt_date() {
        return rpt_date;
    }

    public void setRpt_date(String rpt_date) {
        this.rpt_date = rpt_date;
    }

    public String getTotal_gift_cnt() {
        return total_gift_cnt;
    }

    public void setTotal_gift_cnt(String total_gift_cnt) {
        this.total_gift_cnt = total_gift_cnt;
    }

    public String getTotal_goim_cnt() {
        return total_goim_cnt;
    }

    public void setTotal_goim_cnt(String total_goim_cnt) {
        this.total_goim_cnt = total_goim_cnt;
    }

    public String getTotal_play_cnt() {
        return total_play_cnt;
    }

    public void setTotal_play_cnt(String total_play_cnt) {
        this.total_play_cnt = total_play_cnt;
    }

    public String getTotal_play_time() {
        return total_play_time;
    }

    public void setTotal_play_time(String total_play_time) {
        this.total_play_time = total_play_time;
    }

    public String getGoim_user_name() {
        return goim_user_name;
    }

    public void setGoim_user_name(String goim_user_name) {
        this.goim_user_name = goim_user_name;
    }
}

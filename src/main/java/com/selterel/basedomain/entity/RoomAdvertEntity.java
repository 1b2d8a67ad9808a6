/*
 * Builds a room advert entry from a GetRoomAdvertInfo.DataBean: it takes the first material URL as
 * the icon, copies target and name, sets isShow from the platform list and parses start and end
 * times. String fields start as "" and keep that value unless data replaces them, possibly with
 * null.
 */
package com.selterel.basedomain.entity;

import android.text.TextUtils;

import com.selterel.basedomain.entity.clean.GetRoomAdvertInfo;

import java.util.List;

/***
 * 直播间广告数据实体
 */
public class RoomAdvertEntity {


    //平台 0用户平台 1 App 2 PC 3 Wap 4 第三方 5 OpenApi
    private int id;
    private long startTime;
    private long endTime;
    private String advertIcon="";
    private String targetUrl ="";
    private String title ="";
    private boolean isShow=false;
    /**
     * Token compared against each comma-separated platform value; per the platform list above, 2
     * is PC.
     */
    private static final String SHOW_ADVERT_PLATFORM="2";

    public RoomAdvertEntity(){

    }

    /**
     * A null dataBean leaves every default in place: id 0, empty strings, isShow false, times 0.
     */
    public RoomAdvertEntity(GetRoomAdvertInfo.DataBean dataBean){
        if(dataBean!=null) {
            this.id=dataBean.getId();
            List<String> imgs=dataBean.getMaterialUrls();
            // Only the first image is used; a null or empty list keeps the "" icon.
            if(imgs!=null&&imgs.size()>0) {
                this.advertIcon=imgs.get(0);
            }
            // Copied as given, so null from the data replaces the "" default.
            this.targetUrl=dataBean.getTargetUrl();
            this.title=dataBean.getName();

            String platfrom=dataBean.getPlatfromVal(); //0用户平台 1 App 2 PC 3 Wap 4 第三方 5 OpenApi
            if(!TextUtils.isEmpty(platfrom)){
                // For "1,2,3" the split gives "1", "2" and "3"; "2" matches and isShow becomes
                // true. Tokens are not trimmed, so "1, 2" yields " 2", which does not match.
                String[] plats=platfrom.split(",");
                if(plats!=null&&plats.length>0){
                    for(String p:plats){
                        if(SHOW_ADVERT_PLATFORM.equals(p)){
                            this.isShow=true;
                            break;
                        }
                    }
                }
            }
            // Long.parseLong throws NumberFormatException on null or non-digit text; if the start
            // fails, neither time is set, and if only the end fails, start is set and end stays 0.
            try {
                this.startTime = Long.parseLong(dataBean.getStartTime());
                this.endTime = Long.parseLong(dataBean.getEndTime());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public static String getShowAdvertPlatform(){
        return SHOW_ADVERT_PLATFORM;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAdvertIcon() {
        return advertIcon;
    }

    public void setAdvertIcon(String advertIcon) {
        this.advertIcon = advertIcon;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        // AND-assignment can only clear the flag: true then false gives false, but a false flag
        // stays false whatever is passed.
        isShow &= show;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        // Takes an int that widens to the long field, so callers cannot pass values beyond the int
        // range here.
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }
}

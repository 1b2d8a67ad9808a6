/*
 * Represents one room advert, built either empty or from a RoomAdvertListRecord.DataBean. From the
 * bean, the first material URL becomes the icon, a platform list decides visibility and the string
 * times become longs.
 */
package com.selviren.liveroom.record;

import android.text.TextUtils;

import java.util.List;

public class RoomAdvertRecord {
    private int id;
    private String name;
    private String advertIcon;
    private String targetUrl;
    private long startTime;
    private long endTime;
    //是否显示在直播间
    private boolean isShow = false;

    public RoomAdvertRecord(){

    }

    /**
     * With a null dataBean every field keeps its default: id 0, null strings, times 0 and isShow
     * false.
     */
    public RoomAdvertRecord(RoomAdvertListRecord.DataBean dataBean) {
        if(dataBean != null){
            id = dataBean.getId();
            List<String> list = dataBean.getMaterialUrls();
            // Only the first material URL is kept; an empty or null list leaves advertIcon null.
            if(list!= null && list.size()>0){
                advertIcon = list.get(0);
            }
            targetUrl = dataBean.getTargetUrl();
            name = dataBean.getName();
            String platFrom = dataBean.getPlatfromVal();
            // The platform value is a comma-separated list, and the advert shows in the room only
            // if one entry is exactly "2": "1,2,3" shows it, while "1, 2" does not, because its
            // entry is " 2".
            if(!TextUtils.isEmpty(platFrom)) {
                String[] strings = platFrom.split(",");
                if(strings != null) {
                    for (String s : strings) {
                        if ("2".equals(s)) {
                            isShow = true;
                            break;
                        }
                    }
                }
            }
            // Both times fall back to -1 if either parse fails, including on a null or non-numeric
            // value; with start "100" and end "abc", startTime is first set to 100 and then
            // overwritten with -1.
            try{
                startTime = Long.parseLong(dataBean.getStartTime());
                endTime = Long.parseLong(dataBean.getEndTime());
            }catch (Exception e){
                startTime = -1;
                endTime = -1;
            }
        }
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }


}

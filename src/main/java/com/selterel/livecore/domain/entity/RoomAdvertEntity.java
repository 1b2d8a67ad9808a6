/*
 * Turns one network advert item into the model for the room's floating advert or activity. The
 * model keeps the first material URL as the icon, the name as the title and the common type ("ad"
 * or "et"). The constructor marks it shown only if the platform list contains the Android code,
 * and parses start and end times from strings. The setters let callers adjust fields later, but
 * setShow can only clear visibility.
 */
package com.selterel.livecore.domain.entity;

import android.text.TextUtils;

import com.selterel.livenet.bean.RoomAdvertBean;

import java.util.List;

/**
 * 房间内中间浮窗广告bean
 */

public class RoomAdvertEntity {
    private static final String SHOW_ADVERT_PLATFORM = "2"; //安卓显示广告的平台

    private int id;
    /**
     * The empty-string defaults hold when the no-arg constructor is used; the bean constructor
     * overwrites targetUrl and title with whatever the bean returns.
     */
    private String advertIcon = "";
    private String targetUrl = "";
    private String title = "";
    /**
     * Stays false unless the constructor finds the platform code; afterwards setShow can keep it
     * or clear it, never set it.
     */
    private boolean isShow = false;
    private boolean isShowCountDown;//是否显示倒计时
    private String type;
    private long startTime;
    private long endTime;
    /**
     * Stays -1 until setCountDown is called; toString does not include it.
     */
    private long countDown = -1;

    /**
     * dataBean 分为“ad”广告和“et”活动
     */
    public static final String ROOM_ADVERT_TYPE = "ad";
    public static final String ROOM_ACTIVITY_TYPE = "et";


    public RoomAdvertEntity() {
    }

    public RoomAdvertEntity(RoomAdvertBean.DataBean.ItemsBean itemsBean) {
        // A null item leaves every default: id 0, hidden, empty strings and times of 0.
        if (itemsBean == null) return;

        this.id = itemsBean.getId();
        List<String> materialUrls = itemsBean.getMaterialUrls();
        // Only the first material URL is kept; a null or empty list leaves the icon as "".
        if (materialUrls != null && materialUrls.size() > 0) {
            this.advertIcon = materialUrls.get(0);
        }
        this.targetUrl = itemsBean.getTargetUrl();
        this.title = itemsBean.getName();
        this.type = itemsBean.getCommonType();
        this.isShowCountDown = itemsBean.getShowCountdown();   //是否显示倒计时
        String platfromVal = itemsBean.getPlatfromVal();
        if (!TextUtils.isEmpty(platfromVal)) {
            // Example: "1,2" splits into "1" and "2", and "2" matches, so isShow becomes true;
            // "1,3" or " 2" with a space leave it false, because the parts are not trimmed.
            String[] split = platfromVal.split(",");
            if (split != null) {
                for (String s : split) {
                    if (SHOW_ADVERT_PLATFORM.equals(s)) {//安卓显示广告的平台
                        this.isShow = true;
                        break;
                    }
                }
            }
        }

        try {
            // Each parse assigns before the next runs: start "1000" with end "abc" gives startTime
            // 1000 and endTime 0; if start fails, end is never parsed and both stay 0.
            this.startTime = Long.parseLong(itemsBean.getStartTime());
            this.endTime = Long.parseLong(itemsBean.getEndTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static String getShowAdvertPlatform() {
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
        // This is an AND: true & false gives false and false & true gives false, so a hidden
        // advert can never be made visible through this setter.
        isShow = isShow & show;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isShowCountDown() {
        return isShowCountDown;
    }

    public void setShowCountDown(boolean showCountDown) {
        isShowCountDown = showCountDown;
    }

    public long getCountDown() {
        return countDown;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    @Override
    public String toString() {
        // type, isShowCountDown and countDown are left out of this text.
        return "RoomAdvertEntity{" +
                "id=" + id +
                ", advertIcon='" + advertIcon + '\'' +
                ", targetUrl='" + targetUrl + '\'' +
                ", title='" + title + '\'' +
                ", isShow=" + isShow +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
    }
}

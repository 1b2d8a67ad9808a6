/*
 * Describes one live room in a listing: owner data through BaseRoomInfo, audience count, broadcast
 * state, screenshot, star grade and optional PK match data. isValid and the host-name and domain
 * getters depend on BaseRoomInfo being present. isLive needs the broadcast flag plus a Broadcast
 * with non-empty html. hasPkInfo needs valid PK data of fight type 0 with PKMatchBar set to 1.
 */
package com.selterel.basedomain.entity.clean;

import android.text.TextUtils;

import com.selterel.basedomain.entity.BaseRoomInfo;
import com.selterel.basedomain.entity.Broadcast;
import com.selterel.basedomain.entity.clean.sportv2.SportAgainstInfoV2;
import com.selterel.utils.android.StringUtil;

public class LiveRoomInfo {

    private int CityId;
    /**
     * Inside this class the name BaseRoomInfo means this field, not the type, so
     * BaseRoomInfo.getUserId() in getUid is a call on the instance.
     */
    private BaseRoomInfo BaseRoomInfo;
    private int OnlineCount;
    private boolean IsBroadcasting;
    private boolean IsSignRoom;
    private String Vid;
    private Broadcast Broadcast;
    private String RoomScreenshot;
    private SportAgainstInfoV2 sportAgainstInfoV2;//PK对战信息

    public int getPKMatchBar() {
        return PKMatchBar;
    }

    public void setPKMatchBar(int PKMatchBar) {
        this.PKMatchBar = PKMatchBar;
    }

    private int PKMatchBar;//是否显示PK按钮与通知  1有效 0无效(接口约定)

    /**
     * This html is separate from Broadcast's html, and isLive checks only Broadcast's.
     */
    private Object html;
    /**
     * 房间等级  0:没有星级,  6:5星
     */
    private int RoomGrade;
    private boolean HasMatch;

    public Object getHtml() {
        return html;
    }

    public void setHtml(Object html) {
        this.html = html;
    }

    public boolean isHasMatch() {
        return HasMatch;
    }

    public void setHasMatch(boolean hasMatch) {
        HasMatch = hasMatch;
    }

    public int getUid() {
        // Gives 0 when there is no BaseRoomInfo. Otherwise the user id string is parsed as a long
        // and cut to int with intValue, which keeps only the low 32 bits for ids above the int
        // range.
        return BaseRoomInfo == null ? 0 : StringUtil.parseLong(BaseRoomInfo.getUserId()).intValue();
    }

    public int getRoomGrade() {
        return RoomGrade;
    }

    public void setRoomGrade(int roomGrade) {
        RoomGrade = roomGrade;
    }

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public BaseRoomInfo getBaseRoomInfo() {
        return BaseRoomInfo;
    }

    public void setBaseRoomInfo(BaseRoomInfo baseRoomInfo) {
        BaseRoomInfo = baseRoomInfo;
    }

    public int getOnlineCount() {
        return OnlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        OnlineCount = onlineCount;
    }

    public boolean isBroadcasting() {
        return IsBroadcasting;
    }

    public void setBroadcasting(boolean broadcasting) {
        IsBroadcasting = broadcasting;
    }

    public String getVid() {
        return Vid;
    }

    public void setVid(String vid) {
        Vid = vid;
    }

    public Broadcast getBroadcast() {
        return Broadcast;
    }

    public void setBroadcast(Broadcast broadcast) {
        Broadcast = broadcast;
    }

    @Override
    public String toString() {
        // Leaves out screenshot, grade, html, match and PK fields, so it is not a full dump of the
        // object.
        return "LiveRoomInfo{" +
                "CityId=" + CityId +
                ", baseRoomInfo=" + BaseRoomInfo +
                ", OnlineCount=" + OnlineCount +
                ", IsBroadcasting=" + IsBroadcasting +
                ", Vid='" + Vid + '\'' +
                ", broadcast=" + Broadcast +
                '}';
    }

    public boolean isValid() {
        return getBaseRoomInfo() != null;
    }

    public String getRoomScreenshot() {
        return RoomScreenshot;
    }

    public void setRoomScreenshot(String roomScreenshot) {
        RoomScreenshot = roomScreenshot;
    }

    public boolean isLive() {
        // All three checks must pass. A room flagged as broadcasting whose Broadcast html is null
        // or "" does not count as live.
        return isBroadcasting() && Broadcast != null
                && !TextUtils.isEmpty(Broadcast.getHtml());
    }

    /**
     * 获取房主名
     */
    public String getHostName() {
        // Returns null, without throwing, when BaseRoomInfo is missing. getDomain below follows
        // the same rule.
        return  getBaseRoomInfo() == null ? null : getBaseRoomInfo().getName();
    }

    public String getDomain() {
        return  getBaseRoomInfo() == null ? null : getBaseRoomInfo().getDomain();
    }

    public SportAgainstInfoV2 getSportAgainstInfoV2() {
        return sportAgainstInfoV2;
    }

    public void setSportAgainstInfoV2(SportAgainstInfoV2 sportAgainstInfoV2) {
        this.sportAgainstInfoV2 = sportAgainstInfoV2;
    }

    public boolean hasPkInfo() {
        // The null check comes first so isValid is never called on a missing object. Fight type 0
        // and PKMatchBar 1 must both hold, so valid PK data with PKMatchBar 0 still returns false.
        return sportAgainstInfoV2 != null
                && sportAgainstInfoV2.isValid()
                && sportAgainstInfoV2.getFightType() == 0
                && PKMatchBar == 1;
    }

    public boolean isSignRoom() {
        return IsSignRoom;
    }

    public void setSignRoom(boolean signRoom) {
        IsSignRoom = signRoom;
    }
}

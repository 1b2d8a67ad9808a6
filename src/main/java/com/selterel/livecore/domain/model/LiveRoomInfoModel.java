/*
 * Flattens a RoomStatusBean into one object with getters and setters. The constructor first copies
 * counts and flags from the bean itself, then fields from its base room info. When the room is
 * live, it then lets the broadcast block overwrite the shared identifiers. The no-argument
 * constructor and the setters let callers build or adjust the same object by hand.
 */
package com.selterel.livecore.domain.model;

import com.selterel.livenet.bean.RoomStatusBean;

public class LiveRoomInfoModel {
    /**
     * This is the only field whose initial value differs from the Java default. Both constructors
     * leave it true, so only setFromRoom can make it false.
     */
    private boolean isFromRoom = true;//是否是房间的数据
    private int flowerCount; //鲜花数
    private int onlineCount;//观众数
    private String name;//用户名
    private String avatar;//头像
    private boolean isBroadcasting;//是否正在直播中
    private int gameId;//游戏ID
    private int liveSource;//直播源
    private int liveStreamType;//直播流类型
    private int liveSourceType;//直播源类型
    private String gameName;//直播游戏名
    private int userId;//直播用户ID
    private String userTitle;//用户标题
    private String boardCastTitle;//公告标题
    private String boardCastAddress;//公告地址
    private int subscribeCount;//订阅数
    private int status;//房间状态
    private int roomId;//直播房间号
    private String desc;//直播描述
    private String title;//直播标题
    private int roomGrade;//房间等级
    private int cityId;//城市id

    public LiveRoomInfoModel() {
    }

    /**
     * A null bean returns at once, leaving every field at its default: zero counts, null strings,
     * isBroadcasting false and isFromRoom true.
     */
    public LiveRoomInfoModel(RoomStatusBean roomStatusBean) {
        if (roomStatusBean == null) {
            return;
        }
        RoomStatusBean.BaseRoomInfoBean baseRoomInfo = roomStatusBean.getBaseRoomInfo();
        RoomStatusBean.BroadcastBean broadcast = roomStatusBean.getBroadcast();
        flowerCount = roomStatusBean.getFlowerCount();
        onlineCount = roomStatusBean.getOnlineCount();
        isBroadcasting = roomStatusBean.isIsBroadcasting();
        roomGrade = roomStatusBean.getRoomGrade();
        cityId = roomStatusBean.getCityId();
        // Without base room info, name, avatar, userTitle, the board cast fields, subscribeCount,
        // status and desc stay unset. gameId, gameName, userId and roomId are then set only if the
        // broadcast block below applies. Note that gameId here comes from getGame.
        if (baseRoomInfo != null) {
            name = baseRoomInfo.getName();
            avatar = baseRoomInfo.getAvatar();
            gameId = baseRoomInfo.getGame();
            gameName = baseRoomInfo.getGameName();
            userId = baseRoomInfo.getUserId();
            userTitle = baseRoomInfo.getUserTitle();
            boardCastTitle = baseRoomInfo.getBoardCastTitle();
            boardCastAddress = baseRoomInfo.getBoardCastAddress();
            subscribeCount = baseRoomInfo.getSubscribeCount();
            status = baseRoomInfo.getStatus();
            roomId = baseRoomInfo.getId();
            desc = baseRoomInfo.getDesc();
        }
        // Runs after the base room info block so that, for a live room, broadcast values replace
        // the four shared fields. For example, base id 100 with broadcast roomId 200 gives roomId
        // 200 when isBroadcasting is true, and 100 when it is false. title and the three live
        // source fields come only from here, so an offline room keeps title null and those ints at
        // 0. If isBroadcasting is true but broadcast is null, the base room values remain.
        if (isBroadcasting && broadcast != null) {
            gameId = broadcast.getGameId();
            gameName = broadcast.getGameName();
            userId = broadcast.getUserId();
            roomId = broadcast.getRoomId();
            title = broadcast.getTitle();
            liveSource = broadcast.getLiveSource();
            liveStreamType = broadcast.getLiveStreamType();
            liveSourceType = broadcast.getLiveSourceType();
        }
    }

    public boolean isFromRoom() {
        return isFromRoom;
    }

    public void setFromRoom(boolean fromRoom) {
        isFromRoom = fromRoom;
    }

    public int getFlowerCount() {
        return flowerCount;
    }

    public void setFlowerCount(int flowerCount) {
        this.flowerCount = flowerCount;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isBroadcasting() {
        return isBroadcasting;
    }

    public void setBroadcasting(boolean broadcasting) {
        isBroadcasting = broadcasting;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserTitle() {
        return userTitle;
    }

    public void setUserTitle(String userTitle) {
        this.userTitle = userTitle;
    }

    public String getBoardCastTitle() {
        return boardCastTitle;
    }

    public void setBoardCastTitle(String boardCastTitle) {
        this.boardCastTitle = boardCastTitle;
    }

    public String getBoardCastAddress() {
        return boardCastAddress;
    }

    public void setBoardCastAddress(String boardCastAddress) {
        this.boardCastAddress = boardCastAddress;
    }

    public int getSubscribeCount() {
        return subscribeCount;
    }

    public void setSubscribeCount(int subscribeCount) {
        this.subscribeCount = subscribeCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Holds the broadcast roomId when the constructor saw a live broadcast, and the base room id
     * otherwise.
     */
    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLiveSource() {
        return liveSource;
    }

    public void setLiveSource(int liveSource) {
        this.liveSource = liveSource;
    }

    public int getLiveStreamType() {
        return liveStreamType;
    }

    public void setLiveStreamType(int liveStreamType) {
        this.liveStreamType = liveStreamType;
    }

    public int getLiveSourceType() {
        return liveSourceType;
    }

    public void setLiveSourceType(int liveSourceType) {
        this.liveSourceType = liveSourceType;
    }

    /**
     * desc comes only from base room info and is never overwritten by the broadcast block.
     */
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getRoomGrade() {
        return roomGrade;
    }

    public void setRoomGrade(int roomGrade) {
        this.roomGrade = roomGrade;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
}

package com.selterel.livenet.bean;

import java.io.Serializable;

public class RoomStatusBean implements Serializable {
    private boolean isBroadcasting;

    public boolean isIsBroadcasting() {
        return isBroadcasting;
    }

    public void setIsBroadcasting(boolean isBroadcasting) {
        this.isBroadcasting = isBroadcasting;
    }
    private int cityId;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
    private int flowerCount;

    public int getFlowerCount() {
        return flowerCount;
    }

    public void setFlowerCount(int flowerCount) {
        this.flowerCount = flowerCount;
    }
    private int onlineCount;

    public int getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }
    private int roomGrade;

    public int getRoomGrade() {
        return roomGrade;
    }

    public void setRoomGrade(int roomGrade) {
        this.roomGrade = roomGrade;
    }

    public static class BaseRoomInfoBean implements Serializable {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
        private String boardCastAddress;

        public String getBoardCastAddress() {
            return boardCastAddress;
        }

        public void setBoardCastAddress(String boardCastAddress) {
            this.boardCastAddress = boardCastAddress;
        }
        private String boardCastTitle;

        public String getBoardCastTitle() {
            return boardCastTitle;
        }

        public void setBoardCastTitle(String boardCastTitle) {
            this.boardCastTitle = boardCastTitle;
        }
        private String desc;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
        private int game;

        public int getGame() {
            return game;
        }

        public void setGame(int game) {
            this.game = game;
        }
        private String gameName;

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
        private int subscribeCount;

        public int getSubscribeCount() {
            return subscribeCount;
        }

        public void setSubscribeCount(int subscribeCount) {
            this.subscribeCount = subscribeCount;
        }
        private int userId;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
        private String userTitle;

        public String getUserTitle() {
            return userTitle;
        }

        public void setUserTitle(String userTitle) {
            this.userTitle = userTitle;
        }
    }

    public static class BroadcastBean implements Serializable {
        private int gameId;

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }
        private String gameName;

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }
        private int liveSource;

        public int getLiveSource() {
            return liveSource;
        }

        public void setLiveSource(int liveSource) {
            this.liveSource = liveSource;
        }
        private int liveSourceType;

        public int getLiveSourceType() {
            return liveSourceType;
        }

        public void setLiveSourceType(int liveSourceType) {
            this.liveSourceType = liveSourceType;
        }
        private int liveStreamType;

        public int getLiveStreamType() {
            return liveStreamType;
        }

        public void setLiveStreamType(int liveStreamType) {
            this.liveStreamType = liveStreamType;
        }
        private int roomId;

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
        private int userId;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

    private BaseRoomInfoBean baseRoomInfo;

    public BaseRoomInfoBean getBaseRoomInfo() {
        return baseRoomInfo;
    }

    public void setBaseRoomInfo(BaseRoomInfoBean baseRoomInfo) {
        this.baseRoomInfo = baseRoomInfo;
    }
    private BroadcastBean broadcast;

    public BroadcastBean getBroadcast() {
        return broadcast;
    }

    public void setBroadcast(BroadcastBean broadcast) {
        this.broadcast = broadcast;
    }
}

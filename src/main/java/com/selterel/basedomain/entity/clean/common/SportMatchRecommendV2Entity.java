/*
 * Holds one recommended match: its two teams, a single recommended live room and a list of
 * subscriptions, all set and read through plain accessors. Besides the stored values it derives a
 * few answers for MultiImageGetV2: the room's privilege type, whether a room user id is present,
 * the team names and logos, and the room logo. Each of these reads teamA, teamB or recommendRooms
 * at the moment it is called, so it reflects the latest setter. getMatchCalendar turns the raw
 * starTime text into a Calendar and falls back to the current time if that fails. The nested beans
 * only hold values and have no logic of their own.
 */
package com.selterel.basedomain.entity.clean.common;

import com.selterel.basedomain.entity.clean.MultiImageGetV2;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The derived interface methods below accept a missing recommendRooms, but they do not accept a
 * missing team.
 */
public class SportMatchRecommendV2Entity implements MultiImageGetV2,Serializable {
    /**
     * Button status codes 1, 2, 4 and 8 are distinct powers of two, so each one sets a single bit.
     * MATCH_BTN_STATUS_OTHER, at -1, lies outside that set.
     */
    public static final int MATCH_BTN_STATUS_SUBSCRIBE = 1;
    public static final int MATCH_BTN_STATUS_ENTER = 2;
    public static final int MATCH_BTN_STATUS_END_AND_HAS_PLAYBACK = 4;//已结束，有录播
    public static final int MATCH_BTN_STATUS_END_AND_NO_PLAYBACK = 8;//已结束，没录播
    public static final int MATCH_BTN_STATUS_OTHER = -1;
    public static final int MATCH_AGAINST_TYPE = 0;
    public static final int MATCH_SCORE_VISIBLE = 0;


    private TeamABean teamA;
    private TeamBBean teamB;
    private String timeTitle;
    private String endTime;
    private int fightType;
    private int gameId;
    private String gameName;
    private int id;
    private String scheduleName;
    private int showScore;
    /**
     * Raw start time as received. getMatchCalendar reads the milliseconds out of it, so its "("
     * marker must stay.
     */
    private String starTime;
    private int state;
    /**
     * A single room, which may be null. getRoomPrivilegeType, isEmptyUserId and getRoomLogo check
     * for null and then return 0, true and "" respectively.
     */
    private RecommendRoomsBean recommendRooms;
    private int followStatus;

    /**
     * The setter keeps the caller's list reference, so later changes to that list show through
     * getSubscribe.
     */
    private List<SubscribeBean> subscribe;

    public RecommendRoomsBean getRecommendRooms() {
        return recommendRooms;
    }

    public void setRecommendRooms(RecommendRoomsBean recommendRoomsBean) {
        this.recommendRooms = recommendRoomsBean;
    }

    public String getTimeTitle() {
        return timeTitle;
    }

    public void setTimeTitle(String timeTitle) {
        this.timeTitle = timeTitle;
    }

    /**
     * getFollowStatus, getFightType, getScheduleName, getStarTime and getState implement methods
     * declared by MultiImageGetV2 or one of its parents. Each returns the stored value unchanged.
     */
    @Override
    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public int getFightType() {
        return fightType;
    }

    public void setFightType(int fightType) {
        this.fightType = fightType;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public int getShowScore() {
        return showScore;
    }

    public void setShowScore(int showScore) {
        this.showScore = showScore;
    }

    /**
     * Returns the unparsed text. Use getMatchCalendar to get a time value.
     */
    @Override
    public String getStarTime() {
        return starTime;
    }

    public void setStarTime(String starTime) {
        this.starTime = starTime;
    }

    @Override
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public TeamABean getTeamA() {
        return teamA;
    }

    public void setTeamA(TeamABean teamA) {
        this.teamA = teamA;
    }

    public TeamBBean getTeamB() {
        return teamB;
    }

    public void setTeamB(TeamBBean teamB) {
        this.teamB = teamB;
    }

    public List<SubscribeBean> getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(List<SubscribeBean> subscribe) {
        this.subscribe = subscribe;
    }

    /**
     * TeamABean and TeamBBean have identical fields but are separate types, so one cannot be
     * assigned where the other is expected. The outer getTeamAName and getTeamALogo read this one.
     */
    public static class TeamABean {
        private int teamId;
        private String teamLogo;
        private String teamName;
        private int teamScore;

        public int getTeamId() {
            return teamId;
        }

        public void setTeamId(int teamId) {
            this.teamId = teamId;
        }

        public String getTeamLogo() {
            return teamLogo;
        }

        public void setTeamLogo(String teamLogo) {
            this.teamLogo = teamLogo;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public int getTeamScore() {
            return teamScore;
        }

        public void setTeamScore(int teamScore) {
            this.teamScore = teamScore;
        }
    }

    public static class TeamBBean {
        private int teamId;
        private String teamLogo;
        private String teamName;
        private int teamScore;

        public int getTeamId() {
            return teamId;
        }

        public void setTeamId(int teamId) {
            this.teamId = teamId;
        }

        public String getTeamLogo() {
            return teamLogo;
        }

        public void setTeamLogo(String teamLogo) {
            this.teamLogo = teamLogo;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public int getTeamScore() {
            return teamScore;
        }

        public void setTeamScore(int teamScore) {
            this.teamScore = teamScore;
        }
    }

    /**
     * The live room attached to the match. The boolean getters are named isIsLive,
     * isIsOfficialRoom and isIsTopRecommendRooms, which under JavaBeans naming yields the
     * properties isLive, isOfficialRoom and isTopRecommendRooms, matching the field names.
     */
    public static class RecommendRoomsBean {
        private String domain;
        private int gameId;
        private boolean isLive;
        private boolean isOfficialRoom;
        private boolean isTopRecommendRooms;
        private int matchId;
        private int onlineCount;
        private int onlineMaxCount;
        private int orderId;
        private String playTitle;
        private String preview;
        private int replayVideoId;
        private String roomId;
        private String roomLogo;
        private String roomName;
        private String slogan;
        private int startLiveTime;
        private int userId;
        /**
         * Optional. getRoomPrivilegeType treats a null here as type 0.
         */
        private PrivateRoomBean privateRoom;

        /**
         * The outer getRoomPrivilegeType returns roomType. roomPerm is only stored here.
         */
        public static class PrivateRoomBean {
            private int roomPerm;
            private int roomType;

            public int getRoomPerm() {
                return roomPerm;
            }

            public void setRoomPerm(int roomPerm) {
                this.roomPerm = roomPerm;
            }

            public int getRoomType() {
                return roomType;
            }

            public void setRoomType(int roomType) {
                this.roomType = roomType;
            }
        }

        public PrivateRoomBean getPrivateRoom() {
            return privateRoom;
        }

        public void setPrivateRoom(PrivateRoomBean privateRoom) {
            this.privateRoom = privateRoom;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public boolean isIsLive() {
            return isLive;
        }

        public void setIsLive(boolean isLive) {
            this.isLive = isLive;
        }

        public boolean isIsOfficialRoom() {
            return isOfficialRoom;
        }

        public void setIsOfficialRoom(boolean isOfficialRoom) {
            this.isOfficialRoom = isOfficialRoom;
        }

        public boolean isIsTopRecommendRooms() {
            return isTopRecommendRooms;
        }

        public void setIsTopRecommendRooms(boolean isTopRecommendRooms) {
            this.isTopRecommendRooms = isTopRecommendRooms;
        }

        public int getMatchId() {
            return matchId;
        }

        public void setMatchId(int matchId) {
            this.matchId = matchId;
        }

        public int getOnlineCount() {
            return onlineCount;
        }

        public void setOnlineCount(int onlineCount) {
            this.onlineCount = onlineCount;
        }

        public int getOnlineMaxCount() {
            return onlineMaxCount;
        }

        public void setOnlineMaxCount(int onlineMaxCount) {
            this.onlineMaxCount = onlineMaxCount;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getPlayTitle() {
            return playTitle;
        }

        public void setPlayTitle(String playTitle) {
            this.playTitle = playTitle;
        }

        public String getPreview() {
            return preview;
        }

        public void setPreview(String preview) {
            this.preview = preview;
        }

        public int getReplayVideoId() {
            return replayVideoId;
        }

        public void setReplayVideoId(int replayVideoId) {
            this.replayVideoId = replayVideoId;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getRoomLogo() {
            return roomLogo;
        }

        public void setRoomLogo(String roomLogo) {
            this.roomLogo = roomLogo;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getSlogan() {
            return slogan;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        public int getStartLiveTime() {
            return startLiveTime;
        }

        public void setStartLiveTime(int startLiveTime) {
            this.startLiveTime = startLiveTime;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

    /**
     * One subscription entry. roomId here is an int, while RecommendRoomsBean.roomId is a String,
     * so the two must be converted before they can be compared.
     */
    public static class SubscribeBean {
        private String avatar;
        private String domain;
        private int gameId;
        private boolean isLiving;
        private String nickname;
        private String playTitle;
        private int roomId;
        private String slogan;
        private int sortId;
        private String subscribeDate;
        private String uid;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        /**
         * Named isIsLiving for the same reason as the room getters: the bean property then matches
         * the field name isLiving.
         */
        public boolean isIsLiving() {
            return isLiving;
        }

        public void setIsLiving(boolean isLiving) {
            this.isLiving = isLiving;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPlayTitle() {
            return playTitle;
        }

        public void setPlayTitle(String playTitle) {
            this.playTitle = playTitle;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public String getSlogan() {
            return slogan;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        public int getSortId() {
            return sortId;
        }

        public void setSortId(int sortId) {
            this.sortId = sortId;
        }

        public String getSubscribeDate() {
            return subscribeDate;
        }

        public void setSubscribeDate(String subscribeDate) {
            this.subscribeDate = subscribeDate;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * Start time as a Calendar. starTime is expected to look like "/Date(1500000000000+0800)/".
     * The digits after the first "(" up to the first non-digit are read as epoch milliseconds, so
     * 1500000000000 is used and any "+0800" or "-0500" part, or none at all, is ignored.
     */
    public Calendar getMatchCalendar() {
        // Any Exception raised below, including one from a null or malformed starTime, is caught,
        // so callers get a Calendar back instead of an exception.
        try {
            String timeStr = starTime;
            // Locale.CHINA selects locale calendar data such as the first day of the week. The
            // time zone stays the JVM default, so fields like HOUR_OF_DAY are read in that zone.
            Calendar c = Calendar.getInstance(Locale.CHINA);
            // The first character may be a sign; the number ends at the next non-digit. With no
            // "(" the start index becomes 0, so parsing begins at the first character. A null
            // starTime throws here too.
            c.setTimeInMillis(SportMatchEntity.startMillis(timeStr));
            return c;
        } catch (Exception e) {
            e.printStackTrace();
            // The stack trace goes to standard error, and the method returns the current time in
            // the default locale. A bad starTime therefore looks like a match starting now rather
            // than an error.
            return Calendar.getInstance();
        }
    }

    @Override
    public int getRoomPrivilegeType() {
        // Worked cases: a null recommendRooms gives 0, a room with a null privateRoom gives 0, and
        // a privateRoom with roomType 2 gives 2. A stored roomType of 0 looks the same as a
        // missing room.
        return recommendRooms == null || recommendRooms.getPrivateRoom() == null ? 0 : recommendRooms.getPrivateRoom().getRoomType();
    }

    @Override
    public boolean isEmptyUserId() {
        // A userId of 0, the default of an unset int, counts as empty just like a missing room. A
        // room with userId 15 returns false.
        if (recommendRooms == null || recommendRooms.getUserId() == 0)
            return true;
        else
            return false;
    }

    @Override
    public String getTeamBName() {
        // Precondition: teamB must be set. There is no null check, so a null teamB throws
        // NullPointerException. The same holds for teamA and for both logo getters below.
        return teamB.getTeamName();
    }

    @Override
    public String getTeamAName() {
        return teamA.getTeamName();
    }

    @Override
    public String getTeamBLogo() {
        return teamB.getTeamLogo();
    }

    @Override
    public String getTeamALogo() {
        return teamA.getTeamLogo();
    }

    @Override
    public String getRoomLogo() {
        // Returns an empty string, not null, when no room is attached. A room whose roomLogo is
        // itself null still returns null.
        return recommendRooms != null ? recommendRooms.getRoomLogo():"";
    }
}

/*
 * Models a sport live room: two clubs, a mode (none, against or one team), a pk bar code,
 * descriptions, a template type and match data. The has* queries build on isValid, which needs
 * both clubs and a name for club A, and on sportModeType. Most of them therefore answer true only
 * once the clubs and the mode are set. getRoomType maps templateType to a room type number.
 * ClubInfo holds the per-club data, including a rank list.
 */
package com.selterel.basedomain.entity.clean.sport;

import com.selterel.basedomain.entity.clean.RankItem;
import com.selterel.utils.android.LogUtil2;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

/**
 * 电竞直播间信息model
 */
public class SportAgainstModel implements Serializable {
    /**
     * Template type values checked by getRoomType. Any other templateType, including the default
     * 0, falls through to the default room type.
     */
    public static final int MODEL_V1 = 1;
    public static final int MODEL_V2 = 2;
    /**
     * Mode values for sportModeType. It starts at SPORT_MODEL_NONE, so isAgainst and hasQuizTab
     * stay false until a mode is set. SPORT_MODEL_ONETEAM shares the value 1 with MODEL_V1, but
     * the two apply to different fields.
     */
    public static final int SPORT_MODEL_NONE = -1;
    public static final int SPORT_MODEL_AGAINST = 0;
    public static final int SPORT_MODEL_ONETEAM = 1;
    /**
     * Public as well as exposed through a getter and setter, so it can be changed directly without
     * going through setSportModeType.
     */
    public int sportModeType = SPORT_MODEL_NONE;
    private int sportRoomType;

    private ClubInfo clubA;
    private ClubInfo clubB;
    /**
     * Code read by the pk queries. Any value above 0 gives hasPkInfo, 1 gives hasAgainstPkInfo and
     * 2 gives hasActivityPkInfo, each only in against mode with valid clubs. There is a setter but
     * no getter.
     */
    private int pkMatchBar;
    private String gameDesc;
    private String gameAwardDesc;
    private int templateType; // 默认值0
    private String sceneSwitchTime;
    private int currentRoomId;
    private String clubASmallLogo;
    private String clubBSmallLogo;
    /**
     * -1 marks no match id, and hasMatchId compares against that value, so an id of -1 reads as
     * absent.
     */
    private int matchId = -1;
    private List<String> againstIds;

    public void setPkMatchBar(int pkMatchBar) {
        this.pkMatchBar = pkMatchBar;
    }

    public int getSportModeType() {
        return sportModeType;
    }

    public void setSportModeType(int sportModeType) {
        this.sportModeType = sportModeType;
    }

    /**
     * Only club A's name is checked, so club B may have a null name and still count as valid.
     */
    public boolean isValid() {
        return clubA != null && clubB != null && clubA.getClubName() != null;
    }

    public boolean isAgainst() {
        return isValid() && sportModeType == SPORT_MODEL_AGAINST;
    }

    public boolean hasMatchId() {
        return matchId != -1;
    }

    /**
     * Example: in against mode with pkMatchBar 2, this method and hasActivityPkInfo return true,
     * while hasAgainstPkInfo returns false.
     */
    public boolean hasPkInfo() {
        return isAgainst() && pkMatchBar > 0;
    }

    /**
     * 是否是单场竞猜
     */
    public boolean hasAgainstPkInfo() {
        return isAgainst() && pkMatchBar == 1;
    }

    /**
     * 是否是活动页
     */
    public boolean hasActivityPkInfo() {
        return isAgainst() && pkMatchBar == 2;
    }

    public boolean hasQuizTab() {
        // True in against mode with valid clubs, or in one-team mode even with no clubs set,
        // because the one-team branch skips isValid.
        return isAgainst() || (sportModeType == SPORT_MODEL_ONETEAM);
    }

    /**
     * 是否有Webview[底部活动]
     */
    public boolean hasActWebview() {
        return isAgainst() || (sportModeType == SPORT_MODEL_ONETEAM);
    }

    public boolean hasSportRankTab() {
        // Gives the same result as hasPkInfo, so any change to the pk rules changes this tab too.
        return hasPkInfo();
    }

    public int[] getClubDataIds() {

        // Returns null rather than an empty array when either club is missing, so callers must
        // check for null. Otherwise club A's data id comes first, at index 0.
        return !isValid()
                ? null : new int[]{clubA.getClubDataId(), clubB.getClubDataId()};
    }

    /**
     * 设置战队A或战队B的角标标记
     *
     * @param index 0代表战队A,其他代表战队B
     * @param h5    角标标记
     */
    public void setSub(int index, boolean h5) {
        ClubInfo clubInfo;
        // Any index other than 0, including negative ones, selects club B. If the chosen club is
        // null, the call does nothing.
        if (index == 0) {
            clubInfo = getClubA();
        } else {
            clubInfo = getClubB();
        }
        if (clubInfo != null) {
            clubInfo.setSub(h5);
        }
    }

    public int getSportRoomType() {
        return sportRoomType;
    }

    public void setSportRoomType(int sportRoomType) {
        this.sportRoomType = sportRoomType;
    }

    public ClubInfo getClubA() {
        return clubA;
    }

    public void setClubA(ClubInfo clubA) {
        this.clubA = clubA;
    }

    public ClubInfo getClubB() {
        return clubB;
    }

    public void setClubB(ClubInfo clubB) {
        this.clubB = clubB;
    }

    public String getGameDesc() {
        return gameDesc;
    }

    public void setGameDesc(String gameDesc) {
        this.gameDesc = gameDesc;
    }

    public String getGameAwardDesc() {
        return gameAwardDesc;
    }

    public void setGameAwardDesc(String gameAwardDesc) {
        this.gameAwardDesc = gameAwardDesc;
    }

    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public String getSceneSwitchTime() {
        return sceneSwitchTime;
    }

    public void setSceneSwitchTime(String sceneSwitchTime) {
        this.sceneSwitchTime = sceneSwitchTime;
    }

    public String getClubASmallLogo() {
        return clubASmallLogo;
    }

    public void setClubASmallLogo(String clubASmallLogo) {
        this.clubASmallLogo = clubASmallLogo;
    }

    public String getClubBSmallLogo() {
        return clubBSmallLogo;
    }

    public void setClubBSmallLogo(String clubBSmallLogo) {
        this.clubBSmallLogo = clubBSmallLogo;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public List<String> getAgainstIds() {
        return againstIds;
    }

    public void setAgainstIds(List<String> againstIds) {
        this.againstIds = againstIds;
    }

    public int getCurrentRoomId() {
        return currentRoomId;
    }

    public void setCurrentRoomId(int currentRoomId) {
        this.currentRoomId = currentRoomId;
    }

    public int getRoomType() {
        // Example: templateType 1 gives 26 and 2 gives 25, while 0 or any other value keeps 27.
        // Each call also logs templateType at debug level.
        int def = 27;
        // Locale.CHINA fixes the locale used to format the log line, so the output does not follow
        // the device locale.
        LogUtil2.d(String.format(Locale.CHINA,
                "Params：templateType：%d", templateType));
        switch (templateType) {
            case MODEL_V1:
                def = 26;
                break;
            case MODEL_V2:
                def = 25;
                break;
            default:
                break;
        }
        return def;
    }

    /**
     * Per-club data. isSub is set through SportAgainstModel.setSub, and toString leaves out
     * rankItemList.
     */
    public static class ClubInfo implements Serializable {
        private int roomId;
        private int clubDataId;
        private int userId;
        private String clubName;
        private String domain;
        private String name;
        private String logo;
        private String smallLogo;
        private int index;
        private boolean isSub;
        private List<RankItem> rankItemList;

        public List<RankItem> getRankItemList() {
            return rankItemList;
        }

        public void setRankItemList(List<RankItem> rankItemList) {
            this.rankItemList = rankItemList;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public int getClubDataId() {
            return clubDataId;
        }

        public void setClubDataId(int clubDataId) {
            this.clubDataId = clubDataId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getClubName() {
            return clubName;
        }

        public void setClubName(String clubName) {
            this.clubName = clubName;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getSmallLogo() {
            return smallLogo;
        }

        public void setSmallLogo(String smallLogo) {
            this.smallLogo = smallLogo;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public boolean isSub() {
            return isSub;
        }

        public void setSub(boolean sub) {
            isSub = sub;
        }

        @Override
        public String toString() {
            return "ClubInfo{" +
                    "roomId=" + roomId +
                    ", clubDataId=" + clubDataId +
                    ", userId=" + userId +
                    ", clubName='" + clubName + '\'' +
                    ", domain='" + domain + '\'' +
                    ", name='" + name + '\'' +
                    ", logo='" + logo + '\'' +
                    ", smallLogo='" + smallLogo + '\'' +
                    ", index=" + index +
                    ", isSub=" + isSub +
                    '}';
        }
    }
}

package com.selterel.basedomain.entity.clean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer of an invitation-code check: the inviting host and the rewards the user got.
 */
public class InviteResultEntity implements Serializable {
    private HostInfo host;

    public HostInfo getHost() {
        return host;
    }

    public void setHost(HostInfo host) {
        this.host = host;
    }
    private List<UserRewardsInfo> userRewards;

    public List<UserRewardsInfo> getUserRewards() {
        return userRewards;
    }

    public void setUserRewards(List<UserRewardsInfo> userRewards) {
        this.userRewards = userRewards;
    }

    public static class HostInfo implements Serializable {
        private int roomId;
        private int gameId;
        private String avatar;
        private String userName;

        public int getRoomId() {
            return roomId;
        }

        public int getGameId() {
            return gameId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUserName() {
            return userName;
        }
    }

    public static class UserRewardsInfo implements Serializable {
        private String name;
        private String newBannerIcon;
        private String title;
        private int count;

        public String getName() {
            return name;
        }

        public String getNewBannerIcon() {
            return newBannerIcon;
        }

        public String getTitle() {
            return title;
        }

        public int getCount() {
            return count;
        }
    }
}

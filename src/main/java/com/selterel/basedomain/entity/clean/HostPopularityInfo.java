package com.selterel.basedomain.entity.clean;

import java.io.Serializable;
import java.util.List;

/**
 * The hosts ranked by popularity (ranks, best first) and the entry of the room's own host
 * (favorite).
 */
public class HostPopularityInfo implements Serializable {

    private List<RanksBean> ranks;
    private FavoriteBean favorite;

    public List<RanksBean> getRanks() {
        return ranks;
    }

    public FavoriteBean getFavorite() {
        return favorite;
    }

    public static class RanksBean implements Serializable {
        private String uid;
        private String avatar;
        private String nickname;
        private int grade;
        private long score;

        public String getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getGrade() {
            return grade;
        }

        public long getScore() {
            return score;
        }
    }

    public static class FavoriteBean extends RanksBean {
        private int rank;

        public int getRank() {
            return rank;
        }
    }
}

package com.selterel.basedomain.entity.clean;

import java.io.Serializable;
import java.util.List;

/**
 * A room's share ranking: who shared the room, most shares first.
 */
public class ShareItem implements Serializable {

    private List<RanksBean> ranks;

    public List<RanksBean> getRanks() {
        return ranks;
    }

    /** One sharer of the room and how often they shared it. */
    public static class RanksBean implements Serializable {
        private String userId;
        private String nickname;
        private String avatar;
        private int count;

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getCount() {
            return count;
        }
    }
}

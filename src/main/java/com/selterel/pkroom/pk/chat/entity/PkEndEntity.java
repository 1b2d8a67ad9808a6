/*
 * Chat entry recording the end of a PK match. It holds the host's and the other side's names, the
 * match id, two review values, a winner string and a list of per-side results. All members are
 * plain fields with getters and setters, with no checks or derived values. Lists and strings stay
 * null and numbers stay zero until set.
 */
package com.selterel.pkroom.pk.chat.entity;

import java.util.List;

/**
 * 自定义PK结束聊天记录
 */
public class PkEndEntity extends BaseChatEntity {

    private String hostName;
    private String otherName;
    private int pkId;
    private long reviewDuration;
    private long reviewTime;
    /**
     * Stored as given; no code here checks it against hostName or otherName.
     */
    private String winner;
    /**
     * Null until set; nothing checks that it has one item per side or any fixed length.
     */
    private List<PkResultItem> result;

    public PkEndEntity() {
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getOtherName() {
        return otherName;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public int getPkId() {
        return pkId;
    }

    public void setPkId(int pkId) {
        this.pkId = pkId;
    }

    public long getReviewDuration() {
        return reviewDuration;
    }

    public void setReviewDuration(long reviewDuration) {
        this.reviewDuration = reviewDuration;
    }

    public long getReviewTime() {
        return reviewTime;
    }

    public void setReviewTime(long reviewTime) {
        this.reviewTime = reviewTime;
    }

    public String getWinner() {
        return winner;
    }

    public void setWinner(String winner) {
        this.winner = winner;
    }

    public List<PkResultItem> getResult() {
        return result;
    }

    public void setResult(List<PkResultItem> result) {
        this.result = result;
    }

    /**
     * A plain holder with no base class, unlike the entry that contains it. Score and rank are
     * zero until set.
     */
    public static class PkResultItem {
        private long score;
        private int rank;

        public long getScore() {
            return score;
        }

        public void setScore(long score) {
            this.score = score;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }
    }
}

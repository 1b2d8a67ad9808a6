package com.selviren.liveroom.chat.record;

import java.util.List;

/**
 * PK ended early: pk id, winner and the review window, with each side's result.
 */
public class PkEndEntity extends ChatMessageRecord {
    private int pkId;
    private String winner;
    private int reviewTime;
    private int reviewDuration;
    private List<Result> result;

    public int getPkId() {
        return pkId;
    }

    public void setPkId(int pkId) {
        this.pkId = pkId;
    }

    public String getWinner() {
        return winner;
    }

    public void setWinner(String winner) {
        this.winner = winner;
    }

    public int getReviewTime() {
        return reviewTime;
    }

    public void setReviewTime(int reviewTime) {
        this.reviewTime = reviewTime;
    }

    public int getReviewDuration() {
        return reviewDuration;
    }

    public void setReviewDuration(int reviewDuration) {
        this.reviewDuration = reviewDuration;
    }

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    public static class Result {
        private int userId;
        private long score;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public long getScore() {
            return score;
        }

        public void setScore(long score) {
            this.score = score;
        }
    }
}

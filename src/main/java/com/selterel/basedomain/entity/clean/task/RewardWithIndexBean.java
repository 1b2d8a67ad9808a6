/*
 * Serializable holder for a reward result: an int code, a list of RewardsBean entries and an int
 * stage, each with a plain getter and setter. Java serialization only succeeds if the list and its
 * entries are serializable too.
 */
package com.selterel.basedomain.entity.clean.task;

import java.io.Serializable;
import java.util.List;

public class RewardWithIndexBean implements Serializable {

    private int code;
    private List<RewardsBean> rewards;
    private int stage;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<RewardsBean> getRewards() {
        return rewards;
    }

    public void setRewards(List<RewardsBean> rewards) {
        this.rewards = rewards;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }


}

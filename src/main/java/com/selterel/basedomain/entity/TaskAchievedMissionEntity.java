package com.selterel.basedomain.entity;

import com.selterel.basedomain.entity.clean.task.RewardsBean;

import java.util.List;

import java.io.Serializable;

public class TaskAchievedMissionEntity implements Serializable {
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

    private int stage;

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    private String day;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    /**
     * Rewards of an achieved mission: the box and what the host gets.
     */
    public static class Rewards implements Serializable {
        private String boxId;
        private List<RewardsBean> host;

        public String getBoxId() {
            return boxId;
        }

        public void setBoxId(String boxId) {
            this.boxId = boxId;
        }

        public List<RewardsBean> getHost() {
            return host;
        }

        public void setHost(List<RewardsBean> host) {
            this.host = host;
        }
    }

    private TaskAchievedMissionEntity.Rewards rewards;

    public TaskAchievedMissionEntity.Rewards getRewards() {
        return rewards;
    }

    public void setRewards(TaskAchievedMissionEntity.Rewards rewards) {
        this.rewards = rewards;
    }
}

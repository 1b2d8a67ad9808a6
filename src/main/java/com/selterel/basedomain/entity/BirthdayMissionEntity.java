package com.selterel.basedomain.entity;

import java.util.List;

import java.io.Serializable;

public class BirthdayMissionEntity implements Serializable {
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

    private int progress;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    private int step;

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    /**
     * Rewards of a birthday mission.
     */
    public static class RewardsBean implements Serializable {
        private String boxId;
        private List<HostBean> host;

        public String getBoxId() {
            return boxId;
        }

        public void setBoxId(String boxId) {
            this.boxId = boxId;
        }

        public List<HostBean> getHost() {
            return host;
        }

        public void setHost(List<HostBean> host) {
            this.host = host;
        }
    
        public static class HostBean implements Serializable {
            private int count;
            private String description;
            private String icon;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }
    }

    private BirthdayMissionEntity.RewardsBean rewards;

    public BirthdayMissionEntity.RewardsBean getRewards() {
        return rewards;
    }

    public void setRewards(BirthdayMissionEntity.RewardsBean rewards) {
        this.rewards = rewards;
    }
}

package com.selterel.livecore.domain.entity;

/**
 * 任务勋章资源：图标，以及勋章给主播还是给用户展示
 */
public class MedalResEntity {
    private int id;
    private String icon4;
    private boolean hostTaskMedal;
    private boolean userTaskMedal;

    public String getIcon4() {
        return icon4;
    }

    public boolean isHostTaskMedal() {
        return hostTaskMedal;
    }

    public boolean isUserTaskMedal() {
        return userTaskMedal;
    }
}

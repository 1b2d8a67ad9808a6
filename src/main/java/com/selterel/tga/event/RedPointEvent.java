package com.selterel.tga.event;

import com.selterel.basedomain.entity.UserTaskBean;

/**
 * A task's red point changed: a finished task (taskBean) to take off the lists unless ignored,
 * or a panel's red points to show (show) with their data.
 */
public class RedPointEvent {
    public boolean visible;
    private boolean show;
    private boolean ignore = true;
    private int type;
    private UserTaskBean.MissionViewModelListBean taskBean;
    private Object redPointData;

    public boolean isVisible() {
        return visible;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isShowRedPoint() {
        return show;
    }

    public boolean isIgnore() {
        return ignore;
    }

    public void setIgnore(boolean ignore) {
        this.ignore = ignore;
    }

    public int getType() {
        return type;
    }

    public UserTaskBean.MissionViewModelListBean getTaskBean() {
        return taskBean;
    }

    public void setTaskBean(UserTaskBean.MissionViewModelListBean taskBean) {
        this.taskBean = taskBean;
    }

    public Object getRedPointData() {
        return redPointData;
    }

    public void setRedPointData(Object redPointData) {
        this.redPointData = redPointData;
    }
}

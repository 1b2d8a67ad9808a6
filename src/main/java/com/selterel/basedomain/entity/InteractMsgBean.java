/*
 * Carries one host-interaction message decoded from a JSON object. The static from method is the
 * path shown from JSON into the bean: it reads each of the seven keys and stores it through the
 * matching setter. toString prints all seven values back out.
 */
package com.selterel.basedomain.entity;

import org.json.JSONObject;

public class InteractMsgBean{
    int hostHandleType;//主播处理状态
    int hostInteractiveId;//主播互动id
    int hostInteractiveKinds;//0.取消积分；1.发起投票；2.发起抽奖; 3.投票结果；4.抽奖结果
    String hostInteractiveTitle;//主播互动标题
    int hostInteractiveType;//主播互动类型
    int inviteId;//邀请消息
    long userId;//	发起者ID

    public int getHostHandleType() {
        return hostHandleType;
    }

    public void setHostHandleType(int hostHandleType) {
        this.hostHandleType = hostHandleType;
    }

    public int getHostInteractiveId() {
        return hostInteractiveId;
    }

    public void setHostInteractiveId(int hostInteractiveId) {
        this.hostInteractiveId = hostInteractiveId;
    }

    public int getHostInteractiveKinds() {
        return hostInteractiveKinds;
    }

    public void setHostInteractiveKinds(int hostInteractiveKinds) {
        this.hostInteractiveKinds = hostInteractiveKinds;
    }

    public String getHostInteractiveTitle() {
        return hostInteractiveTitle;
    }

    public void setHostInteractiveTitle(String hostInteractiveTitle) {
        this.hostInteractiveTitle = hostInteractiveTitle;
    }

    public int getHostInteractiveType() {
        return hostInteractiveType;
    }

    public void setHostInteractiveType(int hostInteractiveType) {
        this.hostInteractiveType = hostInteractiveType;
    }

    public int getInviteId() {
        return inviteId;
    }

    public void setInviteId(int inviteId) {
        this.inviteId = inviteId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Uses the opt getters, so a key that is missing or holds an unconvertible value gives 0
     * instead of throwing. A numeric string such as "2" under hostInteractiveKinds is coerced to
     * 2. The argument itself must not be null, and each call returns a new, independent bean.
     */
    public static InteractMsgBean from(JSONObject msg) {
        InteractMsgBean interactMsgBean = new InteractMsgBean();
        interactMsgBean.setHostHandleType(msg.optInt("hostHandleType"));
        interactMsgBean.setHostInteractiveId(msg.optInt("hostInteractiveId"));
        interactMsgBean.setHostInteractiveKinds(msg.optInt("hostInteractiveKinds"));
        interactMsgBean.setInviteId(msg.optInt("inviteId"));
        interactMsgBean.setHostInteractiveTitle(msg.optString("hostInteractiveTitle"));
        interactMsgBean.setHostInteractiveType(msg.optInt("hostInteractiveType"));
        // userId is read with optLong to match its long field, so an id beyond the int range, such
        // as 3000000000, keeps its value.
        interactMsgBean.setUserId(msg.optLong("userId"));
        return interactMsgBean;
    }

    @Override
    public String toString() {
        // The title is the only value wrapped in single quotes, which shows where a text value
        // starts and ends.
        return "InteractMsgBean{" +
                "hostHandleType=" + hostHandleType +
                ", hostInteractiveId=" + hostInteractiveId +
                ", hostInteractiveKinds=" + hostInteractiveKinds +
                ", hostInteractiveTitle='" + hostInteractiveTitle + '\'' +
                ", hostInteractiveType=" + hostInteractiveType +
                ", inviteId=" + inviteId +
                ", userId=" + userId +
                '}';
    }
}

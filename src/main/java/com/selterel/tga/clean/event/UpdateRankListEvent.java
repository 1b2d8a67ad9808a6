/*
 * Serializable snapshot of one user's rank-list entry: uid, grade, name, contribution, avatar and
 * optional stealth info. It can be filled field by field or copied out of a PollMsgBean, in which
 * case the contribution is computed from the message rather than copied. After construction, only
 * the stealth info has a setter.
 */
package com.selterel.tga.clean.event;

import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.clean.StealthyInfo;

import java.io.Serializable;

public class UpdateRankListEvent implements Serializable {
    private int newGrade;
    private String uid;
    private String username;
    private int contribution;
    private String avatar;
    private StealthyInfo stealthyInfo;

    public UpdateRankListEvent() {

    }

    public UpdateRankListEvent(String uid, int newGrade, String username, int contribution, String avatar) {
        this.uid = uid;
        this.newGrade = newGrade;
        this.contribution = contribution;
        this.avatar = avatar;
        this.username = username;
    }

    public UpdateRankListEvent(PollMsgBean pollMsgBean) {
        // With a null message or a message without a user, every field keeps its default: null
        // strings, zero numbers and a null stealthyInfo.
        if (pollMsgBean != null && pollMsgBean.getUser() != null) {
            uid = pollMsgBean.getUser().getUid();
            newGrade = pollMsgBean.getUser().getNewGrade();
            // The total is the per-item value times the item count, e.g. 10 per item sent 3 times
            // gives 30; a very large product overflows int.
            contribution = pollMsgBean.getContribution() * pollMsgBean.getNumber();
            avatar = pollMsgBean.getUser().getAvatar();
            username = pollMsgBean.getUser().getUsername();
            if (pollMsgBean.getUser().getStealthy() != null) {
                stealthyInfo = pollMsgBean.getUser().getStealthy();
            }
        }
    }

    public int getNewGrade() {
        return newGrade;
    }

    public String getUid() {
        return uid;
    }

    public int getContribution() {
        return contribution;
    }

    public String getUserName() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public StealthyInfo getStealthyInfo() {
        return stealthyInfo;
    }

    public void setStealthyInfo(StealthyInfo stealthyInfo) {
        this.stealthyInfo = stealthyInfo;
    }

    @Override
    public String toString() {
        // Only uid, contribution, username and avatar are printed; grade and stealth info are left
        // out.
        final StringBuilder sb = new StringBuilder("UpdateRankListEvent{");
        sb.append("uid='").append(uid).append('\'');
        sb.append(", contribution=").append(contribution);
        sb.append(", username=").append(username);
        sb.append(", avatar='").append(avatar).append('\'');
        sb.append('}');
        return sb.toString();
    }
}

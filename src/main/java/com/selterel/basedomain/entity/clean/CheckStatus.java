/*
 * Holds the nickname and avatar under review, with an audit status for each. The two-argument
 * constructor sets only the values, so both statuses stay 0 until their setters run.
 */
package com.selterel.basedomain.entity.clean;

/**
 * @Description 审核状态实体(昵称、头像)
 */

public class CheckStatus {

    /**
     * Used when every field is filled in afterwards; the strings start null and the statuses start
     * at 0.
     */
    public CheckStatus() {
    }

    public CheckStatus(String nickname, String avatar) {
        this.nickname = nickname;
        this.avatar = avatar;
    }

    private String nickname;
    /**
     * A plain int, and this class defines no meaning for any of its values.
     */
    private int nicknameAuditStatus;    //昵称审核状态
    private String avatar;
    private int avatarAuditStatus;  //头像审核状态

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getNicknameAuditStatus() {
        return nicknameAuditStatus;
    }

    public void setNicknameAuditStatus(int nicknameAuditStatus) {
        this.nicknameAuditStatus = nicknameAuditStatus;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getAvatarAuditStatus() {
        return avatarAuditStatus;
    }

    public void setAvatarAuditStatus(int avatarAuditStatus) {
        this.avatarAuditStatus = avatarAuditStatus;
    }
}

/*
 * A contact row that adds a selection flag and the last message body to the contact record.
 */
package com.selterel.basedomain.entity.clean;

public class ImUserInfoBean extends ImContactInfo {

    private boolean select; //是否选择
    private ImMessageBean.MsgBean lastMessage; //历史信息
    public ImUserInfoBean() {
    }

    /**
     * Copies uid, name, both grades and avatar from the sender. isLocal, the offline count and the
     * timestamp are not copied. The argument must not be null.
     */
    public ImUserInfoBean(ImMessageBean.SenderInfoBean senderInfoBean) {
        this.uid = senderInfoBean.getUid();
        this.username = senderInfoBean.getUsername();
        this.grade = senderInfoBean.getGrade();
        this.newGrade = senderInfoBean.getNewGrade();
        this.avatar = senderInfoBean.getAvatar();
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public ImMessageBean.MsgBean getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(ImMessageBean.MsgBean lastMessage) {
        this.lastMessage = lastMessage;
    }



}

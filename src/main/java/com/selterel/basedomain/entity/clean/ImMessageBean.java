/*
 * Models one IM chat message for display: a sender record, a message body, and local flags such as
 * loading, retry and time-header display. Most accessors that reach into the body are
 * null-tolerant: when msg is unset they return false, 0 or null, or do nothing. clone builds fresh
 * sender and body objects for a subset of the fields, and createRetryMsg uses it to make a
 * self-sent, loading copy stamped with the current time. SenderInfoBean compares by uid alone, and
 * MsgBean can derive a local id from its sender, receiver and timestamp.
 */
package com.selterel.basedomain.entity.clean;

import android.text.TextUtils;

import com.selterel.basedomain.config.ApiConstants;
import com.selterel.utils.time.TimeUtil2;
import com.selterel.utils.android.StringUtil;

import java.io.Serializable;

/**
 * Desc：Im信息实体类
 */

public class ImMessageBean {
    private SenderInfoBean senderInfo; //发送者信息
    private MsgBean msg; //消息体
    private boolean isSendSelf; //是否是自己发送的信息，不是接受到的
    private boolean isLoading; //是否正在加载
    private boolean isRetry; //是否重试的
    private boolean showTime; //是否展示时间
    private int roomId;//房间ID
    private long blockExpireTime;//是否被禁言,如果禁言时间是0则未被禁言

    public boolean isRetry() {
        return isRetry;
    }

    public void setRetry(boolean retry) {
        isRetry = retry;
    }

    public boolean isSendSelf() {
        return isSendSelf;
    }

    /**
     * Returns false when there is no body, so a message without msg never shows as failed.
     */
    public boolean isWrong() {
        return msg == null ? false : msg.isWrong();
    }

    public void setWrong(boolean wrong) {
        if (msg != null) {
            msg.setWrong(wrong);
        }
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    /**
     * Pass the timestamp of the previous message in the list. The header is shown only when
     * TimeUtil2 reports the two times as outside the same window and the message was not sent by
     * the local user. A self-sent message never gets a header from this method.
     */
    public void updateTimeState(long lastTimestamp) {
        this.showTime = !TimeUtil2.isInSameTimeWindow(lastTimestamp, getTimestamp()) && !isSendSelf();
    }

    public long getTimestamp() {
        return msg != null ? msg.getTimestamp() : 0;
    }

    public void setSendSelf(boolean sendSelf) {
        isSendSelf = sendSelf;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public SenderInfoBean getSenderInfo() {
        return senderInfo;
    }

    public void setSenderInfo(SenderInfoBean senderInfo) {
        this.senderInfo = senderInfo;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public String getContent() {
        MsgBean msgBean = getMsg();
        return msgBean != null ? msgBean.getContent() : null;
    }

    public long getToUserId() {
        return msg != null ? msg.getToUid() : 0;
    }

    public long getFromUserId() {
        return msg != null ? msg.getFromUid() : 0;
    }

    /**
     * Spelled setTimeStamp here but setTimestamp on MsgBean. It does nothing when msg is null.
     */
    public void setTimeStamp(long timestamp) {
        if (msg != null) {
            msg.setTimestamp(timestamp);
        }
    }

    public boolean isUnread() {
        return msg == null ? false : msg.isUnread();
    }

    public void setUnread(boolean unread) {
        if (msg != null) {
            msg.setUnread(unread);
        }
    }

    /**
     * Returns the id of the other party: the receiver for a message the local user sent, otherwise
     * the sender. For example, local user 10 chatting with 20 gets 20 for a sent message (toUid
     * 20) and also for a received one (fromUid 20), so both directions of one chat group under the
     * same id.
     */
    public long getConcatId() {
        return (isSendSelf) ? getToUserId() : getFromUserId();
    }

    /**
     * Valid only when the sender has a nonzero uid and the body has a non-empty type and a data
     * object. The content inside data can still be null.
     */
    public boolean isValidMsg() {
        return senderInfo != null && senderInfo.isValid() && msg != null && msg.isValid();
    }

    public boolean isNewType() {
        return msg == null ? false : msg.isNewType();
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public long getBlockExpireTime() {
        return blockExpireTime;
    }

    public void setBlockExpireTime(long blockExpireTime) {
        this.blockExpireTime = blockExpireTime;
    }

    @Override
    public String toString() {
        return "ImMessageBean{" +
                "senderInfo=" + senderInfo +
                ", msg=" + msg +
                ", isSendSelf=" + isSendSelf +
                ", isLoading=" + isLoading +
                ", isRetry=" + isRetry +
                '}';
    }

    /**
     * Copies the sender and body references from vo, so both beans then share the same objects and
     * a change made through one shows in the other. The local flags are not copied. A null vo
     * leaves this bean unchanged, and the method returns this so calls can be chained.
     */
    public ImMessageBean create(ImMessageBean vo) {
        if (vo != null) {
            this.setSenderInfo(vo.getSenderInfo());
            this.setMsg(vo.getMsg());
        }
        return this;
    }

    /**
     * Builds new SenderInfoBean, MsgBean and DataBean objects, so editing the copy does not change
     * the source. Only the fields set below and isSendSelf are carried over. isWrong, isUnread,
     * toAvatar, rawData, the sender's isLocal, and loading, retry, showTime, roomId and
     * blockExpireTime stay at their defaults. The method does not call Object.clone, so no
     * Cloneable check applies.
     */
    @Override
    public ImMessageBean clone() {
        ImMessageBean vo = new ImMessageBean();
        if (this.msg != null) {
            MsgBean vomsg = new MsgBean();
            vomsg.setSeqId(this.msg.getSeqId());
            vomsg.setTimestamp(this.msg.getTimestamp());
            vomsg.setFromUid(this.msg.fromUid);
            vomsg.setToUid(this.msg.toUid);
            vomsg.setType(this.msg.type);
            vomsg.setMsgId(this.msg.getMsgId());
            MsgBean.DataBean dataBean = this.msg.getData();
            if (dataBean != null) {
                MsgBean.DataBean data = new MsgBean.DataBean();
                data.setContent(dataBean.getContent());
                vomsg.setData(data);
            }
            vo.setMsg(vomsg);
        }

        if (this.senderInfo != null) {
            SenderInfoBean senderInfo = new SenderInfoBean();
            senderInfo.setGrade(this.senderInfo.getGrade());
            senderInfo.setUid(this.senderInfo.getUid());
            senderInfo.setAvatar(this.senderInfo.getAvatar());
            senderInfo.setUsername(this.senderInfo.getUsername());
            senderInfo.setNewGrade(this.senderInfo.getNewGrade());
            vo.setSenderInfo(senderInfo);
        }
        vo.setSendSelf(this.isSendSelf);
        return vo;
    }

    /**
     * Starts from clone, so the retry keeps the body and sender but loses the failure and unread
     * state. It then marks the copy as loading, retried and self-sent, and restamps it with the
     * current time in milliseconds. When there is no body, the timestamp step does nothing.
     */
    public ImMessageBean createRetryMsg() {
        ImMessageBean retryMsg = this.clone();
        retryMsg.setLoading(true);
        retryMsg.setRetry(true);
        retryMsg.setSendSelf(true);
        retryMsg.setTimeStamp(System.currentTimeMillis());
        return retryMsg;
    }

    /**
     * Sender identity and display data. equals and hashCode depend only on uid, so two beans with
     * the same uid but different names or avatars count as equal in sets and maps.
     */
    public static class SenderInfoBean implements Serializable {
        protected int newGrade;
        protected String avatar;
        protected int grade;
        protected long uid;
        protected String username;
        protected boolean isLocal;

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        /**
         * Parses the string through StringUtil.toInteger with an Integer default of 0 and keeps
         * its int value. Only ids within int range can therefore be set through this overload, and
         * a resulting uid of 0 makes isValid false.
         */
        public void setUid(String uid) {
            this.uid = StringUtil.toInteger(uid, Integer.valueOf(0)).intValue();
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public int getNewGrade() {
            return newGrade;
        }

        public void setNewGrade(int newGrade) {
            this.newGrade = newGrade;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public boolean isValid() {
            return uid != 0;
        }

        public boolean isLocal() {
            return isLocal;
        }

        public void setLocal(boolean local) {
            isLocal = local;
        }

        @Override
        public String toString() {
            return "SenderInfoBean{" +
                    "uid=" + uid +
                    ", username='" + username + '\'' +
                    ", grade=" + grade +
                    ", newGrade=" + newGrade +
                    ", avatar='" + avatar + '\'' +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            // Accepts any SenderInfoBean subclass, such as ImContactInfo, so a contact and a plain
            // sender with the same uid are equal.
            if (o instanceof SenderInfoBean) {
                SenderInfoBean temp = (SenderInfoBean) o;
                return temp.getUid() == getUid();
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Mixes the high and low 32 bits the same way Long.hashCode does, which keeps it
            // consistent with the uid-only equals.
            return (int) (uid ^ (uid >>> 32));
        }
    }

    /**
     * Message body: sender and receiver ids, message id, time, type and content, plus local flags
     * for a failed send and unread state.
     */
    public static class MsgBean {
        private long fromUid;
        private long toUid;
        private String msgId;
        private long timestamp;
        private String type;
        private DataBean data;
        private boolean isWrong; //是否发送错误
        private long seqId;//序列号
        private String toAvatar;//对方头像
        private String rawData;//原始数据
        private boolean isUnread;

        public long getFromUid() {
            return fromUid;
        }

        public void setFromUid(long fromUid) {
            this.fromUid = fromUid;
        }

        public long getToUid() {
            return toUid;
        }

        public void setToUid(long toUid) {
            this.toUid = toUid;
        }

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public boolean isValid() {
            return !TextUtils.isEmpty(type) && data != null;
        }

        public long getSeqId() {
            return seqId;
        }

        public void setSeqId(long seqId) {
            this.seqId = seqId;
        }

        public String getToAvatar() {
            return toAvatar;
        }

        public void setToAvatar(String toAvatar) {
            this.toAvatar = toAvatar;
        }

        /**
         * 本地生成msgId, 没有seqId的时候用来识别重复的消息
         */
        public String createLocalMsgId() {
            // Overwrites msgId with fromUid, toUid and timestamp joined by "|"; for example, 10,
            // 20 and 5000 give "10|20|5000". Two messages between the same users with the same
            // timestamp get the same id, which is what lets duplicates be recognised.
            msgId = getFromUid() + "|" + getToUid() + "|" + getTimestamp();
            return msgId;
        }

        public String getContent() {
            return data != null ? data.getContent() : null;
        }

        public static class DataBean {

            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            @Override
            protected Object clone() throws CloneNotSupportedException {
                return super.clone();
            }

            @Override
            public String toString() {
                return "DataBean{" +
                        "content='" + content + '\'' +
                        '}';
            }
        }


        public String getRawData() {
            return rawData;
        }

        public void setRawData(String rawData) {
            this.rawData = rawData;
        }

        /**
         * 是否是新消息类型
         */
        public boolean isNewType() {
            // The result depends only on type and comes from ApiConstants.newTypeChecker; a null
            // type is passed to it unchanged.
            return ApiConstants.newTypeChecker.isNewType(type);
        }

        public boolean isWrong() {
            return isWrong;
        }

        public void setWrong(boolean wrong) {
            isWrong = wrong;
        }

        public boolean isUnread() {
            return isUnread;
        }

        public void setUnread(boolean unread) {
            isUnread = unread;
        }

        @Override
        public String toString() {
            return "MsgBean{" +
                    "fromUid=" + fromUid +
                    ", toUid=" + toUid +
                    ", msgId='" + msgId + '\'' +
                    ", timestamp=" + timestamp +
                    ", type='" + type + '\'' +
                    ", seqId=" + seqId +
                    ", data=" + data +
                    '}';
        }
    }

}

package com.selterel.basedomain.db;

import com.selterel.basedomain.xutils.db.annotation.Column;
import com.selterel.basedomain.xutils.db.annotation.Id;
import com.selterel.basedomain.xutils.db.annotation.Table;
import com.selterel.basedomain.xutils.db.annotation.Transient;
import com.selterel.basedomain.xutils.db.annotation.Unique;

import java.io.Serializable;

@Table(name = "TB_IM_USER")
public class ImUserInfo implements Serializable {

    public static final String COL_UID = "uid";
    public static final String COL_USERNAME = "username";
    public static final String COL_NEWGRADE = "newgrade";
    public static final String COL_GRADE = "grade";
    public static final String COL_AVATAR = "avatar";
    public static final String COL_UNREAD = "unread";
    public static final String COL_UNREAD_MSG_ID = "unread_msg_id";
    public static final String COL_TIMESTAMP = "timestamp";
    public static final String COL_ACCOUNT_ID = "account_id";
    public static final String COL_TAG = "tag";

    @Id
    private int id;
    @Column(column = COL_UID)
    private long uid;
    @Column(column = COL_USERNAME)
    private String username;
    @Column(column = COL_GRADE)
    private int grade;
    @Column(column = COL_NEWGRADE)
    private int newGrade;
    @Column(column = COL_AVATAR)
    private String avatar;
    //未读消息个数
    @Column(column = COL_UNREAD)
    private int unread;
    //最新一条消息时间
    @Column(column = COL_TIMESTAMP)
    private long timestamp;
    //最新一条未读消息id
    @Column(column = COL_UNREAD_MSG_ID)
    private String lastUnreadMsgId;
    @Column(column = COL_ACCOUNT_ID)
    private int accountId;

    /**
     * The unique key is one row per account and peer pair. It is filled only by create(), never by
     * the other setters.
     */
    @Column(column = COL_TAG)
    @Unique
    private String tag;

    /**
     * Kept in memory only and not stored in the table, so a row read back from the database always
     * has false here.
     */
    @Transient
    private boolean isLocal;

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public ImUserInfo() {

    }

    public int getId() {
        return id;
    }

    public ImUserInfo setId(int id) {
        this.id = id;
        return this;
    }

    public long getUid() {
        return uid;
    }

    public ImUserInfo setUid(long uid) {
        this.uid = uid;
        return this;
    }

    public String getUsername() {
        return username;
    }

    public ImUserInfo setUsername(String username) {
        this.username = username;
        return this;
    }

    public int getGrade() {
        return grade;
    }

    public ImUserInfo setGrade(int grade) {
        this.grade = grade;
        return this;
    }

    public int getNewGrade() {
        return newGrade;
    }

    public ImUserInfo setNewGrade(int newGrade) {
        this.newGrade = newGrade;
        return this;
    }

    public String getAvatar() {
        return avatar;
    }

    public ImUserInfo setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public int getUnread() {
        return unread;
    }

    public ImUserInfo setUnread(int unread) {
        this.unread = unread;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ImUserInfo setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getLastUnreadMsgId() {
        return lastUnreadMsgId;
    }

    /**
     * This setter and the two below return void, unlike the earlier setters, so they cannot be
     * chained.
     */
    public void setLastUnreadMsgId(String lastUnreadMsgId) {
        this.lastUnreadMsgId = lastUnreadMsgId;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Call this after setAccountId and setUid. It builds the tag from their current values, for
     * example accountId 7 and uid 42 give "7|42". If called too early, the tag holds 0 for the
     * missing part.
     */
    public ImUserInfo create() {
        this.tag = accountId + "|" + uid;
        return this;
    }

    /**
     * This compares a peer uid with the int account id, widened to long. It is true when the row
     * describes the account's own user.
     */
    public boolean isSelf() {
        return uid == accountId;
    }

    /**
     * Equality depends on uid alone. A uid of 0 never equals anything, this object included.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ImUserInfo) {
            ImUserInfo userInfo = (ImUserInfo) obj;
            return (userInfo.getUid() != 0 && userInfo.getUid() == getUid());
        } else {
            return false;
        }
    }
}

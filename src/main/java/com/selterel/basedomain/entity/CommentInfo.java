/*
 * Models one comment on a media item, with the reply it answers, its reply count, grade, validity
 * and a success flag with error text. It can travel two ways: as a Parcel, where writeToParcel and
 * the Parcel constructor must list the same 17 values in the same order, and through Java
 * serialization, which matches fields by name under the fixed serialVersionUID. Getters and
 * setters only read and store fields, with no checks.
 */
package com.selterel.basedomain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CommentInfo implements Parcelable, Serializable {

    /**
     * Fixed so serialized forms stay readable after compatible class changes; without it the JVM
     * derives an id from the class shape and any field change would break reading older data.
     */
    private static final long serialVersionUID = 9184337627033959778L;

    private int id;
    private String mediaId;
    private String content;
    private String userId;
    private String userName;
    private String avatar;
    private String replyForUserId;
    private String replyForUserName;
    private String replyForContent;
    private String replyForLevel;
    private String createTime;
    /**
     * Primitive int, so an unset reply target reads as 0 rather than null.
     */
    private int replyForCommentId;
    private int replyCount;
    private int grade;
    /**
     * Boxed Boolean so null can mean unset; writeValue tags the type and readValue restores null,
     * true or false.
     */
    private Boolean isValid;
    private Boolean success;
    private String errorInfo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getReplyForUserId() {
        return replyForUserId;
    }

    public void setReplyForUserId(String replyForUserId) {
        this.replyForUserId = replyForUserId;
    }

    public int getReplyForCommentId() {
        return replyForCommentId;
    }

    public void setReplyForCommentId(int replyForCommentId) {
        this.replyForCommentId = replyForCommentId;
    }

    public String getReplyForLevel() {
        return replyForLevel;
    }

    public void setReplyForLevel(String replyForLevel) {
        this.replyForLevel = replyForLevel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public Boolean getIsValid() {
        return isValid;
    }

    public void setIsValid(Boolean isValid) {
        this.isValid = isValid;
    }

    public String getReplyForUserName() {
        return replyForUserName;
    }

    public void setReplyForUserName(String replyForUserName) {
        this.replyForUserName = replyForUserName;
    }

    public String getReplyForContent() {
        return replyForContent;
    }

    public void setReplyForContent(String replyForContent) {
        this.replyForContent = replyForContent;
    }

    /**
     * Returns the boxed value, so a caller writing if (info.isSuccess()) gets a
     * NullPointerException when success was never set.
     */
    public Boolean isSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout: id, ten strings, three ints, two tagged Booleans, then errorInfo; the
        // constructor must read that exact sequence, since a Parcel holds no field names.
        dest.writeInt(this.id);
        dest.writeString(this.mediaId);
        dest.writeString(this.content);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.avatar);
        dest.writeString(this.replyForUserId);
        dest.writeString(this.replyForUserName);
        dest.writeString(this.replyForContent);
        dest.writeString(this.replyForLevel);
        dest.writeString(this.createTime);
        dest.writeInt(this.replyForCommentId);
        dest.writeInt(this.replyCount);
        dest.writeInt(this.grade);
        // writeValue rather than a primitive write, so a null Boolean stays distinct from false.
        dest.writeValue(this.isValid);
        dest.writeValue(this.success);
        dest.writeString(this.errorInfo);
    }

    /**
     * No-arg constructor for building comments in code; strings and Booleans start null and ints
     * start at 0.
     */
    public CommentInfo() {
    }

    /**
     * Reads back in write order; a value added to or dropped from one side only shifts every read
     * after it.
     */
    protected CommentInfo(Parcel in) {
        this.id = in.readInt();
        this.mediaId = in.readString();
        this.content = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.avatar = in.readString();
        this.replyForUserId = in.readString();
        this.replyForUserName = in.readString();
        this.replyForContent = in.readString();
        this.replyForLevel = in.readString();
        this.createTime = in.readString();
        this.replyForCommentId = in.readInt();
        this.replyCount = in.readInt();
        this.grade = in.readInt();
        // Boolean's class loader is enough here because readValue only has to rebuild a boxed
        // Boolean.
        this.isValid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.success = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.errorInfo = in.readString();
    }

    public static final Parcelable.Creator<CommentInfo> CREATOR = new Parcelable.Creator<CommentInfo>() {
        @Override
        public CommentInfo createFromParcel(Parcel source) {
            return new CommentInfo(source);
        }

        @Override
        public CommentInfo[] newArray(int size) {
            return new CommentInfo[size];
        }
    };
}

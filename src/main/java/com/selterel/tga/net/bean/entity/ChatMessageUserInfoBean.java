/*
 * Holds an avatar string, a long uid, a username and an int grade, and copies them to and from a
 * Parcel so that ChatMessageBean can nest this object.
 */
package com.selterel.tga.net.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatMessageUserInfoBean implements Parcelable {

    public String avatar;
    public long uid;
    public String username;
    public int grade;

    /**
     * Reads a string, a long, a string and an int, which is the sequence writeToParcel emits. A
     * null avatar or username comes back as null.
     */
    protected ChatMessageUserInfoBean(Parcel in) {
        avatar = in.readString();
        uid = in.readLong();
        username = in.readString();
        grade = in.readInt();
    }

    public ChatMessageUserInfoBean() {
    }

    public static final Creator<ChatMessageUserInfoBean> CREATOR = new Creator<ChatMessageUserInfoBean>() {
        @Override
        public ChatMessageUserInfoBean createFromParcel(Parcel in) {
            return new ChatMessageUserInfoBean(in);
        }

        @Override
        public ChatMessageUserInfoBean[] newArray(int size) {
            return new ChatMessageUserInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeLong(uid);
        dest.writeString(username);
        dest.writeInt(grade);
    }

    @Override
    public String toString() {
        // Strings are wrapped in quotes, so a null prints as 'null' and an empty string prints as
        // ''.
        return "ChatMessageUserInfoBean{" +
                "avatar='" + avatar + '\'' +
                ", uid=" + uid +
                ", username='" + username + '\'' +
                ", grade=" + grade +
                '}';
    }
}

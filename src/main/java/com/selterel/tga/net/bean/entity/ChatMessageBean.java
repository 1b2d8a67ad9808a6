/*
 * Holds one chat message (three long ids, an int position, text content, a nested
 * ChatMessageUserInfoBean and a string id) and copies it to and from a Parcel. A Parcel stores no
 * field names, so writeToParcel and the Parcel constructor must list the fields in the same order
 * and with the same types.
 */
package com.selterel.tga.net.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatMessageBean implements Parcelable {

    public long roomId;
    public long playId;
    public long mediaId;
    public int position;
    public String content;
    public ChatMessageUserInfoBean user;
    public String id;

    protected ChatMessageBean(Parcel in) {
        roomId = in.readLong();
        playId = in.readLong();
        mediaId = in.readLong();
        position = in.readInt();
        content = in.readString();
        // The user is read with its own class loader, and a null user comes back as null.
        user = in.readParcelable(ChatMessageUserInfoBean.class.getClassLoader());
        id = in.readString();
    }

    public ChatMessageBean() {
    }

    public static final Creator<ChatMessageBean> CREATOR = new Creator<ChatMessageBean>() {
        @Override
        public ChatMessageBean createFromParcel(Parcel in) {
            return new ChatMessageBean(in);
        }

        @Override
        public ChatMessageBean[] newArray(int size) {
            return new ChatMessageBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is three longs, then an int, a string, the nested user and the id. A new field
        // has to go at the same place in both this method and the constructor.
        dest.writeLong(roomId);
        dest.writeLong(playId);
        dest.writeLong(mediaId);
        dest.writeInt(position);
        dest.writeString(content);
        dest.writeParcelable(user, flags);
        dest.writeString(id);
    }

    @Override
    public String toString() {
        return "ChatMessageBean{" +
                "roomId=" + roomId +
                ", playId=" + playId +
                ", mediaId=" + mediaId +
                ", position=" + position +
                ", content='" + content + '\'' +
                ", user=" + user +
                ", id='" + id + '\'' +
                '}';
    }
}

/*
 * Carries the logged-in user's account fields and nested profile so they can be passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must write and read
 * the same fields in the same order and with the same types, because a Parcel stores no field
 * names. Reordering one side makes every later field read the wrong data.
 */
package com.selterel.tga.net.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoBean implements Parcelable {

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray only allocates an
     * empty array.
     */
    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel in) {
            return new UserInfoBean(in);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };
    public boolean isLogin;
    public String pluID;
    public String pluGuest;
    public String cnz_guid;
    public String uid;
    public String avatar;
    public String username;
    public String nickname;
    public String openid;
    public String access_token;
    public int grade;
    public UserInfoProfilesBean profiles;

    protected UserInfoBean(Parcel in) {
        // isLogin is carried as a byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        isLogin = in.readByte() != 0;
        pluID = in.readString();
        pluGuest = in.readString();
        cnz_guid = in.readString();
        uid = in.readString();
        avatar = in.readString();
        username = in.readString();
        nickname = in.readString();
        openid = in.readString();
        access_token = in.readString();
        grade = in.readInt();
        // Uses the profile class's loader so its CREATOR can be found; a null profiles written by
        // writeParcelable reads back as null.
        profiles = in.readParcelable(UserInfoProfilesBean.class.getClassLoader());
    }

    public UserInfoBean() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isLogin ? 1 : 0));
        dest.writeString(pluID);
        dest.writeString(pluGuest);
        dest.writeString(cnz_guid);
        dest.writeString(uid);
        dest.writeString(avatar);
        dest.writeString(username);
        dest.writeString(nickname);
        dest.writeString(openid);
        dest.writeString(access_token);
        // grade is written as an int immediately before profiles, matching readInt followed by
        // readParcelable in the constructor.
        dest.writeInt(grade);
        dest.writeParcelable(profiles, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "UserInfoBean{" +
                "isLogin=" + isLogin +
                ", pluID='" + pluID + '\'' +
                ", pluGuest='" + pluGuest + '\'' +
                ", cnz_guid='" + cnz_guid + '\'' +
                ", uid='" + uid + '\'' +
                ", avatar='" + avatar + '\'' +
                ", username='" + username + '\'' +
                ", nickname='" + nickname + '\'' +
                ", openid='" + openid + '\'' +
                ", access_token='" + access_token + '\'' +
                ", grade=" + grade +
                ", profiles=" + profiles +
                '}';
    }
}

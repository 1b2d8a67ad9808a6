/*
 * Holds the signed-in user's account data and carries it between Android components as a Parcel,
 * or through Java serialization. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so the two must change together. Phone number and VIP status are not
 * stored as fields of their own but read from profiles, which setPhoneNum creates on demand. Null
 * sex and geocode do not survive a parcel round trip; they come back as 0.
 */
package com.selterel.basedomain.entity;

import android.os.Parcel;
import android.os.Parcelable;
import com.selterel.tga.data.entity.PrettyNumber;
import com.selterel.tga.data.entity.UserInfoProfilesBean;
import com.selterel.tga.data.entity.UserStealthly;

import java.io.Serializable;

public class UserInfoBean implements Parcelable, Serializable {
    public boolean isLogin; // 是否登陆状态
    public String pluID;
    public String pluGuest;
    public String cnz_guid;
    /**
     * Copied with username, avatar and newGrade into the sender of a gift message by
     * GiftSendUseCase.buildBean.
     */
    public String uid;
    public String session_id;
    public String avatar; // 头像
    /**
     * Deprecated but still written to and read from the parcel, so removing it means changing both
     * sides in step.
     */
    @Deprecated
    public int grade;  //（已过时） 用户等级
    public String username; // 用户名
    public String nickname; // 昵称
    public String openid;
    public String access_token;
    public int newGrade; // 新版账户等级
    public String sign; // 签名
    public boolean isCertification; // 是否已认证
    /**
     * Backs getPhoneNum, setPhoneNum, getVipType and isVip; it may be null, and each of those
     * handles that case.
     */
    public UserInfoProfilesBean profiles;
    public boolean isFirstGetDragonPeas;
    /**
     * Boxed so an unknown value can be null; parceling turns null into 0.
     */
    public Integer sex;
    public Integer geocode;
    public long nextGetDragonPeasTime;   //下一次领取时间
    public long currentGetDragonPeasTime; //当前领取时间
    public int getDragonPeasFrequency; //领取次数
    public UserStealthly stealthy;
    /**
     * A separate field from the boolean prettyNumber near the end; both are parceled, this one as
     * a Serializable object.
     */
    public PrettyNumber prettynumber;

    /**
     * Required by Parcelable; it delegates to the protected Parcel constructor.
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

    /**
     * Returns null until set, but 0 rather than null after an unset value goes through a parcel.
     */
    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Integer getGeocode() {
        return geocode;
    }

    public void setGeocode(Integer geocode) {
        this.geocode = geocode;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public boolean isCertification() {
        return isCertification;
    }

    public void setCertification(boolean certification) {
        isCertification = certification;
    }

    /**
     * Reads in the same order writeToParcel writes, including session_id before uid; reading one
     * field out of place shifts every later value.
     */
    protected UserInfoBean(Parcel in) {
        isLogin = in.readByte() != 0;
        pluID = in.readString();
        pluGuest = in.readString();
        cnz_guid = in.readString();
        session_id = in.readString();
        uid = in.readString();
        avatar = in.readString();
        username = in.readString();
        nickname = in.readString();
        openid = in.readString();
        access_token = in.readString();
        newGrade = in.readInt();
        // Uses the class loader of UserInfoProfilesBean so the nested Parcelable written by
        // writeToParcel can be rebuilt.
        profiles = in.readParcelable(UserInfoProfilesBean.class.getClassLoader());
        // Unboxes straight from the stored int, so sex and geocode are never null after
        // unparceling, and 0 stands for both unset and a real 0.
        sex = in.readInt();
        geocode = in.readInt();
        grade = in.readInt();
        nextGetDragonPeasTime = in.readLong();
        currentGetDragonPeasTime = in.readLong();
        getDragonPeasFrequency = in.readInt();
        isFirstGetDragonPeas = in.readByte() != 0;
        sign = in.readString();
        isCertification = in.readByte() != 0;
        // The Serializable objects are cast back to their declared types.
        stealthy = (UserStealthly) in.readSerializable();
        prettynumber = (PrettyNumber) in.readSerializable();
        // The last byte, matching the final write in writeToParcel.
        prettyNumber = in.readByte() != 0;
    }

    /**
     * All fields start at Java defaults: null references, false and 0.
     */
    public UserInfoBean() {
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public String getPluID() {
        return pluID;
    }

    public void setPluID(String pluID) {
        this.pluID = pluID;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getPluGuest() {
        return pluGuest;
    }

    public void setPluGuest(String pluGuest) {
        this.pluGuest = pluGuest;
    }

    public String getCnz_guid() {
        return cnz_guid;
    }

    public void setCnz_guid(String cnz_guid) {
        this.cnz_guid = cnz_guid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public int getNewGrade() {
        return newGrade;
    }

    public void setNewGrade(int newGrade) {
        this.newGrade = newGrade;
    }

    public UserInfoProfilesBean getProfiles() {
        return profiles;
    }

    public void setProfiles(UserInfoProfilesBean profiles) {
        this.profiles = profiles;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    /**
     * Returns null when profiles is null and does not create it.
     */
    public String getPhoneNum() {
        return profiles == null ? null : profiles.getPhone();
    }

    /**
     * Creates an empty profiles object first if none exists, so on a fresh bean this leaves
     * profiles non-null with only the phone set.
     */
    public void setPhoneNum(String mobile) {
        if (this.profiles == null) {
            profiles = new UserInfoProfilesBean();
        }
        profiles.setPhone(mobile);
    }

    public boolean isFirstGetDragonPeas() {
        return isFirstGetDragonPeas;
    }

    public void setFirstGetDragonPeas(boolean firstGetDragonPeas) {
        isFirstGetDragonPeas = firstGetDragonPeas;
    }

    public long getNextGetDragonPeasTime() {
        return nextGetDragonPeasTime;
    }

    public void setNextGetDragonPeasTime(long nextGetDragonPeasTime) {
        this.nextGetDragonPeasTime = nextGetDragonPeasTime;
    }

    public long getCurrentGetDragonPeasTime() {
        return currentGetDragonPeasTime;
    }

    public void setCurrentGetDragonPeasTime(long currentGetDragonPeasTime) {
        this.currentGetDragonPeasTime = currentGetDragonPeasTime;
    }

    public int getGetDragonPeasFrequency() {
        return getDragonPeasFrequency;
    }

    public void setGetDragonPeasFrequency(int getDragonPeasFrequency) {
        this.getDragonPeasFrequency = getDragonPeasFrequency;
    }

    public UserStealthly getStealthy() {
        return stealthy;
    }

    public void setStealthy(UserStealthly stealthy) {
        this.stealthy = stealthy;
    }

    public PrettyNumber getPrettynumber() {
        return prettynumber;
    }

    public void setPrettynumber(PrettyNumber prettynumber) {
        this.prettynumber = prettynumber;
    }

    /**
     * The VIP type from the profiles, 0 when there are none.
     */
    public int getVipType() {
        return profiles == null ? 0 : profiles.getViptype();
    }

    /**
     * True only for a positive VIP type; a missing profiles object counts as not VIP.
     */
    public boolean isVip() {
        return profiles != null && profiles.getViptype() > 0;
    }


    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the contract with the Parcel constructor; a new field must be added at
     * the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isLogin ? 1 : 0));
        dest.writeString(pluID);
        dest.writeString(pluGuest);
        dest.writeString(cnz_guid);
        dest.writeString(session_id);
        dest.writeString(uid);
        dest.writeString(avatar);
        dest.writeString(username);
        dest.writeString(nickname);
        dest.writeString(openid);
        dest.writeString(access_token);
        dest.writeInt(newGrade);
        // Written as a nested Parcelable; the matching read passes its class loader.
        dest.writeParcelable(profiles, flags);
        // writeInt cannot carry null, so an unset sex or geocode is written as 0.
        dest.writeInt(sex == null ? 0 : sex);
        dest.writeInt(geocode == null ? 0 : geocode);
        dest.writeInt(grade);
        dest.writeLong(nextGetDragonPeasTime);
        dest.writeLong(currentGetDragonPeasTime);
        dest.writeInt(getDragonPeasFrequency);
        dest.writeByte((byte) (isFirstGetDragonPeas ? 1 : 0));
        dest.writeString(sign);
        dest.writeByte((byte) (isCertification ? 1 : 0));
        // stealthy and prettynumber go through Java serialization inside the parcel.
        dest.writeSerializable(stealthy);
        dest.writeSerializable(prettynumber);
        // The boolean prettyNumber is written as one byte, 1 for true, and read back by comparing
        // it with 0.
        dest.writeByte((byte) (prettyNumber ? 1 : 0));

    }

    /**
     * Leaves out isFirstGetDragonPeas, stealthy, prettynumber and prettyNumber.
     */
    @Override
    public String toString() {
        return "UserInfoBean{" +
                "isLogin=" + isLogin +
                ", pluID='" + pluID + '\'' +
                ", pluGuest='" + pluGuest + '\'' +
                ", cnz_guid='" + cnz_guid + '\'' +
                ", session_id='" + session_id + '\'' +
                ", uid='" + uid + '\'' +
                ", avatar='" + avatar + '\'' +
                ", grade=" + grade +
                ", username='" + username + '\'' +
                ", nickname='" + nickname + '\'' +
                ", openid='" + openid + '\'' +
                ", access_token='" + access_token + '\'' +
                ", newGrade=" + newGrade +
                ", sign='" + sign + '\'' +
                ", isCertification=" + isCertification +
                ", profiles=" + profiles +
                ", sex=" + sex +
                ", geocode=" + geocode +
                ", nextGetDragonPeasTime=" + nextGetDragonPeasTime +
                ", currentGetDragonPeasTime=" + currentGetDragonPeasTime +
                ", getDragonPeasFrequency=" + getDragonPeasFrequency +
                '}';
    }

    /**
     * Declared after the methods but parceled as the last field; not to be confused with the
     * PrettyNumber object field prettynumber.
     */
    private boolean prettyNumber;

    public boolean isPrettyNumber() {
        return prettyNumber;
    }

    public void setPrettyNumber(boolean prettyNumber) {
        this.prettyNumber = prettyNumber;
    }
}

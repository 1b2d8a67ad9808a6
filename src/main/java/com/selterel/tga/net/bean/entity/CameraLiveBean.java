/*
 * Holds stream fields and video fields side by side in one flat record, along with a
 * CameraTypeEnum tag. The Parcel constructor reads in the exact order writeToParcel writes: the
 * stream strings and counts, the boxed video id, the video fields, and then uid, stream_types and
 * stream_id. equals and hashCode key a record on its stream channel id when that is set and fall
 * back to the video id, so records behave consistently as set members or map keys.
 */
package com.selterel.tga.net.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraLiveBean implements Parcelable {
    /**
     * Marks the record as stream, video or unknown; toString prints it first.
     */
    public CameraTypeEnum mCameraTypeEnum;

    /**
     * uid, stream_types and stream_id come last in the parcel, after every stream and video field.
     */
    public String uid;
    public String stream_types;
    public String stream_id;

    /**
     * 推流
     */
    public String mStreamPreview;
    /**
     * The stream channel id is the first identity key in equals and hashCode; when it is set, it
     * alone decides equality.
     */
    public String mStreamChannelId;
    public String mStreamChannelName;
    public String mStreamChannelAvatar;
    public String mStreamChannelUrl;
    public String mStreamChannelStatus;
    public String mStreamChannelDomain;
    public String mStreamChannelFlowers;
    public String mStreamChannelFollowers;
    public String mStreamChannelGlamours;
    public String mStreamChannelTag;
    /**
     * Primitive counts default to 0 and travel with writeInt and readInt.
     */
    public int mStreamViews;
    public int mStreamAdmire;
    public String mStreamTagTag;
    public String mStreamTagColor;
    public String mStreamHot;
    public String mStreamLocation;
    /**
     * 视频
     */
    public Integer mVideoId;
    public int mVideoViews;
    public String mVideoComments;
    public String mVideoChannelName;
    public String mVideoChannelAvatar;
    public String mVideoChannelDomain;
    public String mVideoChannelId;
    public String mVideoChannelVerified;
    public String mVideoLocation;
    public Long mVideoCreateTime;
    public Integer mVideoDuration;
    public String mVideoTitle;
    public String mVideoImageCover;
    public String mVideoThumb;
    public int mVideoAdmire;

    /**
     * Leaves every reference field null and every int count 0, so code that builds a record must
     * set the fields it needs.
     */
    public CameraLiveBean() {

    }

    /**
     * Each read must match the type and position of the corresponding write, because a Parcel
     * carries no field names. A swapped pair of strings silently exchanges values, and an int read
     * where a string was written shifts every later field.
     */
    protected CameraLiveBean(Parcel in) {
        mStreamPreview = in.readString();
        mStreamChannelId = in.readString();
        mStreamChannelName = in.readString();
        mStreamChannelAvatar = in.readString();
        mStreamChannelUrl = in.readString();
        mStreamChannelStatus = in.readString();
        mStreamChannelDomain = in.readString();
        mStreamChannelFlowers = in.readString();
        mStreamChannelFollowers = in.readString();
        mStreamChannelGlamours = in.readString();
        mStreamChannelTag = in.readString();
        mStreamViews = in.readInt();
        mStreamAdmire = in.readInt();
        mStreamTagTag = in.readString();
        mStreamTagColor = in.readString();
        mStreamHot = in.readString();
        mStreamLocation = in.readString();
        // mVideoId is boxed and travels as a value, so a missing id reads back null.
        mVideoId = (Integer) in.readValue(Integer.class.getClassLoader());
        mVideoViews = in.readInt();
        mVideoComments = in.readString();
        mVideoChannelName = in.readString();
        mVideoChannelAvatar = in.readString();
        mVideoChannelDomain = in.readString();
        mVideoChannelId = in.readString();
        mVideoChannelVerified = in.readString();
        mVideoLocation = in.readString();
        mVideoTitle = in.readString();
        mVideoImageCover = in.readString();
        mVideoThumb = in.readString();
        mVideoAdmire = in.readInt();
        // These three reads match the tail of writeToParcel.
        uid = in.readString();
        stream_types = in.readString();
        stream_id = in.readString();
    }

    /**
     * Android finds this field by name when unparceling; createFromParcel hands off to the
     * protected constructor.
     */
    public static final Creator<CameraLiveBean> CREATOR = new Creator<CameraLiveBean>() {
        @Override
        public CameraLiveBean createFromParcel(Parcel in) {
            return new CameraLiveBean(in);
        }

        @Override
        public CameraLiveBean[] newArray(int size) {
            return new CameraLiveBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mStreamPreview);
        dest.writeString(mStreamChannelId);
        dest.writeString(mStreamChannelName);
        dest.writeString(mStreamChannelAvatar);
        dest.writeString(mStreamChannelUrl);
        dest.writeString(mStreamChannelStatus);
        dest.writeString(mStreamChannelDomain);
        dest.writeString(mStreamChannelFlowers);
        dest.writeString(mStreamChannelFollowers);
        dest.writeString(mStreamChannelGlamours);
        dest.writeString(mStreamChannelTag);
        dest.writeInt(mStreamViews);
        dest.writeInt(mStreamAdmire);
        dest.writeString(mStreamTagTag);
        dest.writeString(mStreamTagColor);
        dest.writeString(mStreamHot);
        dest.writeString(mStreamLocation);
        // writeValue writes a type tag before the Integer, or a null tag, and the readValue call
        // in the constructor relies on that tag.
        dest.writeValue(mVideoId);
        dest.writeInt(mVideoViews);
        dest.writeString(mVideoComments);
        dest.writeString(mVideoChannelName);
        dest.writeString(mVideoChannelAvatar);
        dest.writeString(mVideoChannelDomain);
        dest.writeString(mVideoChannelId);
        dest.writeString(mVideoChannelVerified);
        dest.writeString(mVideoLocation);
        dest.writeString(mVideoTitle);
        dest.writeString(mVideoImageCover);
        dest.writeString(mVideoThumb);
        dest.writeInt(mVideoAdmire);
        dest.writeString(uid);
        dest.writeString(stream_types);
        dest.writeString(stream_id);
    }

    @Override
    public String toString() {
        return "CameraLiveBean{" +
                "mCameraTypeEnum=" + mCameraTypeEnum +
                ", mStreamPreview='" + mStreamPreview + '\'' +
                ", mStreamChannelId='" + mStreamChannelId + '\'' +
                ", mStreamChannelName='" + mStreamChannelName + '\'' +
                ", mStreamChannelAvatar='" + mStreamChannelAvatar + '\'' +
                ", mStreamChannelUrl='" + mStreamChannelUrl + '\'' +
                ", mStreamChannelStatus='" + mStreamChannelStatus + '\'' +
                ", mStreamChannelDomain='" + mStreamChannelDomain + '\'' +
                ", mStreamChannelFlowers='" + mStreamChannelFlowers + '\'' +
                ", mStreamChannelFollowers='" + mStreamChannelFollowers + '\'' +
                ", mStreamChannelGlamours='" + mStreamChannelGlamours + '\'' +
                ", mStreamChannelTag='" + mStreamChannelTag + '\'' +
                ", mStreamViews=" + mStreamViews +
                ", mStreamAdmire=" + mStreamAdmire +
                ", mStreamTagTag='" + mStreamTagTag + '\'' +
                ", mStreamTagColor='" + mStreamTagColor + '\'' +
                ", mStreamHot='" + mStreamHot + '\'' +
                ", mStreamLocation='" + mStreamLocation + '\'' +
                ", mVideoId=" + mVideoId +
                ", mVideoViews=" + mVideoViews +
                ", mVideoComments='" + mVideoComments + '\'' +
                ", mVideoChannelName='" + mVideoChannelName + '\'' +
                ", mVideoChannelAvatar='" + mVideoChannelAvatar + '\'' +
                ", mVideoChannelDomain='" + mVideoChannelDomain + '\'' +
                ", mVideoChannelId='" + mVideoChannelId + '\'' +
                ", mVideoChannelVerified='" + mVideoChannelVerified + '\'' +
                ", mVideoLocation='" + mVideoLocation + '\'' +
                ", mVideoCreateTime=" + mVideoCreateTime +
                ", mVideoDuration=" + mVideoDuration +
                ", mVideoTitle='" + mVideoTitle + '\'' +
                ", mVideoImageCover='" + mVideoImageCover + '\'' +
                ", mVideoThumb='" + mVideoThumb + '\'' +
                ", mVideoAdmire=" + mVideoAdmire +
                ", uid=" + uid +
                '}';
    }

    // Streams compare by channel id, videos by video id.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        CameraLiveBean target = (CameraLiveBean) obj;
        // When this record has a channel id, equality rests on it alone, so two records with
        // channel id "a" but video ids 1 and 2 are equal. Otherwise the other record must also
        // lack a channel id and the video ids must match, with two null ids counting as a match.
        if (mStreamChannelId != null) {
            return mStreamChannelId.equals(target.mStreamChannelId);
        } else if (target.mStreamChannelId == null
                && (mVideoId != null ? mVideoId.equals(target.mVideoId) : target.mVideoId == null)) {
            return true;
        }
        // Reached when this record has no channel id and the other has one, or when the video ids
        // differ.
        return false;
    }

    @Override
    public int hashCode() {
        // Makes the same key choice as equals, so equal records hash alike; a record with neither
        // id hashes to 0.
        return mStreamChannelId != null ? mStreamChannelId.hashCode() :
                mVideoId != null ? mVideoId.hashCode() : 0;
    }
}

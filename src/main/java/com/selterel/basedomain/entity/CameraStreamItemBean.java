/*
 * Describes one camera stream entry (preview, channel, user, viewer and admire counts, icon, tag,
 * location and an int tab) and flattens it into a Parcel. Nested beans go through writeParcelable,
 * which records each class name, so the Parcel constructor reads them back with that class's
 * loader; every read must mirror writeToParcel field for field.
 */
package com.selterel.basedomain.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraStreamItemBean implements Parcelable {

    public String preview;
    public CameraStreamChannelBean channel;
    public CameraStreamUserBean user;
    public Integer viewers;
    public Integer admire;
    public String icon;
    public CameraStreamTagBean tag;
    public CameraStreamLocationBean location;
    /**
     * Primitive int, so it defaults to 0 and can never be null, unlike viewers and admire.
     */
    public int tab;
    public CameraStreamItemBean() {
    }

    @Override
    public String toString() {
        return "CameraStreamItemBean{" +
                "preview='" + preview + '\'' +
                ", channel=" + channel +
                ", user=" + user +
                ", viewers=" + viewers +
                ", admire=" + admire +
                ", icon='" + icon + '\'' +
                ", tag=" + tag +
                ", location=" + location +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.preview);
        // A null nested bean is written as a null marker, and readParcelable returns null for it
        // on the other side.
        dest.writeParcelable(this.channel, flags);
        dest.writeParcelable(this.user, flags);
        dest.writeValue(this.viewers);
        dest.writeValue(this.admire);
        dest.writeString(this.icon);
        dest.writeParcelable(this.tag, flags);
        dest.writeParcelable(this.location, flags);
        // Written last and read last; a field added to only one side shifts every value read after
        // it.
        dest.writeInt(this.tab);
    }

    protected CameraStreamItemBean(Parcel in) {
        this.preview = in.readString();
        this.channel = in.readParcelable(CameraStreamChannelBean.class.getClassLoader());
        this.user = in.readParcelable(CameraStreamUserBean.class.getClassLoader());
        this.viewers = (Integer) in.readValue(Integer.class.getClassLoader());
        this.admire = (Integer) in.readValue(Integer.class.getClassLoader());
        this.icon = in.readString();
        this.tag = in.readParcelable(CameraStreamTagBean.class.getClassLoader());
        this.location = in.readParcelable(CameraStreamLocationBean.class.getClassLoader());
        this.tab = in.readInt();
    }

    public static final Creator<CameraStreamItemBean> CREATOR = new Creator<CameraStreamItemBean>() {
        @Override
        public CameraStreamItemBean createFromParcel(Parcel source) {
            return new CameraStreamItemBean(source);
        }

        @Override
        public CameraStreamItemBean[] newArray(int size) {
            return new CameraStreamItemBean[size];
        }
    };
}

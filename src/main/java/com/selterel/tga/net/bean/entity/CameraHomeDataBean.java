/*
 * Groups a streams section, a videos section and a list of tab items for Parcel transport.
 * writeToParcel writes streams, then videos, then the tab list, and the Parcel constructor reads
 * them in that order, so the two methods must change together. The tab list is rebuilt through
 * TabItem.CREATOR, so no class loader is needed for it.
 */
package com.selterel.tga.net.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.selterel.basedomain.entity.TabItem;

import java.util.List;

public class CameraHomeDataBean implements Parcelable {

    public CameraHomeStreamsBean streams;
    public CameraHomeVideosBean videos;
    public List<TabItem> tabs;

    protected CameraHomeDataBean(Parcel in) {
        streams = in.readParcelable(CameraHomeStreamsBean.class.getClassLoader());
        videos = in.readParcelable(CameraHomeVideosBean.class.getClassLoader());
        // createTypedArrayList returns null when writeTypedList was given a null list, and a new
        // list otherwise, even when it is empty.
        tabs = in.createTypedArrayList(TabItem.CREATOR);
    }

    public CameraHomeDataBean() {

    }

    public static final Creator<CameraHomeDataBean> CREATOR = new Creator<CameraHomeDataBean>() {
        @Override
        public CameraHomeDataBean createFromParcel(Parcel in) {
            return new CameraHomeDataBean(in);
        }

        @Override
        public CameraHomeDataBean[] newArray(int size) {
            return new CameraHomeDataBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(streams, flags);
        dest.writeParcelable(videos, flags);
        // Writes a length prefix and then each element without its class name, which is why the
        // reader must name TabItem.CREATOR.
        dest.writeTypedList(tabs);
    }

    @Override
    public String toString() {
        return "CameraHomeDataBean{" +
                "streams=" + streams +
                ", videos=" + videos +
                ",tabs=" + tabs +
                '}';
    }
}

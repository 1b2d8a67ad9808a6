/*
 * Describes one downloadable zip resource: a key, a download flag, a priority, its url and icon,
 * and the local cache directory. It can be sorted by priority. It can also be passed between
 * Android components as a Parcelable, where writeToParcel and the Parcel constructor must handle
 * the fields in the same order.
 */
package com.selterel.basedomain.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.selterel.basedomain.config.ApiConstants;

public class ZipBean implements Parcelable, Comparable<ZipBean> {

    public static final String KEY_LARGE = "_large";
    public String key;
    public boolean download;
    public int priority;
    public String zipUrl;
    public String zipIcon;
    public String cachePath;

    /**
     * Picks the cache path from the key. A key ending in "_large", such as "gift_large", goes to
     * largePath, while a null, empty or any other key goes to defaultPath.
     */
    public ZipBean(String key, boolean download, int priority, String url, String zipIcon) {
        this(key, download, priority, url, zipIcon, TextUtils.isEmpty(key) ? ApiConstants.ContributeStateHolder.defaultPath :
                key.endsWith(KEY_LARGE) ? ApiConstants.ContributeStateHolder.largePath : ApiConstants.ContributeStateHolder.defaultPath);
    }

    public ZipBean(String key, boolean download, int priority, String url, String zipIcon, String path) {
        this.key = key;
        this.download = download;
        this.priority = priority;
        this.zipUrl = url;
        this.zipIcon = zipIcon;
        this.cachePath = path;
    }

    @Override
    public int compareTo(ZipBean another) {
        // Sorts by ascending priority, so a bean with priority 1 comes before one with 3.
        return priority - another.priority;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeInt(this.priority);
        dest.writeString(this.zipUrl);
        dest.writeString(this.zipIcon);
        dest.writeString(this.cachePath);
        // Written last as a single byte, 1 or 0, because the Parcel constructor reads it last.
        dest.writeByte(this.download ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<ZipBean> CREATOR = new Parcelable.Creator<ZipBean>() {
        @Override
        public ZipBean createFromParcel(Parcel source) {
            return new ZipBean(source);
        }

        @Override
        public ZipBean[] newArray(int size) {
            return new ZipBean[size];
        }
    };

    protected ZipBean(Parcel in) {
        this.key = in.readString();
        this.priority = in.readInt();
        this.zipUrl = in.readString();
        this.zipIcon = in.readString();
        this.cachePath = in.readString();
        this.download = in.readByte() != 0;
    }
}

/*
 * Holds one banner entry of eight strings (image, hrefType, hrefTarget, _index, title, type, tag
 * and tag_color) and copies it to and from a Parcel. HomePersonalDataBean parcels a list of these.
 */
package com.selterel.tga.net.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HomePersonalBannerBean implements Parcelable {

    public String image;
    public String hrefType;
    public String hrefTarget;
    /**
     * _index is a String, so sorting banners by it compares text. "10" sorts before "9" unless the
     * values are parsed to int first.
     */
    public String _index;
    public String title;
    public String type;
    public String tag;
    public String tag_color;

    /**
     * The eight readString calls must match the eight writeString calls in writeToParcel one for
     * one. Every field is a String, so swapping two lines here would put, for example, the title
     * into type without raising any error.
     */
    protected HomePersonalBannerBean(Parcel in) {
        image = in.readString();
        hrefType = in.readString();
        hrefTarget = in.readString();
        _index = in.readString();
        title = in.readString();
        type = in.readString();
        tag = in.readString();
        tag_color = in.readString();
    }

    public HomePersonalBannerBean() {
    }

    public static final Creator<HomePersonalBannerBean> CREATOR = new Creator<HomePersonalBannerBean>() {
        @Override
        public HomePersonalBannerBean createFromParcel(Parcel in) {
            return new HomePersonalBannerBean(in);
        }

        @Override
        public HomePersonalBannerBean[] newArray(int size) {
            return new HomePersonalBannerBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null string and read back as null, not as an empty string.
        dest.writeString(image);
        dest.writeString(hrefType);
        dest.writeString(hrefTarget);
        dest.writeString(_index);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeString(tag);
        dest.writeString(tag_color);
    }

    @Override
    public String toString() {
        return "HomePersonalBannerBean{" +
                "image='" + image + '\'' +
                ", hrefType='" + hrefType + '\'' +
                ", hrefTarget='" + hrefTarget + '\'' +
                ", _index='" + _index + '\'' +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", tag='" + tag + '\'' +
                ", tag_color='" + tag_color + '\'' +
                '}';
    }
}

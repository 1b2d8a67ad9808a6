/*
 * Carries one quick-button entry as five public String fields and moves it through an Android
 * Parcel. writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. The no-argument constructor leaves every
 * field null for code that fills them directly.
 */
package com.selterel.tga.net.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HomePersonalQuickButtonBean implements Parcelable {

    public String hrefType;
    public String hrefTarget;
    public String _index;
    public String title;
    public String type;

    /**
     * Reads the five strings in exactly the order writeToParcel wrote them. Swapping two lines
     * would put one field's value into another without any error.
     */
    protected HomePersonalQuickButtonBean(Parcel in) {
        hrefType = in.readString();
        hrefTarget = in.readString();
        _index = in.readString();
        title = in.readString();
        type = in.readString();
    }

    public static final Creator<HomePersonalQuickButtonBean> CREATOR = new Creator<HomePersonalQuickButtonBean>() {
        @Override
        public HomePersonalQuickButtonBean createFromParcel(Parcel in) {
            return new HomePersonalQuickButtonBean(in);
        }

        @Override
        public HomePersonalQuickButtonBean[] newArray(int size) {
            return new HomePersonalQuickButtonBean[size];
        }
    };

    public HomePersonalQuickButtonBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null string and comes back as null.
        dest.writeString(hrefType);
        dest.writeString(hrefTarget);
        dest.writeString(_index);
        dest.writeString(title);
        dest.writeString(type);
    }

    @Override
    public String toString() {
        return "HomePersonalQuickButtonBean{" +
                "hrefType='" + hrefType + '\'' +
                ", hrefTarget='" + hrefTarget + '\'' +
                ", _index='" + _index + '\'' +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}

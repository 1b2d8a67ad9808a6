/*
 * Holds the home screen payload of a quick button, a stream list and a slide list, and moves it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the three fields in the same order, because the Parcel carries no field names. CREATOR is the
 * entry point the framework calls to rebuild an instance.
 */
package com.selterel.basedomain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HomeData implements Parcelable {

    QuickBtn quickBtn;

    ArrayList<Stream> streamList;

    ArrayList<Slide> slideList;

    public QuickBtn getQuickBtn() {
        return quickBtn;
    }

    public ArrayList<Stream> getStreamList() {
        return streamList;
    }

    public ArrayList<Slide> getSlideList() {
        return slideList;
    }

    public void setQuickBtn(QuickBtn quickBtn) {
        this.quickBtn = quickBtn;
    }

    public void setStreamList(ArrayList<Stream> streamList) {
        this.streamList = streamList;
    }

    public void setSlideList(ArrayList<Slide> slideList) {
        this.slideList = slideList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is quickBtn, streamList, slideList, which matches the reads in the
        // Parcel constructor. A null list is written as a marker that createTypedArrayList turns
        // back into null.
        dest.writeParcelable(this.quickBtn, 0);
        dest.writeTypedList(this.streamList);
        dest.writeTypedList(this.slideList);
    }

    public HomeData() {
    }

    protected HomeData(Parcel in) {
        this.quickBtn = in.readParcelable(QuickBtn.class.getClassLoader());
        this.streamList = in.createTypedArrayList(Stream.CREATOR);
        this.slideList = in.createTypedArrayList(Slide.CREATOR);
    }

    public static final Creator<HomeData> CREATOR = new Creator<HomeData>() {
        @Override
        public HomeData createFromParcel(Parcel source) {
            return new HomeData(source);
        }

        @Override
        public HomeData[] newArray(int size) {
            return new HomeData[size];
        }
    };

    @Override
    public String toString() {
        return "HomeData{" +
                "quickBtn=" + quickBtn +
                ", streamList=" + streamList +
                ", slideList=" + slideList +
                '}';
    }
}

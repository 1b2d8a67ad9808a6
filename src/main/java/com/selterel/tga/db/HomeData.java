/*
 * Holds the home-screen payload: one QuickBtn plus lists of Stream and Slide items, passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, and CREATOR is how the platform rebuilds an instance from a Parcel.
 */
package com.selterel.tga.db;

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
        // The write order here (quickBtn, streamList, slideList) must match the read order in
        // HomeData(Parcel); adding or reordering a field on one side only corrupts every field
        // after it.
        dest.writeParcelable(this.quickBtn, 0);
        // writeTypedList accepts a null list, and createTypedArrayList reads that back as null, so
        // an unset list stays null after a round trip.
        dest.writeTypedList(streamList);
        dest.writeTypedList(slideList);
    }


    public HomeData() {
    }

    protected HomeData(Parcel in) {
        // QuickBtn's own class loader is passed so readParcelable can find the QuickBtn class when
        // it unmarshals.
        this.quickBtn = in.readParcelable(QuickBtn.class.getClassLoader());
        this.streamList = in.createTypedArrayList(Stream.CREATOR);
        this.slideList = in.createTypedArrayList(Slide.CREATOR);
    }

    public static final Parcelable.Creator<HomeData> CREATOR = new Parcelable.Creator<HomeData>() {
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

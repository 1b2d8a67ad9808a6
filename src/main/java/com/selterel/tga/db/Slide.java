package com.selterel.tga.db;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

/**
 * An advert slide a quick click carries (QuickStartAction.KEY_SLIDE): its id and signing secret for
 * the advert report, and its target (a web address, or an app's package for the market); a home banner's
 * slide also its title, picture and link type.
 */
public class Slide implements Parcelable {

    /** The link types a slide may have: those QuickStartAction opens. */
    public static final List<Integer> SLIDE_LINK_TYPE_ARR = Arrays.asList(0, 1, 2, 3, 4, 6, 7, 10, 12, 13, 16);

    private String id;
    private String secret;
    private String hrefTarget;
    private String title;
    private String image;
    /** What a tap opens (QuickStartAction's link types), hrefTarget naming which. */
    private String hrefType;

    public Slide() {
    }

    protected Slide(Parcel in) {
        id = in.readString();
        secret = in.readString();
        hrefTarget = in.readString();
        title = in.readString();
        image = in.readString();
        hrefType = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getHrefTarget() {
        return hrefTarget;
    }

    public void setHrefTarget(String hrefTarget) {
        this.hrefTarget = hrefTarget;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getHrefType() {
        return hrefType;
    }

    public void setHrefType(String hrefType) {
        this.hrefType = hrefType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(secret);
        dest.writeString(hrefTarget);
        dest.writeString(title);
        dest.writeString(image);
        dest.writeString(hrefType);
    }

    public static final Creator<Slide> CREATOR = new Creator<Slide>() {
        @Override
        public Slide createFromParcel(Parcel source) {
            return new Slide(source);
        }

        @Override
        public Slide[] newArray(int size) {
            return new Slide[size];
        }
    };
}

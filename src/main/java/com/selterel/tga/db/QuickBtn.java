/*
 * Carries an apiVersion string and a list of QuickData entries, each describing an item with a
 * title, type, image, index and a link type and target. QuickBtn moves between components as a
 * Parcelable. writeList stores each QuickData through Java serialization, because QuickData
 * implements Serializable rather than Parcelable. The Parcel constructor reads the version first
 * and then the list, matching the order in which writeToParcel writes them.
 */
package com.selterel.tga.db;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuickBtn implements Parcelable {

    private String apiVersion;

    private List<QuickData> data;

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public void setData(List<QuickData> data) {
        this.data = data;
    }

    public List<QuickData> getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.apiVersion);
        // writeList handles a null list by writing a -1 length marker instead of any elements.
        dest.writeList(this.data);
    }

    public QuickBtn() {
    }

    protected QuickBtn(Parcel in) {
        this.apiVersion = in.readString();
        // The list is created before readList because readList appends into an existing list. A
        // null list written by writeToParcel therefore comes back as an empty list, not null.
        this.data = new ArrayList<>();
        in.readList(this.data, QuickData.class.getClassLoader());
    }

    public static final Parcelable.Creator<QuickBtn> CREATOR = new Parcelable.Creator<QuickBtn>() {
        @Override
        public QuickBtn createFromParcel(Parcel source) {
            return new QuickBtn(source);
        }

        @Override
        public QuickBtn[] newArray(int size) {
            return new QuickBtn[size];
        }
    };

    /**
     * QuickData declares no serialVersionUID, so Java derives one from the class's shape, and any
     * change to its fields or methods changes that value.
     */
    public static class QuickData implements Serializable {
        private String hrefType;
        private String hrefTarget;
        private int _index;
        private String title;
        private String type;
        private String image;

        public void setImage(String image) {
            this.image = image;
        }

        public String getImage() {
            return image;
        }

        public void setHrefType(String hrefType) {
            this.hrefType = hrefType;
        }

        public String getHrefType() {
            return hrefType;
        }

        public void setHrefTarget(String hrefTarget) {
            this.hrefTarget = hrefTarget;
        }

        public String getHrefTarget() {
            return hrefTarget;
        }

        public void set_index(int _index) {
            this._index = _index;
        }

        public int get_index() {
            return _index;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        /**
         * In this output the image field is labelled icon.
         */
        @Override
        public String toString() {
            return "QuickData{" +
                    "hrefType='" + hrefType + '\'' +
                    ", hrefTarget='" + hrefTarget + '\'' +
                    ", _index=" + _index +
                    ", title='" + title + '\'' +
                    ", type='" + type + '\'' +
                    ", icon='" + image + '\'' +
                    '}';
        }
    }

}

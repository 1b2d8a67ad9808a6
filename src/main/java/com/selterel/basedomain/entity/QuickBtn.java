/*
 * Holds a versioned list of quick-entry items, each with image, link type and target, sort index,
 * title and type. QuickBtn travels as a Parcelable while each QuickData is only Serializable, so
 * Parcel.writeList stores each item through Java serialization. The Parcel constructor reads
 * version and then list, in the same order writeToParcel writes them.
 */
package com.selterel.basedomain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuickBtn  implements Parcelable {

    private String apiVersion;//接口版本号
    private List<QuickData> data; //快捷入口列表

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
        // writeList writes the size and then each element; a null list is written with size -1.
        dest.writeList(this.data);
    }

    public QuickBtn() {
    }

    protected QuickBtn(Parcel in) {
        this.apiVersion = in.readString();
        // A fresh list is filled in place; a stored size of -1 reads no elements, so a null list
        // comes back as an empty one.
        this.data = new ArrayList<>();
        // QuickData's class loader is passed so the serialized items resolve to the nested class.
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
     * Serializable with no declared serialVersionUID, so the JVM derives one from the fields and
     * any field change alters it.
     */
    public static class QuickData implements Serializable {
        private String image;//图片地址
        private String hrefType;//跳转类型
        private String hrefTarget;//跳转目标地址
        /**
         * Sort order of the entry; its accessors keep the underscore as set_index and get_index.
         */
        private int _index;//热门按钮的排序
        private String title;//标题
        private String type;//推荐游戏列表的类型,official:官方推荐,advertise:广告推荐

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

        @Override
        public String toString() {
            return
                    "QuickData{" +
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

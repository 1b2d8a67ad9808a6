/*
 * Describes one video item with its counts, game, channel, images, score, location and text
 * fields. writeToParcel writes game, url, channel, description, title, images, score and location
 * in that order, each nested object through writeParcelable with its class name, and the Parcel
 * constructor reads them back in the same order using each class's loader. equals and hashCode
 * rest on the id alone, so items with the same id match in sets, lists and maps whatever their
 * other fields hold.
 */
package com.selterel.tga.net.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.selterel.basedomain.entity.CameraStreamLocationBean;

public class CameraVideoItemsBean implements Parcelable {

    /**
     * The item's identity in equals and hashCode; two null ids match each other.
     */
    public Integer                      id;
    public Integer                      views;
    public Integer                      comments;
    public CameraVideoGameBean          game;
    public String                       url;
    public CameraVideoChannelBean       channel;
    public Long                         createtime;
    public Integer                      duration;
    public String                       description;
    public String                       title;
    public CameraVideoImagesBean        images;
    public CameraVideoScoreBean         score;
    public Integer                      quality;
    public CameraStreamLocationBean     location;
    public Integer                      admire;


    /**
     * Nested objects are read with readParcelable and their own class's loader, so the class name
     * that writeParcelable stored can be resolved. A null nested object reads back as null.
     */
    protected CameraVideoItemsBean(Parcel in) {
        game = in.readParcelable(CameraVideoGameBean.class.getClassLoader());
        url = in.readString();
        channel = in.readParcelable(CameraVideoChannelBean.class.getClassLoader());
        description = in.readString();
        title = in.readString();
        images = in.readParcelable(CameraVideoImagesBean.class.getClassLoader());
        score = in.readParcelable(CameraVideoScoreBean.class.getClassLoader());
        location = in.readParcelable(CameraStreamLocationBean.class.getClassLoader());
    }

    /**
     * Leaves every field null.
     */
    public CameraVideoItemsBean() {

    }

    public static final Creator<CameraVideoItemsBean> CREATOR = new Creator<CameraVideoItemsBean>() {
        @Override
        public CameraVideoItemsBean createFromParcel(Parcel in) {
            return new CameraVideoItemsBean(in);
        }

        @Override
        public CameraVideoItemsBean[] newArray(int size) {
            return new CameraVideoItemsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeParcelable stores the class name before the object's own fields, and
        // readParcelable uses that name to find the matching CREATOR.
        dest.writeParcelable(game, flags);
        dest.writeString(url);
        dest.writeParcelable(channel, flags);
        dest.writeString(description);
        dest.writeString(title);
        dest.writeParcelable(images, flags);
        dest.writeParcelable(score, flags);
        dest.writeParcelable(location, flags);
    }

    @Override
    public String toString() {
        return "CameraVideoItemsBean{" +
                "id=" + id +
                ", views=" + views +
                ", comments=" + comments +
                ", game=" + game +
                ", url='" + url + '\'' +
                ", channel=" + channel +
                ", createtime=" + createtime +
                ", duration=" + duration +
                ", description='" + description + '\'' +
                ", title='" + title + '\'' +
                ", images=" + images +
                ", score=" + score +
                ", quality=" + quality +
                ", location=" + location +
                ", admire=" + admire +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        CameraVideoItemsBean target = (CameraVideoItemsBean) obj;
        // Two items that both have id 7 are equal even when their titles differ, and two items
        // with null ids are also equal.
        return id != null ? id.equals(target.id) : target.id == null;
    }

    @Override
    public int hashCode() {
        // Matches equals: the same id gives the same hash, and a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }
}

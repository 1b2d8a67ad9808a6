/*
 * Describes one game entry (string id, name, logo, tag, icon, url, title, sortby and template, an
 * int parentid and a list of subgame strings) and copies it to and from a Parcel.
 */
package com.selterel.tga.net.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomePersonalGameBean implements Parcelable {

    public String id;
    public String name;
    public String logo;
    public String tag;
    public String icon;
    public String url;
    /**
     * parentid is an int while id is a String, so matching an entry to its parent needs a
     * conversion, for example String.valueOf(parentid).equals(other.id).
     */
    public int parentid;
    public List<String> subgames;
    public String title;
    public String sortby;
    public String template;

    protected HomePersonalGameBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        logo = in.readString();
        tag = in.readString();
        icon = in.readString();
        url = in.readString();
        parentid = in.readInt();
        // createStringArrayList pairs with writeStringList. A null subgames list comes back as
        // null, and null entries inside the list stay null.
        subgames = in.createStringArrayList();
        title = in.readString();
        sortby = in.readString();
        template = in.readString();
    }

    public HomePersonalGameBean() {
    }

    public static final Creator<HomePersonalGameBean> CREATOR = new Creator<HomePersonalGameBean>() {
        @Override
        public HomePersonalGameBean createFromParcel(Parcel in) {
            return new HomePersonalGameBean(in);
        }

        @Override
        public HomePersonalGameBean[] newArray(int size) {
            return new HomePersonalGameBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is six strings, the int parentid, the subgames list and then three more
        // strings. A new field has to be added at the same position here and in the Parcel
        // constructor.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(logo);
        dest.writeString(tag);
        dest.writeString(icon);
        dest.writeString(url);
        dest.writeInt(parentid);
        dest.writeStringList(subgames);
        dest.writeString(title);
        dest.writeString(sortby);
        dest.writeString(template);
    }

    @Override
    public String toString() {
        return "HomePersonalGameBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", logo='" + logo + '\'' +
                ", tag='" + tag + '\'' +
                ", icon='" + icon + '\'' +
                ", url='" + url + '\'' +
                ", parentid=" + parentid +
                ", subgames=" + subgames +
                ", title='" + title + '\'' +
                ", sortby='" + sortby + '\'' +
                ", template='" + template + '\'' +
                '}';
    }
}

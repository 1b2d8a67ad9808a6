package com.selterel.basedomain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TabItem implements Serializable, Parcelable {
    public static final Creator<TabItem> CREATOR = new Creator<TabItem>() {
        @Override
        public TabItem createFromParcel(Parcel in) {
            TabItem item = new TabItem();
            item.id = in.readString();
            item.name = in.readString();
            item.sortby = in.readString();
            item.template = in.readString();
            return item;
        }

        @Override
        public TabItem[] newArray(int size) {
            return new TabItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(sortby);
        dest.writeString(template);
    }

    private String id;

    /** The first tab of a tabbed page, before the loaded tabs: the whole page (template "temp_total", id -1), all of it. */
    public static TabItem newTotalTabItem() {
        TabItem item = new TabItem();
        item.id = "-1";
        item.name = "全部";
        item.setTemplate("temp_total");
        return item;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    private String sortby;

    public String getSortby() {
        return sortby;
    }

    public void setSortby(String sortby) {
        this.sortby = sortby;
    }
    private String template;

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }
}

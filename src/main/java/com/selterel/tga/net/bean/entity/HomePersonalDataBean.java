/*
 * Groups three typed lists (banners, quick buttons and columns) as the payload of
 * HomePersonalBean, and parcels them one list at a time.
 */
package com.selterel.tga.net.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomePersonalDataBean implements Parcelable {

    public List<HomePersonalBannerBean> banner;
    public List<HomePersonalQuickButtonBean> quickbutton;
    public List<HomePersonalColumnsBean> columns;

    protected HomePersonalDataBean(Parcel in) {
        // The lists are read in the order they are written: banner, quickbutton, columns. Each
        // uses its own element type's CREATOR, so reordering either side would hand one type's
        // bytes to another type's constructor.
        banner = in.createTypedArrayList(HomePersonalBannerBean.CREATOR);
        quickbutton = in.createTypedArrayList(HomePersonalQuickButtonBean.CREATOR);
        columns = in.createTypedArrayList(HomePersonalColumnsBean.CREATOR);
    }

    public HomePersonalDataBean() {
    }

    public static final Creator<HomePersonalDataBean> CREATOR = new Creator<HomePersonalDataBean>() {
        @Override
        public HomePersonalDataBean createFromParcel(Parcel in) {
            return new HomePersonalDataBean(in);
        }

        @Override
        public HomePersonalDataBean[] newArray(int size) {
            return new HomePersonalDataBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a length of -1 and read back as null rather than as an empty
        // list, so code reading these lists must check each one for null.
        dest.writeTypedList(banner);
        dest.writeTypedList(quickbutton);
        dest.writeTypedList(columns);
    }

    @Override
    public String toString() {
        return "HomePersonalDataBean{" +
                "banner=" + banner +
                ", quickbutton=" + quickbutton +
                ", columns=" + columns +
                '}';
    }
}

/*
 * Holds a subscription count and a list of Subsctiption entries and flattens them into an Android
 * Parcel, count first and list second. Getters and setters expose the two public fields. CREATOR
 * builds the object with the default constructor and assigns the fields itself rather than calling
 * a Parcel constructor.
 */
package com.selterel.tga.net.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.selterel.basedomain.entity.Subsctiption;

import java.util.ArrayList;
import java.util.List;

public class Subscriptionresult implements Parcelable {

	// Int32 Count 订阅的总数
	public int Count;
	// List<Subscription> Data 订阅详情
	public List<Subsctiption> Data;

	public static final Parcelable.Creator<Subscriptionresult> CREATOR = new Parcelable.Creator<Subscriptionresult>() {
		public Subscriptionresult createFromParcel(Parcel source) {
			Subscriptionresult p = new Subscriptionresult();
			p.Count = source.readInt();
			// A new list is assigned before readList fills it, so the rebuilt object's Data is
			// never null.
			p.Data = new ArrayList<Subsctiption>();
			source.readList(p.Data, getClass().getClassLoader());
			return p;
		}

		public Subscriptionresult[] newArray(int size) {
			return new Subscriptionresult[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(Count);
		dest.writeList(Data);
	}

	public List<Subsctiption> getData() {
		return Data;
	}

	public void setData(List<Subsctiption> data) {
		Data = data;
	}

	public int getCount() {
		return Count;
	}

	public void setCount(int count) {
		Count = count;
	}

	@Override
	public String toString() {
		return "Subscriptionresult{" +
				"Count=" + Count +
				", Data=" + Data +
				'}';
	}
}

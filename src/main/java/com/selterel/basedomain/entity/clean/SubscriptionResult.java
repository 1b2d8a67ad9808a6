/*
 * Carries one page of subscribed rooms plus two integer counters between Android components as a
 * Parcelable. writeToParcel writes Count, then the Data list, then EnableRemind, and CREATOR reads
 * them back in that same order, so the two must always change together. Data goes through
 * Parcel.writeList and readList, so each element travels as a generic Parcel value and is rebuilt
 * with the class loader passed to readList.
 */
package com.selterel.basedomain.entity.clean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionResult implements Parcelable {

    public int Count;

    public int EnableRemind;

    public List<Subsctiption> Data;

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * This sequence is the parcel format: Count, Data, EnableRemind. If the order changes here but
     * not in createFromParcel, values land in the wrong fields.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Count);
        dest.writeList(this.Data);
        dest.writeInt(this.EnableRemind);
    }

    public SubscriptionResult() {
    }

    public List<Subsctiption> getData() {
        return Data;
    }

    public void setData(List<Subsctiption> Data) {
        this.Data = Data;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public int getEnableRemind() {
        return EnableRemind;
    }

    public void setEnableRemind(int EnableRemind) {
        this.EnableRemind = EnableRemind;
    }

    public static final Creator<SubscriptionResult> CREATOR =
            new Creator<SubscriptionResult>() {
                @Override public SubscriptionResult createFromParcel(Parcel source) {
                    SubscriptionResult subscriptionresult = new SubscriptionResult();
                    subscriptionresult.Count = source.readInt();
                    // A fresh empty list is created before readList, because readList adds
                    // elements into a list it is given rather than returning a new one.
                    subscriptionresult.Data = new ArrayList<>();
                    // Inside the anonymous Creator, getClass() is the Creator class itself, and
                    // its class loader is used to resolve the Subsctiption elements.
                    source.readList(subscriptionresult.Data, getClass().getClassLoader());
                    subscriptionresult.EnableRemind = source.readInt();
                    return subscriptionresult;
                }

                @Override public SubscriptionResult[] newArray(int size) {
                    return new SubscriptionResult[size];
                }
            };

    /**
     * The text includes Count and Data but not EnableRemind.
     */
    @Override public String toString() {
        return "Subscriptionresult{" +
                "Count=" + Count +
                ", Data=" + Data +
                '}';
    }
}

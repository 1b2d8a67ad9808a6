package com.mivaro.mobile.epa.logonpwdmanager.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One way to prove the account is the user's: its code (e.g. "1000000" set a new password at once)
 * and the name the list shows.
 */
public class VerifyMethod implements Parcelable {

    public String code;
    public String name;

    public VerifyMethod() {
    }

    protected VerifyMethod(Parcel in) {
        code = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VerifyMethod> CREATOR = new Creator<VerifyMethod>() {
        @Override
        public VerifyMethod createFromParcel(Parcel in) {
            return new VerifyMethod(in);
        }

        @Override
        public VerifyMethod[] newArray(int size) {
            return new VerifyMethod[size];
        }
    };
}

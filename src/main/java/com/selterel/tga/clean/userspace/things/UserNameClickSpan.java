/*
 * A link span for a user name that opens that user's space on tap, provided a positive uid has
 * been set. It draws the text in a fixed blue with no underline. It writes uid to the Parcel after
 * the URL written by URLSpan and reads both back in the same order, so the pair stays consistent.
 */
package com.selterel.tga.clean.userspace.things;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.selterel.tga.clean.userspace.QtUserSpaceActivity;
import com.selterel.utils.android.LogUtil2;

/**
 * 发现-富文本富文本
 */
public class UserNameClickSpan extends URLSpan {

    /**
     * Rebuilds spans from a Parcel through the Parcel constructor, so uid is restored along with
     * the URL.
     */
    public static final Parcelable.Creator<UserNameClickSpan> CREATOR = new Parcelable.Creator<UserNameClickSpan>() {

        @Override
        public UserNameClickSpan createFromParcel(Parcel p) {
            return readFromParcel(p);
        }


        public UserNameClickSpan readFromParcel(Parcel p) {
            return new UserNameClickSpan(p);
        }


        @Override
        public UserNameClickSpan[] newArray(int size) {
            return newArrayOf(size);
        }


        public UserNameClickSpan[] newArrayOf(int size) {
            return new UserNameClickSpan[size];
        }
    };

    public UserNameClickSpan(String url) {
        super(url);
    }

    /**
     * super reads the URL first, so uid has to be read after it, matching writeToParcel.
     */
    public UserNameClickSpan(Parcel parcel) {
        super(parcel);
        uid = parcel.readInt();
    }

    /**
     * Stays 0 until setUid is called, and a tap then only logs.
     */
    private int uid;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // the url written by the parent comes first, matching the read order in the Parcel constructor
        super.writeToParcel(dest, flags);
        dest.writeInt(uid);
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public void onClick(View widget) {
        LogUtil2.d("UserNameClickSpan:" + uid);
        // Zero and negative ids are treated as unset and lead only to a log line.
        if(uid > 0){
            QtUserSpaceActivity.getInstance().userId(uid).start(widget.getContext());
        }else{
            LogUtil2.d("uid is not great than zero :" + uid);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The fixed color and the removed underline replace URLSpan's default link styling.
        ds.setColor(Color.parseColor("#6699cc"));
        ds.setUnderlineText(false);
    }
}

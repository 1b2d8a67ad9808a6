/*
 * Holds one on-screen comment: its text, colour, size, show-time offset, sender state and an
 * optional url. It moves between components by Parcel, by Java serialization or as a small JSON
 * object. It can be built from a Message, whose colour string goes through toColor. The static
 * helpers toDate and toColor convert wire-format strings. writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package com.selterel.tga.barrage;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.selterel.basedomain.entity.Message;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.StringUtil;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Barrage implements Parcelable, Serializable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A value of -1 stands for a
     * null date or a null state. The state int is an ordinal into BarrageView.UserState, so
     * reordering that enum changes how stored values map back.
     */
    protected Barrage(Parcel in) {
        color = in.readInt();
        long tmpDate = in.readLong();
        date = tmpDate == -1 ? null : new Date(tmpDate);
        content = in.readString();
        textSize = in.readFloat();
        time = in.readLong();
        int tmpState = in.readInt();
        state = tmpState == -1 ? null : BarrageView.UserState.values()[tmpState];
        url = in.readString();
    }

    public static final Creator<Barrage> CREATOR = new Creator<Barrage>() {
        @Override
        public Barrage createFromParcel(Parcel in) {
            return new Barrage(in);
        }

        @Override
        public Barrage[] newArray(int size) {
            return new Barrage[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private String url;
    /**
     * Defaults to -1, which as an ARGB int is opaque white; toColor also returns -1 when it fails.
     */
    private int color = -1;
    private Date date;
    private String content;
    private float textSize;
    private long time;
    private BarrageView.UserState state;

    public Barrage() {

    }

    /**
     * Copies only the colour, the content and a text-size factor of 1; date, time, state and url
     * keep their defaults.
     */
    public Barrage(Message barrage) {
        this.color = toColor(barrage.getColor());
        LogUtil2.d(barrage.getColor() + ":" + this.color);
        this.content = barrage.getContent();
        this.textSize = 1f;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public BarrageView.UserState getState() {
        return state;
    }

    public void setState(BarrageView.UserState state) {
        this.state = state;
    }


    @Override
    public String toString() {
        return "Barrage [color=" + color + ", date=" + date + ", content=" + content + "]";
    }

    public JSONObject toJsonObject() throws JSONException {
        JSONObject result = new JSONObject();
        result.put("m", this.content);

        // Packs time, colour, a fixed 6 and text size into one comma-separated string. For
        // example, time 0, colour -1 and size 1.0 give "0,-1,6,1.0".
        String stime = this.time + "," + this.color + ",6," + this.textSize;
        result.put("c", stime);
        return result;
    }

    public static Date toDate(String date) {

        // Drops the first six and the last seven characters and parses what is left as epoch
        // millis; "abcdef1000uvwxyz!" gives new Date(1000). A string shorter than 13 characters
        // throws an index exception, and non-digits in the middle throw NumberFormatException.
        String datetemp = date.substring(6, (date.length() - 7));
        return new Date(Long.parseLong(datetemp));
    }

    public static int toColor(String color) {
        try {
            // An empty or null colour falls back to an eight-character hex string, so it takes the
            // parsing path below.
            if (TextUtils.isEmpty(color)) {
                color = "0xFFFFFF";
            }
            // Parses only eight-character values, after removing their two-character prefix. For
            // example, "0x00FF00" passes "00FF00" to StringUtil.parseInt with radix 16; any other
            // length returns -1.
            if (color.length() == 8) {
                return StringUtil.parseInt(color.substring(2), 16);
            }
        } catch (NumberFormatException e) {
            return -1;
        }

        return -1;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(color);
        // Writes -1 for a missing date, and later for a missing state, matching the checks in the
        // Parcel constructor.
        dest.writeLong(date != null ? date.getTime() : -1);
        dest.writeString(content);
        dest.writeFloat(textSize);
        dest.writeLong(time);
        dest.writeInt(state == null ? -1 : state.ordinal());
        dest.writeString(url);
    }
}

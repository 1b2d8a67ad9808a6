/*
 * Describes one live stream entry with its preview, owner, viewer, game, channel and tag values,
 * plus the local type, live_source, stream_types and isEmpty fields. It is annotated for the
 * project's xutils db layer with table name HomeStream and id as its @Id column. The same object
 * is also Parcelable and Serializable. writeToParcel and the Parcel constructor must list the
 * fields in the same order. Equality and hashing depend only on domain, so collections treat two
 * entries with the same domain as the same stream.
 */
package com.selterel.tga.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.selterel.basedomain.xutils.db.annotation.Id;
import com.selterel.basedomain.xutils.db.annotation.NoAutoIncrement;
import com.selterel.basedomain.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 首页直播流信息
 */

@Table(name = "HomeStream")
public class Stream implements Parcelable, Serializable {

    public static final String TAG_SUIPAI = "suipai";

    /**
     * 最新美女榜更新时间
     */
    public static final String LAST_UPDATE_BEAUTYLIST = "LAST_UPDATE_BEAUTYLIST";

    public static final int NULL_GAME_ID = -1;

    /**
     * Leaves every field at its Java default, with isEmpty false from its initializer, until
     * setters fill it in.
     */
    public Stream() {

    }

    /**
     * The annotations name id as the row key and mark it as not auto-incremented, so a value must
     * be set before the object is stored.
     */
    @Id
    @NoAutoIncrement
    private String id;
    private String preview;
    private String chanelId;
    private String name;
    private String status;
    private String avatar;
    private String viewers;
    private String domain;
    private int followers;
    private String gameName;
    private boolean isMatch;
    private String tag;
    private String gameId;
    private String chanelName;
    private int chanelCount;
    private String chanelDes;
    private String template;
    private String sortby;
    private String icon;
    private String gameTitle;
    private String derectorTag;
    private int admire;
    private String derectorTagColor;
    /**
     * 自定义字段：流类型
     */
    private int type;
    /**
     * 自定义字段：流针对app的源
     */
    private int live_source;
    private int stream_types;

    /**
     * 自定义字段：是否是EmptyView
     */
    private boolean isEmpty = false;
    /**
     * 主播uid
     */
    private String uid;


    /**
     * Reads the fields in the same order writeToParcel writes them. Both methods must change
     * together, or every value after the first mismatch lands in the wrong field.
     */
    protected Stream(Parcel in) {
        id = in.readString();
        preview = in.readString();
        chanelId = in.readString();
        name = in.readString();
        status = in.readString();
        avatar = in.readString();
        viewers = in.readString();
        domain = in.readString();
        followers = in.readInt();
        gameName = in.readString();
        // A boolean comes back from its single byte, and any non-zero value counts as true.
        isMatch = in.readByte() != 0;
        tag = in.readString();
        gameId = in.readString();
        chanelName = in.readString();
        chanelCount = in.readInt();
        chanelDes = in.readString();
        template = in.readString();
        sortby = in.readString();
        icon = in.readString();
        gameTitle = in.readString();
        derectorTag = in.readString();
        admire = in.readInt();
        derectorTagColor = in.readString();
        isEmpty = in.readByte() != 0;
        type = in.readInt();
        live_source = in.readInt();
        stream_types = in.readInt();
        uid = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getChanelId() {
        return chanelId;
    }

    public void setChanelId(String chanelId) {
        this.chanelId = chanelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getViewers() {
        return viewers;
    }

    public void setViewers(String viewers) {
        this.viewers = viewers;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public int getFollowers() {
        return followers;
    }

    public void setFollowers(int followers) {
        this.followers = followers;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public boolean isMatch() {
        return isMatch;
    }

    public void setMatch(boolean isMatch) {
        this.isMatch = isMatch;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getChanelName() {
        return chanelName;
    }

    public void setChanelName(String chanelName) {
        this.chanelName = chanelName;
    }

    public int getChanelCount() {
        return chanelCount;
    }

    public void setChanelCount(int chanelCount) {
        this.chanelCount = chanelCount;
    }

    public String getChanelDes() {
        return chanelDes;
    }

    public void setChanelDes(String chanelDes) {
        this.chanelDes = chanelDes;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getSortby() {
        return sortby;
    }

    public void setSortby(String sortby) {
        this.sortby = sortby;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getGameTitle() {
        return gameTitle;
    }

    public void setGameTitle(String gameTitle) {
        this.gameTitle = gameTitle;
    }

    public String getDerectorTag() {
        return derectorTag;
    }

    public void setDerectorTag(String derectorTag) {
        this.derectorTag = derectorTag;
    }

    public int getAdmire() {
        return admire;
    }

    public void setAdmire(int admire) {
        this.admire = admire;
    }

    public String getDerectorTagColor() {
        return derectorTagColor;
    }

    public void setDerectorTagColor(String derectorTagColor) {
        this.derectorTagColor = derectorTagColor;
    }

    /**
     * Returns the isEmpty flag that a caller set; it does not look at whether any other field
     * holds data.
     */
    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLive_source() {
        return live_source;
    }

    public void setLive_source(int live_source) {
        this.live_source = live_source;
    }

    public int getStream_types() {
        return stream_types;
    }

    public void setStream_types(int stream_types) {
        this.stream_types = stream_types;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Two streams are equal when their domains match, whatever their other fields hold. For
     * example, two entries with domain "abc" and different ids are equal, so a HashSet keeps only
     * one of them. If the other stream's domain is null, the result is false unless both
     * references are the same object.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an instance of a subclass never equals a plain Stream,
        // even when the domains match.
        if (o == null || getClass() != o.getClass()) return false;
        Stream stream = (Stream) o;
        return stream.domain != null && stream.domain.equals(domain);
    }

    /**
     * Hashes the same single field that equals compares, so equal streams always share a hash
     * code. A null domain hashes to 0.
     */
    @Override
    public int hashCode() {
        return domain != null ? domain.hashCode() : 0;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 28 fields in the order the Parcel constructor reads them, with booleans stored as
     * single bytes. The nullable strings use writeString, which the reading side returns as null
     * again.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(preview);
        dest.writeString(chanelId);
        dest.writeString(name);
        dest.writeString(status);
        dest.writeString(avatar);
        dest.writeString(viewers);
        dest.writeString(domain);
        dest.writeInt(followers);
        dest.writeString(gameName);
        dest.writeByte((byte) (isMatch ? 1 : 0));
        dest.writeString(tag);
        dest.writeString(gameId);
        dest.writeString(chanelName);
        dest.writeInt(chanelCount);
        dest.writeString(chanelDes);
        dest.writeString(template);
        dest.writeString(sortby);
        dest.writeString(icon);
        dest.writeString(gameTitle);
        dest.writeString(derectorTag);
        dest.writeInt(admire);
        dest.writeString(derectorTagColor);
        // isEmpty is written after derectorTagColor and before type, matching the read order in
        // the constructor.
        dest.writeByte((byte) (isEmpty ? 1 : 0));
        dest.writeInt(type);
        dest.writeInt(live_source);
        dest.writeInt(stream_types);
        dest.writeString(uid);
    }

    /**
     * Android finds CREATOR by name to rebuild a Stream. createFromParcel goes through the Parcel
     * constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<Stream> CREATOR = new Parcelable.Creator<Stream>() {
        @Override
        public Stream createFromParcel(Parcel source) {
            return new Stream(source);
        }

        @Override
        public Stream[] newArray(int size) {
            return new Stream[size];
        }
    };

    /**
     * Prints under the table name HomeStream rather than the class name, and lists every field,
     * including uid.
     */
    @Override
    public String toString() {
        return "HomeStream{" +
                "id='" + id + '\'' +
                ", preview='" + preview + '\'' +
                ", chanelId='" + chanelId + '\'' +
                ", name='" + name + '\'' +
                ", status='" + status + '\'' +
                ", avatar='" + avatar + '\'' +
                ", viewers='" + viewers + '\'' +
                ", domain='" + domain + '\'' +
                ", followers=" + followers +
                ", gameName='" + gameName + '\'' +
                ", isMatch=" + isMatch +
                ", tag='" + tag + '\'' +
                ", gameId='" + gameId + '\'' +
                ", chanelName='" + chanelName + '\'' +
                ", chanelCount=" + chanelCount +
                ", chanelDes='" + chanelDes + '\'' +
                ", template='" + template + '\'' +
                ", sortby='" + sortby + '\'' +
                ", icon='" + icon + '\'' +
                ", gameTitle='" + gameTitle + '\'' +
                ", derectorTag='" + derectorTag + '\'' +
                ", admire=" + admire +
                ", derectorTagColor='" + derectorTagColor + '\'' +
                ", isEmpty=" + isEmpty +
                ", type=" + type +
                ", live_source=" + live_source +
                ", stream_types=" + stream_types +
                ", uid=" + uid +
                '}';
    }
}

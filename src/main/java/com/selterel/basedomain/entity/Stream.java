/*
 * Describes one live stream entry: host, channel, game, room and user data plus display flags, in
 * a bean that travels between Android components as a Parcelable and can also be Java-serialized.
 * The Parcel constructor and writeToParcel must handle the same fields in the same order and with
 * the same types, and CREATOR connects the constructor to Android's unparceling. Equality and
 * hashing look only at domain, so two entries with the same domain count as one in sets and maps.
 */
package com.selterel.basedomain.entity;

import java.util.List;

import com.selterel.basedomain.entity.clean.common.VideoAdverts;

import com.selterel.basedomain.entity.clean.common.UserBean;

import com.selterel.basedomain.entity.clean.common.Game;

import com.selterel.basedomain.entity.clean.common.Room;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Stream implements Parcelable, Serializable {

    /**
     * Constants for callers; nothing in this class reads them, and since gameId here is a String,
     * the int NULL_GAME_ID is never compared against it within this class.
     */
    public static final String TAG_SUIPAI = "suipai";
    public static final String LAST_UPDATE_BEAUTYLIST = "LAST_UPDATE_BEAUTYLIST";
    public static final int NULL_GAME_ID = -1;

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
     * Defaults to false for beans built with the no-arg constructor and changes only through
     * setEmpty or unparceling.
     */
    private boolean isEmpty = false;
    private int type;
    private int live_source;
    private int stream_types;
    private String uid;

    /**
     * Rebuilds a stream by reading fields in exactly the order writeToParcel wrote them. Adding,
     * removing or reordering a field on one side without the other shifts every later read and
     * corrupts the object. Booleans come back from one byte, where any nonzero value means true.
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
        playerStatus = in.readInt();
        url = in.readString();
        html = in.readInt();
        suipai = in.readByte() != 0;
        // Room, Game and UserBean are read with readValue and this class's loader to match
        // writeValue, so a null written out comes back as null and each runtime type must be one
        // Parcel can write.
        room = (Room) in.readValue(Stream.class.getClassLoader());
        game = (Game) in.readValue(Stream.class.getClassLoader());
        followStatus = in.readInt();
        user = (UserBean) in.readValue(Stream.class.getClassLoader());
        cover = in.readString();
        snapshot = in.readString();
        target = in.readString();
        // Pairs with writeList in writeToParcel; the result is a fresh ArrayList of the elements,
        // or null if null was written.
        videoAdverts = in.readArrayList(Stream.class.getClassLoader());
    }

    /**
     * No-arg constructor for code that fills the bean through setters or by deserialization.
     */
    public Stream() {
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

    public void setMatch(boolean match) {
        isMatch = match;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Stream other = (Stream) o;
        if (other.domain != null && other.domain.equals(domain)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return domain != null ? domain.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
        dest.writeByte((byte) (isEmpty ? 1 : 0));
        dest.writeInt(type);
        dest.writeInt(live_source);
        dest.writeInt(stream_types);
        dest.writeString(uid);
        dest.writeInt(playerStatus);
        dest.writeString(url);
        dest.writeInt(html);
        dest.writeByte((byte) (suipai ? 1 : 0));
        dest.writeValue(room);
        dest.writeValue(game);
        dest.writeInt(followStatus);
        dest.writeValue(user);
        dest.writeString(cover);
        dest.writeString(snapshot);
        dest.writeString(target);
        dest.writeList(videoAdverts);
    }

    /**
     * Android finds this static field by name to rebuild streams. createFromParcel delegates to
     * the Parcel constructor, and newArray sizes typed arrays for parcelled arrays.
     */
    public static final Creator<Stream> CREATOR = new Creator<Stream>() {
        @Override
        public Stream createFromParcel(Parcel in) {
            return new Stream(in);
        }

        @Override
        public Stream[] newArray(int size) {
            return new Stream[size];
        }
    };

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

    /**
     * The fields from here down are still part of the Parcel layout: they follow uid in both
     * writeToParcel and the Parcel constructor, in the order they are written there.
     */
    private int playerStatus;

    /** The preview set up for this stream: its play url and html flag (the sub tab's foot). */
    private String url;
    private int html;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHtml(int html) {
        this.html = html;
    }

    public int getPlayerStatus() {
        return playerStatus;
    }

    public void setPlayerStatus(int playerStatus) {
        this.playerStatus = playerStatus;
    }

    private boolean suipai;

    public boolean isSuipai() {
        return suipai;
    }

    public void setSuipai(boolean suipai) {
        this.suipai = suipai;
    }

    /**
     * Parcelled with writeValue, like game and user, so the object's runtime type decides how it
     * is written and read back.
     */
    private Room room;

    public Room getRoom() {
        return room;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    private Game game;

    /** 1 when the signed-in user follows the stream's host, else 0. */
    private int followStatus;

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public Game getGame() {
        return game;
    }

    public void setGame(Game game) {
        this.game = game;
    }

    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    private String cover;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    private String snapshot;

    public String getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(String snapshot) {
        this.snapshot = snapshot;
    }

    private String target;

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    /**
     * Parcelled with writeList and read back with readArrayList, so a list of any other List type
     * set here returns as an ArrayList after a round trip.
     */
    private List<VideoAdverts> videoAdverts;

    public List<VideoAdverts> getVideoAdverts() {
        return videoAdverts;
    }

    public void setVideoAdverts(List<VideoAdverts> videoAdverts) {
        this.videoAdverts = videoAdverts;
    }
}

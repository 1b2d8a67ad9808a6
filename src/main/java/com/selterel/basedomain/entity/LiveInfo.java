/*
 * Describes a live room: its identity and text, owner, game, counts, a linked app chat post and a
 * broadcast address. It supports two copy paths. Java serialization is pinned by a fixed
 * serialVersionUID. Android parceling requires writeToParcel and the Parcel constructor to list
 * the eighteen values in the same order. CREATOR is the entry the framework calls to rebuild an
 * instance from a Parcel.
 */
package com.selterel.basedomain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LiveInfo implements Parcelable, Serializable {

	/**
	 * Fixed so that serialized copies stay readable after compatible field changes. Changing it
	 * makes previously serialized objects fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 4142565625265035796L;
	private String roomId;
	private String roomDomain;
	private String title;
	private String roomName;
	private String roomDesc;
	private String roomImg;
	private String userId;
	private String url;
	private String userTitle;
	/**
	 * gameId, onlineCount, subscribeCount and appChatStatus are ints and default to 0, while every
	 * other field is a String that stays null until set.
	 */
	private int gameId;
	private String gameName;
	private int onlineCount;
	private int subscribeCount;// 订阅数量
	private String appChatPicUrl;// APP讨论帖预览图
	private String appChatUrl;// APP讨论帖地址
	private String appChatTitle;// APP讨论帖标题
	private int appChatStatus;// APP讨论帖状态
	private String broadcastAddress;

	@Override
	public String toString() {
		return "LiveInfo [roomId=" + roomId + ", roomDomain=" + roomDomain
				+ ", title=" + title + ", roomName=" + roomName
				+ ", roomDesc=" + roomDesc + ", roomImg=" + roomImg
				+ ", userId=" + userId + ", url=" + url + ", userTitle="
				+ userTitle + ", gameId=" + gameId + ", onlineCount="
				+ onlineCount + ", subscribeCount=" + subscribeCount
				+ ", appChatPicUrl=" + appChatPicUrl + ", appChatUrl="
				+ appChatUrl + ", appChatTitle=" + appChatTitle
				+ ", appChatStatus=" + appChatStatus + ", broadcastAddress="
				+ broadcastAddress + "]";
	}

	public String getAppChatPicUrl() {
		return appChatPicUrl;
	}

	public void setAppChatPicUrl(String appChatPicUrl) {
		this.appChatPicUrl = appChatPicUrl;
	}

	public String getAppChatUrl() {
		return appChatUrl;
	}

	public void setAppChatUrl(String appChatUrl) {
		this.appChatUrl = appChatUrl;
	}

	public String getAppChatTitle() {
		return appChatTitle;
	}

	public void setAppChatTitle(String appChatTitle) {
		this.appChatTitle = appChatTitle;
	}

	public int getAppChatStatus() {
		return appChatStatus;
	}

	public void setAppChatStatus(int appChatStatus) {
		this.appChatStatus = appChatStatus;
	}

	/**
	 * Static accessor for the serialization constant; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getBroadcastAddress() {
		return broadcastAddress;
	}

	public void setBroadcastAddress(String broadcastAddress) {
		this.broadcastAddress = broadcastAddress;
	}

	public int getSubscribeCount() {
		return subscribeCount;
	}

	public void setSubscribeCount(int subscribeCount) {
		this.subscribeCount = subscribeCount;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public String getRoomDomain() {
		return roomDomain;
	}

	public void setRoomDomain(String roomDomain) {
		this.roomDomain = roomDomain;
	}

	public String getRoomImg() {
		return roomImg;
	}

	public void setRoomImg(String roomImg) {
		this.roomImg = roomImg;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getOnlineCount() {
		return onlineCount;
	}

	public void setOnlineCount(int onlineCount) {
		this.onlineCount = onlineCount;
	}

	public String getRoomDesc() {
		return roomDesc;
	}

	public void setRoomDesc(String roomDesc) {
		this.roomDesc = roomDesc;
	}

	public String getUserTitle() {
		return userTitle;
	}

	public void setUserTitle(String userTitle) {
		this.userTitle = userTitle;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}


	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public int describeContents() {
		// Zero means the parcel holds no file descriptors or other special objects.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Strings and ints are written in declaration order. Parcel.writeString accepts null and
		// readString returns it as null, so unset text fields survive the round trip.
		dest.writeString(this.roomId);
		dest.writeString(this.roomDomain);
		dest.writeString(this.title);
		dest.writeString(this.roomName);
		dest.writeString(this.roomDesc);
		dest.writeString(this.roomImg);
		dest.writeString(this.userId);
		dest.writeString(this.url);
		dest.writeString(this.userTitle);
		// The ints sit between strings at fixed positions: gameId is the tenth value, onlineCount
		// and subscribeCount are the twelfth and thirteenth, and appChatStatus is the seventeenth.
		// Moving one write without the matching read shifts every later value, so a string would
		// be read where an int was written.
		dest.writeInt(this.gameId);
		dest.writeString(this.gameName);
		dest.writeInt(this.onlineCount);
		dest.writeInt(this.subscribeCount);
		dest.writeString(this.appChatPicUrl);
		dest.writeString(this.appChatUrl);
		dest.writeString(this.appChatTitle);
		dest.writeInt(this.appChatStatus);
		dest.writeString(this.broadcastAddress);
	}

	public LiveInfo() {
	}

	/**
	 * Reads back in exactly the order writeToParcel wrote, and the read type at each step must
	 * match the write type.
	 */
	protected LiveInfo(Parcel in) {
		this.roomId = in.readString();
		this.roomDomain = in.readString();
		this.title = in.readString();
		this.roomName = in.readString();
		this.roomDesc = in.readString();
		this.roomImg = in.readString();
		this.userId = in.readString();
		this.url = in.readString();
		this.userTitle = in.readString();
		this.gameId = in.readInt();
		this.gameName = in.readString();
		this.onlineCount = in.readInt();
		this.subscribeCount = in.readInt();
		this.appChatPicUrl = in.readString();
		this.appChatUrl = in.readString();
		this.appChatTitle = in.readString();
		this.appChatStatus = in.readInt();
		this.broadcastAddress = in.readString();
	}

	/**
	 * newArray only allocates an array of the requested size, and its slots start as null.
	 */
	public static final Parcelable.Creator<LiveInfo> CREATOR = new Parcelable.Creator<LiveInfo>() {
		@Override
		public LiveInfo createFromParcel(Parcel source) {
			return new LiveInfo(source);
		}

		@Override
		public LiveInfo[] newArray(int size) {
			return new LiveInfo[size];
		}
	};
}

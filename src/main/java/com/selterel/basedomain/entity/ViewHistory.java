/*
 * Serializable record of one viewed live room: its screenshot, id, domain, title, logo,
 * description and game id, plus a record id and a timestamp. The full constructor stamps the time
 * from the current clock. The no-argument constructor leaves time and every other field at its
 * default, so those must be filled through the setters.
 */
package com.selterel.basedomain.entity;

import java.io.Serializable;

public class ViewHistory implements Serializable{
	private int id;  //主键
	private long time;  //时间
	private String liveScreenPic;   //直播截图
	private long roomId;            //房间Id
	private String roomDomain;      //房间域名
	private String roomName;        //房间标题
	private String roomLogo;        //房间logo
	private String roomDesc;        //房间描述
	private int feedGameId;         //游戏Id
	/**
	 * Leaves id and time at 0 and every string null, so a caller that fills the record field by
	 * field must set the time itself.
	 */
	public ViewHistory(){}
	public ViewHistory(String liveScreenPic, long roomId, String roomDomain, String roomName, String roomLogo, String roomDesc, int feedGameId) {
		// Wall-clock milliseconds at creation. The id is not set here and stays 0 until setId.
		this.time=System.currentTimeMillis();
		this.liveScreenPic = liveScreenPic;
		this.roomId = roomId;
		this.roomDomain = roomDomain;
		this.roomName = roomName;
		this.roomLogo = roomLogo;
		this.roomDesc=roomDesc;
		this.feedGameId = feedGameId;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public String getLiveScreenPic() {
		return liveScreenPic;
	}
	public void setLiveScreenPic(String liveScreenPic) {
		this.liveScreenPic = liveScreenPic;
	}
	
	public String getRoomName() {
		return roomName;
	}
	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}
	
	public String getRoomLogo() {
		return roomLogo;
	}
	public void setRoomLogo(String roomLogo) {
		this.roomLogo = roomLogo;
	}
	
	public String getRoomDesc() {
		return roomDesc;
	}
	public long getRoomId() {
		return roomId;
	}
	public void setRoomId(long roomId) {
		this.roomId = roomId;
	}
	public String getRoomDomain() {
		return roomDomain;
	}
	public void setRoomDomain(String roomDomain) {
		this.roomDomain = roomDomain;
	}
	public void setRoomDesc(String roomDesc) {
		this.roomDesc = roomDesc;
	}

    public int getFeedGameId() {
        return feedGameId;
    }

    public void setFeedGameId(int feedGameId) {
        this.feedGameId = feedGameId;
    }
}

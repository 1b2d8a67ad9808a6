/*
 * Holds a room type and a permission; the checks treat type 0 as normal, 1 as encrypted and 2 as
 * paid.
 */
package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

public class PrivateRoom extends BaseRecord{
	private int roomType;
	private int roomPerm;
	
	public boolean isPayRoom(){
		return roomType == 2;
	}
	public boolean isEncryRoom(){
		return roomType == 1;
	}
	public boolean isNormalRoom(){
		return roomType == 0;
	}
	public int getRoomType(){
		return roomType;
	}
	/**
	 * A normal room always allows joining, while types 1 and 2 need roomPerm 1; so type 2 with
	 * perm 0 gives false, and so does any other type.
	 */
	public boolean canJoin(){
		return roomType == 0|| ((roomType == 1 ||roomType == 2) && roomPerm == 1);
	}
	public void setRoomType(int roomType){
		this.roomType = roomType;
	}
	public void setRoomPerm(int roomPerm){
		this.roomPerm = roomPerm;
	}
	
}

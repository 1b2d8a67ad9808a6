/*
 * Serializable holder for a target user id, kept as a string, and an avatar string, so it can
 * travel inside an Intent extra. Each public constructor sets both fields.
 */
package com.selterel.tga.clean.react;

import java.io.Serializable;

public class GuardRoomInfo implements Serializable {
	String toUserId = "0";
	String avatar = "";

	private GuardRoomInfo() {
	}

	public GuardRoomInfo(int toUserId, int toUserId2, String avatar) {
		// An int id becomes its decimal text, so 42 is stored as "42".
		this.toUserId = toUserId + "";
		this.avatar = avatar;
	}

	public GuardRoomInfo(String toUserId, int toUserId2, String avatar) {
		this.toUserId = toUserId;
		this.avatar = avatar;
	}

	public GuardRoomInfo(String toUserId, String avatar) {
		this.toUserId = toUserId;
		this.avatar = avatar;
	}

	public String getToUserId() {
		return toUserId;
	}

	public String getAvatar() {
		return avatar;
	}
}

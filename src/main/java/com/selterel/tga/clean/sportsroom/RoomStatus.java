package com.selterel.tga.clean.sportsroom;

import java.io.Serializable;

/**
 * The state the sports room is opened with (a launch argument of QtSportsLiveRoomActivity).
 */
public class RoomStatus implements Serializable {
}

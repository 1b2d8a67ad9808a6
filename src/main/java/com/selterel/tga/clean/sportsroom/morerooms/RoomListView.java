package com.selterel.tga.clean.sportsroom.morerooms;

import com.selterel.tga.clean.base.mvp.ListView;

/**
 * A page of the more-rooms panel as its presenter feeds it: the rooms (SportMatchRoom) it lists.
 */
public interface RoomListView extends ListView {
}

package com.selterel.tga.clean.sportsroom;

/**
 * What the sports room's pages ask of the sports room: the address of its activity page.
 */
public interface SportRoomController {

    String getActUrl();
}

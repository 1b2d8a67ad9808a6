package com.selterel.tga.clean.sportsroom;

/**
 * The sports room's module (ComponentBuilder.plus(SportsRoomModule)).
 */
public class SportsRoomModule {
}

package com.selterel.tga.clean.sportsroom.view;

/**
 * A sports room chat item (lottery, ticket): its place among the room's pop-ups.
 */
public interface ChatItemView {

    int getPosition();
}

package com.selterel.tga.clean.sportsroom;

import com.selterel.basedomain.entity.clean.sport.SportAgainstModel;
import com.selterel.tga.clean.sportsroom.view.PkListener;

/**
 * What the sports room's pages and player controls ask of the sports room: the address of its
 * activity page, the match's against model, the listeners of the match's PK info, and a switch to
 * the match's PK room.
 */
public interface SportRoomController {

    String getActUrl();

    SportAgainstModel getAgainstModel();

    void addPkListener(PkListener listener);

    void removePkListener(PkListener listener);

    /** Opens the room of the match's PK broadcast. */
    void watchPkLive();
}

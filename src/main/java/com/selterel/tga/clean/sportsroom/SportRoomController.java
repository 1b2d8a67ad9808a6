package com.selterel.tga.clean.sportsroom;

import android.view.View;
import android.widget.RelativeLayout;

import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.basedomain.entity.clean.sport.SportAgainstModel;
import com.selterel.tga.clean.sportsroom.view.PkListener;
import com.selterel.tga.clean.sportsroom.view.SportsTeamPickerView;

/**
 * What the sports room's pages and player controls ask of the sports room: the address of its
 * activity page, the room and its info, the match's against model, the listeners of the match's PK
 * info, the chat tab's PK panel, and a switch to the match's PK room.
 */
public interface SportRoomController {

    String getActUrl();

    SportAgainstModel getAgainstModel();

    void addPkListener(PkListener listener);

    void removePkListener(PkListener listener);

    /** Opens the room of the match's PK broadcast. */
    void watchPkLive();

    int getRoomId();

    LiveRoomInfo getLiveRoomInfo();

    void setPkListener(PkListener listener);

    LayoutHelper getLayoutHelper();

    /** Club 0 (A) or 1 (B) of the match. */
    SportAgainstModel.ClubInfo getClub(int index);

    /** The user picks (supports) a club of the match. */
    void joinSportRoom(SportAgainstModel.ClubInfo info);

    boolean isQuizTabLocked();

    /** Follows (or stops following) the room of a club. */
    void subscribeClub(SportAgainstModel.ClubInfo info, boolean subscribe);

    /** Puts the match's PK panel into a page's layout, or a team picker into the full-screen controls. */
    interface LayoutHelper {
        View wrap(RelativeLayout parent);

        SportsTeamPickerView createTeamPicker(RelativeLayout parent);
    }
}

package com.selterel.tga.clean.liveroom.view;

import android.view.View;

import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.basedomain.entity.clean.RoomIdEntity;
import com.selterel.livecore.live.dragon.DragonNotification;
import com.selterel.tga.clean.liveroom.model.DefinitionInfo;
import com.selterel.tga.player.VideoPlayer;

/**
 * What a room's player controls (half and full screen) ask of the player view: screen mode,
 * barrage settings, gift effect blocking, stream restart, and the room actions they forward.
 * Screen mode 1 is half screen, 0 full screen.
 */
public interface LiveMediaController {

    VideoPlayer getPrimaryPlayer();

    VideoPlayer getSecondaryPlayer();

    void showTitle(String title);

    void setScreenMode(int mode);

    int getScreenMode();

    void updateScreenMode(int mode);

    void setBarrageEnabled(boolean enabled);

    void onBackPressed();

    void sendMessage(String message);

    void retry();

    void setLoadingVisible(boolean enabled);

    void setAnimationBlocked(boolean blocked);

    void setSmallGiftBlocked(boolean blocked);

    void setRotationEnabled(boolean enabled);

    void selectItem(int index);

    void switchRoom(RoomIdEntity roomIdEntity);

    void setBarrageTransparency(float alpha);

    void setBarrageTextSize(float size);

    void setBarrageLocation(String location);

    void openMenu();

    void setProjectionOpen(boolean open);

    void openShare();

    void openGiftPanel();

    void close();

    void restartStream(boolean fromClick);

    void showPureSelectWindow(View view, int xOffset, int yOffset);

    void dismissPureSelectWindow(int currentMode);

    DefinitionInfo getDefinitionInfo();

    LiveRoomInfo getLiveRoomInfo();

    void showDragonNotification(DragonNotification dragonNotification);

    /** The player's report button: report the room. */
    void report();

    /** Shows the current screen mode's controls, or hides them (an advert over the player). */
    void showControlPanel(boolean show);

    /** The full-screen controls showed (true) or hid (false). */
    void setPlayerControlsVisible(boolean visible);

    /** The orientation the full-screen controls ask of the room screen (ActivityInfo values). */
    void setRequestedOrientation(int orientation);

    /** The rooms of the tab, beside the player: a tap switches the room. */
    void openRoomList();

    /** The task reward box of the full-screen controls. */
    void openBox();

    /** The room's tasks. */
    void openTask();
}

package com.selterel.tga.clean.sportsroom;

import com.selterel.tga.clean.dagger.component.ActivityComponent;

/**
 * The sports room's component: its presenter and the room base's fields.
 */
public interface SportsRoomComponent extends ActivityComponent {

    void inject(SportsLiveRoomActivity activity);
}

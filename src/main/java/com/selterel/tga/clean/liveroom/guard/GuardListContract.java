package com.selterel.tga.clean.liveroom.guard;

import com.selterel.basedomain.entity.clean.UserGuardTypeEntity;
import com.selterel.tga.clean.base.mvp.ListView;

/**
 * A room's guard list: its pages of guards and the signed-in user's own guard in the room.
 */
public interface GuardListContract extends ListView {

    void showGuardInfo(UserGuardTypeEntity guardType);
}

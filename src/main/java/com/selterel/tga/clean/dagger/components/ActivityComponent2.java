package com.selterel.tga.clean.dagger.components;

import com.selterel.tga.clean.liveroom.popwin.PureSelectWindow;

/**
 * The graph of the room's popup windows (PluPopupWindow.setupComponent).
 */
public interface ActivityComponent2 {

    void inject(PureSelectWindow window);
}

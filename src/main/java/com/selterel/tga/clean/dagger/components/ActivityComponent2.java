package com.selterel.tga.clean.dagger.components;

import com.selterel.tga.clean.liveroom.popwin.PureSelectWindow;

/**
 * The graph of the room's popup windows (PluPopupWindow.setupComponent).
 */
public interface ActivityComponent2 {

    void inject(PureSelectWindow window);

    void inject(com.selterel.tga.clean.liveroom.popwin.LiveRoomListPopupWindow window);

    void inject(com.selterel.tga.clean.liveroom.popwin.HotPopupWindow window);

    void inject(com.selterel.tga.clean.liveroom.popwin.PlayerSetPopupWindow window);

    void inject(com.selterel.tga.clean.liveroom.popwin.ReportPopupWindow window);

    void inject(com.selterel.tga.clean.liveroom.webview.ActPopWebView window);
}

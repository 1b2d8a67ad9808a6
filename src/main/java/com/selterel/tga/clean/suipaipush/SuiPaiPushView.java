package com.selterel.tga.clean.suipaipush;

import com.selterel.tga.clean.base.mvp.MvpView;

/**
 * The camera push screen as its presenter drives it.
 */
public interface SuiPaiPushView extends MvpView {

    /** Ends the live when the screen is in the background (the link partner left meanwhile). */
    void stopLiveIfBackground();

    /** The face-to-face link is closed on the server: leave its channel. */
    void onLinkClosed();
}

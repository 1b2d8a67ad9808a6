package com.selterel.livecore.live.host;

import com.selterel.livearch.view.MvpView;

/**
 * The host tab of the room.
 */
public interface HostView extends MvpView {
}

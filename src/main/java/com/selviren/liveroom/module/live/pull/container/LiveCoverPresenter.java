package com.selviren.liveroom.module.live.pull.container;

import com.selviren.liveroom.base.ui.mvp.BaseMvpFragPresenter;

/**
 * The cover page has no logic of its own: its image is set by the room activity.
 */
public class LiveCoverPresenter extends BaseMvpFragPresenter<LiveCoverFragment> {
}

package com.selterel.livecore.live.horn;

import com.selterel.livearch.view.MvpView;

/**
 * Shows the horn (loudspeaker) messages one after another.
 */
public interface HornView extends MvpView {
    /** Starts showing the next horn message. */
    void init();

    void hide();
}

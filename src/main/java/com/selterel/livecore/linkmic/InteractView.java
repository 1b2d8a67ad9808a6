package com.selterel.livecore.linkmic;

import com.selterel.basedomain.entity.clean.UserInterActData;
import com.selterel.livearch.view.MvpView;

/**
 * The link-mic entry's list of the host's interactions.
 */
public interface InteractView extends MvpView {
    /** The room's interactions arrived (shown when the user may interact). */
    void onUserInteractData(UserInterActData data);
}

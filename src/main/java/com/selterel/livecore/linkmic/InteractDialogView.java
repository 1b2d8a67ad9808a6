package com.selterel.livecore.linkmic;

import com.selterel.livearch.view.MvpView;

/**
 * The invite dialog of link-mic.
 */
public interface InteractDialogView extends MvpView {
    void dismissDialog();
}

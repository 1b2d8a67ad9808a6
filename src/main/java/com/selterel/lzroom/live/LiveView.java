package com.selterel.lzroom.live;

import com.selterel.livearch.view.MvpView;

/**
 * The room screen that LivePresenter is tied to.
 */
public interface LiveView extends MvpView {
}

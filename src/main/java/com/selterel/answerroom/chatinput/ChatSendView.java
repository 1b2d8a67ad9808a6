package com.selterel.answerroom.chatinput;

import com.selterel.livearch.view.MvpView;

/**
 * The answer room's chat input as its presenter sees it; the presenter asks nothing of it beyond
 * the context every MVP view gives.
 */
public interface ChatSendView extends MvpView {
}

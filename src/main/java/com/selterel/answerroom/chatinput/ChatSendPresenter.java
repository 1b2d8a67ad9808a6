/*
 * Presenter for the chat input view. It passes the lifecycle registry and view to BasePresenter
 * and adds no behaviour of its own.
 */
package com.selterel.answerroom.chatinput;

import androidx.lifecycle.LifecycleRegistry;

import com.selterel.livearch.presenter.BasePresenter;

public class ChatSendPresenter extends BasePresenter<ChatSendView> {

    public ChatSendPresenter(LifecycleRegistry registry, ChatSendView mView) {
        super(registry, mView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

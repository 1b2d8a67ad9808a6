/*
 * View model that publishes ChatDataParams through the inherited liveData; setData throws
 * ClassCastException for any other type.
 */
package com.selterel.livecore.live.chatinput.data;

import com.selterel.livearch.viewmodel.BaseViewModel;

public class ChatDataViewModel extends BaseViewModel {

    @Override
    public void setData(Object data) {
        postChatData((ChatDataParams) data);
    }

    public void postChatData(ChatDataParams data) {
        liveData.setValue(data);
    }
}

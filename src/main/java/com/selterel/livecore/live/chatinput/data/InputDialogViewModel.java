/*
 * View model that publishes InputDialogParams through the inherited liveData; setData casts its
 * argument and throws ClassCastException for any other type.
 */
package com.selterel.livecore.live.chatinput.data;

import com.selterel.livearch.viewmodel.BaseViewModel;

public class InputDialogViewModel extends BaseViewModel {

    @Override
    public void setData(Object data) {
        postInputDialog((InputDialogParams) data);
    }

    public void postInputDialog(InputDialogParams data) {
        liveData.setValue(data);
    }
}

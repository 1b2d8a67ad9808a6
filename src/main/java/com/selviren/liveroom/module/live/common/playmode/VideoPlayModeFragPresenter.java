/*
 * Presenter for the play-mode dialog: it loads no data, ignores server errors and forwards only
 * clicks tagged "changePlaymode" to the fragment's changePlayMode.
 */
package com.selviren.liveroom.module.live.common.playmode;

import android.view.View;

import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.mvp.BaseMvpDialogFragPresenter;

public class VideoPlayModeFragPresenter extends BaseMvpDialogFragPresenter<VideoPlayModeDialogFragment>{

    @Override
    protected void loadDatas() {

    }

    @Override
    protected void onClick(View v, String tag) {
        // Any other tag matches no case and does nothing.
        switch (tag){
            case "changePlaymode":
                mFragment.changePlayMode();
                break;
        }

    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent event) {

    }
}

package com.selterel.livecore.live.chatinput.medal;

import com.selterel.coreviews.CommonContainer;
import com.selterel.livearch.view.MvpView;

import java.util.List;

/**
 * The chat input's medal tab: the user's fan medals, which one is worn, and auto-change.
 */
public interface MedalView2 extends MvpView, CommonContainer.ContainerCallback {
    void loadMedals(boolean showLoading);

    void onMedalUpdated();

    void updateMedals(boolean updated, MedalItem2 item, int status, int position);

    void setAutoChecked(boolean checked);

    void setMedals(List<MedalItem2> medalItem2List);
}

package com.selterel.livecore.barrage.show;

import com.mivaro.animation.LwfConfigs;
import com.selterel.livearch.view.MvpView;

/**
 * The dragon barrage view as its presenter sees it: play the animation built for a barrage, or
 * give up when it can't be built.
 */
public interface DragonView2 extends MvpView {

    void playAnimation(LwfConfigs lwfConfigs, boolean lineBreak);

    void onLoadFailed();
}

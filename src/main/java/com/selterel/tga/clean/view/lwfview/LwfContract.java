package com.selterel.tga.clean.view.lwfview;

import com.selterel.basedomain.entity.clean.task.RewardWithIndexBean;
import com.selterel.tga.clean.base.mvp.BaseView;
import com.selterel.tga.clean.view.lwfview.fireboxview.FireBoxBean;
import com.mivaro.animation.LwfConfigs;
import com.mivaro.animation.LwfGLSurface;

/**
 * What the LWF presenters see of their layouts: the gift layer (View, LwfGLSurfaceLayout) and the
 * fire box / cake / birthday layer (LwfContractView, LwfGroupLayout).
 */
public interface LwfContract {

    interface View extends BaseView {

        /** The surface has its animation view (the queue may play). */
        boolean isAnimating();

        /** Adds the animation view; the callback hears when it is ready to play. */
        void setCallback(LwfGLSurface.SurfaceCallback callback);

        void playAnimation(LwfConfigs config, boolean loop);

        void onDetach();
    }

    interface LwfContractView extends BaseView {

        boolean isAnimPlaying();

        void waitForSurface(LwfGLSurface.SurfaceCallback callback);

        void playAnimation(LwfConfigs configs, boolean resetOld);

        void showFireBox(FireBoxBean bean);

        void showReward(RewardWithIndexBean reward, String animId);

        void showAnimEvent(String animName, int roomId);

        void clearAnimation();
    }
}

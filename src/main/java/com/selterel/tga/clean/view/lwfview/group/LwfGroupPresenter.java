package com.selterel.tga.clean.view.lwfview.group;

import com.selterel.livecore.animload.entity.LwfDisplayMetrics;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.view.lwfview.LwfContract;
import com.selterel.tga.clean.view.lwfview.LwfPresenter;
import com.selterel.tga.clean.view.lwfview.fireboxview.FireBoxBean;
import com.selterel.utils.android.LogUtil2;
import com.mivaro.animation.AnimationCallback;
import com.mivaro.animation.Arg;
import com.mivaro.animation.LwfConfigs;
import com.mivaro.animation.LwfGLSurface;

import java.util.LinkedList;

/**
 * The queue of LwfGroupLayout: fire boxes and LWF display metrics play one at a time. A fire box
 * shows until its countdown ends (the room then starts the queue again, "both"); an animation
 * until its end (or load error) brings the next.
 */
public class LwfGroupPresenter extends BasePresenter2<LwfContract.LwfContractView> {

    private final LinkedList<Object> queue = new LinkedList<>();
    private boolean playing;
    private int roomId;

    public LwfGroupPresenter(LwfContract.LwfContractView view) {
        attachView(view);
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void addAnimData(Object data, boolean paused) {
        queue.add(data);
        if (!playing) {
            startNextLwf("lwf_next", paused);
        }
    }

    public void startNextLwf(String name, boolean paused) {
        playing = false;
        if (paused || view == null) {
            return;
        }
        while (!queue.isEmpty()) {
            Object data = queue.poll();
            if (data instanceof FireBoxBean) {
                FireBoxBean bean = (FireBoxBean) data;
                view.showFireBox(bean);
                play(LwfPresenter.configsOf(bean.displayMetrics,
                        new Arg().setName("box_now").setValue(String.valueOf(bean.boxId)).setType(2)));
                return;
            }
            if (data instanceof LwfDisplayMetrics && play(LwfPresenter.configsOf((LwfDisplayMetrics) data,
                    new Arg().setName(((LwfDisplayMetrics) data).getTag())))) {
                return;
            }
        }
    }

    private boolean play(final LwfConfigs configs) {
        if (configs == null) {
            return false;
        }
        playing = true;
        view.waitForSurface(new LwfGLSurface.SurfaceCallback() {
            @Override
            public void onReady() {
                if (view != null) {
                    view.playAnimation(configs, false);
                }
            }
        });
        return true;
    }

    /** The fire box is on show: the queue waits for its countdown. */
    public void onFireBoxShow() {
        playing = true;
    }

    /**
     * A box or cake (value: its id) was tapped open. The J data layer has no request that opens it
     * (its rewards come in the room's chat), so the wait ends and the box goes.
     */
    public void handleAnimWait(String name, String value, AnimationCallback.WaitCallback callback) {
        LogUtil2.debug("lwf wait " + name + " " + value + " room " + roomId);
        if (callback != null) {
            callback.onRepeat(null, null);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void stopCurrent() {
        playing = false;
    }

    public void clearAll() {
        queue.clear();
        playing = false;
    }

    @Override
    public void release() {
        clearAll();
        super.release();
    }
}

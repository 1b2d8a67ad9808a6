package com.selterel.tga.clean.view.lwfview;

import android.text.TextUtils;

import com.selterel.livecore.animload.entity.LwfDisplayMetrics;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.commonlive.giftview.GiftInfo;
import com.mivaro.animation.Arg;
import com.mivaro.animation.HorizontalSite;
import com.mivaro.animation.LwfConfigs;
import com.mivaro.animation.LwfGLSurface;
import com.mivaro.animation.VerticalSite;

import java.io.File;
import java.util.LinkedList;

/**
 * The gift layer's queue: gifts (and LWF display metrics) handed to LwfGLSurfaceLayout play one at
 * a time; each one's end (or load error) brings the next, unless the surface is paused.
 */
public class LwfPresenter extends BasePresenter2<LwfContract.View> {

    private final LinkedList<Object> queue = new LinkedList<>();
    private boolean playing;

    public LwfPresenter(LwfContract.View view) {
        attachView(view);
    }

    public void dispatch(Object data, boolean paused) {
        queue.add(data);
        if (!playing) {
            playNext("lwf_next", paused);
        }
    }

    /**
     * The animation [name] ended (or the queue is started again, "both"): the next queued item
     * that makes an animation plays, unless the surface is paused.
     */
    public void playNext(String name, boolean paused) {
        playing = false;
        if (paused || view == null) {
            return;
        }
        while (!queue.isEmpty()) {
            final LwfConfigs configs = configsOf(queue.poll());
            if (configs != null) {
                playing = true;
                view.setCallback(new LwfGLSurface.SurfaceCallback() {
                    @Override
                    public void onReady() {
                        if (view != null) {
                            view.playAnimation(configs, false);
                        }
                    }
                });
                return;
            }
        }
    }

    /** An animation was playing when the surface paused: it is cleared before the queue goes on. */
    public boolean shouldClear() {
        return playing;
    }

    public void onCleared() {
        playing = false;
    }

    public void clearQueue() {
        queue.clear();
        playing = false;
    }

    @Override
    public void release() {
        clearQueue();
        super.release();
    }

    /** A gift plays its LWF from the assets, named by the gift: "lwf/rose/rose.lwf". */
    private LwfConfigs configsOf(Object data) {
        if (data instanceof LwfDisplayMetrics) {
            return configsOf((LwfDisplayMetrics) data, new Arg().setName(((LwfDisplayMetrics) data).getTag()));
        }
        if (data instanceof GiftInfo && !TextUtils.isEmpty(((GiftInfo) data).getName())) {
            String name = ((GiftInfo) data).getName();
            String dir = "lwf" + File.separator + name + File.separator;
            return new LwfConfigs().setPath(dir + name + ".lwf").setTextureDir(dir).setAsset(true)
                    .setArg(new Arg().setName(name));
        }
        return null;
    }

    /**
     * The configs an LWF's display metrics describe: its file and textures, its scale (the height
     * multiplier unless it is zero or the animation is placed at random, else the width one) and
     * its sites per orientation (the edges it keeps to; none set centres it). Null without a file.
     */
    public static LwfConfigs configsOf(LwfDisplayMetrics metrics, Arg arg) {
        if (metrics == null || TextUtils.isEmpty(metrics.getLwfPath())) {
            return null;
        }
        LwfConfigs configs = new LwfConfigs().setPath(metrics.getLwfPath()).setTextureDir(metrics.getTexPath())
                .setAsset(metrics.isFromAsset()).setArg(arg);
        LwfDisplayMetrics.DisplayFrameBean frame = metrics.getDisplayFrame();
        if (frame != null && frame.getHeight() != null && frame.getHeight().getMultiby() != 0.0F && !metrics.getRandom()) {
            configs.setScales(frame.getHeight().getMultiby(), 0.0F);
        } else if (frame != null && frame.getWidth() != null) {
            configs.setScales(0.0F, frame.getWidth().getMultiby());
        }
        LwfDisplayMetrics.EdgesBean edges = metrics.getEdges();
        if (edges != null) {
            HorizontalSite.Gravity hGravity = edges.getRight() != null ? HorizontalSite.Gravity.right
                    : edges.getCenterX() != null ? HorizontalSite.Gravity.centerH : HorizontalSite.Gravity.left;
            LwfDisplayMetrics.SizeBean h = edges.getRight() != null ? edges.getRight() : edges.getCenterX() != null ? edges.getCenterX() : edges.getLeft();
            VerticalSite.Gravity vGravity = edges.getBottom() != null ? VerticalSite.Gravity.bottom
                    : edges.getCenterY() != null ? VerticalSite.Gravity.centerV : VerticalSite.Gravity.top;
            LwfDisplayMetrics.SizeBean v = edges.getBottom() != null ? edges.getBottom() : edges.getCenterY() != null ? edges.getCenterY() : edges.getTop();
            for (boolean portrait : new boolean[]{true, false}) {
                HorizontalSite hSite = null;
                VerticalSite vSite = null;
                if (h != null) {
                    hSite = new HorizontalSite();
                    hSite.gravity = hGravity;
                    hSite.offset = portrait ? h.getPortMultiby() : h.getLandMultiby();
                }
                if (v != null) {
                    vSite = new VerticalSite();
                    vSite.gravity = vGravity;
                    vSite.offset = portrait ? v.getPortMultiby() : v.getLandMultiby();
                }
                configs.setSites(portrait, hSite, vSite);
            }
        }
        return configs;
    }
}

/*
 * Hosts an LwfGLSurface that plays LWF animations and passes incoming data to an injected
 * LwfPresenter. When an animation completes or fails to load, the surface's callback asks the
 * presenter for the next one with the current pause state. The host drives pauseAnimation,
 * resumeAnimation and destroyAnimation. setAnimVisible(false) clears the queue, removes the
 * surface's animation view and makes playAnimation and dispatchData ignore input until the view is
 * shown again. The surface is bound optionally, so each method tolerates its absence.
 */
package com.selterel.tga.clean.view.lwfview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import butterknife.BindView;

import com.funzio.pure2D.lwf.LWFObject;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.DaggerFrameLayout;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.dagger.view.ComponentBuilder2;
import com.selterel.tga.clean.dagger.view.ViewComponent;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.utils.android.LogUtil2;
import com.mivaro.animation.AnimationCallback;
import com.mivaro.animation.Arg;
import com.mivaro.animation.LwfConfigs;
import com.mivaro.animation.LwfGLSurface;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LwfGLSurfaceLayout extends DaggerFrameLayout implements LwfContract.View {

    @Inject
    LwfPresenter presenter;
    /**
     * May be null when the layout has no lwfSurface id, because the lookup is optional.
     */
    @BindView(R.id.lwfSurface)
    LwfGLSurface lwfGLSurface;
    /**
     * Set by setAnimVisible. While it is true, playAnimation and dispatchData return early.
     */
    private boolean animHidden = false;

    public LwfGLSurfaceLayout(Context context) {
        super(context);
        // If the surface is not bound yet when the constructor runs, initSurface returns and no
        // callback is registered.
        initSurface();
    }

    public LwfGLSurfaceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSurface();
    }

    public LwfGLSurfaceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSurface();
    }

    public LwfPresenter getPresenter() {
        return presenter;
    }

    @Override
    public BasePresenter2 init() {
        return getPresenter();
    }

    public ViewComponent attachComponent(ComponentBuilder2 builder) {
        ViewComponent viewComponent = builder.build();
        viewComponent.inject(this);
        return viewComponent;
    }

    @Override
    public ActivityComponent createComponent(ComponentBuilder2 builder) {
        return attachComponent(builder);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_lwf_view;
    }

    private void initSurface() {
        if (lwfGLSurface == null) {
            return;
        }
        lwfGLSurface.setDebugMode(true);
        lwfGLSurface.setSurfaceCallback(new AnimationCallback() {

            @Override
            public void onComplete(Arg arg) {
                // The presenter is null before injection and the surface is null after unbind;
                // either case skips the request for the next animation.
                if (presenter == null || lwfGLSurface == null) {
                    return;
                }
                // A missing or empty name falls back to "lwf_next", so the presenter always
                // receives a key.
                String name = (arg == null || TextUtils.isEmpty(arg.getName()))
                        ? "lwf_next"
                        : arg.getName();
                LogUtil2.log(">>>-startNextLwf---onAnimComplete:" + name + "---00");
                presenter.playNext(name, lwfGLSurface.isAnimationPaused());
            }

            @Override
            public void log(boolean success, String errorType, String detailType, String info) {
                // Only failed status reports are logged; successful ones are ignored.
                if (!success) {
                    LogUtil2.log("Lwf-onAnimStatus-- " + errorType + " (" + detailType + " " + info + ")");
                }
            }

            @Override
            public void onLoadError(Arg arg, int errorType) {
                LogUtil2.log("errorType：" + errorType);
                if (presenter == null || lwfGLSurface == null) {
                    return;
                }
                // A load error is handled like a completion: the presenter moves on to the next
                // item instead of retrying.
                String name = (arg == null || TextUtils.isEmpty(arg.getName()))
                        ? "lwf_next"
                        : arg.getName();
                presenter.playNext(name, lwfGLSurface.isAnimationPaused());
            }

            @Override
            public void onClick(Arg arg) {

            }

            @Override
            public void waitRepeat(Arg arg, AnimationCallback.WaitCallback callback) {

            }
        });
        // Adds the surface's animation view without a ready callback.
        setCallback(null);
    }

    public void resumeAnimation() {
        // Until the surface is initialized, resuming does nothing, including the presenter work
        // below.
        if (lwfGLSurface == null || !lwfGLSurface.isInitialized()) {
            return;
        }
        lwfGLSurface.resumeAnimation();
        if (presenter == null) {
            return;
        }
        // When the presenter reports shouldClear, the surface's LWF objects are removed with a
        // null argument, and onCleared then acknowledges the clear.
        if (presenter.shouldClear()) {
            lwfGLSurface.removeLwf((LWFObject) null);
            presenter.onCleared();
        }
        // isAnimating uses the same isInitialized check that passed above, so this branch runs
        // whenever execution gets here.
        if (isAnimating()) {
            //如果动画还在播放，就延时600毫秒发送数据
            Observable.timer(600, TimeUnit.MILLISECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultSubscriber<Long>() {
                        @Override
                        public void onSafeNext(Long aLong) {
                            super.onSafeNext(aLong);
                            // The presenter is checked again because the view may be released
                            // during the delay; a missing surface is reported as paused.
                            if (presenter != null) {
                                presenter.playNext("both", lwfGLSurface == null || lwfGLSurface.isAnimationPaused());
                            }
                        }
                    });
        }
    }

    public void pauseAnimation() {
        if (lwfGLSurface != null) {
            // While the surface is paused, playAnimation drops new configs until resumeAnimation
            // runs.
            lwfGLSurface.pauseAnimation();
        }
    }

    public void destroyAnimation() {
        if (lwfGLSurface != null) {
            // Releases the surface first and then the presenter; neither field is cleared here.
            lwfGLSurface.releaseAll();
        }
        if (presenter != null) {
            presenter.release();
        }
    }

    public void setAnimVisible(boolean visible) {
        // Stored first, so that playAnimation and dispatchData see the new state immediately.
        animHidden = !visible;
        if (animHidden) {
            clearAnimations();
            if (lwfGLSurface != null) {
                lwfGLSurface.removeAnimationView();
            }
        } else {
            // Showing the view again re-adds the animation view that the hidden branch removed.
            setCallback(null);
        }
    }

    public void clearAnimations() {
        // Without a presenter, the surface is not cleared either.
        if (presenter == null) {
            return;
        }
        if (lwfGLSurface != null) {
            lwfGLSurface.removeLwf((LWFObject) null);
        }
        presenter.clearQueue();
    }

    @Override
    public boolean isAnimating() {
        // True once the surface is initialized, whether or not an animation is currently playing.
        return lwfGLSurface != null && lwfGLSurface.isInitialized();
    }

    @Override
    public void setCallback(LwfGLSurface.SurfaceCallback lwfCallback) {
        if (lwfGLSurface == null) {
            // Without a surface, onReady fires at once so that the caller is not left waiting.
            if (lwfCallback != null) {
                lwfCallback.onReady();
            }
            return;
        }
        lwfGLSurface.addAnimationView(lwfCallback);
    }

    @Override
    public void playAnimation(LwfConfigs config, boolean loop) {
        // Requests made while the surface is paused or the view is hidden are dropped here, not
        // queued.
        if (lwfGLSurface == null || lwfGLSurface.isAnimationPaused() || animHidden) {
            return;
        }
        lwfGLSurface.startAnimation(config, loop);
    }

    @Override
    public void onDetach() {

    }

    /**
     * Hands the data to the presenter unless the animation is hidden.
     */
    public synchronized void dispatchData(Object data) {
        // The method is synchronized, so concurrent callers reach the presenter one at a time;
        // null data is dropped.
        if (lwfGLSurface == null || presenter == null || animHidden || data == null) {
            return;
        }
        presenter.dispatch(data, lwfGLSurface.isAnimationPaused());
    }
}

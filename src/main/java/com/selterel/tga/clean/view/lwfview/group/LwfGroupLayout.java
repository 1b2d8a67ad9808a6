/*
 * Shows LWF animations on a GL surface and is the view side of LwfContract, with LwfGroupPresenter
 * deciding what plays next. Callbacks from the surface are passed to the presenter: a finished or
 * failed animation makes it advance, and a wait point makes it resume the animation later. The
 * presenter calls back into playAnimation, showFireBox, showReward and showAnimEvent, and the last
 * three are forwarded to the registered LwfAnimPlayListener. A text overlay fragment can be added
 * to the text_container frame during a "life_now" wait. The animHidden flag, set through
 * setAnimVisible, blocks new playback until it is cleared. Most entry points do nothing when the
 * surface or presenter is null.
 */
package com.selterel.tga.clean.view.lwfview.group;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.funzio.pure2D.lwf.LWFObject;
import com.selterel.basedomain.entity.clean.task.RewardWithIndexBean;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.layout.DaggerFrameLayout;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.dagger.view.ComponentBuilder2;
import com.selterel.tga.clean.dagger.view.ViewComponent;
import com.selterel.tga.clean.view.lwfview.LwfAnimPlayListener;
import com.selterel.tga.clean.view.lwfview.LwfContract;
import com.selterel.tga.clean.view.lwfview.birthview.LwfTextDialogFra;
import com.selterel.tga.clean.view.lwfview.birthview.QtLwfTextDialogFra;
import com.selterel.tga.clean.view.lwfview.fireboxview.FireBoxBean;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ViewUtils;
import com.mivaro.animation.Arg;
import com.mivaro.animation.LwfConfigs;
import com.mivaro.animation.LwfGLSurface;
import com.mivaro.animation.AnimationCallback;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LwfGroupLayout extends DaggerFrameLayout implements LwfContract.LwfContractView {

    /**
     * The binding looks this view up as optional, so it can be null when the layout lacks the id;
     * that is why the methods below check it.
     */
    @BindView(R.id.lwfSurface)
    LwfGLSurface lwfGLSurface;
    @BindView(R.id.text_container)
    FrameLayout textFragment;
    /**
     * Receives fire box, reward and animation event notifications; it may be null, in which case
     * those notifications are dropped.
     */
    private LwfAnimPlayListener animPlayListener;
    /**
     * The overlay fragment most recently built for a "life_now" wait, kept so that it can be
     * removed later.
     */
    private LwfTextDialogFra textDialog;
    /**
     * Zero means no room has been set, and the "cake_now" analytics event is then skipped.
     */
    private int roomId;
    /**
     * True after setAnimVisible(false); playAnimation and playWithData ignore requests while it is
     * set.
     */
    private boolean animHidden = false;

    LwfGroupPresenter presenter;

    @Override
    public ActivityComponent createComponent(ComponentBuilder2 componentBuilder2) {
        return createInjector(componentBuilder2);
    }

    /**
     * Hands the presenter to the base class, so it is null unless injection has set it.
     */
    @Override
    public BasePresenter2 init() {
        return getPresenter();
    }

    public LwfGroupLayout(Context context) {
        super(context);
        setupSurface();
    }

    public LwfGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupSurface();
    }

    public LwfGroupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupSurface();
    }

    public LwfGroupPresenter getPresenter() {
        return presenter;
    }

    /**
     * Builds the view component and injects this view into it before returning it as the component
     * the base class asked for.
     */
    public ViewComponent createInjector(ComponentBuilder2 builder) {
        ViewComponent viewComponent = builder.build();
        viewComponent.inject(this);
        return viewComponent;
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_lwf_view;
    }


    /**
     * The callback is registered only if the surface is already bound when this runs; otherwise no
     * surface events reach the presenter.
     */
    private void setupSurface() {
        if (lwfGLSurface != null) {
            lwfGLSurface.setDebugMode(true);
            lwfGLSurface.setSurfaceCallback(new AnimationCallback() {
                @Override
                public void log(boolean isSucceed, String type, String path, String msg) {
                    // Debug mode is switched on above, so this logs only the failed steps.
                    if (!isSucceed) {
                        LogUtil2.debug("LwfGroup-status-- " + type + " (" + path + " " + msg + ")");
                    }
                }

                @Override
                public void onComplete(Arg arg) {
                    if (presenter == null || lwfGLSurface == null) return;
                    // Falls back to "lwf_next" when the finished animation has no name, and passes
                    // the paused state so the presenter knows whether to play now.
                    String animId = "lwf_next";
                    if (arg != null && !TextUtils.isEmpty(arg.getName())) {
                        animId = arg.getName();
                    }
                    LogUtil2.debug(">>>-startNextLwf---onAnimComplete:" + animId + "---00");
                    presenter.startNextLwf(animId, lwfGLSurface.isAnimationPaused());
                }

                @Override
                public void onLoadError(Arg arg, int code) {
                    if (presenter == null || lwfGLSurface == null) return;
                    // Uses the same fallback as onComplete, so a load failure still moves the
                    // queue on instead of stalling it.
                    presenter.startNextLwf(arg != null && !TextUtils.isEmpty(arg.getName()) ? arg.getName() : "lwf_next",
                            lwfGLSurface.isAnimationPaused());
                }

                @Override
                public void onClick(Arg arg) {
                }

                @Override
                public void waitRepeat(Arg arg, AnimationCallback.WaitCallback callback) {
                    if (presenter == null) return;
                    if (arg == null || TextUtils.isEmpty(arg.getName())) {
                        return;
                    }
                    if ("box_now".equals(arg.getName())) {
                        if (!TextUtils.isEmpty(arg.getValue())) {
                            presenter.handleAnimWait(arg.getName(), arg.getValue(), callback);
                        }
                    } else if ("cake_now".equals(arg.getName())) {
                        if (!TextUtils.isEmpty(arg.getValue())) {
                            // For room 12 the event is tracked under "room_12"; room 0 is not
                            // tracked.
                            if (0 != roomId) {
                                Analytics.trackEvent(String.format("room_%s", roomId), Analytics.EventCode.CAKE_NOW, "");
                            }
                            presenter.handleAnimWait(arg.getName(), arg.getValue(), callback);
                        }
                    } else if ("life_now".equals(arg.getName())) {
                        LogUtil2.debug("lift ------------ show birth life");
                        // Only one overlay is shown at a time: if one is already added, nothing is
                        // built and the callback is not invoked here.
                        if (arg.getExtra() != null && ((textDialog == null || !textDialog.isAdded()))
                                ) {
                            try {
                                // Shows the text overlay; the waiting animation goes on once it completes
                                textDialog = QtLwfTextDialogFra.obtain().setDanmuList2((List) arg.getExtra()).build();
                                // When the overlay finishes, it is removed and the animation
                                // resumes with ("box", "birth_end").
                                textDialog.setListener(new LwfTextDialogFra.OnCompleteListener() {
                                    @Override
                                    public void onComplete() {
                                        if (callback != null) {
                                            removeTextDialog();
                                            callback.onRepeat("box", "birth_end");
                                        }
                                    }
                                });
                                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(R.id.text_container, textDialog, LwfTextDialogFra.TAG).addToBackStack(null).commitAllowingStateLoss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
            });
        }

    }

    /**
     * Keeps the room for analytics and passes it on to the presenter when one is present.
     */
    public void setRoomInfo(int roomId) {
        this.roomId = roomId;
        if (presenter != null) {
            presenter.setRoomId(roomId);
        }
    }

    /**
     * Does nothing when no overlay is attached.
     */
    private void removeTextDialog() {
        if (textDialog != null && textDialog.isAdded()) {
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().remove(textDialog).commitAllowingStateLoss();
        }
    }


    /**
     * The surface is resumed first, so the delayed restart below sees it as not paused. If the
     * presenter is playing, the current animation, the overlay and the presenter's current item
     * are all cleared.
     */
    public void stopAnimation() {
        if (lwfGLSurface == null || !lwfGLSurface.isInitialized()) return;
        lwfGLSurface.resumeAnimation();
        if (presenter != null) {
            if (presenter.isPlaying()) {
                lwfGLSurface.removeLwf((LWFObject) null);
                removeTextDialog();
                presenter.stopCurrent();
            }
            if (isAnimPlaying()) {
                // Restart the queue after a short delay
                Observable.timer(1000, TimeUnit.MILLISECONDS, Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultSubscriber<Long>() {
                            @Override
                            public void handleNext(Long time) {
                                super.handleNext(time);
                                if (presenter != null) {
                                    presenter.startNextLwf("both", lwfGLSurface == null || lwfGLSurface.isAnimationPaused());
                                }
                            }
                        });
            }
        }

    }

    public void pauseAnimation() {
        if (lwfGLSurface != null) {
            lwfGLSurface.pauseAnimation();
        }
    }

    /**
     * Frees the surface's resources, then the presenter's.
     */
    public void releaseAnimation() {
        if (lwfGLSurface != null) {
            lwfGLSurface.releaseAll();
        }
        if (presenter != null) {
            presenter.release();
        }
    }

    /**
     * Passing false hides and clears everything at once. Passing true only lifts the block and
     * does not restart any animation.
     */
    public void setAnimVisible(boolean canDo){
        animHidden = !canDo;
        if(animHidden){
            removeTextDialog();
            hideAnimation();
        }
    }

    /**
     * Animations and the presenter queue are cleared only when a presenter exists, but the overlay
     * is removed in every case.
     */
    public void hideAnimation() {
        if (presenter != null) {
            if (lwfGLSurface != null){
                lwfGLSurface.removeLwf((LWFObject) null);
            }
            presenter.clearAll();
        }
        removeTextDialog();
    }

    @Override
    public boolean isAnimPlaying() {
        return lwfGLSurface != null && lwfGLSurface.isInitialized();
    }

    @Override
    public void waitForSurface(LwfGLSurface.SurfaceCallback callback) {
        if (lwfGLSurface == null) {
            callback.onReady();
        } else {
            lwfGLSurface.addAnimationView(callback);
        }
    }

    @Override
    public void playAnimation(LwfConfigs configs, boolean resetOld) {
        if(lwfGLSurface != null && !lwfGLSurface.isAnimationPaused() && !animHidden) {
            lwfGLSurface.startAnimation(configs,resetOld);
        }
    }


    @Override
    public void showFireBox(FireBoxBean bean) {
        // Only when both the surface and the presenter are present does the presenter record the
        // fire box and the listener get its type and id.
        if (!ViewUtils.hasNull(lwfGLSurface, presenter)) {
            presenter.onFireBoxShow();
            if (animPlayListener != null) {
                animPlayListener.onFireBoxCountdown(bean.boxType, bean.boxId);
            }
        }
    }

    @Override
    public void showReward(RewardWithIndexBean reward, String animId) {
        if (animPlayListener != null) {
            animPlayListener.onRewardOpened(reward, animId);
        }
    }

    @Override
    public void showAnimEvent(String animName, int roomId) {
        if (animPlayListener != null) {
            animPlayListener.onAnimEvent(animName, roomId);
        }
    }

    @Override
    public void clearAnimation() {
        if (lwfGLSurface != null) {
            lwfGLSurface.removeAnimationView();
        }
    }

    /**
     * A null box, a hidden view, or a missing surface or presenter means the data is ignored.
     * Otherwise the data is queued together with the surface's paused state.
     */
    public synchronized void playWithData(Object box) {
        if (lwfGLSurface == null || presenter == null || animHidden) {
            return;
        }
        if (box == null) return;
        presenter.addAnimData(box, lwfGLSurface.isAnimationPaused());
    }

    /**
     * Asks the presenter for the next animation with "both" only while the surface is not paused.
     */
    public synchronized void stopBothAnimations() {
        if (lwfGLSurface == null || presenter == null) {
            return;
        }
        if (!lwfGLSurface.isAnimationPaused()) {
            presenter.startNextLwf("both", false);
        }
    }

    public synchronized void setAnimPlayListener(LwfAnimPlayListener listener) {
        animPlayListener = listener;
    }
}

/*
 * Hosts a GL animation surface inside a barrage container and plays one animation for each bound
 * barrage item. bind checks the item and its message, asks the presenter to load a configuration
 * and adds this view to the item's container; the presenter then calls playAnimation or
 * onLoadFailed. Completion, load errors, resume and failed checks all go through dismiss, which
 * releases the surface, reports a state to the item and removes the view from its container. Taps
 * are detected in this view and passed on to the bound item.
 */
package com.selterel.livecore.barrage.show;

import androidx.lifecycle.LifecycleRegistry;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selterel.livearch.layout.frame.MvpFrameLayout;
import com.selterel.livearch.presenter.Presenter;
import com.selterel.livecore.R;
import com.selterel.livecore.barrage.BarrageContainer;
import com.selterel.livecore.barrage.BarrageItem;
import com.selterel.livecore.barrage.BarrageMessage;
import com.selterel.utils.android.LogUtil2;
import com.mivaro.animation.Arg;
import com.mivaro.animation.LwfConfigs;
import com.mivaro.animation.LwfGLSurface;
import com.mivaro.animation.AnimationCallback;

public class DragonAnimationView extends MvpFrameLayout implements BarrageContainer, DragonView2 {

    private ViewGroup frame;

    LwfGLSurface glSurface;

    /**
     * Set by onHide and cleared by onShow; while it is set, bind dismisses instead of loading.
     */
    private boolean hidden;
    /**
     * The item from the latest bind: it receives clicks and state reports, and it supplies the
     * container that dismiss removes this view from.
     */
    private BarrageItem clickListener;
    float[] touchDownPos = new float[2];
    /**
     * Time of the last ACTION_DOWN, reset to 0 on up or cancel, so an up without a fresh down
     * never counts as a tap.
     */
    long touchDownTime = 0l;

    @Override
    protected Presenter createPresenter(LifecycleRegistry lifecycleRegistry) {
        return createDragonPresenter(lifecycleRegistry);
    }

    protected DragonAnimationPresenter createDragonPresenter(LifecycleRegistry lifecycleRegistry){
        return new DragonAnimationPresenter(lifecycleRegistry, this);
    }

    public DragonAnimationView(Context context) {
        this(context, null);
    }

    public DragonAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragonAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.live_core_dragonanimation;
    }

    @Override
    protected void initView() {
        super.initView();
        frame = (ViewGroup) findViewById(R.id.mFrame);
        glSurface = (LwfGLSurface) findViewById(R.id.lwfGlsurfaceView);
    }

    @Override
    protected void initData() {
        super.initData();
        // Completion and load errors reported by the surface both dismiss the view; a click the
        // surface reports goes to the bound item, with the surface as the clicked view.
        glSurface.setSurfaceCallback(new AnimationCallback() {
            @Override
            public void log(boolean b, String status, String s1, String s2) {
                LogUtil2.debug("initDragonView onAnimStatus|" + status + "|" + s1 + "|" + s2);
            }

            @Override
            public void waitRepeat(Arg arg, AnimationCallback.WaitCallback waitCallback) {
                LogUtil2.debug("initDragonView onAnimHold");
            }

            @Override
            public void onClick(Arg arg) {
                LogUtil2.debug("initDragonView onAnimClick");
                if (clickListener != null) {
                    clickListener.onClick(glSurface);
                }
            }

            @Override
            public void onComplete(Arg arg) {
                dismiss();
                LogUtil2.debug("initDragonView onAnimComplete");
            }

            @Override
            public void onLoadError(Arg arg, int i) {
                dismiss();
                LogUtil2.debug("initDragonView onanimError" + i);
            }
        });
        // the surface builds its stage and scene before it can start an animation
        glSurface.addAnimationView(null);
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        LogUtil2.debug("initDragonView onTouch");
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownPos[0] = motionEvent.getX();
            touchDownPos[1] = motionEvent.getY();
            touchDownTime = System.currentTimeMillis();
        }
        else if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
            Point clickPoint = new Point((int) motionEvent.getX(), (int) motionEvent.getY());
            RectF vRF = new RectF(0, 0, getWidth(), getHeight());
            // A tap is an up inside the view's bounds less than 500 ms after the down: a down at
            // 1000 ms and an up at 1300 ms counts, an up at 1600 ms does not.
            if (vRF.contains(clickPoint.x, clickPoint.y) && System.currentTimeMillis() - touchDownTime < 500) {
                onClick(this);
            }
        }
        if (MotionEvent.ACTION_UP == motionEvent.getAction() || MotionEvent.ACTION_CANCEL == motionEvent.getAction()) {
            touchDownTime = 0;
        }
        // Consuming every event, the down included, makes the matching up arrive here as well.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event keeps touches away from the child views, the surface among
        // them, and routes them all to onTouchEvent.
        return true;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    /**
     * Text size and colour from the container interface have no effect here; the presenter draws
     * its own text image with its own paints.
     */
    @Override
    public float getTextSize() {
        return 0;
    }

    public void setTextSize(float sp) {
    }

    public int getTextColor() {
        return Color.WHITE;
    }

    public void setTextColor(int textColor) {
    }

    @Override
    public void onResume() {
        // Resumes the surface, then removes its animation and dismisses, so an animation paused
        // earlier is not continued and the view leaves its container.
        if (glSurface != null) {
            glSurface.resumeAnimation();
            glSurface.removeLwf(null);
            dismiss();
        }
    }

    @Override
    public void onPause() {
        if (glSurface != null) {
            glSurface.pauseAnimation();
        }
    }

    @Override
    public void onHide() {
        hidden = true;
        if (glSurface != null) {
            glSurface.setLwfVisible(false);
        }
    }

    @Override
    public void onShow() {
        hidden = false;
        if (glSurface != null) {
            glSurface.setLwfVisible(true);
        }
    }

    @Override
    public void bind(BarrageItem barrageItem) {
        if (barrageItem == null) {
            return;
        }
        // The item is stored before the other checks so that each dismiss below can report to it
        // and remove this view from its container.
        this.clickListener = barrageItem;
        if (hidden) {
            dismiss();
            return;
        }
        if (clickListener.getContainer() == null || barrageItem.getContent() == null) {
            dismiss();
            return;
        }

        Object data = barrageItem.getContent();
        if (data == null || !(data instanceof BarrageMessage)) {
            dismiss();
            return;
        }

        // The presenter delays loading by one second, so the addView below always runs before
        // playAnimation can.
        BarrageMessage barrage = (BarrageMessage) data;

        ((DragonAnimationPresenter) presenter).load(barrage);

        // Type 1 barrages also take clicks through the listener; onTouchEvent passes a tap on for
        // every type.
        if (barrage != null && 1 == barrage.getType()) {
            setOnClickListener(this);
        }

        if (barrageItem.getContainer() != null) {
            FrameLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            barrageItem.getContainer().addView(this, params);
        }
    }

    /**
     * The try block absorbs failures such as a null item or container, so dismiss can also run
     * before any bind.
     */
    void dismiss() {
        if (glSurface != null) {
            glSurface.releaseAll();
        }
        try {
            clickListener.onState(6);
            clickListener.getContainer().removeView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void playAnimation(LwfConfigs lwfConfigs, boolean lineBreak) {
        try {
            // A failure to report state 5 is only logged, and the animation still starts.
            clickListener.onState(5);
        } catch (Exception e) {
            e.printStackTrace();
        }
        glSurface.startAnimation(lwfConfigs, lineBreak);
    }

    @Override
    public void onLoadFailed() {
        dismiss();
    }

}

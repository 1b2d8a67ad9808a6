/*
 * A draggable floating frame that hosts a link-mic video view in an inner container, with a close
 * button that hides itself and a 5-to-1 countdown overlay. showWithCountdown swaps in the video
 * view. An Rx interval then drives the countdown text, and when it completes it hides the overlays
 * and calls DragLayoutListener.onCountdownFinished. Touches on the layout itself move it with the
 * finger, clamped to the screen size. On release the final position is stored as left/top margins
 * so later layout passes keep it. The countdown subscription lives in a CompositeDisposable that
 * is cleared before each new countdown and when the view detaches.
 */
package com.selterel.livecore.linkmic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selterel.livecore.R;
import com.selterel.utils.android.LogUtil2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class DragLayout extends FrameLayout implements
        View.OnClickListener, View.OnTouchListener {
    /**
     * Holds the one view passed to showWithCountdown; any earlier child is removed first.
     */
    private FrameLayout surfaceContainer;
    private String TAG = DragLayout.class.getSimpleName();
    private TextView linkMicText;
    private TextView countdownText;
    private View closeView;
    /**
     * 手指按下的x坐标
     */
    private int downRawX;
    /**
     * 手指按下的y坐标
     */
    private int downRawY;
    /**
     * 屏幕宽度
     */
    private int screenWidth;
    /**
     * 屏幕高度
     */
    private int screenHeight;
    /**
     * 控件的左边界
     */
    private int dragLeft;

    /**
     * 控件的右边界
     */

    private int dragRight;
    /**
     * 控件的上边界
     */
    private int dragTop;
    /**
     * 控件的下边界
     */
    private int dragBottom;
    /**
     * Set once a move exceeds touchSlop on either axis and kept until the finger lifts, so later
     * small moves still count as part of the drag.
     */
    private boolean isDragging =false;
    /**
     * Platform touch slop in pixels, read in initView; movements within it are not treated as a
     * drag.
     */
    private int touchSlop = 0;
    /**
     * 记录按下点Y坐标
     */
    float downY;
    /**
     * 记录按下点X坐标
     */
    float downX;
    /**
     * Posts the delayed message that hides the close button; see showCloseButton.
     */
    private HideHandler hideHandler;
    private Animation countdownAnim;

    public DragLayout(Context context) {
        super(context);
        initView(context);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Every constructor calls this, so the inflated children, listeners, handler, slop and
     * animation exist before any public method runs. The layout registers itself as its own touch
     * listener, so onTouch receives this view as v.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_touch_preview, this);
        surfaceContainer = (FrameLayout) findViewById(R.id.fl_surface_view);
        linkMicText = (TextView) findViewById(R.id.tv_linkmic);
        countdownText = (TextView) findViewById(R.id.tv_reckonTime);
        closeView = findViewById(R.id.iv_close);
        closeView.setOnClickListener(this);
        setClickable(true);
        setOnTouchListener(this);
        hideHandler = new HideHandler();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        Log.i(TAG, "mTouchSlop=" + touchSlop);
        countdownAnim = AnimationUtils.loadAnimation(getContext(), R.anim.reckontime);
    }

    /**
     * Replaces the hosted view and starts a six-tick countdown that completes about six seconds
     * after the call.
     */
    public void showWithCountdown(View view) {
        long countdown = 6;
        if (surfaceContainer.getChildCount() > 0) {
            surfaceContainer.removeAllViews();
        }
        // Showing the close button also restarts its four-second auto-hide timer.
        showCloseButton();
        surfaceContainer.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Disposes any countdown still running from an earlier call so two timers never update the
        // same texts.
        clearDisposables();
        addDisposable(Observable.interval(1L, 1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .take(countdown).map(new Function<Long, Long>() {
                    @Override
                    public Long apply(@NonNull Long aLong) throws Exception {
                        // interval emits 0, 1, 2, and so on, one second apart after a one-second
                        // delay, and take(6) stops after six items. Example: the first item 0 maps
                        // to 6-0-1=5 and the last item 5 maps to 0.
                        return countdown - aLong -1;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        LogUtil2.log("倒计时开始");
                        countdownText.setText("");
                        countdownText.setVisibility(VISIBLE);
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        LogUtil2.log("倒计时=" + aLong);
                        // 5 is the first mapped value, so the success banner is set only on the
                        // first tick.
                        if (aLong == 5) {
                            linkMicText.setVisibility(VISIBLE);
                            linkMicText.setText("连麦成功，连麦即将开始");
                            linkMicText.setBackgroundResource(R.drawable.live_core_gradient_linkmic_green);
                        }
                        // Tick 0 shows no digit; completion right after it hides the text.
                        if (aLong <= 5 && aLong > 0) {
                            countdownText.setText(String.valueOf(aLong));
                            countdownText.startAnimation(countdownAnim);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtil2.log("倒计时=error" + throwable);
                        // On error both overlays are hidden but onCountdownFinished is not called.
                        linkMicText.setVisibility(GONE);
                        countdownText.setVisibility(GONE);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        LogUtil2.log("倒计时结束");
                        linkMicText.setVisibility(GONE);
                        countdownText.setVisibility(GONE);
                        if (listener != null) {
                            listener.onCountdownFinished();
                        }
                    }
                }));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a running countdown so its callbacks do not touch the views after detach.
        clearDisposables();
    }

    /**
     * Returns true only for a move or release that belongs to a drag, false otherwise. Screen size
     * is re-read on every event so clamping uses the current display metrics.
     */
    public boolean onTouch(View v, MotionEvent event) {
        boolean result =false;
        int action = event.getAction();
        View widget = v;
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts undecided. The down point is kept in view-local coordinates
                // for the slop test and in raw screen coordinates for movement.
                isDragging = false;
                showCloseButton();
                downRawX = (int)event.getRawX();
                downRawY = (int)event.getRawY();
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Local coordinates are compared with the down point; once isDragging is set,
                // later moves skip the slop test.
                if( isDragging || Math.abs(event.getX() - downX) > touchSlop
                        || Math.abs(event.getY() - downY) > touchSlop ) {
                    isDragging = true;
                } else {
                    break;
                }
                // Delta from the previous handled event rather than from the down point, because
                // downRawX/Y are updated after each layout below.
                int moveX = (int) (event.getRawX() - downRawX);
                int moveY = (int) (event.getRawY() - downRawY);
                dragLeft = widget.getLeft() + moveX;
                dragRight = widget.getRight() + moveX;
                dragTop = widget.getTop() + moveY;
                dragBottom = widget.getBottom() + moveY;
                // Clamps against the display-metrics screen size while keeping the width and
                // height. Example: width 300, screen width 1080, left 900 with moveX 300 gives
                // left 1200 and right 1500; right clamps to 1080 and left becomes 780.
                if (dragLeft < 0) {
                    dragLeft = 0;
                    dragRight = dragLeft + widget.getWidth();
                }
                if (dragRight > screenWidth) {
                    dragRight = screenWidth;
                    dragLeft = dragRight - widget.getWidth();
                }
                if (dragTop < 0) {
                    dragTop = 0;
                    dragBottom = dragTop + widget.getHeight();
                }
                if (dragBottom > screenHeight) {
                    dragBottom = screenHeight;
                    dragTop = dragBottom - widget.getHeight();
                }
                // layout() moves the view at once without a measure pass, but that position is
                // replaced on the next layout pass, so the release below also stores it as
                // margins.
                widget.layout(dragLeft,dragTop,dragRight,dragBottom);
                downRawX = (int)event.getRawX();
                downRawY = (int)event.getRawY();
                result =true;
                break;
            case MotionEvent.ACTION_UP:
                // Only a drag consumes the release; a tap returns false and falls through to the
                // view's normal touch handling.
                if (isDragging ){
                    Log.d(TAG, "左右吸附");
                    isDragging = false;
                    // Reapplies the last clamped bounds and records them as margins.
                    v.layout(dragLeft, dragTop, dragRight, dragBottom);
                    setDragLayoutParams(v);
                    result =true;
                    break;
                }
                // Cleared after a non-drag release; the next ACTION_DOWN sets them again before
                // they are read.
                downY = 0;
                downX = 0 ;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Converts the view's current left/top into margins inside WRAP_CONTENT params of the parent's
     * type, so the position survives relayout. Only FrameLayout and RelativeLayout parents get
     * margins; any other parent receives plain params, and with no parent nothing changes. The
     * parent checked is this layout's own, and every caller passes this layout as v.
     */
    private void setDragLayoutParams(View v) {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if(parent instanceof FrameLayout){
                params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                ((FrameLayout.LayoutParams)params).leftMargin = v.getLeft();
                ((FrameLayout.LayoutParams)params).topMargin = v.getTop();
                ((FrameLayout.LayoutParams)params).setMargins(v.getLeft(), v.getTop() , 0, 0);
            }else if(parent instanceof RelativeLayout){
                params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                ((RelativeLayout.LayoutParams)params).leftMargin = v.getLeft();
                ((RelativeLayout.LayoutParams)params).topMargin = v.getTop();
                ((RelativeLayout.LayoutParams)params).setMargins(v.getLeft(), v.getTop() , 0, 0);
            }
            v.setLayoutParams(params);
        }
    }

    /**
     * Returns the top of the visible window frame, which is the space taken above it by the status
     * bar.
     */
    private int getStatusHeight() {
        Rect rect = new Rect();
        getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;
        return statusBarHeight;
    }

    @Override
    public void onClick(View view) {
        // Only the close button registers this listener.
        if (view.getId() == R.id.iv_close) {
            if (listener != null) {
                listener.onCloseClick();
            }
        }
    }

    /**
     * Removing any pending message first restarts the 4000 ms delay, so each touch or new
     * countdown keeps the button visible for another four seconds.
     */
    private void showCloseButton() {
        closeView.setVisibility(VISIBLE);
        if (hideHandler != null) {
            hideHandler.removeMessages(1);
            hideHandler.sendEmptyMessageDelayed(1, 4000);
        }
    }

    @SuppressLint("HandlerLeak")
    public class HideHandler extends Handler {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (closeView != null) {
                        closeView.setVisibility(GONE);
                    }
                    break;
            }
        }
    }

    protected CompositeDisposable disposables;

    /**
     * Builds a fresh composite when it is missing or already disposed, because a disposed
     * CompositeDisposable disposes anything added to it at once.
     */
    private void addDisposable(Disposable disposable) {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Disposing and then nulling makes the next addDisposable build a fresh composite.
     */
    private void clearDisposables() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
            disposables = null;
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        int moveX = 0;
        int moveY = 0;
        int left = getLeft();
        int right = getRight();
        int top = getTop();
        int bottom = getBottom();
        int dragLeft = left + moveX;
        int dragRight = right + moveX;
        int dragTop = top + moveY ;
        int dragBottom = bottom + moveY ;
        if (dragLeft < 0) {
            dragLeft = 0;
            dragRight = dragLeft + getWidth();
        }
        if (dragRight > screenWidth) {
            dragRight = screenWidth;
            dragLeft = dragRight - getWidth();
        }
        if (dragTop < 0) {
            dragTop = 0;
            dragBottom = dragTop + getHeight();
        }
        if (dragBottom > screenHeight) {
            dragBottom = screenHeight;
            dragTop = dragBottom - getHeight();
        }
        layout(dragLeft, dragTop, dragRight, dragBottom);
        setDragLayoutParams(this);
    }

    /**
     * The listener receives close clicks and countdown completion; it may be null, and every call
     * site checks for that.
     */
    public void setDragLayoutListener(DragLayoutListener listener) {
        this.listener = listener;
    }

    private DragLayoutListener listener;

    public interface DragLayoutListener {
        void onCloseClick();
        void onCountdownFinished();
    }
}

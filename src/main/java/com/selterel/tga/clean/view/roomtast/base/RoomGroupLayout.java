/*
 * Hosts a RoomTaskView announced on EventBus and lets the user drag it inside this layout. When
 * the finger lifts, it animates the view to the left or right margin. Dagger injection supplies
 * the presenter and the guide controller, and the guide's step 1 state decides the task view's
 * visibility when it is adopted. Touch handling intercepts a move that starts over the task view
 * and goes past the touch slop, moves the view with the finger in onTouchEvent, and snaps it on up
 * or cancel. While the snap animation runs, every touch is consumed.
 */
package com.selterel.tga.clean.view.roomtast.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.DaggerRelativeLayout;
import com.selterel.tga.clean.base.presenter.BasePresenter;
import com.selterel.tga.clean.dagger.component.BaseComponent;
import com.selterel.tga.clean.view.roomtast.base.ComponentProvider;
import com.selterel.tga.clean.view.roomtast.RoomTaskView;
import com.selterel.tga.clean.view.roomtast.guide.IRoomGroup;
import com.selterel.tga.clean.view.roomtast.guide.GuideController;
import com.selterel.tga.clean.view.roomtast.guide.GuideGroup;
import com.selterel.tga.clean.liveroom.noviceboot.NoviceBootEvent;
import com.selterel.utils.android.LogUtil2;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomGroupLayout extends DaggerRelativeLayout implements IRoomGroup,RoomGroupView,TaskViewHost {
/**
 * Null until onRoomTaskEvent adopts a view. Every drag path checks hasTaskView first.
 */
protected RoomTaskView roomTask;
    private int                               touchSlop;
    boolean isAnimating;
    /**
     * Read from the task view's layout params when it is adopted. They are the left and right
     * positions snapToEdge aims for.
     */
    protected int leftMargin;
    protected int rightMargin;
    @Inject
    GuideController         guideController;
    boolean isDragging = false;
    private boolean              isLocked = false;

    @Inject
    RoomGroupPresenter presenter;
    @Override
    public BaseComponent createComponent(ComponentProvider parent) {
        return createInjector(parent);
    }

    @Override
    public BasePresenter init() {
        return getPresenter();
    }

    public RoomGroupLayout(Context context) {
        super(context);
    }

    public RoomGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomGroupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RoomGroupPresenter getPresenter() {
        return presenter;
    }

    public RoomGroupComponent createInjector(ComponentProvider builder) {
        // Builds a child component bound to this view, then fills the @Inject fields. initViews
        // dereferences guideController, so injection has to happen first.
        RoomGroupComponent component = builder.plus(new RoomGroupModule(this));
        component.inject(this);
        return component;
    }

    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();
        setClickable(true);
    }
    @Override
    protected void initViews() {
        super.initViews();
        guideController.attach(this);
    }
    @Override
    protected void parseAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        super.parseAttributes(context, attrs, defStyleAttr);
        // The platform touch slop in pixels, used by isBeyondSlop to tell a drag from a tap.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.RoomGroupLayout, 0, 0);

        try {

        } finally {
            // The TypedArray is recycled in finally even though no attribute is read from it.
            a.recycle();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil2.debug("onConfigurationChanged");
        if(guideController != null){
            guideController.onConfigurationChanged(newConfig);
        }
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // During a snap animation every event is intercepted and consumed, so children and
        // dragging are both blocked.
        if(isAnimating){
            return true;
        }
        if(isLocked || !hasTaskView()){
            return super.onInterceptTouchEvent(ev);
        }
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        // DOWN only records the origin and is not intercepted, so children still get taps.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = x;
            downY = y;
            return super.onInterceptTouchEvent(ev);
        }else if(ev.getAction() == MotionEvent.ACTION_MOVE ){
            int deltaX = x - downX;
            int deltaY = y - downY;
            if (isDragging) {
                return true;
            }else if(isPointInView(roomTask, x, y) && isBeyondSlop(deltaY, deltaX)){
                isDragging = true;
                return true;
            }

        }else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // The origin and drag flag are reset on every gesture end.
            downX = downY = 0;
            isDragging = false;
            return super.onInterceptTouchEvent(ev);
        }
            return super.onInterceptTouchEvent(ev);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(isAnimating){
            return true;
        }
        if(isLocked || !hasTaskView()){
            return super.onTouchEvent(event);
        }
        LogUtil2.info("onTouchEvent"+event.getAction());

        int x = (int) event.getX();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = x;
            downY = y;
        }else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int deltaX = x - downX;
            int deltaY = y - downY;
            if(isDragging){
                // While dragging, each MOVE re-centers the task view on the finger.
                placeTaskView(x, y);
                return true;
            } else  if (isPointInView(roomTask, x, y) && isBeyondSlop(deltaY, deltaX)) {
                isDragging = true;
                placeTaskView(x, y);
                return true;
            }

        }else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            downX = downY = 0;
            if (isDragging) {
                // Snapping happens only after a real drag; taps go to the superclass unchanged.
                snapToEdge();
            }
            isDragging = false;
            return super.onTouchEvent(event);
        }
                return super.onTouchEvent(event);
    }
    /**
     * 隐藏于屏幕边缘
     */
    public void snapToEdge(){
        // If the left edge already sits at either snap position, nothing moves. Example: width
        // 1080, task width 200, margins 20. At offset 300 the center is 400, below 540, so the
        // view snaps to 20. At offset 500 the center is 600, so it snaps to 1080 - 200 - 20 = 860.
        int offset = roomTask.getLeft();
        if (offset == leftMargin
                || offset == getWidth() - roomTask.getWidth() - rightMargin) {
            isAnimating = false;
            return;
        }

        int snapWidth;
        if (offset + roomTask.getWidth() / 2 < getWidth() / 2) {
            snapWidth = leftMargin;
        } else {
            snapWidth = getWidth() - roomTask.getWidth() - rightMargin;
        }

        animateTaskView(offset, snapWidth, 200, 10);
    }

    private void animateTaskView(final int from, final int to, final int duration, int delay) {
        // Stops a second animator from starting while one runs. isAnimating is cleared only in
        // onAnimationEnd.
        if(isAnimating){
            return;
        }else{
            isAnimating = true;
        }
        ValueAnimator animator = ValueAnimator.ofInt(from, to).setDuration(duration);

        animator.setStartDelay(delay);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (roomTask == null) {
                    return;
                }
                int offset = (Integer) animation.getAnimatedValue();
                // Shifting by the gap between the animated value and the current left puts each
                // frame at the absolute animated position.
                roomTask.offsetLeftAndRight(offset - roomTask.getLeft());
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimating = false;
            }

        });
        animator.start();
    }

    private void placeTaskView(int x, int y) {
        // Centers the view on the finger, then clamps it so it stays fully inside this layout.
        // Example: x = 10 with width 200 gives left = -90, clamped to 0.
        int left = x - roomTask.getWidth() / 2;
        if(left < 0){
            left = 0;
        }else if(left > getWidth() - roomTask.getWidth()){
            left = getWidth() - roomTask.getWidth();
        }
        int top = y - roomTask.getHeight() / 2;
        if(top < 0){
            top = 0;
        }else if(top > getHeight() - roomTask.getHeight()){
            top = getHeight() - roomTask.getHeight();
        }
        int right =  roomTask.getWidth() + left;
        int bottom = roomTask.getHeight() + top;
        roomTask.layout(left, top, right, bottom);
    }

    private boolean isBeyondSlop(int deltaY, int deltaX) {
        return Math.abs(deltaX) > touchSlop
                || Math.abs(deltaY) > touchSlop;
    }

    private boolean isPointInView(View view, int x, int y) {
        boolean res = false;
        if (view != null) {
            int left = 0;
            int top = 0;
            int[] location = new int[2];
            // Both screen locations are taken so the task view's position can be turned into this
            // layout's coordinates, the ones MotionEvent x and y use. Edges count as inside, and a
            // null view gives false.
            view.getLocationOnScreen(location);
            int[] own = new int[2];
            getLocationOnScreen(own);
            left = location[0] - own[0];
            top = location[1] - own[1];
            int right = left + view.getMeasuredWidth();
            int bottom = top + view.getMeasuredHeight();
            if (y >= top && y <= bottom && x >= left && x <= right) {
                res = true;
            }
        }
        return res;
    }

    @Override
    public void release() {
        if(guideController != null){
            guideController.release();
        }
        if (roomTask != null) {
            // Dropping the reference makes hasTaskView false, so touches fall back to the
            // superclass.
            roomTask = null;
        }
        super.release();
    }
    @Override
    public ViewGroup getRoomGroupView() {
        return this;
    }

    public GuideGroup getGuideGroup() {
        return guideController;
    }
    private boolean hasTaskView() {
        return roomTask != null;

    }
    private int    downX;
    private int downY;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomTaskEvent(RoomTaskEvent taskEvent) {
        LogUtil2.debug("onRoomTaskEvent");
        if( taskEvent.getView() != null ){
            // Only a task view created with this layout's own Context is adopted; announcements
            // from other screens are ignored. A null view, as posted by RoomTaskView.release, is
            // ignored too.
            if( taskEvent.getView().getContext() != getContext() ){
                LogUtil2.warn( "is other view" );
            }else{
                roomTask =  (RoomTaskView)taskEvent.getView();
                // Assumes the task view's layout params are MarginLayoutParams; anything else
                // throws ClassCastException.
                leftMargin = ((ViewGroup.MarginLayoutParams)roomTask.getLayoutParams()).leftMargin;
                rightMargin = ((ViewGroup.MarginLayoutParams)roomTask.getLayoutParams()).rightMargin;
                // Guide step 1 not hidden and showing: hide the task view. Not hidden and not
                // showing: request VISIBLE and post NoviceBootEvent(1). Hidden: hide.
                // setTaskVisible still forces GONE when there is no progress or the user flag is
                // off.
                if ( !guideController.isHidden( 1 ) ){
                    if( guideController.isShowing( 1 ) ){
                        roomTask.setTaskVisible( GONE );
                    }else{
                        roomTask.setTaskVisible( VISIBLE );
                        EventBus.getDefault().post(new NoviceBootEvent(1));
                    }
                }else{
                    roomTask.setTaskVisible( GONE );
                }
            }
        }
    }
}

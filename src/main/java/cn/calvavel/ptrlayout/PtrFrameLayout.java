package cn.calvavel.ptrlayout;

import com.selterel.coreviews.DensityUtil;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull-to-refresh frame: a header above one content view. Pulling the content down while it is
 * at its top moves both down (at half the finger's speed); released past the header's height it
 * starts a refresh and calls {@link OnRefreshListener#onRefresh()}, else it springs back. The
 * refresh ends with {@link #refreshComplete(PtrState)}: the header shows the result for a moment
 * and the frame closes.
 */
public class PtrFrameLayout extends ViewGroup {

    /** Called when a refresh starts, by a pull or by {@link #autoRefresh()}. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /** A screen that refreshes the frame it holds. */
    public interface PtrHandler extends OnRefreshListener {
    }

    static final int STATE_IDLE = 0;
    static final int STATE_PULL = 1;
    static final int STATE_RELEASE_TO_REFRESH = 2;
    static final int STATE_REFRESHING = 3;
    static final int STATE_COMPLETE = 4;

    /** How long the result stays on the header before the frame closes (ms). */
    static final long COMPLETE_DELAY = 500;
    private static final long SCROLL_DURATION = 200;

    private View headerView;
    private View contentView;
    private OnRefreshListener onRefreshListener;
    private boolean refreshEnabled = true;
    private boolean pullToRefresh;
    private boolean loadMoreEnabled = true;
    private int state = STATE_IDLE;
    private int offset;
    private float downY;
    private boolean dragging;
    private boolean moveByInit;
    private final int touchSlop;
    private ValueAnimator animator;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (headerView == null && child instanceof PluPtrHeaderView) {
                headerView = child;
            } else if (contentView == null) {
                contentView = child;
            }
        }
        if (headerView == null) {
            setHeaderView(new PluPtrHeaderView(getContext()));
        }
    }

    /**
     * Children added in code after construction (a React view manager adds them one by one): the
     * first one that is not the header becomes the content, as onFinishInflate does for inflated ones.
     */
    public void onChildAdded() {
        for (int i = 0; i < getChildCount() && contentView == null; i++) {
            if (getChildAt(i) != headerView) {
                contentView = getChildAt(i);
            }
        }
        if (headerView == null) {
            setHeaderView(new PluPtrHeaderView(getContext()));
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    /** Replaces the header; it is drawn above the content and pulled in with it. */
    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        if (header != null) {
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public View getHeaderView() {
        return headerView;
    }

    /** Replaces the content view. */
    public void setContentView(View content) {
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = content;
        if (content != null) {
            LayoutParams lp = content.getLayoutParams();
            addView(content, lp != null ? lp : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public View getContentView() {
        return contentView;
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    public void setRefreshDisabled(boolean disabled) {
        setRefreshEnabled(!disabled);
    }

    public void setPullEnabled(boolean enabled) {
        setRefreshEnabled(enabled);
    }

    public void setEnableRefresh(boolean enabled) {
        setRefreshEnabled(enabled);
    }

    /** With pullToRefresh, the refresh starts as soon as the pull passes the header, without waiting for the release. */
    /**
     * When set, the frame keeps the touch from its start: its parents (a scrolling page around
     * the list) don't take the moves over, so a pull moves the frame from the first move.
     */
    public void setEnableMoveByInit(boolean enable) {
        this.moveByInit = enable;
    }

    public void setPullToRefresh(boolean pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    /** Whether the list inside may load more pages (read by the list screens; the frame itself only refreshes). */
    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    /** Opens the header and starts a refresh, as a pull would; nothing when disabled or already refreshing. */
    public void autoRefresh() {
        if (!refreshEnabled || state == STATE_REFRESHING) {
            return;
        }
        startRefresh();
    }

    /** Ends the running refresh: the header shows the result, then the frame closes. */
    public void refreshComplete(PtrState result) {
        if (state != STATE_REFRESHING) {
            return;
        }
        setStateInternal(STATE_COMPLETE, result);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == STATE_COMPLETE) {
                    animateTo(0, STATE_IDLE);
                }
            }
        }, COMPLETE_DELAY);
    }

    public void setRefreshState(PtrState result) {
        refreshComplete(result);
    }

    public void setState(PtrState result) {
        refreshComplete(result);
    }

    /** Shows the header refreshing (true) without calling the listener, or closes it (false). */
    public void setState(boolean refreshing) {
        if (refreshing) {
            if (state != STATE_REFRESHING) {
                setStateInternal(STATE_REFRESHING, null);
                animateTo(headerHeight(), STATE_REFRESHING);
            }
        } else {
            stopRefresh();
        }
    }

    /** Closes the header at once, with no result shown. */
    public void stopRefresh() {
        animateTo(0, STATE_IDLE);
    }

    public void finishRefresh() {
        stopRefresh();
    }

    private void startRefresh() {
        setStateInternal(STATE_REFRESHING, null);
        animateTo(headerHeight(), STATE_REFRESHING);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    private int headerHeight() {
        if (headerView == null) {
            return 0;
        }
        int h = headerView.getMeasuredHeight();
        return h > 0 ? h : DensityUtil.dp2px(getContext(), 60);
    }

    int getOffset() {
        return offset;
    }

    private void setOffset(int newOffset) {
        if (newOffset == offset) {
            return;
        }
        offset = newOffset;
        if (headerView instanceof PluPtrHeaderView) {
            ((PluPtrHeaderView) headerView).onOffsetChanged(offset);
        }
        requestLayout();
        invalidate();
    }

    private void setStateInternal(int newState, PtrState result) {
        state = newState;
        if (headerView instanceof PluPtrHeaderView) {
            ((PluPtrHeaderView) headerView).onStateChanged(newState, result);
        }
    }

    /** Moves the frame to the given offset, then takes endState. */
    private void animateTo(int target, final int endState) {
        if (animator != null) {
            animator.cancel();
        }
        if (target == offset) {
            if (endState != state) {
                setStateInternal(endState, null);
            }
            return;
        }
        if (endState == STATE_IDLE && state != STATE_COMPLETE) {
            setStateInternal(STATE_IDLE, null);
        }
        final int stateAtStart = state;
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(SCROLL_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        final int finalTarget = target;
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (cancelled) {
                    return;
                }
                setOffset(finalTarget);
                // a refresh result that came during the move keeps its state
                if (state == stateAtStart && endState != state) {
                    setStateInternal(endState, null);
                }
            }
        });
        animator.start();
    }

    /** The content, or a list inside it, is scrolled down from its top. */
    private boolean contentCanScrollUp() {
        return canScrollUp(contentView);
    }

    private static boolean canScrollUp(View view) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!refreshEnabled || !isEnabled() || state == STATE_REFRESHING || state == STATE_COMPLETE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                if (moveByInit && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop && !contentCanScrollUp()) {
                    dragging = true;
                    downY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!refreshEnabled || state == STATE_REFRESHING || state == STATE_COMPLETE) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (animator != null) {
                    animator.cancel();
                }
                int pulled = (int) Math.max(0, (ev.getY() - downY) / 2);
                setOffset(pulled);
                int next = pulled >= headerHeight() ? STATE_RELEASE_TO_REFRESH : STATE_PULL;
                if (next == STATE_RELEASE_TO_REFRESH && pullToRefresh) {
                    dragging = false;
                    startRefresh();
                    return true;
                }
                if (next != state) {
                    setStateInternal(next, null);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (state == STATE_RELEASE_TO_REFRESH) {
                    startRefresh();
                } else {
                    animateTo(0, STATE_IDLE);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        }
        if (contentView != null) {
            measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && contentView != null) {
            height = contentView.getMeasuredHeight();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        if (headerView != null) {
            int h = headerView.getMeasuredHeight();
            headerView.layout(left, top - h, left + headerView.getMeasuredWidth(), top);
        }
        if (contentView != null) {
            contentView.layout(left, top, left + contentView.getMeasuredWidth(), top + contentView.getMeasuredHeight());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}

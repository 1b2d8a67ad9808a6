/*
 * Extends SwipeRefreshLayout with a load-more footer for a ListView that is its first child.
 * onLayout finds that list, and canChildScrollUp uses its scroll position to decide whether
 * pull-to-refresh may start. dispatchTouchEvent records the raw Y on down, move and up. On up, it
 * starts a load if the list shows its last adapter row, no load is running, the drag went up by at
 * least the touch slop, and load-more is enabled. The listener's owner must call setLoading(false)
 * to remove the footer and allow the next load.
 */
package com.selterel.tga.view.swipeRefresh;

import android.content.Context;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.selterel.tga.R;
import com.selterel.utils.android.LogUtil2;

public class ListViewSwipeLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    private RotateAnimation rotateAnimation;
    private ImageView refreshIcon;
    private ListView listView;
    private OnLoadListener loadListener;
    private View footerView;
    /**
     * The system touch slop in pixels: the smallest upward drag that counts toward a load.
     */
    private int touchSlop;
    /**
     * Set by setLoading. While true, shouldLoadMore refuses further loads.
     */
    private boolean loading = false;
    /**
     * Off by default, so load-more does nothing until setLoadMoreEnabled(true).
     */
    private boolean loadMoreEnabled = false;

    /**
     * Raw screen Y of the gesture's down point and of its latest event.
     */
    private int downY, currentY;


    public ListViewSwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ListViewSwipeLayout(Context context) {
        this(context, null);
        init(context);
    }


    /**
     * The footer is inflated with no parent so it can be added to the list later. A linear
     * interpolator keeps the spinner turning at a constant speed. R.anim.rotating must have a
     * rotate root, because the result is cast to RotateAnimation.
     */
    public void init(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        footerView = LayoutInflater.from(context).inflate(R.layout.listview_footer, null, false);
        refreshIcon = (ImageView) footerView.findViewById(R.id.refreshing_icon);

        rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(context, R.anim.rotating);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(linearInterpolator);

    }

    /**
     * Children declared in XML are added after construction, so the lookup waits for layout. It
     * retries on each layout until a ListView is found.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        super.onLayout(changed, left, top, right, bottom);
        if (listView == null) {
            findListView();
        }
    }


    /**
     * Only child 0 is checked. If it is not a ListView, listView stays null, load-more never
     * fires, and canChildScrollUp falls back to the base class.
     */
    public void findListView() {
        int childs = getChildCount();
        if (childs > 0) {
            View childView = getChildAt(0);
            if (childView instanceof ListView) {
                listView = (ListView) childView;
                Log.d(VIEW_LOG_TAG, "### 找到listview");
            }
        }
    }


    /**
     * 判断ListView是否还能向上滚动（即未处于顶部）
     */
    @Override
    public boolean canChildScrollUp() {
        boolean canReturl = false;
        if (listView != null) {
            LogUtil2.d("------mListview not null");
            if (listView.getChildCount() > 0) {
                // 第一个条目不可见或未完全显示，则说明listview未处于顶部
                boolean topCan = listView.getFirstVisiblePosition() > 0 || listView.getChildAt(0).getTop() < listView
                        .getPaddingTop();
                if (topCan) {
                    canReturl = true;
                }
            }
        } else {
            canReturl = super.canChildScrollUp();
        }
        return canReturl;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    /**
     * Only records positions and maybe starts a load. The event always goes on to the normal
     * SwipeRefreshLayout handling.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentY = (int) event.getRawY();
                downY = currentY;
                break;

            case MotionEvent.ACTION_MOVE:
                currentY = (int) event.getRawY();
                break;

            case MotionEvent.ACTION_UP:
                currentY = (int) event.getRawY();
                // Checked only on release, so one drag starts at most one load.
                if (shouldLoadMore()) {
                    triggerLoad();
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }


    private boolean shouldLoadMore() {
        boolean stopLoad = isListAtEnd() && !loading && isDraggedEnough() && isLoadMoreEnabled();
        return stopLoad;
    }

    /**
     * Compares against the adapter's count. For example, 20 rows with last visible position 19
     * means the list is at its end.
     */
    private boolean isListAtEnd() {
        return listView != null && listView.getAdapter() != null && listView.getLastVisiblePosition() == listView
                .getAdapter().getCount() - 1;
    }

    /**
     * Positive only for upward drags. For example, down at 800, up at 760 and slop 24 gives 40 ≥
     * 24, so it returns true.
     */
    private boolean isDraggedEnough() {
        return downY - currentY >= touchSlop;
    }


    /**
     * With no listener set, nothing happens and loading stays false.
     */
    private void triggerLoad() {
        if (loadListener != null) {
            setLoading(true);
            loadListener.onLoad();
        }
    }

    /**
     * loading is set first even if the footer cannot be added. Turning loading off stops the
     * spinner, removes the footer when the list has any footer, and resets both Y values so an old
     * drag distance cannot start a load.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;

        if (this.loading) {
            if (listView != null && listView.getAdapter() != null) {
                listView.addFooterView(footerView);
                refreshIcon.startAnimation(rotateAnimation);
            }
        } else {
            refreshIcon.clearAnimation();
            if (listView != null && listView.getFooterViewsCount() > 0 && listView.getAdapter() != null) {
                listView.removeFooterView(footerView);
            }
            currentY = 0;
            downY = 0;

        }

    }


    public void setOnLoadListener(OnLoadListener listener) {
        loadListener = listener;
    }

    /**
     * Listener for loading more items when list is scrolled to the end
     */
    public interface OnLoadListener {
        void onLoad();
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }


}

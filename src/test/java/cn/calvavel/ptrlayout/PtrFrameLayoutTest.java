package cn.calvavel.ptrlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PtrFrameLayoutTest {

    private PtrFrameLayout frame;
    private PluPtrHeaderView header;
    private int refreshes;

    @Before
    public void setUp() {
        frame = new PtrFrameLayout(RuntimeEnvironment.getApplication());
        header = new PluPtrHeaderView(RuntimeEnvironment.getApplication());
        frame.setHeaderView(header);
        frame.setContentView(new FrameLayout(RuntimeEnvironment.getApplication()));
        frame.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 480, 800);
        frame.setOnRefreshListener(new PtrFrameLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }
        });
    }

    private void touch(int action, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, 100, y, 0);
        frame.dispatchTouchEvent(e);
        e.recycle();
    }

    private void pull(float distance) {
        touch(MotionEvent.ACTION_DOWN, 100);
        touch(MotionEvent.ACTION_MOVE, 130);
        touch(MotionEvent.ACTION_MOVE, 130 + distance);
        touch(MotionEvent.ACTION_UP, 130 + distance);
    }

    /** Pull to refresh: a pull past the header's height refreshes once; the result closes it. */
    @Test
    public void pullPastHeaderRefreshesAndCompleteCloses() {
        int headerHeight = header.getMeasuredHeight();
        pull(headerHeight * 2 + 20);
        assertEquals(1, refreshes);
        assertTrue(frame.isRefreshing());

        frame.refreshComplete(PtrState.REFRESH_FAILURE);
        assertEquals("刷新失败", header.getStateText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(frame.isRefreshing());
        assertEquals(0, frame.getOffset());
    }

    /** Closing a refresh without a result puts the header back to its pull text. */
    @Test
    public void stopRefreshResetsHeader() {
        frame.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("正在刷新...", header.getStateText().toString());

        frame.stopRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(frame.isRefreshing());
        assertEquals(0, frame.getOffset());
        assertEquals("下拉刷新", header.getStateText().toString());
    }

    /** A short pull springs back without refreshing; so does any pull while refresh is disabled. */
    @Test
    public void shortPullOrDisabledDoesNotRefresh() {
        pull(header.getMeasuredHeight());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, refreshes);
        assertEquals(0, frame.getOffset());

        frame.setRefreshEnabled(false);
        pull(header.getMeasuredHeight() * 3);
        frame.autoRefresh();
        assertEquals(0, refreshes);
    }

    /** autoRefresh starts one refresh; a second call while it runs starts none, and a result ends it. */
    @Test
    public void autoRefreshRunsOnce() {
        frame.autoRefresh();
        frame.autoRefresh();
        assertEquals(1, refreshes);
        frame.refreshComplete(PtrState.REFRESH_SUCCESS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(frame.isRefreshing());
        frame.autoRefresh();
        assertEquals(2, refreshes);
    }
}

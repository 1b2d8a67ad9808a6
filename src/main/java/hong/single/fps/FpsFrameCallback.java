package hong.single.fps;

import android.view.Choreographer;

import hong.monitor.MonitorView;

/** Counts every frame into the statistics and shows the frame rate once per interval. */
public class FpsFrameCallback implements Choreographer.FrameCallback {

    private final FpsStatistics statistics;
    private MonitorView monitorView;

    public FpsFrameCallback(FpsStatistics statistics) {
        this.statistics = statistics;
    }

    public void setMonitorView(MonitorView monitorView) {
        this.monitorView = monitorView;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (statistics.onFrame(frameTimeNanos) && monitorView != null) {
            monitorView.setFps(statistics.getFps());
        }
        // Stays registered until the monitor removes it.
        Choreographer.getInstance().postFrameCallback(this);
    }
}

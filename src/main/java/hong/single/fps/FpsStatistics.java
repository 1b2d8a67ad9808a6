package hong.single.fps;

/** Counts frames and gives frames per second once per sample interval. */
public class FpsStatistics {

    private final long sampleIntervalMs;
    private long windowStartNanos = -1;
    private int frames;
    private float fps;

    public FpsStatistics(long sampleIntervalMs) {
        this.sampleIntervalMs = sampleIntervalMs;
    }

    /**
     * Counts a frame drawn at {@code frameTimeNanos}; returns true when an interval just ended
     * and {@link #getFps()} holds its new value.
     */
    public boolean onFrame(long frameTimeNanos) {
        if (windowStartNanos < 0) {
            windowStartNanos = frameTimeNanos;
            frames = 0;
            return false;
        }
        frames++;
        long elapsed = frameTimeNanos - windowStartNanos;
        if (elapsed >= sampleIntervalMs * 1000000L) {
            fps = frames * 1000000000f / elapsed;
            windowStartNanos = frameTimeNanos;
            frames = 0;
            return true;
        }
        return false;
    }

    public float getFps() {
        return fps;
    }
}

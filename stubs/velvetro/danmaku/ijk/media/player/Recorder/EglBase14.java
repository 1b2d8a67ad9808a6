// Stand-in for the engine's EGL 1.4 helper (WebRTC-style EglBase14): counts the frames handed to its
// surface; runs no EGL.
package velvetro.danmaku.ijk.media.player.Recorder;

public class EglBase14 extends EglBase {

    public static class Context {
    }

    private final Context sharedContext;
    private final int[] configAttributes;
    private long lastFrameTime = -1;

    public EglBase14(Context sharedContext, int[] configAttributes) {
        this.sharedContext = sharedContext;
        this.configAttributes = configAttributes;
    }

    public void swapBuffers(long timeStampNs) {
        if (current) {
            lastFrameTime = timeStampNs;
        }
    }
}

// Stand-in for the engine's EGL helper (WebRTC-style EglBase, shipped in the engine's library, not on
// Maven Central): keeps which surface it draws to and whether it is current; runs no EGL.
package velvetro.danmaku.ijk.media.player.Recorder;

import android.view.Surface;

public abstract class EglBase {
    public static final int[] CONFIG_RECORDABLE = {0x3142, 1};

    protected Surface surface;
    protected boolean current;

    public void createSurface(Surface surface) {
        this.surface = surface;
    }

    public void makeCurrent() {
        current = surface != null;
    }

    public void release() {
        surface = null;
        current = false;
    }
}

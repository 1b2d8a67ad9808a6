// Stand-in for the engine's texture drawer (WebRTC-style GlRectDrawer): draws nothing.
package velvetro.danmaku.ijk.media.player.Recorder;

public class GlRectDrawer {

    public void drawOes(int oesTextureId, float[] texMatrix, int x, int y, int width, int height) {
    }
}

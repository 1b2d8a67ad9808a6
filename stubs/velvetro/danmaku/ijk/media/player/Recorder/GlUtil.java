// Stand-in for the engine's GL helper (WebRTC-style GlUtil): hands out texture names, creates no texture.
package velvetro.danmaku.ijk.media.player.Recorder;

public class GlUtil {

    private static int lastTexture;

    public static synchronized int generateTexture(int target) {
        return ++lastTexture;
    }
}

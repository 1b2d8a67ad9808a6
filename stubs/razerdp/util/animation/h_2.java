/*
 * Stand-in for BasePopup 2.2's TranslationConfig (razerdp.util.animation, shrunk name h_2): a slide, as fractions of
 * the view's own height, from where it starts to where it ends. B and D slide in from the top and bottom, x and z out.
 */
package razerdp.util.animation;

public final class h_2 {

    public static final h_2 B = new h_2(-1f, 0f);
    public static final h_2 D = new h_2(1f, 0f);
    public static final h_2 x = new h_2(0f, -1f);
    public static final h_2 z = new h_2(0f, 1f);

    final float fromY;
    final float toY;

    private h_2(float fromY, float toY) {
        this.fromY = fromY;
        this.toY = toY;
    }
}

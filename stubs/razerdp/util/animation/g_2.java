// Stand-in for BasePopup 2.2's ScaleConfig (razerdp.util.animation, shrunk to g_2; see basepopup/BasePopupWindow):
// a scale from or to a pivot, x being the centre, k(interpolator) setting its interpolator.
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;

public class g_2 {

    public static final g_2 x = new g_2(0.5f, 0.5f);

    private final float pivotX;
    private final float pivotY;
    private Interpolator interpolator;

    private g_2(float pivotX, float pivotY) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    public g_2 k(Interpolator interpolator) {
        g_2 config = new g_2(pivotX, pivotY);
        config.interpolator = interpolator;
        return config;
    }

    Animation build(boolean show) {
        float from = show ? 0f : 1f;
        ScaleAnimation scale = new ScaleAnimation(from, 1f - from, from, 1f - from,
                Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        scale.setDuration(300);
        if (interpolator != null) {
            scale.setInterpolator(interpolator);
        }
        return scale;
    }
}

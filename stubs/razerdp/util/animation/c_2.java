/*
 * Stand-in for BasePopup 2.2's AnimationHelper (razerdp.util.animation, shrunk name c_2): a() starts a builder, e adds
 * a slide (h_2), f builds the show animation and h the dismiss one.
 */
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class c_2 {

    private h_2 slide;

    public static c_2 a() {
        return new c_2();
    }

    public c_2 e(h_2 config) {
        slide = config;
        return this;
    }

    public Animation f() {
        return build();
    }

    public Animation h() {
        Animation animation = build();
        animation.setFillAfter(true);
        return animation;
    }

    private Animation build() {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, slide.fromY, Animation.RELATIVE_TO_SELF, slide.toY);
        animation.setDuration(300);
        return animation;
    }
}

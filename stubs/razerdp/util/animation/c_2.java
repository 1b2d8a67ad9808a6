// Stand-in for BasePopup 2.2's AnimationHelper (razerdp.util.animation, shrunk to c_2; see basepopup/BasePopupWindow):
// a() starts a builder, d(scale) adds a scale (g_2), e(slide) a slide (h_2), f() builds the show animation, h() the
// dismiss one.
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;
import java.util.List;

public class c_2 {

    private final List<g_2> scales = new ArrayList<>();
    private final List<h_2> slides = new ArrayList<>();

    public static c_2 a() {
        return new c_2();
    }

    public c_2 d(g_2 scale) {
        scales.add(scale);
        return this;
    }

    public c_2 e(h_2 slide) {
        slides.add(slide);
        return this;
    }

    public Animation f() {
        return build(true);
    }

    public Animation h() {
        return build(false);
    }

    private Animation build(boolean show) {
        AnimationSet set = new AnimationSet(false);
        for (g_2 scale : scales) {
            set.addAnimation(scale.build(show));
        }
        for (h_2 slide : slides) {
            Animation move = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, slide.fromY, Animation.RELATIVE_TO_SELF, slide.toY);
            move.setDuration(300);
            set.addAnimation(move);
        }
        set.setFillAfter(!show);
        return set;
    }
}

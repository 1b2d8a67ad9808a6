package com.selterel.tga.clean.commonlive.giftview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.livecore.live.RoomBackend;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift panel's combo banner, fed the room's gift messages as the panel's onPollGift does: the
 * hits of one combo play on one layer, its count steps up to the last hit's, then the layer leaves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ComboGiftViewTest {

    private static PollMsgBean hit(int combo) throws Exception {
        return new PollMsgBean().fromMsg(new JSONObject().put("type", "gift").put("msg", new JSONObject()
                .put("itemType", "Heart").put("number", 1).put("combo", combo).put("comboId", 7)
                .put("user", new JSONObject().put("uid", "100005").put("username", "Fan").put("avatar", ""))));
    }

    @SuppressWarnings("unchecked")
    private static int shown(BigGiftView layer) {
        GiftNumView num = layer.findViewById(com.selterel.tga.R.id.tv_num_view);
        List<Integer> digits = (List<Integer>) ReflectionHelpers.getField(num, "digits");
        int n = 0;
        for (int d : digits) n = n * 10 + d;
        return n;
    }

    @Test
    public void repeatedSendsOfOneComboCountUpOnOneLayer() throws Exception {
        RoomBackend.initFresco();
        float scale = ValueAnimator.getDurationScale();
        // the banner's steps are timed: run its animators at their own durations
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ClassParameter.from(float.class, 1f));
        try {
            playCombo();
        } finally {
            ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ClassParameter.from(float.class, scale));
        }
    }

    private void playCombo() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ComboGiftView combo = new ComboGiftView(activity);
        activity.setContentView(combo);
        final List<String> events = new ArrayList<>();
        combo.setOnComboGiftViewListener(new ComboGiftView.ComboGiftListener() {
            public void onComboStart() { events.add("start"); }
            public void onComboEnd() { events.add("end"); }
        });
        BigGiftView above = combo.findViewById(com.selterel.tga.R.id.bigGiftAbove);
        BigGiftView below = combo.findViewById(com.selterel.tga.R.id.bigGiftBelow);

        combo.addGift(new ComboGiftData(hit(1)));
        combo.addGift(new ComboGiftData(hit(2)));
        combo.addGift(new ComboGiftData(hit(3)));
        List<Integer> counts = new ArrayList<>();
        for (int i = 0; i < 1000 && above.isAnimating(); i++) {
            if (counts.isEmpty() || counts.get(counts.size() - 1) != shown(above)) counts.add(shown(above));
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(List.of(1, 2, 3), counts);
        assertFalse(below.isAnimating());
        assertEquals(View.INVISIBLE, above.getVisibility());
        assertEquals(List.of("start", "start", "start", "end"), events);
        combo.release();
    }
}

package com.selterel.tga.barrage.birthday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.selterel.comvideo.view.danmaku.model.DanmakuItem;
import com.selterel.tga.barrage.birthday.listener.DanmakuPlayListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * The birthday cake's animation event plays a wish in the room's birthday danmaku, the way
 * BaseLiveActivity drives it: the view is added to the root once, the event's name picks the wish,
 * and the room hears when it starts and when the last one has scrolled by.
 */
@RunWith(RobolectricTestRunner.class)
public class BirthdayDanmakuManagerTest {

    @Test
    public void cakeEventPlaysAWishAndReportsTheEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout root = new RelativeLayout(activity);
        activity.setContentView(root);

        BirthdayDanmakuManager manager = new BirthdayDanmakuManager();
        final List<String> started = new ArrayList<>();
        final int[] finished = {0};
        manager.setPlayListener(new DanmakuPlayListener() {
            @Override
            public void onDanmakuStart(DanmakuItem danmakuItem) {
                started.add(danmakuItem.getText());
            }

            @Override
            public void onPlayFinished() {
                finished[0]++;
            }
        });
        DanmakuView view = (DanmakuView) manager.createView(activity);
        root.addView(view);
        ShadowLooper.idleMainLooper();

        // LwfGroupLayout hands on the event's name ("1") and the room id.
        manager.getDanmakuController().playAt(Integer.parseInt("1"), 1001);
        manager.getDanmakuController().playAt(Integer.parseInt("4"), 1001);

        String[] wishes = activity.getResources().getStringArray(com.selterel.tga.R.array.birthday_danmaku_wishes);
        assertEquals(2, view.getDanmakuCount());
        assertEquals(wishes[1], started.get(0));
        assertEquals(wishes[4 % wishes.length], started.get(1));
        assertTrue(view.isDanmakuVisible());

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(0, finished[0]);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(1, finished[0]);

        manager.release();
    }
}

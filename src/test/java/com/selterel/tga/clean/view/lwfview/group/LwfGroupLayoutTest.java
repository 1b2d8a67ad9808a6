package com.selterel.tga.clean.view.lwfview.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.selterel.basedomain.entity.clean.task.RewardWithIndexBean;
import com.selterel.livecore.animload.entity.LwfDisplayMetrics;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.view.lwfview.LwfAnimPlayListener;
import com.selterel.tga.clean.view.lwfview.fireboxview.FireBoxBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The room's fire box layer: fire boxes handed to it play one at a time on the LWF surface; the
 * room hears each box as it is shown, and the next box waits until the surface reports that the
 * one before it has played through (on the Pure2D/LWF stand-in).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class LwfGroupLayoutTest {

    @Test
    public void boxesPlayOneAfterAnother() throws Exception {
        RoomBackend.initApp();
        FrameLayout root = RoomBackend.screen(Activity.class);
        Activity room = (Activity) root.getContext();
        LwfGroupLayout layer = new LwfGroupLayout(room);
        root.addView(layer);
        assertNotNull(layer.getPresenter());

        final List<Integer> shown = new ArrayList<>();
        layer.setAnimPlayListener(new LwfAnimPlayListener() {
            @Override
            public void onFireBoxCountdown(int fireBoxType, int countDown) {
                shown.add(fireBoxType);
            }

            @Override
            public void onRewardOpened(RewardWithIndexBean rewardWithIndexBean, String fireBoxID) {
            }

            @Override
            public void onAnimEvent(String index, int content) {
            }
        });
        File lwf = File.createTempFile("box", ".lwf");
        layer.playWithData(box(1, lwf));
        layer.playWithData(box(2, lwf));
        assertEquals("the second box waits for the first", 1, shown.size());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shown.size());
        assertEquals(Integer.valueOf(2), shown.get(1));
    }

    private static FireBoxBean box(int type, File lwf) {
        FireBoxBean bean = new FireBoxBean();
        bean.boxType = type;
        bean.boxId = 10 + type;
        bean.displayMetrics = new LwfDisplayMetrics();
        bean.displayMetrics.setLwfPath(lwf.getPath());
        bean.displayMetrics.setTexPath(lwf.getParent() + File.separator);
        return bean;
    }
}

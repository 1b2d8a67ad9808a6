package com.selterel.tga.barrage.customizable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.app.App;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A chat message in the chat line's form reaches the full-screen player's custom barrage the way
 * the large controller hands it on (showBarrage): it scrolls on the free line with its sender's
 * name, and a second one waits until that line has cleared.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CustomizableBarrageLayoutTest {

    @Test
    public void chatShowsOnAFreeLineAndTheNextWaitsForIt() throws Exception {
        RoomBackend.initApp();
        FrameLayout root = RoomBackend.screen(Activity.class);
        Activity room = (Activity) root.getContext();
        CustomizableBarrageLayout barrage = new CustomizableBarrageLayout(room);
        root.addView(barrage);

        barrage.showBarrage(chat("ann", "hello"));
        // the line's barrage container, made by the first barrage: record each text set in it
        ViewGroup container = (ViewGroup) ((ViewGroup) barrage.getChildAt(0)).getChildAt(0);
        CustomizableBarrageView first = (CustomizableBarrageView) container.getChildAt(0);
        assertEquals("ann: hello", first.getText().toString());
        final List<String> shown = new ArrayList<>();
        container.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                ((CustomizableBarrageView) child).addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.length() > 0) shown.add(s.toString());
                    }
                });
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });

        barrage.showBarrage(chat("bob", "second"));
        assertTrue(shown.isEmpty());

        long end = System.currentTimeMillis() + 10_000;
        while (shown.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals("[bob: second]", shown.toString());
    }

    private static PollMsgBean chat(String name, String content) throws Exception {
        JSONObject msg = new JSONObject().put("content", content).put("color", "0xff0000")
                .put("user", new JSONObject().put("uid", "7").put("username", name));
        return new PollMsgBean().fromMsg(new JSONObject().put("type", "chat").put("msg", msg));
    }
}

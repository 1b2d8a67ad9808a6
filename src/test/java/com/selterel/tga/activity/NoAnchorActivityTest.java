package com.selterel.tga.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host-not-live page (nothing in the tree opens it): it asks whether the signed-in user follows
 * the room's host and its button follows the host through the older network layer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class NoAnchorActivityTest extends RoomBackend {

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @After
    public void leave() {
        signOut();
    }

    @Test
    public void theButtonFollowsTheHost() throws Exception {
        String[] user = login("13966661402");
        signIn(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoAnchorActivity.class)
                .putExtra("room_id", 100002).putExtra("user_name", "Host B");
        NoAnchorActivity screen = Robolectric.buildActivity(NoAnchorActivity.class, intent).setup().get();
        Button button = screen.findViewById(R.id.tips_btn);
        String follow = screen.getString(R.string.btn_text_subecribe), following = screen.getString(R.string.btn_text_already_subecribed);
        await(() -> button.getVisibility() == View.VISIBLE && follow.contentEquals(button.getText()));
        assertEquals(follow, button.getText().toString());

        ReflectionHelpers.setStaticField(com.selterel.tga.utils.Utils.class, "lastClickTime", 0L);
        button.performClick();
        await(() -> following.contentEquals(button.getText()));
        assertEquals(following, button.getText().toString());
        assertTrue(get("/v1/relation/otfollow", user[0]).contains("100002"));
    }
}

package com.selterel.livecore.barrage;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.animation.AnimationCallback;
import com.mivaro.animation.Arg;
import com.mivaro.animation.LwfGLSurface;
import com.selterel.basedomain.entity.Notifications;
import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.livecore.barrage.show.BarrageView;
import com.selterel.livecore.barrage.show.DragonAnimationView;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.commonlive.MessageHandler;
import com.selterel.tga.clean.commonlive.giftview.GiftInfo;
import com.selterel.utils.android.ImageUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The room's animated barrage as BaseLiveActivity wires it: a controller over the room's
 * anim_barrage layout, handed to the message handler, playing the types the room lists once its
 * animations are shown. A paid barrage ("appbs") flies over the room as a text barrage; a cheer
 * notice ("huanh2017") plays the cheer animation on the dragon view's LWF surface.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class BarrageControllerTest {

    private Activity room;
    private RelativeLayout animBarrage;
    private String[] barrageTypes = new String[0];
    private BarrageController barrageController;
    private MessageHandler messageHandler;

    @Before
    public void enterRoom() {
        RoomBackend.initApp();
        room = Robolectric.buildActivity(Activity.class).setup().get();
        animBarrage = new RelativeLayout(room);
        room.setContentView(animBarrage);
        barrageController = new BarrageController(new BarrageContainer2() {
            @Override
            public ViewGroup getAnimContainer() {
                return animBarrage;
            }

            @Override
            public Context getAnimContext() {
                return animBarrage.getContext();
            }

            @Override
            public String[] getBarrageTypes() {
                return barrageTypes;
            }

            @Override
            public void clearBarrage() {
                animBarrage.removeAllViews();
            }
        });
        messageHandler = new MessageHandler(null);
        messageHandler.setBarrageController(barrageController);
    }

    /** The room's animations shown (BaseLiveActivity's onAnimationChanged(false)). */
    private void showAnimations() {
        barrageTypes = new String[]{"FJFP_TYPE", "DRAGON_TYPE", "SJFP_TYPE"};
        barrageController.showBarrage();
    }

    @Test
    public void paidBarrageFliesOverTheRoom() throws Exception {
        PollMsgBean paid = paidBarrage("ann", "hello room");
        // hidden animations: the room lists no types and the barrage is dropped
        messageHandler.handlePollMessage(room, paid, null);
        assertEquals(0, animBarrage.getChildCount());

        showAnimations();
        final List<String> shown = new ArrayList<>();
        final List<View> gone = new ArrayList<>();
        ((ViewGroup) animBarrage.getChildAt(0)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                shown.add(((BarrageView) child).getClass().getSimpleName() + ": " + textOf(child));
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                gone.add(child);
            }
        });
        messageHandler.handlePollMessage(room, paid, null);
        // it slides in, holds and slides out, then leaves the room's barrage layer
        waitFor(() -> gone.size() == 1);
        assertEquals("[BarrageView: ann : hello room]", shown.toString());
    }

    @Test
    public void cheerPlaysOnTheLwfLayer() throws Exception {
        showAnimations();
        final List<String> played = new ArrayList<>();
        final List<DragonAnimationView> views = new ArrayList<>();
        Notifications.Notification cheer = new Notifications.Notification();
        cheer.setUsername("ann");
        cheer.setTargetUser("host1");
        cheer.setGiftName("cheer");
        cheer.setNumber(2);
        messageHandler.handleNotification(room, new GiftInfo(cheer));
        final ViewGroup dispatcher = (ViewGroup) animBarrage.getChildAt(0);
        dispatcher.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                views.add((DragonAnimationView) child);
                LwfGLSurface surface = ReflectionHelpers.getField(child, "glSurface");
                final AnimationCallback callback = ReflectionHelpers.getField(surface, "callback");
                // hear what the surface tells the dragon view, and pass it on
                surface.setSurfaceCallback(new AnimationCallback() {
                    @Override
                    public void onComplete(Arg arg) {
                        played.add(arg.getName() + " type " + arg.getType());
                        callback.onComplete(arg);
                    }

                    @Override
                    public void onLoadError(Arg arg, int errorType) {
                        played.add("error " + errorType);
                        callback.onLoadError(arg, errorType);
                    }

                    @Override
                    public void log(boolean fps, String msg, String detail, String info) {
                        callback.log(fps, msg, detail, info);
                    }

                    @Override
                    public void onClick(Arg arg) {
                        callback.onClick(arg);
                    }

                    @Override
                    public void waitRepeat(Arg arg, WaitCallback waitCallback) {
                        callback.waitRepeat(arg, waitCallback);
                    }
                });
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        waitFor(() -> views.size() == 1);
        waitFor(() -> !played.isEmpty() && dispatcher.getChildCount() == 0);
        assertEquals("[huanhu type 1]", played.toString());
        assertTrue("the cheer is tappable", views.get(0).hasOnClickListeners());
        // the cheer's names were drawn on its text image, which replaces the animation's texture
        assertTrue(new File(ImageUtils.getDiskCachePath(room, "/largeGift"), "huanhu_text.png").exists());
    }

    private static PollMsgBean paidBarrage(String name, String line) throws Exception {
        JSONObject msg = new JSONObject().put("itemType", "appbs").put("content", line).put("number", 1)
                .put("user", new JSONObject().put("uid", "7").put("username", name));
        return new PollMsgBean().fromMsg(new JSONObject().put("type", "usergift").put("msg", msg));
    }

    private static CharSequence textOf(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CharSequence text = textOf(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}

package com.selterel.tga.clean.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.selterel.basedata.preference.PreferenceHelper;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.mob.moblink.Scene;
import com.selterel.tga.clean.main.MainActivity;
import com.selterel.tga.clean.newguide.CleanGuideActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * The app's start: App, then the splash with its countdown, then the main screen (or the guide on
 * a first run).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SplashStartTest {

    private final TestScheduler clock = new TestScheduler();
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        RxJavaHooks.reset();
    }

    private <A extends android.app.Activity> ActivityController<A> start(ActivityController<A> controller) {
        started.add(controller);
        return controller.setup();
    }

    /** Runs the splash until it has moved on and returns the screen it opened. */
    private Intent runSplash(ActivityController<SplashActivity> splash) {
        ShadowLooper.idleMainLooper();
        clock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper();
        clock.advanceTimeBy(SplashFlowController.COUNTDOWN_SECONDS, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        // the splash moves on 100 ms after the countdown ends
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    @Test
    public void returningUserGoesFromSplashToMainWithItsBottomBar() {
        PreferenceHelper.putBoolean(RuntimeEnvironment.getApplication(), "is_first_launch", true);
        ActivityController<SplashActivity> splash = start(Robolectric.buildActivity(SplashActivity.class));

        Intent next = runSplash(splash);

        assertNotNull("the splash opened nothing", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        assertTrue(App.isInitialized());

        MainActivity main = start(Robolectric.buildActivity(MainActivity.class, next)).get();
        View bottomBar = main.findViewById(R.id.rbControl);
        assertNotNull(bottomBar);
        assertTrue(bottomBar.isShown());
        // the README's start command prints where the start ends up
        int tabs = 0;
        for (int id : new int[]{R.id.rbHome, R.id.rbGame, R.id.rbSuipai, R.id.rbUserCenter}) {
            if (bottomBar.findViewById(id) != null) tabs++;
        }
        System.out.println("J start: " + SplashActivity.class.getSimpleName() + " -> "
                + main.getClass().getSimpleName() + ", bottom bar with " + tabs + " tab buttons");
    }

    @Test
    public void theSplashStaysForTheWholeCountdown() {
        PreferenceHelper.putBoolean(RuntimeEnvironment.getApplication(), "is_first_launch", true);
        ActivityController<SplashActivity> splash = start(Robolectric.buildActivity(SplashActivity.class));
        ShadowLooper.idleMainLooper();
        clock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper();
        // half a second before the countdown ends
        clock.advanceTimeBy(SplashFlowController.COUNTDOWN_SECONDS * 1000L - 500, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
        assertFalse(splash.get().isFinishing());
    }

    @Test
    public void firstRunGoesToTheGuideAndIsRemembered() {
        ActivityController<SplashActivity> splash = start(Robolectric.buildActivity(SplashActivity.class));

        Intent next = runSplash(splash);

        assertNotNull(next);
        assertEquals(CleanGuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(PreferenceHelper.getBoolean(RuntimeEnvironment.getApplication(), "is_first_launch", false));
    }

    @Test
    public void plainRelaunchWhileMainRunsClosesTheSplashAtOnce() {
        App.getInstance().init();
        start(Robolectric.buildActivity(MainActivity.class));

        SplashActivity splash = start(Robolectric.buildActivity(SplashActivity.class)).get();

        assertTrue(splash.isFinishing());
        assertFalse(splash.jumping.get());
        ShadowLooper.idleMainLooper();
        clock.advanceTimeBy(SplashFlowController.COUNTDOWN_SECONDS + 1, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aRoomLinkTheAppOpenedWithOpensTheRoomOnTheMainScreen() {
        PreferenceHelper.putBoolean(RuntimeEnvironment.getApplication(), "is_first_launch", true);
        ActivityController<SplashActivity> splash = start(Robolectric.buildActivity(SplashActivity.class));
        Scene scene = new Scene();
        scene.params = new HashMap<>();
        scene.params.put("type", "1");
        scene.params.put("roomId", "4321");
        splash.get().onReturnSceneData(scene);
        Intent next = runSplash(splash);
        splash.pause().stop().destroy();
        started.remove(splash);

        MainActivity main = start(Robolectric.buildActivity(MainActivity.class, next)).get();
        clock.advanceTimeBy(500, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper();

        Intent room = shadowOf(main).getNextStartedActivity();
        assertNotNull("the link opened no room", room);
        assertTrue(String.valueOf(room.getExtras()), String.valueOf(room.getExtras()).contains("4321"));
    }
}

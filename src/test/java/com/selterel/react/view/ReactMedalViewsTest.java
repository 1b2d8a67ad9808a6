package com.selterel.react.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.TextView;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.selterel.react.app.ReactLogic;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.test.ShadowReactBridge;
import com.selterel.views.medal.MedalView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's React host hands JS the medal views (a host's medal, a medal's progress) as React's UI
 * manager drives them: a view per tag, then one props batch applied together.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, shadows = {ShadowReactBridge.Collections.class, ShadowReactBridge.NoCatalyst.class},
        instrumentedPackages = "com.facebook.react.bridge")
public class ReactMedalViewsTest {

    @Rule
    public final ShadowReactBridge.EngineThread engine = new ShadowReactBridge.EngineThread();

    @Test
    public void hostsMedalViewsTakeTheirPropsBatch() {
        ReactApplicationContext js = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        Map<String, ViewManager> managers = new HashMap<>();
        for (ViewManager manager : ReactLogic.getInstance().getReactNativeHost().getReactInstanceManager().getOrCreateViewManagers(js)) {
            managers.put(manager.getName(), manager);
        }
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ThemedReactContext context = new ThemedReactContext(js, page);

        ViewManager bar = managers.get("ReactMedalProgressBar");
        MedalProgressBar progress = (MedalProgressBar) bar.createView(context, null);
        bar.updateProperties(progress, new ReactStylesDiffMap(JavaOnlyMap.of("text", "30/120", "maxNum", 120, "currentNum", 30)));
        assertEquals(120, progress.getMax());
        assertEquals(30, progress.getProgress());

        ViewManager medal = managers.get("PLUReactMedalView");
        MedalView view = (MedalView) medal.createView(context, null);
        medal.updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of("anchorName", "Host", "gradle", 3)));
        assertEquals("Host", ((TextView) view.findViewById(R.id.tvMedalName)).getText().toString());
    }

    @Test
    public void eachMedalBarKeepsItsOwnPropsAndDrawsWithoutText() {
        ReactApplicationContext js = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        ViewManager bar = null;
        for (ViewManager manager : ReactLogic.getInstance().getReactNativeHost().getReactInstanceManager().getOrCreateViewManagers(js)) {
            if ("ReactMedalProgressBar".equals(manager.getName())) bar = manager;
        }
        ThemedReactContext context = new ThemedReactContext(js, Robolectric.buildActivity(Activity.class).setup().get());
        MedalProgressBar first = (MedalProgressBar) bar.createView(context, null);
        bar.updateProperties(first, new ReactStylesDiffMap(JavaOnlyMap.of("text", "30/120", "maxNum", 120, "currentNum", 30)));
        MedalProgressBar second = (MedalProgressBar) bar.createView(context, null);
        bar.updateProperties(second, new ReactStylesDiffMap(JavaOnlyMap.of("maxNum", 50, "currentNum", 10)));
        bar.updateProperties(first, new ReactStylesDiffMap(JavaOnlyMap.of("currentNum", 40)));
        assertEquals(120, first.getMax());
        assertEquals(40, first.getProgress());
        assertEquals("30/120", first.text);

        // the second bar was given no text: it draws its bar alone
        second.layout(0, 0, 200, 20);
        second.draw(new Canvas(Bitmap.createBitmap(200, 20, Bitmap.Config.ARGB_8888)));
        assertEquals(10, second.getProgress());
    }
}

package com.selterel.tga.clean.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactApplicationContext;
import com.selterel.react.app.ReactLogic;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.react.module.ReactTitleBarManager;
import com.selterel.tga.core.ServiceInit;
import com.selterel.tga.core.router.RouterRequest;
import com.selterel.test.ShadowReactBridge;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app starts its React Native module (ReactLogic, registered in App.defineModules), whose
 * "reactprovider" opens a React page: ReactNativeActivity on the module's host. The tree has no JS
 * bundle, so the page stays on its loading view; the page's native modules reach it (the title).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ReactNativeActivityTest {

    @Rule
    public final ShadowReactBridge.EngineThread engine = new ShadowReactBridge.EngineThread();

    @Test
    public void routerOpensTheReactPageOnTheModulesHost() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertNotNull(ReactLogic.getInstance());
        assertSame(ReactLogic.getInstance().getReactNativeHost(), ((ReactApplication) app).getReactNativeHost());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // what the player's flow-tip dialog sends for the flow-card page
        ServiceInit.getInstance().route(host, new RouterRequest.Builder().provider("reactprovider")
                .action("entry_rn_page").data("pageNo", "44").build());
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(ReactNativeActivity.class.getName(), opened.getComponent().getClassName());

        ReactNativeActivity page = Robolectric.buildActivity(ReactNativeActivity.class, opened).setup().get();
        assertEquals(44, page.getPageType());
        assertNotNull(page.getReactComponent().getAccountCache());
        assertEquals(View.VISIBLE, page.findViewById(R.id.loadingView).getVisibility());

        // the page's JS renames its title bar through the native module "UpdateToolbar"
        ReactApplicationContext js = new ReactApplicationContext(app);
        js.onHostResume(page);
        new ReactTitleBarManager(js).updateToolbarText("flow card");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("flow card", page.getTitleBar().getTitleCtv().getText().toString());
    }
}

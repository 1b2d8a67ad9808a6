package com.selterel.tga.clean.react.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.test.ShadowReactBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * JS's RCTFrescoImage as React's UI manager drives it: a view per tag, then one props batch; the
 * batch builds the rounding (circle with a white border, or four equal corners).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {ShadowReactBridge.Collections.class, ShadowReactBridge.NoCatalyst.class},
        instrumentedPackages = "com.facebook.react.bridge")
public class ReactImageViewTest {

    @Test
    public void propsBatchRoundsTheImage() {
        RoomBackend.initFresco();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ThemedReactContext context = new ThemedReactContext(new ReactApplicationContext(RuntimeEnvironment.getApplication()), page);
        ReactImageView manager = new ReactImageView();
        assertEquals("RCTFrescoImage", manager.getName());

        SimpleDraweeView circle = manager.createView(context, null);
        manager.updateProperties(circle, new ReactStylesDiffMap(JavaOnlyMap.of(
                "url", "http://127.0.0.1:9/avatar.png", "imgWidth", "48", "imgHeight", "48", "roundType", true, "borderWidth", 2)));
        RoundingParams rounding = circle.getHierarchy().getRoundingParams();
        assertTrue(rounding.getRoundAsCircle());
        assertEquals(Color.WHITE, rounding.getBorderColor());
        assertTrue(rounding.getBorderWidth() > 0);

        SimpleDraweeView corners = manager.createView(context, null);
        manager.updateProperties(corners, new ReactStylesDiffMap(JavaOnlyMap.of(
                "url", "http://127.0.0.1:9/cover.png", "imgWidth", "160", "imgHeight", "90", "cornerRadius", 4)));
        rounding = corners.getHierarchy().getRoundingParams();
        assertFalse(rounding.getRoundAsCircle());
        assertEquals(0f, rounding.getBorderWidth(), 0f);
        float[] radii = rounding.getCornersRadii();
        assertTrue(radii[0] > 0);
        assertEquals(radii[0], radii[4], 0f);
    }
}

package com.selterel.tga.clean.suipairoom.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.selterel.livenet.bean.DefinitionList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The camera room's route pop-up: with a main and a backup route it offers the backup one, and picking it hands
 * the backup route's definition to the room and closes the pop-up.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutePopUpWindowTest {

    @Test
    public void pickingTheBackupRouteHandsItsDefinitionOn() {
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        RoutePopUpWindow popup = new RoutePopUpWindow(room);
        List<DefinitionList.Definition> picked = new ArrayList<>();
        popup.setListener(new RoutePopUpWindow.RouteListener() {
            @Override
            public boolean onRouteSelected(int index, DefinitionList.Definition url) {
                assertEquals(1, index);
                picked.add(url);
                return true;
            }

            @Override
            public void onVisibilityChanged(int visibility) {
            }
        });
        popup.setDefinitionList(routes("rtmp://main/live", "rtmp://backup/live"));
        popup.show(room.getWindow().getDecorView());

        assertEquals(View.GONE, popup.rbBtn1.getVisibility());
        assertEquals(View.VISIBLE, popup.rbBtn2.getVisibility());
        popup.rbBtn2.performClick();

        assertEquals("rtmp://backup/live", picked.get(0).getUrl());
        assertTrue(popup.rbBtn2.isChecked());
        assertFalse(((PopupWindow) ReflectionHelpers.getField(popup, "popupWindow")).isShowing());
    }

    @Test
    public void aMainRouteWithoutBackupGroupsOffersNoSwitch() {
        RoutePopUpWindow popup = new RoutePopUpWindow(Robolectric.buildActivity(Activity.class).setup().get());
        DefinitionList routes = routes("rtmp://main/live", "rtmp://backup/live");
        routes.setDefinitions(null);
        popup.setDefinitionList(routes);

        assertEquals(View.GONE, popup.rbBtn2.getVisibility());
    }

    private static DefinitionList routes(String main, String backup) {
        DefinitionList routes = new DefinitionList();
        DefinitionList.Definition first = new DefinitionList.Definition();
        first.setUrl(main);
        routes.setDefinition(Collections.singletonList(first));
        DefinitionList.Definition second = new DefinitionList.Definition();
        second.setUrl(backup);
        DefinitionList.Urls line = new DefinitionList.Urls();
        line.setList(Collections.singletonList(second));
        routes.setDefinitions(Collections.singletonList(line));
        return routes;
    }
}

package com.selterel.pkroom.pk.view.enterroom;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.selterel.pkroom.pk.chat.entity.EnterRoomEntity;
import com.selviren.liveroom.TestYoyo;
import com.selviren.liveroom.YoyoExt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The PK overlay's entry banner. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VipEnterRoomViewTest {

    @After
    public void tearDown() {
        TestYoyo.reset();
    }

    /** A viewer who enters hidden gets no banner of their own entry, also when no banner is showing. */
    @Test
    public void ownHiddenEntryShowsNoBanner() {
        TestYoyo.init();
        ReflectionHelpers.setField(YoyoExt.getInstance(), "userModel", new TestYoyo.SigningUser() {
            @Override
            public boolean isHide() {
                return true;
            }
        });
        VipEnterRoomView banner = new VipEnterRoomView(RuntimeEnvironment.getApplication());
        EnterRoomEntity own = new EnterRoomEntity();
        own.setUid(TestYoyo.uid);
        own.setUsername("viewer");
        own.setGuardType(1);
        banner.onVipEnter(own);
        assertEquals(View.INVISIBLE, banner.getVisibility());
    }
}

package com.selterel.tga.clean.hometab.myacc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.personal.pay.ExchangeCoinEvent;
import com.selterel.tga.clean.personal.pay.QtRechargeExchangeActivity;
import com.selterel.tga.clean.personal.pay.RechargeExchangeActivity;
import com.selterel.tga.data.DataCacheManager;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.tga.data.entity.UserInfoProfilesBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * My account, opened the way the user-centre tab opens it: the signed-in user's coin and xcoin
 * balances, an exchange that changes them, and the button that opens the exchange tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MyAccountActivityTest {

    @org.junit.After
    public void signOut() {
        RoomBackend.signOut();
    }

    @Test
    public void showsTheBalancesAndOpensTheExchangeTab() {
        // this test's own cache of the signed-in user, on this test's application
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        org.robolectric.util.ReflectionHelpers.setStaticField(DataCacheManager.class, "instance", null);
        DataCacheManager.init(RuntimeEnvironment.getApplication());
        App.getInstance().init();
        UserCache userCache = DataCacheManager.getInstance().getUserCache();
        UserInfoBean user = new UserInfoBean();
        user.setUid("100001");
        UserInfoProfilesBean profiles = new UserInfoProfilesBean();
        profiles.setUserbalance("1000");
        profiles.setXcoin(25);
        profiles.setUserbean("300");
        user.setProfiles(profiles);
        userCache.getUserInfo();
        userCache.setLogin(true, "");
        userCache.saveUserInfo(user);

        MyAccountActivity activity = Robolectric.buildActivity(MyAccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAccountActivity.class)).setup().get();
        assertEquals("1000", activity.mLongBiCountTv.getText().toString());
        assertEquals("25", activity.mXCoinCountTv.getText().toString());
        assertEquals("300", activity.mLongDouCountTv.getText().toString());

        // an exchange of xcoin for coins elsewhere: both balances follow it
        EventBus.getDefault().post(new ExchangeCoinEvent(1010, 15));
        ShadowLooper.idleMainLooper();
        assertEquals("1010", activity.mLongBiCountTv.getText().toString());
        assertEquals("15", activity.mXCoinCountTv.getText().toString());

        activity.findViewById(R.id.exchangeBtn).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(RechargeExchangeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, QtRechargeExchangeActivity.getArgs(opened).getMTabIndex());
    }
}

package com.selterel.account.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.selterel.account.R;
import com.selterel.account.constant.BindConstants;
import com.selterel.account.entity.UpgradeCheckBean;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.app.App;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The older account module's upgrade (nothing in the tree opens it: the screen itself): the reward shown, the upgrade
 * request, then the page the server names for finishing it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class UpdateAccountActivityTest extends RoomBackend {

    @After
    public void tearDown() {
        BindConstants.AgreementConfig.upgradeReward = null;
        AccountApi.Client.setSession(null);
        signOut();
    }

    @Test
    public void upgradeOpensTheServersUpgradePage() throws Exception {
        initFresco();
        AccountApi.Client.setBaseUrl(backend.apiUrl());
        AccountApi.Client.setSession(login("13700137000")[0]);
        UpgradeCheckBean.Reward reward = new UpgradeCheckBean().new Reward();
        reward.vip = 1;
        reward.days = 3;
        BindConstants.AgreementConfig.upgradeReward = reward;

        UpdateAccountActivity screen = Robolectric.buildActivity(UpdateAccountActivity.class).setup().get();
        assertEquals("3天黄钻VIP", ((TextView) screen.findViewById(R.id.tv_gift)).getText().toString());
        screen.findViewById(R.id.btn_update).performClick();
        Intent next = null;
        for (int i = 0; i < 300 && (next == null || BindConstants.AgreementConfig.upgradeReward == reward); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            if (next == null) next = shadowOf(screen).getNextStartedActivity();
        }
        assertTrue(screen.isFinishing());
        assertTrue(com.selterel.tga.activity.QtWebViewActivity.getArgsData(next).getUrl()
                .startsWith(backend.apiUrl() + "/one/account/upgrade/lz/app.do?ticket="));
        // the screen's check refreshed the shared reward from the server
        assertEquals(7, BindConstants.AgreementConfig.upgradeReward.days);
    }
}

package com.selterel.tga.clean.personal.pay;

import static com.selterel.tga.clean.personal.pay.ExchangeXcoinFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.data.cache.UserCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Setting the exchange password, opened the way the exchange tab's "go set it" dialog opens it:
 * the SMS code to the bound phone, its check, then the password, which the backend stand-in then
 * holds; a code typed before one was asked for is refused on the code field.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ResetExchangeXCoinPwdActivityTest extends RoomBackend {

    @After
    public void leave() {
        signOut();
    }

    @Test
    public void setsThePasswordAfterTheSmsCheck() throws Exception {
        String[] user = login("13700137005");
        UserCache userCache = payIn(user);
        userCache.setPhoneNum("13700137005");

        ResetExchangeXCoinPwdActivity activity = Robolectric.buildActivity(ResetExchangeXCoinPwdActivity.class,
                QtResetExchangeXCoinPwdActivity.getInstance().withFirstSetPwd(true).createIntent(RuntimeEnvironment.getApplication()))
                .setup().get();

        activity.countdownTv.performClick();
        await(activity.countdownTv::isCounting);
        activity.editVercode.setText("1234");
        activity.btnNext.performClick();
        await(() -> activity.smsToken != null);
        assertEquals(1, activity.stepViewSwitcher.getDisplayedChild());

        activity.resetXCoinPwdEdit.setText("654321");
        activity.completeResetXCoinBtn.performClick();
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("true", get("/a4/exchange/pwdset", user[0]));
    }

    @Test
    public void aCodeNotAskedForIsRefusedOnTheCodeField() throws Exception {
        String[] user = login("13700137045");
        payIn(user).setPhoneNum("13700137045");
        ResetExchangeXCoinPwdActivity activity = Robolectric.buildActivity(ResetExchangeXCoinPwdActivity.class,
                QtResetExchangeXCoinPwdActivity.getInstance().withFirstSetPwd(true).createIntent(RuntimeEnvironment.getApplication()))
                .setup().get();

        activity.editVercode.setText("1234");
        activity.btnNext.performClick();
        await(activity.btnNext::isEnabled);
        assertEquals("请先获取验证码", String.valueOf(activity.editVercode.getError()));
        assertEquals(0, activity.stepViewSwitcher.getDisplayedChild());
    }
}

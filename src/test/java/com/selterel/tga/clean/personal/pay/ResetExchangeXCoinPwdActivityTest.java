package com.selterel.tga.clean.personal.pay;

import static com.selterel.tga.clean.personal.pay.ExchangeXcoinFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.stub.backend.Main;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.data.cache.UserCache;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Setting the exchange password, opened the way the exchange tab's "go set it" dialog opens it:
 * the SMS code to the bound phone, its check, then the password, which the backend stand-in then
 * holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ResetExchangeXCoinPwdActivityTest {

    private Main backend;
    private final OkHttpClient http = new OkHttpClient();

    @Before
    public void start() throws Exception {
        backend = Main.start(0).pointApp();
    }

    @After
    public void stop() throws Exception {
        RoomBackend.signOut();
        backend.stop();
    }

    private String call(Request.Builder request) throws Exception {
        try (Response response = http.newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void setsThePasswordAfterTheSmsCheck() throws Exception {
        JsonObject data = JsonParser.parseString(call(new Request.Builder().url(backend.apiUrl() + "/v1/login/mobile")
                .post(new FormBody.Builder().add("mobile", "13700137005").add("token", "t").build())))
                .getAsJsonObject().getAsJsonObject("data");
        String session = data.get("lzid").getAsString();
        UserCache userCache = RoomBackend.payIn(new String[]{session, data.getAsJsonObject("userInfo").get("uid").getAsString()});
        userCache.setPhoneNum("13700137005");

        ResetExchangeXCoinPwdActivity activity = Robolectric.buildActivity(ResetExchangeXCoinPwdActivity.class,
                QtResetExchangeXCoinPwdActivity.getInstance().withFirstSetPwd(true).createIntent(RuntimeEnvironment.getApplication()))
                .setup().get();

        activity.countdownTv.performClick();
        activity.editVercode.setText("1234");
        activity.btnNext.performClick();
        await(() -> activity.smsToken != null);
        assertEquals(1, activity.stepViewSwitcher.getDisplayedChild());

        activity.resetXCoinPwdEdit.setText("654321");
        activity.completeResetXCoinBtn.performClick();
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("true", call(new Request.Builder().url(backend.apiUrl() + "/a4/exchange/pwdset").header("Set-Cookie", session)));
    }
}

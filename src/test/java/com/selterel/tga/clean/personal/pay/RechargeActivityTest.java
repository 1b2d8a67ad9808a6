package com.selterel.tga.clean.personal.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.stub.backend.Main;
import com.selterel.tga.R;
import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.data.DataCacheManager;
import com.selterel.tga.data.cache.UserCache;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The in-room recharge, opened as the room's gift panel opens it: the balance and prices from the
 * backend stand-in, a price and Alipay picked, the pay page ordered, and the payment channel's
 * stand-in answering unpaid, so the pay page stays without a result page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class RechargeActivityTest {

    private Main backend;

    @Before
    public void start() throws Exception {
        backend = Main.start(0).pointApp();
    }

    @After
    public void stop() throws Exception {
        UserCache signedIn = DataCacheManager.getInstance().getUserCache();
        signedIn.setLogin(false, "");
        signedIn.clearUserInfo();
        signedIn.getUserInfo();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        backend.stop();
    }

    private static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    @Test
    public void aPickedPriceIsOrderedAndTheChannelAnswersUnpaid() throws Exception {
        Request login = new Request.Builder().url(backend.apiUrl() + "/v1/login/mobile")
                .post(new FormBody.Builder().add("mobile", "13700137005").add("token", "t").build()).build();
        JsonObject data;
        try (Response response = new OkHttpClient().newCall(login).execute()) {
            data = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
        String uid = data.getAsJsonObject("userInfo").get("uid").getAsString();
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(DataCacheManager.class, "instance", null);
        DataCacheManager.init(RuntimeEnvironment.getApplication());
        App.getInstance().init();
        AccountApi.Client.setBaseUrl(backend.apiUrl());
        AccountApi.Client.setSession(data.get("lzid").getAsString());
        UserCache userCache = DataCacheManager.getInstance().getUserCache();
        UserInfoBean user = new UserInfoBean();
        user.setUid(uid);
        userCache.getUserInfo();
        userCache.setLogin(true, "");
        userCache.saveUserInfo(user);

        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityController<RechargeActivity> controller =
                Robolectric.buildActivity(RechargeActivity.class, new Intent(room, RechargeActivity.class)).setup();
        RechargeActivity recharge = controller.get();
        ExchangeXcoinFragmentTest.await(() -> recharge.mRecyclerView.getAdapter() != null
                && recharge.mRecyclerView.getAdapter().getItemCount() > 0 && recharge.mRemainingText.length() > 0);
        assertEquals(recharge.getString(R.string.remained_coin_unit, "1000"), recharge.mRemainingText.getText().toString());

        layout(recharge);
        recharge.mRadioGroup.check(R.id.rbZhiFuBao);
        recharge.mRecyclerView.getChildAt(0).performClick();
        recharge.mPayNow.performClick();
        Intent pay = shadowOf(recharge).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());

        PayActivity payPage = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        assertEquals(uid, payPage.tvUserId.getText().toString());
        assertEquals("￥6", payPage.orderAmountTv.getText().toString());
        payPage.mPayNow.performClick();
        ExchangeXcoinFragmentTest.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(payPage.getString(R.string.pay_cancel), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, payPage.content.getVisibility());
        assertNull(payPage.getSupportFragmentManager().findFragmentById(R.id.content_id));
    }
}

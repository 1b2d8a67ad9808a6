package com.selterel.livecore.gift.cutom;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonParser;
import com.selterel.livearch.api.ApiProvider;
import com.selterel.livecore.R;
import com.selterel.livecore.gift.model.Gifts;
import com.selterel.stub.backend.Main;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The capture screen's birthday dialog polls how many cakes and cards the room got.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BirthdayDialogTest {

    private static Main backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Main.start(0).pointApp();
        resetApi();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
        resetApi();
    }

    private static void resetApi() throws Exception {
        java.lang.reflect.Field made = ApiProvider.class.getDeclaredField("instance");
        made.setAccessible(true);
        made.set(null, null);
    }

    @Test
    public void dialogShowsTheRoomsBirthdayGiftCounts() throws Exception {
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        com.facebook.drawee.backends.pipeline.Fresco.initialize(RuntimeEnvironment.getApplication());
        com.selterel.tga.data.DataCacheManager.init(RuntimeEnvironment.getApplication());
        String body = new OkHttpClient().newCall(new Request.Builder().url(backend.apiUrl() + "/v1/login/mobile")
                .post(new FormBody.Builder().add("mobile", "13800000001").add("token", "1").build()).build()).execute().body().string();
        int roomId = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("userInfo").get("uid").getAsInt();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final PortraitCaptureBithdayDialog dialog = PortraitCaptureBithdayDialog.newInstance(0, new Gifts(), new Gifts(), roomId, 0L);
        dialog.show(activity.getSupportFragmentManager(), "birthday");
        waitFor(() -> dialog.getView() != null
                && ((TextView) dialog.getView().findViewById(R.id.tv_cake_num)).getText().toString().equals("共收到0个")
                && ((TextView) dialog.getView().findViewById(R.id.tv_card_num)).getText().toString().equals("共收到0个"));
        dialog.dismissAllowingStateLoss();
    }
}

package com.selterel.tga.clean.userspace.contribute;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonParser;
import com.selterel.basedomain.entity.clean.RankItem;
import com.selterel.basedomain.entity.clean.RelationBean;
import com.selterel.stub.backend.Main;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.base.fragment.MvpListFragment;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The contribution tab of a host's space, built as the space builds it: the week's givers of the
 * host's room, most first, and (for a certified host) the loyal fans who clocked in there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ContributeFragmentTest {

    private static Main backend;
    private static final OkHttpClient http = new OkHttpClient();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Main.start(0).pointApp();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    private static String post(String path, String session, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        Request.Builder request = new Request.Builder().url(backend.apiUrl() + path).post(body.build());
        if (session != null) request.header("Set-Cookie", session);
        try (Response response = http.newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    private static String login(String mobile) throws Exception {
        String login = post("/v1/login/mobile", null, "mobile", mobile, "token", "t");
        return JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("data").get("lzid").getAsString();
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static <F> F page(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " page");
    }

    @Test
    public void listsTheWeeksGiversAndTheLoyalFans() throws Exception {
        // in host A's room (user 100001): one viewer gives a heart (10), another a rocket (500)
        // and then a heart; a third clocks in
        String small = login("13700137051"), big = login("13700137052"), loyal = login("13700137053");
        post("/v1/gift/send", small, "roomId", "100001", "giftId", "2", "num", "1");
        post("/v1/gift/send", big, "roomId", "100001", "giftId", "3", "num", "1");
        post("/v1/gift/send", big, "roomId", "100001", "giftId", "2", "num", "1");
        post("/a4/user/clockin", loyal, "roomId", "100001");

        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        App.getInstance().init();
        FragmentActivity space = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContributeFragment contribute = QtContributeFragment.obtain().withRoomId(100001).withIsCertified(true)
                .withUserId(100001).build();
        space.getSupportFragmentManager().beginTransaction().add(android.R.id.content, contribute).commitNow();
        // a layout pass lets the pager add its pages
        View root = contribute.getView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        TabContributeFragment week = page(space, TabContributeFragment.class);
        idleUntil(() -> week.adapter.getDataCount() == 2);
        assertEquals(2, week.adapter.getDataCount());
        assertEquals("User100005", ((RankItem) week.adapter.getItem(0)).getUserName());
        assertEquals(510, ((RankItem) week.adapter.getItem(0)).getCount());
        assertEquals(10, ((RankItem) week.adapter.getItem(1)).getCount());

        contribute.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        TabLoyalFansFragment fans = page(space, TabLoyalFansFragment.class);
        MvpListFragment<?, ?, ?> fansList = fans;
        idleUntil(() -> fansList.adapter.getDataCount() == 1);
        assertEquals(1, fansList.adapter.getDataCount());
        assertEquals("User100006", ((RelationBean) fansList.adapter.getItem(0)).nickname);
    }
}

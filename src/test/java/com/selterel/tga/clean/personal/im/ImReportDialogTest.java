package com.selterel.tga.clean.personal.im;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.app.App;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The report sheet of a private chat mutes the partner for the signed-in user; opened again it
 * offers to unmute, and unmuting turns the button back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ImReportDialogTest extends RoomBackend {

    private static void await(ImReportDialog dialog, String label) throws InterruptedException {
        for (int i = 0; i < 300 && !(dialog.contentView.getVisibility() == View.VISIBLE
                && label.equals(dialog.tvBlock.getText().toString())); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static ImReportDialog open(FragmentActivity activity) {
        ImReportDialog dialog = new ImReportDialog();
        dialog.showDialog(activity.getSupportFragmentManager(), "report", 100001);
        activity.getSupportFragmentManager().executePendingTransactions();
        return dialog;
    }

    private static String blockState(String session) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().header("Set-Cookie", session)
                .url(backend.apiUrl() + "/a4/im/blockstate?uid=100001").build()).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void mutesThePartnerAndUnmutesAgain() throws Exception {
        String session = RoomBackend.login("13700137003")[0];
        RoomBackend.initApp();
        RoomBackend.signIn(session);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        ImReportDialog dialog = open(activity);
        await(dialog, "禁言24小时");
        assertEquals("禁言24小时", dialog.tvBlock.getText().toString());
        dialog.tvBlock.performClick();
        // the sheet closes at once; the mute goes on without it
        waitFor(() -> "true".equals(blockState(session)));

        dialog = open(activity);
        await(dialog, "取消禁言");
        assertEquals("取消禁言", dialog.tvBlock.getText().toString());
        dialog.tvBlock.performClick();
        await(dialog, "禁言24小时");
        assertEquals("禁言24小时", dialog.tvBlock.getText().toString());
    }
}

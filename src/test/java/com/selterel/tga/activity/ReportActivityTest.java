package com.selterel.tga.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.data.DataCacheManager;
import com.selterel.tga.net.ApiConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Reporting a room from a user or host card: the report screen posts the chosen reason through the
 * older network layer (ApiClient) to the backend stand-in and shows its answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ReportActivityTest extends RoomBackend {

    /** A live host of the stand-in's seed data. */
    private static final int ROOM = 100001;

    private ReportActivity open(String uid) {
        UserInfoBean user = new UserInfoBean();
        user.setUid(uid);
        DataCacheManager.getInstance().getUserCache().setLogin(true, uid);
        DataCacheManager.getInstance().getUserCache().updateUserInfo(user);
        // what the cards send (UserCardFragment, HostInfoDialogFragment)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra(ApiConstants.ROOM_ID, ROOM);
        ActivityController<ReportActivity> controller = Robolectric.buildActivity(ReportActivity.class, intent).setup();
        return controller.get();
    }

    /** Taps the reason row (rows are added after the two template views), then submit. */
    private void submit(ReportActivity screen, int reason, String words) {
        screen.findViewById(reason).performClick();
        ((EditText) screen.findViewById(R.id.descEditText)).setText(words);
        screen.findViewById(R.id.submitBtn).performClick();
    }

    private void awaitAnswer(ReportActivity screen) throws InterruptedException {
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void reportIsPostedOnceAndARepeatIsRefused() throws Exception {
        ReportActivity first = open("200001");
        submit(first, 0, "");
        awaitAnswer(first);
        assertTrue(first.isFinishing());
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());

        ReportActivity again = open("200001");
        submit(again, 2, "again");
        awaitAnswer(again);
        assertEquals("请勿短时间内举报同一主播", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherReasonNeedsWordsAndNothingIsSent() {
        ReportActivity screen = open("200002");
        // the last reason ("其他") needs a description
        submit(screen, 7, "  ");
        ShadowLooper.idleMainLooper();
        assertFalse(screen.isFinishing());
        assertEquals("请填写举报理由", ShadowToast.getTextOfLatestToast());
    }
}

package com.selterel.tga.clean.view.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonParser;
import com.selterel.basedata.entity.mapper.EntityMapper;
import com.selterel.basedata.repository.LiveRoomDataRepository;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.livecore.live.RoomJobsTest;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.data.DataCacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * A room's share sheet, opened as the room opens it (ShareHelper with the room's share params and
 * the room's ShareController): it offers the five platforms; picking WeChat shares through the share
 * module's "sharecontract" provider and the room's share is reported to the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ShareSheetTest extends RoomBackend {

    @Test
    public void sheetOffersPlatformsAndSharingReportsTheRoom() throws Exception {
        RoomBackend.signIn(RoomBackend.login("13700137051"));
        App.getInstance().init();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);

        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveRoomInfo info = LiveRoomDataRepository.create(new EntityMapper(null),
                DataCacheManager.getInstance().getUserCache()).getLiveRoomInfo(100001).toBlocking().first();
        ShareHelper shareHelper = new ShareHelper(room);
        ShareController shareController = new ShareController(room);
        shareController.setRoomInfo(new ShareRoomInfo(info));
        shareHelper.setRoomType(1);
        shareHelper.setResultListener(shareController);
        shareHelper.setInviteCode("" + info.getBaseRoomInfo().getGame());
        shareHelper.show(room.getSupportFragmentManager(), new ShareParamsMapper(room).buildFromLiveRoom(info),
                "live_window_room", info.getBaseRoomInfo().getId());
        RoomJobsTest.waitFor(() -> sheet(room) != null && sheet(room).getView() != null);

        View sheet = sheet(room).getView();
        for (int id : new int[]{R.id.llWechat, R.id.llWechatC, R.id.llQQ, R.id.llQQZone, R.id.llSina}) {
            assertEquals(View.VISIBLE, sheet.findViewById(id).getVisibility());
        }
        sheet.findViewById(R.id.llWechat).performClick();
        RoomJobsTest.waitFor(() -> sheet(room) == null && shares() == 1);
        assertFalse(room.isFinishing());
    }

    /** The sheet's screenshot button closes it and the room's ShareController asks for a screen capture. */
    @Test
    public void screenshotButtonAsksForAScreenCapture() throws Exception {
        RoomBackend.signIn(RoomBackend.login("13700137052"));
        App.getInstance().init();
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);

        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveRoomInfo info = LiveRoomDataRepository.create(new EntityMapper(null),
                DataCacheManager.getInstance().getUserCache()).getLiveRoomInfo(100001).toBlocking().first();
        ShareHelper shareHelper = new ShareHelper(room);
        ShareController shareController = new ShareController(room);
        shareController.setRoomInfo(new ShareRoomInfo(info));
        shareHelper.setResultListener(shareController);
        shareHelper.show(room.getSupportFragmentManager(), new ShareParamsMapper(room).buildFromLiveRoom(info),
                "live_full_room", info.getBaseRoomInfo().getId());
        RoomJobsTest.waitFor(() -> sheet(room) != null && sheet(room).getView() != null);

        sheet(room).getView().findViewById(R.id.llScreenshot).performClick();
        RoomJobsTest.waitFor(() -> sheet(room) == null);
        assertEquals(ShareController.REQUEST_SCREENSHOT, shadowOf(room).getNextStartedActivityForResult().requestCode);
    }

    private static Fragment sheet(FragmentActivity room) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShareFragment && f.isAdded()) return f;
        }
        return null;
    }

    private static int shares() throws Exception {
        String body = new OkHttpClient().newCall(new Request.Builder()
                .url(backend.apiUrl() + "/a4/room/share?roomId=100001").build()).execute().body().string();
        return JsonParser.parseString(body).getAsJsonObject().get("shares").getAsInt();
    }
}

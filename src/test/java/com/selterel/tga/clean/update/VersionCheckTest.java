package com.selterel.tga.clean.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selterel.basedata.entity.mapper.EntityMapper;
import com.selterel.basedata.net.http.OkHttpClientFactory;
import com.selterel.basedata.net.http.api.ApiUrls;
import com.selterel.basedata.repository.LiveRoomDataRepository;
import com.selterel.basedomain.biz.CheckVersionUseCase;
import com.selterel.basedomain.biz.base.BaseParam;
import com.selterel.basedomain.entity.clean.NewVersionInfo;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The version check of the settings screen: the server says a newer version is out, the update
 * dialog opens showing it; a forced update can't be skipped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class VersionCheckTest extends RoomBackend {

    @Test
    public void olderBuildIsOfferedTheUpdateDialog() throws Exception {
        final Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        CheckVersionUseCase useCase = new CheckVersionUseCase(LiveRoomDataRepository.create(ApiUrls.baseUrl("a4"),
                new OkHttpClientFactory().create(), new EntityMapper(null), null), settings);
        final NewVersionInfo[] answer = new NewVersionInfo[1];
        // what SettingActivity does with the answer
        useCase.checkVersion(new BaseParam(), new CheckVersionUseCase.Callback() {
            @Override
            public void onVersionChecked(NewVersionInfo info) {
                answer[0] = info;
                if (info.isUpdate()) QtUpdateActivity.getInstance().setVersionInfo2(info).startForResult(settings);
            }

            @Override
            public void onVersionCheckFailed() {
            }
        });
        for (int i = 0; i < 100 && answer[0] == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(answer[0]);
        assertTrue(answer[0].isUpdate());

        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), next.getComponent().getClassName());
        UpdateActivity dialog = Robolectric.buildActivity(UpdateActivity.class, next).setup().get();
        assertEquals("7.2.0", ((TextView) dialog.findViewById(R.id.tvVersion)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tvIgone).getVisibility());
    }

    @Test
    public void forcedUpdateHidesSkipAndKeepsTheDialogOnBack() {
        NewVersionInfo info = new NewVersionInfo();
        info.setUpdate(true);
        info.setVersion("7.2.0");
        info.setForceupgrade("1");
        Intent intent = QtUpdateActivity.getInstance().setVersionInfo2(info).buildIntent(RuntimeEnvironment.getApplication());
        UpdateActivity dialog = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();

        assertEquals(View.GONE, dialog.findViewById(R.id.tvIgone).getVisibility());
        dialog.onBackPressed();
        assertFalse(dialog.isFinishing());
    }
}

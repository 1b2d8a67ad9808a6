package com.selterel.account.nickname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.selterel.account.R;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The account module's nickname page, opened with the nickname it starts from: a new name is saved
 * for the signed-in user on the backend stand-in and the page closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ResetNickNameActivityTest extends RoomBackend {

    @Test
    public void aNewNicknameIsSaved() throws Exception {
        AccountApi.Client.setBaseUrl(backend.apiUrl());
        AccountApi api = AccountApi.Client.get();
        AccountApi.Client.setSession(api.loginMobile("13800138111", "1").toBlocking().first().getData().get("lzid").getAsString());
        api.changePassword("pw1234", "1").toBlocking().first();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetNickNameActivity.class)
                .putExtra("originNickName", "Old");
        ResetNickNameActivity page = Robolectric.buildActivity(ResetNickNameActivity.class, intent).setup().get();
        EditText name = page.findViewById(R.id.et_nickname);
        assertEquals("Old", name.getText().toString());
        name.setText("Newer");
        page.findViewById(R.id.btn_update).performClick();
        for (int i = 0; i < 300 && !page.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(page.isFinishing());
        assertEquals("Newer", api.loginByAccount("13800138111", "pw1234").toBlocking().first().getData()
                .getAsJsonObject("userInfo").get("nickname").getAsString());
    }
}

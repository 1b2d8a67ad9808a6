package com.mivaro.mobile.epa.opensdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.view.CommEdit;
import com.mivaro.mobile.epa.opensdk.R;
import com.mivaro.mobile.epa.opensdk.ResultCallback;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.app.App;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The open SDK's SMS-code page, opened with its launch arguments (nothing in the tree opens it): a code is checked
 * only after one was sent for the ticket; sending starts the resend countdown, and a passing code tells the open
 * SDK's caller and closes the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class OpenAuthSmsCodeActivityTest extends RoomBackend {

    @After
    public void tearDown() {
        Environment_Config.setNetType(Environment_Config.NetType.PRD);
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void codeSentForTheTicketSignsIn() throws Exception {
        Environment_Config.getInstance().serviceUrl = backend.apiUrl() + "/phonepad/";
        List<Boolean> heard = new ArrayList<>();
        ResultCallback.init(new ResultCallback() {
            @Override
            public void onResult(boolean success, String msg) {
                heard.add(success);
            }
        }, "", Environment_Config.NetType.PRD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenAuthSmsCodeActivity.class)
                .putExtra("smsPhoneNo", "138****8000").putExtra("smsTicket", "T1");
        OpenAuthSmsCodeActivity page = Robolectric.buildActivity(OpenAuthSmsCodeActivity.class, intent).setup().get();
        ((CommEdit) page.findViewById(R.id.g)).getEditText().setText("123456");

        page.findViewById(R.id.f).performClick();
        await(() -> "请先获取验证码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());

        TextView resend = page.findViewById(R.id.A);
        resend.performClick();
        await(() -> !resend.isEnabled());
        assertTrue(resend.getText().toString().endsWith("秒后重新发送"));
        page.findViewById(R.id.f).performClick();
        await(page::isFinishing);

        assertEquals(List.of(true), heard);
    }
}

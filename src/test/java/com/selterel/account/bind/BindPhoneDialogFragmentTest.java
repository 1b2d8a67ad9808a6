package com.selterel.account.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.selterel.account.R;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The account module's bind-phone dialog: the new number gets its code, number and code bind it to
 * the signed-in account on the backend stand-in, and the dialog closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class BindPhoneDialogFragmentTest extends RoomBackend {

    @Test
    public void numberAndCodeBindThePhone() throws Exception {
        AccountApi.Client.setBaseUrl(backend.apiUrl());
        AccountApi api = AccountApi.Client.get();
        AccountApi.Client.setSession(api.loginOnePass("carrier-37").toBlocking().first().getData().get("lzid").getAsString());
        api.changePassword("bind37", "1").toBlocking().first();

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BindPhoneDialogFragment dialog = new BindPhoneDialogFragment();
        dialog.show(host.getSupportFragmentManager(), "bind");
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.getView();

        ((EditText) root.findViewById(R.id.edit_phone_num)).setText("13900139037");
        root.findViewById(R.id.tv_countdown).performClick();
        await(() -> false);
        ((EditText) root.findViewById(R.id.edit_vercode)).setText("1234");
        root.findViewById(R.id.bindPhoneBtn).performClick();
        await(() -> host.getSupportFragmentManager().findFragmentByTag("bind") == null);

        assertNull(host.getSupportFragmentManager().findFragmentByTag("bind"));
        assertEquals(200, api.loginByAccount("13900139037", "bind37").toBlocking().first().getCode());
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}

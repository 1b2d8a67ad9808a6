package com.selterel.tga.clean.personal.pay;

import static com.selterel.livecore.live.RoomBackend.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonParser;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.data.cache.UserCache;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The xcoin exchange tab, opened the way my account's exchange button opens it (tab 1): a host
 * whose room got gifts worth 1000 xcoin, with its exchange password set, is told on the password field that
 * a wrong password is wrong and exchanges 1000 xcoin for coins after typing the right one; the new balances go to the other screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ExchangeXcoinFragmentTest extends RoomBackend {

    private final List<String> exchanged = new ArrayList<>();

    @Subscribe
    public void onExchanged(ExchangeCoinEvent event) {
        exchanged.add(event.coinCount + "/" + event.x5Coin);
    }

    @Before
    public void setUp() throws Exception {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        RoomBackend.signOut();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void exchangesXcoinForCoins() throws Exception {
        String[] host = RoomBackend.login("13700137006");
        String session = host[0], uid = host[1];
        // two viewers spend their 1000 coins on rockets in the host's room: half of it is the host's xcoin
        for (String mobile : new String[] {"13700137007", "13700137008"}) {
            post("/v1/gift/send", RoomBackend.login(mobile)[0], "roomId", uid, "giftId", "3", "num", "2");
        }
        post("/a4/exchange/pwdcode", session);
        String token = JsonParser.parseString(post("/a4/exchange/verify", session, "code", "1234"))
                .getAsJsonObject().get("token").getAsString();
        post("/a4/exchange/pwd", session, "pwd", "654321", "token", token);
        UserCache userCache = RoomBackend.payIn(host);
        userCache.setPhoneNum("13700137006");

        RechargeExchangeActivity activity = Robolectric.buildActivity(RechargeExchangeActivity.class,
                QtRechargeExchangeActivity.getInstance().withTabIndex(1).createIntent(RuntimeEnvironment.getApplication()))
                .setup().get();
        ExchangeXcoinFragment exchange = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ExchangeXcoinFragment) exchange = (ExchangeXcoinFragment) f;
        }
        assertNotNull(exchange);
        final ExchangeXcoinFragment tab = exchange;
        await(() -> tab.exchangeBtn != null && tab.exchangeBtn.isEnabled());

        tab.xcoinEdit.setText("1000");
        tab.exchangeBtn.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pwdEdit) != null);
        Dialog pwdDialog = ShadowDialog.getLatestDialog();
        EditText pwd = pwdDialog.findViewById(R.id.pwdEdit);
        // a wrong password is refused: the dialog stays open for another try with the refusal's words on the field,
        // nothing is exchanged
        pwd.setText("111111");
        pwdDialog.findViewById(R.id.confirmBtn).performClick();
        await(() -> pwd.isEnabled());
        assertTrue(pwdDialog.isShowing());
        assertEquals("兑换密码错误", String.valueOf(pwd.getError()));
        assertEquals("[]", exchanged.toString());
        pwd.setText("654321");
        pwdDialog.findViewById(R.id.confirmBtn).performClick();
        await(() -> !exchanged.isEmpty());

        assertEquals("[2000/0]", exchanged.toString());
    }
}

package com.selterel.module_user;

import static com.lz.module_live.activity.HorizontalLiveRoomActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.EditText;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.selterel.module_store.activity.StoreActivity;
import com.selterel.module_store.fragment.StoreItemListPagerFg;
import com.selterel.module_user.activity.AboutAppAc;
import com.selterel.module_user.activity.AccountSafeAc;
import com.selterel.module_user.activity.MyWalletActivity;
import com.selterel.module_user.activity.RelationDetailAc;
import com.selterel.module_user.fragment.RelationDetailFg;
import com.selterel.tga.server.dto.RelationItemDto;
import com.selterel.module_user.fragment.LogOffFg;
import com.selterel.module_user.fragment.ResetMobileFirstFg;
import com.selterel.module_user.fragment.MineFg;
import com.selterel.module_user.fragment.wallet.ChargeFg;
import com.selterel.module_user.fragment.wallet.MyWalletFg;
import com.selterel.module_user.fragment.wallet.WithdrawFg;
import com.selterel.module_web.activity.WebAc;
import com.selterel.tga.AppApplication;
import com.selterel.tga.activity.MainAc;
import com.selterel.tga.activity.ShadowMMKV;
import com.selterel.tga.server.AccountManager;
import com.selterel.tga.server.KApp;
import com.selterel.tga.server.KBackend;
import com.selterel.tga.service.Services;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The K app's user tab and what it opens, from MainAc against the backend stand-in: the user page and the
 * wallet (charge, withdraw, details); and the drawer's about, store and account pages (log-off).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class, shadows = ShadowMMKV.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MineTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        KBackend.get();
    }

    private final KApp app = new KApp();

    @After
    public void resetApp() {
        app.reset();
    }

    /** The user tab of MainAc. */
    public static MineFg mineTab(MainAc main) throws Exception {
        ((ViewPager2) main.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        MineFg[] mine = new MineFg[1];
        idleUntil(() -> (mine[0] = (MineFg) main.getSupportFragmentManager().findFragmentByTag("f1")) != null
                && mine[0].getView() != null);
        return mine[0];
    }

    static Fragment current(FragmentActivity activity, int host) {
        NavHostFragment nav = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(host);
        return nav.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** A call to the backend stand-in as another client of it (another phone), answering the envelope's data. */
    @SuppressWarnings("unchecked")
    public static Object call(String route, String token, String... form) throws Exception {
        String[] methodPath = route.split(" ");
        HttpURLConnection c = (HttpURLConnection) new URL(KBackend.get().apiUrl() + methodPath[1]).openConnection();
        c.setRequestMethod(methodPath[0]);
        if (token != null) c.setRequestProperty("Set-Cookie", token);
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            if (body.length() > 0) body.append('&');
            body.append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        if (methodPath[0].equals("POST")) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        Map<String, Object> answer = new Gson().fromJson(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), Map.class);
        return answer.get("data");
    }

    public static String tokenOf(String mobile) throws Exception {
        return (String) ((Map<?, ?>) call("POST /v1/login/mobile", null, "mobile", mobile, "token", "1234")).get("lzid");
    }

    @Test
    public void userPageThenWalletChargeEndsUnpaidWithdrawAndDetails() throws Exception {
        // a host of the stand-in, who has bound an ID card and been sent a gift (10 hearts: 50 coins income)
        String host = "13800000002";
        String hostToken = tokenOf(host);
        call("POST /v1/profile/bind/idcard", hostToken, "idCard", "110101199003070000", "name", "Host B");
        String hostUid = (String) ((Map<?, ?>) ((Map<?, ?>) call("POST /v1/login/mobile", null, "mobile", host, "token", "1234"))
                .get("userInfo")).get("uid");
        call("POST /v1/gift/send", tokenOf("13911112222"), "roomId", hostUid, "giftId", "2", "num", "10");
        Map<?, ?> before = (Map<?, ?>) call("GET /v1/wallet/info", hostToken);
        String hostBalance = (String) before.get("balance");
        String hostIncome = (String) before.get("income");
        assertTrue(Long.parseLong(hostIncome) >= 50);

        MainAc main = app.startLoggedIn(host);
        MineFg mine = mineTab(main);
        TextView nick = mine.requireView().findViewById(R.id.tvNick);
        idleUntil(() -> "Host B".contentEquals(nick.getText()));
        assertEquals("Host B", nick.getText().toString());

        // the wallet, from the user page
        mine.requireView().findViewById(R.id.purpleArea).performClick();
        Intent toWallet = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyWalletActivity.class.getName(), toWallet.getComponent().getClassName());
        MyWalletActivity wallet = app.start(MyWalletActivity.class, toWallet);
        MyWalletFg walletFg = (MyWalletFg) current(wallet, R.id.fragmentContainer);
        TextView balance = walletFg.requireView().findViewById(R.id.textViewAmountValue);
        TextView income = walletFg.requireView().findViewById(R.id.textViewMoneyValue);
        idleUntil(() -> hostIncome.contentEquals(income.getText()));
        assertEquals(hostBalance, balance.getText().toString());
        assertEquals(hostIncome, income.getText().toString());

        // charge: the order is made with Alipay, the payment stand-in never pays, the balance stays
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        walletFg.requireView().findViewById(R.id.textViewCharge).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ChargeFg charge = (ChargeFg) current(wallet, R.id.fragmentContainer);
        RecyclerView amounts = charge.requireView().findViewById(R.id.recyclerviewChargeList);
        amounts.measure(0, 0);
        amounts.layout(0, 0, 1080, 1920);
        amounts.findViewHolderForAdapterPosition(0).itemView.performClick();
        charge.requireView().findViewById(R.id.btnConfirm).performClick();
        TextView chargeBalance = charge.requireView().findViewById(R.id.textViewAmountValue);
        idleUntil(() -> hostBalance.contentEquals(chargeBalance.getText()));
        // the order went to Alipay, which answers cancelled: the charge page hears it
        idleUntil(() -> "支付取消".equals(latestToast()));
        assertEquals("支付取消", latestToast());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(hostBalance, ((Map<?, ?>) call("GET /v1/wallet/info", hostToken)).get("balance"));

        // withdraw 20 of the income to Alipay
        wallet.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        walletFg = (MyWalletFg) current(wallet, R.id.fragmentContainer);
        walletFg.requireView().findViewById(R.id.textViewWithDraw).performClick();
        idleUntil(() -> current(wallet, R.id.fragmentContainer) instanceof WithdrawFg);
        WithdrawFg withdraw = (WithdrawFg) current(wallet, R.id.fragmentContainer);
        // the withdraw info answers with the last way used (Alipay for a first withdraw)
        idleUntil(() -> withdraw.requireView().findViewById(R.id.switchAlipay).isSelected());
        ((EditText) withdraw.requireView().findViewById(R.id.edtChargeValue)).setText("20");
        ((EditText) withdraw.requireView().findViewById(R.id.edtAliName)).setText("Host B");
        ((EditText) withdraw.requireView().findViewById(R.id.edtAliPayNo)).setText("hostb@pay.example");
        ((EditText) withdraw.requireView().findViewById(R.id.edtAliPhoneNo)).setText(host);
        withdraw.requireView().findViewById(R.id.btnConfirm).performClick();
        String left = String.valueOf(Long.parseLong(hostIncome) - 20);
        Map<?, ?> info = (Map<?, ?>) call("GET /v1/wallet/info", hostToken);
        for (int i = 0; i < 100 && !left.equals(info.get("income")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            info = (Map<?, ?>) call("GET /v1/wallet/info", hostToken);
        }
        assertEquals(left, info.get("income"));

        // details: the wallet's withdraw tab lists it
        wallet.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        MyWalletFg back = (MyWalletFg) current(wallet, R.id.fragmentContainer);
        java.util.List<String> amounts2 = new java.util.ArrayList<>();
        idleUntil(() -> {
            // the third tab, once the wallet page has set up its tabs
            ViewPager2 tabs = back.requireView().findViewById(R.id.viewPager);
            if (tabs.getAdapter() == null || tabs.getAdapter().getItemCount() < 3) return false;
            if (tabs.getCurrentItem() != 2) tabs.setCurrentItem(2, false);
            Fragment page = wallet.getSupportFragmentManager().findFragmentByTag("f2");
            if (page == null || page.getView() == null) return false;
            RecyclerView rows = page.requireView().findViewById(R.id.recyclerViewDetail);
            amounts2.clear();
            for (com.selterel.tga.server.dto.WalletDetailDto d : ((com.chad.library.adapter.base.BaseQuickAdapter<com.selterel.tga.server.dto.WalletDetailDto, ?>) rows.getAdapter()).getData()) {
                amounts2.add(d.getAmount());
            }
            return amounts2.contains("-20");
        });
        assertTrue(amounts2.toString(), amounts2.contains("-20"));
    }

    /** The user page's go-live button, camera and microphone granted, opens the push screen once. */
    @Test
    public void theGoLiveButtonOpensThePushScreenOnce() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        MainAc main = app.startLoggedIn("13800000003");
        MineFg mine = mineTab(main);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        mine.requireView().findViewById(R.id.imageViewPush).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(com.lz.module_live.activity.PushLiveActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    /** The text of the last toast shown (ToastUtils puts it in the toast's own view). */
    public static String latestToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        TextView text = toast == null || toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    /** Opens what a drawer row of MainAc starts. */
    static <T extends Activity> T fromDrawer(KApp app, MainAc main, int row, Class<T> type) {
        main.findViewById(row).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return app.start(type, next);
    }

    @Test
    public void aboutShowsTheAppVersion() throws Exception {
        MainAc main = app.startMain();
        AboutAppAc about = fromDrawer(app, main, R.id.aboutArea, AboutAppAc.class);
        assertEquals(about.getString(R.string.module_user_app_version_holder,
                        com.blankj.utilcode.util.AppUtils.getAppVersionName()),
                ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
    }

    @Test
    public void aboutsPrivacyRowOpensThePolicyInTheWebPage() throws Exception {
        AboutAppAc about = fromDrawer(app, app.startMain(), R.id.aboutArea, AboutAppAc.class);
        about.findViewById(R.id.rl2).performClick();
        WebAc web = app.start(WebAc.class, shadowOf(about).getNextStartedActivity());
        android.webkit.WebView page = (android.webkit.WebView) ((android.view.ViewGroup) web.findViewById(R.id.webContainer)).getChildAt(0);
        assertEquals("http://h5.appsite.example/h5/android/privatepolicy.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void storeBuysAGuardThatAssetsThenList() throws Exception {
        MainAc main = app.startLoggedIn("13922223333");
        StoreActivity store = fromDrawer(app, main, R.id.shopArea, StoreActivity.class);
        StoreItemListPagerFg[] page = new StoreItemListPagerFg[1];
        idleUntil(() -> (page[0] = (StoreItemListPagerFg) store.getSupportFragmentManager().findFragmentByTag("f0")) != null
                && page[0].getView() != null
                && ((RecyclerView) page[0].requireView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        // the silver guard (1000 coins, a new user's balance), bought through the confirm dialog
        RecyclerView guards = page[0].requireView().findViewById(R.id.recyclerView);
        idleUntil(() -> guards.findViewHolderForAdapterPosition(1) != null);
        guards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.textViewPurchase).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        com.selterel.tga.dialog.ConfirmDialog confirm = (com.selterel.tga.dialog.ConfirmDialog)
                page[0].getChildFragmentManager().getFragments().get(0);
        confirm.requireView().findViewById(R.id.textViewRight).performClick();
        String token = Services.Companion.getLoginService().getToken();
        idleUntil(() -> {
            try {
                return "0".equals(((Map<?, ?>) call("GET /v1/wallet/info", token)).get("balance"));
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals("0", ((Map<?, ?>) call("GET /v1/wallet/info", token)).get("balance"));

        // the assets page, from the user tab, lists it with its end date
        mineTab(main).requireView().findViewById(R.id.textViewAssets).performClick();
        StoreActivity assets = app.start(StoreActivity.class, shadowOf(main).getNextStartedActivity());
        StoreItemListPagerFg[] owned = new StoreItemListPagerFg[1];
        idleUntil(() -> (owned[0] = (StoreItemListPagerFg) assets.getSupportFragmentManager().findFragmentByTag("f0")) != null
                && owned[0].getView() != null
                && ((RecyclerView) owned[0].requireView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        RecyclerView list = owned[0].requireView().findViewById(R.id.recyclerView);
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Silver guard", ((TextView) row.findViewById(R.id.textViewName)).getText().toString());
    }

    @Test
    public void logOffWithAnSmsCodeDeletesTheAccount() throws Exception {
        MainAc main = app.startLoggedIn("13933334444");
        String token = Services.Companion.getLoginService().getToken();
        AccountSafeAc safe = fromDrawer(app, main, R.id.safeArea, AccountSafeAc.class);
        shadowOf(Looper.getMainLooper()).idle();
        safe.findViewById(R.id.rlLogOffArea).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LogOffFg logOff = (LogOffFg) current(safe, R.id.fragmentContainer);
        // the first tap shows the second warning, the second goes on to the SMS check
        logOff.requireView().findViewById(R.id.btnLoginOff).performClick();
        logOff.requireView().findViewById(R.id.btnLoginOff).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ResetMobileFirstFg check = (ResetMobileFirstFg) current(safe, R.id.fragmentContainer);
        check.requireView().findViewById(R.id.tvEms).performClick();
        ((EditText) check.requireView().findViewById(R.id.edtCodeValue)).setText("1234");
        check.requireView().findViewById(R.id.tvNext).performClick();
        idleUntil(() -> !AccountManager.INSTANCE.isLoggedIn());
        assertTrue(safe.isFinishing());
        assertTrue(!AccountManager.INSTANCE.isLoggedIn());
        // the account is gone: its token no longer signs anything in
        HttpURLConnection c = (HttpURLConnection) new URL(KBackend.get().apiUrl() + "/v1/wallet/info").openConnection();
        c.setRequestProperty("Set-Cookie", token);
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":401"));
    }

    /** The names a follow or fans list of the user tab shows. */
    java.util.List<String> relationList(MainAc main, int row) throws Exception {
        mineTab(main).requireView().findViewById(row).performClick();
        RelationDetailAc list = app.start(RelationDetailAc.class, shadowOf(main).getNextStartedActivity());
        RelationDetailFg fg = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments()) if (f instanceof RelationDetailFg) fg = (RelationDetailFg) f;
        RecyclerView rows = fg.requireView().findViewById(R.id.recyclerView);
        idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            names.add(((com.chad.library.adapter.base.BaseQuickAdapter<RelationItemDto, ?>) rows.getAdapter()).getData().get(i).getNickname());
        }
        return names;
    }

    @Test
    public void followListShowsWhomIFollowAndFansListWhoFollowsMe() throws Exception {
        MainAc main = app.startLoggedIn("13944445555");
        String me = Services.Companion.getLoginService().getLoginUser().getUid();
        String hostC = (String) ((Map<?, ?>) ((Map<?, ?>) call("POST /v1/login/mobile", null, "mobile", "13800000003", "token", "1234"))
                .get("userInfo")).get("uid");
        call("POST /v1/relation/follow", Services.Companion.getLoginService().getToken(), "actionUid", hostC);
        call("POST /v1/relation/follow", tokenOf("13800000001"), "actionUid", me);
        assertEquals(java.util.List.of("Host C"), relationList(main, R.id.textViewFollow));
        assertEquals(java.util.List.of("Host A"), relationList(main, R.id.textViewFans));
    }

    @Test
    public void theDrawersExitLogsOutAndHidesTheAccountRows() throws Exception {
        MainAc main = app.startLoggedIn("13944448888");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.exitArea).getVisibility());
        main.findViewById(R.id.exitArea).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!AccountManager.INSTANCE.isLoggedIn());
        assertEquals(View.GONE, main.findViewById(R.id.exitArea).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.safeArea).getVisibility());
    }

    @Test
    public void aFanOpensFromTheFansListAndIsFollowedBackOnTheirPage() throws Exception {
        MainAc main = app.startLoggedIn("13944446666");
        String myToken = Services.Companion.getLoginService().getToken();
        String fanToken = tokenOf("13944447777");
        call("POST /v1/relation/follow", fanToken, "actionUid", Services.Companion.getLoginService().getLoginUser().getUid());
        String fanName = (String) ((Map<?, ?>) ((Map<?, ?>) call("GET /v1/profile/user", fanToken)).get("userInfo")).get("nickname");
        mineTab(main).requireView().findViewById(R.id.textViewFans).performClick();
        RelationDetailAc list = app.start(RelationDetailAc.class, shadowOf(main).getNextStartedActivity());
        RelationDetailFg fg = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments()) if (f instanceof RelationDetailFg) fg = (RelationDetailFg) f;
        RecyclerView rows = fg.requireView().findViewById(R.id.recyclerView);
        idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root).performClick();
        com.selterel.module_user.activity.UserMainAc page = app.start(com.selterel.module_user.activity.UserMainAc.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        TextView nick = page.findViewById(R.id.tvNick);
        idleUntil(() -> fanName.contentEquals(nick.getText()));
        assertEquals(fanName, nick.getText().toString());
        // their page's follow button follows them back
        page.findViewById(R.id.tvEditUser).performClick();
        idleUntil(() -> page.findViewById(R.id.tvEditUser).isSelected());
        assertTrue(call("GET /v1/relation/otfollow", myToken).toString().contains(fanName));
    }
}

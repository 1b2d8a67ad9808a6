package com.selterel.tga.clean.auth;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.auth.games.GamesActivity;
import com.selterel.tga.clean.auth.games.GamesCloudView;
import com.selterel.tga.clean.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host certification from the user-centre tab: a user without an application gets the signing screen, fills it
 * (live type from the picker, a bank, a portrait from the camera) and submits it to the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HostCertificationTest extends RoomBackend {

    private final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    @org.junit.After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already closed
            }
        }
    }
    private static final OkHttpClient http = new OkHttpClient();

    private static void tap(Activity activity, int id) {
        ReflectionHelpers.setStaticField(com.selterel.utils.click.ClickGuard.class, "lastClickTime", 0L);
        activity.findViewById(id).performClick();
    }

    private static JsonObject application(String[] user) throws Exception {
        try (okhttp3.Response r = http.newCall(new Request.Builder().header("Set-Cookie", user[0])
                .url(backend.apiUrl() + "/a4/anchor/apply/history").build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /** Opens the signing screen the way the user-centre tab does, for a user without an application. */
    private ActivityController<HostAuthStep1Activity> openFromUserTab(String[] user) throws Exception {
        RoomBackend.initFresco();
        RoomBackend.signIn(user);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(main);
        tap(main.get(), R.id.rbUserCenter);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        waitFor(() -> main.get().findViewById(R.id.rl_certification) != null && main.get().findViewById(R.id.rl_certification).isShown());
        tap(main.get(), R.id.rl_certification);
        ShadowActivity shadow = shadowOf(main.get());
        final Intent[] opened = {null};
        waitFor(() -> (opened[0] = shadow.getNextStartedActivity()) != null);
        assertEquals(HostAuthStep1Activity.class.getName(), opened[0].getComponent().getClassName());
        ActivityController<HostAuthStep1Activity> step1 = Robolectric.buildActivity(HostAuthStep1Activity.class, opened[0]).setup();
        this.opened.add(step1);
        TextView rules = step1.get().findViewById(R.id.tvHostRules);
        waitFor(() -> "主播规则".contentEquals(rules.getText()));
        return step1;
    }

    @Test
    public void userWithoutApplicationSignsUpFromTheUserTab() throws Exception {
        String[] user = RoomBackend.login("13700137201");
        assertNull(application(user).get("serialNum"));
        ActivityController<HostAuthStep1Activity> controller = openFromUserTab(user);
        HostAuthStep1Activity step1 = controller.get();
        ((EditText) step1.findViewById(R.id.et_username)).setText("张三");
        ((EditText) step1.findViewById(R.id.et_identity)).setText("110101199001011234");
        ((EditText) step1.findViewById(R.id.et_qq)).setText("12345");

        // the live type: the picker lists the game types, a tap returns one
        tap(step1, R.id.rlLiveType);
        ShadowActivity shadow = shadowOf(step1);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(GamesActivity.class.getName(), pick.intent.getComponent().getClassName());
        GamesActivity games = Robolectric.buildActivity(GamesActivity.class, pick.intent).setup().get();
        GamesCloudView tags = games.findViewById(R.id.tagView);
        waitFor(() -> tags.getChildCount() > 0);
        tags.getChildAt(0).performClick();
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(games).getResultIntent());
        assertEquals("Music", ((TextView) step1.findViewById(R.id.tvLiveType)).getText().toString());

        // the bank: the wheel's second entry
        tap(step1, R.id.llBankList);
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        assertEquals("中国建设银行", ((TextView) step1.findViewById(R.id.tvBank)).getText().toString());
        ((EditText) step1.findViewById(R.id.etBank)).setText("海淀支行");
        ((EditText) step1.findViewById(R.id.etCardAccount)).setText("6222 0000 1111 2222 333");
        ((EditText) step1.findViewById(R.id.etBankNum)).setText("102100099996");

        // the portrait: the picker's camera (the test stands in for the device's camera app: it writes the shot)
        tap(step1, R.id.sdvPhoto);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment picker = step1.getSupportFragmentManager().findFragmentById(R.id.rlContent);
        assertNotNull(picker);
        picker.getView().findViewById(R.id.tv_camera).performClick();
        ShadowActivity.IntentForResult shot = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        try (FileOutputStream os = new FileOutputStream(new File(out.getPath()))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        shadow.receiveResult(shot.intent, Activity.RESULT_OK, null);
        waitFor(() -> step1.findViewById(R.id.btnNext).isSelected());
        assertEquals(View.VISIBLE, step1.findViewById(R.id.tvChange).getVisibility());

        tap(step1, R.id.btnNext);
        waitFor(() -> step1.getSupportFragmentManager().findFragmentByTag("BankInfoDetailDialog") != null);
        BindBankTipDialog notice = (BindBankTipDialog) step1.getSupportFragmentManager().findFragmentByTag("BankInfoDetailDialog");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("提交成功", notice.tv1.getText().toString());

        JsonObject app = application(user);
        assertNotNull(app.get("serialNum"));
        JsonObject history = app.getAsJsonObject("history");
        assertEquals("张三", history.get("realname").getAsString());
        assertEquals("6222000011112222333", history.get("bankAccount").getAsString());
        assertEquals("2", history.get("bankId").getAsString());
        assertEquals("11", history.get("gameId").getAsString());
    }

    /**
     * Personal mode (its own builder): a user whose application holds only its serial number gives name and ID, is
     * sent to the identity check, which the face-check stand-in leaves "not passed", and takes the manual way to the ID
     * photo camera of the application.
     */
    @Test
    public void personalDetailsLeadThroughTheIdentityCheckToTheIdPhotos() throws Exception {
        String[] user = RoomBackend.login("13700137203");
        http.newCall(new Request.Builder().header("Set-Cookie", user[0]).url(backend.apiUrl() + "/a4/anchor/apply/create")
                .post(new okhttp3.FormBody.Builder().build()).build()).execute().close();
        String serial = application(user).get("serialNum").getAsString();
        RoomBackend.initFresco();
        RoomBackend.signIn(user);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        QtHostAuthStep1Activity.getInstance().setNew(true).start(from);
        ActivityController<HostAuthStep1Activity> c1 = Robolectric.buildActivity(HostAuthStep1Activity.class,
                shadowOf(from).getNextStartedActivity()).setup();
        opened.add(c1);
        HostAuthStep1Activity step1 = c1.get();
        assertEquals("下一步", ((TextView) step1.findViewById(R.id.btnNext)).getText().toString());
        waitFor(() -> "主播规则".contentEquals(((TextView) step1.findViewById(R.id.tvHostRules)).getText()));
        ((EditText) step1.findViewById(R.id.et_username)).setText("王五");
        ((EditText) step1.findViewById(R.id.et_identity)).setText("110101199001019999");
        tap(step1, R.id.rlLiveType);
        ShadowActivity shadow = shadowOf(step1);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        GamesActivity games = Robolectric.buildActivity(GamesActivity.class, pick.intent).setup().get();
        GamesCloudView tags = games.findViewById(R.id.tagView);
        waitFor(() -> tags.getChildCount() > 0);
        tags.getChildAt(0).performClick();
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(games).getResultIntent());
        shadow.getNextStartedActivity(); // the picker's
        tap(step1, R.id.btnNext);
        final Intent[] next = {null};
        waitFor(() -> (next[0] = shadow.getNextStartedActivity()) != null);

        // the identity check: the liveness guide opens, its face capture (no camera here) ends on the failed result
        // page, whose confirm tells the check's caller; the server's verdict is "not passed"
        ActivityController<ZhimaAuthResultActivity> c2 = Robolectric.buildActivity(ZhimaAuthResultActivity.class, next[0]).setup();
        opened.add(c2);
        ZhimaAuthResultActivity zhima = c2.get();
        waitFor(() -> zhima.isFinishing() || ReflectionHelpers.getStaticField(
                com.mivaro.livenessauthentication.AuthResultReporter.class, "callback") != null);
        assertFalse(zhima.isFinishing());
        Activity guide = Robolectric.buildActivity(com.mivaro.livenessauthentication.activity.AuthGuideActivity.class,
                shadowOf(zhima).getNextStartedActivity()).setup().get();
        tap(guide, com.mivaro.livenessauthentication.R.id.auth_sdk_protocal_check);
        tap(guide, com.mivaro.livenessauthentication.R.id.auth_sdk_confirm);
        Activity result = Robolectric.buildActivity(com.mivaro.livenessauthentication.activity.AuthResultActivity.class,
                shadowOf(guide).getNextStartedActivity()).setup().get();
        tap(result, com.mivaro.livenessauthentication.R.id.auth_sdk_result_confirm);
        c2.pause().resume();
        waitFor(() -> "认证失败".contentEquals(((TextView) zhima.findViewById(R.id.tvResult)).getText()));
        assertEquals(View.VISIBLE, zhima.findViewById(R.id.llManual).getVisibility());
        tap(zhima, R.id.tvManual);
        Intent camera = shadowOf(zhima).getNextStartedActivity();
        assertEquals(serial, com.selterel.tga.clean.auth.cleancamera.QtCameraActivity.getArgs(camera).getSerialNum());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(step1.isFinishing());

        // the ID photo camera opens on the application (a saved shot is reloaded through Fresco, which hands
        // nothing back here: the chain stops at the camera)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ActivityController<com.selterel.tga.clean.auth.cleancamera.CameraActivity> c3 = Robolectric.buildActivity(
                com.selterel.tga.clean.auth.cleancamera.CameraActivity.class, camera).setup();
        opened.add(c3);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(serial, ReflectionHelpers.getField(c3.get(), "serialNum"));
        assertTrue(((com.google.android.cameraview.CameraView) c3.get().findViewById(R.id.camera)).isCameraOpened());
    }

    /** A user who has applied is shown the application's state (the web page of its serial number) instead. */
    @Test
    public void userWithApplicationSeesItsState() throws Exception {
        String[] user = RoomBackend.login("13700137202");
        okhttp3.FormBody form = new okhttp3.FormBody.Builder().add("apply", "0").add("realname", "李四")
                .add("idnum", "110101199001015678").build();
        http.newCall(new Request.Builder().header("Set-Cookie", user[0]).url(backend.apiUrl() + "/a4/anchor/apply/submit")
                .post(form).build()).execute().close();
        String serial = application(user).get("serialNum").getAsString();
        RoomBackend.initFresco();
        RoomBackend.signIn(user);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(main);
        tap(main.get(), R.id.rbUserCenter);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        waitFor(() -> main.get().findViewById(R.id.rl_certification) != null && main.get().findViewById(R.id.rl_certification).isShown());
        tap(main.get(), R.id.rl_certification);
        ShadowActivity shadow = shadowOf(main.get());
        final Intent[] opened = {null};
        waitFor(() -> (opened[0] = shadow.getNextStartedActivity()) != null);
        assertEquals(com.selterel.tga.activity.WebViewActivity.class.getName(), opened[0].getComponent().getClassName());
        assertTrue(com.selterel.tga.activity.QtWebViewActivity.getArgsData(opened[0]).getUrl().endsWith("anchorauth?serialNum=" + serial));
    }

    /** The ID photo result page hands its presenter over, so an upload still running lets the closed page go. */
    @Test
    public void uploadResultPageLetsItsPresenterGoWhenClosed() throws Exception {
        RoomBackend.initFresco();
        ActivityController<UploadIDCardResultActivity> c = Robolectric.buildActivity(UploadIDCardResultActivity.class,
                QtUploadIDCardResultActivity.getInstance().setSuc(false).setSerialNum2("1")
                        .setPhotoSavePaths2(new java.util.ArrayList<String>()).createIntent(RuntimeEnvironment.getApplication())).setup();
        com.selterel.tga.clean.auth.camera.CameraPresenter presenter = c.get().getCardPresenter();
        c.pause().stop().destroy();
        assertFalse(presenter.isViewAttached());
    }

    /** The photo picker hands an album pick to its host on the main thread, where the host pops it and shows it. */
    @Test
    public void photoPickerHandsThePickOverOnTheMainThread() throws Exception {
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        com.selterel.tga.clean.coverupload.photopicker.PhotoPickerFragment picker =
                com.selterel.tga.clean.coverupload.photopicker.PhotoPickerFragment.newInstance(new float[]{520, 520});
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, picker).commitNow();
        final Boolean[] onMain = {null};
        picker.setCallback(new com.selterel.tga.clean.coverupload.photopicker.PhotoPickerFragment.PhotoPickerCallback() {
            @Override
            public void onPicked(String path) {
                onMain[0] = android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
            }

            @Override
            public void onCancel() {
            }
        });
        File shot = new File(host.getCacheDir(), "album.jpg");
        try (FileOutputStream os = new FileOutputStream(shot)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        picker.onActivityResult(3102, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        waitFor(() -> onMain[0] != null);
        assertTrue(onMain[0]);
    }
}

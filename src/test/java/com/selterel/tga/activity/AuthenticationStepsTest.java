package com.selterel.tga.activity;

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
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.view.MyDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The older real-name authentication (nothing in the tree opens it; started with its launch argument, the host
 * application's serial number): the form is checked, three ID photos are picked, and step three uploads all of it
 * into the application on the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AuthenticationStepsTest extends RoomBackend {

    @After
    public void leave() {
        signOut();
    }

    private static JsonObject application(String[] user) throws Exception {
        return JsonParser.parseString(get("/a4/anchor/apply/history", user[0])).getAsJsonObject();
    }

    private static String photo(int i) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "id" + i + ".jpg");
        try (FileOutputStream os = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        return file.getPath();
    }

    @Test
    public void applicantUploadsTheFormAndThreePhotos() throws Exception {
        String[] user = login("13700137301");
        post("/a4/anchor/apply/submit", user[0], "apply", "0", "realname", "王五", "idnum", "11010519491231002X");
        String serial = application(user).get("serialNum").getAsString();
        initFresco();
        signIn(user);

        Intent first = new Intent(RuntimeEnvironment.getApplication(), AuthenticationStep1Activity.class).putExtra("serialNum", serial);
        AuthenticationStep1Activity step1 = Robolectric.buildActivity(AuthenticationStep1Activity.class, first).setup().get();
        ((EditText) step1.findViewById(R.id.et_username)).setText("王五");
        ((EditText) step1.findViewById(R.id.et_phone)).setText("13700137301");
        EditText id = step1.findViewById(R.id.et_identity);
        id.setText("110105194912310021");
        step1.findViewById(R.id.tv_next).performClick();
        assertNotNull(id.getError());
        assertNull(shadowOf(step1).getNextStartedActivity());
        id.setText("11010519491231002X");
        step1.findViewById(R.id.tv_next).performClick();
        Intent second = shadowOf(step1).getNextStartedActivity();
        assertEquals(AuthenticationStep2Activity.class.getName(), second.getComponent().getClassName());

        AuthenticationStep2Activity step2 = Robolectric.buildActivity(AuthenticationStep2Activity.class, second).setup().get();
        step2.findViewById(R.id.iv_auth1).performClick();
        Intent picker = shadowOf(step2).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(3, picker.getIntExtra("max_num", 0));
        ArrayList<String> photos = new ArrayList<>();
        for (int i = 0; i < 3; i++) photos.add(photo(i));
        shadowOf(step2).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_result", photos));
        waitFor(() -> {
            List<?> selected = ReflectionHelpers.getField(step2, "selectedPhotos");
            return selected != null && selected.size() == 3;
        });
        step2.findViewById(R.id.ctv_titlebar_right).performClick();
        Intent third = shadowOf(step2).getNextStartedActivity();
        assertEquals(AuthenticationStep3Activity.class.getName(), third.getComponent().getClassName());

        AuthenticationStep3Activity step3 = Robolectric.buildActivity(AuthenticationStep3Activity.class, third).setup().get();
        assertEquals("13700137301", ((EditText) step3.findViewById(R.id.user_phone)).getText().toString());
        step3.findViewById(R.id.ctv_titlebar_right).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyDialog && ShadowDialog.getLatestDialog().isShowing());
        JsonObject history = application(user).getAsJsonObject("history");
        assertEquals("13700137301", history.get("mobile").getAsString());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        assertTrue(step3.isFinishing());
    }

    @Test
    public void aRefusedUploadKeepsStepThreeOpenToSubmitAgain() throws Exception {
        String[] user = login("13700137302");
        initFresco();
        signIn(user);
        ArrayList<String> photos = new ArrayList<>();
        for (int i = 0; i < 3; i++) photos.add(photo(i));
        // the user has no application under this serial number, so the stand-in refuses the upload
        Intent third = new Intent(RuntimeEnvironment.getApplication(), AuthenticationStep3Activity.class).putExtra("serialNum", "HA0")
                .putExtra("name", "王五").putExtra("idcard", "11010519491231002X").putExtra("phone", "13700137302")
                .putStringArrayListExtra("photolist", photos);
        AuthenticationStep3Activity step3 = Robolectric.buildActivity(AuthenticationStep3Activity.class, third).setup().get();
        step3.findViewById(R.id.ctv_titlebar_right).performClick();
        waitFor(() -> "上传失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(step3.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(step3).getResultCode());
    }
}

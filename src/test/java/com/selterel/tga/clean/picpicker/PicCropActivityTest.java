package com.selterel.tga.clean.picpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The crop screen (declared, nothing opens it: the screen itself), given a picture and a crop size: confirming answers
 * the path of a PNG of that size; cancelling answers nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PicCropActivityTest extends RoomBackend {

    @After
    public void tearDown() {
        signOut(); // clicks on again (the last ButterKnife click re-enables them on a main-loop turn the test drops)
    }

    @Test
    public void confirmAnswersTheCroppedPictureAndCancelNothing() throws Exception {
        initApp();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap source = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicCropActivity.class)
                .putExtra("bitmap", picture.getAbsolutePath()).putExtra("crop_width", 160f).putExtra("crop_height", 160f);

        PicCropActivity crop = Robolectric.buildActivity(PicCropActivity.class, intent).setup().get();
        layout(crop.getWindow().getDecorView());
        crop.findViewById(R.id.confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        String path = shadowOf(crop).getResultIntent().getStringExtra("path");
        assertTrue(path.endsWith(".png"));
        Bitmap cropped = BitmapFactory.decodeFile(path);
        assertEquals(160, cropped.getWidth());
        assertEquals(160, cropped.getHeight());

        PicCropActivity cancelled = Robolectric.buildActivity(PicCropActivity.class, intent).setup().get();
        cancelled.findViewById(R.id.cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        assertTrue(cancelled.isFinishing());
    }
}

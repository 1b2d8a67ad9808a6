/*
 * Shows an image, named by a file path in the launching Intent, inside a crop layout and returns
 * the cropped result to the caller. initData reads the extras, may fix the clip box size, then
 * decodes the image bounded by the display size and rotates it upright by its EXIF orientation
 * before handing it to the layout. Confirm clips the image, writes it as a PNG file, caches the
 * bytes under the file's absolute path and finishes with RESULT_OK and a "path" extra. Cancel, or
 * a failed write, finishes with RESULT_CANCELED.
 */
package com.selterel.tga.clean.picpicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.basedata.cache.DataCache;
import com.selterel.coreviews.clipimglayout.ClipImageLayout;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.activity.MvpActivity;
import com.selterel.utils.android.ImageUtils;
import com.selterel.utils.android.MemoryCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import javax.inject.Inject;

public class PicCropActivity extends MvpActivity implements PicCropView {

    @BindView(R.id.crop_layout)
    ClipImageLayout clipImageLayout;

    private float cropWidth;
    private float cropHeight;
    private Bitmap croppedBitmap;//用于生成截图
    private String imagePath;

    @Inject
    PicCropPresenter presenter;

    @Override
    public BasePresenter2 createPresenter() {
        // Returns the field filled by injection, so it is null unless initComponent has already
        // run.
        return getPresenter();
    }


    public PicCropPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initComponent() {
        createSubComponent().inject(this);
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_pic_crop);
    }

    @Override
    protected void initData(Bundle bundle) {
        // The extras must be read first, because the clip size and image path used below come only
        // from them.
        readIntent();
        // A missing size extra reads as 0, so the clip size is changed only when the caller
        // supplied both dimensions; otherwise the layout keeps its own setting.
        if (cropWidth != 0 && cropHeight != 0)
            clipImageLayout.setClipSize((int) cropWidth, (int) cropHeight);
        croppedBitmap = loadBitmap(imagePath);
        clipImageLayout.setImageBitmap(croppedBitmap);
    }

    private void readIntent() {
        Intent intent = getIntent();
        // Missing float extras default to 0, and the "bitmap" extra carries a file path rather
        // than image data.
        cropHeight = intent.getFloatExtra("crop_height", 0);
        cropWidth = intent.getFloatExtra("crop_width", 0);
        imagePath = intent.getStringExtra("bitmap");
    }


    /**
     * Maps the EXIF orientation tag of the file at str to a rotation in degrees. Only the three
     * pure rotations give 90, 180 or 270. A normal, missing, mirrored or transposed value, an
     * empty path or an unreadable file all yield 0.
     */
    private int readRotationDegree(final String str) {
        int degree = 0;
        if (!TextUtils.isEmpty(str)) {
            try {
                ExifInterface exifInterface = new ExifInterface(str);
                int op = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                switch (op) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                    default:
                        break;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return degree;
    }

    @OnClick({R.id.confirm, R.id.cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                saveCroppedImage();
                break;
            case R.id.cancel:
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
        }

    }

    private Bitmap loadBitmap(String imagePath) {
        Display display = getWindowManager().getDefaultDisplay();
        Bitmap bitmap = MemoryCache.decodeBitmap(imagePath, display.getWidth(), display.getHeight());
        int requestOrientation = readRotationDegree(imagePath);
        Matrix matrix = new Matrix();
        // For 90 or 270 degrees the rotated bitmap's width and height swap, e.g. a 400x300 decode
        // becomes 300x400.
        matrix.postRotate(requestOrientation);
        Bitmap rot = null;
        // A null decode skips rotation and is returned as null.
        if (bitmap != null) {
            try {
                rot = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } catch (OutOfMemoryError e) {
                // falls back to the unrotated bitmap
            }
        }
        if (rot != null) {
            bitmap = rot;
        }
        return bitmap;
    }

    /**
     * Writes the clipped image as PNG to a file named by the current time in milliseconds. A write
     * error is logged and the screen finishes with RESULT_CANCELED; otherwise the path is returned
     * and the same bytes are cached under it.
     */
    private void saveCroppedImage() {
        Intent intent = new Intent();
        // The crop is PNG-encoded once into memory, and those same bytes are written to the file
        // and then cached, so both hold identical data.
        Bitmap bitmap = clipImageLayout.clip();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        File file = ImageUtils.createFile(PicCropActivity.this, String.valueOf(new Date().getTime()) + ".png");
        FileOutputStream fos = null;
        // Stays true only if opening, writing and closing the stream all succeed, so a failed
        // close after a complete write still counts as a failed save.
        boolean saved = true;
        try {
            fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
        } catch (FileNotFoundException e) {
            saved = false;
            e.printStackTrace();
        } catch (IOException e) {
            saved = false;
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    saved = false;
                    e.printStackTrace();
                }
            }
        }

        if (!saved) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        // The absolute path is both the result extra and the DataCache key, so a caller can look
        // the bytes up with the path it receives.
        intent.putExtra("path", file.getAbsolutePath());

        DataCache.get(activity)
                .put(file.getAbsolutePath(), baos.toByteArray());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


}

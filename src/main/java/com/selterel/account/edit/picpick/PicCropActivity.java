/*
 * Crops an image chosen elsewhere and hands the result back to the caller. initPageData reads the
 * crop size and source path from the intent, decodes the image and puts it in the clip layout. The
 * single click handler sends confirm to cropAndReturn and cancel straight to finish. cropAndReturn
 * clips the layout, encodes the result as PNG in memory, writes it to a cache file and, only after
 * a good write, also stores the same bytes in DiskCacheHelper before returning the path.
 * readIntentExtras has to run first, since the size check and the decode read the fields it fills.
 */
package com.selterel.account.edit.picpick;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.account.R;
import com.selterel.account.R2;
import com.selterel.account.base.activity.MvpActivity;
import com.selterel.account.base.presenter.BasePresenter2;
import com.selterel.coreviews.clipimglayout.ClipImageLayout;
import com.selterel.tga.data.cache.DiskCacheHelper;
import com.selterel.utils.android.ImageUtils;
import com.selterel.utils.android.MemoryCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * Shows the image at the "bitmap" path in a ClipImageLayout. Confirm returns the clipped image as
 * a PNG file path under "path" with RESULT_OK, or RESULT_CANCELED when the file cannot be written,
 * and cancel returns RESULT_CANCELED.
 */
public class PicCropActivity extends MvpActivity implements PicCropView {
    /**
     * Decoded source image, set once in initPageData and then owned by the clip layout for
     * display.
     */
    private Bitmap bitmap;

    @BindView(R2.id.crop_layout)
    ClipImageLayout clipImageLayout;
    /**
     * Both values stay 0 when the matching extra is missing, and 0 means the clip layout keeps its
     * own crop size.
     */
    private float cropWidth;
    private float cropHeight;
    /**
     * Comes from the "bitmap" extra; getStringExtra gives null when that extra is absent.
     */
    private String bitmapPath;

    PicCropPresenter picCropPresenter;
    @Override
    public BasePresenter2 createPresenter() {
        return getPresenter();
    }

    public PicCropPresenter getPresenter() {
        return picCropPresenter;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.ac_activity_pic_crop);
    }

    @Override
    public void initComponent() {
        buildComponent().inject(this);
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {
        readIntentExtras();
        // Both values must be nonzero: a width of 300 with a height of 0 skips setCropSize
        // entirely rather than setting only one side.
        if(cropWidth != 0 && cropHeight != 0){
            clipImageLayout.setCropSize(cropWidth, cropHeight);
        }
        bitmap = decodeBitmap(bitmapPath);
        clipImageLayout.setImageBitmap(bitmap);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        cropHeight = intent.getFloatExtra("crop_height",0);
        cropWidth = intent.getFloatExtra("crop_width", 0);
        bitmapPath = intent.getStringExtra("bitmap");
    }

    @OnClick({R2.id.confirm, R2.id.cancel})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.confirm) {
            cropAndReturn();
        } else if (i == R.id.cancel) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    private Bitmap decodeBitmap(String path){
        Display display = getWindowManager().getDefaultDisplay();
        // Passes the default display's width and height, together with the path, to
        // MemoryCache.decodeBitmap.
        Bitmap bitmap = MemoryCache.decodeBitmap(path, display.getWidth(), display.getHeight());

        return bitmap;
    }

    private void cropAndReturn(){
        Intent intent = new Intent();
        Bitmap cropedBitmap = clipImageLayout.clip();

        // The PNG is encoded into memory once, so the file and the disk cache entry get identical
        // bytes.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        cropedBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

        // The name is the current time in milliseconds plus ".png", so separate confirms normally
        // get separate files.
        File bitmapFile = ImageUtils.getCacheFile(this, new Date().getTime() + ".png");
        FileOutputStream fileOutputStream = null;
        // Starts true, and a failure to open, write or close the stream turns it false.
        boolean saved = true;
        try {
            fileOutputStream = new FileOutputStream(bitmapFile);
            fileOutputStream.write(baos.toByteArray());
        } catch (FileNotFoundException e) {
            saved = false;
            e.printStackTrace();
        } catch (IOException e) {
            saved = false;
            e.printStackTrace();
        }
        finally {
            // The stream is still null when the FileOutputStream constructor threw, so there is
            // nothing to close.
            if(fileOutputStream != null){
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    // A failed close counts as a failed save even when the write itself finished.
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

        intent.putExtra("path", bitmapFile.getAbsolutePath());

        // The cache entry is keyed by the same absolute path that the caller receives under
        // "path".
        DiskCacheHelper.getInstance(activity).put(bitmapFile.getAbsolutePath(), baos.toByteArray());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}

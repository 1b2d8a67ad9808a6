package com.selterel.tga.clean.picpicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks an image for a fragment or an activity from the camera or the album and hands the picked image, scaled to
 * the size asked for (width, height), to the pick callback as a JPEG file path.
 */
public class ImagePicker {

    static final int REQUEST_CAMERA = 3101;
    static final int REQUEST_ALBUM = 3102;

    private final Fragment fragment;
    private final Activity activity;
    private final int[] size;
    private PickCallback callback;
    private File photo;

    public ImagePicker(Fragment fragment, int[] size) {
        this.fragment = fragment;
        this.activity = null;
        this.size = size;
    }

    public ImagePicker(Activity activity, int[] size) {
        this.fragment = null;
        this.activity = activity;
        this.size = size;
    }

    private Activity host() {
        return fragment != null ? fragment.requireActivity() : activity;
    }

    /** Where the next image picked goes. */
    public void pick(PickCallback callback) {
        this.callback = callback;
    }

    public void takePhoto() {
        photo = new File(host().getCacheDir(), "pick_camera.jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        start(intent, REQUEST_CAMERA);
    }

    public void chooseAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*");
        start(intent, REQUEST_ALBUM);
    }

    /**
     * Starts the camera or album for the result that onActivityResult takes: from the activity (a fragment's
     * activity hands its results, the request code as sent, on to its visible fragments).
     */
    protected void start(Intent intent, int requestCode) {
        host().startActivityForResult(intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || callback == null) {
            return;
        }
        Uri source = null;
        if (requestCode == REQUEST_CAMERA && photo != null) {
            source = Uri.fromFile(photo);
        } else if (requestCode == REQUEST_ALBUM && data != null) {
            source = data.getData();
        }
        if (source == null) {
            return;
        }
        File out = new File(host().getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = host().getContentResolver().openInputStream(source);
             OutputStream os = new FileOutputStream(out)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                out.delete();
                return;
            }
            Bitmap.createScaledBitmap(bitmap, size[0], size[1], true).compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            return;
        }
        callback.onPicked(out.getAbsolutePath());
    }

    public interface PickCallback {
        void onPicked(String path);
    }
}

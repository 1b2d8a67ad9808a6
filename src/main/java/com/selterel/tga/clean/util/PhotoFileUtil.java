package com.selterel.tga.clean.util;

import android.os.Environment;

import com.selterel.tga.clean.app.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Where the ID photo camera keeps the photos it takes: the app's own pictures folder, one JPEG a shot,
 * named by time.
 */
public final class PhotoFileUtil {

    private PhotoFileUtil() {
    }

    /** Whether the external storage the photos go to is mounted for writing. */
    public static boolean canWriteStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static File getPhotoDir() {
        File dir = App.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return dir != null ? new File(dir, "auth") : new File(App.getInstance().getFilesDir(), "auth");
    }

    public static File createPhotoFile(File dir, long time) {
        return new File(dir, "IMG_" + time + ".jpg");
    }

    public static void writeToFile(byte[] data, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }
}

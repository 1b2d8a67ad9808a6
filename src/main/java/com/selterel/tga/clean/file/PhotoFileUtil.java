package com.selterel.tga.clean.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image files of the app's screenshots: named by time in a folder, written from encoded bytes.
 */
public final class PhotoFileUtil {

    private PhotoFileUtil() {
    }

    /** The JPEG file named after the time (milliseconds) in dir. */
    public static File createFile(File dir, long time) {
        return new File(dir, time + ".jpg");
    }

    /** Writes the bytes to the file, replacing it; false when it could not be written. */
    public static boolean writeBytes(byte[] bytes, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}

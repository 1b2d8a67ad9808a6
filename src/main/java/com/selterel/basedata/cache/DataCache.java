package com.selterel.basedata.cache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bytes kept under a key in the app's cache folder ("DataCache"), one file per key (named by the key's hash).
 */
public class DataCache {

    private static DataCache instance;
    private final File dir;

    private DataCache(File dir) {
        this.dir = dir;
    }

    public static synchronized DataCache get(Context context) {
        File dir = new File(context.getApplicationContext().getCacheDir(), "DataCache");
        if (instance == null || !instance.dir.equals(dir)) {
            instance = new DataCache(dir);
        }
        return instance;
    }

    public void put(String key, byte[] value) {
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.valueOf(key.hashCode())))) {
            out.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

package com.selterel.tga.data.cache;

import android.content.Context;

import com.selterel.basedata.util.SignUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps serializable values in files under the app's cache folder, one file a key (named by the
 * key's MD5). A value that can't be read gives null.
 */
public class DiskCacheHelper {

    private static volatile DiskCacheHelper instance;

    private final File dir;

    private DiskCacheHelper(File dir) {
        this.dir = dir;
    }

    public static DiskCacheHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DiskCacheHelper.class) {
                if (instance == null) {
                    instance = new DiskCacheHelper(new File(context.getApplicationContext().getCacheDir(), "disk_cache"));
                }
            }
        }
        return instance;
    }

    private File file(String key) {
        return new File(dir, SignUtil.sign(key));
    }

    public synchronized void put(String key, Serializable value) {
        File file = file(key);
        if (value == null) {
            file.delete();
            return;
        }
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (IOException e) {
            file.delete();
        }
    }

    public void put(String key, String value) {
        put(key, (Serializable) value);
    }

    public synchronized Object getObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public String getString(String key) {
        Object value = getObject(key);
        return value instanceof String ? (String) value : null;
    }

    public String getString(String key, String defaultValue) {
        String value = getString(key);
        return value != null ? value : defaultValue;
    }

    public synchronized void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}

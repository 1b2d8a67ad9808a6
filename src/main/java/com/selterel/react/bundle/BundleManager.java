package com.selterel.react.bundle;

import android.content.Context;
import android.content.SharedPreferences;

import com.selterel.react.enity.ConfigPackageBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The JS bundle on disk: the base package ships in the app's assets as a zip
 * ({@code bundleZipName}), is extracted once per bundle version into files/react/<version>, and
 * the ReactNativeHost loads its index.android.bundle from there.
 */
public class BundleManager {

    public static final String BUNDLE_FILE = "index.android.bundle";
    private static final String PREFS = "react_bundle";

    private static String bundleZipName;
    private static String bundleVersion;

    public static void init(String zipName, String version) {
        bundleZipName = zipName;
        bundleVersion = version;
    }

    private static File bundleDir(Context context) {
        return new File(new File(context.getFilesDir(), "react"), String.valueOf(bundleVersion));
    }

    private static ConfigPackageBean readConfig(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        ConfigPackageBean config = new ConfigPackageBean();
        config.setBaseBundleExist(prefs.getBoolean(bundleVersion + ".exist", false));
        config.setCreateTime(prefs.getLong(bundleVersion + ".time", 0));
        return config;
    }

    private static void writeConfig(Context context, ConfigPackageBean config) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(bundleVersion + ".exist", config.isBaseBundleExist())
                .putLong(bundleVersion + ".time", config.getCreateTime())
                .apply();
    }

    /** Whether this version's base package was extracted and its bundle file is there. */
    public static boolean hasBundle(Context context) {
        return readConfig(context).isBaseBundleExist() && new File(bundleDir(context), BUNDLE_FILE).exists();
    }

    /**
     * Extracts the base package from the assets. In debug the packager serves the JS, so nothing is
     * extracted. A missing asset leaves no bundle (the pages then stay on their loading view).
     */
    public static void prepare(Context context, boolean debug) {
        if (debug) {
            return;
        }
        File dir = bundleDir(context);
        try (InputStream in = context.getAssets().open(bundleZipName)) {
            unzip(in, dir);
        } catch (IOException e) {
            return;
        }
        ConfigPackageBean config = new ConfigPackageBean();
        config.setBaseBundleExist(new File(dir, BUNDLE_FILE).exists());
        config.setCreateTime(System.currentTimeMillis());
        writeConfig(context, config);
    }

    /** The bundle file the host loads, or null when there is none on disk. */
    public static String getJSBundleFile(Context context) {
        return hasBundle(context) ? new File(bundleDir(context), BUNDLE_FILE).getAbsolutePath() : null;
    }

    private static void unzip(InputStream in, File dir) throws IOException {
        String root = dir.getCanonicalPath() + File.separator;
        ZipInputStream zip = new ZipInputStream(in);
        byte[] buffer = new byte[8192];
        ZipEntry entry;
        while ((entry = zip.getNextEntry()) != null) {
            File out = new File(dir, entry.getName());
            if (!out.getCanonicalPath().startsWith(root)) {
                continue;
            }
            if (entry.isDirectory()) {
                out.mkdirs();
                continue;
            }
            out.getParentFile().mkdirs();
            try (FileOutputStream os = new FileOutputStream(out)) {
                int n;
                while ((n = zip.read(buffer)) > 0) {
                    os.write(buffer, 0, n);
                }
            }
        }
    }
}

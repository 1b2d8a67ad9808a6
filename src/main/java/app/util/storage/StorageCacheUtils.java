/*
 * Picks a cache directory. It uses the external cache when that is requested, mounted and allowed,
 * and otherwise the internal one from Context.getCacheDir(). A null external result also falls
 * back to the internal directory.
 */
package app.util.storage;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import java.io.File;

/** 关于对象缓存路径的工具方法 */
public final class StorageCacheUtils {

  private static final String WRITE_STORAGE_PERMISSION =
      "android.permission.WRITE_EXTERNAL_STORAGE";

  /**
   * Private constructor; only the static methods are meant to be used.
   */
  private StorageCacheUtils() {}

  public static File getDefaultCacheDir(Context context) {
    return getCacheDir(context, true);
  }

  /**
   * 优先使用外部缓存目录，不可用时退回 {@link Context#getCacheDir()}.
   */
  public static File getCacheDir(Context context, boolean useExternalStorage) {
    File appCacheDir = null;
    // Evaluated left to right with short-circuiting, so the permission check runs only when
    // external storage is wanted and mounted.
    if (useExternalStorage
        && isExternalStorageMounted()
        && canUseExternalStorage(context)) {
      appCacheDir = getExternalCacheDir(context);
    }
    // Context.getExternalCacheDir can return null, for example when shared storage is unavailable.
    // In that case the internal cache directory is returned instead.
    return appCacheDir == null ? context.getCacheDir() : appCacheDir;
  }

  public static String getCachePath(Context context) {
    // Calls getPath directly on the result, relying on the fallback above for a directory.
    return getCacheDir(context, true).getPath();
  }

  /**
   * - Level 9
   * <pre>return context.getExternalCacheDir();</pre>
   * - 更低版本自行拼接缓存路径
   */
  public static File getExternalCacheDir(Context context) {
    // From GINGERBREAD on, the platform supplies the path. The branch below builds it by hand for
    // older versions.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
      return context.getExternalCacheDir();
    }
    // before Gingerbread we need to construct the external cache dir ourselves
    final String cacheDir =
        Environment.getExternalStorageDirectory()
            + "/Android/data/"
            + context.getPackageName()
            + "/cache";
    File file = new File(cacheDir);
    // mkdirs also creates missing parents. Its result is not checked, so the path is returned
    // whether or not creation worked.
    if (!file.exists()) {
      file.mkdirs();
    }
    return file;
  }

  /**
   * 是否可以使用外部存储器缓存 - Level 19 Context#getExternalCacheDir，调用不需要{@link
   * android.Manifest.permission#WRITE_EXTERNAL_STORAGE}权限
   */
  public static boolean canUseExternalStorage(Context context) {
    // From KITKAT on, the app's own external cache needs no storage permission, so true is
    // returned without checking.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      return true;
    }
    return hasWriteStoragePermission(context);
  }

  private static boolean hasWriteStoragePermission(Context context) {
    return context.checkCallingOrSelfPermission(WRITE_STORAGE_PERMISSION)
        == PackageManager.PERMISSION_GRANTED;
  }

  public static boolean isExternalStorageMounted() {
    String state = "";
    try {
      // If this throws NullPointerException, state keeps its initial value, which does not equal
      // MEDIA_MOUNTED, so the method reports false.
      state = Environment.getExternalStorageState();
    } catch (NullPointerException ignored) {
    }
    return Environment.MEDIA_MOUNTED.equals(state);
  }
}

/*
 * Static, process-wide holder for the application Context. getContext returns null until
 * setContext has been given a non-null context.
 */
package app.util.storage;

import android.content.Context;

public class ContextHolder {

  private static Context appContext;

  public static Context getContext() {
    return appContext;
  }

  /** 存储不 Activity Context 以避免内存泄露 */
  public static void setContext(Context context) {
    appContext = context == null ? null : context.getApplicationContext();
  }
}

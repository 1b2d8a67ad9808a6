/*
 * Builds launch intents for HostAuthStep1Activity and, on the receiving side, copies the passed
 * isNew flag into the activity's personalMode field. A caller chains getInstance(), then setNew(),
 * then start() or createIntent(). The arguments travel as one serialized ArgsData stored under a
 * key equal to the activity's canonical class name. inject() reads them back through getArgs();
 * when no ArgsData extra is present, it falls back to a plain boolean extra named isNew.
 */
package com.selterel.tga.clean.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qtinject.andjump.api.ArgsInjector;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtHostAuthStep1Activity implements ComponentBinder {

  /**
   * This builder instance is shared. getInstance() replaces its argsData on every call, so each
   * build must finish before the next getInstance() call.
   */
  private static QtHostAuthStep1Activity instance;

  private static final String ACTIVITY_KEY = HostAuthStep1Activity.class.getCanonicalName();

  /**
   * This value is passed to startActivityForResult, where a negative code means a plain start with
   * no result delivered back.
   */
  private int requestCode = -1;

  private ArgsData argsData;

  public static class ArgsData implements Serializable {

    private boolean isNew;

    /**
     * Records that isNew was changed from its default; inject() copies the value only when this is
     * true.
     */
    private boolean isQtIsNew;

    public boolean getIsNew() {
      return isNew;
    }

    /**
     * The flag is marked only when the value differs, so setIsNew(false) on a fresh instance
     * leaves it unmarked and inject() keeps the activity's own personalMode.
     */
    public ArgsData setIsNew(boolean isNew) {
      if (this.isNew != isNew){
        markNewSet(true);
        this.isNew = isNew;
      }
      return this;
    }

    private ArgsData markNewSet(boolean isNewSet) {
      isQtIsNew = isNewSet;
      return this;
    }

  }

  private QtHostAuthStep1Activity() {
  }

  @Override
  public boolean injectIfInstance(Object object) {
    if (object != null && object instanceof HostAuthStep1Activity) {
      inject((HostAuthStep1Activity) object);
      return true;
    }
    return false;
  }

  @Override
  public Class getTargetClass() {
    return HostAuthStep1Activity.class;
  }

  public static ArgsData getArgs(Intent intent) {
    if (intent != null && intent.getSerializableExtra(ACTIVITY_KEY) != null) {
      return (ArgsData) intent.getSerializableExtra(ACTIVITY_KEY);
    }
    // With no ArgsData extra, or a null intent, one is built from individual extras instead.
    return argsFromIntent(intent);
  }

  public static void inject(HostAuthStep1Activity activity) {
    if (activity != null) {
        ArgsData argsData = getArgs(activity.getIntent());
        // argsData cannot be null here, because both paths through getArgs return an object.
        if (argsData.isQtIsNew) {
            activity.personalMode = argsData.getIsNew();
        }
    }
  }

  private static ArgsData argsFromIntent(Intent intent) {
    ArgsData argsData = new ArgsData();
    if (intent != null) {
      try {
        // If the read fails or yields null (which fails when unboxed to boolean), the exception is
        // caught and isNew stays false and unmarked. The stack trace is printed only in debug
        // mode.
        argsData.setIsNew((Boolean) BundleReader.readValue("boolean", intent, "isNew"));
      } catch (Exception e) {
        if (ArgsInjector.isDebug()) e.printStackTrace();
      }
    }
    return argsData;
  }

  public static QtHostAuthStep1Activity getInstance() {
    if (instance == null) {
      instance = new QtHostAuthStep1Activity();
    }
    instance.argsData = new ArgsData();
    return instance;
  }

  public QtHostAuthStep1Activity setNew(boolean isNew) {
            argsData.setIsNew(isNew);
    return this;
  }

  public Intent createIntent(Context context) {
    Intent intent = new Intent(context, HostAuthStep1Activity.class);
    intent.putExtra(ACTIVITY_KEY, argsData);
    return intent;
  }

  public QtHostAuthStep1Activity start(Context context) {
    Intent intent = createIntent(context);
    // A context that is not an Activity starts nothing; use createIntent() in that case.
    if (context instanceof Activity) {
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
    return this;
  }
}

/*
 * Passes the outcome of an ID card upload, a serial number and the saved photo paths to
 * UploadIDCardResultActivity, writing them into its isSuccess, serialNum and photoSavePaths
 * fields. Callers chain getInstance() and the set methods, then call start(activity) or
 * createIntent(). All values ride in a single serialized ArgsData extra keyed by the activity's
 * canonical class name. On arrival, inject() copies a value only if its marker flag was set, so
 * fields the caller never set keep the activity's defaults. When the ArgsData extra is absent,
 * getArgs() tries to rebuild it from separate extras.
 */
package com.selterel.tga.clean.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qtinject.andjump.api.ArgsInjector;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtUploadIDCardResultActivity implements ComponentBinder {

  private static QtUploadIDCardResultActivity instance;

  private static final String ACTIVITY_KEY = UploadIDCardResultActivity.class.getCanonicalName();

  /**
   * -1 is never changed in this class, so startActivityForResult delivers no result back.
   */
  private int requestCode = -1;

  private ArgsData argsData;

  /**
   * ArgsData is Serializable so it can be put as one Intent extra. The photoSavePaths list is
   * serialized with it, so its runtime List implementation must be serializable too.
   */
  public static class ArgsData implements Serializable {

    private boolean isSuc;

    /**
     * Each isQt* flag records that its field was changed by a setter, and it gates the copy of
     * that field in inject().
     */
    private boolean isQtIsSuc;

    private String serialNum;

    private boolean isQtSerialNum;

    private java.util.List<String> photoSavePaths;

    private boolean isQtPhotoSavePaths;

    public boolean getIsSuc() {
      return isSuc;
    }

    public ArgsData setIsSuc(boolean isSuc) {
      // Only a change from the current value marks the field, so setIsSuc(false) on a fresh
      // instance leaves isQtIsSuc false.
      if (this.isSuc != isSuc){
        markSucSet(true);
        this.isSuc = isSuc;
      }
      return this;
    }

    private ArgsData markSucSet(boolean isSucSet) {
      isQtIsSuc = isSucSet;
      return this;
    }

    public String getSerialNum() {
      return serialNum;
    }

    public ArgsData setSerialNum(String serialNum) {
      // The check compares references: an equal but distinct String still marks the field, while
      // passing null on a fresh instance does not.
      if (this.serialNum != serialNum){
        markSerialNumSet(true);
        this.serialNum = serialNum;
      }
      return this;
    }

    private ArgsData markSerialNumSet(boolean isSerialNumSet) {
      isQtSerialNum = isSerialNumSet;
      return this;
    }

    public java.util.List<String> getPhotoSavePaths() {
      return photoSavePaths;
    }

    public ArgsData setPhotoSavePaths(java.util.List<String> photoSavePaths) {
      // The caller's list itself is stored rather than a copy. It is marked whenever a different
      // reference is passed.
      if (this.photoSavePaths != photoSavePaths){
        markPhotoSavePathsSet(true);
        this.photoSavePaths = photoSavePaths;
      }
      return this;
    }

    private ArgsData markPhotoSavePathsSet(boolean isPhotoSavePathsSet) {
      isQtPhotoSavePaths = isPhotoSavePathsSet;
      return this;
    }

  }

  private QtUploadIDCardResultActivity() {
  }

  @Override
  public boolean injectIfInstance(Object object) {
    if (object != null && object instanceof UploadIDCardResultActivity) {
      inject((UploadIDCardResultActivity) object);
      return true;
    }
    return false;
  }

  @Override
  public Class getTargetClass() {
    return UploadIDCardResultActivity.class;
  }

  public static ArgsData getArgs(Intent intent) {
    if (intent != null && intent.getSerializableExtra(ACTIVITY_KEY) != null) {
      return (ArgsData) intent.getSerializableExtra(ACTIVITY_KEY);
    }
    return argsFromIntent(intent);
  }

  public static void inject(UploadIDCardResultActivity activity) {
    if (activity != null) {
        ArgsData argsData = getArgs(activity.getIntent());
        // Fields whose marker is false are left untouched on the activity.
        if (argsData.isQtIsSuc) {
            activity.isSuccess = argsData.getIsSuc();
        }
        if (argsData.isQtSerialNum) {
          activity.serialNum = argsData.getSerialNum();
        }
        if (argsData.isQtPhotoSavePaths) {
          activity.photoSavePaths = argsData.getPhotoSavePaths();
        }
    }
  }

  private static ArgsData argsFromIntent(Intent intent) {
    ArgsData argsData = new ArgsData();
    if (intent != null) {
      try {
        // Each value is read in its own try block, so one failed read does not stop the others. A
        // failure leaves that field unmarked and is printed only in debug mode.
        argsData.setIsSuc((Boolean) BundleReader.readValue("boolean", intent, ""));
      } catch (Exception e) {
        if (ArgsInjector.isDebug()) e.printStackTrace();
      }
      try {
        argsData.setSerialNum((String) BundleReader.readValue("java.lang.String", intent, "serialNum"));
      } catch (Exception e) {
        if (ArgsInjector.isDebug()) e.printStackTrace();
      }
      try {
        argsData.setPhotoSavePaths((java.util.List<java.lang.String>) BundleReader.readValue("java.util.List<java.lang.String>", intent, "photoSavePaths"));
      } catch (Exception e) {
        if (ArgsInjector.isDebug()) e.printStackTrace();
      }
    }
    return argsData;
  }

  public static QtUploadIDCardResultActivity getInstance() {
    if (instance == null) {
      instance = new QtUploadIDCardResultActivity();
    }
    // A fresh ArgsData is created on every getInstance() call, so values from the previous build
    // do not carry into the next one.
    instance.argsData = new ArgsData();
    return instance;
  }

  public QtUploadIDCardResultActivity setSuc(boolean isSuc) {
          argsData.setIsSuc(isSuc);
    return this;
  }

  public QtUploadIDCardResultActivity setSerialNum2(String serialNum) {
          argsData.setSerialNum(serialNum);
    return this;
  }

  public QtUploadIDCardResultActivity setPhotoSavePaths2(java.util.List<String> photoSavePaths) {
          argsData.setPhotoSavePaths(photoSavePaths);
    return this;
  }

  public Intent createIntent(Context context) {
    Intent intent = new Intent(context, UploadIDCardResultActivity.class);
    intent.putExtra(ACTIVITY_KEY, argsData);
    return intent;
  }

  /**
   * activity is used both to build the intent and to start it, so it must not be null.
   */
  public QtUploadIDCardResultActivity start(Activity activity) {
    activity.startActivityForResult(createIntent(activity), requestCode);
    return this;
  }
}

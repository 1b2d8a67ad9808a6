/*
 * Carries a HostAuthResultInfo and a flag saying the launch came from the first host
 * authentication step into ZhimaAuthResultActivity. On arrival, inject() writes them into the
 * activity's authInfo and autoStart fields. Callers chain getInstance(), setResultInfo2() and
 * setFromHostAuthStep1(), then call start(activity) or createIntent(). Both values travel inside
 * one serialized ArgsData extra keyed by the target's canonical class name. Only values changed
 * through a setter are copied on arrival; without that extra, getArgs() reads resultInfo and
 * isFromHostAuthStep1Activity as separate extras.
 */
package com.selterel.tga.clean.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qtinject.andjump.api.ArgsInjector;
import com.qtinject.andjump.api.ComponentBinder;
import com.selterel.basedomain.entity.clean.common.HostAuthResultInfo;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtZhimaAuthResultActivity implements ComponentBinder {

  private static QtZhimaAuthResultActivity instance;

  private static final String ACTIVITY_KEY = ZhimaAuthResultActivity.class.getCanonicalName();

  private int requestCode = -1;

  private ArgsData argsData;

  /**
   * HostAuthResultInfo is serialized along with this object, so it must be serializable at runtime
   * for the Intent to be delivered.
   */
  public static class ArgsData implements Serializable {

    private HostAuthResultInfo resultInfo;

    /**
     * Set once resultInfo has been changed to a different reference; it gates the copy into
     * authInfo.
     */
    private boolean isQtResultInfo;

    private boolean isFromHostAuthStep1Activity;

    /**
     * Does the same for the boolean flag; setting false on a fresh instance leaves it unset.
     */
    private boolean isQtIsFromHostAuthStep1Activity;

    public HostAuthResultInfo getResultInfo() {
      return resultInfo;
    }

    public ArgsData setResultInfo(HostAuthResultInfo resultInfo) {
      // This is a reference comparison, so passing null on a fresh instance stays unmarked.
      if (this.resultInfo != resultInfo){
        markResultInfoSet(true);
        this.resultInfo = resultInfo;
      }
      return this;
    }

    private ArgsData markResultInfoSet(boolean isResultInfoSet) {
      isQtResultInfo = isResultInfoSet;
      return this;
    }

    public boolean getIsFromHostAuthStep1Activity() {
      return isFromHostAuthStep1Activity;
    }

    public ArgsData setIsFromHostAuthStep1Activity(boolean isFromHostAuthStep1Activity) {
      if (this.isFromHostAuthStep1Activity != isFromHostAuthStep1Activity){
        markFromHostAuthStep1Set(true);
        this.isFromHostAuthStep1Activity = isFromHostAuthStep1Activity;
      }
      return this;
    }

    private ArgsData markFromHostAuthStep1Set(boolean isFromHostAuthStep1Set) {
      isQtIsFromHostAuthStep1Activity = isFromHostAuthStep1Set;
      return this;
    }

  }

  private QtZhimaAuthResultActivity() {
  }

  @Override
  public boolean injectIfInstance(Object object) {
    if (object != null && object instanceof ZhimaAuthResultActivity) {
      inject((ZhimaAuthResultActivity) object);
      return true;
    }
    return false;
  }

  @Override
  public Class getTargetClass() {
    return ZhimaAuthResultActivity.class;
  }

  public static ArgsData getArgs(Intent intent) {
    if (intent != null && intent.getSerializableExtra(ACTIVITY_KEY) != null) {
      return (ArgsData) intent.getSerializableExtra(ACTIVITY_KEY);
    }
    return argsFromIntent(intent);
  }

  public static void inject(ZhimaAuthResultActivity activity) {
    if (activity != null) {
        ArgsData argsData = getArgs(activity.getIntent());
        // Unmarked values leave authInfo and autoStart as the activity initialised them.
        if (argsData.isQtResultInfo) {
          activity.authInfo = argsData.getResultInfo();
        }
        if (argsData.isQtIsFromHostAuthStep1Activity) {
          activity.autoStart = argsData.getIsFromHostAuthStep1Activity();
        }
    }
  }

  private static ArgsData argsFromIntent(Intent intent) {
    ArgsData argsData = new ArgsData();
    if (intent != null) {
      try {
        // A failed read of either extra is caught on its own and printed only in debug mode. For
        // the boolean, a null result fails when unboxed.
        argsData.setResultInfo((HostAuthResultInfo) BundleReader.readValue("com.selterel.basedomain.entity.clean.common.HostAuthResultInfo", intent, "resultInfo"));
      } catch (Exception e) {
        if (ArgsInjector.isDebug()) e.printStackTrace();
      }
      try {
        argsData.setIsFromHostAuthStep1Activity((Boolean) BundleReader.readValue("boolean", intent, "isFromHostAuthStep1Activity"));
      } catch (Exception e) {
        if (ArgsInjector.isDebug()) e.printStackTrace();
      }
    }
    return argsData;
  }

  public static QtZhimaAuthResultActivity getInstance() {
    if (instance == null) {
      instance = new QtZhimaAuthResultActivity();
    }
    // This resets the arguments on the shared instance, so finish building the intent before
    // calling getInstance() again.
    instance.argsData = new ArgsData();
    return instance;
  }

  public QtZhimaAuthResultActivity setResultInfo2(HostAuthResultInfo resultInfo) {
          argsData.setResultInfo(resultInfo);
    return this;
  }

  public QtZhimaAuthResultActivity setFromHostAuthStep1(boolean fromHostAuthStep1) {
          argsData.setIsFromHostAuthStep1Activity(fromHostAuthStep1);
    return this;
  }

  public Intent createIntent(Context context) {
    Intent intent = new Intent(context, ZhimaAuthResultActivity.class);
    intent.putExtra(ACTIVITY_KEY, argsData);
    return intent;
  }

  /**
   * requestCode is -1 and nothing in this class changes it, so no result comes back to the
   * starting activity.
   */
  public QtZhimaAuthResultActivity start(Activity activity) {
    activity.startActivityForResult(createIntent(activity), requestCode);
    return this;
  }
}

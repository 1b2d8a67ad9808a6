/*
 * Builds and reads launch arguments for ReactNativeActivity. A caller gets the shared builder with
 * obtain(), sets values through the with methods, then calls createIntent or launch, which put the
 * whole ArgsData into the Intent under the target class's canonical name. On the receiving side,
 * bind() calls applyArgs. applyArgs reads that ArgsData back through fromIntent, or falls back to
 * readArgs for six separate extras, and copies each field whose changed flag is set onto the
 * activity. obtain() resets the shared ArgsData, so calls must run in the order obtain, with
 * methods, then createIntent or launch.
 */
package com.selterel.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;
import java.util.Map;

/**
 * RN 容器 Activity。 com.selterel.react.QtReactNativeActivity
 *
 * @see com.selterel.react.ReactNativeActivity ReactNativeActivity
 */
public class QtReactNativeActivity implements ComponentBinder {

  private static final String activityKey = ReactNativeActivity.class.getCanonicalName();

  private static QtReactNativeActivity instance;

  private ArgsData args;

  /**
   * Stays -1. startActivityForResult with a negative request code does not deliver a result to
   * onActivityResult.
   */
  private int requestCode = -1;

  private QtReactNativeActivity() {}

  @Override public boolean bind(Object obj) {
    if (obj == null) return false;
    if (obj instanceof ReactNativeActivity) {
      applyArgs((ReactNativeActivity) obj);
      return true;
    }
    return false;
  }

  @Override public Class getTargetClass() {
    return ReactNativeActivity.class;
  }

  /*读取 Intent 中的内容：优先取整体序列化的 ArgsData，否则逐项读取。*/
  public static ArgsData fromIntent(Intent intent) {
    // The serialized extra is looked up twice. A null intent goes straight to readArgs, which then
    // returns an ArgsData with no flags set.
    if (intent != null && intent.getSerializableExtra(activityKey) != null) {
      return (ArgsData) intent.getSerializableExtra(activityKey);
    } else {
      return readArgs(intent);
    }
  }

  /*给 ReactNativeActivity 内对应的属性赋值。*/
  public static void applyArgs(ReactNativeActivity instance) {
    if (instance == null) return;
    ArgsData args = fromIntent(instance.getIntent());
    // Argument names map onto differently named activity fields: reactTitle to titleText, pageMap
    // to launchParams, pageParams to moduleName, pageNo to pageType, hasNativeTitle to
    // layoutBelowTitleBar, and hiddenNativeTitle to hideTitleBar.
    if (args.isQtReactTitle) instance.titleText = args.getReactTitle();
    if (args.isQtPageMap) instance.launchParams = args.getPageMap();
    if (args.isQtPageParams) instance.moduleName = args.getPageParams();
    if (args.isQtPageNo) instance.pageType = args.getPageNo();
    if (args.isQtHasNativeTitle) instance.layoutBelowTitleBar = args.getHasNativeTitle();
    if (args.isQtHiddenNativeTitle) instance.hideTitleBar = args.getHiddenNativeTitle();
  }

  private static ArgsData readArgs(Intent intent) {
    final ArgsData args = new ArgsData();
    if (intent != null) {
      // There are six independent try blocks. Any exception while reading or casting one extra
      // skips only that field, and the stack trace is printed only when DebugFlags reports debug
      // mode.
      try {
        Object obj = BundleReader.read("java.lang.String", intent, "reactTitle");
        args.setReactTitle((String) obj);
      } catch (Exception e) {
        if (DebugFlags.isDebug()) e.printStackTrace();
      }
      try {
        // The Map is read and cast as a raw type, so its key and value types are not checked here.
        Object obj = BundleReader.read("java.util.Map", intent, "pageMap");
        args.setPageMap((Map) obj);
      } catch (Exception e) {
        if (DebugFlags.isDebug()) e.printStackTrace();
      }
      try {
        Object obj = BundleReader.read("java.lang.String", intent, "pageParams");
        args.setPageParams((String) obj);
      } catch (Exception e) {
        if (DebugFlags.isDebug()) e.printStackTrace();
      }
      try {
        Object obj = BundleReader.read("int", intent, "pageNo");
        args.setPageNo((Integer) obj);
      } catch (Exception e) {
        if (DebugFlags.isDebug()) e.printStackTrace();
      }
      try {
        Object obj = BundleReader.read("boolean", intent, "hasNativeTitle");
        args.setHasNativeTitle((Boolean) obj);
      } catch (Exception e) {
        if (DebugFlags.isDebug()) e.printStackTrace();
      }
      try {
        Object obj = BundleReader.read("boolean", intent, "hiddenNativeTitle");
        args.setHiddenNativeTitle((Boolean) obj);
      } catch (Exception e) {
        if (DebugFlags.isDebug()) e.printStackTrace();
      }
    }
    return args;
  }

  public static QtReactNativeActivity obtain() {
    if (instance == null) instance = new QtReactNativeActivity();
    // Each obtain() puts a new ArgsData on the one shared instance, so a builder reference kept
    // from an earlier call sees its values reset.
    instance.args = new ArgsData();
    return instance;
  }

  /**
   * RN容器Activity标题
   *
   * @param reactTitle 容器标题
   */
  public QtReactNativeActivity withReactTitle(String reactTitle) {
    this.args.setReactTitle(reactTitle);
    return this;
  }

  /**
   * 页面id
   *
   * @param pageNo 页面 ID
   */
  public QtReactNativeActivity withPageNo(int pageNo) {
    this.args.setPageNo(pageNo);
    return this;
  }

  /**
   * The whole ArgsData travels as one Serializable extra, so the receiver takes the direct path in
   * fromIntent. Only fields set through the with methods, reactTitle and pageNo, can have their
   * flags on.
   */
  public Intent createIntent(Context context) {
    Intent intent = new Intent(context, ReactNativeActivity.class);
    intent.putExtra(activityKey, args);
    return intent;
  }

  public QtReactNativeActivity launch(Activity activity) {
    Intent intent = createIntent(activity);
    // Returns this for chaining; the ArgsData stays on the shared instance until the next
    // obtain().
    activity.startActivityForResult(intent, requestCode);
    return this;
  }

  /**
   * Holds the six arguments plus one changed flag per field. The flags are serialized with the
   * values, so the receiver copies only fields whose setter was called with a value different from
   * the one already stored.
   */
  public static class ArgsData implements Serializable {

    private String reactTitle;
    private Map pageMap;
    private String pageParams;
    private int pageNo;
    private boolean hasNativeTitle;
    private boolean hiddenNativeTitle;

    private boolean isQtReactTitle;
    private boolean isQtPageMap;
    private boolean isQtPageParams;
    private boolean isQtPageNo;
    private boolean isQtHasNativeTitle;
    private boolean isQtHiddenNativeTitle;

    public String getReactTitle() {
      return reactTitle;
    }

    public ArgsData setReactTitle(String reactTitle) {
      if (this.reactTitle != reactTitle) {
        setReactTitleChanged(true);
        this.reactTitle = reactTitle;
      }
      return this;
    }

    private ArgsData setReactTitleChanged(boolean reactTitle) {
      this.isQtReactTitle = reactTitle;
      return this;
    }

    public Map getPageMap() {
      return pageMap;
    }

    public ArgsData setPageMap(Map pageMap) {
      if (this.pageMap != pageMap) {
        setPageMapChanged(true);
        this.pageMap = pageMap;
      }
      return this;
    }

    private ArgsData setPageMapChanged(boolean pageMap) {
      this.isQtPageMap = pageMap;
      return this;
    }

    public String getPageParams() {
      return pageParams;
    }

    public ArgsData setPageParams(String pageParams) {
      if (this.pageParams != pageParams) {
        setPageParamsChanged(true);
        this.pageParams = pageParams;
      }
      return this;
    }

    private ArgsData setPageParamsChanged(boolean pageParams) {
      this.isQtPageParams = pageParams;
      return this;
    }

    public int getPageNo() {
      return pageNo;
    }

    public ArgsData setPageNo(int pageNo) {
      if (this.pageNo != pageNo) {
        setPageNoChanged(true);
        this.pageNo = pageNo;
      }
      return this;
    }

    private ArgsData setPageNoChanged(boolean pageNo) {
      this.isQtPageNo = pageNo;
      return this;
    }

    public boolean getHasNativeTitle() {
      return hasNativeTitle;
    }

    public ArgsData setHasNativeTitle(boolean hasNativeTitle) {
      // Boolean fields start false, so setHasNativeTitle(false) on a fresh object sets no flag and
      // the activity keeps its own layoutBelowTitleBar value. On a fresh object only true is ever
      // recorded.
      if (this.hasNativeTitle != hasNativeTitle) {
        setHasNativeTitleChanged(true);
        this.hasNativeTitle = hasNativeTitle;
      }
      return this;
    }

    private ArgsData setHasNativeTitleChanged(boolean hasNativeTitle) {
      this.isQtHasNativeTitle = hasNativeTitle;
      return this;
    }

    public boolean getHiddenNativeTitle() {
      return hiddenNativeTitle;
    }

    public ArgsData setHiddenNativeTitle(boolean hiddenNativeTitle) {
      if (this.hiddenNativeTitle != hiddenNativeTitle) {
        setHiddenNativeTitleChanged(true);
        this.hiddenNativeTitle = hiddenNativeTitle;
      }
      return this;
    }

    private ArgsData setHiddenNativeTitleChanged(boolean hiddenNativeTitle) {
      this.isQtHiddenNativeTitle = hiddenNativeTitle;
      return this;
    }
  }
}

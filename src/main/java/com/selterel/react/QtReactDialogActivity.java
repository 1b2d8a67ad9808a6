/*
 * Fills ReactDialogActivity's page number and page params from the Intent that launched it. bind()
 * accepts only a ReactDialogActivity and passes it to applyArgs, which gets an ArgsData from
 * fromIntent. fromIntent uses a whole serialized ArgsData stored under the target class's
 * canonical name when one is present, and otherwise has readArgs build one from the separate
 * pageNo and pageParams extras. Each ArgsData field carries a changed flag, and applyArgs copies
 * only flagged fields, so values that were never set keep the activity's own defaults.
 */
package com.selterel.react;

import android.content.Intent;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

/**
 * 活动窗口页面。 com.selterel.react.QtReactDialogActivity
 *
 * @param pageNo 页面类型
 * @param pageParams 页面数据
 * @see com.selterel.react.ReactDialogActivity ReactDialogActivity
 */
public class QtReactDialogActivity implements ComponentBinder {

  /**
   * Extra key for a whole serialized ArgsData; it is the target activity's canonical name, not
   * this class's.
   */
  private static final String activityKey = ReactDialogActivity.class.getCanonicalName();

  private static QtReactDialogActivity instance;

  private ArgsData args;

  private int requestCode = -1;

  private QtReactDialogActivity() {}

  @Override public boolean bind(Object obj) {
    if (obj == null) return false;
    if (obj instanceof ReactDialogActivity) {
      applyArgs((ReactDialogActivity) obj);
      return true;
    }
    return false;
  }

  @Override public Class getTargetClass() {
    return ReactDialogActivity.class;
  }

  /*读取 Intent 中的内容：优先取整体序列化的 ArgsData，否则逐项读取。*/
  public static ArgsData fromIntent(Intent intent) {
    if (intent != null && intent.getSerializableExtra(activityKey) != null) {
      return (ArgsData) intent.getSerializableExtra(activityKey);
    } else {
      return readArgs(intent);
    }
  }

  /*给 ReactDialogActivity 内对应的属性赋值。*/
  public static void applyArgs(ReactDialogActivity instance) {
    if (instance == null) return;
    ArgsData args = fromIntent(instance.getIntent());
    // The flags, not the values, decide what is copied: an Intent with no pageNo extra leaves
    // agreementType unchanged.
    if (args.isQtPageNo) instance.agreementType = args.getPageNo();
    if (args.isQtPageParams) instance.initialProps = args.getPageParams();
  }

  private static ArgsData readArgs(Intent intent) {
    final ArgsData args = new ArgsData();
    if (intent != null) {
      try {
        // Each extra is read in its own try block, so a missing or mistyped pageNo does not stop
        // pageParams from being read. A failed read leaves that field and its flag at their
        // defaults.
        Object obj = BundleReader.read("int", intent, "pageNo");
        args.setPageNo((Integer) obj);
      } catch (Exception e) {
        if (DebugFlags.isDebug()) e.printStackTrace();
      }
      try {
        Object obj = BundleReader.read("java.lang.String", intent, "pageParams");
        args.setPageParams((String) obj);
      } catch (Exception e) {
        if (DebugFlags.isDebug()) e.printStackTrace();
      }
    }
    return args;
  }

  public static QtReactDialogActivity obtain() {
    // Creates one shared instance on first use. Every call replaces its ArgsData with a fresh one,
    // so values from an earlier use are dropped.
    if (instance == null) instance = new QtReactDialogActivity();
    instance.args = new ArgsData();
    return instance;
  }

  public static class ArgsData implements Serializable {

    private int pageNo;
    private String pageParams;

    private boolean isQtPageNo;
    private boolean isQtPageParams;

    public int getPageNo() {
      return pageNo;
    }

    public ArgsData setPageNo(int pageNo) {
      // Only a differing value sets the flag. On a fresh object pageNo is 0, so setPageNo(0)
      // leaves isQtPageNo false and applyArgs skips it.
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

    public String getPageParams() {
      return pageParams;
    }

    public ArgsData setPageParams(String pageParams) {
      // Compares references, so passing a different String object sets the flag, while passing
      // null to a fresh object counts as unchanged.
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
  }
}

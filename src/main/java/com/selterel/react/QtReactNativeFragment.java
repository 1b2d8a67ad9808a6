/*
 * Builds and reads arguments for ReactNativeFragment. obtain(), withPageParams and withPageNo fill
 * a shared ArgsData, and createFragment puts it into a new fragment's arguments Bundle under the
 * fragment class's canonical name. On the fragment side, bind() calls applyArgs. applyArgs takes
 * that ArgsData from the arguments, or reads the pageParams and pageNo entries one by one, and
 * copies the flagged fields to pageName and pageType.
 */
package com.selterel.react;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

/**
 * RN 页面。 com.selterel.react.QtReactNativeFragment
 *
 * @see com.selterel.react.ReactNativeFragment ReactNativeFragment
 */
public class QtReactNativeFragment implements ComponentBinder {

  private static final String fragmentKey = ReactNativeFragment.class.getCanonicalName();

  private static QtReactNativeFragment instance;

  /**
   * Public, unlike the activity binders, and replaced by every obtain() call.
   */
  public ArgsData args;

  private QtReactNativeFragment() {}

  @Override public boolean bind(Object obj) {
    if (obj == null) return false;
    if (obj instanceof ReactNativeFragment) {
      applyArgs((ReactNativeFragment) obj);
      return true;
    }
    return false;
  }

  @Override public Class getTargetClass() {
    return ReactNativeFragment.class;
  }

  /*读取 Fragment 中的内容。*/
  public static ArgsData fromFragment(ReactNativeFragment fragment) {
    // With no fragment or no arguments Bundle, an empty ArgsData is returned. All its flags are
    // false, so applyArgs then changes nothing.
    if (fragment == null || fragment.getArguments() == null) return new ArgsData();
    return fragment.getArguments().getSerializable(fragmentKey) == null
        ? readArgs(fragment.getArguments())
        : (ArgsData) fragment.getArguments().getSerializable(fragmentKey);
  }

  /*给 ReactNativeFragment 内对应的属性赋值。*/
  public static void applyArgs(ReactNativeFragment instance) {
    if (instance == null) return;
    ArgsData args = fromFragment(instance);
    // pageParams goes into the fragment's pageName field, and pageNo into pageType.
    if (args.isQtPageParams) instance.pageName = args.getPageParams();
    if (args.isQtPageNo) instance.pageType = args.getPageNo();
  }

  private static ArgsData readArgs(Bundle data) {
    final ArgsData args = new ArgsData();
    if (data != null) {
      try {
        Object obj = BundleReader.read("java.lang.String", data, "pageParams");
        args.setPageParams((String) obj);
      } catch (Exception e) {
        if (DebugFlags.isDebug()) e.printStackTrace();
      }
      try {
        // Separate try blocks keep a failed pageNo read from discarding a pageParams value already
        // read.
        Object obj = BundleReader.read("int", data, "pageNo");
        args.setPageNo((Integer) obj);
      } catch (Exception e) {
        if (DebugFlags.isDebug()) e.printStackTrace();
      }
    }
    return args;
  }

  public Bundle createArguments() {
    final Bundle data = new Bundle();
    // Stored as one Serializable entry, so fromFragment takes its direct path and readArgs is not
    // used for fragments built here.
    data.putSerializable(fragmentKey, args);
    return data;
  }

  public static QtReactNativeFragment obtain() {
    if (instance == null) instance = new QtReactNativeFragment();
    instance.args = new ArgsData();
    return instance;
  }

  /**
   * RN页面名称
   *
   * @param pageParams 页面名称
   */
  public QtReactNativeFragment withPageParams(String pageParams) {
    this.args.setPageParams(pageParams);
    return this;
  }

  /**
   * 页面id
   *
   * @param pageNo 页面 ID
   */
  public QtReactNativeFragment withPageNo(int pageNo) {
    this.args.setPageNo(pageNo);
    return this;
  }

  /**
   * These values reach pageName and pageType only when applyArgs runs on the new fragment, for
   * example through bind().
   */
  public ReactNativeFragment createFragment() {
    ReactNativeFragment fragment = new ReactNativeFragment();
    fragment.setArguments(createArguments());
    return fragment;
  }

  public static class ArgsData implements Serializable {

    private String pageParams;
    private int pageNo;

    private boolean isQtPageParams;
    private boolean isQtPageNo;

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
      // A pageNo of 0 on a fresh object sets no flag, so the fragment keeps its own pageType.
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
  }
}

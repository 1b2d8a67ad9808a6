package com.selterel.tga.clean.hometab.tabdiscover.lbs;

import android.os.Bundle;

import com.qtinject.andjump.api.ComponentBinder;

/**
 * Builds the nearby tab; it takes no arguments.
 */
public class QtLbsTabFragment implements ComponentBinder {

  private static QtLbsTabFragment instance;

  private QtLbsTabFragment() {
  }

  public static QtLbsTabFragment getInstance() {
    if (instance == null) {
      instance = new QtLbsTabFragment();
    }
    return instance;
  }

  @Override public Class getTargetClass() {
    return LbsTabFragment.class;
  }

  @Override public boolean inject(Object target) {
    return target instanceof LbsTabFragment;
  }

  public LbsTabFragment build() {
    LbsTabFragment fragment = new LbsTabFragment();
    fragment.setArguments(new Bundle());
    return fragment;
  }
}

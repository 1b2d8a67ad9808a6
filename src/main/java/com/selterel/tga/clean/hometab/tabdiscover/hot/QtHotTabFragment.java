/*
 * Builds HotTabFragment instances with an arguments bundle and later copies the fromHome flag back
 * into a fragment. getInstance resets the ArgsData on one static builder, setFromHome writes into
 * it, and build stores it as a Serializable under the fragment's canonical class name. On reading,
 * getArgsData prefers that stored object and falls back to an isFromHome key read through
 * BundleReader. injectArgs copies the value only when ArgsData marks it as set.
 */
package com.selterel.tga.clean.hometab.tabdiscover.hot;

import android.os.Bundle;

import java.io.Serializable;

import com.qtinject.andjump.api.BundleReader;
import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;

public class QtHotTabFragment implements ComponentBinder {

  private static final String argsKey = HotTabFragment.class.getCanonicalName();

  @Override public Class getTargetClass() {
    return HotTabFragment.class;
  }

  /**
   * Returns false and changes nothing for null or any other type.
   */
  @Override public boolean inject(Object target) {
    if (target == null || !(target instanceof HotTabFragment)) {
      return false;
    }
    injectArgs((HotTabFragment) target);
    return true;
  }

  public static ArgsData getArgsData(HotTabFragment instance) {
        if(instance == null || instance.getArguments() == null) {
            return new ArgsData();
        }
    return instance.getArguments().getSerializable(argsKey) == null ?
        parseArgs(instance.getArguments()) : (ArgsData)instance.getArguments().getSerializable(argsKey);
  }

  public static void injectArgs(HotTabFragment instance) {
    if (instance == null) {
      return;
    }
        ArgsData data = getArgsData(instance);
        // setIsFromHome marks only a change from the default false, so a false value is never
        // marked and the fragment keeps its own default.
        if(data.isQtIsFromHome) {
      instance.fromHome = data.getIsFromHome();
    }
  }

  private static ArgsData parseArgs(Bundle bundle) {
        ArgsData data =  new ArgsData();
    if (bundle == null) {
      return data;
    }
        try{
            data.setIsFromHome( (Boolean) BundleReader.read("boolean", bundle, "isFromHome"));

        }catch (Exception e) {
            if(DebugFlags.isDebug()) {
                e.printStackTrace();
            }
        }

    return data;
  }

  private QtHotTabFragment() {
  }

  public Bundle buildArgs() {
    Bundle result = new Bundle();
    result.putSerializable(argsKey, args);
    return result;
  }

  /**
   * One shared builder, so each getInstance call throws away the arguments set up after the
   * previous one.
   */
  private static QtHotTabFragment instance;


  public static QtHotTabFragment getInstance() {
        if(instance == null) {
            instance = new QtHotTabFragment();
        }
        instance.args = new ArgsData();
    return instance;
  }

    public ArgsData args;

  public QtHotTabFragment setFromHome(boolean fromHome) {
        args.setIsFromHome(fromHome);
    return this;
  }

  public HotTabFragment build() {
    HotTabFragment instance = new HotTabFragment();
    instance.setArguments(buildArgs());
    return instance;
  }

  public static class ArgsData implements Serializable {

        private boolean isFromHome;
        private boolean isQtIsFromHome;
        public boolean getIsFromHome() {
            return isFromHome;
        }
        public ArgsData setIsFromHome(boolean fromHome) {
            if(isFromHome != fromHome) {
                 setQtIsFromHome(true);
            }
            isFromHome = fromHome;
            return this;
        }
        private ArgsData setQtIsFromHome( boolean val) {
            isQtIsFromHome = val;
            return this;
        }
  }
}

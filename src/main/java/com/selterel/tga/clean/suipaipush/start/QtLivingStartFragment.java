/*
 * Builds LivingStartFragment instances with their arguments and copies those arguments back into
 * the fragment. Callers use getInstance(), chain setRoomId(), then call createFragment(), which
 * stores one serialized ArgsData in the fragment's Bundle under the fragment's canonical class
 * name. Later, inject() or applyArgs() reads that object back, or falls back to reading a plain
 * "mRoomId" int from the Bundle. It sets roomId only when the value was marked as set.
 */
package com.selterel.tga.clean.suipaipush.start;

import android.os.Bundle;

import com.qtinject.andjump.api.BundleReader;
import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;

import java.io.Serializable;

public class QtLivingStartFragment implements ComponentBinder {
      private static final String fragmentClassName = LivingStartFragment.class.getCanonicalName();

      public ArgsData args;

      /**
       * Shared builder: getInstance() replaces args on every call, so settings from an earlier
       * chain do not carry over, and two chains built at once share this object.
       */
      private static QtLivingStartFragment instance;
      private QtLivingStartFragment() {}
      public static QtLivingStartFragment getInstance() {
          if(instance == null) {
              instance = new QtLivingStartFragment();
          }
          instance.args = new ArgsData();
          return instance;
      }

      public static ArgsData getArgsData(LivingStartFragment fragment) {
          if(fragment == null) return new ArgsData();
          if(fragment.getArguments() == null) return new ArgsData();

          // The serialized key wins; a Bundle without it, for example one filled by hand with an
          // "mRoomId" int, goes through readArgs instead.
          ArgsData argsData = (ArgsData) fragment.getArguments().getSerializable(fragmentClassName);
          if(argsData == null){
              argsData = readArgs(fragment.getArguments());
          }else {
              argsData = (ArgsData)fragment.getArguments().getSerializable(fragmentClassName);
          }

          return argsData;
      }

      @Override
      public boolean inject(Object component) {
          if(component != null && (component instanceof LivingStartFragment)){
              applyArgs((LivingStartFragment)component);
              return true;
          }
          return false;
      }

      @Override
      public Class getTargetClass() {
          return LivingStartFragment.class;
      }

      public static void applyArgs (LivingStartFragment fragment) {
          if(fragment == null) return;

          ArgsData argsData = getArgsData(fragment);

          // Only explicitly set ids are copied: setRoomId(0) on fresh ArgsData leaves the flag
          // false because 0 equals the default, so roomId keeps its current value.
          if(argsData.isQtMRoomId){
              fragment.roomId = argsData.getMRoomId();
          }

      }

      private static ArgsData readArgs(Bundle bundle) {
          ArgsData data = new ArgsData();

          if (bundle == null) return data;

          // Any exception from the read or from unboxing a null result is caught, leaving mRoomId
          // 0 and unmarked; the trace prints only when debug flags are on.
          try {
              data.setMRoomId((Integer) BundleReader.read("int", bundle, "mRoomId"));
          } catch (Exception e) {
              if(DebugFlags.isDebug()){
                  e.printStackTrace();
              }
          }

          return data;
      }

      public Bundle toBundle() {

          Bundle bundle = new Bundle();
          bundle.putSerializable(fragmentClassName, args);

          return bundle;
      }

      public LivingStartFragment createFragment() {
          LivingStartFragment livingStartFragment = new LivingStartFragment();
          livingStartFragment.setArguments(toBundle());
          return livingStartFragment;
      }

      public QtLivingStartFragment setRoomId(int mRoomId) {
          args.setMRoomId(mRoomId);
          return this;
      }

      public static class ArgsData implements Serializable {
              private boolean isQtMRoomId;
              private int mRoomId;
              public int getMRoomId() {
                  return mRoomId;
              }
              public ArgsData setMRoomId(int mRoomId) {
                      // Only a change marks the flag, and once marked it stays true, since nothing
                      // here clears it.
                      if(this.mRoomId != mRoomId){
                              markQtMRoomId(true);
                              this.mRoomId = mRoomId;
                      }
                      return this;
              }
              private ArgsData markQtMRoomId(boolean isQtMRoomId){
                  this.isQtMRoomId = isQtMRoomId;
                  return this;
              }
      }
}

/*
 * Hosts a ReactNativeFragment as the whole content view and forwards the activity's resume, pause
 * and destroy to the React instance manager held by ReactLogic's shared host. Each forward first
 * checks hasInstance(), so these calls are skipped while the host has no instance yet.
 */
package com.selterel.react;

import android.os.Bundle;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.selterel.react.app.ReactLogic;
import com.selterel.account.base.activity.BaseActivity;

public class ReactContainerActivity extends BaseActivity implements DefaultHardwareBackBtnHandler {

  @Override protected void initLayout() {
    // The fragment is created with no arguments Bundle, so QtReactNativeFragment.fromFragment
    // yields an empty ArgsData for it and no fields are applied.
    getSupportFragmentManager().beginTransaction()
        .replace(android.R.id.content, new ReactNativeFragment())
        .commitAllowingStateLoss();
  }

  @Override protected void initPageData(Bundle savedInstanceState) {

  }

  @Override protected void onResume() {
    super.onResume();
    if (getReactHost().hasInstance()) {
      getReactHost().getReactInstanceManager().onHostResume(this, this);
    }
  }

  @Override protected void onPause() {
    super.onPause();
    if (getReactHost().hasInstance()) {
      getReactHost().getReactInstanceManager().onHostPause(this);
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (getReactHost().hasInstance()) {
      getReactHost().getReactInstanceManager().onHostDestroy(this);
    }
  }

  protected ReactNativeHost getReactHost() {
    return ReactLogic.getInstance().getReactNativeHost();
  }

  @Override
  public void invokeDefaultOnBackPressed() {
    // Called by React Native when the JavaScript side does not handle a back press; falls through
    // to the normal activity back behaviour.
    super.onBackPressed();
  }
}

/*
 * Hosts a React Native screen inside a full-screen, dialog-like activity. After Dagger injection,
 * applyArgs fills pageNo from the launch intent. setupLayout sizes the container, dims the window
 * after a delay, and passes config values to the presenter. It then starts the React application
 * with initial properties built for pageNo. Lifecycle, back, key, new-intent and activity-result
 * events go to the host's ReactInstanceManager whenever the host has an instance. onDestroy clears
 * the host and begins creating a fresh context in the background.
 */
package com.selterel.tga.clean.react;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.selterel.basedomain.biz.BizModel;
import com.selterel.basedomain.config.AppConfig;
import com.selterel.basedomain.user.IUser;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.activity.DaggerActiviy;
import com.selterel.tga.clean.common.DaggerComponent;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.utils.android.Logger;
import com.selterel.utils.android.ScreenUtil;

import java.lang.ref.WeakReference;

public class ReactDialogActivity extends DaggerActiviy<ActivityComponent> implements DefaultHardwareBackBtnHandler, PermissionAwareActivity {

    ReactPresenter presenter;
    ReactRootView rootView;
    View loadingView;
    RelativeLayout container;
    DaggerComponent component;
    IUser userInfo;
    BizModel bizModel;
    /**
     * Filled by QtReactDialogActivity.applyArgs in initComponent, but only when the launch
     * arguments marked it as set; otherwise it stays 0.
     */
    int pageNo;

    /**
     * Kept until it reports the permission result as handled.
     */
    private PermissionListener permissionListener;
    private WeakReference<ReactInstanceManager> instanceManagerRef;

    public BizModel getBizModel() {
        return bizModel;
    }

    protected ReactNativeHost getReactNativeHost() {
        return ((ReactApplication) getApplication()).getReactNativeHost();
    }

    @Override
    public void initComponent() {
        super.initComponent();
        createSubComponent().inject(this);
        // applyArgs reads getIntent(), so pageNo comes from the intent that created this activity;
        // onNewIntent does not run it again.
        QtReactDialogActivity.applyArgs(this);
    }

    @Override
    public String getClassName() {
        return super.getClassName();
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // React Native calls this when JavaScript does not handle a back press. It goes straight
        // to the normal activity back behaviour, skipping this class's onBackPressed override.
        super.onBackPressed();
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        permissionListener = listener;
        // This resolves to the two-argument Activity overload, and the result arrives in
        // onRequestPermissionsResult.
        requestPermissions(permissions, requestCode);
    }

    private void dimBackgroundDelayed() {
        container.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Dim amount uses a 0 to 1 scale, so 0.3 darkens the background lightly, 350 ms
                // after setup.
                getWindow().setDimAmount(0.3F);
            }
        }, 350L);
    }

    private void adjustSize() {
        // The cast requires the container's parent to be a FrameLayout. Width and height are then
        // set to the screen size reported by ScreenUtil.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.width = ScreenUtil.getInstance().getScreenWidth();
        params.height = ScreenUtil.getInstance().getScreenHeight();
        container.setLayoutParams(params);
    }

    public DaggerComponent getComponent() {
        return component;
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected void setupLayout() {
        // Android requires requestWindowFeature before setContentView, so these steps must stay
        // ahead of the layout call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_react_dialog);
        container = (RelativeLayout) findViewById(R.id.view_container);
        adjustSize();
        dimBackgroundDelayed();
        rootView = (ReactRootView) findViewById(R.id.rv_main);
        loadingView = findViewById(R.id.loadingView);
        instanceManagerRef = new WeakReference<>(getReactNativeHost().getReactInstanceManager());
        // If context creation has already started, the root view is shown at once; otherwise the
        // loading view stays until the listener below fires.
        if (instanceManagerRef.get().hasStartedCreatingInitialContext()) {
            rootView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
        instanceManagerRef.get().addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
            @Override
            public void onReactContextInitialized(ReactContext context) {
                rootView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            }
        });
        presenter.setReactParam(AppConfig.Values.reactParam);
        int ii = AppConfig.Values.authShowTime;
        Logger.debug("认证显示时间:" + ii);
        // The int setting is passed as text, so 5 becomes "5".
        presenter.setAuthShowTime(String.valueOf(ii));
        // "SelteRelApp" must match the component name registered on the JavaScript side.
        rootView.startReactApplication(instanceManagerRef.get(), "SelteRelApp", presenter.getInitialProperties(pageNo));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onHostPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onHostResume(this, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rootView != null) {
            rootView.unmountReactApplication();
            rootView = null;
        }
        // clear drops the current instance manager, so the getReactInstanceManager call below
        // obtains a new one. Its context creation then starts in the background. The next launch's
        // setupLayout therefore finds creation already started and shows its root view
        // immediately.
        getReactNativeHost().clear();

        instanceManagerRef = new WeakReference<>(getReactNativeHost().getReactInstanceManager());
        if (!instanceManagerRef.get().hasStartedCreatingInitialContext()) {
            instanceManagerRef.get().createReactContextInBackground();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key opens the React Native developer options instead of the normal key
        // handling.
        if (getReactNativeHost().hasInstance() && (keyCode == KeyEvent.KEYCODE_MENU)) {
            getReactNativeHost().getReactInstanceManager().showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (getReactNativeHost().hasInstance()) {
            // JavaScript sees the press first; if it does not consume it,
            // invokeDefaultOnBackPressed completes the normal back handling.
            getReactNativeHost().getReactInstanceManager().onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onNewIntent(intent);
        } else {
            super.onNewIntent(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // A listener that returns false stays registered for later results; one that returns true
        // is dropped.
        if ((permissionListener != null) && (permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults))) {
            permissionListener = null;
        }
    }
}
